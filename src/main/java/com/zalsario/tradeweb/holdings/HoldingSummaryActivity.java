/*
 * Shows the user's accounts and the holdings of the one they pick. onCreate either restores both
 * lists and the total from the saved state or fetches the account list through GetHoldingSummary.
 * loadDematHoldings deselects the other accounts, then fetches that account's demat holdings, or
 * the beneficiary holdings for a blank number, grouping the latter by ISIN into summary rows. Both
 * fetches clear the holding rows and total first, and they share holdingsCall so that only the
 * latest request stays live. Both fill holdingItems, which HoldingDetailAdapter reads by
 * reference.
 */
package com.zalsario.tradeweb.holdings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HoldingSummaryActivity extends TradeWebActivity {

    TextView holdingTotal;

    private HoldingSummaryAdapter mMessageAdapter;
    ArrayList<HoldingSummaryItem> messageList = new ArrayList<HoldingSummaryItem>();
    /**
     * Rows for the chosen account, either demat holdings or beneficiary summaries; saved and
     * restored whole with the instance state.
     */
    ArrayList<HoldingItem> holdingItems = new ArrayList<HoldingItem>();

    private HoldingDetailAdapter holdingDetailAdapter;
    /** The latest holdings request, cancelled when another account is chosen before it answers. */
    private Call<?> holdingsCall;

    /**
     * Both adapters are created over the activity's lists before any data arrives, so later loads
     * only change the lists and notify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_holding_summary);

        setTitle("Holding");

        holdingTotal=findViewById(R.id.holding_total);

        RecyclerView recyclerView = findViewById(R.id.ledger_item_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setItemAnimator(null);

        mMessageAdapter = new HoldingSummaryAdapter(HoldingSummaryActivity.this, messageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(HoldingSummaryActivity.this));
        recyclerView.setAdapter(mMessageAdapter);

        RecyclerView holdingDetailRecycler = findViewById(R.id.holding_recycler);
        holdingDetailRecycler.setPadding(0, 0, 0, 0);
        holdingDetailRecycler.setItemAnimator(null);
        holdingDetailAdapter = new HoldingDetailAdapter(HoldingSummaryActivity.this, holdingItems);
        holdingDetailRecycler.setLayoutManager(new LinearLayoutManager(HoldingSummaryActivity.this));
        holdingDetailRecycler.setAdapter(holdingDetailAdapter);

        // Restoring skips the network: the lists, adapters and total text come back exactly as
        // saved, including an empty list if nothing had loaded yet.
        if(savedInstanceState!=null)
        {
            messageList.addAll((ArrayList<HoldingSummaryItem>) savedInstanceState.getSerializable("holdingSummaryItems"));
            mMessageAdapter.notifyDataSetChanged();
            Log.d("Loaded:", messageList.size() + "");
            holdingItems.addAll((ArrayList<HoldingItem>) savedInstanceState.getSerializable("holdingItems"));
            Log.d("Loaded:", holdingItems.size()+"");
            holdingDetailAdapter.notifyDataSetChanged();
            holdingTotal.setText(savedInstanceState.getString("holdingTotal"));
        }
        else
        {
            loadDematAccounts();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The lists go into the bundle as Serializable objects, so every item in them must
        // serialize; holding rows do so through HoldingItem.
        savedInstanceState.putSerializable("holdingSummaryItems", messageList);
        savedInstanceState.putSerializable("holdingItems", holdingItems);
        savedInstanceState.putString("holdingTotal", holdingTotal.getText().toString());
    }

    private void loadDematAccounts() {

        try {
            // Cleared first so that repeated calls do not append a second copy of the accounts.
            messageList.clear();
            mMessageAdapter.notifyDataSetChanged();

            SharedPreferences prefs = this.getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
            String authToken = prefs.getString("TOKEN", null);
            // A missing token still produces a header, "Bearer null", because string concatenation
            // turns null into text.
            authToken = "Bearer " + authToken;

            TradeWebConnector.getApiService().GetHoldingSummary(authToken).enqueue(new Callback<HoldingSummaryItemResponse>() {
                @Override
                public void onResponse(Call<HoldingSummaryItemResponse> call, Response<HoldingSummaryItemResponse> responseObject) {

                    // body() is null for an unsuccessful HTTP status, and data may be null. Either
                    // case throws here and ends in the "No data" toast, with the list left empty.
                    try {
                        HoldingSummaryItem[] responseModel =
                                responseObject.body().getData().toArray(new HoldingSummaryItem[]{});

                        for (HoldingSummaryItem item : responseModel)
                            messageList.add(item);

                        mMessageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(HoldingSummaryActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                // A network failure leaves the list empty and says so.
                @Override
                public void onFailure(Call<HoldingSummaryItemResponse> call, Throwable t) {
                    Toast.makeText(HoldingSummaryActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "No data to display", Toast.LENGTH_SHORT).show();

        }
    }

    public void loadDematHoldings(String dematNo) {

        // Deselect every account other than the chosen one
        for (HoldingSummaryItem item : messageList) {
            if (!item.getBOId().equalsIgnoreCase(dematNo))
                item.selected = false;
        }

        // Redraws the account list with the deselections before the holdings request starts.
        mMessageAdapter.notifyDataSetChanged();

        // An empty account number stands for the beneficiary holdings
        if (dematNo.trim().isEmpty())
            loadBenificiaryHolding();
        else
            loadDematAccountHolding(dematNo);
    }

    private void loadDematAccountHolding(String dematNo) {
        // Cleared at once so the previous account's rows and total vanish while the request runs.
        holdingItems.clear();
        holdingTotal.setText("");

        holdingDetailAdapter.notifyDataSetChanged();

        SharedPreferences prefs = this.getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String authToken = prefs.getString("TOKEN", null);
        authToken = "Bearer " + authToken;

        // Only one holdings request is live at a time. The previous one is cancelled, and its
        // onFailure returns early on isCanceled, so no error toast appears for it.
        if (holdingsCall != null)
            holdingsCall.cancel();
        Call<ClientHoldingResponse> call = TradeWebConnector.getApiService().GetDPHolding(authToken,dematNo);
        holdingsCall = call;
        call.enqueue(new Callback<ClientHoldingResponse>() {
            @Override
            public void onResponse(Call<ClientHoldingResponse> call, Response<ClientHoldingResponse> responseObject) {

                try {
                    ClientHoldingItem[] responseModel =
                            responseObject.body().getData().toArray(new ClientHoldingItem[]{});

                    for (ClientHoldingItem item : responseModel)
                    {
                        // The row marked "Total" carries the overall valuation
                        if(item.getHldIsinCode().equalsIgnoreCase("Total")) {
                            // Two fixed decimals and no grouping, so 152340.5 shows as
                            // "152340.50". A null ISIN code throws in the comparison above and
                            // ends processing in the catch.
                            DecimalFormat decimalFormat =  new DecimalFormat("###0.00");
                            holdingTotal.setText(decimalFormat.format(item.getValuation()));
                        }
                        else
                            holdingItems.add(item);
                    }

                    holdingDetailAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Toast.makeText(HoldingSummaryActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientHoldingResponse> call, Throwable t) {
                // Only the two load methods cancel requests, so a cancelled call means a newer
                // load has replaced it; stay silent.
                if (call.isCanceled()) return;
                Toast.makeText(HoldingSummaryActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadBenificiaryHolding() {

        // Cleared before the request so the previous account's rows and total are not mixed with
        // beneficiary summaries.
        holdingItems.clear();
        holdingTotal.setText("");

        holdingDetailAdapter.notifyDataSetChanged();

        SharedPreferences prefs = this.getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String authToken = prefs.getString("TOKEN", null);
        authToken = "Bearer " + authToken;

        if (holdingsCall != null)
            holdingsCall.cancel();
        Call<BenificiaryHoldingResponse> call = TradeWebConnector.getApiService().GetBenHolding(authToken);
        holdingsCall = call;
        call.enqueue(new Callback<BenificiaryHoldingResponse>() {
            @Override
            public void onResponse(Call<BenificiaryHoldingResponse> call, Response<BenificiaryHoldingResponse> responseObject) {

                try {
                    BenificiaryHoldingItem[] responseModel =
                            responseObject.body().getData().toArray(new BenificiaryHoldingItem[]{});

                    // Group the holdings by ISIN into summary rows
                    HashMap<String, BenificiarySummaryItem> summaryItemHashMap = new HashMap<String, BenificiarySummaryItem>();

                    // Sum of all non-null valuations across every record, shown as the overall
                    // total.
                    double total = 0;

                    for (BenificiaryHoldingItem item : responseModel) {
                        // The map only finds the group. holdingItems receives each summary once,
                        // in the order its ISIN first appears. A null ISIN is a valid HashMap key,
                        // so such records share one group.
                        BenificiarySummaryItem summaryItem = summaryItemHashMap.get(item.getDmIsin());

                        if (summaryItem == null) {
                            summaryItem = new BenificiarySummaryItem();
                            summaryItem.dm_scripcd = item.getDmScripcd();
                            summaryItem.dm_isin = item.getDmIsin();
                            summaryItem.ss_name = item.getSsName();
                            summaryItem.bh_type = item.getBhType();
                            summaryItemHashMap.put(item.getDmIsin(), summaryItem);
                            holdingItems.add(summaryItem);
                        }

                        // Records are kept per group for the detail screen. For example, X qty 10
                        // value 500, Y qty 5 value 200 and X qty -3 value -150 give rows X (7,
                        // 350) and Y (5, 200) with a total of "550.00". Signs stay in these sums,
                        // although detail rows show magnitudes.
                        summaryItem.list.add(item);

                        // Fractions are kept, so quantities 2.7 then 1.6 sum to 4.3. A null
                        // quantity throws on unboxing.
                        summaryItem.totalQty += item.getQty();

                        // A record without a valuation still counts toward quantity but adds
                        // nothing to either value total.
                        if (item.getValuation() != null) {
                            summaryItem.totalValue += item.getValuation();
                            total += item.getValuation();
                        }

                    }

                    DecimalFormat decimalFormat =  new DecimalFormat("###0.00");

                    // Set after the loop, so if a record throws midway the total stays blank and
                    // the toast is shown.
                    holdingTotal.setText(decimalFormat.format(total));
                    holdingDetailAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    Toast.makeText(HoldingSummaryActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BenificiaryHoldingResponse> call, Throwable throwable) {
                // Stays silent for a request cancelled by a newer load.
                if (call.isCanceled()) return;
                Toast.makeText(HoldingSummaryActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
