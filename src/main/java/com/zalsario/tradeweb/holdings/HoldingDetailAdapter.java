/*
 * Renders a mixed list of holdings in one RecyclerView and picks a row holder from each item's
 * holding type. Type 0 is a demat account row, type 1 a beneficiary summary grouped by security,
 * and any other type an individual beneficiary record. All three holders inflate the same card
 * with five text slots; they differ only in which fields fill the slots and how numbers are
 * formatted. The list is held by reference, so the owning activity edits it and then calls a
 * notify method. Tapping a summary row starts BenificiaryHoldingDetailActivity with that summary's
 * records, which this adapter then shows as type 2 rows.
 */
package com.zalsario.tradeweb.holdings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.text.DecimalFormat;
import java.util.List;

public class HoldingDetailAdapter extends RecyclerView.Adapter {

    /**
     * Must contain no null items and no item with a null type, because getItemViewType unboxes the
     * type.
     */
    private final List<HoldingItem> mMessageList;
    Activity activity;

    public HoldingDetailAdapter(Activity activity, List<HoldingItem> messageList) {
        this.activity = activity;
        mMessageList = messageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    /**
     * The holding type doubles as the view type, so RecyclerView only recycles holders between
     * rows of the same kind, and each cast in onBindViewHolder meets a matching holder.
     */
    @Override
    public int getItemViewType(int position) {
        return mMessageList.get(position).getHoldingItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_holding_detail_item, parent, false);
        // Any type other than 0 or 1 gets the detail holder, but only type 2 is bound below, so
        // other values leave the card as it was inflated.
        if (viewType == 0) {
            return new DematHoldingHolder(v);
        } else if (viewType == 1) {
            return new BenificiaryHolder(v);
        } else {
            return new BenificiaryDetailHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HoldingItem message = mMessageList.get(position);

        if (message.getHoldingItemType() == 0) {
            ((DematHoldingHolder) holder).bind((ClientHoldingItem) message);
        } else if (message.getHoldingItemType() == 1) {
            ((BenificiaryHolder) holder).bind((BenificiarySummaryItem) message);
        } else if (message.getHoldingItemType() == 2) {
            ((BenificiaryDetailHolder) holder).bind((BenificiaryHoldingItem) message);
        }
    }

    /**
     * Up to two decimals with trailing zeros dropped: 4.30 shows as "4.3" and 7.0 as "7".
     */
    DecimalFormat format = new DecimalFormat("#.##");

    /**
     * Amounts in full, without the exponent that Double.toString uses from ten million and below
     * one thousandth: 12185250.0 shows as "12185250.0", not "1.218525E7".
     */
    DecimalFormat plainFormat = new DecimalFormat("0.0#########");

    private class DematHoldingHolder extends RecyclerView.ViewHolder {

        final View view;
        final TextView nameText;
        final TextView qtyText;
        final TextView rateText;
        final TextView valueText;
        final TextView typeText;

        DematHoldingHolder(View v) {
            super(v);
            view = v;
            nameText = v.findViewById(R.id.holding_detail_1);
            qtyText = v.findViewById(R.id.holding_detail_2);
            rateText = v.findViewById(R.id.holding_detail_3);
            valueText = v.findViewById(R.id.holding_detail_4);
            typeText = v.findViewById(R.id.holding_detail_5);
        }

        void bind(ClientHoldingItem item) {
            nameText.setText(item.getScCompanyName());
            // For example, 12.0 shows as "12" and 12.5 as "12.5". A null position throws at
            // doubleValue.
            Double qty = item.getHldAcPos();

            // Whole quantities are shown without a fractional part
            qtyText.setText(qty.doubleValue() != qty.intValue() ? qty.doubleValue() + "" : "" + qty.intValue());
            // Both unbox, so a null rate or valuation throws.
            rateText.setText(Double.toString(item.getScSecurityRate()));
            valueText.setText(plainFormat.format(item.getValuation().doubleValue()));
            typeText.setText(item.getBtDescription());
        }
    }

    private class BenificiaryHolder extends RecyclerView.ViewHolder {

        final View view;
        final TextView nameText;
        final TextView qtyText;
        final TextView rateText;
        final TextView valueText;
        final TextView typeText;

        BenificiaryHolder(View v) {
            super(v);
            view = v;
            nameText = v.findViewById(R.id.holding_detail_1);
            qtyText = v.findViewById(R.id.holding_detail_2);
            rateText = v.findViewById(R.id.holding_detail_3);
            valueText = v.findViewById(R.id.holding_detail_4);
            typeText = v.findViewById(R.id.holding_detail_5);
        }

        void bind(BenificiarySummaryItem message) {
            nameText.setText(message.getSs_name());
            qtyText.setText(format.format(message.totalQty));
            // Average rate per unit: a total value of 1000 over 4 units shows as "250". A zero
            // quantity gives infinity or NaN from double division instead of an exception.
            rateText.setText(format.format(message.totalValue / message.totalQty));
            valueText.setText(plainFormat.format(message.totalValue));
            typeText.setText(message.getBh_type());

            // Set on every bind, replacing the listener left by whichever summary this recycled
            // view showed before, so a tap always opens the summary bound now.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, BenificiaryHoldingDetailActivity.class);
                    Bundle extras = new Bundle();
                    // The summary's records travel as one serialized list, which the detail
                    // activity reads back as an ArrayList of BenificiaryHoldingItem.
                    extras.putSerializable("benSummaryItem", message.list);
                    intent.putExtras(extras);
                    Log.d("BenHold", "Starting activity with size:" + message.list.size());
                    activity.startActivity(intent);
                }
            });
        }
    }

    private class BenificiaryDetailHolder extends RecyclerView.ViewHolder {

        final View view;
        final TextView settlementText;
        final TextView qtyText;
        final TextView rateText;
        final TextView valueText;
        final TextView typeText;

        BenificiaryDetailHolder(View v) {
            super(v);
            view = v;
            settlementText = v.findViewById(R.id.holding_detail_1);
            qtyText = v.findViewById(R.id.holding_detail_2);
            rateText = v.findViewById(R.id.holding_detail_3);
            valueText = v.findViewById(R.id.holding_detail_4);
            typeText = v.findViewById(R.id.holding_detail_5);
        }

        void bind(BenificiaryHoldingItem message) {
            // The first slot shows the settlement; on the detail screen the security's name is the
            // title.
            settlementText.setText(message.getSeStlmnt());
            // Removing "-" shows magnitudes only, so -25.0 shows as "25.0". A null quantity, rate
            // or valuation prints as "null".
            qtyText.setText(String.valueOf(message.getQty()).replaceAll("-", ""));
            rateText.setText(String.valueOf(message.getBhBserate()));
            // Unlike quantity, valuation keeps its full digits, so -1500.5 shows as "1500.5".
            valueText.setText(message.getValuation() == null ? "null" : plainFormat.format(Math.abs(message.getValuation())));
            typeText.setText(message.getBhType());
        }
    }
}
