/*
 * Builds the "mine" screen for the signed-in user. onCreateView only inflates the outer layout.
 * onActivityCreated then gets the application singleton and runs initView, initData and
 * updateRemindMark in that order. initView places the content layout in the scroll view, attaches
 * one shared click listener to each entry row and works out the role field; initData reads that
 * field to choose the portrait badge, so it must run after initView. Each step logs and swallows
 * its own exceptions, so a failure in one step does not stop the next. A received intent with the
 * version-update flag set refreshes only the remind mark.
 */
package com.tz.merchant.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.CircleImageView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.enums.MessageTag;
import com.tz.merchant.R;
import com.tz.sdkplatform.utils.RoleUtils;

/**
 * @ClassName MineFragment
 * @Description 我的 Fragment
 */
public class MineFragment extends BaseFragment {
	/** 显示 **/
	private ScrollView contentScrollView = null;
	// 用户信息
	private TextView nickNameView = null;
	private CircleImageView portraitView = null;
	private ImageUtils imageLoader = new ImageUtils();
	TextView commissionNumberView = null;// 佣金后面的数值
	private ImageView portraitTypeView = null;
	/**
	 * Stays null until onActivityCreated, so any init step that runs earlier fails on its first
	 * use of app.
	 */
	private BaseHDecorationApplication app = null;
	/**
	 * Starts as Guest and keeps that value if initView fails before the role lookup; initData then
	 * shows no badge.
	 */
	private PermissionsTypes role = PermissionsTypes.Guest;

	/** Listener **/
	private View.OnClickListener clickListener = new MineClickListener(this);

	/**
	 * 初始化控件
	 * 
	 */
	private void initView() {
		try {
			// A ScrollView can host only one direct child, so running this method a second time on
			// the same view would make addView throw; that exception is caught and logged.
			contentScrollView = (ScrollView) findViewById(R.id.mine_content_sv);
			View contentView = View.inflate(getActivity(),
					R.layout.mine_shop_guide_content_view, null);
			contentScrollView.addView(contentView);
			nickNameView = (TextView) findViewById(R.id.account_nick_tv);
			portraitView = (CircleImageView) findViewById(R.id.portrait_civ);
			portraitTypeView = (ImageView) findViewById(R.id.portrait_type);
			commissionNumberView = (TextView) findViewById(R.id.my_commission_number_tv);
			findViewById(R.id.my_commission_ll).setOnClickListener(clickListener);
			// 我的商城/我的店铺
			TextView vendorStoreTextView = (TextView) findViewById(R.id.vendor_store_text);
			findViewById(R.id.my_vendor_store_ll).setOnClickListener(clickListener);
			// The role depends on both the user's role value and the app type, so one role value
			// can map to different permission types.
			role = RoleUtils.getRole(app.getUserInfo().getRole_value(), app.getAppType());
			// Only SeniorClerk and Merchants replace the label; every other role keeps the text
			// from the layout.
			if (role.equals(PermissionsTypes.SeniorClerk))
				vendorStoreTextView.setText(R.string.shop_guide_vendor_store_text);
			if (role.equals(PermissionsTypes.Merchants))
				vendorStoreTextView.setText(R.string.my_vendor_store_text);
			findViewById(R.id.product_manage_ll).setOnClickListener(clickListener);
			findViewById(R.id.active_manage_ll).setOnClickListener(clickListener);
			findViewById(R.id.invitation_polite_ll).setOnClickListener(clickListener);
			findViewById(R.id.setting_ll).setOnClickListener(clickListener);
		} catch (Exception e) {
			Logger.L.error("mine init view error:", e);
		}
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		try {
			UserInfo user = app.getUserInfo();
			String phone = user.getPhone();
			String name = user.getName();
			// An empty or null name shows just the phone. Otherwise both are joined, for example
			// name "Li" and phone "123" give "Li: 123".
			if (TextUtils.isEmpty(name))
				nickNameView.setText(phone);
			else
				nickNameView.setText(String.format("%s: %s", name, phone));
			// The badge is only ever made visible here and is never hidden, so roles other than
			// these two keep the visibility set in the layout.
			if (role.equals(PermissionsTypes.SeniorClerk)) {// 优秀导购
				portraitTypeView.setVisibility(View.VISIBLE);
				portraitTypeView.setBackgroundResource(R.drawable.portrait_shopping_guide);
			}
			if (role.equals(PermissionsTypes.Merchants)) {// 商家
				portraitTypeView.setVisibility(View.VISIBLE);
				portraitTypeView.setBackgroundResource(R.drawable.portrait_merchant);
			}
			// 头像
			imageLoader.displayImage(getActivity(), user.getAvatar(), portraitView,
					R.drawable.portrait, 0);
		} catch (Exception e) {
			Logger.L.error("mine init data error:", e);
		}
	}

	/**
	 * 更新软件新版本提示标识
	 * 
	 */
	private void updateRemindMark() {
		try {
			View mark = findViewById(R.id.setting_remind_mark_v);
			// Toggles between VISIBLE and GONE, so a later call can also hide the mark once no new
			// version is reported.
			if (app.hasNewVersion())
				mark.setVisibility(View.VISIBLE);
			else
				mark.setVisibility(View.GONE);
		} catch (Exception e) {
			Logger.L.error("check version update mark error:", e);
		}
	}

	@Override
	protected void receiveRSCResult(Intent intent) {
		// The extra defaults to false, so intents that lack it leave the mark unchanged.
		boolean isUpdate = intent.getBooleanExtra(MessageTag.VERSION_UPDATE_REMIND.getValue(), false);
		if (isUpdate)
			updateRemindMark();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup aContainer,
			Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		View v = inflater.inflate(R.layout.mine_view, aContainer, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be assigned before initView and initData, because both dereference app.
		app = BaseHDecorationApplication.getInstance();
		initView();
		initData();
		// 更新软件新版本提示标识
		updateRemindMark();
	}

}
