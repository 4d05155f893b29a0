/*
 * Tests the fund payout request screen for two clients. A1001 sees the segment balances and their
 * sum, over-limit and unparseable amounts are refused, a confirmed request is kept on the server
 * until the user cancels it, and a failed submit shows the connection toast. B2002, whose ledger
 * is in debit, is turned back to the dashboard.
 */
package com.zalsario.tradeweb.fund_payout;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FundPayoutActivityTest {

    @Test
    public void requestIsKeptUntilCancelled() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Fund Payout");
        String screen = phone.screen();
        // 20749.50 Cr − 1200.00 Dr + 5000.00 Cr = 24549.50, the figure shown twice at the top. The
        // screen text is passed as the assertion message so that a failure prints it.
        assertTrue(screen, screen.startsWith("== Fund Payout Request (FundPayoutActivity)\n24549.5 Cr\n24549.5 Cr\n")
                && screen.contains("NSE Cash\n20749.50 Cr\nBSE Cash\n1200.00 Dr\nNSE F&O\n5000.00 Cr\n"));
        assertTrue(screen, !screen.contains("Total"));

        // 0.01 over the 24549.5 available is refused with the toast below.
        phone.type(R.id.fund_payout_amount, "24549.51");
        phone.tap("Request Payout");
        assertTrue(phone.newToasts().contains("Requested value is greater than available value of 24549.5"));

        // An empty amount is not refused: the confirm dialog's OK submits it, and the app returns
        // to the dashboard.
        phone.type(R.id.fund_payout_amount, "");
        phone.tap("Request Payout");
        phone.tap("OK");
        assertTrue(phone.newToasts().contains("Fund Payout Request Submitted Successfully"));
        assertEquals(DashboardActivity.class, phone.current().getClass());

        // The submitted request is remembered, so reopening the screen asks whether to cancel it.
        // Yes removes it, and a new amount can then be submitted.
        phone.tap("Fund Payout");
        assertTrue(phone.screen().contains("An existing request for fund payout exists. Cancel it to continue?"));
        phone.tap("Yes");
        assertTrue(phone.newToasts().contains("Existing request removed successfully"));
        phone.type(R.id.fund_payout_amount, "10000");
        phone.tap("Request Payout");
        phone.tap("OK");
        assertTrue(phone.newToasts().contains("Fund Payout Request Submitted Successfully"));
    }

    @Test
    public void anAmountThatIsNoNumberAndAFailedSubmitAreShown() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Fund Payout");
        // "." alone is not a valid amount and gets the validation toast.
        phone.type(R.id.fund_payout_amount, ".");
        phone.tap("Request Payout");
        assertTrue(phone.newToasts().contains("Please enter a valid amount"));

        // From here the fund request call fails, so OK in the confirm dialog leads to the
        // connection toast instead of the success message.
        phone.server.fail("TradeMobile/PostFundRequest", 0);
        phone.type(R.id.fund_payout_amount, "1000");
        phone.tap("Request Payout");
        phone.tap("OK");
        assertTrue(phone.newToasts().contains("Unable to reach the server, please try again"));
    }

    @Test
    public void clientWithADebitBalanceIsSentBack() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Fund Payout");
        // B2002's ledger stands at 11500.00 Dr, so the toast names that balance and the dashboard
        // is current again.
        assertTrue(phone.newToasts().contains("Payout not allowed, ledger balance is 11500.00 Dr"));
        assertEquals(DashboardActivity.class, phone.current().getClass());
    }
}
