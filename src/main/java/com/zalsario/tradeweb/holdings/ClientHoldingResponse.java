/*
 * Envelope for the demat holdings call, with the records under "data". If that key is missing,
 * data stays null and the callers' array conversion throws into their caught exception.
 */
package com.zalsario.tradeweb.holdings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

import java.util.List;

public class ClientHoldingResponse extends BaseAPIResponse {

    @JsonProperty("data")
    private List<ClientHoldingItem> data = null;

    @JsonProperty("data")
    public List<ClientHoldingItem> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<ClientHoldingItem> data) {
        this.data = data;
    }
}
