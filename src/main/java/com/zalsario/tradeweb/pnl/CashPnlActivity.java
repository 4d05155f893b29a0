/*
 * Builds a cash profit-and-loss report for a chosen date range. Each date field opens a picker
 * that writes into its own Calendar. The Generate button formats both dates as yyyyMMdd, hands
 * them to the list adapter and calls generateReport. That method clears the shared items list and
 * the running total, then fetches the summary rows. Only after those arrive does generateCharges
 * fetch the charge rows, append them and show the combined total. latestCall tracks the newest
 * request, so the next Generate can cancel it.
 */
package com.zalsario.tradeweb.pnl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashPnlActivity extends TradeWebActivity {

    TextView totalBalanceLabel;
    final ArrayList<String> yearList = new ArrayList<>();
    PNLSummaryAdapter mMessageAdapter;
    ArrayAdapter<String> yearSpinnerDataAdapter;
    /**
     * Running total. It is reset to 0 on each Generate, gets the summary rows' PL added, then gets
     * each charge amount added.
     */
    double pnlValue = 0;
    /**
     * The same list instance the adapter draws from, so it is changed in place and followed by
     * notifyDataSetChanged. It holds Object because ScripSummaryItem rows come first and
     * ChargeSummaryItem rows are appended after them.
     */
    final ArrayList<Object> items = new ArrayList<>();
    /**
     * Format shown in the date fields; apiFormat is the one sent to the server and the adapter.
     */
    final String myFormat = "dd-MM-yyyy";
    final String apiFormat = "yyyyMMdd";
    /**
     * The latest scrip or charges request. Generate cancels it, so a reply for an earlier tap never
     * adds to the list or the total.
     */
    Call<?> latestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_pnl);

        final EditText startDateText = findViewById(R.id.report_start_date);
        // A new GregorianCalendar starts at the current moment, so a date the user never picks is
        // sent as today.
        final Calendar startCalendar = new GregorianCalendar();

        final DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the date fields are set; the time of day from creation remains but is never
                // formatted.
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                startDateText.setText(sdf.format(startCalendar.getTime()));
            }

        };

        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the calendar's current value, so reopening it shows the last
                // date picked.
                new DatePickerDialog(CashPnlActivity.this, startDateListener, startCalendar
                        .get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        final EditText endDateText = findViewById(R.id.report_end_date);
        final Calendar endCalendar = new GregorianCalendar();

        final DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, monthOfYear);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                endDateText.setText(sdf.format(endCalendar.getTime()));
            }

        };

        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CashPnlActivity.this, endDateListener, endCalendar
                        .get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        totalBalanceLabel = findViewById(R.id.ledger_total);

        final RecyclerView mMessageRecycler = findViewById(R.id.summary_item_recycler);
        mMessageRecycler.setPadding(0,0,0,0);
        // With no item animator, the repeated notifyDataSetChanged calls during a load redraw rows
        // without animating them.
        mMessageRecycler.setItemAnimator(null);
        mMessageAdapter = new PNLSummaryAdapter(this, items);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);

        final Button generateButton = findViewById(R.id.generate_button);

        generateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter gets the same yyyyMMdd range before the request starts, so rows
                // bound later see the range that produced them.
                SimpleDateFormat sdf = new SimpleDateFormat(apiFormat, Locale.ENGLISH);
                mMessageAdapter.fromDateString = sdf.format(startCalendar.getTime());
                mMessageAdapter.toDateString = sdf.format(endCalendar.getTime());
                generateReport(sdf.format(startCalendar.getTime()), sdf.format(endCalendar.getTime()));
            }
        });


    }

    /**
     * Starts a fresh report. It resets the UI synchronously, then starts the first of two chained
     * requests whose callbacks fill items and pnlValue.
     */
    public void generateReport(final String fromDateString, final String toDateString) {

        try {

            // Old rows vanish at once, before the reply arrives, instead of mixing with the new
            // ones.
            items.clear();
            mMessageAdapter.notifyDataSetChanged();
            pnlValue = 0;
            // Shows "0.0", since a double concatenated to "" prints one decimal, until the charges
            // reply sets the "#.##" total.
            totalBalanceLabel.setText("" + pnlValue);
            String token = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN", null);
            String scripName = "";
            // The summary call sends "S" and the charges call sends "C"; both send an empty scrip
            // name and "1" for showOutstanding.
            String exchangeCode = "S";
            String showOutstanding = "1";
            // Cancels whichever call was newest, summary or charges. Its onFailure then sees
            // isCanceled and stays silent.
            if (latestCall != null) {
                latestCall.cancel();
            }
            Call<ScripSummaryItemResponse> call = TradeWebConnector.getApiService().GetInvestorPLCashSummary(token, fromDateString, toDateString, scripName, exchangeCode, showOutstanding);
            latestCall = call;
            // Retrofit delivers these callbacks on the Android main thread by default, which lets
            // them touch views directly.
            call.enqueue(new Callback<ScripSummaryItemResponse>() {
                @Override
                public void onResponse(Call<ScripSummaryItemResponse> call, Response<ScripSummaryItemResponse> response) {


                    try {
                        // A null body, from a non-success reply, or a null data array throws here.
                        // The catch shows "No data to display", and the charges request never
                        // starts.
                        ScripSummaryItem[] data = response.body().getData();

                        for (ScripSummaryItem item : data) {
                            items.add(item);
                            // Example: rows with PL 120.5 and -20 bring pnlValue to 100.5. The
                            // label still shows "0.0" until the charges reply arrives.
                            pnlValue = pnlValue + item.getPl();
                        }

                        mMessageAdapter.notifyDataSetChanged();
                        // Charges are fetched only after the summary succeeds, so their rows
                        // always come after the summary rows in the list.
                        generateCharges(fromDateString, toDateString);

                    } catch (Exception exception) {

                        Toast.makeText(CashPnlActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();


                    }


                }

                @Override
                public void onFailure(Call<ScripSummaryItemResponse> call, Throwable t) {
                    // A cancelled call was replaced by a newer Generate, so no error toast is
                    // shown for it.
                    if (call.isCanceled()) {
                        return;
                    }
                    Toast.makeText(CashPnlActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception exception) {
            // Catches only failures raised before enqueue, such as building the request; reply
            // errors are handled in the callbacks.
            Toast.makeText(CashPnlActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The second step of a report. It appends charge rows to items and adds each amount to
     * pnlValue, then shows the total.
     */
    private void generateCharges(final String fromDateString, final String toDateString) {

        try {

            String token = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN", null);
            String scripName = "";
            String exchangeCode = "C";
            String showOutstanding = "1";
            Call<ChargeSummaryItemRespnse> call = TradeWebConnector.getApiService().GetInvestorPLCashCharges(token, fromDateString, toDateString, scripName, exchangeCode, showOutstanding);
            // Replaces latestCall without cancelling, since the summary call has already
            // completed. A new Generate will then cancel this charges call.
            latestCall = call;
            call.enqueue(new Callback<ChargeSummaryItemRespnse>() {
                @Override
                public void onResponse(Call<ChargeSummaryItemRespnse> call, Response<ChargeSummaryItemRespnse> response) {


                    try {
                        ChargeSummaryItem[] data = response.body().getData();

                        for (ChargeSummaryItem item : data) {
                            items.add(item);
                            // Charges are added with the sign the server sends. getCharges is
                            // unboxed, so a null amount throws and lands in the catch.
                            pnlValue = pnlValue + item.getCharges();
                        }

                        DecimalFormat df = new DecimalFormat("#.##");

                        // Example: 100.5 plus charges of -12.244 gives 88.256, shown as "88.26". A
                        // total of 88.0 shows as "88", because "#.##" drops trailing zeros.
                        totalBalanceLabel.setText(df.format(pnlValue));
                        mMessageAdapter.notifyDataSetChanged();


                    } catch (Exception exception) {

                        Toast.makeText(CashPnlActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<ChargeSummaryItemRespnse> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    Toast.makeText(CashPnlActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception exception) {
            Toast.makeText(CashPnlActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }

    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }


}
