/*
 * A Jackson-mapped reply carrying an array of DeliveryItem records under "data".
 * DeliveriesActivity appends each record to its displayed list after scrip or date requests.
 */
package com.zalsario.tradeweb.transactions.deliveries;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class DeliveryItemResponse extends BaseAPIResponse {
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
