/*
 * Wraps a reply whose data key holds a list of LedgerYearItem values. If the key is missing, data
 * remains null after reading.
 */
package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LedgerYearResponse extends BaseAPIResponse {
    @JsonProperty("data")
    private List<LedgerYearItem> data = null;

    @JsonProperty("data")
    public List<LedgerYearItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<LedgerYearItem> data) {
        this.data = data;
    }
}
