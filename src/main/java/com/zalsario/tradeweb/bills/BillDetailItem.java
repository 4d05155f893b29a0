/*
 * Holds one row of a bill detail response, mapped by Jackson. Each field and each accessor carries
 * the same @JsonProperty key, and keys such as "TRXFLAG" and "Qty" must match the server's JSON
 * exactly in case. BillDetailIActivity routes rows by trxflag, and BillDetailItemAdapter shows
 * smsname, drcr, qty and tdrate.
 */
package com.zalsario.tradeweb.bills;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BillDetailItem {
    @JsonProperty("smsname")
    private String smsname;
    /**
     * A value of "Z", compared ignoring case, makes BillDetailIActivity use the row as the closing
     * balance instead of listing it.
     */
    @JsonProperty("TRXFLAG")
    private String trxflag;
    /**
     * When it is null or zero, the adapter hides the quantity line.
     */
    @JsonProperty("Qty")
    private Double qty;
    /**
     * Printed after the quantity. A null rate appears as the text "null".
     */
    @JsonProperty("tdrate")
    private Double tdrate;
    @JsonProperty("lastclose")
    private Integer lastclose;
    /**
     * Shown as each line's amount and, on the "Z" row, as the closing balance. The closing balance
     * unboxes it, so a null value throws there. The line adapter shows a null value as blank.
     */
    @JsonProperty("drcr")
    private Double drcr;
    @JsonProperty("sortorder")
    private Integer sortorder;

    @JsonProperty("smsname")
    public String getSmsname() {
        return smsname;
    }

    @JsonProperty("smsname")
    public void setSmsname(String smsname) {
        this.smsname = smsname;
    }

    @JsonProperty("TRXFLAG")
    public String getTrxflag() {
        return trxflag;
    }

    @JsonProperty("TRXFLAG")
    public void setTrxflag(String trxflag) {
        this.trxflag = trxflag;
    }

    @JsonProperty("Qty")
    public Double getQty() {
        return qty;
    }

    @JsonProperty("Qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    @JsonProperty("tdrate")
    public Double getTdrate() {
        return tdrate;
    }

    @JsonProperty("tdrate")
    public void setTdrate(Double tdrate) {
        this.tdrate = tdrate;
    }

    @JsonProperty("lastclose")
    public Integer getLastclose() {
        return lastclose;
    }

    @JsonProperty("lastclose")
    public void setLastclose(Integer lastclose) {
        this.lastclose = lastclose;
    }

    @JsonProperty("drcr")
    public Double getDrcr() {
        return drcr;
    }

    @JsonProperty("drcr")
    public void setDrcr(Double drcr) {
        this.drcr = drcr;
    }

    @JsonProperty("sortorder")
    public Integer getSortorder() {
        return sortorder;
    }

    @JsonProperty("sortorder")
    public void setSortorder(Integer sortorder) {
        this.sortorder = sortorder;
    }
}
