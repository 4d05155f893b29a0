/*
 * Maps one report request result from JSON, key "ErrorMG" to errorMG and "ReqNo" to reqNo, both
 * kept as strings, with fields and accessors annotated with the same keys.
 */
package com.zalsario.tradeweb.report_request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReportRequestResponseItem {

    @JsonProperty("ErrorMG")
    private String errorMG;
    @JsonProperty("ReqNo")
    private String reqNo;

    @JsonProperty("ErrorMG")
    public String getErrorMG() {
        return errorMG;
    }

    @JsonProperty("ErrorMG")
    public void setErrorMG(String errorMG) {
        this.errorMG = errorMG;
    }

    @JsonProperty("ReqNo")
    public String getReqNo() {
        return reqNo;
    }

    @JsonProperty("ReqNo")
    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

}
