/*
 * Robolectric tests of the deliveries screen in its scrip-wise and date-wise modes, checked
 * against the rows at the end of the Phone's screen text. Spinner changes use setSelection(i,
 * false) followed by settle, so each selection's load runs once before the check. The second test
 * instead calls the listener directly to start loads that overlap.
 */
package com.zalsario.tradeweb.transactions.deliveries;

import android.widget.Spinner;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeliveriesActivityTest {

    private static void assertRows(Phone phone, String rows) {
        String screen = phone.screen();
        // endsWith rather than contains: the rows must be the last lines before the closing
        // "Deliveries" line, so rows left over from an earlier choice would fail the check.
        assertTrue(screen, screen.endsWith(rows + "Deliveries\n"));
    }

    @Test
    public void listsDeliveriesByScripAndByDate() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Deliveries");
        phone.tap("Scripwise");
        // setSelection(i, false): under Robolectric, setSelection(i) also calls the listener at once.
        ((Spinner) phone.current().findViewById(R.id.scrip_spinner)).setSelection(2, false);
        phone.settle();
        assertRows(phone, "[choice] INFOSYS LTD of Select Scrip | HDFC BANK LTD | INFOSYS LTD | TATA CONSULTANCY SERVICES LTD\n"
                + "INFOSYS LTD\nReceived\n11-03-2025\n2025048\n10\n"
                + "INFOSYS LTD\nReceived\n08-04-2025\n2025067\n100\n"
                + "INFOSYS LTD\nDelivered\n13-05-2025\n2025091\n60\n");

        // Date wise: the latest month and day are preselected; changing the day or month reloads.
        phone.tap("Datewise");
        assertRows(phone, "[choice] 2025 of 2025\n[choice] 06 of 03 | 04 | 05 | 06\n[choice] 23 of 05 | 23\n"
                + "TATA CONSULTANCY SERVICES LTD\nDelivered\n23-06-2025\n2025119\n20\n");
        ((Spinner) phone.current().findViewById(R.id.day_spinner)).setSelection(0, false);
        phone.settle();
        // Checking only from the day spinner on leaves the year and month lines out of the
        // comparison.
        assertRows(phone, "[choice] 05 of 05 | 23\nHDFC BANK LTD\nDelivered\n05-06-2025\n2025107\n50\n");
        ((Spinner) phone.current().findViewById(R.id.month_spinner)).setSelection(1, false);
        phone.settle();
        // The day list is rebuilt from month 04's dates: 05 and 23 give way to 08 and 16.
        assertRows(phone, "[choice] 04 of 03 | 04 | 05 | 06\n[choice] 16 of 08 | 16\n"
                + "TATA CONSULTANCY SERVICES LTD\nReceived\n16-04-2025\n2025072\n20\n");
    }

    @Test
    public void onlyTheLatestScripShowsAndNoOrRefusedDatesDoNotCrash() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Deliveries");
        phone.tap("Scripwise");
        // A second scrip picked before the first one's rows came: only the second one's rows show.
        Spinner scrip = (Spinner) phone.current().findViewById(R.id.scrip_spinner);
        scrip.getOnItemSelectedListener().onItemSelected(scrip, null, 2, 2);
        scrip.getOnItemSelectedListener().onItemSelected(scrip, null, 1, 1);
        phone.settle();
        // The expected text begins with the last name in the spinner's option list. This checks
        // that HDFC's two rows follow it and that none of Infosys's rows do.
        assertRows(phone, "TATA CONSULTANCY SERVICES LTD\nHDFC BANK LTD\nReceived\n06-03-2025\n2025045\n50\n"
                + "HDFC BANK LTD\nDelivered\n05-06-2025\n2025107\n50\n");

        // putArray replaces the client's transactions with an empty array, so the dates call finds
        // no dates.
        phone.server.data("A1001").putArray("transactions");
        phone.tap("Datewise");
        // With no dates, the three spinners show null and no options. The check is that the screen
        // still renders.
        assertRows(phone, "[choice] null of\n[choice] null of\n[choice] null of\n");

        // An expired session: the dates call is refused.
        phone.server.fail("TradeMobile/GetTrxDates", 401);
        phone.tap("Datewise");
        assertTrue(phone.newToasts().contains("No data to display"));
    }
}
