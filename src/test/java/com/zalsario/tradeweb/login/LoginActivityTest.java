package com.zalsario.tradeweb.login;

import android.widget.Button;
import android.widget.EditText;

import com.zalsario.tradeweb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradewebstub.Phone;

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
    }
}
