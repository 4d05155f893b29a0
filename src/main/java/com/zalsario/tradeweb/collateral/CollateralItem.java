/*
 * One collateral row as received from the server, with each property bound to its JSON key on the
 * field and on both accessors.
 */
package com.zalsario.tradeweb.collateral;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CollateralItem {

    /**
     * The row whose code reads "total", in any case, is treated by the collateral screen as the
     * summary rather than a holding.
     */
    @JsonProperty("ScripCode")
    private String scripCode;
    @JsonProperty("ScripName")
    private String scripName;
    /**
     * Numbers are boxed Integer, so a key absent from the reply leaves null, which prints as
     * "null" in the list and total text.
     */
    @JsonProperty("Qty")
    private Integer qty;
    /**
     * This key is lowercase, unlike the others. Jackson matches keys by exact case by default, so
     * it must arrive as "rate".
     */
    @JsonProperty("rate")
    private Integer rate;
    @JsonProperty("Value")
    private Integer value;
    @JsonProperty("HairCut")
    private Integer hairCut;
    @JsonProperty("NetValue")
    private Integer netValue;

    @JsonProperty("ScripCode")
    public String getScripCode() {
        return scripCode;
    }

    @JsonProperty("ScripCode")
    public void setScripCode(String scripCode) {
        this.scripCode = scripCode;
    }

    @JsonProperty("ScripName")
    public String getScripName() {
        return scripName;
    }

    @JsonProperty("ScripName")
    public void setScripName(String scripName) {
        this.scripName = scripName;
    }

    @JsonProperty("Qty")
    public Integer getQty() {
        return qty;
    }

    @JsonProperty("Qty")
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    @JsonProperty("rate")
    public Integer getRate() {
        return rate;
    }

    @JsonProperty("rate")
    public void setRate(Integer rate) {
        this.rate = rate;
    }

    @JsonProperty("Value")
    public Integer getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(Integer value) {
        this.value = value;
    }

    @JsonProperty("HairCut")
    public Integer getHairCut() {
        return hairCut;
    }

    @JsonProperty("HairCut")
    public void setHairCut(Integer hairCut) {
        this.hairCut = hairCut;
    }

    @JsonProperty("NetValue")
    public Integer getNetValue() {
        return netValue;
    }

    @JsonProperty("NetValue")
    public void setNetValue(Integer netValue) {
        this.netValue = netValue;
    }
}
