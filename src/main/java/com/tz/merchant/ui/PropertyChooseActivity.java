/*
 * Lists the allowed values of one product property, received as PROPERTY_ITEM JSON, and keeps its
 * current value in selectedValue. Its fields are package-private, so same-package classes such as
 * ChooseAdapter and ChooseItemClickListener can reach them.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.R;
import com.tz.merchant.beans.ChooseProperty;

import java.util.ArrayList;
import java.util.List;

public class PropertyChooseActivity extends BaseActivity {

	/**
	 * Stays null when no PROPERTY_ITEM extra was given.
	 */
	ChooseProperty property;

	List<String> values = new ArrayList<String>();
	String selectedValue = "";
	private XRefreshView refreshView;
	private ChooseAdapter adapter = null;

	/** 初始化各可视组件 */
	private void initViews() {
		((ImageButton) findViewById(R.id.return_ib))
				.setOnClickListener(new ChooseReturnClickListener(this));
		adapter = new ChooseAdapter(this);
		refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
		refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		refreshView.setPullRefreshEnable(false);
		refreshView.setPullLoadEnable(false);
		refreshView.setEnableSliding(false);
		refreshView.setAdapter(adapter);
		refreshView
				.setOnXListViewItemClickListener(new ChooseItemClickListener(this));
	}

	private void loadProperty() {
		TextView pName = (TextView) findViewById(R.id.subject_tv);
		// The default title, replaced by the property name when the extra is present.
		pName.setText(R.string.product_property_text);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("PROPERTY_ITEM")) {
				property = JsonUtils.fromJson(
						extras.getString("PROPERTY_ITEM"),
						ChooseProperty.class);
				pName.setText(property.getProperty_name());
				selectedValue = property.getProperty_value();
				// Replaces the initial empty list with the property's own option list.
				values = property.getProperty_value_list();
			}
		}
		// With no options, the empty view is shown and the scroll view's refresh is stopped.
		// Otherwise the list view is shown and refreshed.
		if (ObjectJudge.isNullOrEmpty(values)) {
			refreshView.showEmptyView();
			refreshView.getRefreshScrollView().stopRefresh();
		} else {
			refreshView.showListView();
			refreshView.getRefreshListView().stopRefresh();
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_bottom);
		// initViews must run first, because loadProperty uses refreshView and adapter.
		initViews();
		loadProperty();

	}

}
