package com.zalsario.tradeweb.rms_amount;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The payout amount. It is boxed, so a missing value stays null and the callers' unboxing throws.
 */
public class RmsResponseItem {

    @JsonProperty("Amount")
    private Double amount;

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
