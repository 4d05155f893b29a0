/*
 * Runs the fund payout request screen. On creation it asks the server for the payout status (mode
 * V). A status starting with Payout sends the user back to the dashboard. Any other status enables
 * submission, and a status starting with Y also offers to cancel the existing request (mode D).
 * Alongside that, it loads the current financial year's ledger, sums the closing balances, and
 * only after that succeeds fetches the payout amount that sets finalBalance. The submit button
 * checks the typed amount against finalBalance and, once blnAllow is set, confirms and posts mode
 * P with either M for the maximum or the typed amount. Retrofit callbacks run on the main thread
 * and write the fields the click handler reads.
 */
package com.zalsario.tradeweb.fund_payout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.dashboard.DashboardActivity;
import com.zalsario.tradeweb.ledger.LedgerAdapter;
import com.zalsario.tradeweb.ledger.LedgerItemAPIResponse;
import com.zalsario.tradeweb.ledger.LedgerItemDataAPIResponse;
import com.zalsario.tradeweb.rms_amount.RmsAmountResponse;
import com.zalsario.tradeweb.rms_amount.RmsResponseItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundPayoutActivity extends TradeWebActivity {
    /**
     * The same list instance is passed to the adapter. loadLedger clears and refills it and calls
     * notifyDataSetChanged after each change.
     */
    final ArrayList<LedgerItemDataAPIResponse> messageList = new ArrayList<>();
    private LedgerAdapter mMessageAdapter;

    TextView totalBalanceLabel;
    TextView payoutBalance;
    /**
     * Holds the payout amount with its sign flipped. It stays 0 until that call succeeds, so
     * before then any positive typed amount is refused, while an empty amount still passes the
     * check.
     */
    double finalBalance;
    /**
     * Set to true only by the status check, and only when the status does not start with Payout.
     * Until then a submit click passes validation and then does nothing, with no message.
     */
    boolean blnAllow = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read Access Token
        final String strToken = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN",null);

        // Check Fund Payout Status
        //Message starting with `Payout` -> Display Message and leave
        //Otherwise allow requests; status `Y` -> Ask to cancel the existing request
        TradeWebConnector.getApiService().PostFundRequest(strToken,"V", "","")
                .enqueue(new Callback<ErrorMgResponse>() {

                    // Enqueue returns at once, so this callback can run after setContentView and
                    // loadLedger below. It runs on the main thread.
                    @Override
                    public void onResponse(Call<ErrorMgResponse> call, Response<ErrorMgResponse> response) {

                        // A null body or null data list throws a NullPointerException. The catch
                        // turns that into "No data to display" and leaves blnAllow false.
                        try {
                            // toArray with a zero-length array returns a new array sized to the
                            // list, so an empty list gives length 0 rather than an exception.
                            ErrorMgResponseItem[] item = response.body().getData().toArray(new ErrorMgResponseItem[0]);

                            // first Object is the one that carries data; an empty list allows
                            // requests with no existing one to cancel.
                            ErrorMgResponseItem status = item.length > 0 ? item[0] : null;

                            Log.e("Fund", String.valueOf(status));
                            // A null ErrorMG string throws here and is caught below. A
                            // Payout-prefixed message is shown and the user is sent to the
                            // dashboard. Finishing keeps Back from returning here.
                            if (status != null && status.getErrorMG().startsWith("Payout")) {

                                Toast toast = Toast.makeText(FundPayoutActivity.this, status.getErrorMG(), Toast.LENGTH_SHORT);
                                toast.show();
                                Intent returnDirection= new Intent(FundPayoutActivity.this, DashboardActivity.class);
                                startActivity(returnDirection);
                                finish();

                            }else {
                                // Every status that reaches this point enables submission,
                                // including an empty list and a status whose cancel dialog is
                                // later declined with No.
                                blnAllow=true;
                                // An empty list means there is no existing request, so no dialog
                                // is needed.
                                if (item.length > 0) {

                                    // Only the prefix is tested, so both "Y" and any text starting
                                    // with Y open the cancel dialog.
                                    if (status.getErrorMG().startsWith("Y")) {
                                        new AlertDialog.Builder(FundPayoutActivity.this)
                                                .setTitle("Confirm Cancellation")
                                                .setMessage("An existing request for fund payout exists. Cancel it to continue?")
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                    // The Yes button sends mode D with the same bearer
                                                    // token. No clears nothing and leaves the existing
                                                    // request in place.
                                                    public void onClick(DialogInterface dialog, int whichButton) {

                                                        TradeWebConnector.getApiService().PostFundRequest(strToken, "D", "", "")
                                                                .enqueue(new Callback<ErrorMgResponse>() {

                                                                    @Override
                                                                    public void onResponse(Call<ErrorMgResponse> call, Response<ErrorMgResponse> response) {

                                                                        try {
                                                                            // These locals shadow the outer item and status.
                                                                            // They describe only the cancellation reply.
                                                                            ErrorMgResponseItem[] item = response.body().getData().toArray(new ErrorMgResponseItem[0]);

                                                                            ErrorMgResponseItem status = item.length > 0 ? item[0] : null;

                                                                            if (item.length > 0) {

                                                                                // Unlike the status check, cancellation counts as
                                                                                // successful only when ErrorMG is exactly "Y". Other
                                                                                // text, an empty list or a null body each produce an
                                                                                // error toast.
                                                                                if (status.getErrorMG().equals("Y")) {

                                                                                    Toast.makeText(FundPayoutActivity.this,
                                                                                            "Existing request removed successfully",
                                                                                            Toast.LENGTH_SHORT).show();

                                                                                } else {
                                                                                    Toast toast = Toast.makeText(FundPayoutActivity.this,
                                                                                            "An Error Occurred during cancelling fund payout request", Toast.LENGTH_SHORT);
                                                                                    toast.show();
                                                                                }

                                                                            } else {
                                                                                Toast toast = Toast.makeText(FundPayoutActivity.this,
                                                                                        "An Error Occurred during cancelling fund payout request", Toast.LENGTH_SHORT);
                                                                                toast.show();
                                                                            }

                                                                        } catch (Exception e) {
                                                                            Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
                                                                            toastMg.show();
                                                                            e.printStackTrace();
                                                                        }


                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call<ErrorMgResponse> call, Throwable t) {
                                                                        // A network failure during cancellation leaves
                                                                        // blnAllow true, so the user can still submit.
                                                                        Toast.makeText(FundPayoutActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });

                                                    }})
                                                .setNegativeButton("No", null).show();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
                            toastMg.show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ErrorMgResponse> call, Throwable t) {
                        Toast.makeText(FundPayoutActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

        // The layout is set after the status request is enqueued. Its callback cannot run until
        // onCreate returns on the main thread, so the views exist by the time it runs.
        setContentView(R.layout.activity_fund_payout);

        setTitle("Fund Payout Request");

        RecyclerView recyclerView = findViewById(R.id.ledger_item_recycler);
        recyclerView.setPadding(0, 0, 0, 0);
        // Without an item animator, the full notifyDataSetChanged refreshes redraw the rows
        // without animating.
        recyclerView.setItemAnimator(null);
        // The adapter is built on messageList while the list is still empty. loadLedger fills it
        // later.
        mMessageAdapter = new LedgerAdapter(this, messageList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mMessageAdapter);

        totalBalanceLabel = findViewById(R.id.ledger_balance);
        // The ledger and payout callbacks write these two views, so they must be assigned before
        // loadLedger runs.
        payoutBalance = findViewById(R.id.payout_balance);


        // loadLedger clears the list and then chains loadFundPayoutAmount once the ledger reply is
        // processed.
        loadLedger();

        Button fundPayout = findViewById(R.id.fund_payout_button);
        final EditText amount = findViewById(R.id.fund_payout_amount);

        fundPayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Text that is not a number, such as a lone ".", is refused before the checks below.
            try {
                // Parsing here only validates the text. An empty field skips validation because it
                // means "request the maximum". Text such as "." or "1.2" throws and returns early
                // with a message.
                if (!amount.getText().toString().isEmpty()) {
                    Double.parseDouble(amount.getText().toString());
                }
            } catch (NumberFormatException e) {
                Toast.makeText(FundPayoutActivity.this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
                return;
            }
            // The typed amount is compared with the flipped payout amount. For example, with
            // finalBalance 2500, typing 3000 is refused while 2500 or 100 continues. An empty
            // field never reaches the comparison.
            if (!amount.getText().toString().isEmpty() && Double.parseDouble(amount.getText().toString()) > finalBalance) {

                Toast toastMg = Toast.makeText(FundPayoutActivity.this, "Requested value is greater " +
                        "than available value of " + finalBalance, Toast.LENGTH_SHORT);

                toastMg.show();
            } else {

                // With blnAllow false, the click ends here silently. This covers a status check
                // that failed, is still pending, or redirected the user away.
                if (blnAllow) {

                    // The confirmation text names either "maximum Amount" or the rupee amount
                    // exactly as typed.
                    new AlertDialog.Builder(FundPayoutActivity.this)
                            .setTitle("Confirm Submission")
                            .setMessage("Are you sure you want to submit request for " +
                                    (amount.getText().toString().isEmpty() ?
                                            " maximum Amount" : "₹ " + amount.getText().toString()))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                // The Yes button re-reads the field, so the request carries
                                // whatever the box holds when Yes is pressed.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Empty amount requests the maximum (`M`), otherwise the entered amount
                                    Call<ErrorMgResponse> call = (amount.getText().toString().isEmpty()) ?
                                            TradeWebConnector.getApiService().PostFundRequest(strToken, "P", "M", "") :
                                            TradeWebConnector.getApiService().PostFundRequest(strToken, "P", "", amount.getText().toString());

                                    // Mode P carries either "M" in the third argument or the typed
                                    // amount in the fourth, never both.
                                    call.enqueue(new Callback<ErrorMgResponse>() {

                                                        @Override
                                                        public void onResponse(Call<ErrorMgResponse> call, Response<ErrorMgResponse> response) {

                                                            try {
                                                                ErrorMgResponseItem[] item = response.body().getData().toArray(new ErrorMgResponseItem[0]);

                                                                ErrorMgResponseItem status = item.length > 0 ? item[0] : null;

                                                                if (item.length > 0) {

                                                                    // Only an exact "Y" counts as submitted. Other text
                                                                    // or an empty list shows an error, and the screen
                                                                    // stays open for another try.
                                                                    if (status.getErrorMG().equals("Y")) {

                                                                        Toast.makeText(FundPayoutActivity.this,
                                                                                "Fund Payout Request Submitted Successfully",
                                                                                Toast.LENGTH_SHORT).show();
                                                                        // Finishing after a successful submission closes the
                                                                        // payout screen.
                                                                        finish();
                                                                    } else {
                                                                        Toast toast = Toast.makeText(FundPayoutActivity.this,
                                                                                "An Error Occurred during submitting fund payout request", Toast.LENGTH_SHORT);
                                                                        toast.show();
                                                                    }

                                                                } else {
                                                                    Toast toast = Toast.makeText(FundPayoutActivity.this,
                                                                            "An Error Occurred during submitting fund payout request", Toast.LENGTH_SHORT);
                                                                    toast.show();
                                                                }

                                                            } catch (Exception e) {
                                                                // A null body or null data list lands here, and the
                                                                // screen stays open.
                                                                Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
                                                                toastMg.show();
                                                                e.printStackTrace();
                                                            }


                                                        }

                                                        @Override
                                                        public void onFailure(Call<ErrorMgResponse> call, Throwable t) {
                                                            // A network failure leaves the form as it is, so the
                                                            // user can press submit again.
                                                            Toast.makeText(FundPayoutActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                        }})
                            .setNegativeButton(android.R.string.no, null).show();
                }

            }
        }
    });
    }

    private void loadLedger() {
        try {
            // Clear Data From ArrayList
            messageList.clear();
            // Notifying right after clearing stops the RecyclerView from showing rows that are no
            // longer in the list.
            mMessageAdapter.notifyDataSetChanged();

            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based (January is 0, April is 3), so the test below is true
            // exactly for January, February and March.
            int startFinYear = now.get(Calendar.YEAR);
            int endFinYear = startFinYear + 1;

            // January to March come before Calendar.APRIL. These
            // still belong to the year that began the previous April.
            if (now.get(Calendar.MONTH) < Calendar.APRIL) {
                startFinYear--;
                endFinYear--;
            }
            // The label is the start year, a dash, and the last two digits of the end year. From
            // January to March of year Y it is Y-1 and the last two digits of Y.
            String strCurrentFinYear = Integer.toString(startFinYear) + "-" + Integer.toString(endFinYear).substring(2);

            // If no TOKEN is stored, getString returns null and the header reads "Bearer null".
            String strToken = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN",null);
            TradeWebConnector.getApiService().GetLedgerBalance(strToken, strCurrentFinYear)
                    .enqueue(new Callback<LedgerItemAPIResponse>() {
                        @Override
                        public void onResponse(Call<LedgerItemAPIResponse> call, Response<LedgerItemAPIResponse> response) {
                            try {
                                // A null body or null data list throws. The catch shows "No data
                                // to display", and the payout amount is then never requested.
                                LedgerItemDataAPIResponse[] responseItems = response.body().getData().toArray(new LedgerItemDataAPIResponse[0]);
                                // The running total is signed: Cr closings add to it and Dr
                                // closings subtract from it.
                                double balance = 0;
                                for (LedgerItemDataAPIResponse item : responseItems) {
                                    // Rows with a null or empty heading, and rows headed total in
                                    // any letter case, are neither summed nor listed.
                                    if (!TextUtils.isEmpty(item.getHeading()) && !item.getHeading().isEmpty()
                                            && !item.getHeading().equalsIgnoreCase("total")) {
                                        // A closing is expected as a number followed by " Dr" or "
                                        // Cr". For example, "1500 Dr" and "200 Cr" give a balance
                                        // of -1300. Text that still is not a number after the
                                        // suffix is removed throws NumberFormatException, and rows
                                        // added before that stay in messageList.
                                        if (item.getClosing().endsWith("Dr")) {
                                            balance -= Double.parseDouble(item.getClosing().replace(" Dr", ""));
                                        } else {
                                            balance += Double.parseDouble(item.getClosing().replace(" Cr", ""));
                                        }

                                        messageList.add(item);
                                    }
                                }

                                mMessageAdapter.notifyDataSetChanged();

                                DecimalFormat df = new DecimalFormat("#.##");
                                // DecimalFormat "#.##" keeps at most two decimals and drops
                                // trailing zeros. The label shows the magnitude with Cr when the
                                // total is positive and Dr otherwise, so -1300 becomes "1300 Dr"
                                // and 0 becomes "0 Dr".
                                totalBalanceLabel.setText(df.format(Math.abs(balance)) + (balance > 0 ? " Cr" : " Dr"));
                                // The payout amount is fetched only after the ledger is processed.
                                // Any ledger failure leaves finalBalance at 0.
                                loadFundPayoutAmount();

                            } catch (Exception e) {
                                Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
                                toastMg.show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<LedgerItemAPIResponse> call, Throwable t) {
                            Toast.makeText(FundPayoutActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
            toastMg.show();
        }
    }

    private void loadFundPayoutAmount() {
        try {
        // Read Access Token
        String strToken = "Bearer " + getSharedPreferences("MY_APP", Context.MODE_PRIVATE).getString("TOKEN",null);

        // Mode "F" asks for the payout amount, whose first item is read below.
        TradeWebConnector.getApiService().GetRMSPayoutAmount(strToken, "F")
                .enqueue(new Callback<RmsAmountResponse>() {
                    @Override
                    public void onResponse(Call<RmsAmountResponse> call, Response<RmsAmountResponse> response) {


                        try {
                            // A null body or null data list throws here. An empty list throws on
                            // item[0]. In every case the catch leaves finalBalance unchanged.
                            RmsResponseItem[] item = response.body().getData().toArray(new RmsResponseItem[0]);

                            // first Object is the one that carries data
                            RmsResponseItem payoutAmount = item[0];

                            // The server amount is negated before use. For example, -2500 becomes
                            // 2500, which displays as "2500 Cr" and allows requests up to 2500.
                            double balance = payoutAmount.getAmount() * -1;
                            DecimalFormat df = new DecimalFormat("#.##");
                            payoutBalance.setText(df.format(Math.abs(balance)) + (balance > 0 ? " Cr" : " Dr"));
                            // This is the only place finalBalance is written. The submit check
                            // reads it on each click.
                            finalBalance = balance;

                        } catch (Exception e) {
                            Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
                            toastMg.show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<RmsAmountResponse> call, Throwable t) {
                        Toast.makeText(FundPayoutActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
        } catch (Exception e) {
            Toast toastMg = Toast.makeText(FundPayoutActivity.this, "No data to display", Toast.LENGTH_SHORT);
            toastMg.show();
        }
    }
}
