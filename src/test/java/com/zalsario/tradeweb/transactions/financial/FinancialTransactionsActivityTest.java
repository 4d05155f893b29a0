/*
 * Robolectric tests of the financial transactions screen. A segment radio button loads that
 * segment's dates into year, month and day spinners, and the chosen day's rows are listed. The
 * second test starts loads that overlap and expects only the latest one's results, then makes the
 * dates and trades calls fail.
 */
package com.zalsario.tradeweb.transactions.financial;

import android.widget.RadioGroup;
import android.widget.Spinner;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FinancialTransactionsActivityTest {

    private static void assertRows(Phone phone, String rows) {
        String screen = phone.screen();
        // Unlike the deliveries test, this uses contains, so the given spinner lines and rows need
        // only appear together just before the title.
        assertTrue(screen, screen.contains(rows + "Financial Transactions\n"));
    }

    @Test
    public void eachSegmentListsTheChosenDaysRows() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Financial Transactions");
        phone.tap("Bills");
        // Bills open on the latest day, 29, of their only month, 05.
        assertRows(phone, "[choice] 05 of 05\n[choice] 29 of 05 | 29\nNSE CM bill 2025098\n29-05-2025\n57242.7\n");
        ((Spinner) phone.current().findViewById(R.id.day_spinner)).setSelection(0, false);
        phone.settle();
        assertRows(phone, "[choice] 05 of 05 | 29\nNSE CM bill 2025084\n05-05-2025\n56456.4\n");
        phone.tap("Receipts");
        // Each segment has its own dates: Receipts open on month 06 of 04 and 06, and on its only
        // day.
        assertRows(phone, "[choice] 06 of 04 | 06\n[choice] 06 of 06\nNEFT received\n06-06-2025\n80000.0\n");
        phone.tap("Payments");
        assertRows(phone, "[choice] 27 of 27\nPayout to HDFC a/c 50100200300\n27-06-2025\n20000.0\n");
        phone.tap("Others");
        assertRows(phone, "[choice] 06 of 03 | 06\n[choice] 30 of 30\nDP charges Q1\n30-06-2025\n250.0\n");
    }

    @Test
    public void onlyTheLatestChoiceShowsAndRefusedCallsDoNotCrash() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Financial Transactions");
        // A segment, then another before the first one's dates came: only the second one's show.
        RadioGroup segments = (RadioGroup) phone.current().findViewById(R.id.segment_group);
        segments.check(R.id.receipts);
        segments.check(R.id.bills);
        phone.settle();
        assertRows(phone, "[choice] 2025 of 2025\n[choice] 05 of 05\n[choice] 29 of 05 | 29\n"
                + "NSE CM bill 2025098\n29-05-2025\n57242.7\n");
        // Day 05 loads, and day 29 is picked again before its rows came: only day 29's row shows.
        Spinner day = (Spinner) phone.current().findViewById(R.id.day_spinner);
        day.setSelection(0, false);
        // setSelection(i, false) fires the listener only once the phone settles. This direct call
        // therefore starts day 05's load before the selection goes back to 29.
        day.getOnItemSelectedListener().onItemSelected(day, null, 0, 0);
        day.setSelection(1, false);
        phone.settle();
        assertRows(phone, "[choice] 29 of 05 | 29\nNSE CM bill 2025098\n29-05-2025\n57242.7\n");

        phone.server.fail("TradeMobile/GetTradesForDate", 500);
        day.setSelection(0, false);
        phone.settle();
        // A failing trades call gives a toast instead of a crash.
        assertTrue(phone.newToasts().contains("No data to display"));
        phone.server.fail("TradeMobile/GetTrxDates", 401);
        phone.tap("Payments");
        assertTrue(phone.newToasts().contains("No data to display"));
    }
}
