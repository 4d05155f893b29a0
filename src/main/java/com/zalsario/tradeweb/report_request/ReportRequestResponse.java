/*
 * Holds the report request result items as an array under JSON key "data", alongside whatever
 * BaseAPIResponse maps; the array stays null when absent.
 */
package com.zalsario.tradeweb.report_request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class ReportRequestResponse extends BaseAPIResponse {
    private ReportRequestResponseItem[] data;

    @JsonProperty("data")
    public ReportRequestResponseItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(ReportRequestResponseItem[] data) {
        this.data = data;
    }
}
