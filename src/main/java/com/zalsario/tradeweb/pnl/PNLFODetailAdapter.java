/*
 * Shows one kind of row in a RecyclerView, one row per SeriesDetailItem in a list the caller owns
 * and keeps filling. The adapter keeps a reference to that list, so the caller must call a notify
 * method after changing it. Each row is inflated from a single layout and bound by an inner holder
 * that writes the buy, sell and MTM figures as text.
 */
package com.zalsario.tradeweb.pnl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.text.DecimalFormat;
import java.util.List;

public class PNLFODetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SeriesDetailItem> mMessageList;
    /**
     * Shared by every holder, since ItemHolder is an inner class. The pattern 0.00 keeps two
     * decimals and at least one integer digit, so 1234.5 shows 1234.50 and 0.5 shows 0.50.
     */
    DecimalFormat format = new DecimalFormat("0.00");
    Activity activity;

    private class ItemHolder extends RecyclerView.ViewHolder {
        final TextView buyQtyText, buyAmountText, sellQtyText, sellAmountText, mtmText;
        final View view;

        ItemHolder(View view) {
            super(view);
            this.view = view;
            buyQtyText = view.findViewById(R.id.holding_detail_1);
            buyAmountText = view.findViewById(R.id.holding_detail_2);
            sellQtyText = view.findViewById(R.id.holding_detail_3);
            sellAmountText = view.findViewById(R.id.holding_detail_4);
            mtmText = view.findViewById(R.id.holding_detail_5);

        }

        void bind(final SeriesDetailItem message) {
            // Quantities go through String.valueOf, not the two-decimal format.
            buyQtyText.setText(String.valueOf(message.getBuyQty()));
            buyAmountText.setText(format.format(message.getBuyAmount()));
            sellQtyText.setText(String.valueOf(message.getSellQty()));
            sellAmountText.setText(format.format(message.getSellAmount()));
            mtmText.setText(format.format(message.getMTM()));
        }
    }

    public PNLFODetailAdapter(Activity activity, final List<SeriesDetailItem> messageList) {
        this.activity = activity;
        mMessageList = messageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pnlfo_detail_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SeriesDetailItem message = mMessageList.get(position);
        ((ItemHolder) holder).bind(message);

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }
}
