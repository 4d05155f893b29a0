package com.zalsario.tradeweb.transactions.deliveries;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists DeliveryItem rows for DeliveriesActivity: scrip and type, then date, settlement and
 * quantity.
 */
class DeliveryAdapter extends RecyclerView.Adapter {

    Activity activity;
    private final List<DeliveryItem> mMessageList;
    /**
     * Whole quantities show without a fractional part, so 100.0 shows as "100".
     */
    DecimalFormat format = new DecimalFormat("#.##");

    public DeliveryAdapter(Activity activity, List<DeliveryItem> mMessageList) {
        this.activity = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_holding_detail_item, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StockObjectItemHolder) holder).bind(mMessageList.get(position));
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;
        final TextView text3;
        final TextView text4;
        final TextView text5;

        StockObjectItemHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.holding_detail_1);
            text2 = itemView.findViewById(R.id.holding_detail_2);
            text3 = itemView.findViewById(R.id.holding_detail_3);
            text4 = itemView.findViewById(R.id.holding_detail_4);
            text5 = itemView.findViewById(R.id.holding_detail_5);
        }

        void bind(DeliveryItem item) {
            text1.setText(item.getTDSecurity());
            text2.setText(item.getTDDate());
            text3.setText(item.getTDStlmnt());
            // A missing quantity shows as blank.
            text4.setText(item.getTDQty() == null ? "" : format.format(item.getTDQty()));
            text5.setText(item.getTDType());
        }
    }
}
