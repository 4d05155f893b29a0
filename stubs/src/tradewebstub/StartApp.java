package tradewebstub;

import com.zalsario.tradeweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app as a phone would, under Robolectric, against the
 * stub server, and prints each screen. Given -Dclient and -Dpassword it logs in, answering the OTP
 * from the SMS stand-in when asked; given -Dentry it then taps that dashboard entry. It asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        System.out.println("Stub TradeWeb server at " + phone.server.url() + ", clients " + phone.server.clients.keySet());
        phone.launch();
        System.out.println(phone.screen());
        String client = System.getProperty("client", "");
        if (client.isEmpty()) {
            return;
        }
        phone.type(R.id.username, client);
        phone.type(R.id.password, System.getProperty("password", ""));
        phone.tap("Login");
        System.out.println(phone.screen());
        if (phone.find("Continue") != null) {
            String otp = phone.server.lastOtp(client.trim().toUpperCase());
            System.out.println("Typing the OTP from the SMS stand-in: " + otp);
            phone.typeInto("Enter OTP", otp);
            phone.tap("Continue");
            System.out.println(phone.screen());
        }
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) {
            phone.tap(entry);
            System.out.println(phone.screen());
        }
    }
}
