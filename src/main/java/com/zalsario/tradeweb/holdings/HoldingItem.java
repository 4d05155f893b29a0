/*
 * Base of every row in HoldingDetailAdapter; holdingItemType picks the row holder.
 * ClientHoldingItem sets it to 0 and BenificiaryHoldingItem to 2. If it is never set it stays
 * null, which makes the adapter's unboxing throw.
 */
package com.zalsario.tradeweb.holdings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HoldingItem implements Serializable
{
    @JsonProperty("holdingItemType")
    private Integer holdingItemType;

    @JsonProperty("holdingItemType")
    public Integer getHoldingItemType() {
        return holdingItemType;
    }

    @JsonProperty("holdingItemType")
    public void setHoldingItemType(Integer holdingItemType) {
        this.holdingItemType = holdingItemType;
    }
}
