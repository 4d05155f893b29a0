/*
 * Binds collateral rows to cards in a RecyclerView. It reads the list passed in at construction
 * directly, so changes from the owning screen and from add both alter what is shown. Each row is
 * drawn by a holder that formats name, haircut, quantity at rate, and value.
 */
package com.zalsario.tradeweb.collateral;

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

public class CollateralItemAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<CollateralItem> mMessageList;
    int previousExpandedPosition = -1;
    Activity activity;

    public CollateralItemAdapter(Activity activity, List<CollateralItem> messageList) {
        this.activity = activity;
        mContext = activity;
        this.mMessageList = messageList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same card, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often.
        Log.i("chatadapter", "size:" + this.mMessageList.size());
        return this.mMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself. The parent is still
        // passed so that the card's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_collateral, parent, false);
        return new StockObjectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CollateralItem message = this.mMessageList.get(position);
            ((StockObjectItemHolder) holder).bind(message);
    }

    public void add(CollateralItem message) {
        mMessageList.add(message);
        notifyDataSetChanged(); //be sure to update the list when adding new data
    }

    private class StockObjectItemHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView nameText;
        final TextView haircutText;
        final TextView qtyRateText;
        final TextView valueText;

        StockObjectItemHolder(View itemView) {
            super(itemView);
            view = itemView;
            this.nameText = view.findViewById(R.id.holding_detail_1);
            this.haircutText = view.findViewById(R.id.holding_detail_2);
            this.qtyRateText = view.findViewById(R.id.holding_detail_3);
            this.valueText = view.findViewById(R.id.holding_detail_4);
        }

        void bind(CollateralItem item)
        {

            // Formats the name, two spaces, then the code in brackets, e.g. "ABC LTD  (500001)".
            // The name is trimmed and the code is not.
            nameText.setText(item.getScripName().trim() + "  (" + item.getScripCode() + ")");
            haircutText.setText("Haircut:"+item.getHairCut());
            // For example, qty 100 and rate 250 give "100 @ 250", and a null number shows as
            // "null".
            qtyRateText.setText(item.getQty() + " @ " + item.getRate());
            valueText.setText(String.valueOf(item.getValue()));
        }
    }
}
