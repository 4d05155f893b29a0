/*
 * Runs a sign-in screen that refuses to work on a device showing root signs, and otherwise lists
 * saved accounts from default preferences in a spinner and asks the server whether SMS password
 * reset is offered. A login sends the trimmed, upper-cased username, the password and a key
 * obtained by AES/CBC-decrypting a bundled value. The reply either leads straight to the dashboard
 * or, for a "2FA" login type, swaps the form for an OTP field whose Continue button makes a second
 * call. On success the bearer token goes to the "MY_APP" preferences, and the account is saved
 * with its password encrypted under an Android keystore AES/GCM key, so picking it in the spinner
 * decrypts it and logs in again. The fields storedAccounts, edit and values are shared by
 * onCreate, the spinner callback and the login callbacks, and they are filled only on onCreate's
 * non-rooted path.
 */
package com.zalsario.tradeweb.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;
import com.zalsario.tradeweb.api.TradeWebConnector;
import com.zalsario.tradeweb.change_password.ChangePasswordResponse;
import com.zalsario.tradeweb.change_password.ChangePasswordResponseItem;
import com.zalsario.tradeweb.dashboard.DashboardActivity;
import com.zalsario.tradeweb.forgot_password.ForgotPasswordActivity;
import com.zalsario.tradeweb.forgot_password.ForgotPasswordResponse;
import com.zalsario.tradeweb.forgot_password.ForgotPasswordResponseItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own spinner listener, so picks from the saved-account list arrive in
 * onItemSelected below.
 */
public class LoginActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {

    Button loginButton;
    Button forgotPassButton;
    CheckBox checkBox;
    EditText userText;
    EditText pwdText;
    Spinner spin;
    LinearLayout layout;
    TextView textView3;
    /**
     * Entries are "name|encrypted password|label" read from the "storedAccountsNew" preference;
     * this stays null when onCreate stops early on a rooted device.
     */
    Set<String> storedAccounts;
    /**
     * Editor of the default preferences, passed into login and storeAccount; its staged changes
     * are written only by the commit calls after a successful login.
     */
    SharedPreferences.Editor edit;
    /**
     * Holds the same entries as storedAccounts in array order; spinner position p maps to
     * values[p-1] because displays starts with a "Select" entry.
     */
    String[] values;
    String[] displays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Keeps the window out of screenshots and the recent-apps preview while credentials are on
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        loginButton = findViewById(R.id.login_submit);
        checkBox = findViewById(R.id.checkBox);
        // Starts checked and is hidden just below; nothing in this class unchecks it, so
        // storeAccount saves each successful login.
        checkBox.setChecked(true);
        userText = findViewById(R.id.username);
        pwdText = findViewById(R.id.password);
        spin = findViewById(R.id.past_account_spinner);
        spin.setOnItemSelectedListener(this);
        forgotPassButton = findViewById(R.id.login_forgotPass);
        layout = findViewById(R.id.container);
        textView3 = findViewById(R.id.textView3);

        // On a rooted device both buttons are disabled and setup stops here, so preferences, the
        // spinner contents and the SMS-setting request are never loaded.
        if (isDeviceRooted(this)) {
            loginButton.setEnabled(false);
            forgotPassButton.setEnabled(false);
            Toast.makeText(LoginActivity.this, "Your Device is rooted. You can't use this app.", Toast.LENGTH_LONG).show();

            return;
        }

        checkBox.setVisibility(View.GONE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
        edit = preferences.edit();

        // The default is an empty set, so a first run takes the branch that hides the spinner.
        storedAccounts = preferences.getStringSet("storedAccountsNew",new HashSet<String>());

        if(!(storedAccounts.isEmpty())){
            spin.setVisibility(View.VISIBLE);

            // The order comes from the HashSet's iteration, so the spinner lists accounts in no
            // particular order.
            values = storedAccounts.toArray(new String[storedAccounts.size()]);
            displays = new String[values.length + 1];
            displays[0] = "Select";

            for (int i=1;i<values.length+1;i++){
                // Each label is the upper-cased first field plus the third, e.g. "ab12|x:y|Client"
                // becomes "AB12-Client"; an entry with fewer than three '|' fields would throw
                // here.
                displays[i] = values[i-1].split("\\|")[0].trim().toUpperCase()+"-"+values[i-1].split("\\|")[2];
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this, android.R.layout.simple_spinner_item,displays);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);

        }else{
            spin.setVisibility(View.GONE);
        }

