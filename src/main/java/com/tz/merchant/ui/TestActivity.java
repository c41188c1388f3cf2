package com.tz.merchant.ui;

import android.os.Bundle;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.MerchantDrawables;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.widget.ClearImageView;

public class TestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(MerchantLayouts.test_view);

		ClearImageView view = (ClearImageView) findViewById(MerchantViewIds.clearimageivew);
		// Width and height both come from the same 85 dp value converted with PixelUtils.dip2px,
		// so the image area is square.
		view.setImageheight(PixelUtils.dip2px(TestActivity.this, 85.0F));
		view.setImagewidth(PixelUtils.dip2px(TestActivity.this, 85.0F));
		view.setImagesrc(MerchantDrawables.product_logo_icon);
	}
}
