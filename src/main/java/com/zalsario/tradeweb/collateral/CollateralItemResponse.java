/*
 * Wrapper for the collateral reply: the JSON "data" array becomes the rows the screen splits into
 * list entries and the total.
 */
package com.zalsario.tradeweb.collateral;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class CollateralItemResponse extends BaseAPIResponse {

    private CollateralItem[] data;

    @JsonProperty("data")
    public CollateralItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(CollateralItem[] data) {
        this.data = data;
    }

}
