/*
 * Wraps the bill detail reply. Jackson fills data from the "data" array and the other fields
 * through BaseAPIResponse. data stays null when the key is absent.
 */
package com.zalsario.tradeweb.bills;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class BillDetailResponse extends BaseAPIResponse {
    @JsonProperty("data")
    private List<BillDetailItem> data = null;

    @JsonProperty("data")
    public List<BillDetailItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<BillDetailItem> data) {
        this.data = data;
    }
}
