/*
 * Shows the outstanding summary, one row per entry returned by GetOutstandingSummary. onCreate
 * sets up a RecyclerView backed by a list it shares with OutstandingSummaryAdapter. It then sends
 * the stored token and, when the reply arrives, appends the rows and redraws. Tapping a row is
 * handled in the adapter and opens OutstandingDetailActivity for that entry.
 */
package com.zalsario.tradeweb.outstanding.summary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutstandingSummaryActivity extends TradeWebActivity {

    /**
     * The adapter holds this list by reference, so additions made here become visible after
     * notifyDataSetChanged.
     */
    final ArrayList<OutstandingSummaryItem> messageList = new ArrayList<OutstandingSummaryItem>();
    private OutstandingSummaryAdapter mMessageAdapter;
    TextView totalBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding);
        setTitle("Outstanding");
        totalBalance = findViewById(R.id.ledger_total);
        RecyclerView recyclerView = findViewById(R.id.ledger_item_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        // Turning off the item animator makes the full redraw after data arrives happen without
        // change animations.
        recyclerView.setItemAnimator(null);
        mMessageAdapter = new OutstandingSummaryAdapter(this, messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mMessageAdapter);

        try {
            messageList.clear();
            mMessageAdapter.notifyDataSetChanged();

            SharedPreferences sharedPreferences = getSharedPreferences("MY_APP", MODE_PRIVATE);
            // If no token is saved, getString returns null, which concatenates into "Bearer null".
            String token = "Bearer " + sharedPreferences.getString("TOKEN", null);

            TradeWebConnector.getApiService()
                    .GetOutstandingSummary(token)
                    .enqueue(new Callback<OutstandingSummaryItemResponse>() {
                        @Override
                        public void onResponse(Call<OutstandingSummaryItemResponse> call, Response<OutstandingSummaryItemResponse> response) {
                            try {
                                // Retrofit returns a null body for a non-success status. A null
                                // body or null data throws inside this try, and the no-data toast
                                // is shown instead.
                                for (OutstandingSummaryItem message : response.body().getData()) {
                                    messageList.add(message);
                                }
                                mMessageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Toast.makeText(OutstandingSummaryActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<OutstandingSummaryItemResponse> call, Throwable t) {
                            // Retrofit reaches this for network or conversion failures. Error
                            // statuses go to onResponse instead.
                            Toast.makeText(OutstandingSummaryActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            Toast.makeText(OutstandingSummaryActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }


    }
}
