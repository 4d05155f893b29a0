/*
 * Shows delivery records in one list, chosen either by scrip or by date. Scrip mode fills a
 * spinner from the server and, when a scrip is chosen, requests that scrip's deliveries. Date mode
 * fetches the available dates, groups them into yearMonthDays, fills three cascading year, month
 * and day spinners preselected to the latest values, and requests deliveries for the chosen date.
 * Requests go through TradeWebConnector's API service with a bearer token read from shared
 * preferences, and replies are appended to messageList, which DeliveryAdapter shows. Date and
 * detail requests share latestCall, and the date spinner listeners are detached while code changes
 * selections and reattached after each successful delivery reply.
 */
package com.zalsario.tradeweb.transactions.deliveries;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.transactions.TransactioDateItemResponse;
import com.zalsario.tradeweb.transactions.TransactionDateItem;
import com.zalsario.tradeweb.transactions.TransactionSegments;
import com.zalsario.tradeweb.transactions.trades.TrxItem;
import com.zalsario.tradeweb.transactions.trades.TrxItemResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class DeliveriesActivity extends TradeWebActivity {
    Spinner scripSpinner;
    View dateSpinnerArea;
    Spinner yearSpinner;
    /**
     * Backing list for yearAdapter. ArrayAdapter displays this same list, so it is cleared and
     * refilled in place and then notified, never reassigned. monthList and dayList follow the same
     * rule with their adapters.
     */
    ArrayList<String> yearList;

    ArrayAdapter<String> yearAdapter;
    Spinner monthSpinner;
    ArrayList<String> monthList;
    ArrayAdapter<String> monthAdapter;
    Spinner daySpinner;
    ArrayList<String> dayList;

    ArrayAdapter<String> dayAdapter;
    private DeliveryAdapter mMessageAdapter;
    /**
     * Shared with DeliveryAdapter. Every load clears it and notifies the adapter before the reply
     * appends, so only one result set shows.
     */
    final ArrayList<DeliveryItem> messageList = new ArrayList<>();
    /**
     * Maps year to month to a list of day strings, rebuilt from each dates reply. Entries are
     * created only while adding a day, so every year holds at least one month and every month at
     * least one day. This lets the spinner code take the last element without checking for empty
     * lists.
     */
    HashMap<String, HashMap<String, ArrayList<String>>> yearMonthDays = new HashMap<String, HashMap<String, ArrayList<String>>>();
    /**
     * The latest dates or delivery request. Each new one cancels it, so a late reply for an earlier
     * choice or the other mode never fills the lists.
     */
    Call<?> latestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliveries);

        setTitle("Deliveries");
        final TextView scripwise = findViewById(R.id.scripwise_text);
        final TextView datewise = findViewById(R.id.datewise_text);
        scripSpinner = findViewById(R.id.scrip_spinner);
        dateSpinnerArea = findViewById(R.id.date_spinner_area);
        yearSpinner = findViewById(R.id.year_spinner);
        yearList = new ArrayList<>();
        // With this constructor, simple_spinner_dropdown_item serves as the view for both the
        // closed spinner and its dropdown, since no separate dropdown resource is set.
        yearAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, yearList);
        yearSpinner.setAdapter(yearAdapter);
        monthSpinner = findViewById(R.id.month_spinner);
        monthList = new ArrayList<>();
        monthAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, monthList);
        monthSpinner.setAdapter(monthAdapter);
        daySpinner = findViewById(R.id.day_spinner);
        dayList = new ArrayList<>();
        dayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, dayList);
        daySpinner.setAdapter(dayAdapter);

        RecyclerView mMessageRecycler;
        mMessageRecycler = findViewById(R.id.trades_recycler);
        mMessageRecycler.setPadding(0, 0, 0, 0);
        mMessageRecycler.setItemAnimator(null);
        this.mMessageAdapter = new DeliveryAdapter(this, messageList);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);


        scripwise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared and the adapter told before anything new loads, so old
                // date-mode rows vanish at once.
                DeliveriesActivity.this.messageList.clear();
                mMessageAdapter.notifyDataSetChanged();
                if (latestCall != null)
                    latestCall.cancel();
                // The active mode's label turns colorPrimaryDark and the other turns
                // colorCardBackground.
                scripwise.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                datewise.setTextColor(getResources().getColor(R.color.colorCardBackground));
                // Only the date spinners are hidden here; loadScripList then shows the scrip
                // spinner.
                dateSpinnerArea.setVisibility(View.GONE);
                loadScripList();
            }
        });
        datewise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no cancel here, because loadDateList cancels any pending request itself
                // before starting its own.
                DeliveriesActivity.this.messageList.clear();
                mMessageAdapter.notifyDataSetChanged();
                datewise.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                scripwise.setTextColor(getResources().getColor(R.color.colorCardBackground));
                // Hides the scrip spinner; the date spinner area is shown again inside
                // loadDateList.
                scripSpinner.setVisibility(View.GONE);
                loadDateList();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the grouped dates under "yearMonthMap". HashMap and ArrayList are Serializable,
        // so the nested map fits in the Bundle as is.
        outState.putSerializable("yearMonthMap", yearMonthDays);
    }

    /**
     * Resets the spinner lists, the date map and the delivery list before requesting dates, so
     * each reply rebuilds from empty and no stale selection outlives a mode switch.
     */
    private void loadDateList() {
        Log.d("TradeActivity", "Loading datelist");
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

        SharedPreferences pref = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String token = pref.getString("TOKEN", null);
        // With no stored token, string concatenation yields "Bearer null".
        String tokenWithBearer = "Bearer " + token;
        if (latestCall != null)
            latestCall.cancel();
        Call<TransactioDateItemResponse> call = TradeWebConnector.getApiService().GetTrxDates(tokenWithBearer, TransactionSegments.DELIVERIES);
        // Recorded before enqueue so that a later choice can cancel this call.
        latestCall = call;
        call.enqueue(new Callback<TransactioDateItemResponse>() {

            @Override
            public void onResponse(Call<TransactioDateItemResponse> call, retrofit2.Response<TransactioDateItemResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(DeliveriesActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    return;
                }
                TransactionDateItem[] dateItems = response.body().getData();
                // Groups each date under its year and month. For example, items (Y,"03","12"),
                // (Y,"03","05") and (Y,"11","01") give {Y: {"03": ["12","05"], "11": ["01"]}}.
                // Days keep reply order here and are sorted later, and a repeated item adds a
                // repeated day.
                for (TransactionDateItem item : dateItems) {
                    HashMap<String, ArrayList<String>> monthDaysMap = yearMonthDays.get(item.getTDYear());
                    if (monthDaysMap == null) {
                        monthDaysMap = new HashMap<String, ArrayList<String>>();
                        yearMonthDays.put(item.getTDYear(), monthDaysMap);
                    }
                    ArrayList<String> daysList = monthDaysMap.get(item.getTDMonth());
                    if (daysList == null) {
                        daysList = new ArrayList<String>();
                        monthDaysMap.put(item.getTDMonth(), daysList);
                    }
                    daysList.add(item.getTDDay());
                }
                // The map is complete only after the loop, so the spinners are filled once from
                // it.
                populateSpinners();
            }

            @Override
            public void onFailure(Call<TransactioDateItemResponse> call, Throwable t) {
                // A call canceled by a newer request ends here and is dropped without a message.
                if (call.isCanceled())
                    return;
                Log.e("Login", "Login failed", t);
                Toast.makeText(DeliveriesActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the scrip names for the delivery segment into scripSpinner and attaches the listener
     * that requests one scrip's deliveries.
     */
    private void loadScripList() {
        scripSpinner.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String token = pref.getString("TOKEN", null);
        // Final because the selection listener below reuses it for every detail request.
        final String tokenWithBearer = "Bearer " + token;

        TradeWebConnector.getApiService().GetTrxItems(tokenWithBearer, TransactionSegments.DELIVERIES).enqueue(new Callback<TrxItemResponse>() {

            @Override
            public void onResponse(Call<TrxItemResponse> call, retrofit2.Response<TrxItemResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(DeliveriesActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    return;
                }
                TrxItem[] scripItems = response.body().getData();
                // Both arrays are one longer than the reply so that index 0 holds the placeholder.
                // With 3 scrips they hold 4 entries, and scrip k of the reply sits at k+1, keeping
                // names and codes aligned by spinner position.
                final String[] scripName = new String[scripItems.length + 1];
                final String[] scripCd = new String[scripItems.length + 1];
                scripName[0] = "Select Scrip";
                scripCd[0] = null;
                int i = 0;
                for (TrxItem item : scripItems) {
                    i++;
                    scripName[i] = item.getTDSecurity();
                    scripCd[i] = item.getSSCd();
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(DeliveriesActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, scripName);
                scripSpinner.setAdapter(dataAdapter);
                // Selecting the placeholder still fires onItemSelected with position 0, which the guard
                // ignores.
                scripSpinner.setSelection(0);
                scripSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder, whose code is null.
                        if (position < 1)
                            return;
                        DeliveriesActivity.this.messageList.clear();
                        mMessageAdapter.notifyDataSetChanged();
                        // The same position indexes scripCd, so the chosen name maps to its code.
                        String scrip = scripCd[position];
                        if (latestCall != null)
                            latestCall.cancel();
                        Call<DeliveryItemResponse> detailCall = TradeWebConnector.getApiService().GetTrxItemsDetailDelivery(tokenWithBearer, TransactionSegments.DELIVERIES, scrip);
                        latestCall = detailCall;
                        detailCall.enqueue(new Callback<DeliveryItemResponse>() {

                            @Override
                            public void onResponse(Call<DeliveryItemResponse> call, retrofit2.Response<DeliveryItemResponse> response) {
                                if (response.body() == null) {
                                    Toast.makeText(DeliveriesActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Appends rather than replaces; the clear above keeps earlier
                                // scrip rows out.
                                DeliveryItem[] deliveryItems = response.body().getData();
                                for (DeliveryItem item : deliveryItems) {
                                    DeliveriesActivity.this.messageList.add(item);
                                }
                                mMessageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(Call<DeliveryItemResponse> call, Throwable t) {
                                if (call.isCanceled())
                                    return;
                                Log.e("Login", "Login failed", t);
                                Toast.makeText(DeliveriesActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


            }

            @Override
            public void onFailure(Call<TrxItemResponse> call, Throwable t) {
                Log.e("Login", "Login failed", t);
                Toast.makeText(DeliveriesActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills all three date spinners from yearMonthDays, selecting the last sorted year, its last
     * month and that month's last day, then loads that date's deliveries. Listeners are removed
     * first so the setSelection calls here do not start loadMonths, loadDays or loadDateTrades.
     * loadDateTrades puts them back once its reply arrives.
     */
    public void populateSpinners() {
        Log.d("Populate called", "spinners,");
        yearSpinner.setOnItemSelectedListener(null);
        monthSpinner.setOnItemSelectedListener(null);
        daySpinner.setOnItemSelectedListener(null);
        yearList.clear();
        // HashMap iteration order is unspecified, so the years are sorted, and the latest is
        // preselected as the month and day are.
        for (Map.Entry<String, HashMap<String, ArrayList<String>>> entry : yearMonthDays.entrySet()) {
            yearList.add(entry.getKey());
        }
        // Sorting is on strings, so it is lexicographic: "09" comes before "10".
        Collections.sort(yearList);
        yearAdapter.notifyDataSetChanged();
        // No delivery dates: nothing to select or load
        if (yearList.isEmpty()) {
            return;
        }
        yearSpinner.setSelection(yearList.size() - 1);

        String yearPicked = yearList.get(yearList.size() - 1);

        // Never null, because yearPicked came from this map's own keys.
        HashMap<String, ArrayList<String>> monthDays = yearMonthDays.get(yearPicked);

        monthList.clear();
        monthList.addAll(monthDays.keySet());
        Collections.sort(monthList);
        monthAdapter.notifyDataSetChanged();

        // For example, months ["03","11"] select position 1, which is "11".
        monthSpinner.setSelection(monthList.size() - 1);

        String month = monthList.get(monthList.size() - 1);

        dayList.clear();
        dayList.addAll(monthDays.get(month));
        Collections.sort(dayList);
        dayAdapter.notifyDataSetChanged();

        daySpinner.setSelection(dayList.size() - 1);

        // Must come after the three setSelection calls, since it reads the selected positions back
        // from the spinners.
        loadDateTrades();
    }

    /**
     * Called from the year listener. It refills months for the chosen year, selects the last, then
     * cascades to loadDays and loadDateTrades. The month listener is removed first so this
     * selection does not also fire it.
     */
    private void loadMonths(String selYear) {
        Log.d("Loading months", selYear);
        HashMap<String, ArrayList<String>> monthDays = yearMonthDays.get(selYear);
        monthSpinner.setOnItemSelectedListener(null);

        monthList.clear();
        monthList.addAll(monthDays.keySet());
        Collections.sort(monthList);
        monthAdapter.notifyDataSetChanged();
        monthSpinner.setSelection(monthList.size() - 1);

        String month = monthList.get(monthList.size() - 1);
        loadDays(selYear, month);
    }

    /**
     * Refills the days for the given year and month, selects the last and loads that date. The day
     * listener is detached so the selection does not trigger another loadDateTrades.
     */
    private void loadDays(String year, String month) {
        Log.d("Loading days", year + "-" + month);
        HashMap<String, ArrayList<String>> monthDays = yearMonthDays.get(year);
        daySpinner.setOnItemSelectedListener(null);

        dayList.clear();
        // Never null for a month taken from this year's own keys.
        dayList.addAll(monthDays.get(month));
        Collections.sort(dayList);
        dayAdapter.notifyDataSetChanged();
        daySpinner.setSelection(dayList.size() - 1);
        loadDateTrades();
    }

    /**
     * Requests the deliveries for the date picked in the three spinners, reading the selected
     * positions as indices into yearList, monthList and dayList. Those lists must be non-empty,
     * which populateSpinners ensures by returning early when there are no years.
     */
    private void loadDateTrades() {
        messageList.clear();
        mMessageAdapter.notifyDataSetChanged();
        String year = yearList.get(yearSpinner.getSelectedItemPosition());
        String month = monthList.get(monthSpinner.getSelectedItemPosition());
        String day = dayList.get(daySpinner.getSelectedItemPosition());
        // The parts are joined with no separator, so a four-character year and two-character month
        // and day form an eight-character key. The parts' widths fix the format the server
        // receives.
        String date = year + month + day;
        Log.d("Datevalue", date);
        SharedPreferences pref = getSharedPreferences("MY_APP", Context.MODE_PRIVATE);
        String token = pref.getString("TOKEN", null);
        String tokenWithBearer = "Bearer " + token;

        if (latestCall != null)
            latestCall.cancel();
        Call<DeliveryItemResponse> call = TradeWebConnector.getApiService().GetTradesForDateDelivery(tokenWithBearer, TransactionSegments.DELIVERIES, date);
        latestCall = call;
        call.enqueue(new Callback<DeliveryItemResponse>() {

            @Override
            public void onResponse(Call<DeliveryItemResponse> call, retrofit2.Response<DeliveryItemResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(DeliveriesActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                    return;
                }
                DeliveryItem[] deliveryItems = response.body().getData();
                for (DeliveryItem item : deliveryItems) {
                    DeliveriesActivity.this.messageList.add(item);
                }
                mMessageAdapter.notifyDataSetChanged();
                // Listeners are set only after a reply, so the selections made by
                // populateSpinners, loadMonths and loadDays happen while the spinners have none.
                yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes yearList directly, because the adapter shows that
                        // list in the same order.
                        String year = DeliveriesActivity.this.yearList.get(position);
                        loadMonths(year);
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The year comes from the spinner's current selection, since this listener
                        // only learns the month position.
                        String year = DeliveriesActivity.this.yearList.get(DeliveriesActivity.this.yearSpinner.getSelectedItemPosition());
                        String month = DeliveriesActivity.this.monthList.get(position);
                        loadDays(year, month);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Log.d("Daypicked", position + "");

                        // Reloads using all three current selections; its reply re-creates these
                        // listeners.
                        loadDateTrades();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }

            @Override
            public void onFailure(Call<DeliveryItemResponse> call, Throwable t) {
                // As above, a superseded call is dropped silently.
                if (call.isCanceled())
                    return;
                Log.e("Login", "Login failed", t);
                Toast.makeText(DeliveriesActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
