/*
 * Shows margin shortfall rows fetched with the stored token in a vertical list. onCreate connects
 * a RecyclerView to a MarginShortfallAdapter that holds this activity's own ArrayList and then
 * calls load once. load sends the token to GetMarginShortFall. When the reply arrives, load
 * appends its rows to that shared list and tells the adapter to redraw. Errors at any step end in
 * a short toast instead of a crash.
 */
package com.zalsario.tradeweb.marginshortfall;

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

public class MarginShortfallActivity extends TradeWebActivity {

    /**
     * The adapter reads this list through the same reference, so rows added here appear once
     * notifyDataSetChanged runs.
     */
    final ArrayList<MarginShortFallItem> messageList = new ArrayList<MarginShortFallItem>();
    private MarginShortfallAdapter mMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_shortfall);
        setTitle("Margin Shortfall");
        RecyclerView recyclerView = findViewById(R.id.holding_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        // With no item animator, the full redraw after notifyDataSetChanged happens without change
        // animations.
        recyclerView.setItemAnimator(null);
        mMessageAdapter = new MarginShortfallAdapter(this, messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mMessageAdapter);
        load();
    }

    private void load() {
        try {
            // Clearing and redrawing first means a repeated load starts from an empty list instead
            // of appending onto the old rows.
            messageList.clear();
            mMessageAdapter.notifyDataSetChanged();

            SharedPreferences sharedPreferences = getSharedPreferences("MY_APP", MODE_PRIVATE);
            // If no token is saved, getString returns null and string concatenation turns the
            // header value into "Bearer null".
            String token = "Bearer " + sharedPreferences.getString("TOKEN", null);

            TradeWebConnector.getApiService()
                    .GetMarginShortFall(token)
                    .enqueue(new Callback<MarginShortFallResponse>() {
                        @Override
                        public void onResponse(Call<MarginShortFallResponse> call, Response<MarginShortFallResponse> response) {
                            try {
                                // Retrofit gives a null body for a non-success status. A null body
                                // or a null data array throws here, and the catch below turns it
                                // into the no-data toast.
                                for (MarginShortFallItem message : response.body().getData()) {
                                    messageList.add(message);
                                }
                                mMessageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Toast.makeText(MarginShortfallActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<MarginShortFallResponse> call, Throwable t) {
                            // Retrofit calls this for network or conversion failures. Error
                            // statuses go to onResponse instead.
                            Toast.makeText(MarginShortfallActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            Toast.makeText(MarginShortfallActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }


    }
}
