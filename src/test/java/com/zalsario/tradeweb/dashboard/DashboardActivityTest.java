/*
 * Checks the dashboard reached after login. One test checks that it shows the logged-in client's
 * name and code. The other clicks every dashboard entry in turn and checks which activity class
 * each click starts. Both tests go through Phone.start, launch and logIn, then work on the
 * captured dashboard activity directly.
 */
package com.zalsario.tradeweb.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.bank_details.BankDetailsActivity;
import com.zalsario.tradeweb.bills.BillActivity;
import com.zalsario.tradeweb.change_password.ChangePasswordActivity;
import com.zalsario.tradeweb.collateral.CollateralActivity;
import com.zalsario.tradeweb.fund_payout.FundPayoutActivity;
import com.zalsario.tradeweb.holdings.HoldingSummaryActivity;
import com.zalsario.tradeweb.marginshortfall.MarginShortfallActivity;
import com.zalsario.tradeweb.outstanding.summary.OutstandingSummaryActivity;
import com.zalsario.tradeweb.pnl.CashPnlActivity;
import com.zalsario.tradeweb.pnl.FoPnlActivity;
import com.zalsario.tradeweb.report_request.ReportRequestActivity;
import com.zalsario.tradeweb.share_payout.SharePayoutListingActivity;
import com.zalsario.tradeweb.transactions.deliveries.DeliveriesActivity;
import com.zalsario.tradeweb.transactions.financial.FinancialTransactionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void showsTheLoggedInClientsProfile() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        // The code is typed in lower case, yet the assertions below expect the dashboard to show
        // B2002.
        phone.logIn("b2002", "vikram#456");

        Activity dashboard = phone.current();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("Vikram Shah", ((TextView) dashboard.findViewById(R.id.dashboard_name)).getText().toString());
        assertEquals("B2002", ((TextView) dashboard.findViewById(R.id.dashboard_code)).getText().toString());
    }

    @Test
    public void eachEntryStartsItsScreen() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        Activity dashboard = phone.current();

        // LinkedHashMap keeps insertion order, so the entries are clicked in the same order on
        // every run and a failure names the same entry each time.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.dashboard_holdings, HoldingSummaryActivity.class);
        entries.put(R.id.dashboard_bills, BillActivity.class);
        entries.put(R.id.dashboard_collateral, CollateralActivity.class);
        entries.put(R.id.dashboard_margin_shortfall, MarginShortfallActivity.class);
        entries.put(R.id.dashboard_outstanding, OutstandingSummaryActivity.class);
        entries.put(R.id.dashboard_deliveries, DeliveriesActivity.class);
        entries.put(R.id.dashboard_financial_transactions, FinancialTransactionsActivity.class);
        entries.put(R.id.dashboard_cash_pnl, CashPnlActivity.class);
        entries.put(R.id.dashboard_fo_pnl, FoPnlActivity.class);
        entries.put(R.id.dashboard_fund_payout, FundPayoutActivity.class);
        entries.put(R.id.dashboard_share_payout, SharePayoutListingActivity.class);
        entries.put(R.id.dashboard_report_request, ReportRequestActivity.class);
        entries.put(R.id.dashboard_our_details, BankDetailsActivity.class);
        entries.put(R.id.dashboard_change_password, ChangePasswordActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // Every click goes to the dashboard captured before the loop. Robolectric records
            // started activities instead of showing them, so the dashboard's views stay reachable
            // for the next click.
            dashboard.findViewById(entry.getKey()).performClick();
            // getNextStartedActivity removes the intent from the recorded queue, so each pass
            // reads the one its own click produced. A click that starts nothing gives null, and
            // the next line then fails.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            // Only the target class name is compared, not extras or flags.
            assertEquals(entry.getValue().getName(), started.getComponent().getClassName());
        }
    }
}
