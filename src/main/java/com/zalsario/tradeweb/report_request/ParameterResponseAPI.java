package com.zalsario.tradeweb.report_request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

/**
 * Wrapper for the report parameters. Callers read only the first row of "data", which stays null
 * when the key is absent.
 */
public class ParameterResponseAPI extends BaseAPIResponse {
    @JsonProperty("data")
    private List<ParameterResponseItemAPI> data = null;

    @JsonProperty("data")
    public List<ParameterResponseItemAPI> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<ParameterResponseItemAPI> data) {
        this.data = data;
    }
}
