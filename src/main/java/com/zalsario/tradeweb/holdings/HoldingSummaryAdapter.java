/*
 * Shows the holding-summary accounts as rows of the ledger card layout, with the account name and
 * BO id in its two text views. The list is the activity's own, so the adapter sees any changes the
 * activity makes to it. Each row's colour is decided at bind time from the item's selected flag,
 * so a redraw after a selection change recolours every row. A tap marks the item and passes its BO
 * id back to the activity to load that account's holdings.
 */
package com.zalsario.tradeweb.holdings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

/**
 * Lists the accounts of the holding summary. Tapping one selects it and loads its holdings; the
 * selected account is drawn in colorPrimaryDark.
 */
public class HoldingSummaryAdapter extends RecyclerView.Adapter {

    /**
     * Kept for two uses: reading colours from the activity's resources and calling back into
     * loadDematHoldings on a tap.
     */
    HoldingSummaryActivity activity;
    private final List<HoldingSummaryItem> mMessageList;

    public HoldingSummaryAdapter(HoldingSummaryActivity activity, List<HoldingSummaryItem> mMessageList) {
        this.activity = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ledger card is reused here; its ledger_exchange and ledger_balance views hold the
        // account name and the BO id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ledger_item, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StockObjectItemHolder) holder).bind(mMessageList.get(position));
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView name;
        final TextView boId;

        StockObjectItemHolder(View itemView) {
            super(itemView);
            view = itemView;
            name = itemView.findViewById(R.id.ledger_exchange);
            boId = itemView.findViewById(R.id.ledger_balance);
        }

        void bind(final HoldingSummaryItem item) {
            name.setText(item.getAccountName());
            boId.setText(item.getBOId());
            // The colour is read on every bind, so a recycled holder never keeps the previous
            // row's highlight.
            int colour = activity.getResources().getColor(item.selected ? R.color.colorPrimaryDark : R.color.colorCardBackground);
            name.setTextColor(colour);
            boId.setTextColor(colour);
            // A new listener is set on each bind and captures this position's item, so a recycled
            // holder always acts on the row it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // loadDematHoldings clears every other account's flag and redraws the list.
                    item.selected = true;
                    activity.loadDematHoldings(item.getBOId());
                }
            });
        }
    }
}
