/*
 * Two-pane catalog browser. loadCatalog reads a JSON string from the CATALOG_INFO extra and parses
 * it into a ProductCatalog, whose name becomes the title. Its sub-catalogs fill the left list, and
 * the children of the selected one fill the right list. Both adapters are created in initViews
 * with this activity and are told to refresh whenever topCatalogs or subCatalogs is replaced, so
 * initViews must run before loadCatalog. The item click listeners use the static clearSelection
 * bridge to reset selection flags.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.ProductCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 子目录信息
 */
public class SubCatalogActivity extends BaseActivity {

	/**
	 * Shows the fixed all-catalog text until loadCatalog replaces it with the parsed catalog name.
	 */
	private TextView titleTv;

	private ListView leftListView = null;
	private ListView rightListView = null;

	LeftCatalogAdapter leftAdapter = null;
	RightCatalogAdapter rightAdapter = null;

	/**
	 * Start as empty lists, so the adapters have data even when the intent carries no catalog.
	 */
	List<ProductCatalog> topCatalogs = new ArrayList<ProductCatalog>();
	List<ProductCatalog> subCatalogs = new ArrayList<ProductCatalog>();

	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(
				new SubCatalogReturnClickListener(this));

		titleTv = (TextView) findViewById(MerchantViewIds.subject_tv);
		titleTv.setText(MerchantStrings.all_catalog_text);

		leftListView = (ListView) findViewById(MerchantViewIds.catalog_lst_left);
		leftAdapter = new LeftCatalogAdapter(this);
		leftListView.setAdapter(leftAdapter);
		leftListView
				.setOnItemClickListener(new LeftCatalogItemClickListener(this));

		rightListView = (ListView) findViewById(MerchantViewIds.catalog_lst_right);
		rightAdapter = new RightCatalogAdapter(this);
		rightListView.setAdapter(rightAdapter);
		rightListView
				.setOnItemClickListener(new RightCatalogItemClickListener(this));
	}

	/**
	 * Static bridge for click listeners; the raw List is passed into the typed private overload.
	 */
	static void clearSelection(SubCatalogActivity activity, List list) {
		activity.clearSelection(list);
	}

	/**
	 * A null or empty list is skipped; otherwise every entry is marked unselected, ready for a new
	 * selection.
	 */
	private void clearSelection(List<ProductCatalog> catalogs) {
		if (!ObjectJudge.isNullOrEmpty(catalogs)) {
			for (ProductCatalog cl : catalogs) {
				cl.setSelected(false);
			}
		}
	}

	private void loadCatalog() {
		Intent intent = getIntent();
		if (intent == null) {
			// With no intent or no CATALOG_INFO extra the method returns early, and the lists keep
			// their empty initial contents with no refresh.
			return;
		}

		Bundle b = intent.getExtras();
		if (b == null || !b.containsKey("CATALOG_INFO")) {
			return;
		}

		String info = b.getString("CATALOG_INFO");
		ProductCatalog catalog = JsonUtils.parseObject(info,
				ProductCatalog.class);

		titleTv.setText(catalog.getCatalog_name());

		topCatalogs = catalog.getSub_catalogs();
		if (ObjectJudge.isNullOrEmpty(topCatalogs)) {
			// Replaces a null or empty result with a fresh empty list; subCatalogs is left as it
			// was.
			topCatalogs = new ArrayList<ProductCatalog>();
			leftAdapter.notifyDataSetChanged();
			rightAdapter.notifyDataSetChanged();
			return;
		}

		// The first top-level catalog is preselected and its children fill the right list; with
		// no sub-catalogs both lists stay empty.
		topCatalogs.get(0).setSelected(true);

		subCatalogs = topCatalogs.get(0).getSub_catalogs();

		leftAdapter.notifyDataSetChanged();
		rightAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.sub_catalog_list_view);

		initViews();

		loadCatalog();
	}

}
