/*
 * Shows the line items of one bill. The bill arrives as the Serializable "ledgerItem" extra that
 * BillItemAdapter puts in the intent. load derives a settlement key from the bill, requests its
 * details, and splits the returned rows. The "Z" row's drcr fills the closing balance text, and
 * every other row is appended to messageList for BillDetailItemAdapter. Failures to build the
 * request or read the response end in a toast.
 */
package com.zalsario.tradeweb.bills;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillDetailIActivity extends TradeWebActivity {
    private BillDetailItemAdapter mMessageAdapter;
    final ArrayList<BillDetailItem> messageList = new ArrayList<>();
    TextView closingBalance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        closingBalance = findViewById(R.id.closing_balance);
        RecyclerView messageView = findViewById(R.id.ledger_item_recycler);
        messageView.setPadding(0,0,0,0);
        messageView.setItemAnimator(null);
        mMessageAdapter = new BillDetailItemAdapter(this, messageList);
        messageView.setLayoutManager(new LinearLayoutManager(this));
        messageView.setAdapter(mMessageAdapter);
        // getExtras() returns null when the intent carries no extras, and this line then throws
        // outside load's try block.
        BillItem billItem = (BillItem) getIntent().getExtras().getSerializable("ledgerItem");
        load(billItem);
    }

    private void load(BillItem billItem) {
        try {
            messageList.clear();
            mMessageAdapter.notifyDataSetChanged();
            String stlmnt;
            // The second character of exchseg picks the key. "C" uses stlmnt as it is. Any other
            // value reorders billdate's slash-separated parts, so "x/y/z" becomes "zyx". An
            // exchseg shorter than two characters, or a billdate with fewer than three parts,
            // throws and lands in the outer catch.
            if (billItem.getExchseg().substring(1, 2).toUpperCase().equals("C")) {
                stlmnt = billItem.getStlmnt();
            } else {
                String[] dateString = billItem.getBilldate().split("/");
                stlmnt = dateString[2] + dateString[1] + dateString[0];
            }
            SharedPreferences settings = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
            String token = "Bearer " + settings.getString("TOKEN", null);
            // The first and second characters of exchseg are sent as two separate arguments, after
            // the settlement key.
            Call<BillDetailResponse> call = TradeWebConnector.getApiService().GetBillDetail(token, stlmnt, billItem.getExchseg().substring(0, 1), billItem.getExchseg().substring(1, 2));
            call.enqueue(new Callback<BillDetailResponse>() {

                @Override
                public void onResponse(Call<BillDetailResponse> call, Response<BillDetailResponse> response) {
                    try {
                        // A null body or null data throws here. The catch turns that into the "No
                        // data to display" toast.
                        BillDetailItem[] lines = response.body().getData().toArray(new BillDetailItem[0]);
                        for (BillDetailItem line : lines) {
                            // If several rows carry "Z", the last one sets the closing balance. A
                            // null TRXFLAG throws into the catch, and rows added before it are not
                            // shown, because notifyDataSetChanged is skipped.
                            if (line.getTrxflag().equalsIgnoreCase("Z")) {
                                closingBalance.setText(Double.toString(line.getDrcr()));
                            } else {
                                messageList.add(line);
                            }
                        }
                        mMessageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(BillDetailIActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BillDetailResponse> call, Throwable t) {
                    // The failure is shown to the user but not logged.
                    Toast.makeText(BillDetailIActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(BillDetailIActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }
    }
}
