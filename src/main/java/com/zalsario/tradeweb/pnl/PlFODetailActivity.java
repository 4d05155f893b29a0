/*
 * Shows a single detail row for one series without making any request. onCreate reads the figures
 * PNLFOSummaryAdapter put in the intent extras, copies them into a new SeriesDetailItem and adds
 * it to the list the adapter already displays.
 */
package com.zalsario.tradeweb.pnl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;

import java.util.ArrayList;

public class PlFODetailActivity extends TradeWebActivity {
    private PNLFODetailAdapter detailAdapter;
    /**
     * Shared by reference with the adapter; it holds exactly one item after onCreate.
     */
    ArrayList<SeriesDetailItem> detailItems = new ArrayList<>();
    private int buyQty;
    private double buyAmount;
    private int sellQty;
    private double sellAmount;
    private double MTM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plfo_detail);

        RecyclerView recyclerView = findViewById(R.id.holding_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setItemAnimator(null);
        detailAdapter = new PNLFODetailAdapter(PlFODetailActivity.this, detailItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(PlFODetailActivity.this));
        recyclerView.setAdapter(detailAdapter);
        // Bundle.getInt and getDouble return 0 for a missing key, so an absent figure shows as
        // zero.
        buyQty = getIntent().getExtras().getInt("buyQty");
        buyAmount = getIntent().getExtras().getDouble("buyAmount");
        sellQty = getIntent().getExtras().getInt("sellQty");
        sellAmount = getIntent().getExtras().getDouble("sellAmount");
        MTM = getIntent().getExtras().getDouble("MTM");
        setTitle(getIntent().getExtras().getString("seriesName"));
        SeriesDetailItem item = new SeriesDetailItem();
        item.setBuyQty(buyQty);
        item.setBuyAmount(buyAmount);
        item.setSellQty(sellQty);
        item.setSellAmount(sellAmount);
        item.setMTM(MTM);
        detailItems.add(item);
        // The adapter was attached before the item was added, so it must be told the list changed.
        detailAdapter.notifyDataSetChanged();

    }
}
