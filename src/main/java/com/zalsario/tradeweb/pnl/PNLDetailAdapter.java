/*
 * Shows a list of ScripDetailItem in card rows with a single view type. The adapter keeps the
 * caller's list by reference, so the caller must notify it after changing that list. ItemHolder
 * caches five text views per card, and bind fills them, turning the yyyyMMdd trade date into
 * dd-MM-yyyy and the rate into two decimals.
 */
package com.zalsario.tradeweb.pnl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PNLDetailAdapter
        extends RecyclerView.Adapter {

    private final List<ScripDetailItem> mMessageList;
    Activity activity;
    /**
     * "0.00" always shows two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat format = new DecimalFormat("0.00");
    final String myFormat = "dd-MM-yyyy";
    final String apiFormat = "yyyyMMdd";
    /**
     * Parses the server's yyyyMMdd trade date; showDf writes it back out as dd-MM-yyyy.
     */
    SimpleDateFormat apiDf = new SimpleDateFormat(apiFormat, Locale.ENGLISH);
    SimpleDateFormat showDf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

    public PNLDetailAdapter(Activity activity, List<ScripDetailItem> list) {
        this.activity = activity;
        mMessageList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so the view type passed to onCreateViewHolder is always 0.
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_pnl_detail_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder.
        ScripDetailItem message = mMessageList.get(position);
        ((ItemHolder) holder).bind(message);
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    /**
     * Caches the five text views found in one card, so binding does no lookups.
     */
    private class ItemHolder
            extends RecyclerView.ViewHolder {

        final View view;
        final TextView tradeDateText;
        final TextView buySellText;
        final TextView qtyText;
        final TextView rateText;
        final TextView settlementText;


        ItemHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            tradeDateText = view.findViewById(R.id.holding_detail_1);
            buySellText = view.findViewById(R.id.holding_detail_2);
            qtyText = view.findViewById(R.id.holding_detail_3);
            rateText = view.findViewById(R.id.holding_detail_4);
            settlementText = view.findViewById(R.id.holding_detail_5);



        }

        void bind(final ScripDetailItem message) {


            try {
                // The value is trimmed before parsing. If parsing fails, the trace is printed and
                // tradeDateText keeps whatever a recycled row showed before.
                tradeDateText.setText(showDf.format(apiDf.parse(message.getTradeDt().trim())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            buySellText.setText(message.getBSFlag());
            // String.valueOf turns the quantity into text; an int passed straight to setText would
            // be read as a resource id.
            qtyText.setText(String.valueOf(message.getQty()));
            settlementText.setText(message.getStlmnt());
            // Formatted with "0.00", so the rate always shows exactly two decimals.
            rateText.setText(format.format(message.getRate()));

        }


    }
}
