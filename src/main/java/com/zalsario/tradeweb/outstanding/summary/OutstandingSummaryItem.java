/*
 * Holds one summary row that Jackson reads from JSON. Each private field is reached only through a
 * getter and setter pair whose @JsonProperty names the JSON key. Note that those keys mix case, as
 * in "OT_AsOn" against "Ot_FutOpt".
 */
package com.zalsario.tradeweb.outstanding.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys the class does not map are skipped instead of failing the whole parse, so extra server
 * fields do no harm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutstandingSummaryItem implements Serializable {

    private String oTAsOn;
    private String otFutOpt;
    private String oTExchSeg;
    /**
     * A boxed Integer, so a missing or null "Recs" key leaves it null rather than 0.
     */
    private Integer recs;
    private String ordr;

    @JsonProperty("OT_AsOn")
    public String getOTAsOn() {
        return oTAsOn;
    }

    @JsonProperty("OT_AsOn")
    public void setOTAsOn(String oTAsOn) {
        this.oTAsOn = oTAsOn;
    }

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

    @JsonProperty("Recs")
    public Integer getRecs() {
        return recs;
    }

    @JsonProperty("Recs")
    public void setRecs(Integer recs) {
        this.recs = recs;
    }

    @JsonProperty("ordr")
    public String getOrdr() {
        return ordr;
    }

    @JsonProperty("ordr")
    public void setOrdr(String ordr) {
        this.ordr = ordr;
    }


}
