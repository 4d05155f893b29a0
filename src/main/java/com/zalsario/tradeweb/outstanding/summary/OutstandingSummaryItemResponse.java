/*
 * Adds a "data" array of OutstandingSummaryItem rows to the fields inherited from BaseAPIResponse.
 */
package com.zalsario.tradeweb.outstanding.summary;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class OutstandingSummaryItemResponse extends BaseAPIResponse {

    @JsonProperty("data")
    public OutstandingSummaryItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(OutstandingSummaryItem[] data) {
        this.data = data;
    }

    /**
     * Stays null when the reply carries no "data" key.
     */
    private OutstandingSummaryItem[] data;

}
