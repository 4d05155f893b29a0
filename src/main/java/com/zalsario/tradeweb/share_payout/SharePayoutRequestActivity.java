/*
 * Shows a form for one holding received as a serialized SharePayoutListingItem in the launching
 * Intent, and on a button tap checks the typed quantity: first for empty text, then for a whole
 * number, then against the held quantity.
 */
package com.zalsario.tradeweb.share_payout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsario.tradeweb.R;

public class SharePayoutRequestActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_payout_request);
        // Read from the "payoutListingItem" extra; an Intent started without extras throws here.
        SharePayoutListingItem item = (SharePayoutListingItem) getIntent().getExtras().getSerializable("payoutListingItem");
        TextView label = findViewById(R.id.payout_scrip_label);
        TextView scrip = findViewById(R.id.payout_scrip_isin);
        EditText quantity = findViewById(R.id.payout_quantity);
        Button request = findViewById(R.id.payout_request_button);
        request.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                if(quantity.getText().toString().isEmpty()){
                    Toast.makeText(SharePayoutRequestActivity.this, "Please enter quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Input that is not a whole number, such as "10.5", is refused like an empty one. A
                // quantity over the holding only shows a toast, and no request is sent from this screen.
                int requested;
                try {
                    requested = Integer.parseInt(quantity.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(SharePayoutRequestActivity.this, "Please enter quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The int is compared with the unboxed holding: with 25.0 held, 30 shows the toast
                // and 25 passes silently.
                if(requested>item.getBhQty()){
                    Toast.makeText(SharePayoutRequestActivity.this, "Please enter quantity less than or equal to "+item.getBhQty(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
