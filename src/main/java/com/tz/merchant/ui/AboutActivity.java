/*
 * Displays the about screen: it inflates the about layout, titles the header with the about string
 * and attaches a return listener to the back button.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.about_view);
        findViewById(MerchantViewIds.return_ib).setOnClickListener(new AboutReturnClickListener(this));
        ((TextView)findViewById(MerchantViewIds.subject_tv)).setText(MerchantStrings.about_title);
    }
}
