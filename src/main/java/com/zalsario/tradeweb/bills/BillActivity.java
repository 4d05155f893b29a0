/*
 * Lists the user's bills filtered by a segment and a year. Checking a segment radio button runs
 * loadDateList, which clears the rows, cancels any pending bills request, maps the button to a
 * one-letter code kept in finalSegmentName, and fetches that segment's years into the spinner
 * behind a "Select Date" placeholder. Picking a year then fetches the bills for the segment and
 * year into messageList, which BillItemAdapter displays. On recreation, onCreate restores all of
 * this from the bundle while viewRotated suppresses the listener calls that the restore fires, so
 * no request is sent.
 */
package com.zalsario.tradeweb.bills;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillActivity extends TradeWebActivity {

    Spinner dateSpinner;
    ArrayAdapter<String> dateSpinnerAdapter;
    RadioGroup segmentGroup;
    private BillItemAdapter mMessageAdapter;
    /**
     * BillItemAdapter holds this same list object, so every change to it is followed by
     * notifyDataSetChanged.
     */
    final ArrayList<BillItem> messageList = new ArrayList<>();
    /**
     * Set only while restoring. loadDateList returns early while it is true, and the next spinner
     * selection clears it.
     */
    boolean viewRotated = false;
    /**
     * Backs the spinner adapter. After a year load, index 0 is the placeholder and indexes from 1
     * hold years, so a spinner position indexes this list directly.
     */
    ArrayList<String> displayNames = new ArrayList<String>();
    /**
     * Null when the checked button matches no case in loadDateList. It is saved and restored
     * because a restored segment does not rerun the mapping.
     */
    String finalSegmentName = null;
    /**
     * The latest bills request, cancelled when another year or segment is chosen before it answers.
     */
    Call<BillItemResponse> billsCall;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        setTitle("Bills");
        dateSpinner = findViewById(R.id.year_spinner);
        segmentGroup = findViewById(R.id.segment_group);
        RecyclerView messageView = findViewById(R.id.trades_recycler);
        messageView.setPadding(0,0,0,0);
        messageView.setItemAnimator(null);
        mMessageAdapter = new BillItemAdapter(this, messageList);
        messageView.setLayoutManager(new LinearLayoutManager(this));
        messageView.setAdapter(mMessageAdapter);
        // Fires on every change of the checked button, including the toggle made during restore.
        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                loadDateList();
            }
        });
        // The adapter reads displayNames in place, so changes to that list need
        // notifyDataSetChanged to appear.
        dateSpinnerAdapter =
                new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, displayNames);
        dateSpinner.setAdapter(dateSpinnerAdapter);
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the "Select Date" placeholder added by loadDateList, so choosing
                // it starts no request. Restored there, it ends the restore as well.
                if (position < 1) {
                    viewRotated = false;
                    return;
                }
                // The first real selection after a restore is the spinner reporting the restored
                // position. Skipping it keeps the restored rows instead of fetching them again.
                if (viewRotated) {
                    viewRotated = false;
                    return;
                }
                // Old rows are cleared before the request so they are not shown while waiting, and
                // a request still running is cancelled. The response then appends to the empty list.
                messageList.clear();
                mMessageAdapter.notifyDataSetChanged();
                if (billsCall != null) {
                    billsCall.cancel();
                }
                // For example, position 2 is the second year returned by the server, because the
                // placeholder sits at 0.
                String selectedYear = displayNames.get(position);
                SharedPreferences settings = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
                String token = "Bearer "+settings.getString("TOKEN", null);
                Call<BillItemResponse> call = TradeWebConnector.getApiService().GetBillsN(token, finalSegmentName, selectedYear);
                // Kept so that the next year pick or segment change can cancel it.
                billsCall = call;
                call.enqueue(new Callback<BillItemResponse>() {

                    @Override
                    public void onResponse(Call<BillItemResponse> call, Response<BillItemResponse> response) {
                        if (response.body() == null) {
                            Toast.makeText(BillActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Rows are appended. This is correct only because the list was cleared
                        // when the request started.
                        BillItem[] bills = response.body().getData().toArray(new BillItem[0]);
                        for (BillItem bill : bills) {
                            messageList.add(bill);
                        }
                        mMessageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BillItemResponse> call, Throwable t) {
                        // A cancelled call ends in onFailure. It is dropped silently, since a
                        // newer request or a segment change replaced it.
                        if (call.isCanceled()) return;
                        // Log error here since request failed
                        Log.e("Login", "Login failed", t);
                        Toast.makeText(BillActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (savedInstanceState != null) {
            // Set before the toggle, so the loadDateList call that the toggle triggers returns
            // without clearing anything.
            viewRotated = true;
            // "selectedSegment" holds the view id of the checked radio button, saved in
            // onSaveInstanceState. It is -1 before a segment is chosen, and then no listener call
            // comes from the restore.
            RadioButton rb = findViewById(savedInstanceState.getInt("selectedSegment"));
            if (rb != null) {
                rb.toggle();
            } else {
                viewRotated = false;
            }
            finalSegmentName = savedInstanceState.getString("finalSegmentName");
            ArrayList<String> dn = savedInstanceState.getStringArrayList("displayNames");
            // The list is empty in a freshly created activity, so addAll reproduces the saved
            // order exactly.
            displayNames.addAll(dn);
            dateSpinnerAdapter.notifyDataSetChanged();
            int yearPosition = savedInstanceState.getInt("selectedDateIndex");
            // If this is position 0, the listener's first branch clears viewRotated. Otherwise the
            // viewRotated branch clears it.
            dateSpinner.setSelection(yearPosition);
            dateSpinner.setVisibility(View.VISIBLE);
            // This cast works because onSaveInstanceState stored messageList, an ArrayList of
            // Serializable BillItem objects.
            ArrayList<BillItem> billItems = (ArrayList<BillItem>) savedInstanceState.getSerializable("billItems");
            messageList.addAll(billItems);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    // invoked when the activity may be temporarily destroyed, save the instance state here
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the five values that onCreate reads back. The keys here and there must match.
        super.onSaveInstanceState(outState);
        outState.putSerializable("billItems", messageList);
        outState.putInt("selectedSegment", segmentGroup.getCheckedRadioButtonId());
        outState.putStringArrayList("displayNames", displayNames);
        outState.putString("finalSegmentName", finalSegmentName);
        outState.putInt("selectedDateIndex", dateSpinner.getSelectedItemPosition());
    }

    /**
     * Starts a fresh year list for the checked segment and drops all bill rows, whether shown or
     * still loading.
     */
    private void loadDateList() {
        // viewRotated is not cleared here. It stays set until the spinner listener consumes it.
        if (viewRotated) {
            return;
        }
        messageList.clear();
        mMessageAdapter.notifyDataSetChanged();
        if (billsCall != null) {
            billsCall.cancel();
        }
        Log.d("BillActivity", "Loading datelist");
        dateSpinner.setVisibility(View.VISIBLE);
        int selectedSegment = segmentGroup.getCheckedRadioButtonId();
        // Reset first, so an unmatched button id sends null rather than the previous segment's
        // code.
        finalSegmentName = null;
        switch (selectedSegment) {
            case R.id.equities:
                finalSegmentName = "C";
                break;
            case R.id.derivatives:
                finalSegmentName = "F";
                break;
            case R.id.currencies:
                finalSegmentName = "K";
                break;
            case R.id.commodities:
                finalSegmentName = "X";
                break;
        }
        SharedPreferences settings = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String token = "Bearer "+settings.getString("TOKEN", null);
        // Year calls are not stored, so a second segment change does not cancel an earlier year
        // request. Whichever answers last fills the spinner.
        Call<BillYearResponse> call = TradeWebConnector.getApiService().GetBillsYear(token, finalSegmentName);
        call.enqueue(new Callback<BillYearResponse>() {

            @Override
            public void onResponse(Call<BillYearResponse> call, Response<BillYearResponse> response) {
                // The spinner keeps whatever year list it already had.
                if (response.body() == null) {
                    Toast.makeText(BillActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    return;
                }
                BillsYearItem[] years = response.body().getData().toArray(new BillsYearItem[0]);
                displayNames.clear();
                // The placeholder goes first so that the default selection starts no bills
                // request.
                displayNames.add("Select Date");
                for (int i = 0; i < years.length; i++) {
                    displayNames.add(years[i].getcYEar());
                }
                dateSpinnerAdapter.notifyDataSetChanged();
                // Resets the selection so that an index chosen for the old year list is not
                // applied to the new one.
                dateSpinner.setSelection(0);
            }

            @Override
            public void onFailure(Call<BillYearResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("Login", "Login failed", t);
                Toast.makeText(BillActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
