/*
 * Looks up the server parameter "OurDetailURL" with the stored bearer token and opens the first
 * returned value as a web page inside this screen. The request runs in the background, and only
 * its success callback changes the WebView and the title.
 */
package com.zalsario.tradeweb.bank_details;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.dashboard.GetParameterResponse;
import com.zalsario.tradeweb.dashboard.GetParameterResponseItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsActivity extends TradeWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_menu);
        final WebView wv = findViewById(R.id.webview);
        SharedPreferences settings = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        // A missing "TOKEN" makes getString return null, and the header then reads "Bearer null".
        String token = "Bearer "+settings.getString("TOKEN", null);
        Call<GetParameterResponse> call = TradeWebConnector.getApiService().GetParameter(token, "OurDetailURL");
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the callbacks may
        // touch views directly.
        call.enqueue(new Callback<GetParameterResponse>() {

            @Override
            public void onResponse(Call<GetParameterResponse> call, Response<GetParameterResponse> response) {
                // An error status (no body) or an empty data array leaves the WebView blank and
                // the title unchanged, as an empty value does below.
                if (response.body() == null || response.body().getData().length == 0) {
                    return;
                }
                // Only the first item of the data array is used. Any further items are ignored.
                GetParameterResponseItem parameterItem = response.body().getData()[0];
                Log.e("resp",String.valueOf(parameterItem.getValue()));
                if (parameterItem.getValue() != null && !parameterItem.getValue().isEmpty()) {
                    setTitle("Our Details");
                    WebSettings ws = wv.getSettings();
                    ws.setJavaScriptEnabled(true);
                    // A plain WebViewClient keeps links that are followed on the page inside this
                    // WebView rather than passing them to another app.
                    wv.setWebViewClient(new WebViewClient());
                    wv.loadUrl(parameterItem.getValue());
                }
            }

            @Override
            public void onFailure(Call<GetParameterResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("Our Details Menu", "Our Details Menu Error", t);
            }
        });
    }
}
