/*
 * Holds a user profile as a flat set of 24 text properties read from and written to JSON. Every
 * property is a String bound to its key on the field and on both accessors. Values are therefore
 * kept as received, with no parsing or checks here. Null properties are left out when the object
 * is written back out.
 */
package com.zalsario.tradeweb.dashboard;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops null properties on output, and the order list fixes the sequence of the 24 keys.
 * A new property must be added to the list to get a set position; otherwise Jackson places it
 * after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "CompanyName",
    "cm_cd",
    "cm_name",
    "cm_add1",
    "cm_add2",
    "cm_add3",
    "cm_add4",
    "cm_pincode",
    "cm_state",
    "cm_pcountry",
    "cm_tele1",
    "cm_tele2",
    "cm_mobile",
    "cm_email",
    "cm_panno",
    "DPID",
    "DpName",
    "DPActNo",
    "BankMICR",
    "BankIFSC",
    "BankName",
    "BankActType",
    "BankActNo",
    "cm_dob"
})
public class GetUserProfileData {

    // Keys are matched with exact case by default, so mixed styles such as "CompanyName", "cm_cd"
    // and "DPID" must match the reply exactly.
    @JsonProperty("CompanyName")
    private String companyName;
    @JsonProperty("cm_cd")
    private String cmCd;
    @JsonProperty("cm_name")
    private String cmName;
    @JsonProperty("cm_add1")
    private String cmAdd1;
    @JsonProperty("cm_add2")
    private String cmAdd2;
    @JsonProperty("cm_add3")
    private String cmAdd3;
    @JsonProperty("cm_add4")
    private String cmAdd4;
    // Stored as text, so a value with leading zeros keeps them.
    @JsonProperty("cm_pincode")
    private String cmPincode;
    @JsonProperty("cm_state")
    private String cmState;
    @JsonProperty("cm_pcountry")
    private String cmPcountry;
    @JsonProperty("cm_tele1")
    private String cmTele1;
    @JsonProperty("cm_tele2")
    private String cmTele2;
    @JsonProperty("cm_mobile")
    private String cmMobile;
    @JsonProperty("cm_email")
    private String cmEmail;
    @JsonProperty("cm_panno")
    private String cmPanno;
    // The Java name differs from the key in case and form; the annotation, not the name, decides
    // the key.
    @JsonProperty("DPID")
    private String dpid;
    @JsonProperty("DpName")
    private String dpName;
    @JsonProperty("DPActNo")
    private String dPActNo;
    @JsonProperty("BankMICR")
    private String bankMICR;
    @JsonProperty("BankIFSC")
    private String bankIFSC;
    @JsonProperty("BankName")
    private String bankName;
    @JsonProperty("BankActType")
    private String bankActType;
    @JsonProperty("BankActNo")
    private String bankActNo;
    // Kept as the text received, with no date format parsed or checked here.
    @JsonProperty("cm_dob")
    private String cmDob;
    // @JsonIgnore excludes this map from both reading and writing.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Each accessor repeats its field's key. When renaming a key, change the field and both
    // accessors together so they keep naming one property.
    @JsonProperty("CompanyName")
    public String getCompanyName() {
        return companyName;
    }

    @JsonProperty("CompanyName")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @JsonProperty("cm_cd")
    public String getCmCd() {
        return cmCd;
    }

    @JsonProperty("cm_cd")
    public void setCmCd(String cmCd) {
        this.cmCd = cmCd;
    }

    @JsonProperty("cm_name")
    public String getCmName() {
        return cmName;
    }

    @JsonProperty("cm_name")
    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    @JsonProperty("cm_add1")
    public String getCmAdd1() {
        return cmAdd1;
    }

    @JsonProperty("cm_add1")
    public void setCmAdd1(String cmAdd1) {
        this.cmAdd1 = cmAdd1;
    }

    @JsonProperty("cm_add2")
    public String getCmAdd2() {
        return cmAdd2;
    }

    @JsonProperty("cm_add2")
    public void setCmAdd2(String cmAdd2) {
        this.cmAdd2 = cmAdd2;
    }

    @JsonProperty("cm_add3")
    public String getCmAdd3() {
        return cmAdd3;
    }

    @JsonProperty("cm_add3")
    public void setCmAdd3(String cmAdd3) {
        this.cmAdd3 = cmAdd3;
    }

    @JsonProperty("cm_add4")
    public String getCmAdd4() {
        return cmAdd4;
    }

