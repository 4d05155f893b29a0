/*
 * Holds the array of financial transaction items that a server reply carries under the JSON key
 * "data", alongside the fields of the base response.
 */
package com.zalsario.tradeweb.transactions.financial;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

public class FinancialTransactionItemResponse extends BaseAPIResponse {

    private FinancialTransactionItem[] data;

    @JsonProperty("data")
    public FinancialTransactionItem[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(FinancialTransactionItem[] data) {
        this.data = data;
    }
}
