/*
 * Maps a login reply's record onto five named text fields and keeps every other key in a map.
 * Jackson can therefore read the record and write it back without losing keys it has no field for.
 * When written, null named fields are left out. The three listed keys come first in the output,
 * followed by the remaining properties.
 */
package com.zalsario.tradeweb.login;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL omits a named field from the written JSON whenever its value is null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ClientCode",
        "ClientName",
        "Login2Factor"
})
public class Datum {

    @JsonProperty("ClientCode")
    private String clientCode;
    @JsonProperty("ClientName")
    private String clientName;
    @JsonProperty("Login2Factor")
    private String login2Factor;
    @JsonProperty("LoginType")
    private String loginType;
    @JsonProperty("LoginMessage")
    private String loginMessage;

    // JsonIgnore keeps the map itself from appearing as a property. Its entries are written at top
    // level by the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("ClientCode")
    public String getClientCode() {
        return clientCode;
    }

    @JsonProperty("ClientCode")
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @JsonProperty("ClientName")
    public String getClientName() {
        return clientName;
    }

    @JsonProperty("ClientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("Login2Factor")
    public String getLogin2Factor() {
        return login2Factor;
    }

    @JsonProperty("Login2Factor")
    public void setLogin2Factor(String login2Factor) {
        this.login2Factor = login2Factor;
    }

    @JsonProperty("LoginType")
    public String getLoginType() {
        return loginType;
    }

    @JsonProperty("LoginType")
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @JsonProperty("LoginMessage")
    public String getLoginMessage() {
        return loginMessage;
    }

    @JsonProperty("LoginMessage")
    public void setLoginMessage(String loginMessage) {
        this.loginMessage = loginMessage;
    }

    // Returns the live map, not a copy, so changes made through it show up the next time this
    // object is written.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key with no named property. A repeated key replaces the earlier
    // value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
