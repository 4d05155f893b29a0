/*
 * Holds one beneficiary holding record, mapped by Jackson from the beneficiary holdings response
 * with each field bound to a snake_case JSON key. The constructor marks it as holding type 2,
 * which HoldingDetailAdapter renders with its detail holder. HoldingSummaryActivity groups these
 * records by ISIN into summary rows and sums their quantity and valuation.
 */
package com.zalsario.tradeweb.holdings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BenificiaryHoldingItem extends HoldingItem implements Serializable {

    @JsonProperty("dm_scripcd")
    private String dmScripcd;
    @JsonProperty("dm_isin")
    private String dmIsin;
    @JsonProperty("ss_name")
    private String ssName;
    @JsonProperty("se_stlmnt")
    private String seStlmnt;
    @JsonProperty("bh_bserate")
    private Double bhBserate;
    /**
     * Boxed like the other numbers, so a key absent from the JSON leaves it null.
     * HoldingSummaryActivity skips null valuations when totalling, and the detail row prints them
     * as "null".
     */
    @JsonProperty("valuation")
    private Double valuation;
    @JsonProperty("qty")
    private Double qty;
    @JsonProperty("bh_type")
    private String bhType;

    @JsonProperty("dm_scripcd")
    public String getDmScripcd() {
        return dmScripcd;
    }

    @JsonProperty("dm_scripcd")
    public void setDmScripcd(String dmScripcd) {
        this.dmScripcd = dmScripcd;
    }

    @JsonProperty("dm_isin")
    public String getDmIsin() {
        return dmIsin;
    }

    @JsonProperty("dm_isin")
    public void setDmIsin(String dmIsin) {
        this.dmIsin = dmIsin;
    }

    @JsonProperty("ss_name")
    public String getSsName() {
        return ssName;
    }

    @JsonProperty("ss_name")
    public void setSsName(String ssName) {
        this.ssName = ssName;
    }

    @JsonProperty("se_stlmnt")
    public String getSeStlmnt() {
        return seStlmnt;
    }

    @JsonProperty("se_stlmnt")
    public void setSeStlmnt(String seStlmnt) {
        this.seStlmnt = seStlmnt;
    }

    @JsonProperty("bh_bserate")
    public Double getBhBserate() {
        return bhBserate;
    }

    @JsonProperty("bh_bserate")
    public void setBhBserate(Double bhBserate) {
        this.bhBserate = bhBserate;
    }

    @JsonProperty("valuation")
    public Double getValuation() {
        return valuation;
    }

    @JsonProperty("valuation")
    public void setValuation(Double valuation) {
        this.valuation = valuation;
    }

    @JsonProperty("qty")
    public Double getQty() {
        return qty;
    }

    @JsonProperty("qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    @JsonProperty("bh_type")
    public String getBhType() {
        return bhType;
    }

    @JsonProperty("bh_type")
    public void setBhType(String bhType) {
        this.bhType = bhType;
    }



    /**
     * Sets type 2 on every instance, including those Jackson creates through this no-argument
     * constructor, so deserialized records already carry the detail view type.
     */
    public BenificiaryHoldingItem()
    {
        setHoldingItemType(2);
    }
}
