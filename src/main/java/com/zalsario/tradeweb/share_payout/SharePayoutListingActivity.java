/*
 * Lists share holdings for payout with the current payout balance, and offers to cancel requests
 * already made. onCreate starts loadPayoutAmount, and only its success stores finalBalance, shows
 * it and calls loadPayoutList, so the list is fetched after the balance is known. loadPayoutList
 * refills payoutItems, which SharePayoutListingAdapter shares, and rebuilds alreadyRequested from
 * the rows. The adapter reads both fields to cap new requests and calls loadPayoutList(false)
 * after a submit. When rows already carry a requested quantity and the caller allows it, a dialog
 * offers to cancel them, and a successful cancel reloads the list.
 */
package com.zalsario.tradeweb.share_payout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.zalsario.tradeweb.rms_amount.RmsAmountResponse;
import com.zalsario.tradeweb.rms_amount.RmsResponseItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePayoutListingActivity extends TradeWebActivity {
    /**
     * Handed by reference to the adapter, so it is cleared and refilled in place and never
     * replaced; a new list object would leave the adapter showing the old one.
     */
    final ArrayList<SharePayoutListingItem> payoutItems = new ArrayList<>();
    TextView payoutBalance;
    /**
     * Signed balance from the last balance load, 0 until that load succeeds; the adapter rejects
     * any request that would take the total requested value above it.
     */
    public double finalBalance;
    /**
     * Reset to 0 and summed again on each list load, so it reflects only the rows of the latest
     * response.
     */
    public double alreadyRequested;
    private SharePayoutListingAdapter payoutItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_payout_listing);
        RecyclerView recyclerView = findViewById(R.id.benificiary_detail_listener);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setItemAnimator(null);

        payoutBalance = findViewById(R.id.payout_balance);

        payoutItemAdapter = new SharePayoutListingAdapter(this, payoutItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payoutItemAdapter);
        setTitle("Share Payout");
        // Only the balance call starts here; the list call is made from its success handler, so a
        // failed balance load leaves the list empty.
        loadPayoutAmount();
    }

    /**
     * checkForExisting controls whether the prompt to cancel existing requests may appear after
     * the load.
     */
    public void loadPayoutList(boolean checkForExisting){
        try {
            // Clearing and notifying before the call keeps stale rows off screen while the reply
            // is awaited and keeps the adapter's count equal to the list size.
            payoutItems.clear();
            payoutItemAdapter.notifyDataSetChanged();
            alreadyRequested = 0;
            SharedPreferences sharedPreferences = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
            // The value stored under "TOKEN" in the "MY_APP" preferences is sent as a Bearer
            // header; it is final so the cancel callback below can reuse it.
            final String token = "Bearer " + sharedPreferences.getString("TOKEN", null);
            // Fetches the rows with code "V" and empty scrip and quantity arguments.
            Call<SharePayoutListingResponse> shareRequestCall = TradeWebConnector.getApiService().PostShareRequest(token,"V", "", "");
            shareRequestCall.enqueue(new Callback<SharePayoutListingResponse>() {
                @Override
                public void onResponse(Call<SharePayoutListingResponse> call, Response<SharePayoutListingResponse> response) {
                    try {
                        // A missing body or data list throws here and ends in the "No data to
                        // display" toast below, with no rows added.
                        SharePayoutListingItem[] items = response.body().getData().toArray(new SharePayoutListingItem[0]);
                        boolean hasValues = false;
                        for(SharePayoutListingItem item:items) {
                            // Requested quantities of 0, null and 5 set the flag because of the 5;
                            // only a set flag can lead to the cancel prompt.
                            if (item.getReqQty() != null && item.getReqQty() != 0) {
                                hasValues = true;
                            }
                            // Value at the holding's average rate, for example 5000 valuation /
                            // 100 qty = 50 per share, times 20 requested = 1000 added. A held
                            // quantity of 0 adds nothing. A null quantity throws on unboxing, so
                            // that row adds nothing but is still listed.
                            try {
                                double qty = item.getBhQty();
                                double rqty = item.getReqQty();
                                double val = item.getBhValuation();
                                double rate = qty == 0 ? 0 : val/qty;
                                double rval = rate*rqty;
                                alreadyRequested+=rval;
                            } catch (Exception e) {
                            }
                            // Added even when its value could not be computed, so every row of the
                            // response is listed.
                            payoutItems.add(item);
                        }
                        Log.d("Already requested", alreadyRequested+"");
                        payoutItemAdapter.notifyDataSetChanged();
                        // The adapter passes false after a submit, so the user is not asked to
                        // cancel the request just made.
                        if(hasValues && checkForExisting) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SharePayoutListingActivity.this);
                            builder.setTitle("Cancel existing payout requests?");
                            builder.setPositiveButton("Yes, Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Sends code "D" with empty scrip and quantity, reusing
                                        // the token captured for the list load.
                                        Call<SharePayoutListingResponse> shareRequestCall = TradeWebConnector.getApiService().PostShareRequest(token,"D", "", "");
                                        shareRequestCall.enqueue(new Callback<SharePayoutListingResponse>() {
                                            @Override
                                            public void onResponse(Call<SharePayoutListingResponse> call, Response<SharePayoutListingResponse> response) {
                                                try {
                                                    SharePayoutListingItem[] items = response.body().getData().toArray(new SharePayoutListingItem[0]);
                                                    SharePayoutListingItem item = items.length > 0 ? items[0] : null;
                                                    // Success needs a non-empty list whose first item
                                                    // has ErrorMG "Y"; an empty list gives the error
                                                    // toast, and a null ErrorMG throws into the catch
                                                    // below.
                                                    if (items.length > 0 && item.getErrorMG().equals("Y")) {
                                                        Toast.makeText(SharePayoutListingActivity.this, "Request Cancelled", Toast.LENGTH_SHORT).show();
                                                        // Reloading with true brings the prompt back if any
                                                        // row still carries a requested quantity.
                                                        loadPayoutList(true);
                                                    } else {
                                                        Toast.makeText(SharePayoutListingActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e){
                                                    Toast.makeText(SharePayoutListingActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                                    e.printStackTrace();
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<SharePayoutListingResponse> call, Throwable t) {}
                                        });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        Toast.makeText(SharePayoutListingActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            builder.setNegativeButton("No. Let them remain.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining sends nothing and leaves existing requests as
                                    // listed.
                                    dialog.cancel();
                                }
                            });

                            builder.show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(SharePayoutListingActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SharePayoutListingResponse> call, Throwable t) {
                    Toast.makeText(SharePayoutListingActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "No data to display", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the payout balance with code "S"; its success is what starts the first list load.
     */
    private void loadPayoutAmount(){
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
            final String token = "Bearer " + sharedPreferences.getString("TOKEN", null);
            Call<RmsAmountResponse> payoutAmountCall = TradeWebConnector.getApiService().GetRMSPayoutAmount(token,"S");
            payoutAmountCall.enqueue(new Callback<RmsAmountResponse>() {
                @Override
                public void onResponse(Call<RmsAmountResponse> call, Response<RmsAmountResponse> response) {
                    try {
                        RmsResponseItem[] items = response.body().getData().toArray(new RmsResponseItem[0]);
                        // An empty list throws on index 0 and, like a missing body, ends in the
                        // toast below without loading the list.
                        RmsResponseItem item = items[0];
                        double amt = item.getAmount();
                        DecimalFormat df = new DecimalFormat("#.##");
                        // Shows the magnitude rounded to at most two decimals with a side marker:
                        // -1234.567 becomes "1234.57 Dr", 250.5 becomes "250.5 Cr", and 0 becomes
                        // "0 Dr" because only amounts above 0 count as Cr.
                        payoutBalance.setText(df.format(Math.abs(amt))+(amt>0?" Cr":" Dr"));
                        // Kept signed for the adapter's cap, so a balance of 0 or below rejects
                        // any request of positive value.
                        finalBalance = amt;
                        // Called only after finalBalance is set, so the cap sees the loaded
                        // balance; the cancel prompt is allowed.
                        loadPayoutList(true);
                    } catch (Exception e) {
                        Toast.makeText(SharePayoutListingActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<RmsAmountResponse> call, Throwable t) {
                    Toast.makeText(SharePayoutListingActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            Toast.makeText(SharePayoutListingActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }
    }
}