    @JsonProperty("cm_add4")
    public void setCmAdd4(String cmAdd4) {
        this.cmAdd4 = cmAdd4;
    }

    // Returns whatever text the reply held, or null when the key was absent, which also omits the
    // key on output.
    @JsonProperty("cm_pincode")
    public String getCmPincode() {
        return cmPincode;
    }

    @JsonProperty("cm_pincode")
    public void setCmPincode(String cmPincode) {
        this.cmPincode = cmPincode;
    }

    @JsonProperty("cm_state")
    public String getCmState() {
        return cmState;
    }

    @JsonProperty("cm_state")
    public void setCmState(String cmState) {
        this.cmState = cmState;
    }

    @JsonProperty("cm_pcountry")
    public String getCmPcountry() {
        return cmPcountry;
    }

    @JsonProperty("cm_pcountry")
    public void setCmPcountry(String cmPcountry) {
        this.cmPcountry = cmPcountry;
    }

    @JsonProperty("cm_tele1")
    public String getCmTele1() {
        return cmTele1;
    }

    @JsonProperty("cm_tele1")
    public void setCmTele1(String cmTele1) {
        this.cmTele1 = cmTele1;
    }

    @JsonProperty("cm_tele2")
    public String getCmTele2() {
        return cmTele2;
    }

    @JsonProperty("cm_tele2")
    public void setCmTele2(String cmTele2) {
        this.cmTele2 = cmTele2;
    }

    @JsonProperty("cm_mobile")
    public String getCmMobile() {
        return cmMobile;
    }

    @JsonProperty("cm_mobile")
    public void setCmMobile(String cmMobile) {
        this.cmMobile = cmMobile;
    }

    @JsonProperty("cm_email")
    public String getCmEmail() {
        return cmEmail;
    }

    @JsonProperty("cm_email")
    public void setCmEmail(String cmEmail) {
        this.cmEmail = cmEmail;
    }

    @JsonProperty("cm_panno")
    public String getCmPanno() {
        return cmPanno;
    }

    @JsonProperty("cm_panno")
    public void setCmPanno(String cmPanno) {
        this.cmPanno = cmPanno;
    }

    @JsonProperty("DPID")
    public String getDpid() {
        return dpid;
    }

    @JsonProperty("DPID")
    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    @JsonProperty("DpName")
    public String getDpName() {
        return dpName;
    }

    @JsonProperty("DpName")
    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    // The getter is getDPActNo while the field is dPActNo. Both carry "DPActNo", and that is what
    // keeps them one property.
    @JsonProperty("DPActNo")
    public String getDPActNo() {
        return dPActNo;
    }

    @JsonProperty("DPActNo")
    public void setDPActNo(String dPActNo) {
        this.dPActNo = dPActNo;
    }

    // Bank values are plain text like the rest, so any leading zeros or letters are kept as
    // received.
    @JsonProperty("BankMICR")
    public String getBankMICR() {
        return bankMICR;
    }

    @JsonProperty("BankMICR")
    public void setBankMICR(String bankMICR) {
        this.bankMICR = bankMICR;
    }

    @JsonProperty("BankIFSC")
    public String getBankIFSC() {
        return bankIFSC;
    }

    @JsonProperty("BankIFSC")
    public void setBankIFSC(String bankIFSC) {
        this.bankIFSC = bankIFSC;
    }

    @JsonProperty("BankName")
    public String getBankName() {
        return bankName;
    }

    @JsonProperty("BankName")
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @JsonProperty("BankActType")
    public String getBankActType() {
        return bankActType;
    }

    // Setters only assign; a null argument clears the value and removes the key from serialized
    // output.
    @JsonProperty("BankActType")
    public void setBankActType(String bankActType) {
        this.bankActType = bankActType;
    }

    @JsonProperty("BankActNo")
    public String getBankActNo() {
        return bankActNo;
    }

    @JsonProperty("BankActNo")
    public void setBankActNo(String bankActNo) {
        this.bankActNo = bankActNo;
    }

    @JsonProperty("cm_dob")
    public String getCmDob() {
        return cmDob;
    }

    // Jackson prefers an annotated setter over the field when reading, so this runs whenever
    // "cm_dob" is present in the reply.
    @JsonProperty("cm_dob")
    public void setCmDob(String cmDob) {
        this.cmDob = cmDob;
    }

}
