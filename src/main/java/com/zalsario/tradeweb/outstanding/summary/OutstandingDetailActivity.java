/*
 * Lists the detail rows behind one outstanding summary entry. onCreate reads the
 * OutstandingSummaryItem passed in the intent under "outstandingItem", sets up a RecyclerView on a
 * list shared with OutstandingDetailItemAdapter, and calls load with that item. load sends the
 * stored token with the item's getOtFutOpt and getOTExchSeg values to GetOutstandingDetail. It
 * then appends the returned rows to the shared list and redraws. Failures show a toast instead of
 * crashing.
 */
package com.zalsario.tradeweb.outstanding.summary;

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

public class OutstandingDetailActivity extends TradeWebActivity {

    final ArrayList<OutstandingDetailItem> messageList = new ArrayList<OutstandingDetailItem>();
    private OutstandingDetailItemAdapter mMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding_detail);
        RecyclerView recyclerView = findViewById(R.id.ledger_item_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setItemAnimator(null);
        mMessageAdapter = new OutstandingDetailItemAdapter(this, messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mMessageAdapter);

        // The key must match the one OutstandingSummaryAdapter uses when it starts this screen. If
        // the entry is missing, the result is null, which makes load throw inside its try and show
        // the no-data toast.
        OutstandingSummaryItem outstandingSummaryItem = (OutstandingSummaryItem) getIntent().getExtras().getSerializable("outstandingItem");
        load(outstandingSummaryItem);

    }

    private void load(OutstandingSummaryItem item) {
        try {
            messageList.clear();
            // Clearing first keeps a repeated load from appending onto the old rows.
            mMessageAdapter.notifyDataSetChanged();

            SharedPreferences sharedPreferences = getSharedPreferences("MY_APP", MODE_PRIVATE);
            String token = "Bearer " + sharedPreferences.getString("TOKEN", null);

            TradeWebConnector.getApiService()
                    .GetOutstandingDetail(token, item.getOtFutOpt(), item.getOTExchSeg())
                    .enqueue(new Callback<OutstandingDetailItemResponse>() {
                        @Override
                        public void onResponse(Call<OutstandingDetailItemResponse> call, Response<OutstandingDetailItemResponse> response) {
                            try {
                                // Retrofit gives a null body for a non-success status. A null body
                                // or null data throws here and lands in the catch, which shows the
                                // no-data toast.
                                for (OutstandingDetailItem message : response.body().getData()) {
                                    messageList.add(message);
                                }
                                mMessageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Toast.makeText(OutstandingDetailActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<OutstandingDetailItemResponse> call, Throwable t) {
                            // Retrofit reaches this only for network or conversion failures. Error
                            // statuses arrive in onResponse.
                            Toast.makeText(OutstandingDetailActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            Toast.makeText(OutstandingDetailActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }


    }
}
