/*
 * Shows a product page in a CommonWebView, loading the URL passed in the launching intent's extras
 * under "URL_KEY". onCreate inflates the layout, then initViews wires the return button, the web
 * view listener and the edit button, and initData loads the page. When the extras carry a true
 * "PROMOTION" flag, initData also hides the bottom button bar. A back press goes through
 * closeWebview, which clears the application's product list before the web view goes back or
 * finishes.
 */
package com.tz.merchant.htmlloads;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tz.decoration.common.logger.Logger;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.htmlloads.CommonWebView;
import com.tz.hdbusiness.listeners.CommonWebViewListener;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantViewIds;

public class ProductWebviewActivity extends BaseActivity {
	private CommonWebView webView = null;
	private Button editProductButton = null;
	private View bottomButtons;

	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(new ProductWebviewReturnListener(this));
		webView = (CommonWebView) findViewById(MerchantViewIds.product_webview_cwv);
		webView.setMcwvlistener(webViewListener);
		bottomButtons = findViewById(MerchantViewIds.bottom_button_ll);
		editProductButton = (Button) findViewById(MerchantViewIds.edit_product_btn);
		editProductButton.setOnClickListener(new EditProductClickListener(this));
	}

	/**
	 * Must run after initViews, because it uses webView and bottomButtons, which initViews
	 * assigns; with no extras, nothing is loaded and the buttons stay visible.
	 */
	private void initData() {
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && bundle.containsKey("URL_KEY")) {
				String productWebviewUrl = bundle.getString("URL_KEY");
				webView.loadPageUrl(productWebviewUrl);
			}
			
			// Promotion pages hide the edit buttons
			if (bundle != null && bundle.containsKey("PROMOTION")
					&& bundle.getBoolean("PROMOTION", false))
				bottomButtons.setVisibility(View.GONE);
		} catch (Exception e) {
			// Any failure while reading extras or loading the page is only logged, so the activity
			// stays open, possibly with a blank page.
			Logger.L.error("init brand promotion detail error:", e);
		}
	}

	/**
	 * The application's product list is cleared before the web view either steps back in its
	 * history or finishes this activity.
	 */
	final void closeWebview() {
		BaseMerchantApplication.getInstance2().clearProducts();
		webView.backOrFinish(this, false);
	}

	@Override
	public void onBackPressed() {
		closeWebview();
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener is already
	 * non-null when initViews hands it to the web view.
	 */
	private CommonWebViewListener webViewListener = new ProductWebviewListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.product_webview);
		initViews();
		initData();
	}
}
