/*
 * Holds one bill summary row from the bills reply. It is Serializable because it travels through
 * Bundles, both in BillActivity's saved state and as the intent extra that opens
 * BillDetailIActivity.
 */
package com.zalsario.tradeweb.bills;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BillItem implements Serializable {
    @JsonProperty("billdate")
    private String billdate;
    @JsonProperty("exchsegdesc")
    private String exchsegdesc;
    /**
     * BillDetailIActivity reads its first two characters separately and sends them as two request
     * values. A second character of "C" makes it use stlmnt as the key.
     */
    @JsonProperty("exchseg")
    private String exchseg;
    /**
     * BillItemAdapter unboxes this for display, so a null amount throws during binding.
     */
    @JsonProperty("billamount")
    private Double billamount;
    /**
     * The card heading when it is non-empty. Otherwise exchsegdesc is shown.
     */
    @JsonProperty("stlmnt")
    private String stlmnt;
    @JsonProperty("TradeType")
    private String tradeType;

    @JsonProperty("billdate")
    public String getBilldate() {
        return billdate;
    }

    @JsonProperty("billdate")
    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    @JsonProperty("exchsegdesc")
    public String getExchsegdesc() {
        return exchsegdesc;
    }

    @JsonProperty("exchsegdesc")
    public void setExchsegdesc(String exchsegdesc) {
        this.exchsegdesc = exchsegdesc;
    }

    @JsonProperty("exchseg")
    public String getExchseg() {
        return exchseg;
    }

    @JsonProperty("exchseg")
    public void setExchseg(String exchseg) {
        this.exchseg = exchseg;
    }

    @JsonProperty("billamount")
    public Double getBillamount() {
        return billamount;
    }

    @JsonProperty("billamount")
    public void setBillamount(Double billamount) {
        this.billamount = billamount;
    }

    @JsonProperty("stlmnt")
    public String getStlmnt() {
        return stlmnt;
    }

    @JsonProperty("stlmnt")
    public void setStlmnt(String stlmnt) {
        this.stlmnt = stlmnt;
    }

    @JsonProperty("TradeType")
    public String getTradeType() {
        return tradeType;
    }

    @JsonProperty("TradeType")
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

}
