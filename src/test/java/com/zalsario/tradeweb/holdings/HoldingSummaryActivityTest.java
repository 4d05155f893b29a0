/*
 * Tests the holdings screens. The first screen lists the client's demat accounts and a Beneficiary
 * Holdings entry. Tapping an account loads that account's rows, with the total shown in
 * holding_total. Beneficiary rows are grouped by security, and a group opens a detail screen with
 * its rows. Other tests edit the server's data or call loadDematHoldings directly to cover
 * overlapping requests, a failed call, a missing rate and a large quantity.
 */
package com.zalsario.tradeweb.holdings;

import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * h1200dp gives a tall screen, so the lists lay out more rows for phone.screen() to read than a
 * default size would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HoldingSummaryActivityTest {

    /**
     * The total is read from its own view because the list text carries no "Total" row, as the
     * tests assert.
     */
    private static String total(Phone phone) {
        return ((TextView) phone.current().findViewById(R.id.holding_total)).getText().toString();
    }

    @Test
    public void listsTheAccountsAndEachDematAccountsHoldingsWithItsTotal() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Holdings");
        assertTrue(phone.screen().contains("NSDL - Asha Rao\nIN30012310001001\nCDSL - Asha Rao\n1208160000104512\nBeneficiary Holdings\n"));

        phone.tap("NSDL - Asha Rao");
        String screen = phone.screen();
        // In the NSDL rows, HDFC's 10 × 1650.0 = 16500.0 is the row value checked below.
        assertEquals("171522.25", total(phone));
        assertTrue(screen.contains("HDFC BANK LTD\nPledged\n10\n1650.0\n16500.0\n"));
        assertFalse(screen.contains("Total"));

        // Another account replaces the rows and the total.
        phone.tap("CDSL - Asha Rao");
        screen = phone.screen();
        // ITC shows 100 × 432.55 = 43255.0. The absence of RELIANCE shows the NSDL rows were
        // replaced, not appended.
        assertEquals("62705.00", total(phone));
        assertTrue(screen.contains("ITC LTD\nFree\n100\n432.55\n43255.0\n"));
        assertFalse(screen.contains("RELIANCE"));
    }

    @Test
    public void groupsBeneficiaryHoldingsByIsinAndOpensAGroupsRows() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Holdings");
        phone.tap("Beneficiary Holdings");
        // 64988.0 + 24516.0 = 89504.00, where State Bank's grouped 80 × 812.35 = 64988.0.
        assertEquals("89504.00", total(phone));
        String screen = phone.screen();
        assertTrue(screen.contains("STATE BANK OF INDIA\nPool\n80\n812.35\n64988.0\nICICI BANK LTD\nPool\n20\n1225.8\n24516.0\n"));

        phone.tap("STATE BANK OF INDIA");
        assertEquals(BenificiaryHoldingDetailActivity.class, phone.current().getClass());
        assertEquals("STATE BANK OF INDIA", phone.current().getTitle().toString());
        // The group's two rows, 50 and 30, add up to its 80, and 40617.5 + 24370.5 = 64988.0.
        assertTrue(phone.screen().contains("2025236\nPool\n50.0\n812.35\n40617.5\n2025238\nPool\n30.0\n812.35\n24370.5\n"));
    }

    @Test
    public void showsOnlyTheLastChosenAccountsRows() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Holdings");
        // The second account is chosen before the first one's reply arrives.
        HoldingSummaryActivity activity = (HoldingSummaryActivity) phone.current();
        // Both loads start before settle, so the two replies are pending together. Only the later
        // account's rows and its total of 62705.00 may remain.
        activity.loadDematHoldings("IN30012310001001");
        activity.loadDematHoldings("1208160000104512");
        phone.settle();
        assertEquals("62705.00", total(phone));
        String screen = phone.screen();
        assertTrue(screen.contains("ITC LTD\nFree\n100\n432.55\n43255.0\n"));
        assertFalse(screen.contains("RELIANCE"));
        // No toast line appears on the screen either.
        assertFalse(screen.contains("toast"));

        phone.server.fail("TradeMobile/GetDPHolding", 0);
        phone.tap("NSDL - Asha Rao");
        // Equality with List.of requires exactly one toast, the connection message.
        assertEquals(List.of("Unable to reach the server, please try again"), phone.newToasts());
    }

    @Test
    public void showsARowWithoutARateAndLargeValuesInFull() throws Exception {
        Phone phone = Phone.start();
        // B2002's server data is edited before launch, so the app fetches the changed rows.
        ArrayNode rows = (ArrayNode) phone.server.data("B2002").get("benHoldings");
        ((ObjectNode) rows.get(0)).remove("bh_bserate");
        ((ObjectNode) rows.get(2)).put("qty", 15000);
        phone.launch();
        phone.logIn("B2002", "vikram#456");
        phone.tap("Holdings");
        phone.tap("Beneficiary Holdings");
        // The group holds 15050 with a value of 12185250.0 = 15000 × 812.35, so the rate-less 50
        // add quantity but no value. 12185250.0 / 15050 ≈ 809.65 is the rate shown, and the large
        // value is printed in full.
        assertTrue(phone.screen().contains("STATE BANK OF INDIA\nPool\n15050\n809.65\n12185250.0\n"));

        phone.tap("STATE BANK OF INDIA");
        String screen = phone.screen();
        // The row without a rate still appears with its quantity; its rate and value are not
        // checked.
        assertTrue(screen.contains("2025236\nPool\n50.0\n"));
        assertTrue(screen.contains("2025238\nPool\n15000.0\n812.35\n12185250.0\n"));
    }
}
