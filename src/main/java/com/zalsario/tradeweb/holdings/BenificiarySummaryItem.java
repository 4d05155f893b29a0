package com.zalsario.tradeweb.holdings;

import java.util.ArrayList;

/**
 * One ISIN group of beneficiary holdings, built by HoldingSummaryActivity from the rows that share
 * the ISIN, with their quantity and value totals.
 */
public class BenificiarySummaryItem extends HoldingItem {

    public String dm_scripcd;
    public String dm_isin;
    public String ss_name;
    public String bh_type;
    public ArrayList<BenificiaryHoldingItem> list = new ArrayList<BenificiaryHoldingItem>();
    public double totalQty;
    public double totalValue;

    public String getSs_name() {
        return ss_name;
    }

    public String getBh_type() {
        return bh_type;
    }

    /**
     * Type 1 makes HoldingDetailAdapter bind this with BenificiaryHolder.
     */
    public BenificiarySummaryItem()
    {
        setHoldingItemType(1);
    }
}
