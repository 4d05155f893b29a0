package com.zalsario.tradeweb.holdings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One account of the holding summary. A blank BOId stands for the beneficiary holdings. It is
 * Serializable because the activity keeps the list in its instance bundle.
 */
public class HoldingSummaryItem implements Serializable {

    @JsonProperty("BOId")
    private String bOId;
    @JsonProperty("AccountName")
    private String accountName;
    /**
     * Set by the app when the account is tapped, never sent by the server.
     */
    boolean selected;

    @JsonProperty("BOId")
    public String getBOId() {
        return bOId;
    }

    @JsonProperty("BOId")
    public void setBOId(String bOId) {
        this.bOId = bOId;
    }

    @JsonProperty("AccountName")
    public String getAccountName() {
        return accountName;
    }

    @JsonProperty("AccountName")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
