/*
 * Logs in as A1001, opens Collateral and checks each pledge row in order: name with code, haircut,
 * quantity at price, then value (20 × 2950 = 59000 and 25 × 1480 = 37000). It also checks that the
 * total, 59000 + 37000 = 96000, sits in its own ledger_total view and that no list row is marked
 * "(total)".
 */
package com.zalsario.tradeweb.collateral;

import android.widget.TextView;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollateralActivityTest {

    @Test
    public void listsThePledgesAndShowsTheTotalRowApart() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Collateral");
        String screen = phone.screen();
        assertTrue(screen.contains("RELIANCE INDUSTRIES LTD  (500325)\nHaircut:20\n20 @ 2950\n59000\n"
                + "INFOSYS LTD  (500209)\nHaircut:25\n25 @ 1480\n37000\n"));
        assertEquals("96000", ((TextView) phone.current().findViewById(R.id.ledger_total)).getText().toString());
        assertFalse(screen.contains("(total)"));
    }
}
