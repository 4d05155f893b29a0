/*
 * Wraps the year list reply for a segment. BillActivity reads each year from data, which stays
 * null when "data" is absent.
 */
package com.zalsario.tradeweb.bills;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class BillYearResponse extends BaseAPIResponse {
    @JsonProperty("data")
    private List<BillsYearItem> data = null;

    @JsonProperty("data")
    public List<BillsYearItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<BillsYearItem> data) {
        this.data = data;
    }
}
