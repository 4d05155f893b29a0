package com.zalsario.tradeweb.dashboard;

import android.os.Bundle;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;

/**
 * The screen after login. A placeholder for now: it only shows its layout.
 */
public class DashboardActivity extends TradeWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }
}
