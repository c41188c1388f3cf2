/*
 * Form screen for adding or editing a vendor store, with its shop guides listed below the form.
 * The form fields sit in a header view and the add-guide row in a footer view of one XRefreshView
 * list, whose adapter shows shopGuides. The ADD_VENDOR_STORE extra chooses the mode; edit mode
 * loads the store through vendorStoreRequest. Mall, brand and guide choices come back from other
 * screens through receiveRSCResult, which updates mallId, brandIds, vendorStoreItem and
 * shopGuides. submit checks those values and sends them back through the same request object.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.hdbusiness.api.CommonRequest;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.enums.ActionCode;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.requests.VendorStoreRequest;
import com.tz.merchant.beans.ManageBrandItem;
import com.tz.merchant.beans.ShopguideItem;
import com.tz.merchant.beans.VendorStoreItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VendorStoreDetailActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Obtained in onCreate; submit reads the logged-in user from it, so submit depends on onCreate
	 * having run.
	 */
	private BaseHDecorationApplication application = null;
	EditText nameEt = null;
	EditText phoneEt = null;
	EditText houseNumberEt = null;
	TextView mallStoreTv = null;
	private TextView vendorStoreTv = null;

	XRefreshView shopGuideList = null;
	/**
	 * Backing list for shopGuideAdapter; positions in it are sent to and returned from the guide
	 * editor.
	 */
	List<ShopguideItem> shopGuides = new ArrayList<ShopguideItem>();
	ShopGuideAdapter shopGuideAdapter;

	View mallStoreLayout = null;

	private TextView titleTv = null;
	private TextView rightTitleTv;
	View chooseMallIcon;
	View shopGuideInfoLayout = null;
	View addVendorLayout = null;
	private View addVendorHint;

	/**
	 * Comma-joined brand ids from the last brand result; empty means no brand chosen, which submit
	 * rejects.
	 */
	private String brandIds = "";

	/**
	 * Set from the intent in edit mode or from a mall result; submit checks this id, not the
	 * displayed mall text.
	 */
	private String mallId = "";

	/**
	 * Header and footer are inflated without a parent and then added to the list, so all form
	 * fields scroll together with the guides.
	 */
	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(
				new VendorStoreReturnClickListener(this));

		titleTv = (TextView) findViewById(MerchantViewIds.subject_tv);

		rightTitleTv = (TextView) findViewById(MerchantViewIds.subject_tv_right);
		rightTitleTv.setVisibility(View.VISIBLE);
		rightTitleTv.setText(MerchantStrings.delete);
		rightTitleTv.setTextColor(this.getResources().getColor(
				MerchantColors.text_def_one_color));
		rightTitleTv.setOnClickListener(new VendorStoreRightTitleClickListener(this));

		((Button) findViewById(MerchantViewIds.add_shop_guide_btn))
				.setOnClickListener(new AddShopGuideClickListener(this));

		View headerView = View.inflate(this,
				MerchantLayouts.add_vendor_store_header_view, null);
		View footerView = View.inflate(this,
				MerchantLayouts.add_vendor_store_footer_view, null);

		nameEt = (EditText) headerView
				.findViewById(MerchantViewIds.vendor_name_et);
		phoneEt = (EditText) headerView
				.findViewById(MerchantViewIds.vendor_store_phone_et);
		houseNumberEt = (EditText) headerView
				.findViewById(MerchantViewIds.vendor_store_house_number_et);
		mallStoreTv = (TextView) headerView
				.findViewById(MerchantViewIds.mall_store_tv);
		vendorStoreTv = (TextView) headerView
				.findViewById(MerchantViewIds.vendor_store_tv);

		chooseMallIcon = headerView.findViewById(MerchantViewIds.choose_mall_icon);
		addVendorHint = headerView.findViewById(MerchantViewIds.add_vendor_hint);
		shopGuideInfoLayout = headerView
				.findViewById(MerchantViewIds.shop_guide_info_ll);
		addVendorLayout = footerView
				.findViewById(MerchantViewIds.add_vendor_ll);
		addVendorLayout.setOnClickListener(this);
		headerView.findViewById(MerchantViewIds.vendor_store_ll).setOnClickListener(
				this);
		mallStoreLayout = headerView.findViewById(MerchantViewIds.mall_store_ll);
		mallStoreLayout.setOnClickListener(this);

		shopGuideAdapter = new ShopGuideAdapter(this);

		shopGuideList = (XRefreshView) findViewById(MerchantViewIds.shop_guide_xlv);
		shopGuideList.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		// Pull refresh, pull load and sliding are all turned off, so the list is used only as a
		// scrolling container.
		shopGuideList.setPullRefreshEnable(false);
		shopGuideList.setPullLoadEnable(false);
		shopGuideList.setEnableSliding(false);

		shopGuideList.getRefreshListView().setFooterDividersEnabled(false);
		shopGuideList.getRefreshListView().setHeaderDividersEnabled(false);
		shopGuideList.getRefreshListView().addHeaderView(headerView);
		shopGuideList.getRefreshListView().addFooterView(footerView);

		shopGuideList.setAdapter(shopGuideAdapter);

		shopGuideList.getRefreshListView().setOnItemClickListener(
				new ShopGuideItemClickListener(this));
	}

	/**
	 * Last brand selection parsed from the brand screen; onClick serializes it back so that screen
	 * can show the current choice.
	 */
	VendorStoreItem vendorStoreItem = null;

	static void showBrands(VendorStoreDetailActivity activity, List list) {
		activity.showBrands(list);
	}

	static void openShopGuideEditor(VendorStoreDetailActivity activity, boolean isModify, int pos) {
		activity.openShopGuideEditor(isModify, pos);
	}

	/**
	 * Joins names and ids with commas and then cuts the trailing comma: brands (A, 1) and (B, 2)
	 * give A,B on screen and 1,2 in brandIds. A null or empty list restores the hint text and
	 * clears brandIds.
	 */
	private void showBrands(List<ManageBrandItem> brands) {
		if (!ObjectJudge.isNullOrEmpty(brands)) {
			StringBuilder bns = new StringBuilder();
			StringBuilder ids = new StringBuilder();
			for (ManageBrandItem item : brands) {
				bns.append(item.getBrandName()).append(",");
				ids.append(item.getBrandId()).append(",");
			}

			String brandName = bns.substring(0, bns.length() - 1);
			vendorStoreTv.setText(brandName);
			vendorStoreTv.setTextColor(getResources().getColor(
					MerchantColors.vendor_store_text_color));

			brandIds = ids.substring(0, ids.length() - 1);
		} else {
			vendorStoreTv.setText(getString(MerchantStrings.vendor_store_brand_choose));
			vendorStoreTv.setTextColor(getResources().getColor(
					MerchantColors.text_def_six_color));
			brandIds = "";
		}
	}

	/**
	 * When modifying, pos must be a valid index into shopGuides, since the item's fields are
	 * copied into the extras. The store ids and joined guide phones are always added.
	 */
	private void openShopGuideEditor(boolean isModify, int pos) {
		Bundle b = new Bundle();
		b.putBoolean("MODIFY", isModify);

		if (isModify) {
			ShopguideItem item = shopGuides.get(pos);

			b.putString("ID", item.getId());
			b.putString("NAME", item.getName());
			b.putString("PHONE", item.getPhone());
			b.putBoolean("VERIFY", item.isHasPermission());
			b.putInt("MODIFY_POSITION", pos);
		}
		b.putString("SHOP_ID", shopId);
		b.putString("MALL_ID", mallId);
		b.putString("VENDOR_ID", vendorId);
		String phones = joinShopGuidePhones();
		// The key says ids, but the value is the comma-joined guide phones.
		b.putString("SHOP_GUIDE_IDS", phones);

		RedirectUtils.startActivity(VendorStoreDetailActivity.this,
				AddShopGuideActivity.class, b);
	}

	/**
	 * Store identifiers and operation from the intent in edit mode; they are sent with both the
	 * detail and save requests.
	 */
	String shopId = "";
	String vendorId = "";
	int operation = 0;
	boolean isAddVendor = false;
	boolean loginAdd = false;

	/**
	 * Does nothing if there are no extras. Without the ADD_VENDOR_STORE key neither mode branch
	 * runs, so the title stays unset and isAddVendor keeps false.
	 */
	private void loadIntentData() {
		Intent i = getIntent();
		Bundle b = i.getExtras();
		if (b != null) {
			if (b.containsKey("ADD_VENDOR_STORE")) {
				isAddVendor = b.getBoolean("ADD_VENDOR_STORE");
				if (this.isAddVendor) {
					titleTv.setText(MerchantStrings.add_vendor_store_text);
					// Add mode hides the guide section, the add-guide row and the delete action,
					// since guides are only sent when editing.
					addVendorHint.setVisibility(View.VISIBLE);
					shopGuideInfoLayout.setVisibility(View.GONE);
					addVendorLayout.setVisibility(View.GONE);
					rightTitleTv.setVisibility(View.GONE);
				} else {
					addVendorHint.setVisibility(View.GONE);
					chooseMallIcon.setVisibility(View.GONE);
					titleTv.setText(MerchantStrings.edit_vendor_store_text);
					shopId = b.getString("SHOP_ID");
					shopName = b.getString("SHOP_NAME");
					mallId = b.getString("MALL_ID");
					operation = b.getInt("OPERATION");
					// Runs after the ids are read, because requestDetail sends shopId, mallId and
					// operation.
					requestDetail();
				}
			}

			if (b.containsKey("LOGIN_ADD")) {
				loginAdd = b.getBoolean("LOGIN_ADD");
			}
		}
	}

	String shopName = "";
	/**
	 * One callback object both loads the details and saves them.
	 */
	VendorStoreRequest vendorStoreRequest = new VendorStoreDetailCallback(this);

	private void requestDetail() {

		RequestParams rp = new RequestParams();
		rp.put("shopId", shopId);
		rp.put("mallId", mallId);
		rp.put("operation", operation);

		vendorStoreRequest.requestShopDetail(this, rp);
	}

	CommonRequest shopGuideRequest = new VendorStoreSaveCallback(this);

	private ConfirmDialog dialogListener = new VendorStoreDialogListener(this);

	/**
	 * Checks are made in a fixed order and only the first empty value is reported: name, mall id,
	 * phone, brand ids, then house number. Any exception, including a JSONException from building
	 * the object, is caught and printed.
	 */
	final void submit() {
		try {
			String shopName = nameEt.getText().toString().trim();
			String phone = phoneEt.getText().toString().trim();
			String mallName = mallStoreTv.getText().toString().trim();
			String houseNumber = houseNumberEt.getText().toString().trim();

			if (TextUtils.isEmpty(shopName)) {
				ToastUtils.show(this, MerchantStrings.no_vendor_store_name_hint);
			} else if (TextUtils.isEmpty(mallId)) {
				ToastUtils.show(this, MerchantStrings.mall_store_text_hint);
			} else if (TextUtils.isEmpty(phone)) {
				ToastUtils.show(this, MerchantStrings.vendor_store_phone_hint_text);
			} else if (TextUtils.isEmpty(brandIds)) {
				ToastUtils.show(this, MerchantStrings.vendor_store_brand_hint);
			} else if (TextUtils.isEmpty(houseNumber)) {
				ToastUtils.show(this, MerchantStrings.vendor_store_house_number_hint_text);
			} else {
				UserInfo ui = application.getUserInfo();

				RequestParams rp = new RequestParams();
				JSONObject object = new JSONObject();
				object.put("userId", ui.getUser_uid());
				object.put("shopId", shopId);
				object.put("shopName", shopName);
				object.put("shopPhone", phone);
				object.put("mallId", mallId);
				object.put("brandIds", brandIds);
				// The displayed mall text is sent as the shop address.
				object.put("shopAddress", mallName);
				object.put("shopNumber", houseNumber);
				object.put("operation", operation);
				rp.put("shopDetail", object);

				// Guides are sent only when editing an existing store.
				if (!isAddVendor) {
					JSONArray jsonArray = buildShopGuideArray();
					rp.put("shoppingGuideList", jsonArray);
				}

				vendorStoreRequest.saveShopDetail(this, rp);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * If a put fails, the partly filled object is still added to the array.
	 */
	private JSONArray buildShopGuideArray() {
		JSONArray jsonArray = new JSONArray();

		for (ShopguideItem item : shopGuides) {
			JSONObject json = new JSONObject();

			try {
				json.put("shopGuideId", item.getId());
				json.put("name", item.getName());
				json.put("phone", item.getPhone());
				json.put("hasPermission", item.isHasPermission());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			jsonArray.put(json);
		}

		return jsonArray;
	}

	/**
	 * Phones 111 and 222 give 111,222; the substring removes the trailing comma, and an empty or
	 * null list gives an empty string.
	 */
	private String joinShopGuidePhones() {
		StringBuilder bu = new StringBuilder();
		String phones = "";
		if (ObjectJudge.isNullOrEmpty(shopGuides)) {
			phones = "";
		} else {
			for (ShopguideItem item : shopGuides) {
				bu.append(item.getPhone()).append(",");
			}

			phones = bu.substring(0, bu.length() - 1);
		}

		return phones;
	}

	/**
	 * Back never leaves directly; the confirm dialog decides what happens next.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	final void showExitDialog() {
		dialogListener.setMessage(getString(MerchantStrings.manage_dialog_text));
		dialogListener.show(this);
	}

	@Override
	protected void receiveRSCResult(Intent intent) {
		Bundle b = intent.getExtras();

		if (b == null) {
			return;
		}

		if (intent.getBooleanExtra(
				ActionCode.CHOOSE_MALL_FLOOR_CODE.getValue(),
				false)) {
			if (b.containsKey("MALL_CHOOSED")) {
				String mallNames = b.getString("MALL_CHOOSED");
				mallStoreTv.setText(mallNames);
				mallStoreTv.setTextColor(getResources().getColor(
						MerchantColors.vendor_store_text_color));
			}

			if (b.containsKey("MALL_ID")) {
				mallId = b.getString("MALL_ID");
			}
		} else if (intent.getBooleanExtra(
				ActionCode.CHOOSE_BRAND_CODE.getValue(),
				false)) {
			if (b.containsKey("BRAND_ID")) {
				// A local that only holds the JSON payload; the brandIds field is updated through
				// showBrands.
				String brandIds = b.getString("BRAND_ID");
				if (!TextUtils.isEmpty(brandIds)) {
					vendorStoreItem = JsonUtils
							.parseObject(brandIds, VendorStoreItem.class);

					showBrands(vendorStoreItem.getBrands());
				}

			}
		} else if (intent
				.getBooleanExtra(ActionCode.ADD_UPDATE_SHOP_GUIDE.getValue(),
						false)) {
			// An edit result carries its position and updates that item in place; a result without
			// one appends a new guide.
			if (b.containsKey("MODIFY_POSITION")) {
				int pos = b.getInt("MODIFY_POSITION");

				ShopguideItem item = shopGuides.get(pos);

				item.setId(b.getString("id"));
				item.setName(b.getString("name"));
				item.setPhone(b.getString("phone"));
				item.setHasPermission(b.getBoolean("hasPermission"));
			} else {
				ShopguideItem item = new ShopguideItem();
				item.setId(b.getString("id"));
				item.setName(b.getString("name"));
				item.setPhone(b.getString("phone"));
				item.setHasPermission(b.getBoolean("hasPermission"));
				shopGuides.add(item);
			}

			shopGuideAdapter.notifyDataSetChanged();

			// Shows the guide section after the first guide is added, since add mode hides it.
			shopGuideInfoLayout.setVisibility(View.VISIBLE);
		} else if (intent.getBooleanExtra(
				ActionCode.DELETE_SHOP_GUIDE.getValue(),
				false)) {
			if (b.containsKey("DELETE_POSITION")) {
				int pos = b.getInt("DELETE_POSITION");
				// Negative positions are ignored; the adapter is refreshed only after a removal.
				if (pos >= 0) {
					shopGuides.remove(pos);
					shopGuideAdapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.add_vendor_store_view);

		// Set before initViews and loadIntentData so later requests can read the user.
		application = BaseHDecorationApplication.getInstance();

		initViews();
		loadIntentData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MerchantViewIds.add_vendor_ll) {
			// A new guide is opened with modify false, so the position 0 is not used.
			openShopGuideEditor(false, 0);
		} else if (v.getId() == MerchantViewIds.vendor_store_ll) {
			Bundle b = new Bundle();

			b.putString("BRAND_ID",
					JsonUtils.toJson(vendorStoreItem));

			RedirectUtils.startActivity(VendorStoreDetailActivity.this,
					ManageBrandActivity.class, b);
		} else if (v.getId() == MerchantViewIds.mall_store_ll) {
			RedirectUtils.startActivity(VendorStoreDetailActivity.this,
					ChooseMallActivity.class);
		}
	}
}
