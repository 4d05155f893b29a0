/*
 * Maps one holding row of the share payout calls from JSON, with snake-case keys bound to fields
 * and accessors alike. Numbers are boxed Doubles, so absent values stay null and throw when
 * callers unbox them. Serializable lets it travel as an Intent extra, as
 * SharePayoutRequestActivity reads it.
 */
package com.zalsario.tradeweb.share_payout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SharePayoutListingItem implements Serializable {

    @JsonProperty("bh_scripcd")
    private String bhScripcd;
    @JsonProperty("bh_isin")
    private String bhIsin;
    @JsonProperty("bh_Scripname")
    private String bhScripname;
    @JsonProperty("bh_qty")
    private Double bhQty;
    @JsonProperty("bh_valuation")
    private Double bhValuation;
    @JsonProperty("ReqQty")
    private Double reqQty;
    @JsonProperty("ErrorMG")
    private String errorMG;

    @JsonProperty("bh_scripcd")
    public String getBhScripcd() {
        return bhScripcd;
    }

    @JsonProperty("bh_scripcd")
    public void setBhScripcd(String bhScripcd) {
        this.bhScripcd = bhScripcd;
    }

    @JsonProperty("bh_isin")
    public String getBhIsin() {
        return bhIsin;
    }

    @JsonProperty("bh_isin")
    public void setBhIsin(String bhIsin) {
        this.bhIsin = bhIsin;
    }

    @JsonProperty("bh_Scripname")
    public String getBhScripname() {
        return bhScripname;
    }

    @JsonProperty("bh_Scripname")
    public void setBhScripname(String bhScripname) {
        this.bhScripname = bhScripname;
    }

    @JsonProperty("bh_qty")
    public Double getBhQty() {
        return bhQty;
    }

    @JsonProperty("bh_qty")
    public void setBhQty(Double bhQty) {
        this.bhQty = bhQty;
    }

    @JsonProperty("bh_valuation")
    public Double getBhValuation() {
        return bhValuation;
    }

    @JsonProperty("bh_valuation")
    public void setBhValuation(Double bhValuation) {
        this.bhValuation = bhValuation;
    }

    @JsonProperty("ReqQty")
    public Double getReqQty() {
        return reqQty;
    }

    @JsonProperty("ReqQty")
    public void setReqQty(Double reqQty) {
        this.reqQty = reqQty;
    }

    @JsonProperty("ErrorMG")
    public String getErrorMG() {
        return errorMG;
    }

    @JsonProperty("ErrorMG")
    public void setErrorMG(String errorMG) {
        this.errorMG = errorMG;
    }

}
