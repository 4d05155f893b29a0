package com.zalsario.tradeweb.forgot_password;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One forgot-password reply: the text to show, and the token that authorizes the OTP check.
 */
public class ForgotPasswordResponseItem {

    @JsonProperty("Response")
    private String response;
    @JsonProperty("Token")
    private String token;

    @JsonProperty("Response")
    public String getResponse() {
        return response;
    }

    @JsonProperty("Response")
    public void setResponse(String response) {
        this.response = response;
    }

    @JsonProperty("Token")
    public String getToken() {
        return token;
    }

    @JsonProperty("Token")
    public void setToken(String token) {
        this.token = token;
    }

}
