/*
 * One status item that maps the JSON key ErrorMG to a string. The payout screen branches on its
 * prefix or exact value.
 */
package com.zalsario.tradeweb.fund_payout;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ErrorMgResponseItem {

    @JsonProperty("ErrorMG")
    private String errorMG;

    @JsonProperty("ErrorMG")
    public String getErrorMG() {
        return errorMG;
    }

    @JsonProperty("ErrorMG")
    public void setErrorMG(String errorMG) {
        this.errorMG = errorMG;
    }

}
