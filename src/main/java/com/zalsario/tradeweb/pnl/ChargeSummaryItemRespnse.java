/*
 * Adds the "data" array of ChargeSummaryItem rows to BaseAPIResponse; CashPnlActivity reads it in
 * generateCharges.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class ChargeSummaryItemRespnse extends BaseAPIResponse {

    @JsonProperty("data")
    public ChargeSummaryItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(ChargeSummaryItem[] data) {
        this.data = data;
    }

    /**
     * Null when the reply has no "data" key; the caller's loop then throws and reports "No data to
     * display".
     */
    private ChargeSummaryItem[] data;

}
