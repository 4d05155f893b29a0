/*
 * Robolectric tests of share payout. The listing shows the client's payout limit and, for each
 * holding, its quantity, value and the quantity already requested. Tapping a row opens a request
 * screen whose quantity box starts at the full holding, which is why the box is found here by that
 * text. Submits are judged by their toasts and by the requested column shown afterwards. The last
 * test builds the request screen alone, from an intent carrying a SharePayoutListingItem.
 */
package com.zalsario.tradeweb.share_payout;

import android.content.Intent;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharePayoutListingActivityTest {

    @Test
    public void requestFromARowIsListedWithinTheLimit() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Share Payout");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("57500 Cr\nINFOSYS LTD\n40.0\n60000.0\n0.0\nRELIANCE INDUSTRIES LTD\n25.0\n62500.0\n0.0\n"));

        phone.tap("INFOSYS LTD");
        phone.tap("Submit New Request");
        // The full 40 Infosys shares are worth 60000, above the 57500 limit.
        assertTrue(phone.newToasts().contains("Total requested payout cannot be greater than 57500.0"));
        phone.tap("INFOSYS LTD");
        ((TextView) phone.find("40.0")).setText("20");
        phone.tap("Submit New Request");
        assertTrue(phone.newToasts().contains("Request submitted"));
        // 20 of 40 shares worth 60000 comes to 30000, which is within the limit and now shows as
        // requested.
        assertTrue(phone.screen().contains("INFOSYS LTD\n40.0\n60000.0\n20.0\n"));

        phone.tap("RELIANCE INDUSTRIES LTD");
        ((TextView) phone.find("25.0")).setText("12");
        phone.tap("Submit New Request");
        // 12 Reliance shares at 2500 each (62500 / 25) come to 30000, under the limit on their
        // own. Added to the 30000 of Infosys already requested, the total of 60000 passes 57500,
        // so the limit covers all requests together.
        assertTrue(phone.newToasts().contains("Total requested payout cannot be greater than 57500.0"));
    }

    @Test
    public void aNegativeQuantityOrAFailedRequestIsShown() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Share Payout");
        phone.tap("INFOSYS LTD");
        ((TextView) phone.find("40.0")).setText("-5");
        phone.tap("Submit New Request");
        // A negative quantity gets the same message as a quantity above the holding.
        assertTrue(phone.newToasts().contains("Please enter quantity less than or equal to 40.0"));

        phone.server.fail("TradeMobile/PostShareRequest", 0);
        phone.tap("INFOSYS LTD");
        ((TextView) phone.find("40.0")).setText("10");
        phone.tap("Submit New Request");
        assertTrue(phone.newToasts().contains("Unable to reach the server, please try again"));
    }

    @Test
    public void existingRequestsCanBeCancelled() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Share Payout");
        assertTrue(phone.screen().contains("ITC LTD\n200.0\n90000.0\n20.0\n"));
        phone.tap("Yes, Cancel");
        assertTrue(phone.newToasts().contains("Request Cancelled"));
        String screen = phone.screen();
        // After the cancel, ITC's requested quantity is back to 0.0.
        assertTrue(screen, screen.contains("138500 Cr\nHDFC BANK LTD\n50.0\n80000.0\n0.0\nITC LTD\n200.0\n90000.0\n0.0\n"));
    }

    @Test
    public void requestScreenRefusesAnEmptyOrTooLargeQuantity() {
        SharePayoutListingItem item = new SharePayoutListingItem();
        item.setBhQty(40.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayoutRequestActivity.class).putExtra("payoutListingItem", item);
        SharePayoutRequestActivity screen = Robolectric.buildActivity(SharePayoutRequestActivity.class, intent).setup().get();
        screen.findViewById(R.id.payout_request_button).performClick();
        assertEquals("Please enter quantity", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.payout_quantity)).setText("41");
        screen.findViewById(R.id.payout_request_button).performClick();
        assertEquals("Please enter quantity less than or equal to 40.0", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.payout_quantity)).setText("10.5");
        screen.findViewById(R.id.payout_request_button).performClick();
        // A fractional quantity is refused with the same message as an empty box.
        assertEquals("Please enter quantity", ShadowToast.getTextOfLatestToast());
    }
}
