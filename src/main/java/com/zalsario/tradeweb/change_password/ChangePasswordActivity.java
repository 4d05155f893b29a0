/*
 * Lets the user change their password. The OK handler checks the new and repeated entries locally,
 * then sends the old and new password to the server with the stored bearer token. The server's
 * first reply item decides the outcome. Its text is shown, and only the exact success message
 * clears the saved login entries and returns to the login screen. Every other path ends in a toast
 * on this screen.
 */
package com.zalsario.tradeweb.change_password;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.TradeWebActivity;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.login.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends TradeWebActivity {

    TextInputEditText oldPwd;
    TextInputEditText newPwd;
    TextInputEditText confirmPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle("Change Password");

        Button okButton = findViewById(R.id.btnOk);

        oldPwd = findViewById(R.id.txtOldPass);
        newPwd = findViewById(R.id.txtNewPass);
        confirmPwd = findViewById(R.id.txtNewPass2);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Change Password","OKclicked");
                String txtOldPass = oldPwd.getText().toString();
                String txtNewPass = newPwd.getText().toString();
                String txtNewPass2=confirmPwd.getText().toString();

                // Blank is judged after trimming, so a new password of only spaces is rejected.
                // The old password gets no local check at all.
                if (txtNewPass.trim().equals(""))
                {
                    Toast.makeText(ChangePasswordActivity.this, "New Password cannot be blank", Toast.LENGTH_SHORT).show();
                }
                else if (!txtNewPass.trim().equals(txtNewPass2.trim()))
                {
                    // Both entries are compared trimmed, but the untrimmed new password is the one
                    // sent: "abc " and "abc" pass this check, and "abc " reaches the server.
                    Toast.makeText(ChangePasswordActivity.this, "New & Re-Entered Password do not Match", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    SharedPreferences settings = getSharedPreferences("MY_APP", MODE_PRIVATE);
                    // The token comes from the "MY_APP" preferences file, not from the default
                    // preferences that are cleared on success below.
                    String token = "Bearer " +settings.getString("TOKEN", null);

                    TradeWebConnector.getApiService().ChangePassword(token,txtOldPass,txtNewPass).enqueue(new Callback<ChangePasswordResponse>() {
                        @Override
                        public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response)
                        {
                            try
                            {
                                // Only the first item counts. A missing body or an empty data
                                // array throws here and ends in the catch below with the generic
                                // error toast.
                                ChangePasswordResponseItem[] items = response.body().getData();
                                if (items[0].getResponse()==null || items[0].getResponse().isEmpty())
                                {
                                    Toast.makeText(ChangePasswordActivity.this, "Error Changing Password", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    Toast.makeText(ChangePasswordActivity.this, items[0].getResponse(), Toast.LENGTH_SHORT).show();

                                    // Success is matched on exact trimmed text. Any other wording,
                                    // even the same words in a different case, leaves the user
                                    // here after the toast.
                                    if (items[0].getResponse().trim().equals("Password changed successfully"))
                                    {
                                        // These keys are removed from the default preferences,
                                        // while the token in "MY_APP" is left in place.
                                        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(ChangePasswordActivity.this).edit();

                                        ed.remove("clientCode");
                                        ed.remove("password");
                                        // commit writes synchronously, so both keys are gone
                                        // before the login screen is started.
                                        ed.commit();

                                        Intent logout = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                        startActivity(logout);
                                        // finish drops this screen from the back stack, so
                                        // pressing back on the login screen does not return here.
                                        finish();
                                    }
                                }



                            }
                            catch (Exception ex)
                            {
                                Toast.makeText(ChangePasswordActivity.this, "Error Changing Password", Toast.LENGTH_SHORT).show();
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                            // A network failure is logged and the user is told the server could not be reached.
                            Log.e("Change Password","Changing password failed",t);
                            Toast.makeText(ChangePasswordActivity.this, "Unable to reach the server, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }
}
