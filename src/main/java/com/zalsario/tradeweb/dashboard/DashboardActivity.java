/*
 * Builds the home screen shown after login. On creation it inflates the dashboard layout and asks
 * the server for the user profile with the saved bearer token. While that call runs, it wires each
 * entry to start its own screen, so the entries work before the name appears. When the reply
 * comes, the first profile row fills the name and code views. A failed or empty reply leaves both
 * views as the layout set them.
 */
package com.zalsario.tradeweb.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen after login: who is logged in, from the user profile, and one entry for each screen.
 */
public class DashboardActivity extends TradeWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Declared final so the anonymous callback below can capture them and write into them when
        // the reply arrives.
        final TextView name = findViewById(R.id.dashboard_name);
        final TextView code = findViewById(R.id.dashboard_code);
        // The token comes from the private "MY_APP" preferences that the login flow writes. If no
        // token is stored, string concatenation turns the null into the word "null" in the header.
        String token = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN", null);
        TradeWebConnector.getApiService().GetUserProfile(token).enqueue(new Callback<GetUserProfile>() {
            @Override
            public void onResponse(Call<GetUserProfile> call, Response<GetUserProfile> response) {
                // Each check guards the next: a missing body, an absent "data" or an empty array
                // each skip the update. Only index 0 is read, so any extra profile rows are
                // ignored.
                if (response.body() != null && response.body().getData() != null && response.body().getData().length > 0) {
                    GetUserProfileData profile = response.body().getData()[0];
                    name.setText(profile.getCmName());
                    code.setText(profile.getCmCd());
                }
            }

            @Override
            public void onFailure(Call<GetUserProfile> call, Throwable t) {
                // Only a log entry is written; the screen stays open and the entries still work.
                Log.e("Dashboard", "User profile failed", t);
            }
        });

        // These bindings do not wait for the profile call, and their order does not matter because
        // each binds a separate view.
        opens(R.id.dashboard_holdings, HoldingSummaryActivity.class);
        opens(R.id.dashboard_bills, BillActivity.class);
        opens(R.id.dashboard_collateral, CollateralActivity.class);
        opens(R.id.dashboard_margin_shortfall, MarginShortfallActivity.class);
        opens(R.id.dashboard_outstanding, OutstandingSummaryActivity.class);
        opens(R.id.dashboard_deliveries, DeliveriesActivity.class);
        opens(R.id.dashboard_financial_transactions, FinancialTransactionsActivity.class);
        opens(R.id.dashboard_cash_pnl, CashPnlActivity.class);
        opens(R.id.dashboard_fo_pnl, FoPnlActivity.class);
        opens(R.id.dashboard_fund_payout, FundPayoutActivity.class);
        opens(R.id.dashboard_share_payout, SharePayoutListingActivity.class);
        opens(R.id.dashboard_report_request, ReportRequestActivity.class);
        opens(R.id.dashboard_our_details, BankDetailsActivity.class);
        opens(R.id.dashboard_change_password, ChangePasswordActivity.class);
    }

    /**
     * Every id passed in must exist in activity_dashboard, otherwise findViewById returns null and
     * the click binding throws during onCreate. Each tap starts a new instance of the captured
     * class on top of the dashboard.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, screen));
            }
        });
    }
}
