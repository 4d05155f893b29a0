/*
 * Binds outstanding detail rows to cards inflated from card_outstanding_detail. The list it holds
 * is the activity's list itself, so rows appended there show once notifyDataSetChanged runs, and
 * add does the same append-and-redraw from this side. Each bind fills the description, fut/opt,
 * segment and balance labels, and colours the balance according to whether net is zero.
 */
package com.zalsario.tradeweb.outstanding.summary;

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

public class OutstandingDetailItemAdapter extends RecyclerView.Adapter {


    private final Context mContext;
    Activity activity;
    int previousExpandedPosition = -1;
    private final List<OutstandingDetailItem> mMessageList;

    public OutstandingDetailItemAdapter(Activity activity, List<OutstandingDetailItem> messages) {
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
        // There is only one view type, so every holder is a StockObjectItemHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_outstanding_detail, parent, false);
        return new StockObjectItemHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        OutstandingDetailItem message = mMessageList.get(position);
        ((StockObjectItemHolder) holder).bind(message);
    }


    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView descText;
        final TextView futOptText;
        final TextView segmentText;
        final TextView balanceText;

        StockObjectItemHolder(View v) {
            super(v);
            view = v;
            descText = v.findViewById(R.id.holding_detail_1);
            futOptText = v.findViewById(R.id.holding_detail_2);
            segmentText = v.findViewById(R.id.holding_detail_3);
            balanceText = v.findViewById(R.id.holding_detail_4);
        }

        void bind(OutstandingDetailItem message) {
            try {
                descText.setText(message.getSmDesc());
                futOptText.setText(message.getOtFutOpt());
                segmentText.setText(message.getOTExchSeg());
                // String concatenation renders the Double directly, so a net of 25 shows "Bal:
                // 25.0" and a null net shows "Bal: null".
                balanceText.setText("Bal: " + message.getNet());
                // A net of exactly 0.0 gets colorNegative, and any other value gets colorPositive.
                // The comparison unboxes net, so a null net throws here and the catch leaves the
                // colour from the holder's previous binding.
                balanceText.setTextColor(message.getNet() == 0.0 ? activity.getResources().getColor(R.color.colorNegative) : activity.getResources().getColor(R.color.colorPositive));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Appends to the same list the activity fills, then redraws every row.
     */
    public void add(OutstandingDetailItem message) {
        mMessageList.add(message);
        notifyDataSetChanged();
    }
}
