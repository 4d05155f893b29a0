/*
 * Wrapper for the change-password reply: the JSON "data" array maps to an array of items, and the
 * activity reads only the first.
 */
package com.zalsario.tradeweb.change_password;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class ChangePasswordResponse extends BaseAPIResponse {

    private ChangePasswordResponseItem[] data;

    @JsonProperty("data")
    public ChangePasswordResponseItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(ChangePasswordResponseItem[] data) {
        this.data = data;
    }
}
