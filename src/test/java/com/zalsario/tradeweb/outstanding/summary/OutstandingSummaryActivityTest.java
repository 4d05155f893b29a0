/*
 * Tests the outstanding summary and its detail screen for A1001. The summary lists segment and
 * type pairs, and tapping "Option" opens OutstandingDetailActivity with only the option positions.
 * The second test makes first the detail call, then the summary call fail, and expects one
 * connection toast for each.
 */
package com.zalsario.tradeweb.outstanding.summary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OutstandingSummaryActivityTest {

    @Test
    public void listsTheSummaryAndOpensARowsPositions() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Outstanding");
        // Each summary row shows the segment and then the type, so "Option" is tapped by its type
        // text.
        assertTrue(phone.screen().contains("NSE-FO\nFuture\nNSE-FO\nOption\nNSE-CD\nFuture\n"));

        phone.tap("Option");
        assertEquals(OutstandingDetailActivity.class, phone.current().getClass());
        String screen = phone.screen();
        assertTrue(screen.contains("NIFTY 22500 CE\nOption\nNSE-FO\nBal: 75.0\n"));
        // The detail holds the option row and no futures row.
        assertFalse(screen.contains("FUT"));
    }

    @Test
    public void saysWhenTheServerCannotBeReached() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Outstanding");
        phone.server.fail("TradeMobile/GetOutstandingDetail", 0);
        phone.tap("Option");
        // Exactly one toast, the connection message.
        assertEquals(List.of("Unable to reach the server, please try again"), phone.newToasts());

        // Two back steps return to the dashboard, where Outstanding is tapped again while the
        // summary call fails.
        phone.back();
        phone.back();
        phone.server.fail("TradeMobile/GetOutstandingSummary", 0);
        phone.tap("Outstanding");
        assertEquals(List.of("Unable to reach the server, please try again"), phone.newToasts());
    }
}
