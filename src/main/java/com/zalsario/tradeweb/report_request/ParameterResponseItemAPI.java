/*
 * Holds one record of report parameters, each a string that Jackson binds to the key of the same
 * name through its field and both accessors. ReportRequestActivity reads the first record. The
 * STT, ledger, P&L and holding fields decide which reports are listed and how many years each
 * offers, while strSTTCURRYR adjusts the STT year list.
 */
package com.zalsario.tradeweb.report_request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class ParameterResponseItemAPI {
    @JsonProperty("strSTT")
    public String getStrSTT() {
        return strSTT;
    }

    @JsonProperty("strSTT")
    public void setStrSTT(String strSTT) {
        this.strSTT = strSTT;
    }

    /**
     * Read in two ways: a value of N keeps STT Certificate off the list, and otherwise the
     * activity parses the value as a number of years, falling back to 3 when it is not an integer.
     */
    @JsonProperty("strSTT")
    private String strSTT;

    @JsonProperty("stLEDGER")
    public String getStLEDGER() {
        return this.stLEDGER;
    }

    @JsonProperty("stLEDGER")
    public void setStLEDGER(String stLEDGER) {
        this.stLEDGER = stLEDGER;
    }

    @JsonProperty("stLEDGER")
    private String stLEDGER;

    @JsonProperty("strPNL")
    public String getStrPNL() {
        return this.strPNL;
    }

    @JsonProperty("strPNL")
    public void setStrPNL(String strPNL) {
        this.strPNL = strPNL;
    }

    @JsonProperty("strPNL")
    private String strPNL;


    @JsonProperty("strDPHLD")
    public String getStrDPHLD() {
        return this.strDPHLD;
    }

    @JsonProperty("strDPHLD")
    public void setStrDPHLD(String strDPHLD) {
        this.strDPHLD = strDPHLD;
    }

    @JsonProperty("strDPHLD")
    private String strDPHLD;

    @JsonProperty("strBENHLD")
    public String getStrBENHLD() {
        return this.strBENHLD;
    }

    @JsonProperty("strBENHLD")
    public void setStrBENHLD(String strBENHLD) {
        this.strBENHLD = strBENHLD;
    }

    @JsonProperty("strBENHLD")
    private String strBENHLD;

    /**
     * Compared with Y and N when the STT year list is built; any other value leaves that list
     * unadjusted.
     */
    @JsonProperty("strSTTCURRYR")
    public String getStrSTTCURRYR() {
        return this.strSTTCURRYR;
    }

    @JsonProperty("strSTTCURRYR")
    public void setStrSTTCURRYR(String strSTTCURRYR) {
        this.strSTTCURRYR = strSTTCURRYR;
    }

    @JsonProperty("strSTTCURRYR")
    private String strSTTCURRYR;

    @JsonProperty("strFUNDS")
    public String getStrFUNDS() {
        return this.strFUNDS;
    }

    @JsonProperty("strFUNDS")
    public void setStrFUNDS(String strFUNDS) {
        this.strFUNDS = strFUNDS;
    }

    @JsonProperty("strFUNDS")
    private String strFUNDS;

    @JsonProperty("strSHARES")
    public String getStrSHARES() {
        return this.strSHARES;
    }

    @JsonProperty("strSHARES")
    public void setStrSHARES(String strSHARES) {
        this.strSHARES = strSHARES;
    }

    @JsonProperty("strSHARES")
    private String strSHARES;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap();
}
