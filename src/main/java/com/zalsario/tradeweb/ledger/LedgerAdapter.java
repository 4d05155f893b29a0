/*
 * Binds ledger balance rows to the ledger card, with the heading on the left and the closing text
 * on the right. It holds no state of its own beyond the activity and the list. The row count
 * follows the list's current size, so the owner must call a notify method after changing the list.
 */
package com.zalsario.tradeweb.ledger;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

/**
 * Lists ledger balance rows, heading on the left and closing balance on the right. It holds the
 * caller's list, so changes need a notify call.
 */
public class LedgerAdapter extends RecyclerView.Adapter {

    Activity activity;
    private final List<LedgerItemDataAPIResponse> mMessageList;

    /**
     * The list is stored as passed, not copied, which is why changes to it need a notify call.
     */
    public LedgerAdapter(Activity activity, List<LedgerItemDataAPIResponse> mMessageList) {
        this.activity = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout and one view type, so no view-type dispatch is needed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ledger_item, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StockObjectItemHolder) holder).bind(mMessageList.get(position));
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final TextView heading;
        final TextView closing;

        StockObjectItemHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.ledger_exchange);
            closing = itemView.findViewById(R.id.ledger_balance);
        }

        /**
         * Both values are shown exactly as received, including the "Dr" or "Cr" suffix. A null
         * value shows as an empty field.
         */
        void bind(LedgerItemDataAPIResponse item) {
            heading.setText(item.getHeading());
            closing.setText(item.getClosing());
        }
    }
}
