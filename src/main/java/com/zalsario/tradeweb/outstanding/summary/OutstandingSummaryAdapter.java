/*
 * Binds outstanding summary rows to card_ledger_item cards and makes each card open its detail
 * screen. It holds the activity's list itself, so rows the activity appends appear after
 * notifyDataSetChanged, and add does the same from here. Each bind shows the segment and fut/opt
 * text and attaches a click listener that passes the row to OutstandingDetailActivity.
 */
package com.zalsario.tradeweb.outstanding.summary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

public class OutstandingSummaryAdapter extends RecyclerView.Adapter {


    private final Context mContext;
    Activity activity;
    int previousExpandedPosition = -1;
    private final List<OutstandingSummaryItem> mMessageList;

    public OutstandingSummaryAdapter(Activity activity, List<OutstandingSummaryItem> messages) {
        super();
        this.activity = activity;
        mContext = activity;
        mMessageList = messages;
    }


    @Override
    public int getItemCount() {
        Log.i("chatadapter", "size:" + mMessageList.size());
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type keeps the cast in onBindViewHolder valid for every holder.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ledger_item, parent, false);
        return new StockObjectItemHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        OutstandingSummaryItem message = mMessageList.get(position);
        ((StockObjectItemHolder) holder).bind(message);
    }


    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView exchangeName;
        final TextView futOptText;

        StockObjectItemHolder(View v) {
            super(v);
            view = v;
            exchangeName = v.findViewById(R.id.ledger_exchange);
            // This is the shared ledger card's balance label, and here it shows getOtFutOpt text
            // rather than an amount.
            futOptText = v.findViewById(R.id.ledger_balance);
        }

        void bind(OutstandingSummaryItem message) {
            try {
                exchangeName.setText(message.getOTExchSeg());
                futOptText.setText(message.getOtFutOpt());
                // The listener is set again on every bind because holders are recycled. Replacing
                // it means a tap opens the row the card shows now, not one it showed earlier.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(activity, OutstandingDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // OutstandingDetailActivity reads the row back with getSerializable under
                        // this same key, so both sides must keep the same name.
                        bundle.putSerializable("outstandingItem", message);
                        i.putExtras(bundle);
                        activity.startActivity(i);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Appends to the shared list, then redraws every row.
     */
    public void add(OutstandingSummaryItem message) {
        mMessageList.add(message);
        notifyDataSetChanged();
    }

}
