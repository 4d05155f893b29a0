/*
 * Lists series summaries and charge rows from one shared mixed list in a RecyclerView, each kind
 * with its own layout and holder. getItemViewType maps a SeriesSummaryItem to 0 and a
 * ChargeFOSummaryItem to 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * casts the item and passes it to that holder's bind. Tapping a series row opens
 * PlFODetailActivity with the row's figures in the intent extras.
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

public class PNLFOSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. Entries must be SeriesSummaryItem or ChargeFOSummaryItem for
     * the casts in binding to succeed.
     */
    private final List<Object> mMessageList;
    public String fromDateString, toDateString;
    DecimalFormat format = new DecimalFormat("0.00");
    FoPnlActivity activity;

    private class SeriesSummaryHolder extends RecyclerView.ViewHolder {
        final TextView symbolName, outQty, pnl;
        final View view;

        SeriesSummaryHolder(View view) {
            super(view);
            this.view = view;
            symbolName = view.findViewById(R.id.symbol_name);
            outQty = view.findViewById(R.id.outQty);
            pnl = view.findViewById(R.id.pnl);

        }

        void bind(final SeriesSummaryItem message) {
            try {
                symbolName.setText(message.getSeriesName());

                // The outstanding quantity is concatenated as it comes, while MTM goes through the
                // two-decimal format, so an MTM of -42.5 shows MTM/Premium: -42.50.
                outQty.setText("Outstanding: " + message.getOutQty());
                pnl.setText("MTM/Premium: " + format.format(message.getMTM()));

                // Each bind sets a new listener, which replaces the one left by the row this
                // recycled view showed before, and the new listener captures this row's item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PlFODetailActivity.class);
                        Bundle b = new Bundle();
                        // These keys must match the ones PlFODetailActivity reads: buyQty,
                        // buyAmount, sellQty, sellAmount, MTM and seriesName. The buyAmount and
                        // sellAmount keys carry the item's buy and sell values.
                        b.putSerializable("buyQty", message.getBuyQty());
                        b.putSerializable("buyAmount", message.getBuyValue());
                        b.putSerializable("sellQty", message.getSellQty());
                        b.putSerializable("sellAmount", message.getSellValue());
                        b.putSerializable("MTM", message.getMTM());
                        b.putSerializable("seriesName", message.getSeriesName());
                        intent.putExtras(b);
                        activity.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // A failure part way through leaves the row partly bound and only logs the stack
                // trace.
                e.printStackTrace();
            }

        }
    }

    private class ChargeFOSummaryHolder extends RecyclerView.ViewHolder {
        final TextView chargeAmount, chargeDesc;
        final View view;

        ChargeFOSummaryHolder(View view) {
            super(view);
            this.view = view;
            chargeAmount = view.findViewById(R.id.charge_amount);
            chargeDesc = view.findViewById(R.id.charge_details);
        }

        void bind(final ChargeFOSummaryItem message) {
            try {
                // trim strips surrounding whitespace from the text form of the charge.
                chargeAmount.setText(String.valueOf(message.getCharges()).trim());
                chargeDesc.setText(message.getChargeDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public PNLFOSummaryAdapter(FoPnlActivity activity, final List<Object> messageList) {
        this.activity = activity;
        mMessageList = messageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The codes returned here are the viewType values that onCreateViewHolder switches on.
        Object o = mMessageList.get(position);
        if (o instanceof SeriesSummaryItem) {
            return 0;
        } else if (o instanceof ChargeFOSummaryItem) {
            return 1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pnl_fo_summary_item, parent, false);
            return new SeriesSummaryHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pnl_charge_item, parent, false);
            return new ChargeFOSummaryHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object o = mMessageList.get(position);
        // Charge rows are recognised by their class name
        boolean isCharge = mMessageList.get(position).getClass().toString().contains("Charge");
        // Any item whose class name lacks Charge is cast to SeriesSummaryItem, so binding agrees
        // with getItemViewType only while the list holds just those two classes.
        if (!isCharge) {
            SeriesSummaryItem item = (SeriesSummaryItem) o;
            ((SeriesSummaryHolder) holder).bind(item);
        } else if (isCharge) {
            ChargeFOSummaryItem item = (ChargeFOSummaryItem) o;
            ((ChargeFOSummaryHolder) holder).bind(item);
        }
    }

}
