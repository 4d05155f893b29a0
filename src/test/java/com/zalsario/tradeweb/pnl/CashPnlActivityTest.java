/*
 * Tests cash P&L for A1001. pick sets a date through the real picker dialog and is also used by
 * FoPnlActivityTest. The first test generates April to June, checks the total, each scrip row and
 * the charge rows, then opens a scrip's trades. The second test covers a double tap on Generate, a
 * scrip with no market rate, and failed calls made through generateThenDrop, which times a failure
 * against the server's traffic.
 */
package com.zalsario.tradeweb.pnl;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tradewebstub.Phone;

import static org.junit.Assert.assertTrue;

/**
 * h1200dp gives a tall screen so more rows are laid out for phone.screen().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CashPnlActivityTest {

    /** Picks a date in the date field's dialog, as a user would. */
    static void pick(Phone phone, int field, int year, int month, int day) {
        phone.current().findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so callers pass 1 to 12 and one is subtracted. June
        // is passed as 6 and set as 5.
        dialog.updateDate(year, month - 1, day);
        // Pressing the positive button applies the date as a user's OK would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }

    @Test
    public void listsScripsThenChargesForTheRangeAndOpensAScrip() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Cash P&L");
        pick(phone, R.id.report_start_date, 2025, 4, 1);
        pick(phone, R.id.report_end_date, 2025, 6, 30);
        phone.tap("Generate");
        // Infosys bought 100 for 140000.00 and sold 60 for 91230.00. The other 40 at the 1490.00
        // market price are 59600.00, so 91230 + 59600 − 140000 = 10830.00. With the charges,
        // 14585.00 − 626.97 = 13958.03.
        String screen = phone.screen();
        // Scrips 10830 + 3005 + 750, charges -395.74 - 231.23.
        assertTrue(screen, screen.contains("[Generate]\n13958.03\nINFOSYS LTD\n10830.00\nScripCode:500209\n"
                + "Mkt Price: 1490.00\nBought: 100.0\nAmt: 140000.00\nSold: 60.0\nAmt: 91230.00\n"));
        assertTrue(screen, screen.contains("\nTATA CONSULTANCY SERVICES LTD\n3005.00\n"));
        // HDFC's row, with nothing bought, ends the scrip list, and the two charge rows follow it.
        assertTrue(screen, screen.endsWith("\nHDFC BANK LTD\n750.00\nScripCode:500180\nMkt Price: 1935.00\nBought: 0.0\n"
                + "Amt: 0.00\nSold: 50.0\nAmt: 97500.00\nBrokerage\n-395.74\nSTT\n-231.23\nCash P&L\n"));

        // The detail keeps the range: the scrip's March trade is left out.
        phone.tap("INFOSYS LTD");
        // Only the April and May trades appear, each with date, number, side, quantity and price.
        assertTrue(phone.screen().endsWith("(PlDetailActivity)\n07-04-2025\n2025067\nB\n100.0\n1400.00\n"
                + "12-05-2025\n2025091\nS\n60.0\n1520.50\nINFOSYS LTD\n"));
    }

    /** Taps Generate, and drops the connection once the server has answered the scrip call. */
    private static void generateThenDrop(Phone phone) throws InterruptedException {
        // One 10-second deadline bounds all three waits, so the helper stops even if the server's
        // traffic never changes as expected.
        long end = System.currentTimeMillis() + 10000;
        // First, wait until quietFor(1000) reports a second of quiet, so earlier calls are over
        // before Generate is clicked.
        while (!phone.server.quietFor(1000) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        phone.current().findViewById(R.id.generate_button).performClick();
        // Then wait for that quiet to end, meaning Generate's first request has reached the
        // server.
        while (phone.server.quietFor(1000) && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        // Then wait for 100 ms of quiet after it before the scrip call is made to fail.
        while (!phone.server.quietFor(100) && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        phone.server.fail("TradeMobile/GetInvestorPLCash", 0);
        phone.settle();
    }

    @Test
    public void aSecondTapAMissingRateOrAFailedCallKeepRowsAndTotalRight() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Cash P&L");
        pick(phone, R.id.report_start_date, 2025, 4, 1);
        pick(phone, R.id.report_end_date, 2025, 6, 30);
        // Generate tapped again before the first replies came: the rows and the total count once.
        Button generate = (Button) phone.current().findViewById(R.id.generate_button);
        // Both clicks happen before settle, so two generate requests are pending at once.
        generate.performClick();
        generate.performClick();
        phone.settle();
        String screen = phone.screen();
        // The total is 13958.03, the same as a single tap gives, so it is not doubled.
        assertTrue(screen, screen.contains("[Generate]\n13958.03\nINFOSYS LTD\n"));

        // In March HDFC, now with no market rate, comes first: its row opens its own trades.
        for (JsonNode trade : phone.server.data("A1001").path("cashTrades")) {
            if (trade.path("ScripCode").asText().equals("500180")) {
                ((ObjectNode) trade).remove("MarketRate");
            }
        }
        pick(phone, R.id.report_start_date, 2025, 3, 1);
        pick(phone, R.id.report_end_date, 2025, 3, 31);
        phone.tap("Generate");
        phone.tap("HDFC BANK LTD");
        screen = phone.screen();
        // The detail lists just the March trade, 50 bought at 1700.00.
        assertTrue(screen, screen.endsWith("(PlDetailActivity)\n05-03-2025\n2025045\nB\n50.0\n1700.00\nHDFC BANK LTD\n"));
        phone.back();

        // The charges call fails after the scrip rows came, then the scrip call fails.
        generateThenDrop(phone);
        screen = phone.screen();
        // After the drop the HDFC row stays, the total reads 0.0, and the screen ends with the
        // connection toast.
        assertTrue(screen, screen.contains("[Generate]\n0.0\nHDFC BANK LTD\n")
                && screen.endsWith("-- toast: Unable to reach the server, please try again\n"));
        phone.tap("Generate");
        // With the scrip call failing as well, a fresh Generate gives the same toast.
        assertTrue(phone.newToasts().contains("Unable to reach the server, please try again"));
    }
}
