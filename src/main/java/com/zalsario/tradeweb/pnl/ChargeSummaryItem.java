/*
 * Holds one row of the cash charges reply. CashPnlActivity lists it after the summary rows and
 * adds getCharges to the running total.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are skipped, so only "ChargeDesc" and "Charges" are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargeSummaryItem implements Serializable {

    @JsonProperty("ChargeDesc")
    private String chargeDesc;
    @JsonProperty("Charges")
    private Double charges;

    @JsonProperty("ChargeDesc")
    public String getChargeDesc() {
        return chargeDesc;
    }

    @JsonProperty("ChargeDesc")
    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    @JsonProperty("Charges")
    public Double getCharges() {
        return charges;
    }

    @JsonProperty("Charges")
    public void setCharges(Double charges) {
        this.charges = charges;
    }

}
