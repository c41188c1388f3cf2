/*
 * A pull-to-refresh list of vendor stores for the signed-in user. onCreate builds the views, then
 * updateRoleView sets the role and user uid, then an automatic pull-down starts the first load.
 * Each refresh goes through listListener and refreshList to vendorLoader, which makes the
 * guide-store request for a SeniorClerk and the normal request for anyone else. The reply replaces
 * the adapter's rows and ends the refresh. A broadcast with UPDATE_VENDOR_LIST true starts another
 * automatic pull-down. Tapping a row opens VendorStoreDetailActivity for that store, and the
 * bottom button opens it in add mode.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.tz.decoration.common.Usable;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.xlistview.XListViewListener;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.enums.BroadcastKeys;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.requests.VendorStoreRequest;
import com.tz.sdkplatform.utils.RoleUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVendorStoreListActivity extends BaseActivity {

	XRefreshView listView = null;
	VendorStoreAdapter adapter;
	List<VendorStoreItem> vendorStores = new ArrayList<VendorStoreItem>();
	ImageUtils helper = new ImageUtils();
	private BaseHDecorationApplication app;
	private String userUid = "";
	
	/**
	 * Set to the Refresh state value on every refresh.
	 */
	String refreshType = "";
	
	/**
	 * Guest until updateRoleView runs. refreshList chooses its request from this value, so the
	 * role must be set before the first pull-down.
	 */
	PermissionsTypes userRole = PermissionsTypes.Guest;
	
	private TextView titleTv;
	
	private View bottomButtonLayout = null;
	
	private XListViewListener listListener = new XListViewListener() {
		
		@Override
		public void onRefresh(Context cxt, String action) {
			refreshList();
		}
		
		// Loading more is turned off in initViews, so nothing happens on this call.
		@Override
		public void onLoadMore(Context cxt, String action) {
		}
	};
	
	private void initViews() {
		View returnBack = findViewById(MerchantViewIds.return_ib);
		// 返回按钮
		returnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		titleTv = (TextView) findViewById(MerchantViewIds.subject_tv);
		titleTv.setText(MerchantStrings.my_vendor_store_text);
		
		adapter = new VendorStoreAdapter(MyVendorStoreListActivity.this);
		listView = (XRefreshView) findViewById(MerchantViewIds.list_xrlv);
		
		// Shown by the list when the adapter has no rows, including after a failed load.
		listView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setEnableSliding(false);
		
		listView.setXListViewListener(listListener);
		listView.setAdapter(adapter);
		
		listView.getRefreshListView().setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions are offset by one: position 0 is ignored, and position n maps to
				// adapter item n-1.
				if (position > 0) {
					Intent intent = null;
					// A SeniorClerk sends the vendor id as CLERK_UID; other roles send it as
					// VENDOR_STORE_UID. Both then get the same shop, mall and operation extras,
					// with ADD_VENDOR_STORE false.
					if (userRole.equals(PermissionsTypes.SeniorClerk)) {
						intent = new Intent(MyVendorStoreListActivity.this, VendorStoreDetailActivity.class);
						intent.putExtra("CLERK_UID", adapter.getDataItem(position - 1).getVendorId());
					} else {
						intent = new Intent(MyVendorStoreListActivity.this, VendorStoreDetailActivity.class);
						intent.putExtra("VENDOR_STORE_UID", adapter.getDataItem(position - 1).getVendorId());
					}
					VendorStoreItem store = adapter.getDataItem(position - 1);
					intent.putExtra("ADD_VENDOR_STORE", false);
					intent.putExtra("SHOP_ID", store.getShopId());
					intent.putExtra("SHOP_NAME", store.getShopName());
					intent.putExtra("MALL_ID", store.getMallId());
					intent.putExtra("OPERATION", store.getOperation());
					startActivity(intent);
				}
			}
		});
		
		bottomButtonLayout = findViewById(MerchantViewIds.bottom_button_ll);
		Button bottomButton = (Button) findViewById(MerchantViewIds.bottom_button);
		bottomButton.setText(MerchantStrings.add_vendor_store_text);
		bottomButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Add mode carries only the ADD_VENDOR_STORE flag, with no store data.
				Intent intent = new Intent(MyVendorStoreListActivity.this, VendorStoreDetailActivity.class);
				intent.putExtra("ADD_VENDOR_STORE", true);
				startActivity(intent);
			}
		});
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// When the screen is opened with LOGIN_ADD true, the back button is hidden.
				if (bundle.containsKey("LOGIN_ADD") && bundle.getBoolean("LOGIN_ADD")) {
					returnBack.setVisibility(View.GONE);
				}
			}
		}
		
	}
	
	private void updateRoleView() {
		UserInfo userInfo = app.getUserInfo();
		userRole = RoleUtils.getUserRole(userInfo.getRole_value(), app.getClientType());
		// SeniorClerk users get the guide title and no add button. The list is stretched to fill
		// the space the hidden bottom bar leaves.
		if (userRole.equals(PermissionsTypes.SeniorClerk)) {
			titleTv.setText(MerchantStrings.shop_guide_vendor_store_text);
			bottomButtonLayout.setVisibility(View.GONE);
			
			// The cast needs the list's parent to be a RelativeLayout.
			LayoutParams layoutParams = (LayoutParams) listView.getLayoutParams();
			layoutParams.width = LayoutParams.MATCH_PARENT;
			layoutParams.height = LayoutParams.MATCH_PARENT;
			listView.setLayoutParams(layoutParams);
		} else {
			titleTv.setText(MerchantStrings.my_vendor_store_text);			
			bottomButtonLayout.setVisibility(View.VISIBLE);
		}
		
		// Both store requests are keyed by this uid.
		userUid = userInfo.getUser_uid();
	}
	
	final void refreshList() {
		refreshType = ListStateEnum.Refresh.getValue();
		if (userRole.equals(PermissionsTypes.SeniorClerk))
			vendorLoader.getGuideVendorStores(this, userUid);
		else
			vendorLoader.getVendorStores(this, userUid);
	}
	
	
	private VendorStoreRequest vendorLoader = new VendorStoreRequest() {
		
		@Override
		public void getVendorStoreResponse(Context cxt, String action,
				BaseEntity result, List<VendorStoreItem> datas) {
			// A failed call or an empty result both clear the list with resetDatas(null).
			// setRefreshOk is reached in every case, so the pull-down indicator always closes.
			if (Usable.ServiceCallSuccess(cxt, result)) {				
				if (Usable.Valid(datas)) {
					adapter.resetDatas(datas);
				} else {
					adapter.resetDatas(null);
				}
			} else {
				adapter.resetDatas(null);
			}
			
			listView.setRefreshOk();
		}
	};
	
	@Override
	protected void receiveRSCResult(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Only a present and true UPDATE_VENDOR_LIST flag triggers a reload; other broadcasts
			// are ignored.
			if (bundle.containsKey(BroadcastKeys.UPDATE_VENDOR_LIST.getValue())) {
				if (bundle.getBoolean(BroadcastKeys.UPDATE_VENDOR_LIST.getValue())) {
					listView.setAutoPullDown(true);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.list_view_bottom);
		app = BaseHDecorationApplication.getInstance();
		initViews();
		updateRoleView();
		// Comes after updateRoleView, so the refresh it triggers already has the role and userUid.
		listView.setAutoPullDown(true);
	}

}
