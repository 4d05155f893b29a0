package com.zalsario.tradeweb.transactions;

/**
 * Segment codes sent as "Seg" to the transaction calls: deliveries, and the four kinds of
 * financial transaction.
 */
public class TransactionSegments {
    public static final String DELIVERIES = "DL";
    public static final String BILLS = "BL";
    public static final String RECEIPTS = "RC";
    public static final String PAYMENTS = "PY";
    public static final String OTHER_DEBIT_CREDIT = "OT";
}
