/*
 * Holds one delivery row as Jackson reads it from JSON. Each private field and its getter and
 * setter carry the same "TD_" key, so reading and writing use one name per value. Date and
 * settlement stay as the server's text and are never parsed. The only number, the quantity, is a
 * boxed Double.
 */
package com.zalsario.tradeweb.transactions.deliveries;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One delivery of shares: date, scrip, settlement, quantity and its type (received or delivered).
 * The quantity is boxed, so a missing value stays null.
 */
public class DeliveryItem implements Serializable {
    /**
     * Kept as text, so its format and any ordering are whatever the server sends.
     */
    @JsonProperty("TD_Date")
    private String tDDate;
    @JsonProperty("TD_Security")
    private String tDSecurity;
    /**
     * The settlement identifier is shown as received, as plain text.
     */
    @JsonProperty("TD_Stlmnt")
    private String tDStlmnt;
    /**
     * The wrapper type lets an absent or null "TD_Qty" stay null, which DeliveryAdapter shows as
     * blank; a primitive would have read as 0.
     */
    @JsonProperty("TD_Qty")
    private Double tDQty;
    @JsonProperty("TD_Type")
    private String tDType;

    @JsonProperty("TD_Date")
    public String getTDDate() {
        return tDDate;
    }

    @JsonProperty("TD_Date")
    public void setTDDate(String tDDate) {
        this.tDDate = tDDate;
    }

    @JsonProperty("TD_Security")
    public String getTDSecurity() {
        return tDSecurity;
    }

    @JsonProperty("TD_Security")
    public void setTDSecurity(String tDSecurity) {
        this.tDSecurity = tDSecurity;
    }

    @JsonProperty("TD_Stlmnt")
    public String getTDStlmnt() {
        return tDStlmnt;
    }

    @JsonProperty("TD_Stlmnt")
    public void setTDStlmnt(String tDStlmnt) {
        this.tDStlmnt = tDStlmnt;
    }

    @JsonProperty("TD_Qty")
    public Double getTDQty() {
        return tDQty;
    }

    @JsonProperty("TD_Qty")
    public void setTDQty(Double tDQty) {
        this.tDQty = tDQty;
    }

    @JsonProperty("TD_Type")
    public String getTDType() {
        return tDType;
    }

    @JsonProperty("TD_Type")
    public void setTDType(String tDType) {
        this.tDType = tDType;
    }

}
