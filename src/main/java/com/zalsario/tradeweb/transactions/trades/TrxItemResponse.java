package com.zalsario.tradeweb.transactions.trades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

/**
 * Response wrapper whose "data" array lists the scrips that have transactions.
 */
public class TrxItemResponse extends BaseAPIResponse {
    private TrxItem[] data;

    @JsonProperty("data")
    public TrxItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(TrxItem[] data) {
        this.data = data;
    }

}
