/*
 * Wraps a ledger-detail reply whose data key holds the list of entries. If the reply has no data
 * key, data stays null.
 */
package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LedgerDetailItemResponse extends BaseAPIResponse {
    @JsonProperty("data")
    private List<LedgerDetailItem> data = null;

    @JsonProperty("data")
    public List<LedgerDetailItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<LedgerDetailItem> data) {
        this.data = data;
    }
}
