/*
 * Binds margin shortfall rows to cards inflated from card_margin_shortfall. The list it holds is
 * the activity's list itself, not a copy, so the activity adds rows there and then calls
 * notifyDataSetChanged to show them. Each holder looks up its four labels once, and every bind
 * refills them because cards are recycled as the list scrolls.
 */
package com.zalsario.tradeweb.marginshortfall;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

public class MarginShortfallAdapter extends RecyclerView.Adapter {


    private final Context mContext;
    Activity activity;
    int previousExpandedPosition = -1;
    private final List<MarginShortFallItem> mMessageList;

    public MarginShortfallAdapter(Activity activity, List<MarginShortFallItem> messages) {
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
        // There is a single view type, so onCreateViewHolder always makes a StockObjectItemHolder
        // and the cast in onBindViewHolder always holds.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_margin_shortfall, parent, false);
        return new StockObjectItemHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        MarginShortFallItem message = mMessageList.get(position);
        ((StockObjectItemHolder) holder).bind(message);
    }


    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView segmentText;
        final TextView marginText;
        final TextView shortfallText;
        final TextView collectedText;

        StockObjectItemHolder(View v) {
            super(v);
            view = v;
            // The layout ids are generic. detail_3 holds the shortfall and detail_4 the collected
            // amount, so the label order differs from the order of the bind calls.
            segmentText = v.findViewById(R.id.holding_detail_1);
            marginText = v.findViewById(R.id.holding_detail_2);
            shortfallText = v.findViewById(R.id.holding_detail_3);
            collectedText = v.findViewById(R.id.holding_detail_4);
        }

        void bind(MarginShortFallItem message) {
            segmentText.setText(message.getExchSeg());
            // String.valueOf on a Double gives its decimal text, so a margin of 1500 shows as
            // "1500.0". A null value takes the Object overload and shows the word null.
            marginText.setText(String.valueOf(message.getMargin()));
            collectedText.setText(String.valueOf(message.getFmCollected()));
            shortfallText.setText(String.valueOf(message.getShortFall()));
        }
    }

}
