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

        StockObjectItemHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.holding_detail_1);
            text2 = itemView.findViewById(R.id.holding_detail_2);
            text3 = itemView.findViewById(R.id.holding_detail_3);
            text4 = itemView.findViewById(R.id.holding_detail_4);
        }

        void bind(FinancialTransactionItem item) {
            text1.setText(item.getTDParticulars());
            text2.setText(item.getTDDate());
            // A missing amount shows as blank.
            text3.setText(item.getTDDebit() == null ? "" : Double.toString(item.getTDDebit()));
            text4.setText(item.getTDCredit() == null ? "" : Double.toString(item.getTDCredit()));
            text3.setTextColor(activity.getResources().getColor(R.color.colorNegative));
            text4.setTextColor(activity.getResources().getColor(R.color.colorPositive));
        }
    }
}
