/*
 * Binds DeliveryItem rows into the shared five-slot holding-detail card for the deliveries screen.
 * Text fields go straight to their slots, while the boxed quantity is run through a DecimalFormat
 * or left blank when absent. The adapter keeps the caller's list, not a copy, so changes to it
 * need a notify call.
 */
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

    /**
     * The list is stored as passed, not copied, so the screen and the adapter share one list.
     */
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
        // The card is shared with other lists; its holding_detail_1 to holding_detail_5 slots are
        // mapped below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_holding_detail_item, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StockObjectItemHolder) holder).bind(mMessageList.get(position));
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final TextView scripText;
        final TextView dateText;
        final TextView settlementText;
        final TextView qtyText;
        final TextView typeText;

        /**
         * Slots 1 to 5 show scrip, date, settlement, quantity and type. The first two lines read
         * scrip and type, and the next three read date, settlement and quantity.
         */
        StockObjectItemHolder(View itemView) {
            super(itemView);
            scripText = itemView.findViewById(R.id.holding_detail_1);
            dateText = itemView.findViewById(R.id.holding_detail_2);
            settlementText = itemView.findViewById(R.id.holding_detail_3);
            qtyText = itemView.findViewById(R.id.holding_detail_4);
            typeText = itemView.findViewById(R.id.holding_detail_5);
        }

        /**
         * The quantity pattern keeps at most two decimals with half-even rounding and no grouping:
         * 0.125 shows as "0.12" and 2.5 as "2.5". The decimal separator follows the device's
         * default locale.
         */
        void bind(DeliveryItem item) {
            scripText.setText(item.getTDSecurity());
            dateText.setText(item.getTDDate());
            settlementText.setText(item.getTDStlmnt());
            // A missing quantity shows as blank.
            qtyText.setText(item.getTDQty() == null ? "" : format.format(item.getTDQty()));
            // The type text is shown as sent by the server, without mapping to a label.
            typeText.setText(item.getTDType());
        }
    }
}
