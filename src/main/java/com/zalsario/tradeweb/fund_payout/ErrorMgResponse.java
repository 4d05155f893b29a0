/*
 * Jackson model for fund payout replies: the base response plus a list of status items. The list
 * stays null when the JSON has no data key, and callers read only its first element.
 */
package com.zalsario.tradeweb.fund_payout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class ErrorMgResponse extends BaseAPIResponse {

    @JsonProperty("data")
    private List<ErrorMgResponseItem> data = null;

    @JsonProperty("data")
    public List<ErrorMgResponseItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<ErrorMgResponseItem> data) {
        this.data = data;
    }

}
