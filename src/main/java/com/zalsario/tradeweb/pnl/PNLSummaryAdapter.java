/*
 * Fills a RecyclerView with scrip summaries and charge rows from one mixed list that the caller
 * owns, each kind with its own layout and holder. getItemViewType decides the kind, and both
 * onCreateViewHolder and onBindViewHolder follow its code, so creation and binding always agree.
 * Scrip rows format money with the shared amount helper and colour the profit figure by its sign.
 * Tapping a scrip row opens PlDetailActivity for that scrip, passing along the date range held in
 * the adapter's public fields.
 */
package com.zalsario.tradeweb.pnl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.text.DecimalFormat;
import java.util.List;

public class PNLSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> mMessageList;
    /**
     * Read when a row is tapped, not when it is bound, so a change here reaches rows already on
     * screen. Both dates are sent as extras to the detail screen.
     */
    public String fromDateString, toDateString;
    /**
     * Two decimals and at least one integer digit: 1234.5 becomes 1234.50 and 7 becomes 7.00.
     */
    DecimalFormat format = new DecimalFormat("0.00");
    CashPnlActivity activity;

    private class ScripSummaryHolder extends RecyclerView.ViewHolder {
        final TextView scripCode, scripName, buyDetail, buyAmount, sellDetail, sellAmount, cmp, pnl;
        final View view;

        ScripSummaryHolder(View view) {
            super(view);
            this.view = view;
            buyDetail = view.findViewById(R.id.buy_details);
            buyAmount = view.findViewById(R.id.buy_amount);
            sellDetail = view.findViewById(R.id.sell_details);
            sellAmount = view.findViewById(R.id.sell_amount);
            scripName = view.findViewById(R.id.scrip_name);
            scripCode = view.findViewById(R.id.scrip_code);
            cmp = view.findViewById(R.id.cmp);
            pnl = view.findViewById(R.id.pnl);

        }

        void bind(final ScripSummaryItem message) {
            // A null amount, rate or PL shows blank, so every field, the colour and the click
            // listener are set for this row and a recycled view keeps nothing of its last row.
            try {
                scripCode.setText("ScripCode:" + message.getScripCode());
                scripName.setText(message.getScripName());
                // Quantities are concatenated as Doubles, not formatted, so a BQty of 10 shows
                // Bought: 10.0.
                buyDetail.setText("Bought: " + message.getBQty());
                buyAmount.setText("Amt: " + amount(message.getBAmount()));
                sellDetail.setText("Sold: " + message.getSQty());
                sellAmount.setText("Amt: " + amount(message.getSAmount()));
                cmp.setText("Mkt Price: " + amount(message.getMarketRate()));
                pnl.setText(amount(message.getPl()));
                // A PL of -12.3 shows -12.30 in the negative colour. A zero, positive or null PL
                // takes the positive colour.
                if (message.getPl() != null && message.getPl() < 0) {
                    pnl.setTextColor(activity.getResources().getColor(R.color.colorNegative));
                } else
                    pnl.setTextColor(activity.getResources().getColor(R.color.colorPositive));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PlDetailActivity.class);
                        Bundle b = new Bundle();
                        // Keys must match what PlDetailActivity reads from its extras. Its report
                        // request uses the scrip code and both dates.
                        b.putSerializable("fromDateString", fromDateString);
                        b.putSerializable("toDateString", toDateString);
                        b.putSerializable("scripCode", message.getScripCode());
                        b.putSerializable("scripName", message.getScripName());
                        intent.putExtras(b);
                        activity.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // An exception part way through leaves the row partly bound and only logs the
                // stack trace.
                e.printStackTrace();
            }

        }
    }

    private class ChargeSummaryHolder extends RecyclerView.ViewHolder {
        final TextView chargeAmount, chargeDesc;
        final View view;

        ChargeSummaryHolder(View view) {
            super(view);
            this.view = view;
            chargeAmount = view.findViewById(R.id.charge_amount);
            chargeDesc = view.findViewById(R.id.charge_details);
        }

        void bind(final ChargeSummaryItem message) {
            try {
                // The charge's text form, trimmed of surrounding whitespace.
                chargeAmount.setText(String.valueOf(message.getCharges()).trim());
                chargeDesc.setText(message.getChargeDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * An amount in the two-decimal format, or blank when the server sent none.
     */
    private String amount(Double value) {
        // The null check keeps a null from reaching format. A null gives an empty string, and
        // -250.5 gives -250.50.
        return value == null ? "" : format.format(value);
    }

    public PNLSummaryAdapter(CashPnlActivity activity, final List<Object> messageList) {
        this.activity = activity;
        mMessageList = messageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = mMessageList.get(position);
        // Returns 0 for a scrip row and 1 for a charge row; these codes pick both the layout and
        // the holder.
        if (o instanceof ScripSummaryItem) {
            return 0;
        } else if (o instanceof ChargeSummaryItem) {
            return 1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pnl_summary_item, parent, false);
            return new ScripSummaryHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pnl_charge_item, parent, false);
            return new ChargeSummaryHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object o = mMessageList.get(position);
        // Reusing getItemViewType keeps each cast in step with the holder that onCreateViewHolder
        // built for the same code.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ScripSummaryItem item = (ScripSummaryItem) o;
            ((ScripSummaryHolder) holder).bind(item);
        } else if (viewType == 1) {
            ChargeSummaryItem item = (ChargeSummaryItem) o;
            ((ChargeSummaryHolder) holder).bind(item);
        }
    }

}
