/*
 * Shows the order-detail layout and does no other setup.
 */
package com.tz.merchant.ui;

import android.os.Bundle;

import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.MerchantLayouts;

public class OrderListDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.order_list_detail_view);
	}
}
