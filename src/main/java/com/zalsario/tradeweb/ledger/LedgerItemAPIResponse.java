/*
 * Wraps a ledger reply whose data key holds a list of LedgerItemDataAPIResponse entries. When that
 * key is absent, data is left null.
 */
package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LedgerItemAPIResponse extends BaseAPIResponse {
    @JsonProperty("data")
    private List<LedgerItemDataAPIResponse> data = null;

    @JsonProperty("data")
    public List<LedgerItemDataAPIResponse> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<LedgerItemDataAPIResponse> data) {
        this.data = data;
    }
}
