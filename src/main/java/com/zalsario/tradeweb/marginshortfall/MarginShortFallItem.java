/*
 * Holds one row of the margin shortfall reply, which Jackson fills from JSON keys such as
 * "fm_spanmargin" and "ShortFall" into nine fields: eight boxed numbers and one text value. Each
 * field's annotation is repeated on its getter and setter, so Jackson binds all three to the same
 * JSON name when it reads or writes. The numbers are boxed Double, so a key that is missing or
 * sent as null stays null rather than becoming 0. The list card reads only the segment, margin,
 * collected and shortfall values; the other five are carried along but not displayed.
 */
package com.zalsario.tradeweb.marginshortfall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MarginShortFallItem {

    @JsonProperty("fm_exposurevalue")
    private Double fmExposurevalue;
    @JsonProperty("fm_buypremmargin")
    private Double fmBuypremmargin;
    /**
     * Unlike the lower-case fm_ keys, this JSON key is capitalised as "ShortFall", so a rename of
     * the field must keep that exact spelling in the annotations.
     */
    @JsonProperty("ShortFall")
    private Double shortFall;
    @JsonProperty("fm_additionalmargin")
    private Double fmAdditionalmargin;
    @JsonProperty("fm_collected")
    private Double fmCollected;
    /**
     * This is the only text field. The adapter passes it to setText as it is, and a null segment
     * leaves the card's first label empty.
     */
    @JsonProperty("ExchSeg")
    private String exchSeg;
    @JsonProperty("margin")
    private Double margin;
    @JsonProperty("fm_spanmargin")
    private Double fmSpanmargin;
    @JsonProperty("fm_initialmargin")
    private Double fmInitialmargin;

    @JsonProperty("ExchSeg")
    public String getExchSeg() {
        return exchSeg;
    }

    @JsonProperty("ExchSeg")
    public void setExchSeg(String exchSeg) {
        this.exchSeg = exchSeg;
    }

    @JsonProperty("fm_spanmargin")
    public Double getFmSpanmargin() {
        return fmSpanmargin;
    }

    @JsonProperty("fm_spanmargin")
    public void setFmSpanmargin(Double fmSpanmargin) {
        this.fmSpanmargin = fmSpanmargin;
    }

    @JsonProperty("fm_exposurevalue")
    public Double getFmExposurevalue() {
        return fmExposurevalue;
    }

    @JsonProperty("fm_exposurevalue")
    public void setFmExposurevalue(Double fmExposurevalue) {
        this.fmExposurevalue = fmExposurevalue;
    }

    @JsonProperty("fm_buypremmargin")
    public Double getFmBuypremmargin() {
        return fmBuypremmargin;
    }

    @JsonProperty("fm_buypremmargin")
    public void setFmBuypremmargin(Double fmBuypremmargin) {
        this.fmBuypremmargin = fmBuypremmargin;
    }

    @JsonProperty("fm_initialmargin")
    public Double getFmInitialmargin() {
        return fmInitialmargin;
    }

    @JsonProperty("fm_initialmargin")
    public void setFmInitialmargin(Double fmInitialmargin) {
        this.fmInitialmargin = fmInitialmargin;
    }

    @JsonProperty("fm_additionalmargin")
    public Double getFmAdditionalmargin() {
        return fmAdditionalmargin;
    }

    @JsonProperty("fm_additionalmargin")
    public void setFmAdditionalmargin(Double fmAdditionalmargin) {
        this.fmAdditionalmargin = fmAdditionalmargin;
    }

    @JsonProperty("fm_collected")
    public Double getFmCollected() {
        return fmCollected;
    }

    @JsonProperty("fm_collected")
    public void setFmCollected(Double fmCollected) {
        this.fmCollected = fmCollected;
    }

    @JsonProperty("margin")
    public Double getMargin() {
        return margin;
    }

    @JsonProperty("margin")
    public void setMargin(Double margin) {
        this.margin = margin;
    }

    @JsonProperty("ShortFall")
    public Double getShortFall() {
        return shortFall;
    }

    @JsonProperty("ShortFall")
    public void setShortFall(Double shortFall) {
        this.shortFall = shortFall;
    }

}
