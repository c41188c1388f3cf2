/*
 * Lets a user pick stores for a promotion and returns the picked store uids to the calling screen.
 * readExtras restores previously chosen uids from the PROMOTION_STORE extra and then calls
 * loadVendors, which picks the senior-clerk or clerk store query by role. markSelectedStores keeps
 * the loaded stores whose operation is 1 and uses each item's mallId as its selection flag, with
 * "1" meaning selected. confirmSelection gathers the flagged stores, sends them back wrapped in a
 * PromotionStore JSON with a finish flag, and closes the screen.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.xlistview.XListViewListener;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.ExtraKey;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.PromotionStore;
import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.requests.VendorStoreRequest;
import com.tz.sdkplatform.utils.RoleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商家店铺
 * 
 */
public class PromotionVendorActivity extends BaseActivity {

	XRefreshView refreshView;
	VendorAdapter adapter;

	List<VendorStoreItem> vendorStores = new ArrayList<VendorStoreItem>();
	/**
	 * Holds the uids chosen on an earlier visit. readExtras replaces it when a PROMOTION_STORE
	 * extra is present.
	 */
	private List<String> selectedShopIds = new ArrayList<String>();
	ImageUtils helper = new ImageUtils();
	private XListViewListener refreshListener = new VendorRefreshListener(this);
	private VendorStoreRequest vendorLoader = new VendorDataListener(this);

	private BaseMerchantApplication app;
	private String userUid;


	/**
	 * 初始化各可视组件
	 */
	private void initViews() {
		findViewById(R.id.return_ib).setOnClickListener(
				new VendorReturnClickListener(this));
		((TextView) findViewById(R.id.subject_tv))
				.setText(R.string.promotion_vendor);

		adapter = new VendorAdapter(this);
		refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
		refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(false);
		refreshView.setEnableSliding(false);
		refreshView.setXListViewListener(refreshListener);
		refreshView.setAdapter(adapter);
		// 设置每项点击事件
		refreshView.getRefreshListView().setOnItemClickListener(
				new VendorItemClickListener(this));
		findViewById(R.id.bottom_button_ll).setVisibility(View.VISIBLE);
		Button done = (Button) findViewById(R.id.bottom_button);
		done.setText(R.string.confirm_text);
		done.setOnClickListener(new VendorConfirmClickListener(this));
	}

	/**
	 * 列出符合条件的店铺
	 * 
	 * @param vendors
	 */
	void markSelectedStores(List<VendorStoreItem> vendors) {
		// Only stores whose operation equals 1 are listed. Every other store is dropped.
		for (VendorStoreItem item : vendors) {
			if (item.getOperation() == 1) {
				String shopId = item.getShopId();
				// Example: with selected ["s1"], stores s1 and s2 are listed; s1 gets mallId "1"
				// and s2 keeps its received mallId. With no earlier selection, every kept store
				// gets "0".
				if (!ObjectJudge.isNullOrEmpty(selectedShopIds)) {
					if (selectedShopIds.contains(shopId)) {
						item.setMallId("1");
					}
				} else {
					item.setMallId("0");
				}
				// Appends without clearing, so a second call adds the stores again.
				vendorStores.add(item);
			}
		}
	}

	/**
	 * 选择完成点击事件，将数据回传给上一Activity
	 */
	final void confirmSelection() {
		List<String> selectedVendors = new ArrayList<String>();
		if (!ObjectJudge.isNullOrEmpty(vendorStores)) {
			for (VendorStoreItem vendorStoreItem : vendorStores) {
				// mallId "1" is the selection flag set by markSelectedStores and, presumably, by
				// item clicks.
				if (TextUtils.equals(vendorStoreItem.getMallId(), "1")) {
					selectedVendors.add(vendorStoreItem.getShopId());
				}
			}
		}
		// With nothing selected, a hint toast is shown and the screen stays open.
		if (ObjectJudge.isNullOrEmpty(selectedVendors)) {
			ToastUtils.show(this, R.string.edit_vendor_hint);
		} else {
			PromotionStore promotionVendor = new PromotionStore();
		
			promotionVendor.setStore_uid(selectedVendors);
			Bundle bundle = new Bundle();
			bundle.putString("PROMOTION_STORE",
					JsonUtils.toJson(promotionVendor));
			// This flag lets the receiving screen recognise the store selection result.
			bundle.putBoolean(ExtraKey.PROMOTION_CHOOSE_VENDOR_FINISH.getKey(), true);
			// The data is sent before finishing so that it reaches the caller.
			RedirectUtils.sendData(this, bundle);
			RedirectUtils.finishActivity(this);
		}

	}

	/**
	 * 获取存在的选中店铺;
	 */
	private void readExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("PROMOTION_STORE")) {
				selectedShopIds = JsonUtils.fromJson(
						bundle.getString("PROMOTION_STORE"),
						PromotionStore.class).getStore_uid();
			}
		}

		// userUid must be set before loadVendors, which passes it to either query.
		userUid = app.getUserInfo().getUser_uid();
		
		loadVendors();

	}

	/**
	 * 根据不同账号类型加载店铺列表 
	 */
	final void loadVendors() {
		PermissionsTypes userRole = RoleUtils.getRole(app.getUserInfo().getRole_value(),
				app.getAppKey());
		// Any role other than SeniorClerk falls through to the clerk query.
		if (userRole.equals(PermissionsTypes.SeniorClerk)) {
			vendorLoader.loadForSeniorClerk(this, userUid);
		} else {
			vendorLoader.loadForClerk(this, userUid);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_bottom);
		// app must be set before readExtras, which reads user info from it.
		app = BaseMerchantApplication.getInstance();
		initViews();
		readExtras();
	}

}
