/*
 * Opens Margin Shortfall for B2002 and checks each segment's name followed by its three values. A
 * second test checks that a failed GetMarginShortFall call produces exactly one connection toast.
 */
package com.zalsario.tradeweb.marginshortfall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarginShortfallActivityTest {

    @Test
    public void listsEachSegmentsMarginShortfallAndCollected() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Margin Shortfall");
        // The values are matched as text, so MCX-CO's 88000.0, 18000.0 and 70000.0 must appear
        // with their ".0", and the two segments must appear in this order.
        assertTrue(phone.screen().contains("MCX-CO\n88000.0\n18000.0\n70000.0\nNSE-FO\n39500.0\n0.0\n45000.0\n"));
    }

    @Test
    public void saysWhenTheServerCannotBeReached() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.server.fail("TradeMobile/GetMarginShortFall", 0);
        phone.tap("Margin Shortfall");
        assertEquals(List.of("Unable to reach the server, please try again"), phone.newToasts());
    }
}
