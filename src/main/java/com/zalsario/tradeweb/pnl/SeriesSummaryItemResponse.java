/*
 * Adds to BaseAPIResponse the array of series summaries found under the JSON key data, bound
 * through the annotated getter and setter.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class SeriesSummaryItemResponse extends BaseAPIResponse {
    @JsonProperty("data")
    public SeriesSummaryItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(SeriesSummaryItem[] data) {
        this.data = data;
    }

    private SeriesSummaryItem[] data;
}
