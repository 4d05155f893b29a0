/*
 * Holds one scrip's summary row from the JSON reply, read by Jackson through explicitly named
 * keys. PNLSummaryAdapter displays its name, code, quantities, amounts, market rate and PL, and
 * passes its code and name to the detail screen.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are ignored rather than failing the parse, so the reply may carry extra
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScripSummaryItem implements Serializable {
    /**
     * Amounts and quantities are boxed Doubles and stay null when missing. PNLSummaryAdapter
     * shows a missing BAmount, SAmount, MarketRate or PL blank.
     */
    @JsonProperty("BAmount")
    private Double bAmount;
    /**
     * PNLSummaryAdapter prints this unformatted, so 10 appears as 10.0.
     */
    @JsonProperty("BQty")
    private Double bQty;
    @JsonProperty("MarketRate")
    private Double marketRate;
    @JsonProperty("NetAmount")
    private Double netAmount;
    @JsonProperty("NetQty")
    private Double netQty;
    /**
     * Its sign picks the colour in PNLSummaryAdapter: below zero shows the negative colour, and
     * zero or null shows the positive one.
     */
    @JsonProperty("PL")
    private Double pl;
    @JsonProperty("SAmount")
    private Double sAmount;
    @JsonProperty("SQty")
    private Double sQty;
    /**
     * Sent as an extra when the row is tapped, then used by PlDetailActivity as the scrip
     * parameter of its detail request.
     */
    @JsonProperty("ScripCode")
    private String scripCode;
    @JsonProperty("ScripName")
    private String scripName;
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
    /**
     * Accessors repeat each field's key so Jackson binds the capitalised JSON name rather than the
     * default it would derive, such as bqty from getBQty.
     */
    @JsonProperty("BQty")
    public Double getBQty() {
        return bQty;
    }
    @JsonProperty("BQty")
    public void setBQty(Double bQty) {
        this.bQty = bQty;
    }
    @JsonProperty("BAmount")
    public Double getBAmount() {
        return bAmount;
    }
    @JsonProperty("BAmount")
    public void setBAmount(Double bAmount) {
        this.bAmount = bAmount;
    }
    @JsonProperty("SQty")
    public Double getSQty() {
        return sQty;
    }
    @JsonProperty("SQty")
    public void setSQty(Double sQty) {
        this.sQty = sQty;
    }
    @JsonProperty("SAmount")
    public Double getSAmount() {
        return sAmount;
    }
    @JsonProperty("SAmount")
    public void setSAmount(Double sAmount) {
        this.sAmount = sAmount;
    }
    @JsonProperty("NetQty")
    public Double getNetQty() {
        return netQty;
    }
    @JsonProperty("NetQty")
    public void setNetQty(Double netQty) {
        this.netQty = netQty;
    }
    @JsonProperty("NetAmount")
    public Double getNetAmount() {
        return netAmount;
    }
    @JsonProperty("NetAmount")
    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }
    @JsonProperty("PL")
    public Double getPl() {
        return pl;
    }
    @JsonProperty("PL")
    public void setPl(Double pl) {
        this.pl = pl;
    }
    @JsonProperty("MarketRate")
    public Double getMarketRate() {
        return marketRate;
    }
    @JsonProperty("MarketRate")
    public void setMarketRate(Double marketRate) {
        this.marketRate = marketRate;
    }
}
