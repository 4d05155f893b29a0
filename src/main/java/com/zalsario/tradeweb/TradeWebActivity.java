package com.zalsario.tradeweb;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens shown after login. clientCode is read by ChangePasswordActivity; nothing in
 * the app assigns it, so it stays null.
 */
public class TradeWebActivity extends AppCompatActivity {

    protected String clientCode;
}
