/*
 * A Jackson-mapped reply whose "data" array holds TransactionDateItem entries, which the
 * deliveries screen groups into its year, month and day spinners.
 */
package com.zalsario.tradeweb.transactions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class TransactioDateItemResponse extends BaseAPIResponse {
    private TransactionDateItem[] data;

    @JsonProperty("data")
    public TransactionDateItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(TransactionDateItem[] data) {
        this.data = data;
    }

}
