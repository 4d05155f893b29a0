/*
 * Holds one charge row for the F&O list, built in code by FoPnlActivity from a summary row. The
 * "SeriesName" and "MTM" keys are reached through getChargeDesc and getCharges.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChargeFOSummaryItem {

    @JsonProperty("SeriesName")
    private String seriesName;
    @JsonProperty("MTM")
    private Double mtm;
    /**
     * Public and a primitive int, so it defaults to 0. FoPnlActivity never sets it on the items it
     * builds.
     */
    @JsonProperty("ListOrder")
    public int listOrder;

    @JsonProperty("SeriesName")
    public String getChargeDesc() {
        return seriesName;
    }

    @JsonProperty("SeriesName")
    public void setChargeDesc(String chargeDesc) {
        this.seriesName = chargeDesc;
    }

    @JsonProperty("MTM")
    public Double getCharges() {
        return mtm;
    }

    @JsonProperty("MTM")
    public void setCharges(Double charges) {
        this.mtm = charges;
    }

    @JsonProperty("ListOrder")
    public int getListOrder() {
        return listOrder;
    }

    @JsonProperty("ListOrder")
    public void setListOrder(int listOrder) {
        this.listOrder = listOrder;
    }

}
