/*
 * Robolectric tests of the report request screen. Each test starts a fresh Phone, logs in, opens
 * the screen from the menu and judges each Submit by its toast. The spinner, select and pick
 * helpers act on the current activity and call settle after every change, so the screen's reaction
 * to a choice lands before the next tap or assertion. Accepted requests are expected to get ids
 * starting at 5001 and rising by one within each test.
 */
package com.zalsario.tradeweb.report_request;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportRequestActivityTest {

    @Test
    public void reportsAndYearsComeFromTheParametersAndARequestGetsANumber() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Report Request");
        String screen = phone.screen();
        // Outside the third test, the indexes passed to select follow this order: 1 is Ledger, 3
        // is Profit & Loss and 4 is DP Holding.
        assertTrue(screen, screen.contains("[choice] STT Certificate of STT Certificate | Ledger | Transaction | Profit & Loss | DP Holding\n"));
        assertEquals(2, spinner(phone, R.id.report_financial_year).getCount());

        select(phone, R.id.report_name, 1);
        // The number of years follows the chosen report: two for the first report, three for
        // Ledger.
        assertEquals(3, spinner(phone, R.id.report_financial_year).getCount());
        phone.tap("Financial Year");
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Request submitted with id 5001"));
        select(phone, R.id.report_name, 4);
        // DP Holding fills a separate as-on spinner. The Financial Year option tapped earlier
        // stays chosen, so this Submit needs no second tap.
        assertEquals(1, spinner(phone, R.id.report_financial_year_as_on).getCount());
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Request submitted with id 5002"));
    }

    @Test
    public void incompleteRequestsAreRefusedOnScreen() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Report Request");
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Please select period or financial year option"));
        phone.tap("Period");
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Please select start date"));

        // Dates are set relative to today, so the future-date check holds on whatever day the test
        // runs.
        LocalDate today = LocalDate.now();
        pick(phone, R.id.report_start_date, today);
        pick(phone, R.id.report_end_date, today.minusDays(1));
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Start date must be lower than end date"));
        // Today to tomorrow passes the order check, so this refusal comes from the end date lying
        // in the future.
        pick(phone, R.id.report_end_date, today.plusDays(1));
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("End date must not be in future"));

        pick(phone, R.id.report_start_date, today.minusDays(30));
        pick(phone, R.id.report_end_date, today.minusDays(1));
        select(phone, R.id.report_name, 3);
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Please select segment"));
        phone.tap("Derivatives");
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Request submitted with id 5001"));
    }

    @Test
    public void reportsAreTakenByNameAndShowTheirChoiceAgain() throws Exception {
        Phone phone = Phone.start();
        ((ObjectNode) phone.server.data("A1001").path("reportParams")).put("strSTT", "N");
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Report Request");
        phone.tap("Financial Year");
        // Here indexes 3 and 2 are expected to hold different reports than in the tests above.
        // Index 3 is accepted without a segment, while index 2 then asks for one.
        select(phone, R.id.report_name, 3);
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Request submitted with id 5001"));
        select(phone, R.id.report_name, 2);
        assertEquals(View.VISIBLE, spinner(phone, R.id.report_financial_year).getVisibility());
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("Please select segment"));
    }

    @Test
    public void submitWithNoYearOrNoReportListedIsRefused() throws Exception {
        Phone phone = Phone.start();
        ((ObjectNode) phone.server.data("A1001").path("reportParams")).put("stLEDGER", "0").put("strDPHLD", "0");
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Report Request");
        select(phone, R.id.report_name, 1);
        phone.tap("Financial Year");
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("No data to display"));
        select(phone, R.id.report_name, 4);
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("No data to display"));

        phone.back();
        // This is set before the screen is opened again, so the parameters call the reopened
        // screen makes fails.
        phone.server.fail("TradeMobile/GetReportParm", 0);
        phone.tap("Report Request");
        phone.tap("Submit");
        assertTrue(phone.newToasts().contains("No data to display"));
    }

    private static Spinner spinner(Phone phone, int id) {
        return phone.current().findViewById(id);
    }

    private static void select(Phone phone, int id, int position) {
        spinner(phone, id).setSelection(position);
        phone.settle();
    }

    private static void pick(Phone phone, int field, LocalDate day) {
        phone.current().findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 and LocalDate months from 1, so 23 June 2025 becomes
        // updateDate(2025, 5, 23).
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }
}
