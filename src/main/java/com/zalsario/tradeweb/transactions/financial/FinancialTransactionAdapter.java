/*
 * Binds FinancialTransactionItem rows into four slots of the shared holding-detail card.
 * Particulars and date are copied as text. Debit and credit are turned into strings or left blank
 * when null, and are always painted in the negative and positive colours respectively. The adapter
 * keeps the caller's list, not a copy.
 */
package com.zalsario.tradeweb.transactions.financial;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

/**
 * Lists FinancialTransactionItem rows: particulars, then date, debit (negative colour) and credit
 * (positive colour).
 */
class FinancialTransactionAdapter extends RecyclerView.Adapter {

    Activity activity;
    private final List<FinancialTransactionItem> mMessageList;

    /**
     * The list is stored as passed, so the owner must call a notify method after changing it.
     */
    public FinancialTransactionAdapter(Activity activity, List<FinancialTransactionItem> mMessageList) {
        this.activity = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only slots 1 to 4 of the shared card are filled; the adapter never touches
        // holding_detail_5.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_holding_detail_item, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StockObjectItemHolder) holder).bind(mMessageList.get(position));
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final TextView particularsText;
        final TextView dateText;
        final TextView debitText;
        final TextView creditText;

        StockObjectItemHolder(View itemView) {
            super(itemView);
            particularsText = itemView.findViewById(R.id.holding_detail_1);
            dateText = itemView.findViewById(R.id.holding_detail_2);
            debitText = itemView.findViewById(R.id.holding_detail_3);
            creditText = itemView.findViewById(R.id.holding_detail_4);
        }

        void bind(FinancialTransactionItem item) {
            particularsText.setText(item.getTDParticulars());
            dateText.setText(item.getTDDate());
            // A missing amount shows as blank.
            debitText.setText(item.getTDDebit() == null ? "" : Double.toString(item.getTDDebit()));
            // Amounts use Double.toString, unlike the two-decimal pattern in DeliveryAdapter:
            // 29563.0 shows as "29563.0", and values of 10^7 and above switch to exponent form, so
            // 12345678.0 shows as "1.2345678E7".
            creditText.setText(item.getTDCredit() == null ? "" : Double.toString(item.getTDCredit()));
            // The colours are set on every bind regardless of the amount or its sign, so a
            // recycled holder always gets them back.
            debitText.setTextColor(activity.getResources().getColor(R.color.colorNegative));
            creditText.setTextColor(activity.getResources().getColor(R.color.colorPositive));
        }
    }
}
