/*
 * Wraps the margin shortfall reply: whatever BaseAPIResponse carries, plus the "data" JSON array
 * of rows, which stays null when the key is absent.
 */
package com.zalsario.tradeweb.marginshortfall;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class MarginShortFallResponse extends BaseAPIResponse {
    @JsonProperty("data")
    public MarginShortFallItem[] getData() {
        return this.data;
    }

    @JsonProperty("data")
    public void setData(MarginShortFallItem[] data) {
        this.data = data;
    }

    private MarginShortFallItem[] data;
}
