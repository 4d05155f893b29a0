package com.zalsario.tradeweb.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

/**
 * Reply to the login and OTP calls: the bearer token and the client records under "data".
 */
public class LoginAPIResponse extends BaseAPIResponse {
    @JsonProperty("token")
    private String token;
    @JsonProperty("data")
    private List<Datum> data = null;

    @JsonProperty("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("token")
    public void setToken(String token) {
        this.token = token;
    }

    @JsonProperty("data")
    public List<Datum> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<Datum> data) {
        this.data = data;
    }
}
