package com.zalsario.tradeweb;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens shown after login.
 */
public class TradeWebActivity extends AppCompatActivity {

}
