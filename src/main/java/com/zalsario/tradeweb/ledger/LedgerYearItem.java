/*
 * Maps a JSON object's cYEar key onto one text field, read and written under exactly that key.
 */
package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LedgerYearItem {
    @JsonProperty("cYEar")
    private String cYEar;

    @JsonProperty("cYEar")
    public String getcYEar() {
        return cYEar;
    }

    @JsonProperty("cYEar")
    public void setcYEar(String cYEar) {
        this.cYEar = cYEar;
    }
}
