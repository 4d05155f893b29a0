/*
 * Maps one JSON record of a series summary onto Serializable fields through Jackson, keyed by the
 * capitalized names in each @JsonProperty. Fields are public, and most also have a getter and
 * setter tagged with the same key, so Jackson binds the field and its accessors to a single
 * property per key. A record carries per-series quantities, rates, values and an MTM figure, and
 * no method computes anything from them.
 */
package com.zalsario.tradeweb.pnl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys with no matching property are skipped instead of failing the read, so a response that
 * carries extra fields still deserializes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class SeriesSummaryItem implements Serializable {

    @JsonProperty("SeriesID")
    public String seriesID;

    @JsonProperty("Symbol")
    public String symbol;

    @JsonProperty("SeriesName")
    public String seriesName;

    @JsonProperty("OutQty")
    public int outQty;

    @JsonProperty("BuyRate")
    public double buyRate;

    @JsonProperty("SellRate")
    public double sellRate;

    @JsonProperty("ListOrder")
    public int listOrder;

    @JsonProperty("Closing")
    public int closing;

    @JsonProperty("BuyQty")
    public int buyQty;

    @JsonProperty("SellQty")
    public int sellQty;

    @JsonProperty("BuyValue")
    public double buyValue;

    @JsonProperty("SellValue")
    public double sellValue;

    /**
     * This field, the four after it, and BuyRate, SellRate and Closing have no accessors, so
     * Jackson reads and writes them through the public fields.
     */
    @JsonProperty("fi_clientcd")
    public String fi_clientcd;

    @JsonProperty("BF_Qty")
    public int bF_Qty;

    @JsonProperty("OutRate")
    public int outRate;

    @JsonProperty("Exerc")
    public int exerc;

    @JsonProperty("Assign")
    public int assign;

    @JsonProperty("MTM")
    public double mTM;

    @JsonProperty("SeriesID")
    public String getSeriesID() {
        return seriesID;
    }

    @JsonProperty("SeriesID")
    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }



    /**
     * The method name differs from the field, but the annotation ties it to the Symbol key, so the
     * JSON name stays Symbol rather than one taken from the method name.
     */
    @JsonProperty("Symbol")
    public String getSymbolName() {
        return symbol;
    }

    @JsonProperty("Symbol")
    public void setSymbolName(String symbol) {
        this.symbol = symbol;
    }

    @JsonProperty("SeriesName")
    public String getSeriesName() {
        return seriesName;
    }

    @JsonProperty("SeriesName")
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @JsonProperty("OutQty")
    public int getOutQty() {
        return outQty;
    }

    @JsonProperty("OutQty")
    public void setOutQty(int outQty) {
        this.outQty = outQty;
    }

    @JsonProperty("ListOrder")
    public int getListOrder() {
        return  listOrder;
    }

    @JsonProperty("ListOrder")
    public void setListOrder(int listOrder) {
        this.listOrder = listOrder;
    }



    @JsonProperty("BuyQty")
    public int  getBuyQty() { return  buyQty;}

    @JsonProperty("BuyQty")
    public void setBuyQty (int buyQty){this.buyQty = buyQty;}


    @JsonProperty("SellQty")
    public int getSellQty() { return sellQty;}

    @JsonProperty("SellQty")
    public void setSellQty (int sellQty) { this.sellQty = sellQty;}


    @JsonProperty("BuyValue")
    public double getBuyValue(){return buyValue;}

    @JsonProperty("BuyValue")
    public void setBuyValue(double buyValue){this.buyValue = buyValue;}


    @JsonProperty("SellValue")
    public double getSellValue(){return sellValue;}

    @JsonProperty("SellValue")
    public void setSellValue(double sellValue){this.sellValue = sellValue;}

    @JsonProperty("MTM")
    public double getMTM(){return mTM;}

    @JsonProperty("MTM")
    public void setMTM(double mTM){this.mTM = mTM;}


}
