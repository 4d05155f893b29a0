/*
 * Jackson model for the OTP verification reply: the base response plus a data array, of which the
 * activity reads only the first element.
 */
package com.zalsario.tradeweb.forgot_password;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class ForgotPasswordResponse extends BaseAPIResponse {

    private ForgotPasswordResponseItem[] data;

    @JsonProperty("data")
    public ForgotPasswordResponseItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(ForgotPasswordResponseItem[] data) {
        this.data = data;
    }
}
