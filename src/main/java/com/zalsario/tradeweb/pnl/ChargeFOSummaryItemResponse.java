/*
 * Wraps the "data" array of ChargeFOSummaryItem rows; unlike the other response classes it does
 * not extend BaseAPIResponse.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChargeFOSummaryItemResponse {

    @JsonProperty("data")
    public ChargeFOSummaryItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(ChargeFOSummaryItem[] data) {
        this.data = data;
    }

    private ChargeFOSummaryItem[] data;

}
