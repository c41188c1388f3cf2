/*
 * Shows the account type choice, where both the apply-as-merchant text and the underlined
 * return-to-login text report clicks to one shared AccountTypeClickListener.
 */
package com.tz.merchant.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantViewIds;

public class AccountTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.account_type_view);

        findViewById(MerchantViewIds.apply_merchant_tv).setOnClickListener(clickListener);
        TextView tv = (TextView) findViewById(MerchantViewIds.return_login_tv);
        // setFlags replaces the paint's whole flag set, so underlining becomes the only flag set
        // on this text.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.setOnClickListener(clickListener);
    }

    /**
     * Built at construction, before onCreate runs, so both setOnClickListener calls receive a
     * non-null listener.
     */
    private View.OnClickListener clickListener = new AccountTypeClickListener(this);
}
