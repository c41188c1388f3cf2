/*
 * Shows a fixed subject and the intent's name and phone extras, one per line. Return only closes
 * this screen; the sign-in link opens LoginActivity and then closes this screen so it is not left
 * behind.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.R;

/**
 * The step after sign-up: the merchant the server signed up (MERCHANT_NAME, MERCHANT_PHONE) and the
 * way on to sign-in.
 */
public class MerchantRegisteredNextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_registered_next_view);
        ((TextView) findViewById(R.id.subject_tv)).setText(R.string.merchant_registered_text);
        ((TextView) findViewById(R.id.merchant_info_tv)).setText(getIntent().getStringExtra("MERCHANT_NAME")
                + "\n" + getIntent().getStringExtra("MERCHANT_PHONE"));
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.return_login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectUtils.startActivity(MerchantRegisteredNextActivity.this, LoginActivity.class);
                finish();
            }
        });
    }
}
