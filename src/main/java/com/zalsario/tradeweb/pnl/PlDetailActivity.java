/*
 * Shows trade-by-trade detail rows for one scrip over a date range. onCreate attaches an adapter
 * over detailItems, reads the scrip code, dates and title from the intent extras, then calls
 * generateReport. generateReport empties the list and requests the rows from the TradeWeb API with
 * a bearer token from shared preferences. On response it appends the rows to the same list and
 * notifies the adapter.
 */
package com.zalsario.tradeweb.pnl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlDetailActivity extends TradeWebActivity {
    private PNLDetailAdapter detailAdapter;
    ArrayList<ScripDetailItem> detailItems = new ArrayList<>();
    private String scripCode;
    private String fromDateString, toDateString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_detail);

        RecyclerView recyclerView = findViewById(R.id.holding_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setItemAnimator(null);
        detailAdapter = new PNLDetailAdapter(PlDetailActivity.this, detailItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(PlDetailActivity.this));
        recyclerView.setAdapter(detailAdapter);
        // The extras must be present. PNLSummaryAdapter sends these four keys when a scrip row is
        // tapped.
        scripCode = getIntent().getExtras().getString("scripCode");
        fromDateString = getIntent().getExtras().getString("fromDateString");
        toDateString = getIntent().getExtras().getString("toDateString");
        setTitle(getIntent().getExtras().getString("scripName"));
        // The adapter is attached before the request, so the response only has to fill
        // detailItems and notify.
        generateReport();
    }

    public void generateReport() {
        try {
            // Clearing first means a repeat call replaces the rows rather than appending a second
            // copy.
            detailItems.clear();
            detailAdapter.notifyDataSetChanged();
            SharedPreferences prefs = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
            // The saved token is prefixed with Bearer and sent as the first argument of the
            // request.
            String token = "Bearer " + prefs.getString("TOKEN", null);

            final Call<ScripDetailItemResponse> call = TradeWebConnector.getApiService().GetInvestorPLCashDetail(token, fromDateString, toDateString, scripCode, "D", "1");
            // enqueue runs the request off the main thread. Retrofit on Android delivers callbacks
            // on the main thread, so onResponse can change detailItems and the adapter directly.
            call.enqueue(new Callback<ScripDetailItemResponse>() {
                @Override
                public void onResponse(Call<ScripDetailItemResponse> call, Response<ScripDetailItemResponse> response) {

                    try {
                        // A null body or a null data array throws here and ends in the toast. An
                        // empty array adds nothing and shows no toast.
                        ScripDetailItem[] items = response.body().getData();
                        for (ScripDetailItem item : items) {
                            detailItems.add(item);
                        }
                        detailAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(PlDetailActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ScripDetailItemResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(PlDetailActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }
    }

}
