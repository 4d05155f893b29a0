package com.zalsario.tradeweb.change_password;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One reply text, such as "Password changed successfully", or "Y" from the SMS setting call.
 */
public class ChangePasswordResponseItem {

    @JsonProperty("Response")
    private String response;

    @JsonProperty("Response")
    public String getResponse() {
        return response;
    }

    @JsonProperty("Response")
    public void setResponse(String response) {
        this.response = response;
    }

}
