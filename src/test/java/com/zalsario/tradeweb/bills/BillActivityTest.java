/*
 * Robolectric tests of the bills screen, driven through the Phone harness against a stub server
 * whose data is dated relative to the server's today. Each test logs in as a stub client and taps
 * Bills. Tapping a segment fills the year spinner below a "Select Date" placeholder, choosing a
 * year lists that year's bills, and tapping a bill opens its details. The tests also cover error
 * replies, choices made before earlier replies arrive, and a screen rebuilt from saved state.
 */
package com.zalsario.tradeweb.bills;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    /** The Bills screen of the given client, from the app's start. */
    private static Phone bills(String client, String password) throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn(client, password);
        phone.tap("Bills");
        return phone;
    }

    /** The financial year ("2025-26") of the day the given number of days before the server's today. */
    private static String yearOf(Phone phone, int daysAgo) {
        LocalDate day = phone.server.today().minusDays(daysAgo);
        // The % 100 and two-digit format keep the second part at two digits, so a start of 2099
        // gives "2099-00".
        int start = day.getMonthValue() >= 4 ? day.getYear() : day.getYear() - 1;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    private static Spinner years(Phone phone) {
        return phone.current().findViewById(R.id.year_spinner);
    }

    private static String closingBalance(Phone phone) {
        return ((TextView) phone.current().findViewById(R.id.closing_balance)).getText().toString();
    }

    /** The screen as the phone builds it again from the given one's saved state, such as on rotation. */
    private static BillActivity recreate(Phone phone, BillActivity activity) {
        // The old instance writes its state, and Robolectric builds a fresh activity from that
        // bundle. The new instance is not phone.current(), so callers use its own views.
        Bundle state = new Bundle();
        activity.onSaveInstanceState(state);
        BillActivity again = Robolectric.buildActivity(BillActivity.class).setup(state).get();
        // Lets the requests that the rebuilt screen fired during setup complete before the test
        // goes on.
        phone.settle();
        return again;
    }

    @Test
    public void listsASegmentsYearsAndBillsAndOpensACashBillBySettlement() throws Exception {
        Phone phone = bills("A1001", "asha@123");
        phone.tap("Equities");
        Spinner years = years(phone);
        // Position 0 is the placeholder, and the years run newest first: a bill 12 days old gives
        // the first year and one 400 days old the last.
        assertEquals("Select Date", years.getItemAtPosition(0));
        assertEquals(yearOf(phone, 12), years.getItemAtPosition(1));
        assertEquals(yearOf(phone, 400), years.getItemAtPosition(years.getCount() - 1));

        years.setSelection(1);
        phone.settle();
        String screen = phone.screen();
        // A row reads as settlement, date in dd/MM/yyyy and amount. The 2024150 bill belongs to
        // another year, so it must be absent.
        assertTrue(screen.contains("2025241\n" + phone.server.today().minusDays(12).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "\n-29563.0\n"));
        assertFalse(screen.contains("2024150"));

        phone.tap("2025241");
        assertEquals("-29563.0", closingBalance(phone));
        // The detail lines come in pairs: particulars, then quantity at rate where present, then
        // the amount. The balance sits in its own view, so no "Closing Balance" text appears as a
        // row.
        assertTrue(phone.screen().contains("RELIANCE Buy\n10.0 @ 2950.4\n-29504.0\nBrokerage\n-29.5\nSTT\n-29.5\n"));
        assertNull(phone.find("Closing Balance"));
    }

    @Test
    public void findsOtherSegmentsBillsByDateAndClearsThemOnAnotherSegment() throws Exception {
        Phone phone = bills("B2002", "vikram#456");
        phone.tap("Currencies");
        years(phone).setSelection(1);
        phone.settle();
        // In this segment the row tapped is titled by exchange, not by a settlement number.
        phone.tap("NSE Currency");
        assertEquals("120.0", closingBalance(phone));
        assertTrue(phone.screen().contains("USDINR FUT MTM\n1000.0 @ 83.35\n140.0\nBrokerage\n-20.0\n"));

        phone.back();
        phone.tap("Derivatives");
        // This client has no Derivatives years, so only the placeholder remains, and the previous
        // segment's rows must be gone.
        assertEquals(1, years(phone).getCount());
        assertNull(phone.find("NSE Currency"));
    }

    @Test
    public void showsOnlyTheBillsOfTheLastChoice() throws Exception {
        Phone phone = bills("A1001", "asha@123");
        phone.tap("Equities");
        // Each choice comes before the previous one's bills arrive.
        Spinner years = years(phone);
        // Calling the listener directly makes both choices before any reply has landed. Only the
        // later choice's rows may remain once settle lets both replies through.
        years.getOnItemSelectedListener().onItemSelected(years, null, years.getCount() - 1, 0);
        years.getOnItemSelectedListener().onItemSelected(years, null, 1, 0);
        phone.settle();
        String screen = phone.screen();
        assertTrue(screen.contains("2025241"));
        assertFalse(screen.contains("2024150"));

        // The reply to this choice is still pending when the segment changes, so it must not draw
        // its rows on Commodities.
        years.getOnItemSelectedListener().onItemSelected(years, null, 1, 0);
        phone.tap("Commodities");
        assertNull(phone.find("2025241"));
    }

    @Test
    public void anErrorReplyToTheBillsOrYearsShowsNoData() throws Exception {
        Phone phone = bills("A1001", "asha@123");
        phone.tap("Equities");
        phone.server.fail("TradeMobile/GetBillsN", 500);
        years(phone).setSelection(1);
        phone.settle();
        // Contains is used here because this step may raise more than one toast.
        assertTrue(phone.newToasts().contains("No data to display"));

        phone.server.fail("TradeMobile/GetBillsYear", 401);
        phone.tap("Derivatives");
        // newToasts returns only toasts raised since the last read, so the equality check means
        // exactly one toast appeared.
        assertEquals(List.of("No data to display"), phone.newToasts());

        // A status of 0 is followed by the unreachable-server toast rather than the no-data one.
        phone.server.fail("TradeMobile/GetBillsYear", 0);
        phone.tap("Currencies");
        assertEquals(List.of("Unable to reach the server, please try again"), phone.newToasts());
    }

    @Test
    public void aScreenRecreatedBeforeASegmentOrYearIsChosenStillLoadsASegment() throws Exception {
        Phone phone = bills("A1001", "asha@123");
        // The screen is rebuilt before any segment is chosen, and a click on the new instance's
        // Equities button must still load its years.
        BillActivity activity = recreate(phone, (BillActivity) phone.current());
        activity.findViewById(R.id.equities).performClick();
        phone.settle();
        assertTrue(((Spinner) activity.findViewById(R.id.year_spinner)).getCount() > 1);

        // The screen is rebuilt again after Equities has filled the spinner. Commodities, which
        // has no years for this client, must drop the spinner back to the placeholder alone.
        activity = recreate(phone, activity);
        activity.findViewById(R.id.commodities).performClick();
        phone.settle();
        assertEquals(1, ((Spinner) activity.findViewById(R.id.year_spinner)).getCount());
    }
}
