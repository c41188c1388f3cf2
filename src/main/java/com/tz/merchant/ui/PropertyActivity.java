/*
 * Shows editable property rows for a product, built from the catalog's property definitions and
 * prefilled with the product's existing values. loadProduct takes the product and catalog from the
 * application object. The definitions come from the catalog itself or, when the catalog has none,
 * from the JSON in the PROPERTY extra. buildProperties turns each definition into a ChooseProperty
 * that holds its list index and the options split out of a ';'-separated string. receiveRSCResult
 * applies a value picked on another screen by that index, and saveProperties writes the rows back
 * onto the product, replacing its property list.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.ExtraKey;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.CatalogPreperties;
import com.tz.merchant.beans.ChooseProperty;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.beans.ProductProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看填写商品属性
 * 
 */
public class PropertyActivity extends BaseActivity {

	/**
	 * The index of each row equals its ChooseProperty position, which receiveRSCResult uses to
	 * find the row.
	 */
	List<ChooseProperty> chosenProperties = new ArrayList<ChooseProperty>();

	private List<ProductProperties> productProperties = new ArrayList<ProductProperties>();
	private XRefreshView refreshView = null;
	PropertyAdapter adapter = null;
	private Product product = null;

	com.tz.hdbusiness.support.BusinessHelper helper = new com.tz.hdbusiness.support.BusinessHelper();

	/** 初始化各可视组件 */
	private void initViews() {
		((TextView) findViewById(R.id.subject_tv))
				.setText(R.string.product_property_text);
		((ImageButton) (findViewById(R.id.return_ib)))
				.setOnClickListener(new PropertyReturnClickListener(this));
		adapter = new PropertyAdapter(this);
		refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
		refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this, ""));
		refreshView.setPullLoadEnable(false);
		refreshView.setPullRefreshEnable(false);
		refreshView.setEnableSliding(false);
		refreshView.setAdapter(adapter);
		refreshView
				.setOnXListViewItemClickListener(new PropertyItemClickListener(this));
		findViewById(R.id.bottom_button_ll).setVisibility(View.VISIBLE);
		Button done = (Button) findViewById(R.id.bottom_button);
		done.setText(R.string.confirm_text);
		done.setOnClickListener(new PropertyConfirmClickListener(this));
	}

	private void buildProperties(List<CatalogPreperties> list) {
		try {
			// A product with no properties gets plain rows. Otherwise each row is prefilled from
			// the product property that has the same name.
			if (ObjectJudge.isNullOrEmpty(productProperties)) {
				for (int i = 0; i < list.size(); i++) {
					CatalogPreperties pCatalogProperties = list.get(i);
					ChooseProperty chooseProperty = new ChooseProperty();
					chooseProperty.setProperty_name(pCatalogProperties
							.getCatalog_property_name());
					chooseProperty.setProperty_value_list(splitValues(pCatalogProperties
							.getCatalog_property_values()));
					chooseProperty.setPosition(i);
					chosenProperties.add(chooseProperty);
				}

			} else {
				for (int i = 0; i < list.size(); i++) {
					CatalogPreperties pCatalogProperties = list.get(i);
					ChooseProperty chooseProperty = new ChooseProperty();
					chooseProperty.setPosition(i);
					chooseProperty.setProperty_name(pCatalogProperties
							.getCatalog_property_name());
					chooseProperty.setProperty_value_list(splitValues(pCatalogProperties
							.getCatalog_property_values()));
					// If several product properties share a name, the last match wins for both uid
					// and value.
					for (ProductProperties property : productProperties) {
						if (TextUtils.equals(property.getProperty_name(),
								pCatalogProperties.getCatalog_property_name())) {
							chooseProperty
									.setProperty_uid(property.getProperty_uid());
							chooseProperty.setProperty_value(property
									.getProperty_value());
						}
					}
					chosenProperties.add(chooseProperty);
				}
			}
			// The adapter is refreshed once, after all rows have been added.
			adapter.notifyDataSetChanged();
			refreshView.getRefreshListView().stopRefresh();
		} catch (Exception e) {
			Logger.L.error("property activity notify error: ", e);
		}
	}

	private List<String> splitValues(String values) {
		List<String> splitValues = new ArrayList<String>();
		if (!TextUtils.isEmpty(values)) {
			// Example: "red;;blue;" splits into "red", "", "blue", and the empty piece is skipped,
			// giving [red, blue].
			String[] value = values.split(";");
			for (String str : value) {
				if (!TextUtils.isEmpty(str)) {
					splitValues.add(str);
				}
			}
		}
		// Never null. A null or empty input gives an empty list.
		return splitValues;
	}

	/**
	 * 将选择的属性写回商品
	 * 
	 * @param chooseProperties
	 */
	void saveProperties(List<ChooseProperty> chooseProperties) {
		// The new list follows chosenProperties order and replaces the product's properties
		// entirely. Rows that had no matching product property carry no uid from this screen.
		List<ProductProperties> properties = new ArrayList<ProductProperties>();
		for (ChooseProperty chooseProperty : chooseProperties) {
			ProductProperties add_properties = new ProductProperties();
			add_properties.setProperty_uid(chooseProperty.getProperty_uid());
			add_properties.setProperty_value(chooseProperty.getProperty_value());
			add_properties.setProperty_name(chooseProperty.getProperty_name());
			properties.add(add_properties);
		}
		// Requires the product loaded by loadProduct to be non-null.
		product.setProperties(properties);
	}

	/**
	 * 加载商品属性
	 */
	private void loadProduct() {
		product = BaseMerchantApplication.getInstance().getSecondProduct();
		ProductCatalog catalog = BaseMerchantApplication
				.getInstance().getProductCatalog();
		if (product != null) {
			productProperties = product.getProperties();
		}
		if (catalog != null) {
			List<CatalogPreperties> catalogPreperties = catalog
					.getCatalog_properties();
			if (!ObjectJudge.isNullOrEmpty(catalogPreperties)) {
				buildProperties(catalogPreperties);
			} else {
				// The extra is used only when a catalog exists but has no properties. A null
				// catalog builds no rows at all.
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					if (extras.containsKey("PROPERTY")) {
						String str = extras.getString("PROPERTY");
						if (!TextUtils.isEmpty(str)) {
							ProductCatalog pCatalog = JsonUtils.fromJson(str,
									ProductCatalog.class);

							List<CatalogPreperties> pCatalogPreperties = pCatalog
									.getCatalog_properties();
							if (!ObjectJudge.isNullOrEmpty(pCatalogPreperties)) {
								buildProperties(pCatalogPreperties);
							}
						}
					}
				}
			}
		}

	}

	@Override
	protected void receiveRSCResult(Intent intent) {
		if (intent.getBooleanExtra(ExtraKey.CHOOSE_PROPERTY.getKey(), false)) {
			String str = intent.getStringExtra("PROPERTY_ITEM");
			ChooseProperty chooseProperty = JsonUtils.fromJson(str,
					ChooseProperty.class);
			// The position comes from the returned JSON. An out-of-range position, or an empty
			// value, is ignored, so a value cannot be cleared this way.
			int position = chooseProperty.getPosition();
			String property_value = chooseProperty.getProperty_value();
			if (position < chosenProperties.size()) {
				if (!TextUtils.isEmpty(property_value)) {
					chosenProperties.get(position).setProperty_value(
							property_value);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_bottom);
		initViews();
		loadProduct();
		// Pans the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

}
