/*
 * Wraps the bills-for-a-year reply. Jackson fills data from the "data" array, which stays null
 * when the key is missing.
 */
package com.zalsario.tradeweb.bills;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class BillItemResponse extends BaseAPIResponse {
    @JsonProperty("data")
    private List<BillItem> data = null;

    @JsonProperty("data")
    public List<BillItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<BillItem> data) {
        this.data = data;
    }
}
