/*
 * Holds one detail row from the scrip detail API, filled by Jackson from JSON and listed through
 * the adapter that PlDetailActivity attaches. Each JSON key is named explicitly on the field and
 * on its getter and setter. Text values stay Strings, and numbers are boxed Doubles that stay null
 * when the key is absent.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys in the JSON with no matching property are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScripDetailItem implements Serializable {
    /**
     * Explicit names are needed because the JSON keys are capitalised. By default Jackson would
     * derive bsflag from getBSFlag and expect that key instead.
     */
    @JsonProperty("BSFlag")
    private String bSFlag;
    @JsonProperty("ClientCode")
    private String clientCode;
    @JsonProperty("Flag")
    private String flag;
    @JsonProperty("MarketRate")
    private Double marketRate;
    /**
     * Boxed so that an absent Qty stays null rather than becoming 0.
     */
    @JsonProperty("Qty")
    private Double qty;
    @JsonProperty("Rate")
    private Double rate;
    @JsonProperty("ScripCode")
    private String scripCode;
    @JsonProperty("ScripName")
    private String scripName;
    @JsonProperty("Stlmnt")
    private String stlmnt;
    /**
     * TradeDt is kept as the String from the JSON, not parsed into a date.
     */
    @JsonProperty("TradeDt")
    private String tradeDt;
    /**
     * Annotating the accessors with the same key as the field keeps reading and writing tied to
     * one property.
     */
    @JsonProperty("Stlmnt")
    public String getStlmnt() {
        return stlmnt;
    }

    @JsonProperty("Stlmnt")
    public void setStlmnt(String stlmnt) {
        this.stlmnt = stlmnt;
    }
    @JsonProperty("ClientCode")
    public String getClientCode() {
        return clientCode;
    }
    @JsonProperty("ClientCode")
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }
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
    @JsonProperty("TradeDt")
    public String getTradeDt() {
        return tradeDt;
    }
    @JsonProperty("TradeDt")
    public void setTradeDt(String tradeDt) {
        this.tradeDt = tradeDt;
    }
    @JsonProperty("BSFlag")
    public String getBSFlag() {
        return bSFlag;
    }
    @JsonProperty("BSFlag")
    public void setBSFlag(String bSFlag) {
        this.bSFlag = bSFlag;
    }
    @JsonProperty("Qty")
    public Double getQty() {
        return qty;
    }
    @JsonProperty("Qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }
    @JsonProperty("Rate")
    public Double getRate() {
        return rate;
    }
    @JsonProperty("Rate")
    public void setRate(Double rate) {
        this.rate = rate;
    }
    @JsonProperty("MarketRate")
    public Double getMarketRate() {
        return marketRate;
    }
    @JsonProperty("MarketRate")
    public void setMarketRate(Double marketRate) {
        this.marketRate = marketRate;
    }
    @JsonProperty("Flag")
    public String getFlag() {
        return flag;
    }
    @JsonProperty("Flag")
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
