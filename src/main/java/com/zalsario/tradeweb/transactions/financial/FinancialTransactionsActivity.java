/*
 * Shows one segment's financial transactions for one chosen date. Checking a segment button clears
 * every list, fetches that segment's transaction dates into a year, month and day map, and fills
 * three cascading spinners, each preselecting its latest value. The selected year, month and day
 * are joined into a date string for a second request whose items fill the recycler list. Spinner
 * listeners are removed while the lists are rebuilt in code and attached again once trades arrive,
 * so that later picks cascade and reload. Every new request cancels the one still pending, and a
 * cancelled call's failure callback stays silent.
 */
package com.zalsario.tradeweb.transactions.financial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.transactions.TransactioDateItemResponse;
import com.zalsario.tradeweb.transactions.TransactionDateItem;
import com.zalsario.tradeweb.transactions.TransactionSegments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialTransactionsActivity extends TradeWebActivity {

    RadioGroup segmentGroup;
    View dateSpinnerArea;
    Spinner yearSpinner;
    Spinner monthSpinner;
    Spinner daySpinner;

    ArrayAdapter<String> yearAdapter;
    ArrayAdapter<String> monthAdapter;
    ArrayAdapter<String> dayAdapter;

    ArrayList<String> yearList;
    ArrayList<String> monthList;
    ArrayList<String> dayList;

    /**
     * Year to month to list of days, rebuilt from each dates reply; the spinners' lists and
     * loadMonths and loadDays read their choices from here.
     */
    HashMap<String, HashMap<String, ArrayList<String>>> yearMonthDays = new HashMap();
    /**
     * The latest dates or trades request. Each new one cancels it, so a late reply for an earlier
     * segment or day never fills the map or the list.
     */
    Call<?> latestCall;
    private FinancialTransactionAdapter mMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transactions);
        this.setTitle("Financial Transactions");
        dateSpinnerArea = findViewById(R.id.date_spinner_area);
        // Spinner element
        yearSpinner = findViewById(R.id.year_spinner);
        yearList = new ArrayList<>();
        yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, yearList);
        yearSpinner.setAdapter(yearAdapter);

        monthSpinner = findViewById(R.id.month_spinner);
        monthList = new ArrayList<>();
        monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, monthList);
        monthSpinner.setAdapter(monthAdapter);

        daySpinner = findViewById(R.id.day_spinner);
        dayList = new ArrayList<>();
        dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, dayList);
        daySpinner.setAdapter(dayAdapter);


        segmentGroup = findViewById(R.id.segment_group);
        RecyclerView rv = findViewById(R.id.trades_recycler);
        rv.setPadding(0, 0, 0, 0);
        rv.setItemAnimator(null);
        // messageList is a field initialised at declaration, so it already exists here; the
        // adapter keeps this same list, which later code clears and refills before calling
        // notifyDataSetChanged.
        mMessageAdapter = new FinancialTransactionAdapter(this, messageList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mMessageAdapter);
        // A fresh load starts only when the checked segment changes; nothing is requested in
        // onCreate itself.
        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                loadDateList();
            }
        });

    }

    /**
     * Resets all spinners, the date map and the trade list, then asks the server for the dates
     * that have transactions in the checked segment and hands them to populateSpinners.
     */
    private void loadDateList() {
        Log.d("FinancialActivity", "Loading datelist");

        yearList.clear();
        yearAdapter.notifyDataSetChanged();
        monthList.clear();
        monthAdapter.notifyDataSetChanged();

        dayList.clear();
        dayAdapter.notifyDataSetChanged();

        yearMonthDays.clear();

        messageList.clear();
        mMessageAdapter.notifyDataSetChanged();

        dateSpinnerArea.setVisibility(View.VISIBLE);
        String segment_name;

        // getCheckedRadioButtonId gives -1 when no button is checked, which falls to default and
        // sends a null segment.
        switch (segmentGroup.getCheckedRadioButtonId()) {
            case R.id.bills: {
                segment_name = TransactionSegments.BILLS;
                break;
            }
            case R.id.receipts: {
                segment_name = TransactionSegments.RECEIPTS;
                break;
            }
            case R.id.payments: {
                segment_name = TransactionSegments.PAYMENTS;
                break;
            }
            case R.id.others: {
                segment_name = TransactionSegments.OTHER_DEBIT_CREDIT;
                break;
            }
            default: {
                segment_name = null;
            }
        }
        SharedPreferences prefs = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        // With no stored token, string concatenation yields the text "Bearer null".
        String userToken = "Bearer " + prefs.getString("TOKEN", null);

        // The callback below needs an effectively final copy of the segment to pass on.
        final String finalSegmentName = segment_name;
        if (latestCall != null) {
            latestCall.cancel();
        }
        Call<TransactioDateItemResponse> call = TradeWebConnector.getApiService().GetTrxDates(userToken, segment_name);
        latestCall = call;
        call.enqueue(new Callback<TransactioDateItemResponse>() {
            @Override
            public void onResponse(Call<TransactioDateItemResponse> call, final Response<TransactioDateItemResponse> response) {
// SUCCESS
                if (response.body() == null) {
                    Toast.makeText(FinancialTransactionsActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    return;
                }

                TransactionDateItem[] dates = response.body().getData();

                // Groups the flat date items by year, then by month, creating each inner map or
                // list the first time a key is seen; every item appends its day.
                for(TransactionDateItem item: dates){
                    HashMap<String, ArrayList<String>> monthDays = yearMonthDays.get(item.getTDYear());
                    if(monthDays==null){
                        monthDays = new HashMap<>();
                        yearMonthDays.put(item.getTDYear(), monthDays);
                    }
                    ArrayList<String> days = monthDays.get(item.getTDMonth());
                    if(days==null){
                        days = new ArrayList<>();
                        monthDays.put(item.getTDMonth(), days);
                    }
                    days.add(item.getTDDay());

                }

                // The map is complete here, so the spinners can be filled and the newest date's
                // trades loaded.
                populateSpinners(finalSegmentName);

            }

            @Override
            public void onFailure(Call<TransactioDateItemResponse> call, final Throwable t) {
                // A call cancelled because a newer one replaced it ends here with no toast.
                if (call.isCanceled()) {
                    return;
                }
                // Log error here since request failed
                Log.e("Login", "Login failed", t);
                Toast.makeText(FinancialTransactionsActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills the three spinners from yearMonthDays, selects the last sorted year, its last month
     * and that month's last day, then loads trades for that date.
     */
    public void populateSpinners(String segment) {

        Log.d("Populate called", "spinners,"+segment);
        // Detaching the listeners keeps the setSelection calls below from firing the year, month
        // and day handlers while the lists are being replaced; loadDateTrades attaches them again
        // after a reply.
        yearSpinner.setOnItemSelectedListener(null);
        monthSpinner.setOnItemSelectedListener(null);
        daySpinner.setOnItemSelectedListener(null);

        yearList.clear();
        // Years follow HashMap iteration order, so they are sorted, and the latest is preselected
        // as the month and day are.
        for(Map.Entry<String, HashMap<String, ArrayList<String>>> item: yearMonthDays.entrySet()){
            yearList.add(item.getKey());
        }
        Collections.sort(yearList);
        yearAdapter.notifyDataSetChanged();
        // No dates for this segment: nothing to select or load
        if (yearList.isEmpty()) {
            return;
        }
        // After sorting, the last index holds the greatest value; for years "2019" and "2020",
        // index 1 and "2020" are chosen.
        yearSpinner.setSelection(yearList.size()-1);

        String year = yearList.get(yearList.size()-1);
        HashMap<String, ArrayList<String>> months = yearMonthDays.get(year);
        monthList.clear();
        monthList.addAll(months.keySet());
        Collections.sort(monthList);
        monthAdapter.notifyDataSetChanged();
        monthSpinner.setSelection(monthList.size()-1);

        String month = monthList.get(monthList.size()-1);
        dayList.clear();
        dayList.addAll(months.get(month));
        Collections.sort(dayList);
        dayAdapter.notifyDataSetChanged();
        daySpinner.setSelection(dayList.size()-1);

        // setSelection has already updated the selected positions, which loadDateTrades reads to
        // build its date.
        loadDateTrades(segment);

    }

    final ArrayList<FinancialTransactionItem> messageList = new ArrayList<>();
    /**
     * Clears the shown trades, requests those of the currently selected year, month and day for
     * the given segment, and on a reply with a body shows them and attaches the spinner listeners.
     */
    private void loadDateTrades(final String finalSegmentName) {
        messageList.clear();
        mMessageAdapter.notifyDataSetChanged();


        // The three selected strings are joined with no separator; year "2020", month "03" and day
        // "15" give "20200315". Each list must hold at least one entry, which populateSpinners
        // ensures by returning early when there are no years.
        String datevalue = yearList.get(yearSpinner.getSelectedItemPosition())+monthList.get(monthSpinner.getSelectedItemPosition())+dayList.get(daySpinner.getSelectedItemPosition());
        Log.d("Datevalue", datevalue);
        SharedPreferences prefs = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String userToken = "Bearer " + prefs.getString("TOKEN", null);

        if (latestCall != null) {
            latestCall.cancel();
        }
        Call<FinancialTransactionItemResponse> call = TradeWebConnector.getApiService().GetTradesForDate(userToken, finalSegmentName, datevalue);
        latestCall = call;
        call.enqueue(new Callback<FinancialTransactionItemResponse>() {
            @Override
            public void onResponse(Call<FinancialTransactionItemResponse> call, final Response<FinancialTransactionItemResponse> response) {
// SUCCESS
                if (response.body() == null) {
                    Toast.makeText(FinancialTransactionsActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    return;
                }

                FinancialTransactionItem[] transactions = response.body().getData();

                // The list was cleared before the request, so it ends up holding only this date's
                // items.
                for(FinancialTransactionItem item: transactions){
                    messageList.add(item);
                }

                mMessageAdapter.notifyDataSetChanged();

                // Listeners are attached only here, once trades for the current selection have
                // arrived, and replace any that were attached before.
                yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String year = yearList.get(position);
                        // A new year starts the cascade loadMonths, then loadDays, then
                        // loadDateTrades.
                        loadMonths(year,finalSegmentName);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The month handler pairs the picked month with the year already selected
                        // in the year spinner.
                        loadDays(yearList.get(yearSpinner.getSelectedItemPosition()), monthList.get(position), finalSegmentName);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Log.d("Daypicked", ""+position);
                        // Picking a day reloads trades from the three current selections.
                        loadDateTrades(finalSegmentName);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

            @Override
            public void onFailure(Call<FinancialTransactionItemResponse> call, final Throwable t) {
                // A call cancelled because a newer one replaced it ends here with no toast.
                if (call.isCanceled()) {
                    return;
                }
                // Log error here since request failed
                Log.e("Login", "Login failed", t);
                Toast.makeText(FinancialTransactionsActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the month list with the given year's months, selects the last sorted one and passes
     * it on to loadDays; only the month listener is detached while the list is rebuilt.
     */
    private void loadMonths(String year, final String finalSegmentName) {
        Log.d("Loading months", year);
        HashMap<String, ArrayList<String>> map = yearMonthDays.get(year);
        monthSpinner.setOnItemSelectedListener(null);
        monthList.clear();
        monthList.addAll(map.keySet());
        Collections.sort(monthList);
        monthAdapter.notifyDataSetChanged();
        monthSpinner.setSelection(monthList.size()-1);
        loadDays(year, monthList.get(monthList.size()-1), finalSegmentName);
    }

    /**
     * Replaces the day list with the given month's days, selects the last sorted day and reloads
     * trades; the day listener is detached so that setSelection does not start a second load.
     */
    private void loadDays(String year, String month, String finalSegmentName) {
        Log.d("Loading days", year+"-"+month);
        HashMap<String, ArrayList<String>> map = yearMonthDays.get(year);
        daySpinner.setOnItemSelectedListener(null);
        dayList.clear();
        dayList.addAll(map.get(month));
        Collections.sort(dayList);
        dayAdapter.notifyDataSetChanged();
        daySpinner.setSelection(dayList.size()-1);
        loadDateTrades(finalSegmentName);
    }



}
