/*
 * Wraps the outstanding detail reply: BaseAPIResponse's fields plus the "data" array of detail
 * rows, which is null when the key is absent.
 */
package com.zalsario.tradeweb.outstanding.summary;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class OutstandingDetailItemResponse extends BaseAPIResponse {

    @JsonProperty("data")
    public OutstandingDetailItem[] getData() {
        return this.data;
    }

    @JsonProperty("data")
    public void setData(OutstandingDetailItem[] data) {
        this.data = data;
    }

    private OutstandingDetailItem[] data;
}
