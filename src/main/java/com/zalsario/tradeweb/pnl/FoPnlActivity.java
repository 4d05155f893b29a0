/*
 * Builds an F&O profit-and-loss report with one request per Generate tap. Two date pickers fill
 * their own Calendars; an exchange spinner, an option-valuation spinner and a checkbox set the
 * remaining request arguments. generateReport clears the shared items list and total, shows a
 * progress bar and sends the request. It then splits the reply: rows whose list order is not 5 are
 * listed first, and rows with order 5 are rebuilt as ChargeFOSummaryItem and appended after them.
 * Every row's MTM is added to the displayed total.
 */
package com.zalsario.tradeweb.pnl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

public class FoPnlActivity extends TradeWebActivity {

    TextView totalBalanceLabel;
    final ArrayList<String> yearList = new ArrayList<>();
    PNLFOSummaryAdapter mMessageAdapter;
    ArrayAdapter<String> yearSpinnerDataAdapter;
    /**
     * Reset to 0 on each Generate. It is the sum of MTM over every row in the reply, charge rows
     * included.
     */
    double pnlValue = 0;
    /**
     * Shared with the adapter by reference. It holds SeriesSummaryItem rows followed by
     * ChargeFOSummaryItem rows.
     */
    final ArrayList<Object> items = new ArrayList<>();
    final String myFormat = "dd-MM-yyyy";
    final String apiFormat = "yyyyMMdd";
    /**
     * The latest summary request. Generate cancels it, so a reply for an earlier tap never adds to
     * the list or the total.
     */
    Call<?> latestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fo_pnl);


        final EditText startDateText = findViewById(R.id.report_start_date);
        // Starts at the current moment, so an unpicked date is sent as today.
        final Calendar startCalendar = new GregorianCalendar();

        final DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.ENGLISH keeps the formatted digits ASCII on any device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                startDateText.setText(sdf.format(startCalendar.getTime()));
            }

        };

        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(FoPnlActivity.this, startDateListener, startCalendar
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
                new DatePickerDialog(FoPnlActivity.this, endDateListener, endCalendar
                        .get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        totalBalanceLabel = findViewById(R.id.ledger_total);

        final RecyclerView mMessageRecycler = findViewById(R.id.summary_item_recycler);
        mMessageRecycler.setPadding(0,0,0,0);
        // Animation is off, so the clears and refills in generateReport redraw rows without
        // animating them.
        mMessageRecycler.setItemAnimator(null);
        mMessageAdapter = new PNLFOSummaryAdapter(this, items);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);

        final Button generateButton = findViewById(R.id.generate_button);

        generateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat(apiFormat, Locale.ENGLISH);
                // The adapter is given the same yyyyMMdd range that the request uses.
                mMessageAdapter.fromDateString = sdf.format(startCalendar.getTime());
                mMessageAdapter.toDateString = sdf.format(endCalendar.getTime());
                generateReport(sdf.format(startCalendar.getTime()), sdf.format(endCalendar.getTime()));
            }
        });

        // Only the first letter of the choice is sent, so entries must keep distinct first
        // letters: "NSE" sends "N", "MCX" sends "M", "BSE" sends "B".
        final String exchanges[] = {"NSE", "MCX", "BSE"};
        final Spinner exchangeSpinner = findViewById(R.id.exchange_spinner);
        final ArrayAdapter<String> exchangeAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, exchanges);
        exchangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        exchangeSpinner.setAdapter(exchangeAdapter);

        // The request sends the selected position, not the text, so this order fixes the codes:
        // "Closing Premium" sends 0 and "Do not valuate" sends 3. Reordering the array changes
        // what is sent.
        final String optionPLMethods[] = {"Closing Premium", "Underlying Close Price", "Average Price",
                "Do not valuate"};
        final Spinner optionPLSpinner = findViewById(R.id.option_pl);
        final ArrayAdapter<String> optionPLAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionPLMethods);
        optionPLAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionPLSpinner.setAdapter(optionPLAdapter);


    }

    /**
     * Resets the list and total, reads the current form values, then sends one summary request
     * whose callback fills items and pnlValue.
     */
    public void generateReport(final String fromDateString, final String toDateString) {

        try {

            items.clear();
            mMessageAdapter.notifyDataSetChanged();
            pnlValue = 0;
            totalBalanceLabel.setText("" + pnlValue);
            String token = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN", null);
            // The spinners and checkbox are looked up again from the layout rather than kept from
            // onCreate.
            Spinner exchangeSpinner = findViewById(R.id.exchange_spinner);
            Spinner optionPNL = findViewById(R.id.option_pl);

            CheckBox checkBox = findViewById(R.id.chk_option);
            boolean closeAllPosition = checkBox.isChecked();

            // A spinner with a set adapter selects its first entry by default, so getSelectedItem
            // has a value even before the user touches it.
            String exchangeCode = exchangeSpinner.getSelectedItem().toString().substring(0, 1);
            String fnoDerPL = "F";

            final ProgressBar progressBar = findViewById(R.id.progress_bar);
            // The bar is hidden on a reply or on an uncancelled failure. A cancelled call leaves
            // it visible, and the newer call's callback hides it.
            progressBar.setVisibility(View.VISIBLE);

            if (latestCall != null) {
                latestCall.cancel();
            }
            // Sends the checkbox as a boolean and the valuation choice as its spinner position.
            Call<SeriesSummaryItemResponse> call = TradeWebConnector.getApiService().GetInvestorPLFOSummary(token, fromDateString, toDateString, exchangeCode, fnoDerPL, closeAllPosition, optionPNL.getSelectedItemPosition());
            latestCall = call;
            call.enqueue(new Callback<SeriesSummaryItemResponse>() {
                @Override
                public void onResponse(Call<SeriesSummaryItemResponse> call, Response<SeriesSummaryItemResponse> response) {


                    try {

                        // Hidden first, so the bar also goes away when reading the body fails
                        // below.
                        progressBar.setVisibility(View.GONE);

                        SeriesSummaryItem[] rows = response.body().getData();

                        for (SeriesSummaryItem item : rows) {
                            // The first pass lists only non-charge rows, so they appear above
                            // every charge row.
                            if (item.getListOrder() != 5) {
                                items.add(item);
                                pnlValue = pnlValue + item.getMTM();
                            }
                        }

                        mMessageAdapter.notifyDataSetChanged();

                        // Rows with list order 5 are charges and are shown as charge items
                        for (SeriesSummaryItem summaryItem : rows) {
                            ChargeFOSummaryItem chargeItem = new ChargeFOSummaryItem();
                            chargeItem.setCharges(summaryItem.mTM);
                            chargeItem.setChargeDesc(summaryItem.seriesName.trim());
                            if (summaryItem.getListOrder() == 5) {
                                items.add(chargeItem);
                                // Example: rows with orders 1, 2, 5, 3 and MTM 100, -40, -5, 20
                                // list as 1, 2, 3, then the charge. The total is 100 - 40 + 20 - 5
                                // = 75, shown as "75".
                                pnlValue = pnlValue + summaryItem.getMTM();
                            }
                        }


                        DecimalFormat df = new DecimalFormat("#.##");

                        totalBalanceLabel.setText(df.format(pnlValue));
                        mMessageAdapter.notifyDataSetChanged();


                    } catch (Exception exception) {

                        Toast.makeText(FoPnlActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();


                    }


                }

                @Override
                public void onFailure(Call<SeriesSummaryItemResponse> call, Throwable t) {
                    // Returns before hiding the bar; the call that replaced this one is
                    // responsible for it.
                    if (call.isCanceled()) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(FoPnlActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception exception) {
            Toast.makeText(FoPnlActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
        }

    }

}
