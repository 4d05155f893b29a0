/*
 * Carries the balance items under JSON key "data"; SharePayoutListingActivity reads the first
 * item's amount as the payout balance, and an absent list stays null.
 */
package com.zalsario.tradeweb.rms_amount;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class RmsAmountResponse extends BaseAPIResponse {

    @JsonProperty("data")
    private List<RmsResponseItem> data = null;

    @JsonProperty("data")
    public List<RmsResponseItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<RmsResponseItem> data) {
        this.data = data;
    }
}
