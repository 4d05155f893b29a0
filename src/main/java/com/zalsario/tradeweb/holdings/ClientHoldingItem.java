/*
 * Holds one demat account holding row, mapped by Jackson from the client holdings response. The
 * constructor marks it as holding type 0, which HoldingDetailAdapter binds through its demat
 * holder to show company name, position, security rate, valuation and description.
 * HoldingSummaryActivity treats a row whose ISIN code is "Total" as the account total rather than
 * as a holding.
 */
package com.zalsario.tradeweb.holdings;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClientHoldingItem extends HoldingItem {

    /**
     * HoldingSummaryActivity compares this case-insensitively to "Total". A null value throws
     * there and ends the processing of that response.
     */
    @JsonProperty("hld_isin_code")
    private String hldIsinCode;
    @JsonProperty("sc_company_name")
    private String scCompanyName;
    /**
     * Shown without decimals when it is whole. The adapter unboxes it, so a null value throws
     * while binding.
     */
    @JsonProperty("hld_ac_pos")
    private Double hldAcPos;
    @JsonProperty("bt_description")
    private String btDescription;
    @JsonProperty("sc_security_rate")
    private Double scSecurityRate;
    @JsonProperty("valuation")
    private Double valuation;
    @JsonProperty("BType")
    private String bType;

    @JsonProperty("hld_isin_code")
    public String getHldIsinCode() {
        return hldIsinCode;
    }

    @JsonProperty("hld_isin_code")
    public void setHldIsinCode(String hldIsinCode) {
        this.hldIsinCode = hldIsinCode;
    }

    @JsonProperty("sc_company_name")
    public String getScCompanyName() {
        return scCompanyName;
    }

    @JsonProperty("sc_company_name")
    public void setScCompanyName(String scCompanyName) {
        this.scCompanyName = scCompanyName;
    }

    @JsonProperty("hld_ac_pos")
    public Double getHldAcPos() {
        return hldAcPos;
    }

    @JsonProperty("hld_ac_pos")
    public void setHldAcPos(Double hldAcPos) {
        this.hldAcPos = hldAcPos;
    }

    @JsonProperty("bt_description")
    public String getBtDescription() {
        return btDescription;
    }

    @JsonProperty("bt_description")
    public void setBtDescription(String btDescription) {
        this.btDescription = btDescription;
    }

    @JsonProperty("sc_security_rate")
    public Double getScSecurityRate() {
        return scSecurityRate;
    }

    @JsonProperty("sc_security_rate")
    public void setScSecurityRate(Double scSecurityRate) {
        this.scSecurityRate = scSecurityRate;
    }

    @JsonProperty("valuation")
    public Double getValuation() {
        return valuation;
    }

    @JsonProperty("valuation")
    public void setValuation(Double valuation) {
        this.valuation = valuation;
    }

    @JsonProperty("BType")
    public String getBType() {
        return bType;
    }

    @JsonProperty("BType")
    public void setBType(String bType) {
        this.bType = bType;
    }

    /**
     * Runs for Jackson-created instances too, so every parsed row carries view type 0.
     */
    public ClientHoldingItem()
    {
        setHoldingItemType(0);
    }
}
