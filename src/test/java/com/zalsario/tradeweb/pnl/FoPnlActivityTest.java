/*
 * Tests F&O P&L for A1001 over June 2025. openForJune logs in, opens the screen and sets both
 * dates through CashPnlActivityTest.pick before each test. assertRows requires the screen to end
 * with the total, the series rows, the charge rows and the screen title. The tests cover the
 * listing with a series detail, the close-all and option-method controls along with a second
 * exchange, and a double tap followed by a failed call.
 */
package com.zalsario.tradeweb.pnl;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.zalsario.tradeweb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FoPnlActivityTest {
    private Phone phone;

    @Before
    public void openForJune() throws Exception {
        phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("F&O P&L");
        CashPnlActivityTest.pick(phone, R.id.report_start_date, 2025, 6, 1);
        CashPnlActivityTest.pick(phone, R.id.report_end_date, 2025, 6, 30);
    }

    private void assertRows(String rows) {
        String screen = phone.screen();
        // endsWith pins the rows to the end of the screen, so any extra row after them fails the
        // check.
        assertTrue(screen, screen.endsWith("[Generate]\n" + rows + "F&O P&L\n"));
    }

    @Test
    public void listsSeriesThenChargesAndOpensASeries() throws Exception {
        phone.tap("Generate");
        // 12375.00 + 371.25 − 350.0 − 125.75 = 12270.5.
        assertRows("12270.5\nNIFTY 26-Jun-2025 FUT\nOutstanding: 0\nMTM/Premium: 12375.00\n"
                + "NIFTY 26-Jun-2025 24000 CE\nOutstanding: 75\nMTM/Premium: 371.25\nBrokerage\n-350.0\nSTT\n-125.75\n");
        phone.tap("NIFTY 26-Jun-2025 24000 CE");
        String detail = phone.screen();
        // The detail for the call with 75 outstanding ends with its 371.25 MTM and then its name.
        assertTrue(detail, detail.endsWith("(PlFODetailActivity)\n150\n18052.50\n75\n11261.25\n371.25\nNIFTY 26-Jun-2025 24000 CE\n"));
    }

    @Test
    public void sendsTheExchangeOptionMethodAndCloseAll() throws Exception {
        phone.tap("Close all positions");
        ((Spinner) phone.current().findViewById(R.id.option_pl)).setSelection(3, false);
        // After Close all positions and index 3 of option_pl: 9016.50 + 12375.00 − 6791.25 − 350.0
        // − 125.75 = 14124.5.
        phone.tap("Generate");
        // The brought-forward put comes in; the open call is no longer valued.
        assertRows("14124.5\nBANKNIFTY 26-Jun-2025 52000 PE\nOutstanding: -30\nMTM/Premium: 9016.50\n"
                + "NIFTY 26-Jun-2025 FUT\nOutstanding: 0\nMTM/Premium: 12375.00\n"
                + "NIFTY 26-Jun-2025 24000 CE\nOutstanding: 75\nMTM/Premium: -6791.25\nBrokerage\n-350.0\nSTT\n-125.75\n");
        ((Spinner) phone.current().findViewById(R.id.exchange_spinner)).setSelection(1, false);
        // With index 1 of exchange_spinner, the one series gives 5050.00 − 60.0 = 4990.
        phone.tap("Generate");
        assertRows("4990\nCRUDEOIL 19-Jun-2025 FUT\nOutstanding: 0\nMTM/Premium: 5050.00\nBrokerage\n-60.0\n");
    }

    @Test
    public void aSecondTapCountsOnceAndAFailedCallSaysSo() throws Exception {
        Button generate = (Button) phone.current().findViewById(R.id.generate_button);
        generate.performClick();
        generate.performClick();
        phone.settle();
        // Two clicks before settle still give 12270.5, the single-tap result.
        assertRows("12270.5\nNIFTY 26-Jun-2025 FUT\nOutstanding: 0\nMTM/Premium: 12375.00\n"
                + "NIFTY 26-Jun-2025 24000 CE\nOutstanding: 75\nMTM/Premium: 371.25\nBrokerage\n-350.0\nSTT\n-125.75\n");

        phone.server.fail("TradeMobile/GetInvestorPLFO", 0);
        phone.tap("Generate");
        assertTrue(phone.newToasts().contains("Unable to reach the server, please try again"));
        // The progress bar is hidden again after the failed call.
        assertEquals(View.GONE, phone.current().findViewById(R.id.progress_bar).getVisibility());
    }
}
