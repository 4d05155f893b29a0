/*
 * Lets the user pick a report, a date range or a year and, for Profit & Loss, a segment, then
 * posts a report request and shows the returned request number. At start-up it fetches the report
 * parameters and lists only the reports they allow. Selecting a report switches the visible inputs
 * and calls LoadData, which together with LoadYearList fetches the parameters twice more to fill
 * the year spinners. The submit handler reads the shared views, the two calendars and
 * periodOrYear, turns the choice into from, to and segment strings, and sends them with the
 * report's display name, using the token saved under MY_APP with a Bearer prefix.
 */
package com.zalsario.tradeweb.report_request;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportRequestActivity extends TradeWebActivity {

    /**
     * Both date pickers write dates in this pattern, and submit strips the slashes, so 2024/01/15
     * is sent as 20240115. Changing the pattern changes what is sent.
     */
    final String myFormat = "yyyy/MM/dd";
    /**
     * This is a field because the report listener reads it. It is assigned later in onCreate,
     * before any selection can arrive, because the report list is filled only when loadReportList's
     * response returns.
     */
    RadioGroup periodOrYear;

    /**
     * Fetches the parameters once just to read strSTTCURRYR, then LoadYearList fetches them again to
     * build the year list. A null body or an empty list is caught and printed, leaving the year
     * spinner unchanged.
     */
    public void LoadData(String strReport) {
        // The token is read on each call; if none is stored, string concatenation yields "Bearer
        // null" and the request is still sent.
        String token = "Bearer " + getSharedPreferences("MY_APP", MODE_PRIVATE).getString("TOKEN", null);

        Call<ParameterResponseAPI> call = TradeWebConnector.getApiService().GetReportParm(token);


        // Retrofit's enqueue returns at once and on Android delivers the callback on the main
        // thread, which is why the callbacks in this class can touch views directly.
        call.enqueue(new Callback<ParameterResponseAPI>() {
            @Override
            public void onResponse(Call<ParameterResponseAPI> call, Response<ParameterResponseAPI> response) {

                String strSTTCURRYR = "";
                try {
                    ParameterResponseItemAPI[] itemData = response.body().getData().toArray(new ParameterResponseItemAPI[0]);
                    strSTTCURRYR = itemData[0].getStrSTTCURRYR();

                    LoadYearList(strReport,strSTTCURRYR);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // A network failure is dropped without a message, so the year spinners keep whatever
            // they last held.
            @Override
            public void onFailure(Call<ParameterResponseAPI> call, Throwable t) {

            }
        });
    }
    /**
     * Picks the year count from the parameter field that belongs to strReport, then fills the
     * as-on spinner for holding reports or the financial-year spinner for the others. CurrYear is
     * only read for STT Certificate.
     */
    public void LoadYearList(String strReport,String CurrYear) {
        String token = "Bearer " + getSharedPreferences("MY_APP", MODE_PRIVATE).getString("TOKEN", null);

        Call<ParameterResponseAPI> call = TradeWebConnector.getApiService().GetReportParm(token);

        call.enqueue(new Callback<ParameterResponseAPI>() {
            @Override
            public void onResponse(Call<ParameterResponseAPI> call, Response<ParameterResponseAPI> response) {

                // Ends as the calendar year in which the current April-to-March span begins:
                // February 2024 gives 2023, and June 2024 gives 2024.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);

                //If current month is Jan, Feb, Mar then deduct one year from current year
                if (Calendar.getInstance().get(Calendar.MONTH) < Calendar.APRIL) currentYear--;


                String iCount = "";
                String strSTT = "";

                // An error status (no body) or an empty list leaves the year spinner unchanged.
                // Only the first item is read.
                if (response.body() == null || response.body().getData().isEmpty()) {
                    return;
                }
                ParameterResponseItemAPI[] itemData = response.body().getData().toArray(new ParameterResponseItemAPI[0]);

                // Ledger and Transaction share stLEDGER. A name that matches none of these leaves
                // strSTT empty, so parsing fails, the count stays 3, and none of the branches
                // below fills a spinner.
                if(strReport.equals("STT Certificate"))        strSTT = itemData[0].getStrSTT();
                else if(strReport.equals("Ledger"))            strSTT = itemData[0].getStLEDGER();
                else if(strReport.equals("Transaction"))       strSTT = itemData[0].getStLEDGER();
                else if(strReport.equals("Profit & Loss"))     strSTT = itemData[0].getStrPNL();
                else if(strReport.equals("DP Holding"))        strSTT = itemData[0].getStrDPHLD();
                else if(strReport.equals("Retained Holding"))  strSTT = itemData[0].getStrBENHLD();

                // The text "InValid Parameter" maps to 3, and so does any other non-integer value,
                // through the NumberFormatException catch below, which keeps the default.
                if (strSTT.equals("InValid Parameter"))
                    iCount = "3";
                else
                    iCount = strSTT;

                int iNoOfYear = 3;
                try {
                    iNoOfYear = Integer.parseInt(iCount);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }

                int currentYearStart = 0;

                if (strReport.equals("DP Holding") ||   strReport.equals("Retained Holding"))
                {
                    // Holding reports list single years. In June 2024, currentYear is 2024, so the
                    // start is 2023, and with a count of 3 loadSpinnerAsOnData lists 2024, 2023
                    // and 2022.
                    currentYearStart = currentYear-1;
                    loadSpinnerAsOnData(iNoOfYear, currentYearStart);
                }
                else if(strReport.equals("Ledger") ||   strReport.equals("Transaction") ||   strReport.equals("Profit & Loss"))
                {
                    // These reports start one span back, leaving out the current one: in June 2024
                    // a count of 3 lists 2023-2024, 2022-2023 and 2021-2022.
                    currentYearStart = currentYear-1;
                    loadSpinnerData(iNoOfYear, currentYearStart);
                }
                else if (strReport.equals("STT Certificate")) {
                    // "N" moves the start one year back and "Y" adds an entry. In June 2024 with a
                    // count of 3, "Y" gives four labels from 2024-2025 down to 2021-2022, "N"
                    // gives 2023-2024 down to 2021-2022, and any other value gives three labels
                    // from 2024-2025.
                    if (CurrYear.equals("N"))
                        currentYear = currentYear - 1;
                    if (CurrYear.equals("Y"))
                        iNoOfYear = iNoOfYear + 1;

                    currentYearStart = currentYear;
                    loadSpinnerData(iNoOfYear, currentYearStart);
                }
            }

            @Override
            public void onFailure(Call<ParameterResponseAPI> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the parameters once at start-up and passes them to loadReportSpinnerData. A null
     * body, an empty list or a null flag throws and is only printed, so the report spinner is not
     * refilled.
     */
    private void loadReportList() {
        String token = "Bearer " + getSharedPreferences("MY_APP", MODE_PRIVATE).getString("TOKEN", null);

        Call<ParameterResponseAPI> call = TradeWebConnector.getApiService().GetReportParm(token);

        call.enqueue(new Callback<ParameterResponseAPI>() {
            @Override
            public void onResponse(Call<ParameterResponseAPI> call, Response<ParameterResponseAPI> response) {

                try {
                    ParameterResponseItemAPI[] itemData = response.body().getData().toArray(new ParameterResponseItemAPI[0]);
                    loadReportSpinnerData(itemData);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ParameterResponseAPI> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_request);

        setTitle("Report Request");
        Spinner reportSpinner = findViewById(R.id.report_name);
        final View rangeView = findViewById(R.id.report_date_range);
        final Spinner financialYearSpinner = findViewById(R.id.report_financial_year);
        final Spinner financialYearSpinnerAsOn = findViewById(R.id.report_financial_year_as_on);
        final View message = findViewById(R.id.latest_date_message);
        final RadioGroup segmentGroup = findViewById(R.id.segment_group);
        final LinearLayout linearLayoutAsOn = findViewById(R.id.LinearLayoutAsOn);
        // This only starts the request. The response is delivered on the main thread after
        // onCreate returns, so the report listener set just below is already in place when the
        // list arrives.
        loadReportList();

        reportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                        // Matched by display text. These strings must stay
                                                        // identical to the ones added in
                                                        // loadReportSpinnerData and tested in LoadYearList.
                                                        String strSelectedSpinner = reportSpinner.getSelectedItem().toString().trim();

                                                        // The segment group matters only for Profit & Loss,
                                                        // and submit reads it only for that report.
                                                        if (strSelectedSpinner.equals("Profit & Loss"))
                                                            segmentGroup.setVisibility(View.VISIBLE);
                                                        else
                                                            segmentGroup.setVisibility(View.GONE);


                                                        if (strSelectedSpinner.equals("Retained Holding")) {
                                                            // Holding reports take a single as-on year, so the
                                                            // period/year choice, the date range, the
                                                            // financial-year spinner and the message are all
                                                            // hidden. The DP Holding branch below hides the same
                                                            // set in a different order.
                                                            periodOrYear.setVisibility(View.GONE);
                                                            rangeView.setVisibility(View.GONE);
                                                            linearLayoutAsOn.setVisibility(View.VISIBLE);
                                                            financialYearSpinner.setVisibility(View.GONE);
                                                            message.setVisibility(View.GONE);
                                                        }
                                                        else if (strSelectedSpinner.equals("DP Holding")) {
                                                            rangeView.setVisibility(View.GONE);
                                                            message.setVisibility(View.GONE);
                                                            linearLayoutAsOn.setVisibility(View.VISIBLE);
                                                            financialYearSpinner.setVisibility(View.GONE);
                                                            periodOrYear.setVisibility(View.GONE);
                                                        }
                                                        else
                                                        {
                                                            linearLayoutAsOn.setVisibility(View.GONE);
                                                            periodOrYear.setVisibility(View.VISIBLE);
                                                            message.setVisibility(View.GONE);
                                                            // A holding report hid the input of the
                                                            // checked option, so it is shown again.
                                                            if (periodOrYear.getCheckedRadioButtonId() != -1) {
                                                                rangeView.setVisibility(periodOrYear.getCheckedRadioButtonId() == R.id.report_datewise ? View.VISIBLE : View.GONE);
                                                                financialYearSpinner.setVisibility(periodOrYear.getCheckedRadioButtonId() == R.id.report_datewise ? View.GONE : View.VISIBLE);
                                                            }
                                                        }
                                                        // Each selection starts two parameter requests,
                                                        // LoadData and then LoadYearList, which rebuild the
                                                        // year spinner that this report uses.
                                                        LoadData(strSelectedSpinner);
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                                    }
                                                }

        );

        final EditText startDateText = findViewById(R.id.report_start_date);
        // Starts at the moment the activity is created. Picking a date changes only the year,
        // month and day and keeps the time of day, so a date picked as today is earlier than the
        // "now" that submit compares it with.
        final Calendar startCalendar = new GregorianCalendar();
        final DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                // Submit sends this text; the calendar only feeds the checks in submit and the
                // picker's starting date.
                startDateText.setText(sdf.format(startCalendar.getTime()));
            }

        };

        startDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker opens at the last chosen date, or at today before any choice.
                new DatePickerDialog(ReportRequestActivity.this, startDateListener, startCalendar
                        .get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        final EditText endDateText = findViewById(R.id.report_end_date);
        // Works like startCalendar and is checked in submit against both startCalendar and the
        // current time.
        final Calendar endCalendar = new GregorianCalendar();
        final DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, monthOfYear);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                endDateText.setText(sdf.format(endCalendar.getTime()));
            }

        };

        endDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DatePickerDialog(ReportRequestActivity.this, endDateListener, endCalendar
                        .get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        periodOrYear = findViewById(R.id.period_or_year);

        // The date-wise option shows the date range, and any other option shows the financial-year
        // spinner. The report listener applies the same rule again when the user moves away from a
        // holding report.
        periodOrYear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                        if (checkedId == R.id.report_datewise) {
                                                            rangeView.setVisibility(View.VISIBLE);
                                                            financialYearSpinner.setVisibility(View.GONE);
                                                        } else {
                                                            rangeView.setVisibility(View.GONE);
                                                            financialYearSpinner.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }

        );

        Button submitbutton = findViewById(R.id.report_request_submit);
        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strFromDate;
                String strToDate;
                String strAsOnYear;
                String strMonthS = " ";
                String strMonthE = " ";
                String strSegment;
                // Any failed check sets this to false, and the request is posted only while it is
                // still true.
                boolean bNullflag = true;

                // Unused parts are sent as a single space: the to-date in financial-year mode, the
                // from-date for holding reports, and the segment outside Profit & Loss.
                strFromDate = " ";
                strToDate = " ";
                strAsOnYear = " ";
                strSegment = " ";

                // Matched by name, so reports that the parameters hide do not shift the others.
                switch (String.valueOf(reportSpinner.getSelectedItem())) {
                    //DP Holding, Retained Holding....as on date
                    case "DP Holding":
                    case "Retained Holding":
                        // An empty year list (not loaded, or a count of zero) leaves nothing to send.
                        if (financialYearSpinnerAsOn.getSelectedItem() == null) {
                            bNullflag = false;
                            Toast.makeText(ReportRequestActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        strAsOnYear = financialYearSpinnerAsOn.getSelectedItem().toString();
                        // An as-on year of 2024 gives 20240331, the 31 March of that year.
                        strToDate = strAsOnYear+"0331";
                        break;
                    //STT, Ledger, Transaction, P&L.......Period or Financial Year
                    case "STT Certificate":
                    case "Ledger":
                    case "Transaction":
                    case "Profit & Loss":
                        if (periodOrYear.getCheckedRadioButtonId() == -1){
                            bNullflag = false;
                            Toast.makeText(ReportRequestActivity.this, "Please select period or financial year option", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // Financial-year mode sends only the from-date.
                        if (periodOrYear.getCheckedRadioButtonId() != R.id.report_datewise) {
                            if (financialYearSpinner.getSelectedItem() == null) {
                                bNullflag = false;
                                Toast.makeText(ReportRequestActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            String strMonth = financialYearSpinner.getSelectedItem().toString();
                            // Labels from loadSpinnerData look like 2023-2024. The first five
                            // characters give "2023-" and characters 7 and 8 give "24", so
                            // "2023-24" is sent. A label shorter than nine characters would throw
                            // here.
                            strMonthS = strMonth.substring(0, 5);
                            strMonthE = strMonth.substring(7, 9);

                            strMonth = strMonthS + strMonthE;
                            strFromDate = strMonth;

                        } else {
                            // These three checks compare the calendars and only show a message and
                            // clear the flag. They do not leave the method, so the empty-text
                            // checks below still run and can end it first.
                            if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                                Toast.makeText(ReportRequestActivity.this, "Start date must be lower than end date", Toast.LENGTH_SHORT).show();
                                bNullflag = false;
                            }
                            if (startCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                                Toast.makeText(ReportRequestActivity.this, "Start date must not be in future", Toast.LENGTH_SHORT).show();
                                bNullflag = false;
                            }
                            if (endCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                                Toast.makeText(ReportRequestActivity.this, "End date must not be in future", Toast.LENGTH_SHORT).show();
                                bNullflag = false;
                            }

                            String f_date, t_date;

                            // An empty date field ends the handler at once, before anything is
                            // sent.
                            if (startDateText.getText().toString().isEmpty()) {
                                Toast.makeText(ReportRequestActivity.this, "Please select start date", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                f_date = startDateText.getText().toString();
                                // Removing the slashes turns 2024/01/15 into 20240115.
                                f_date = f_date.replace("/", "");
                            }
                            if (endDateText.getText().toString().isEmpty()) {
                                Toast.makeText(ReportRequestActivity.this, "Please select end date", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                t_date = endDateText.getText().toString();
                                t_date = t_date.replace("/", "");
                            }

                            strFromDate = f_date;
                            strToDate = t_date;
                        }

                        break;
                    // No report is listed, as when the parameters did not load.
                    default:
                        // With an empty report list, getSelectedItem returns null and
                        // String.valueOf turns it into "null", which matches no case and lands
                        // here.
                        bNullflag = false;
                        Toast.makeText(ReportRequestActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                        break;
                }
                if (bNullflag) {
                    // A true flag means a named report is selected, so getSelectedItem is not null
                    // here.
                    if (reportSpinner.getSelectedItem().toString().equals("Profit & Loss")) {
                        if (segmentGroup.getCheckedRadioButtonId() == -1){
                            Toast.makeText(ReportRequestActivity.this, "Please select segment", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int selectedRadioButtonId = segmentGroup.getCheckedRadioButtonId();
                        // Each of the three buttons maps to one code; any other checked id leaves
                        // the segment as a space.
                        switch (selectedRadioButtonId) {
                            case R.id.radioButton3:
                                strSegment = "C";
                                break;
                            case R.id.radioButton4:
                                strSegment = "F";
                                break;
                            case R.id.radioButton5:
                                strSegment = "K";
                                break;
                        }
                    }
                    if (bNullflag) {
                        String strSelectedReport = reportSpinner.getSelectedItem().toString();

                        String token = "Bearer " + getSharedPreferences("MY_APP", MODE_PRIVATE).getString("TOKEN", null);

                        // The report is sent by its display name, the same text the switch above
                        // matched.
                        Call<ReportRequestResponse> call = TradeWebConnector.getApiService().PostRequestForreport( token, strSelectedReport, strFromDate,strToDate,strSegment);

                        call.enqueue(new Callback<ReportRequestResponse>() {
                            @Override
                            public void onResponse(Call<ReportRequestResponse> call, Response<ReportRequestResponse> response) {

                                try {
                                    ReportRequestResponseItem[] itemData = response.body().getData();
                                    // Success needs at least one item with a non-empty request
                                    // number. A null body, null data or a null number throws and
                                    // shows the catch's message instead.
                                    if(itemData.length > 0 && !itemData[0].getReqNo().isEmpty())
                                        Toast.makeText(ReportRequestActivity.this, "Request submitted with id " + itemData[0].getReqNo(), Toast.LENGTH_LONG).show();
                                    else
                                        Toast.makeText(ReportRequestActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
                                } catch (Exception exception) {
                                    Toast.makeText(ReportRequestActivity.this, "No data to display", Toast.LENGTH_SHORT).show();
                                    exception.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ReportRequestResponse> call, Throwable t) {
                                // Only transport failures reach this method; an error status comes
                                // through onResponse with a null body.
                                Toast.makeText(ReportRequestActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }
            }
        });

    }



    /**
     * Lists iNoOfYear years in descending order, starting at currentYear + 1. For example, 3
     * and 2023 give 2024, 2023, 2022. A count of zero or less leaves the list empty. A new adapter
     * is set on each call, so old entries are dropped.
     */
    private void loadSpinnerAsOnData(int iNoOfYear, int currentYear) {
        Spinner yearSpinner = findViewById(R.id.report_financial_year_as_on);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                android.R.id.text1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is set while empty and filled afterwards; ArrayAdapter.add notifies the
        // spinner by default, and the call below repeats it once for the whole batch.
        yearSpinner.setAdapter(adapter);
        int year = currentYear;

        for (int i = 0; i < iNoOfYear; i++) {
            adapter.add(String.valueOf(year + 1));
            year = year - 1;
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Lists iNoOfYear financial-year labels of the form Y-(Y+1), descending from currentYear: 3
     * and 2023 give 2023-2024, 2022-2023 and 2021-2022. Submit cuts these nine-character labels by
     * position. A count of zero or less leaves the list empty, and a new adapter replaces the old
     * entries on each call.
     */
    private void loadSpinnerData(int iNoOfYear, int currentYear) {
        Spinner yearSpinner = findViewById(R.id.report_financial_year);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                android.R.id.text1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(adapter);
        int year = currentYear;

        for (int i = 0; i < iNoOfYear; i++) {
            adapter.add(String.valueOf(year) + "-" + String.valueOf(year + 1));
            year = year - 1;
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Only "N" hides the first three groups, while the holding reports are also hidden on "". The
     * submit switch matches these names. A null value throws, and loadReportList catches it.
     */
    private void loadReportSpinnerData(ParameterResponseItemAPI[] itemData) {

        Spinner reportSpinner = findViewById(R.id.report_name);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                android.R.id.text1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Once items are added, the spinner selects the first one, and that selection reaches the
        // report listener in onCreate, which loads the years for it. If no report qualifies, the
        // adapter stays empty and submit falls to its default branch.
        reportSpinner.setAdapter(adapter);

        if (!itemData[0].getStrSTT().equals("N")) {
            adapter.add("STT Certificate");
        }
        if (!itemData[0].getStLEDGER().equals("N")) {
            adapter.add("Ledger");
            adapter.add("Transaction");
        }
        if (!itemData[0].getStrPNL().equals("N")) {
            adapter.add("Profit & Loss");
        }
        if (!itemData[0].getStrDPHLD().equals("") && !itemData[0].getStrDPHLD().equals("N")) {
            adapter.add("DP Holding");
        }
        if (!itemData[0].getStrBENHLD().equals("") && !itemData[0].getStrBENHLD().equals("N")) {
            adapter.add("Retained Holding");
        }
        adapter.notifyDataSetChanged();
    }

}
