/*
 * Adapts the detail list owned by BillDetailIActivity to RecyclerView cards. It keeps a reference
 * to that list rather than a copy, so the activity adds rows and then calls notifyDataSetChanged.
 * Every row uses view type 0, so onBindViewHolder always reaches the holder's bind, which fills
 * the name, amount and quantity texts of a card_bill_detail_item layout.
 */
package com.zalsario.tradeweb.bills;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

public class BillDetailItemAdapter extends RecyclerView.Adapter {

    final private Context mContext;
    private final List<BillDetailItem> mMessageList;
    Activity activity;
    int previousExpandedPosition = -1;

    public BillDetailItemAdapter(Activity activity, List<BillDetailItem> mMessageList) {
        this.activity = activity;
        this.mContext = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks, which can be many times per layout pass.
        Log.i("chatadapter", "size:" + mMessageList.size());
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bill_detail_item, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BillDetailItem message = mMessageList.get(position);
        switch (holder.getItemViewType()) {
            case 0:
                ((StockObjectItemHolder) holder).bind(message);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the only case in onBindViewHolder. A new type would need its own
        // case and matching inflation in onCreateViewHolder.
        return 0;
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView amountText;
        final TextView qtyText;
        final View view;
        StockObjectItemHolder(View itemView) {
            super(itemView);
            view = itemView;
            nameText = itemView.findViewById(R.id.holding_detail_1);
            amountText = itemView.findViewById(R.id.holding_detail_4);
            qtyText = itemView.findViewById(R.id.holding_detail_3);
        }
        void bind(BillDetailItem message) {
            // An exception is printed, and the card keeps whatever texts were set before it. On a
            // recycled view, those may be texts from an earlier row.
            try {
                nameText.setText(message.getSmsname());
                amountText.setText(message.getDrcr() == null ? "" : Double.toString(message.getDrcr()));
                // The quantity line is hidden when qty is null or zero. Otherwise it reads
                // "qty @ tdrate", for example "10.0 @ 250.5".
                if (message.getQty() == null || Double.toString(message.getQty()).isEmpty() || Double.toString(message.getQty()).trim().isEmpty() || message.getQty() == 0) {
                    qtyText.setVisibility(View.GONE);
                } else {
                    qtyText.setVisibility(View.VISIBLE);
                    qtyText.setText(message.getQty() + " @ " + message.getTdrate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
