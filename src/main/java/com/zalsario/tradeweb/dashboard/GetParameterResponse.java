/*
 * Wrapper for a parameter reply, mapping the JSON "data" array to an array of items that each
 * carry one text value.
 */
package com.zalsario.tradeweb.dashboard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class GetParameterResponse extends BaseAPIResponse {

    private GetParameterResponseItem[] data;

    @JsonProperty("data")
    public GetParameterResponseItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetParameterResponseItem[] data) {
        this.data = data;
    }

}
