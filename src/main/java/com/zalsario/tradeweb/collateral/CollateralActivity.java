/*
 * Shows collateral holdings in a list, with a separate total figure. onCreate wires a RecyclerView
 * to an adapter that shares the messageList field, then calls load. load clears that list and
 * requests the data with the stored bearer token. In the reply, the row coded "total" fills the
 * summary field and every other row is appended to the list, followed by a single refresh.
 */
package com.zalsario.tradeweb.collateral;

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

public class CollateralActivity extends TradeWebActivity {
    TextView totalBalance;
    /**
     * The adapter holds this same list object, so rows reach the screen only when the list is
     * changed here and notifyDataSetChanged follows.
     */
    final ArrayList<CollateralItem> messageList = new ArrayList<>();
    private CollateralItemAdapter mMessageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collateral);
        setTitle("Collateral");
        totalBalance= findViewById(R.id.ledger_total);
        RecyclerView mRecyclerView = findViewById(R.id.holding_recycler);
        mRecyclerView.setPadding(0,0,0,0);
        // With no item animator, the full refreshes after clearing and after loading redraw at
        // once, with no change animations.
        mRecyclerView.setItemAnimator(null);
        mMessageAdapter = new CollateralItemAdapter(this, messageList);
        LinearLayoutManager messageRecyclerLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(messageRecyclerLayoutManager);
        mRecyclerView.setAdapter(mMessageAdapter);
        load();
    }

    private void load()
    {
        try {
            // Clearing and notifying first empties the screen before the request, so a reload
            // never shows old rows beside new ones.
            messageList.clear();
            mMessageAdapter.notifyDataSetChanged();

            SharedPreferences settings = getSharedPreferences("MY_APP", MODE_PRIVATE);
            String token = "Bearer " +settings.getString("TOKEN", null);
            TradeWebConnector.getApiService().GetCollateral(token).enqueue(new Callback<CollateralItemResponse>() {
                @Override
                public void onResponse(Call<CollateralItemResponse> call, Response<CollateralItemResponse> response) {
                    try {
                        // A missing body, a null data array or a row with no scrip code throws
                        // here or in the loop, and the catch reports it as no data.
                        CollateralItem[] items = response.body().getData();
                        // The "total" row goes to the summary field, the rest into the list
                        for (CollateralItem r:items)
                            if (r.getScripCode().equalsIgnoreCase("total"))
                                totalBalance.setText(String.valueOf(r.getValue()));
                            else
                                messageList.add(r);
                        // One refresh after the loop covers all added rows, while the total text
                        // was set directly. For rows A, B and "TOTAL", the list shows A and B, and
                        // the field shows TOTAL's Value, or "null" if it had none.
                        mMessageAdapter.notifyDataSetChanged();
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(CollateralActivity.this,"No data to display", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }

                }

                // On failure the list stays as it was after the clear, and a toast says why.
                @Override
                public void onFailure(Call<CollateralItemResponse> call, Throwable t) {
                    Toast.makeText(CollateralActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building or queuing the request, not those in the
            // callbacks, which run later.
            Toast.makeText(CollateralActivity.this,"No data to display", Toast.LENGTH_SHORT).show();
        }
    }
}
