/*
 * Lets a user finish a password reset. The OTP, the new password and its confirmation typed into
 * the form are sent together with a bearer token taken from the launching intent. The first item
 * of the reply decides whether to go back to login or to show a message. Cancel also goes back to
 * login, and both exits start LoginActivity and finish this screen. The class also holds two
 * static helpers, an AES-CBC decrypt and a Base64 decode, which use no activity state.
 */
package com.zalsario.tradeweb.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.login.LoginActivity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // FLAG_SECURE keeps the OTP and password fields out of screenshots, screen recordings and
        // the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        // The token comes from the launching intent's "token" extra. If that extra is absent,
        // string concatenation yields the text "Bearer null".
        final String strToken = "Bearer " + intent.getStringExtra("token");
        Button verifyOTPButton = findViewById(R.id.forgotPass_verifyOTP);
        Button cancelButton = findViewById(R.id.forgotPass_cancel);
        final TextView txtOTP = findViewById(R.id.otp);
        final TextView txtNewPassword = findViewById(R.id.password);
        final TextView txtConfirmPassword = findViewById(R.id.confirmpassword);

        verifyOTPButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("ForgotPassword", "Verify OTP Clicked");
                // The three fields are sent exactly as typed. Nothing here checks for empty
                // fields, and the two passwords are not compared before sending.
                String strOTP = txtOTP.getText().toString();
                String strNewPassword = txtNewPassword.getText().toString();
                String strConfirmPassword =  txtConfirmPassword.getText().toString();

                TradeWebConnector.getApiService().ForgotPasswordVerifyOTP(strToken, strOTP, strNewPassword, strConfirmPassword)
                        .enqueue(new Callback<ForgotPasswordResponse>() {

                            @Override
                            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                                // Only 2xx replies reach this branch; every other status code is
                                // handled in the else branch below.
                                if (response.isSuccessful()) {


                                    try {
                                        // A null body, null data or an empty array throws here,
                                        // and the catch below turns that into the "Error Verifying
                                        // OTP" message.
                                        ForgotPasswordResponseItem[] resp = response.body().getData();
                                        ForgotPasswordResponseItem item = resp[0];
                                        Log.d("ForgotPassword", "Verify OTP Clicked" + item.getResponse());
                                        if (item.getResponse() != null && !item.getResponse().isEmpty()) {

                                            String strResp = item.getResponse();
                                            // Success is recognised only by the substring
                                            // "successfully" in the server message. Any other
                                            // non-empty message is shown to the user unchanged.
                                            if (strResp.contains("successfully")) {
                                                // Password successfully changed
                                                Toast.makeText(ForgotPasswordActivity.this,
                                                        "Password Changed successfully",
                                                        Toast.LENGTH_SHORT).show();
                                                Intent loginIntent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                                                startActivity(loginIntent);
                                                // Finishing removes this screen from the back stack,
                                                // so pressing Back from login does not return to the
                                                // reset form.
                                                finish();
                                            } else {
                                                Toast.makeText(ForgotPasswordActivity.this,
                                                        item.getResponse(),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // A null or empty response text is reported with a
                                            // generic message instead of an empty toast.
                                            Toast.makeText(ForgotPasswordActivity.this,
                                                    "Something went wrong",
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    catch (Exception ex){
                                        Toast.makeText(ForgotPasswordActivity.this,
                                                "Error Verifying OTP",
                                                Toast.LENGTH_SHORT).show();
                                        ex.printStackTrace();
                                    }
                                }
                                else {
                                    // Handle Error
                                    if(response.code() == 403 || response.code() == 401) {
                                        // Both 401 and 403 are reported to the user as an expired
                                        // OTP. Any other non-2xx code gets the generic message.
                                        Log.e("Forgot Password Verify OTP API Error", "Access Forbidden: " + response.code());
                                        Toast.makeText(ForgotPasswordActivity.this,
                                                "OTP Expired.",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        Log.e("Forgot Password Verify OTP API Error", "Error: " + response.code());
                                        Toast.makeText(ForgotPasswordActivity.this,
                                                "Something went wrong.",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                                // A network failure or an unreadable reply is only logged here. No
                                // message is shown and the form stays as it was.
                                Log.e("Forgot Password", "Error Occurred", t);
                            }
                        });

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("ForgotPassword", "Cancel Clicked");
                // Call Login Activity
                Intent loginIntent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                // As on success, finishing keeps Back from returning to this form.
                finish();

            }
        });

    }

    /**
     * @param cipherText The encrypted text
     * @param key The AES key used to encrypt the text
     * @param iv The IV used to encrypt the text
     * @return The decrypted text
     */
    public static String decryptStringFromBytes(byte[] cipherText, byte[] key, byte[] iv) throws Exception {

        // Check arguments.
        if (cipherText == null || cipherText.length <= 0) {
            // Null or empty arguments are rejected with IllegalArgumentException before any cipher
            // work starts.
            throw new IllegalArgumentException("cipherText cannot be null or empty");
        }
        if (key == null || key.length <= 0) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        if (iv == null || iv.length <= 0) {
            throw new IllegalArgumentException("IV cannot be null or empty");
        }

        // The key must be a valid AES size (16, 24 or 32 bytes) and the IV must be 16 bytes for
        // CBC. Otherwise init below throws, and because init sits outside the try, that exception
        // reaches the caller.
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // Decrypt bytes from cipherText.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        try {
            // doFinal removes the PKCS5 padding. A wrong key or corrupted ciphertext normally
            // fails that padding check and throws.
            byte[] decryptedBytes = cipher.doFinal(cipherText);
            // Set decrypted string.
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e){
            // Failures in doFinal do not propagate. The caller gets the literal string "keyError"
            // and must compare against it to tell a failure from a real plaintext.
            return "keyError";
        }
    }

    public static byte[] base64Decode(String encodedString) {

        // Base64.DEFAULT expects the standard alphabet and skips line breaks. Malformed input
        // makes decode throw IllegalArgumentException, and a null argument is not checked here.
        return Base64.decode(encodedString, Base64.DEFAULT);

    }
}
