/*
 * Drives the change-password screen end to end through the Phone helper. loggedIn reaches the
 * screen as client A1001, and change fills the three password fields and presses OK. One test
 * checks that a successful change lands on the login screen, where the old password is refused and
 * the new one works. The other checks the three refusals and that the screen stays open after
 * them.
 */
package com.zalsario.tradeweb.change_password;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.dashboard.DashboardActivity;
import com.zalsario.tradeweb.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Phone phone = loggedIn();
        change(phone, "asha@123", "asha#789", "asha#789");
        // A successful change leaves LoginActivity current, so the following logIn calls start
        // from there.
        assertTrue(phone.newToasts().contains("Password changed successfully"));
        assertEquals(LoginActivity.class, phone.current().getClass());

        phone.logIn("A1001", "asha@123");
        assertTrue(phone.newToasts().contains("Invalid login Details"));
        phone.logIn("A1001", "asha#789");
        assertEquals(DashboardActivity.class, phone.current().getClass());
    }

    @Test
    public void blankMismatchedAndWrongOldPasswordsAreRefused() throws Exception {
        Phone phone = loggedIn();
        // A single space counts as blank. The old password here is also wrong, yet the blank
        // message is the one shown, so a blank new password is reported ahead of the old-password
        // check.
        change(phone, "asha@000", " ", " ");
        assertTrue(phone.newToasts().contains("New Password cannot be blank"));
        // A mismatch is likewise reported ahead of the wrong old password.
        change(phone, "asha@000", "asha#789", "asha#780");
        assertTrue(phone.newToasts().contains("New & Re-Entered Password do not Match"));
        change(phone, "asha@000", "asha#789", "asha#789");
        assertTrue(phone.newToasts().contains("Old Password is incorrect"));
        assertEquals(ChangePasswordActivity.class, phone.current().getClass());
    }

    private static Phone loggedIn() throws Exception {
        Phone phone = Phone.start();
        phone.launch();
        phone.logIn("A1001", "asha@123");
        phone.tap("Change Password");
        return phone;
    }

    private static void change(Phone phone, String old, String first, String second) {
        phone.type(R.id.txtOldPass, old);
        phone.type(R.id.txtNewPass, first);
        phone.type(R.id.txtNewPass2, second);
        // OK is pressed through its view, and settle is called before the caller reads the toasts.
        phone.current().findViewById(R.id.btnOk).performClick();
        phone.settle();
    }
}
