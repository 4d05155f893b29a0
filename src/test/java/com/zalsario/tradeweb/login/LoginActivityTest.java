/*
 * Tests the login screen. The checks cover the form, password login with the stored session token,
 * a refused password, the OTP step that B2002 goes through, logging in from a saved account on a
 * later launch, the server setting that hides Forgot Password, and the rooted-device check. setUp
 * gives each test its own Phone, and every test starts with launch.
 */
package com.zalsario.tradeweb.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = Phone.start();
    }

    @Test
    public void launcherShowsTheLoginForm() {
        assertTrue(phone.launch() instanceof LoginActivity);
        assertNotNull((EditText) phone.current().findViewById(R.id.username));
        assertNotNull((EditText) phone.current().findViewById(R.id.password));
        assertTrue(((Button) phone.current().findViewById(R.id.login_submit)).isEnabled());
        assertEquals(View.VISIBLE, phone.current().findViewById(R.id.login_forgotPass).getVisibility());
    }

    @Test
    public void passwordLoginReachesTheDashboardAndStoresTheToken() {
        phone.launch();
        // The code is typed with spaces and in lower case, yet the session behind the stored token
        // belongs to A1001.
        phone.logIn(" a1001 ", "asha@123");

        assertTrue(phone.current() instanceof DashboardActivity);
        // The token is read from the "MY_APP" preferences under "TOKEN" and looked up in the
        // server's sessions.
        String token = phone.current().getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN", null);
        assertEquals("A1001", phone.server.sessionClient(token));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheButtonComesBack() {
        phone.launch();
        phone.logIn("A1001", "wrong");

        assertTrue(phone.current() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("Invalid login Details"));
        // The submit button is enabled again after the refusal.
        assertTrue(phone.current().findViewById(R.id.login_submit).isEnabled());
    }

    @Test
    public void otpStepRefusesWrongAndExpiredOtpsAndAcceptsTheRightOne() {
        phone.launch();
        phone.type(R.id.username, "B2002");
        phone.type(R.id.password, "vikram#456");
        phone.tap("Login");
        // B2002 gets a second step, during which the login button is hidden.
        assertEquals(View.GONE, phone.current().findViewById(R.id.login_submit).getVisibility());
        String otp = phone.server.lastOtp("B2002");

        // Picks a code that is sure to differ from the real OTP, whatever that OTP is.
        phone.typeInto("Enter OTP", otp.equals("000000") ? "111111" : "000000");
        phone.tap("Continue");
        assertTrue(ShadowToast.showedToast("OTP Mismatched."));
        assertTrue(phone.current() instanceof LoginActivity);

        // Six minutes on the server's clock make the correct OTP count as expired.
        phone.server.advanceClock(Duration.ofMinutes(6));
        phone.typeInto("Enter OTP", otp);
        phone.tap("Continue");
        assertTrue(ShadowToast.showedToast("OTP Expired."));

        // Cancel leaves the OTP step, and a full login through logIn then reaches the dashboard.
        phone.tap("Cancel");
        phone.logIn("B2002", "vikram#456");
        assertTrue(phone.current() instanceof DashboardActivity);
    }

    @Test
    public void savedAccountLogsInFromTheSpinnerOnTheNextStart() {
        phone.launch();
        phone.logIn("A1001", "asha@123");
        // Each launch followed by a login stores that account, so the third launch offers both
        // accounts.
        phone.launch();
        phone.logIn("B2002", "vikram#456");

        phone.launch();
        Spinner accounts = phone.current().findViewById(R.id.past_account_spinner);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        // There are three entries for the two accounts. Their order is not fixed, so A1001's entry
        // is found at position 1 or 2.
        assertEquals(3, accounts.getCount());
        int position = accounts.getItemAtPosition(1).equals("A1001-Asha Rao") ? 1 : 2;
        assertEquals("A1001-Asha Rao", accounts.getItemAtPosition(position));
        // false selects without animation. Choosing the entry is enough to log in, with no
        // password typed.
        accounts.setSelection(position, false);
        phone.settle();
        assertTrue(phone.current() instanceof DashboardActivity);
    }

    @Test
    public void smsSettingHidesForgotPassword() {
        // With "N" for SMSSetting on the server, the forgot-password link is hidden.
        phone.server.setting("SMSSetting", "N");
        phone.launch();
        assertEquals(View.GONE, phone.current().findViewById(R.id.login_forgotPass).getVisibility());
    }

    @Test
    public void rootedDeviceDisablesBothButtons() {
        // Build tags of "test-keys" mark the device as rooted, and both buttons are then disabled.
        ShadowBuild.setTags("test-keys");
        phone.launch();
        assertFalse(phone.current().findViewById(R.id.login_submit).isEnabled());
        assertFalse(phone.current().findViewById(R.id.login_forgotPass).isEnabled());
    }
}
