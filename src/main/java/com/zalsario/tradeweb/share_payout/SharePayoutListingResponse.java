/*
 * Wraps the payout rows under JSON key "data"; the list stays null when absent, and callers
 * convert it inside try blocks that catch the resulting exception.
 */
package com.zalsario.tradeweb.share_payout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class SharePayoutListingResponse extends BaseAPIResponse {

    @JsonProperty("data")
    private List<SharePayoutListingItem> data = null;

    @JsonProperty("data")
    public List<SharePayoutListingItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<SharePayoutListingItem> data) {
        this.data = data;
    }
}
