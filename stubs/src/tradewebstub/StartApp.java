package tradewebstub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app as a phone would, under Robolectric, against the
 * stub server, and prints each screen. Given -Dclient and -Dpassword it logs in, answering the OTP
 * from the SMS stand-in when asked (the OTP step is printed too); given -Dentry it then taps that dashboard entry. It asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        System.out.println("Stub TradeWeb server at " + phone.server.url() + ", clients " + phone.server.clients.keySet());
        phone.printScreens = true;
        phone.launch();
        String client = System.getProperty("client", "");
        if (client.isEmpty()) {
            return;
        }
        phone.logIn(client, System.getProperty("password", ""));
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) {
            phone.tap(entry);
        }
    }
}
