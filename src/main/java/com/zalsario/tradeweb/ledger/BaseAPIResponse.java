package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The fields every reply carries beside "data". Each response wrapper extends this and adds its own
 * "data".
 */
public class BaseAPIResponse {
    @JsonProperty("statusCode")
    private int statusCode;
    @JsonProperty("message")
    private String message;

    @JsonProperty("statusCode")
    public int getStatusCode() {
        return statusCode;
    }

    @JsonProperty("statusCode")
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }
}
