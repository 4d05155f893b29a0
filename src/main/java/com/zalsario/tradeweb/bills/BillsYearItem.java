package com.zalsario.tradeweb.bills;

import com.zalsario.tradeweb.ledger.LedgerYearItem;

/**
 * A year that has bills. It is the ledger year item under another name, with the same "cYEar" key.
 */
public class BillsYearItem extends LedgerYearItem {
}
