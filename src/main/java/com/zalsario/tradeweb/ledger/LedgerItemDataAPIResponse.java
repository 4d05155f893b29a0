package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ledger balance row: a heading (exchange or segment) and its closing balance as text with a
 * "Dr" or "Cr" suffix, such as "1200.50 Dr".
 */
public class LedgerItemDataAPIResponse {
    @JsonProperty("Heading")
    private String heading;
    @JsonProperty("Closing")
    private String closing;

    @JsonProperty("Heading")
    public String getHeading() {
        return heading;
    }

    @JsonProperty("Heading")
    public void setHeading(String heading) {
        this.heading = heading;
    }

    @JsonProperty("Closing")
    public String getClosing() {
        return closing;
    }

    @JsonProperty("Closing")
    public void setClosing(String closing) {
        this.closing = closing;
    }
}
