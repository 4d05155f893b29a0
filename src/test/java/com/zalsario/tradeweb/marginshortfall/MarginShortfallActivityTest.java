package com.zalsario.tradeweb.marginshortfall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarginShortfallActivityTest {

    @Test
    public void listsEachSegmentsMarginShortfallAndCollected() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Margin Shortfall");
        assertTrue(phone.screen().contains("MCX-CO\n88000.0\n18000.0\n70000.0\nNSE-FO\n39500.0\n0.0\n45000.0\n"));
    }
}