        // ShowForgotPassword
        ShowHideForgotPass();


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Login","Loginclicked");

                String username = userText.getText().toString();
                String pass = pwdText.getText().toString();

                // Disabled to stop duplicate submissions; the error paths in login's callbacks
                // turn it back on, while success finishes the activity.
                loginButton.setEnabled(false);


                // Only exceptions raised while building or queuing the request reach this catch;
                // server answers are handled in login's callbacks.
                try {
                    // The username is trimmed and upper-cased both for the request and as the
                    // saved-account key; the password is sent exactly as typed.
                    login(username.trim().toUpperCase(), pass, storedAccounts, edit);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                }
            }
        });

        forgotPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = userText.getText().toString();

                Log.d("Login","Forgot Password Clicked");

                // A reset needs a client code, so an empty field only shows a hint and takes
                // focus.
                if(username.isEmpty()){
                    Toast.makeText(LoginActivity.this, "Please Enter Client Code", Toast.LENGTH_SHORT).show();
                    userText.requestFocus();
                }else{
                    forgotPass(username);
                }

            }
        });

    }

    // Creates the AES/GCM key in the Android keystore if it does not exist yet
    private void generateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, with a null parameter, before aliases can be
        // queried.
        keyStore.load(null);
        // The key is made once and then reused under the same alias, so passwords saved earlier
        // stay decryptable.
        if (!keyStore.containsAlias("myKeyAlias")) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder("myKeyAlias",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            keyGenerator.generateKey();
        }
    }

    // Encryption Method
    private String encrypt(String value) throws Exception {
        // Makes sure the key exists before its first use; decrypt does not do this and throws
        // "SecretKey is null" if no key was ever made.
        generateKey();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        SecretKey secretKey = (SecretKey) keyStore.getKey("myKeyAlias", null);

        if (secretKey == null) {
            throw new Exception("SecretKey is null");
        }

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is passed, so the cipher generates a fresh random one for each encryption.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // The IV is needed for decryption, so it is returned next to the ciphertext.
        byte[] iv = cipher.getIV();
        byte[] encryptedBytes = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));

        // Output is "Base64(iv):Base64(ciphertext and tag)"; ':' and '|' are outside the Base64
        // alphabet, so decrypt can split on ':' and saved entries can split on '|'.
        return Base64.encodeToString(iv, Base64.DEFAULT) + ":" + Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    // Decryption Method
    private String decrypt(String value) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        SecretKey secretKey = (SecretKey) keyStore.getKey("myKeyAlias", null);

        if (secretKey == null) {
            throw new Exception("SecretKey is null");
        }

        // parts[0] is the IV and parts[1] the ciphertext with the GCM tag appended, as encrypt
        // produced them.
        String[] parts = value.split(":");
        byte[] iv = Base64.decode(parts[0], Base64.DEFAULT);
        byte[] encryptedBytes = Base64.decode(parts[1], Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag length is given, and doFinal throws if the data, IV or key do not match
        // what was used to encrypt.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }


    // Spinner selection
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "Select" placeholder; the spinner also reports that initial selection
        // once the adapter is set, and this return ignores it.
        if (position == 0) {
            return;
        }

        // If decryption fails the password stays empty and the login below is still tried with it.
        String password ="";
        String selectedItem = values[position - 1]; // Adjust for the "Select" item

        try {
                 password = decrypt(selectedItem.split("\\|")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        userText.setText(selectedItem.split("\\|")[0]);
        pwdText.setText(password);
        // Choosing a saved account logs in at once without pressing the button, and the button is
        // not disabled on this path.
        login(selectedItem.split("\\|")[0].trim().toUpperCase(), password, storedAccounts, edit);
    }

    /**
     * Required by the listener interface; clearing the selection needs no action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No action needed
    }


    /**
     * Sends the credentials, then opens the dashboard, or for a "2FA" reply builds the OTP step;
     * storedAccounts and edit are the activity's shared fields passed through to storeAccount.
     */
    private void login(String username, String password, Set<String> storedAccounts,SharedPreferences.Editor edit){

        // Both arrays are 16 bytes, as AES-128 and the CBC block size require.
        byte[] key = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
        byte[] iv = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
        String encryptedKey = "rpnhSSrMS2Pymp9P1qIE8MHDckAYfwwgu03A5+oikTk=";
        byte[] encryptedBytes = base64Decode(encryptedKey);
        // If decryption throws, the request is still sent, with the undecrypted text as the key.
        String DecryptKeyBase=encryptedKey;

        try {
            DecryptKeyBase = decryptStringFromBytes(encryptedBytes,key,iv);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The key comes from the decryption above, and the last two arguments are fixed flags;
        // Retrofit runs the call off the main thread and delivers callbacks on it, so they can
        // update views.
        TradeWebConnector.getApiService().Login_validate_Password(username,password,DecryptKeyBase,"M","T").enqueue(new Callback<LoginAPIResponse>() {
            @Override
            public void onResponse(Call<LoginAPIResponse> call, Response<LoginAPIResponse> response) {
                try {
                    // A null body or null data list throws into the catch below, which shows the
                    // same message as an empty list.
                    Datum[] loginData = response.body().getData().toArray(new Datum[0]);
                    if (loginData == null || loginData.length == 0) {
                        Toast.makeText(LoginActivity.this, "Invalid login Details", Toast.LENGTH_SHORT).show();
                        loginButton.setEnabled(true);
                        return;
                    }

                    Datum loginDatum = loginData[0];
                    // A missing or blank client code counts as a failed login even when a row is
                    // returned.
                    if (loginDatum.getClientCode() == null || loginDatum.getClientCode().trim().isEmpty()) {
                        Toast.makeText(LoginActivity.this, "Invalid login Details", Toast.LENGTH_SHORT).show();
                        loginButton.setEnabled(true);
                        return;
                    }

                    // For "2FA" the form is replaced in place by an OTP field and Continue/Cancel
                    // buttons, and the token from this first reply authorises the second call.
                    if (loginDatum.getLoginType() != null && loginDatum.getLoginType().equals("2FA")) {
                        Toast.makeText(LoginActivity.this, loginDatum.getLoginMessage(), Toast.LENGTH_SHORT).show();

                        checkBox.setVisibility(View.GONE);
                        userText.setVisibility(View.GONE);
                        pwdText.setVisibility(View.GONE);
                        loginButton.setVisibility(View.GONE);
                        forgotPassButton.setVisibility(View.GONE);
                        spin.setVisibility(View.GONE);


                        EditText otpEditText = new EditText(LoginActivity.this);
                        otpEditText.setHint("Enter OTP");

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.setMargins(0, 0, 0, 20);
                        // A fixed width of 700 pixels replaces the MATCH_PARENT width given above.
                        layoutParams.width = 700;
                        otpEditText.setLayoutParams(layoutParams);

                        // Added views are never removed; Cancel restarts the activity to get the
                        // original form back.
                        layout.addView(otpEditText);

                        LinearLayout otpButtonRow = new LinearLayout(LoginActivity.this);
                        otpButtonRow.setOrientation(LinearLayout.HORIZONTAL);
                        otpButtonRow.setGravity(Gravity.CENTER);

                        Button continueButton = new Button(LoginActivity.this);
                        continueButton.setText("Continue");
                        continueButton.setBackgroundColor(ContextCompat.getColor(LoginActivity.this,R.color.colorPrimaryDark));
                        continueButton.setTextColor(Color.WHITE);

                        LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        continueParams.setMargins(0, 0, 5, 0);
                        continueButton.setLayoutParams(continueParams);
                        otpButtonRow.addView(continueButton);

                        Button cancelButton = new Button(LoginActivity.this);
                        cancelButton.setText("Cancel");
                        cancelButton.setBackgroundColor(ContextCompat.getColor(LoginActivity.this,R.color.colorPrimaryDark));
                        cancelButton.setTextColor(Color.WHITE);

                        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        cancelParams.setMargins(0, 0, 5, 0);
                        cancelButton.setLayoutParams(cancelParams);
                        otpButtonRow.addView(cancelButton);

                        layout.addView(otpButtonRow);

                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String otp = otpEditText.getText().toString();
                                // Built from the first login reply captured by this closure, not
                                // from the OTP reply.
                                String bearerToken = "Bearer " + response.body().getToken();

                                if (!otp.isEmpty()) {
                                    Call<LoginAPIResponse> otpCall = TradeWebConnector.getApiService().Login_2FA(bearerToken, otp);

                                    otpCall.enqueue(new Callback<LoginAPIResponse>() {
                                        @Override
                                        public void onResponse(Call<LoginAPIResponse> call, Response<LoginAPIResponse> response) {
                                            if (response.isSuccessful()) {
                                                try {
                                                    Datum[] otpData = response.body().getData().toArray(new Datum[0]);
                                                    String token = response.body().getToken();

                                                    // A successful reply without a token is treated as a
                                                    // wrong OTP.
                                                    if (token == null || token.isEmpty()) {
                                                        Toast.makeText(LoginActivity.this, "OTP Mismatched.", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }

                                                    // The token is stored under "TOKEN" in "MY_APP", where
                                                    // the other screens read their Bearer token.
                                                    getSharedPreferences("MY_APP", MODE_PRIVATE)
                                                            .edit()
                                                            .putString("TOKEN", token)
                                                            .apply();
                                                    // The label for the saved account is the client name
                                                    // from the OTP reply's first data row.
                                                    storeAccount(username, password, otpData[0].getClientName(), storedAccounts, edit);
                                                    // Removes any set under "storedAccounts"; the
                                                    // spinner reads only "storedAccountsNew".
                                                    edit.remove("storedAccounts");
                                                    // commit writes the staged account set and the
                                                    // removal synchronously before the dashboard starts.
                                                    edit.commit();
                                                    Intent dashIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                                                    startActivity(dashIntent);
                                                    // Finishing keeps Back from returning to the login
                                                    // screen.
                                                    finish();
                                                } catch (Exception e) {
                                                    Toast.makeText(LoginActivity.this, "Error While Login", Toast.LENGTH_SHORT).show();
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Both 401 and 403 are reported to the user as an
                                                // expired OTP.
                                                if (response.code() == 403 || response.code() == 401) {
                                                    Log.e("2FALogin API Error", "Access Forbidden: " + response.code());
                                                    Toast.makeText(LoginActivity.this, "OTP Expired.", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Log.e("2FALogin API Error", "Error: " + response.code());
                                                    Toast.makeText(LoginActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<LoginAPIResponse> call, Throwable t) {
                                            // A network failure here is only logged; the OTP
                                            // screen stays as it is.
                                            Log.e("2FA Login", "Error Occurred", t);
                                        }
                                    });
                                } else {
                                    Toast.makeText(LoginActivity.this, "Invalid login Details", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Relaunches this screen with its original intent, which rebuilds
                                // the layout without the added OTP views.
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                            }
                        });
                        // Stops here so a "2FA" reply never falls through to the direct dashboard
                        // path below.
                        return;
                    }


                    String token = response.body().getToken();

                    SharedPreferences preferences = getSharedPreferences("MY_APP", MODE_PRIVATE);
                    preferences.edit().putString("TOKEN", token).apply();
                    // The token is saved first; if encrypt throws inside storeAccount, the catch
                    // below shows the invalid-details message and the dashboard is not opened.
                    storeAccount(username, password, loginDatum.getClientName(), storedAccounts, edit);
                    edit.remove("storedAccounts");
                    edit.commit();

                    Intent dashIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                    startActivity(dashIntent);
                    finish();

                        } catch (Exception e) {
                            loginButton.setEnabled(true);
                            Toast.makeText(LoginActivity.this, "Invalid login Details", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

            }

            @Override
            public void onFailure(Call<LoginAPIResponse> call, Throwable t) {
                // Log the error
                loginButton.setEnabled(true);
                Log.e("Login", "Login failed", t);
            }

        });
    }

    // While the checkbox is checked, keeps the account for the spinner as "name|encrypted
    // password|label", in place of an older entry of the same name. The set read from preferences
    // must not be modified, so a copy is stored.
    private void storeAccount(String username, String password, String label, Set<String> storedAccounts, SharedPreferences.Editor edit) throws Exception {
        if (!checkBox.isChecked()) {
            return;
        }
        Set<String> accounts = new HashSet<String>();
        for (String account : storedAccounts) {
            // The match ignores case and surrounding spaces, so a login as "AB12" replaces a saved
            // "ab12 ".
            if (!account.split("\\|")[0].trim().equalsIgnoreCase(username)) {
                accounts.add(account);
            }
        }
        // onCreate and onItemSelected read this field order back by splitting on '|'.
        accounts.add(username + "|" + encrypt(password) + "|" + label);
        // This only stages the set on the editor; the caller's commit writes it.
        edit.putStringSet("storedAccountsNew", accounts);
    }

    /**
     * Requests a reset SMS for the client code; when the reply text is non-empty it is shown, and
     * the reset screen opens with the returned token and the code.
     */
    private void forgotPass(String username){

        // Make the API call
        Call<ForgotPasswordResponse> call = TradeWebConnector.getApiService().ForgetPasswordSMS(username);

        call.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {

                try {
                    // A null body or empty data array throws and is reported as "Error Sending
                    // SMS".
                    ForgotPasswordResponseItem forgotPasswordResponseItem = response.body().getData()[0];
                    Log.d("Forgot Password","forgot Password Pressed"+forgotPasswordResponseItem.getResponse());

                    if(forgotPasswordResponseItem.getResponse() == null||forgotPasswordResponseItem.getResponse().isEmpty()) {
                        Toast.makeText(LoginActivity.this, "Error Sending SMS", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(LoginActivity.this, forgotPasswordResponseItem.getResponse(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                    intent.putExtra("token", forgotPasswordResponseItem.getToken());
                    intent.putExtra("clientcode", username);
                    startActivity(intent);
                    // Finishing drops the login screen, so the reset screen does not return to it
                    // on Back.
                    finish();

                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "Error Sending SMS", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                // Log the error
                Log.e("Forgot Password", "Error Occurred",t);
            }

        });

    }

    /**
     * Shows the forgot-password button only when the first item of the SMS-setting reply is
     * exactly "Y", and hides it for any other value.
     */
    private void ShowHideForgotPass(){

        // Make the API call
        Call<ChangePasswordResponse> smsSettingCall = TradeWebConnector.getApiService().SMSSetting();

        smsSettingCall.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {

                try {
                    ChangePasswordResponseItem changePasswordResponseItem = response.body().getData()[0];

                    Log.d("SMSSetting","SMS Setting:"+changePasswordResponseItem.getResponse());

                    // A null response value throws into the catch, leaving the button's visibility
                    // unchanged.
                    if(changePasswordResponseItem.getResponse().equals("Y")){
                        forgotPassButton.setVisibility(View.VISIBLE);
                    }else{
                        forgotPassButton.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "Error Occurred", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // Log the error
                Log.e("SMSSetting", "Error",t);
            }

        });

    }

    /**
     * Reports root when any check matches; evaluation stops at the first one that returns true.
     */
    public static boolean isDeviceRooted(Context context) {
        return checkForSuBinary() || checkForSuperuserApks() || checkForTestKeys() || checkForDangerousPermissions(context);
    }

    /**
     * Looks for an su binary in common locations; each path only has to exist, not be executable.
     */
    private static boolean checkForSuBinary() {
        String[] pathsToCheck = {
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/bin/su",
                "/data/local/xbin/su"
        };

        for (String path : pathsToCheck) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for a superuser app package or su binary under the system directories.
     */
    private static boolean checkForSuperuserApks() {
        String[] pathsToCheck = {
                "/system/app/Superuser.apk",
                "/system/app/superuser.apk",
                "/system/xbin/su",
                "/system/bin/su"
        };

        for (String path : pathsToCheck) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Build tags containing "test-keys" mark a build signed with test keys rather than release
     * keys.
     */
    private static boolean checkForTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * checkPermission is asked about this app's own package, so a match means this app itself
     * holds the listed permission.
     */
    private static boolean checkForDangerousPermissions(Context context) {
        String[] dangerousPermissions = {
                "android.permission.ACCESS_SUPERUSER"
        };

        PackageManager packageManager = context.getPackageManager();
        for (String permission : dangerousPermissions) {
            int result = packageManager.checkPermission(permission, context.getPackageName());
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    // AES/CBC decryption; returns "keyError" when the final decryption step fails
    public static String decryptStringFromBytes(byte[] cipherText, byte[] Key, byte[] IV) throws Exception {

        // Empty inputs are rejected up front; a key or IV of the wrong length instead fails in
        // init and is thrown to the caller.
        if (cipherText == null || cipherText.length <= 0) {
            throw new IllegalArgumentException("cipherText cannot be null or empty");
        }
        if (Key == null || Key.length <= 0) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        if (IV == null || IV.length <= 0) {
            throw new IllegalArgumentException("IV cannot be null or empty");
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(Key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

        // Only a failing doFinal, such as a bad padding check, becomes "keyError"; login catches
        // only exceptions, so it would send that string as the key.
        try {
            byte[] decryptedBytes = cipher.doFinal(cipherText);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return "keyError";
        }
    }

    /**
     * Decodes with Android's DEFAULT flags, i.e. the standard Base64 alphabet with '+' and '/'.
     */
    public static byte[] base64Decode(String base64String) {
        return Base64.decode(base64String, Base64.DEFAULT);
    }
}
