/*
 * Wraps the detail API reply: the array under the data key, plus whatever BaseAPIResponse holds.
 * getData returns null if the key is absent.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class ScripDetailItemResponse extends BaseAPIResponse {
    private ScripDetailItem[] data;
    @JsonProperty("data")
    public ScripDetailItem[] getData() {
        return data;
    }
    @JsonProperty("data")
    public void setData(ScripDetailItem[] data) {
        this.data = data;
    }

}
