package com.zalsario.tradeweb.transactions.trades;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One scrip that has transactions: its name for the spinner and the code sent back as ScripCd.
 */
public class TrxItem {
    @JsonProperty("TD_Security")
    private String tDSecurity;
    @JsonProperty("SS_Cd")
    private String sSCd;

    @JsonProperty("TD_Security")
    public String getTDSecurity() {
        return tDSecurity;
    }

    @JsonProperty("TD_Security")
    public void setTDSecurity(String tDSecurity) {
        this.tDSecurity = tDSecurity;
    }

    @JsonProperty("SS_Cd")
    public String getSSCd() {
        return sSCd;
    }

    @JsonProperty("SS_Cd")
    public void setSSCd(String sSCd) {
        this.sSCd = sSCd;
    }

}
