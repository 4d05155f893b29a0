/*
 * Holds one transaction date as three separate strings that Jackson maps from the TD_Year,
 * TD_Month and TD_Day keys. The annotations on the fields and on both accessors bind the same
 * names.
 */
package com.zalsario.tradeweb.transactions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TransactionDateItem implements Serializable {
    /**
     * The parts are kept as strings, not numbers. Callers concatenate and sort them as text, so
     * their padding decides their order.
     */
    @JsonProperty("TD_Year")
    private String tDYear;
    @JsonProperty("TD_Month")
    private String tDMonth;
    @JsonProperty("TD_Day")
    private String tDDay;

    @JsonProperty("TD_Year")
    public String getTDYear() {
        return tDYear;
    }

    @JsonProperty("TD_Year")
    public void setTDYear(String tDYear) {
        this.tDYear = tDYear;
    }

    @JsonProperty("TD_Month")
    public String getTDMonth() {
        return tDMonth;
    }

    @JsonProperty("TD_Month")
    public void setTDMonth(String tDMonth) {
        this.tDMonth = tDMonth;
    }

    @JsonProperty("TD_Day")
    public String getTDDay() {
        return tDDay;
    }

    @JsonProperty("TD_Day")
    public void setTDDay(String tDDay) {
        this.tDDay = tDDay;
    }

}
