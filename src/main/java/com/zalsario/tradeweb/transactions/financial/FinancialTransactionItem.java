/*
 * Holds one financial transaction as Jackson reads it, with one "TD_" key shared by each field and
 * its accessors. Date and particulars stay as server text. Debit and credit are boxed Doubles, so
 * FinancialTransactionAdapter can tell a missing amount from zero.
 */
package com.zalsario.tradeweb.transactions.financial;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One financial transaction (bill, receipt, payment or other entry) of a day. Amounts are boxed,
 * so a missing value stays null.
 */
public class FinancialTransactionItem implements Serializable {
    @JsonProperty("TD_Date")
    private String tDDate;
    @JsonProperty("TD_Particulars")
    private String tDParticulars;
    /**
     * When the key is absent this stays null, and the adapter leaves the debit column blank.
     */
    @JsonProperty("TD_Debit")
    private Double tDDebit;
    /**
     * When the key is absent this stays null, and the adapter leaves the credit column blank.
     */
    @JsonProperty("TD_Credit")
    private Double tDCredit;

    @JsonProperty("TD_Date")
    public String getTDDate() {
        return tDDate;
    }

    @JsonProperty("TD_Date")
    public void setTDDate(String tDDate) {
        this.tDDate = tDDate;
    }

    @JsonProperty("TD_Particulars")
    public String getTDParticulars() {
        return tDParticulars;
    }

    @JsonProperty("TD_Particulars")
    public void setTDParticulars(String tDParticulars) {
        this.tDParticulars = tDParticulars;
    }

    @JsonProperty("TD_Debit")
    public Double getTDDebit() {
        return tDDebit;
    }

    @JsonProperty("TD_Debit")
    public void setTDDebit(Double tDDebit) {
        this.tDDebit = tDDebit;
    }

    @JsonProperty("TD_Credit")
    public Double getTDCredit() {
        return tDCredit;
    }

    @JsonProperty("TD_Credit")
    public void setTDCredit(Double tDCredit) {
        this.tDCredit = tDCredit;
    }

}
