/*
 * Wraps the summary API reply: the ScripSummaryItem array under the data key, plus whatever
 * BaseAPIResponse adds. getData returns null when data is absent.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class ScripSummaryItemResponse extends BaseAPIResponse {
    private ScripSummaryItem[] data;
    @JsonProperty("data")
    public ScripSummaryItem[] getData() {
        return data;
    }
    @JsonProperty("data")
    public void setData(ScripSummaryItem[] data) {
        this.data = data;
    }

}
