/*
 * Lets the merchant choose a mall floor. onCreate sets the layout, and initViews wires the back
 * and save actions in the title bar and binds the venues list to its adapter. loadData then
 * records the screen width, shows a loading dialog and starts the floor request. addTab builds one
 * styled, clickable tab per position and appends it to the given container. It marks position 0 as
 * the selected tab. The floor lists, the selected name and index and the flow layout are
 * package-visible fields. The listeners and the request callback are all constructed with this
 * activity.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ScreenUtils;
import com.tz.decoration.resources.flows.FlowEditItemsLayout;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.FloorItem;
import com.tz.merchant.beans.MallFloorItem;
import com.tz.merchant.requests.BrandRequester;

import java.util.ArrayList;
import java.util.List;

public class ChooseMallActivity extends BaseActivity {

	private ScrollView mallScrollView;

	LinearLayout mallContainer = null;

	private ListView venuesListView = null;

	LoadingDialog loader = new LoadingDialog();

	List<MallFloorItem> mallFloors = new ArrayList<MallFloorItem>();

	List<FloorItem> floorItems = new ArrayList<FloorItem>();

	String selectedFloorName = "";

	/**
	 * Created when the activity is constructed and bound to it, before the layout exists.
	 * initViews only attaches it to the list.
	 */
	VenuesAdapter venuesAdapter = new VenuesAdapter(this);

	TextView selectedTab = null;

	/**
	 * Starts at -1; nothing in this class changes it.
	 */
	int selectedIndex = -1;

	FlowEditItemsLayout flowLayout = null;
	
	int screenWidth = 0;
	

	private void initViews() {

		findViewById(MerchantViewIds.return_ib).setOnClickListener(
				new ChooseMallBackClickListener(this));

		((TextView) findViewById(MerchantViewIds.subject_tv))
				.setText(MerchantStrings.choose_mall_text);

		// The right-hand title text is turned into the save button: made visible, recoloured and
		// given the save listener.
		TextView rightTv = (TextView) findViewById(MerchantViewIds.subject_tv_right);

		rightTv.setVisibility(View.VISIBLE);
		rightTv.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));

		rightTv.setText(MerchantStrings.choose_mall_save_text);

		rightTv.setOnClickListener(new ChooseMallSaveClickListener(this));

		this.mallScrollView = (ScrollView) findViewById(MerchantViewIds.mall_list_view);

		this.mallContainer = (LinearLayout) findViewById(MerchantViewIds.mall_container_ll);

		this.venuesListView = (ListView) findViewById(MerchantViewIds.venues_list_view);

		this.venuesListView.setAdapter(this.venuesAdapter);

	}

	/**
	 * Each call appends one tab to the container, and the position passed in is also given to its
	 * TabClickListener. Callers must pass positions in order from 0. Position 0 is the only one
	 * that gets the selected colours and becomes selectedTab. It is also the only one added
	 * without a divider above it.
	 */
	final void addTab(LinearLayout container, String tabName, int position) {

		TextView label = new TextView(this);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		label.setPadding(PixelUtils.dip2px(this, 15.0f),
				PixelUtils.dip2px(this, 20.0f), PixelUtils.dip2px(this, 15.0f),
				PixelUtils.dip2px(this, 20.0f));

		label.setLayoutParams(lp);

		label.setGravity(Gravity.CENTER);

		label.setText(tabName);

		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

		// The first tab starts selected, with the view background and the first text colour. Every
		// later tab starts white with the second text colour.
		if (position == 0) {
			selectedTab = label;

			label.setBackgroundColor(getResources().getColor(
					MerchantColors.view_bg));

			label.setTextColor(getResources().getColor(
					MerchantColors.text_def_one_color));
		} else {
			label.setBackgroundColor(getResources().getColor(
					MerchantColors.white_color));

			label.setTextColor(getResources().getColor(
					MerchantColors.text_def_two_color));
		}

		label.setOnClickListener(new TabClickListener(this,position));

		// divider line shown above every tab except the first
		LinearLayout split = new LinearLayout(this);

		LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

		split.setLayoutParams(lp2);

		split.setBackgroundColor(getResources().getColor(MerchantColors.split_line_color));

		// The divider is created for every tab but added only from position 1 on. Three tabs
		// therefore produce label, divider, label, divider, label, with no line above the first
		// tab.
		if (position != 0) {
			container.addView(split);
		}

		container.addView(label);
	}

	private void loadData() {
		
		// The screen width is captured once here, before the floor request is sent.
		this.screenWidth = ScreenUtils.getScreenWidth(this);
		
		loader.show(this, MerchantStrings.loading_just);

		this.floorRequest.load(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(MerchantLayouts.choose_mall_view);

		this.initViews();

		this.loadData();

	}

	/**
	 * A field initializer, like the adapter, so it already exists when loadData runs from
	 * onCreate.
	 */
	private BrandRequester floorRequest = new FloorRequestCallback(this);

}
