/*
 * Robolectric tests that drive the app through the tradewebstub Phone harness: start the stub
 * server, launch, log in and tap "Our Details". One test checks that the WebView was given the
 * server's base URL plus "OurDetails", and that the page can really be fetched. The other makes
 * the parameter call fail and checks that the screen still opens with nothing loaded.
 */
package com.zalsario.tradeweb.bank_details;

import android.webkit.WebView;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankDetailsActivityTest {

    @Test
    public void showsThePageThatTheServerNames() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Our Details");
        assertEquals("Our Details", phone.current().getTitle().toString());
        // The shadow only records the last URL handed to the WebView; no rendering takes place.
        String url = shadowOf((WebView) phone.current().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(phone.server.url() + "OurDetails", url);
        // Opens a real connection to the stub server, so the page must actually be served;
        // try-with-resources closes the stream.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).startsWith("<html>"));
        }
    }

    @Test
    public void anErrorReplyLeavesThePageBlank() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        // The failure is set after login and before the tap, so only the screen's parameter call
        // is hit.
        phone.server.fail("TradeMobile/GetParameter", 500);
        phone.tap("Our Details");
        // The screen is still the details screen: the error neither closes it nor sends the user
        // back.
        assertTrue(phone.current() instanceof BankDetailsActivity);
        assertNull(shadowOf((WebView) phone.current().findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
