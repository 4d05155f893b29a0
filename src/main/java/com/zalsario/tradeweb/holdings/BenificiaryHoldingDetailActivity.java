/*
 * Shows the individual beneficiary holding records of one grouped security. onCreate wires a
 * RecyclerView to a HoldingDetailAdapter over holdingItems. It then fills that list from the
 * serialized records passed under "benSummaryItem" and titles the screen with the first record's
 * name.
 */
package com.zalsario.tradeweb.holdings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;

import java.util.ArrayList;

public class BenificiaryHoldingDetailActivity extends TradeWebActivity {

    private HoldingDetailAdapter holdingDetailAdapter;
    /**
     * Shared by reference with the adapter, so the records added to it here are the rows the
     * adapter draws.
     */
    final ArrayList<HoldingItem> holdingItems = new ArrayList<HoldingItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_benificiary_detail);

        RecyclerView recyclerView = findViewById(R.id.benificiary_detail_listener);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setItemAnimator(null);
        holdingDetailAdapter = new HoldingDetailAdapter(BenificiaryHoldingDetailActivity.this, holdingItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(BenificiaryHoldingDetailActivity.this));
        recyclerView.setAdapter(holdingDetailAdapter);

        Bundle extras = getIntent().getExtras();

        ArrayList<BenificiaryHoldingItem> benificiaryHoldingItems = (ArrayList<BenificiaryHoldingItem>) extras.getSerializable("benSummaryItem");
        Log.d("BenHoldong", benificiaryHoldingItems.size() + "");

        // The passed list must hold at least one record, because get(0) supplies the title and an
        // empty list throws here.
        setTitle(benificiaryHoldingItems.get(0).getSsName());

        // Each record carries holding type 2, so every row binds through the adapter's detail
        // holder.
        for (BenificiaryHoldingItem item :benificiaryHoldingItems)
        {
            holdingItems.add(item);
        }
    }
}
