/*
 * Shows a list of ledger entries in a RecyclerView, one card per entry, all using a single row
 * layout. The list given to the constructor is kept by reference, so add() changes the caller's
 * list and then redraws every row. Each row's holder looks up its four text views once. bind()
 * then fills them from an entry, choosing credit or debit as the amount and colouring it to match.
 */
package com.zalsario.tradeweb.ledger;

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

public class LedgerDetailItemAdapter extends RecyclerView.Adapter {
    private final List<LedgerDetailItem> mMessageList;
    private final Context mContext;
    Activity activity;
    int previousExpandedPosition = -1;


    public LedgerDetailItemAdapter(Activity activity, List<LedgerDetailItem> mMessageList) {
        this.activity = activity;
        this.mContext = activity;
        this.mMessageList = mMessageList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is the same kind, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks for the count.
        Log.i("chatadapter", "size:" + mMessageList.size());
        return mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the layout params from the XML apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ledger_detail_item, parent, false);
        return new StockObjectItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only ever creates StockObjectItemHolder.
        LedgerDetailItem lItem = mMessageList.get(position);
        ((StockObjectItemHolder) holder).bind(lItem);
    }

    public void add(LedgerDetailItem item) {
        mMessageList.add(item);
        // Redraws every row, not just the newly added last one.
        notifyDataSetChanged();
    }


    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView description;
        final TextView date;
        final TextView amount;
        final TextView balance;


        StockObjectItemHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Views are looked up once per holder, so bind() does no view searching when a row is
            // recycled.
            description = view.findViewById(R.id.details_particulars);
            date = view.findViewById(R.id.detail_date);
            amount = view.findViewById(R.id.detail_amount);
            balance = view.findViewById(R.id.detail_running_balance);
        }

        /**
         * A null particular shows as blank and a null credit as a zero credit. Any other exception
         * is only logged, and views not yet set keep the text a recycled row left in them.
         */
        void bind(LedgerDetailItem detailItem) {
            try {
                // A particular starting with By or To loses its first two characters: "ByCash"
                // shows as "Cash", while "By Cash" keeps its leading space as " Cash". The prefix
                // check is case-sensitive.
                if (detailItem.getLdParticular() != null && (detailItem.getLdParticular().startsWith("By") || detailItem.getLdParticular().startsWith("To"))) {
                    description.setText(detailItem.getLdParticular().substring(2));
                } else {
                    description.setText(detailItem.getLdParticular());
                }
                date.setText(detailItem.getLdDt());
                // Shows the credit unless it is missing or equals 0.0, in which case it shows the
                // debit. Double.equals compares bits, so -0.0 counts as nonzero here.
                boolean noCredit = detailItem.getCredit() == null || detailItem.getCredit().equals(0D);
                amount.setText(Double.toString(noCredit ? detailItem.getDebit() : detailItem.getCredit()));
                balance.setText(detailItem.getBalance());
                // Uses the same noCredit choice as the text: the negative colour when the debit is
                // shown, the positive colour when the credit is shown.
                amount.setTextColor(noCredit ? activity.getResources().getColor(R.color.colorNegative) : activity.getResources().getColor(R.color.colorPositive));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
