/*
 * Walks the OTP password reset. Tapping Forgot Password with no client code only shows a toast,
 * while tapping it with a code opens ForgotPasswordActivity. There the server's latest OTP and a
 * new password, typed twice, are submitted. Afterwards the old password keeps the user on
 * LoginActivity and the new one reaches the dashboard.
 */
package com.zalsario.tradeweb.forgot_password;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.dashboard.DashboardActivity;
import com.zalsario.tradeweb.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tradewebstub.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void otpResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.tap("Forgot Password");
        assertTrue(ShadowToast.showedToast("Please Enter Client Code"));

        phone.type(R.id.username, "A1001");
        phone.tap("Forgot Password");
        assertTrue(phone.current() instanceof ForgotPasswordActivity);

        // The OTP is read from phone.server.lastOtp rather than from anything shown on the phone.
        phone.type(R.id.otp, phone.server.lastOtp("A1001"));
        phone.type(R.id.password, "new-pass-1");
        phone.type(R.id.confirmpassword, "new-pass-1");
        phone.tap("Verify OTP");
        assertTrue(ShadowToast.showedToast("Password Changed successfully"));
        assertTrue(phone.current() instanceof LoginActivity);

        phone.logIn("A1001", "asha@123");
        assertTrue(phone.current() instanceof LoginActivity);
        phone.logIn("A1001", "new-pass-1");
        assertTrue(phone.current() instanceof DashboardActivity);
    }
}
