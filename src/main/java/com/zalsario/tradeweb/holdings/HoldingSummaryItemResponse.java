/*
 * Carries the holding summary reply: the status and message from BaseAPIResponse, plus the "data"
 * list of accounts, which stays null when the key is absent.
 */
package com.zalsario.tradeweb.holdings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class HoldingSummaryItemResponse extends BaseAPIResponse {

    @JsonProperty("data")
    private List<HoldingSummaryItem> data = null;

    @JsonProperty("data")
    public List<HoldingSummaryItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<HoldingSummaryItem> data) {
        this.data = data;
    }
}
