/*
 * Binds each payout row to a card and turns a tap on a card into a quantity dialog. On submit the
 * quantity is checked against the holding, then its value at the holding's average rate is checked
 * against the activity's finalBalance less alreadyRequested, and only then is a request posted. A
 * successful post calls the activity's loadPayoutList(false), which refills the shared list and
 * recomputes alreadyRequested before the next submit.
 */
package com.zalsario.tradeweb.share_payout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePayoutListingAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the dialog and toast context, the preferences, the balance fields read for the cap,
     * and the reload after a submit.
     */
    SharePayoutListingActivity activity;
    /**
     * The same list instance as the activity's payoutItems, so rows the activity adds appear here
     * once it notifies.
     */
    private final List<SharePayoutListingItem> mMessageList;
    DecimalFormat format = new DecimalFormat("#.##");

    public SharePayoutListingAdapter(SharePayoutListingActivity activity, List<SharePayoutListingItem> mMessageList) {
        this.activity = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses the card built in onCreateViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_holding_detail_item, parent, false);

        return new SharePayoutDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only creates SharePayoutDetailHolder.
        final SharePayoutListingItem message = mMessageList.get(position);
        ((SharePayoutDetailHolder) holder).bind(message);
    }

    private class SharePayoutDetailHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView scripNameText;
        final TextView quantityText;
        final TextView valuationText;
        final TextView requestedQuantityText;

        SharePayoutDetailHolder(View view) {
            super(view);
            this.view = view;
            scripNameText = view.findViewById(R.id.holding_detail_1);
            quantityText = view.findViewById(R.id.holding_detail_2);
            valuationText = view.findViewById(R.id.holding_detail_3);
            requestedQuantityText = view.findViewById(R.id.holding_detail_4);
        }

        void bind(final SharePayoutListingItem message) {
            scripNameText.setText(message.getBhScripname());
            // Minus signs are stripped from the text, so -25.0 shows as "25.0"; Double.toString
            // switches to exponent form from 10 million, so 12000000 shows as "1.2E7".
            quantityText.setText(Double.toString(message.getBhQty()).replaceAll("-", ""));
            valuationText.setText(Double.toString(message.getBhValuation()));
            requestedQuantityText.setText(Double.toString(message.getReqQty()).replaceAll("-", ""));

            // Set again on every bind so a recycled card opens the dialog for the row it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Please enter quantity for payout.");

// Set up the input
                    final EditText input = new EditText(activity);
// Specify the type of input expected
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    // Prefilled with the whole holding, such as "25.0", so submitting unchanged
                    // asks for all of it.
                    input.setText(Double.toString(message.getBhQty()));
                    builder.setView(input);

// Set up the buttons
                    builder.setPositiveButton("Submit New Request", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                double qty = message.getBhQty();
                                // Empty or non-numeric text throws here and ends in the "No data
                                // to display" toast, with nothing sent.
                                double rqty = Double.parseDouble(input.getText().toString());
                                double val = message.getBhValuation();
                                // The quantity must be above 0 and no more than the holding.
                                if(rqty<=0 || rqty>qty){
                                    Toast.makeText(activity, "Please enter quantity less than or equal to "+qty, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // A valuation of 3000 over 60 shares gives 50 per share, so 10
                                // requested is worth 500.
                                double rate = val/qty;
                                double rval = rate*rqty;
                                // alreadyRequested holds the value of earlier requests, this row's
                                // included, and the new value is added on top: with a balance of
                                // 2000 and 1200 requested, 500 more passes at 1700 but 900 more
                                // fails at 2100.
                                if(activity.finalBalance<(activity.alreadyRequested+rval)){
                                    Toast.makeText(activity, "Total requested payout cannot be greater than "+activity.finalBalance, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
                                final String token = "Bearer " + sharedPreferences.getString("TOKEN", null);
                                // The typed text is sent as entered, not the parsed number, with
                                // the row's scrip code and code "P".
                                Call<SharePayoutListingResponse> shareRequestCall = TradeWebConnector.getApiService().PostShareRequest(token, "P", message.getBhScripcd(), input.getText().toString());
                                shareRequestCall.enqueue(new Callback<SharePayoutListingResponse>() {
                                    @Override
                                    public void onResponse(Call<SharePayoutListingResponse> call, Response<SharePayoutListingResponse> response) {
                                        try {
                                            SharePayoutListingItem[] items = response.body().getData().toArray(new SharePayoutListingItem[0]);
                                            SharePayoutListingItem item = items.length > 0 ? items[0] : null;
                                            // Same success rule as the cancel call: the first
                                            // returned item must carry ErrorMG "Y".
                                            if (items.length > 0 && item.getErrorMG().equals("Y")) {
                                                Toast.makeText(activity, "Request submitted", Toast.LENGTH_SHORT).show();
                                                // Passing false reloads the rows and
                                                // alreadyRequested without the cancel prompt; the
                                                // balance is not fetched again, so finalBalance
                                                // keeps its loaded value.
                                                activity.loadPayoutList(false);
                                            } else {
                                                Toast.makeText(activity, "An error occurred", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Toast.makeText(activity, "No data to display", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SharePayoutListingResponse> call, Throwable t) {
                                        Toast.makeText(activity, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                                Toast.makeText(activity, "No data to display", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the dialog without sending anything.
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }
            });
        }
    }
}
