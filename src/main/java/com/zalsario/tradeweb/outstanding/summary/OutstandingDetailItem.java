/*
 * Holds one outstanding detail row as Jackson reads it from JSON. It has eleven fields mapped to
 * the server's keys, whose casing varies, for example "OT_ExchSeg", "Ot_FutOpt" and "ot_avgrate".
 * Each field's annotation is repeated on its accessors, so Jackson treats each field with its
 * getter and setter as a single property. Numeric fields are boxed, so a missing or null key
 * leaves them null rather than zero.
 */
package com.zalsario.tradeweb.outstanding.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that match no property here are skipped instead of failing the whole reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutstandingDetailItem {

    /**
     * The detail card shows this value beside getOtFutOpt. The detail request itself is made with
     * the summary row's values of the same names.
     */
    @JsonProperty("OT_ExchSeg")
    private String oTExchSeg;
    @JsonProperty("Ot_FutOpt")
    private String otFutOpt;
    @JsonProperty("ot_avgrate")
    private Double otAvgrate;
    @JsonProperty("ot_bqty")
    private Double otBqty;
    @JsonProperty("Closing")
    private Double closing;
    /**
     * The detail adapter shows this value after "Bal: " and chooses the text colour by whether it
     * equals zero. A null here makes that colour step throw.
     */
    @JsonProperty("net")
    private Double net;
    /**
     * Kept as the raw string from the server. This class does no date parsing.
     */
    @JsonProperty("ot_dt")
    private String otDt;
    @JsonProperty("Td_order")
    private Integer tdOrder;
    @JsonProperty("ot_sqty")
    private Double otSqty;
    @JsonProperty("sm_desc")
    private String smDesc;
    @JsonProperty("ot_closeprice")
    private Double otCloseprice;


    @JsonProperty("Ot_FutOpt")
    public String getOtFutOpt() {
        return otFutOpt;
    }

    @JsonProperty("Ot_FutOpt")
    public void setOtFutOpt(String otFutOpt) {
        this.otFutOpt = otFutOpt;
    }

    @JsonProperty("OT_ExchSeg")
    public String getOTExchSeg() {
        return oTExchSeg;
    }

    @JsonProperty("OT_ExchSeg")
    public void setOTExchSeg(String oTExchSeg) {
        this.oTExchSeg = oTExchSeg;
    }

    @JsonProperty("sm_desc")
    public String getSmDesc() {
        return smDesc;
    }

    @JsonProperty("sm_desc")
    public void setSmDesc(String smDesc) {
        this.smDesc = smDesc;
    }

    @JsonProperty("ot_bqty")
    public Double getOtBqty() {
        return otBqty;
    }

    @JsonProperty("ot_bqty")
    public void setOtBqty(Double otBqty) {
        this.otBqty = otBqty;
    }

    @JsonProperty("ot_sqty")
    public Double getOtSqty() {
        return otSqty;
    }

    @JsonProperty("ot_sqty")
    public void setOtSqty(Double otSqty) {
        this.otSqty = otSqty;
    }

    @JsonProperty("net")
    public Double getNet() {
        return net;
    }

    @JsonProperty("net")
    public void setNet(Double net) {
        this.net = net;
    }

    @JsonProperty("ot_avgrate")
    public Double getOtAvgrate() {
        return otAvgrate;
    }

    @JsonProperty("ot_avgrate")
    public void setOtAvgrate(Double otAvgrate) {
        this.otAvgrate = otAvgrate;
    }

    @JsonProperty("ot_closeprice")
    public Double getOtCloseprice() {
        return otCloseprice;
    }

    @JsonProperty("ot_closeprice")
    public void setOtCloseprice(Double otCloseprice) {
        this.otCloseprice = otCloseprice;
    }

    @JsonProperty("Closing")
    public Double getClosing() {
        return closing;
    }

    @JsonProperty("Closing")
    public void setClosing(Double closing) {
        this.closing = closing;
    }


    @JsonProperty("ot_dt")
    public String getOtDt() {
        return otDt;
    }

    @JsonProperty("ot_dt")
    public void setOtDt(String otDt) {
        this.otDt = otDt;
    }

    @JsonProperty("Td_order")
    public Integer getTdOrder() {
        return tdOrder;
    }

    @JsonProperty("Td_order")
    public void setTdOrder(Integer tdOrder) {
        this.tdOrder = tdOrder;
    }

}
