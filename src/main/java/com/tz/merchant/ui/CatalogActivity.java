/*
 * Shows the full product catalog as one list. onCreate sets the layout, then initViews wires the
 * back button, the title and a list with refresh, paging and sliding switched off. loadData then
 * shows a loading dialog and starts the catalog request with this activity. A result intent whose
 * close-catalog flag is true finishes the activity; any other result intent is ignored.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.IntentAction;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.requests.CatalogRequest;

import java.util.ArrayList;
import java.util.List;

public class CatalogActivity extends BaseActivity {

	XRefreshView catalogListView = null;

	CatalogAdapter catalogAdapter = null;

	LoadingDialog loader = new LoadingDialog();
	
	ImageUtils resourceHelper = new ImageUtils();
	
	List<ProductCatalog> catalogs = new ArrayList<ProductCatalog>();

	private void initViews() {

		findViewById(MerchantViewIds.return_ib).setOnClickListener(
				new CatalogBackClickListener(this));

		((TextView) findViewById(MerchantViewIds.subject_tv))
				.setText(MerchantStrings.all_catalog_text);

		this.catalogListView = (XRefreshView) this
				.findViewById(MerchantViewIds.catalog_list_xrlv);

		this.catalogListView.setEmptyDataView(CommonUtils.getEmptyDataView(this,""));

		// Pull-to-load and pull-to-refresh are both turned off, so the list shows only what the
		// single request started in loadData produces.
		this.catalogListView.setPullLoadEnable(false);

		this.catalogListView.setEnableSliding(false);

		this.catalogListView.getRefreshListView().setFooterDividersEnabled(false);

		this.catalogListView.setPullRefreshEnable(false);

		this.catalogAdapter = new CatalogAdapter(this);

		this.catalogListView.setAdapter(this.catalogAdapter);

		this.catalogListView
				.setOnXListViewItemClickListener(new CatalogItemClickListener(this));

	}

	private void loadData() {

		// The dialog is shown before the request starts, so it covers the whole time the request
		// is in flight.
		this.loader.show(this, MerchantStrings.loading_just);

		this.catalogRequest.load(this, "");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(MerchantLayouts.catalog_list_view);

		this.initViews();

		loadData();
	}

	/**
	 * Built when the activity is constructed, before any lifecycle method runs. That is why
	 * loadData can use it even though it is declared below onCreate.
	 */
	CatalogRequest catalogRequest = new CatalogRequestCallback(this);

	@Override
	protected void receiveRSCResult(Intent intent) {

		if (intent.getBooleanExtra(IntentAction.CLOSE_CATALOG.getAction(),
				false))

		{
			finish();
		}

	}
}
