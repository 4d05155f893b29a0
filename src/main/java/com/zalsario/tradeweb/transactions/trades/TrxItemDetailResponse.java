package com.zalsario.tradeweb.transactions.trades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;
import com.zalsario.tradeweb.transactions.deliveries.DeliveryItem;

/**
 * Response wrapper for the transaction detail rows of a scrip or date. No screen calls the methods
 * that return it.
 */
public class TrxItemDetailResponse extends BaseAPIResponse {
    private DeliveryItem[] data;

    @JsonProperty("data")
    public DeliveryItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(DeliveryItem[] data) {
        this.data = data;
    }

}
