/*
 * Shows the "mine" tab, a pull-to-refresh screen that picks one of two content layouts from the
 * user's role permissions. It fills the header (name, phone, avatar, role badge, fund total) from
 * the user-info service and sends row taps to other activities. onActivityCreated wires the views
 * before the first getUserInfo call, and bindUserBaseInfo runs on each successful fetch, copying
 * fields into the application's shared UserInfo. Pull-to-refresh fetches the info again and, when
 * stored credentials exist, logs in again. The service's onFinally and the login's onAuthFinally
 * both stop the spinner. receiveRSCResult reacts to broadcasts by updating the nickname or the
 * version mark, or by fetching the info again.
 */
package com.tz.hdbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.CircleImageView;
import com.tz.decoration.resources.xswiperefresh.OnSwipeRefreshListener;
import com.tz.decoration.resources.xswiperefresh.XSwipeRefresh;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.UserInfoService;
import com.tz.hdbusiness.ui.CommonWebViewActivity;
import com.tz.hdbusiness.ui.InvitationPoliteActivity;
import com.tz.hdbusiness.ui.MerchantsOrderListActivity;
import com.tz.hdbusiness.ui.MyCommissionActivity;
import com.tz.hdbusiness.ui.MyOrderListActivity;
import com.tz.hdbusiness.ui.PersonalInfoActivity;
import com.tz.hdbusiness.ui.QRCodeScanActivity;
import com.tz.hdbusiness.ui.SettingActivity;
import com.tz.hdbusiness.ui.StoresOrderListActivity;
import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.sdkplatform.HDCommonUtils;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment {

	private ScrollView minecontentsv = null;
	XSwipeRefresh minecontentxsr = null;
	private TextView mNicktv = null;
	
	private TextView mStoreBrandtv=null;
	
	private CircleImageView mciv = null;
	private ImageUtils imgutils = new ImageUtils();
	
	TextView mMyAccount = null; 
	
	/**
	 * The pattern keeps at most two decimals and drops trailing zeros: 12.0 shows "12", 12.5 shows
	 * "12.5", 3.456 shows "3.46".
	 */
	private DecimalFormat decimal = new DecimalFormat("#.##");
	
	private ImageView mProtraitType=null;
	
	/**
	 * Read once in initView and reused by bindUserBaseInfo, so the layout and badge follow the
	 * roles held when the view was created.
	 */
	private int role=0;
	
	private HDecorationApplication currapp = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mine_view, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be assigned before initView, which reads the user's roles from it, and before any
		// service callback uses it.
		currapp = HDecorationApplication.getInstance();
		initView();
		// The first fetch runs after initView, so the success callback finds the header views
		// already bound.
		muiservice.getUserInfo(getActivity());
		checkVersionUpdateMark();
	}

	private void initView(){
		try {
			findViewById(R.id.return_ib).setVisibility(View.GONE);
			TextView subjecttv = (TextView)findViewById(R.id.subject_tv);
			subjecttv.setText(R.string.main_footer_mine);
			minecontentxsr = (XSwipeRefresh)findViewById(R.id.mine_content_xsr);
			minecontentxsr.setOnSwipeRefreshListener(new OnSwipeRefreshListener(){

				@Override
				public void onRefresh() {
					refreshMineInfo();
				}
				
			});
			minecontentsv = (ScrollView)findViewById(R.id.mine_content_sv);
			role=currapp.getUInfo().getRoles();
			// Users with SeniorClerk or Merchants permission get the shop-guide layout; every
			// other user gets the user layout. A ScrollView holds a single direct child, so this
			// is the only view added to it.
			if(HDCommonUtils.matchPermissions(role,currapp.isGuest()).contains(PermissionsTypes.SeniorClerk)||HDCommonUtils.matchPermissions(role,currapp.isGuest()).contains(PermissionsTypes.Merchants)){
				minecontentsv.addView(View.inflate(getActivity(), R.layout.mine_shop_guide_content_view, null));
			}else{
				minecontentsv.addView(View.inflate(getActivity(), R.layout.mine_user_content_view, null));
			}
			findViewById(R.id.personal_info_rl).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					RedirectUtils.startActivity(getActivity(), PersonalInfoActivity.class);
				}
				
			});
			
			mNicktv = (TextView)findViewById(R.id.account_nick_tv);
			mStoreBrandtv=(TextView)findViewById(R.id.store_brand_tv);
			mciv = (CircleImageView)findViewById(R.id.portrait_civ);
			mProtraitType=(ImageView)findViewById(R.id.portrait_type);
			mMyAccount = (TextView)findViewById(R.id.my_amount_tv);
			findViewById(R.id.apply_cash_rl).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Bundle extras = new Bundle();
					// Passes the displayed, already formatted amount text rather than the raw fund
					// value, so the next screen gets whatever bindUserBaseInfo last showed.
					extras.putString("TOTAL_FUND", mMyAccount.getText().toString().trim());
					RedirectUtils.startActivity(getActivity(), MyCommissionActivity.class, extras);
				}
				
			});
			// These three rows are looked up without a null check, so both content layouts must
			// contain them; a missing one throws, and the catch below leaves every later row
			// unwired.
			findViewById(R.id.my_gift_bag_ll).setOnClickListener(clicklistener);
			findViewById(R.id.invitation_polite_ll).setOnClickListener(clicklistener);
			findViewById(R.id.setting_ll).setOnClickListener(clicklistener);
			// The role's content layout holds only some of these rows.
			for (int rowid : new int[] {R.id.my_order_ll, R.id.my_commission_ll, R.id.my_verification_ll, R.id.my_businesse_order_ll, R.id.vendor_store_order_ll}) {
				if (findViewById(rowid) != null) findViewById(rowid).setOnClickListener(clicklistener);
			}
		} catch (Exception e) {
			Logger.L.error("mine init view error:", e);
		}
	}
	
	/**
	 * Runs on pull-to-refresh: it redraws the version mark, fetches user info again, then logs in
	 * again only when stored credentials are present.
	 */
	final void refreshMineInfo(){
		try {
			checkVersionUpdateMark();
			muiservice.getUserInfo(getActivity());
			UserInfo currInfo = currapp.getUInfo();
			// Both login name and password must be non-empty; otherwise only the user-info fetch
			// ends the refresh.
			if(!TextUtils.isEmpty(currInfo.getLoginName()) && !TextUtils.isEmpty(currInfo.getPassword())){
				mlbll.login(currInfo.getLoginName(), currInfo.getPassword(), false);
			}
		} catch (Exception e) {
			// If a step throws before any callback is reached, the spinner is stopped here so it
			// does not spin forever.
			if(minecontentxsr.isRefreshing())
				minecontentxsr.setRefreshing(false);
			Logger.L.error("refresh mine info error:", e);
		}
	}
	
	/**
	 * Shared by the rows wired in initView; each row's id picks its screen, and ids not listed
	 * here do nothing.
	 */
	private OnClickListener clicklistener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.my_order_ll:
				RedirectUtils.startActivity(getActivity(), MyOrderListActivity.class);
				break;
			case R.id.my_commission_ll:
				Bundle extras = new Bundle();
				extras.putString("TOTAL_FUND", mMyAccount.getText().toString().trim());
				RedirectUtils.startActivity(getActivity(), MyCommissionActivity.class, extras);
				break;
			case R.id.invitation_polite_ll:
				RedirectUtils.startActivity(getActivity(), InvitationPoliteActivity.class);
				break;
			case R.id.setting_ll:
				RedirectUtils.startActivity(getActivity(), SettingActivity.class);
				break;
			case R.id.my_verification_ll:
				RedirectUtils.startActivity(getActivity(), QRCodeScanActivity.class);
				break;
			case R.id.my_businesse_order_ll:
				RedirectUtils.startActivity(getActivity(), MerchantsOrderListActivity.class);
				break;
			case R.id.vendor_store_order_ll:
				RedirectUtils.startActivity(getActivity(), StoresOrderListActivity.class);
				break;
			case R.id.my_gift_bag_ll:
				goMyGiftBag();
				break;
			}
		}
	};
	
	/**
	 * Its success callback feeds bindUserBaseInfo; onFinally runs after the fetch ends, whether it
	 * succeeded or not.
	 */
	private UserInfoService muiservice = new UserInfoService(){

		@Override
		public void onGetUserInfoSuccessful(UserInfo userMineInfo) {
			bindUserBaseInfo(userMineInfo);
		}

		@Override
		public void onFinally() {
			// Stops the spinner only when a pull started it, so fetches started by create or
			// broadcasts leave it alone.
			if(minecontentxsr.isRefreshing())
				minecontentxsr.setRefreshing(false);
		}
	};
	
	private LoginBLL mlbll = new LoginBLL(){

		@Override
		public void onAuthFinally(StatusCodeEnum statusCode) {
			if(minecontentxsr.isRefreshing())
				minecontentxsr.setRefreshing(false);
		}
	};
	
	
	final void goMyGiftBag(){
		try {
			Bundle extras = new Bundle();
			UserInfo currInfo = currapp.getUInfo();
			// The combined base URL and API path form a format pattern whose placeholder receives
			// the current user's id.
			ApiURLs apiurls = ApiURLs.CardListUrl;
			String apiurl = apiurls.getValue();
			apiurl = String.format(PathsUtils.combine(currInfo.getBaseUrl(), apiurl), currInfo.getId());
			extras.putString("URL_KEY", apiurl);
			RedirectUtils.startActivity(getActivity(), CommonWebViewActivity.class, extras);
		} catch (Exception e) {
			Logger.L.error("go my gift bag deal with error:", e);
		}
	}
	
	final void bindUserBaseInfo(UserInfo userMineInfo){
		try {
			// Copies the fresh values into the shared UserInfo before drawing, so other readers of
			// the application state see them too.
			updateUserInfo(userMineInfo);
			imgutils.displayImage(getActivity(), userMineInfo.getAvatar(), mciv, R.drawable.portrait, 0);
			
			// The phone comes from the shared UserInfo, which updateUserInfo does not overwrite.
			String phone=currapp.getUInfo().getPhone();
			String name=userMineInfo.getName();
			// With no name only the phone shows; otherwise both are joined, e.g. name "x" and
			// phone "123" give "x: 123".
			if(TextUtils.isEmpty(name)){
				mNicktv.setText(phone);
			}else{
				mNicktv.setText(String.format("%s: %s", name,phone));
			}
			
			// SeniorClerk is checked first, so a user with both permissions gets the shop-guide
			// badge; a user with neither keeps the views unchanged.
			if(HDCommonUtils.matchPermissions(role,currapp.isGuest()).contains(PermissionsTypes.SeniorClerk)){
				mStoreBrandtv.setVisibility(View.VISIBLE);
				mStoreBrandtv.setText(userMineInfo.getUserDesc());
				mProtraitType.setVisibility(View.VISIBLE);
				mProtraitType.setBackgroundResource(R.drawable.portrait_shopping_guide);
			}else if(HDCommonUtils.matchPermissions(role,currapp.isGuest()).contains(PermissionsTypes.Merchants)){
				mStoreBrandtv.setVisibility(View.VISIBLE);
				mStoreBrandtv.setText(userMineInfo.getUserDesc());
				mProtraitType.setVisibility(View.VISIBLE);
				mProtraitType.setBackgroundResource(R.drawable.portrait_merchants);
			}
			
			// A non-null fund is shown formatted and broadcast as the raw double under the funds
			// flag; a null fund shows "0.00" and sends nothing.
			if(userMineInfo.getMyTotalFund() != null){
				mMyAccount.setText(decimal.format(userMineInfo.getMyTotalFund()));
				Bundle bundle = new Bundle();
				bundle.putBoolean(ReceiverActions.UPDATE_ACCOUNT_FUNDS_FLAG.getValue(), true);
				bundle.putDouble("ACCOUNT_FUNDS_KEY", userMineInfo.getMyTotalFund());
				RedirectUtils.sendBroadcast(getActivity(), bundle);
			}
			else
				mMyAccount.setText("0.00");
			
			TextView gift_bag_count_tv = (TextView)findViewById(R.id.my_gift_bag_info);
			// The bag count fills the placeholder of the localized format string.
			gift_bag_count_tv.setText(getString(R.string.my_gift_bag_count_format, userMineInfo.getBagCount()));
		} catch (Exception e) {
			Logger.L.error("mine init data error:", e);
		}
	}
	
	/**
	 * Called on create, on each refresh and on the version-remind broadcast, so the mark on the
	 * settings row follows the application's new-version flag.
	 */
	private void checkVersionUpdateMark(){
		try {
			View versionUpdateMarkView = findViewById(R.id.setting_remind_mark_v);
			if(currapp.isHasNewVersion()){
				versionUpdateMarkView.setVisibility(View.VISIBLE);
			}else{
				versionUpdateMarkView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.L.error("check version update mark error:", e);
		}
	}
	
	@Override
	protected void receiveRSCResult(Intent intent) {
		// The flags are tested in order and only the first true one is handled.
		if(intent.getBooleanExtra(ReceiverActions.UPDATE_USER_NICK.getValue(), false)){
			Bundle extras = intent.getExtras();
			// A broadcast without the nickname key changes nothing; an empty nickname shows the
			// default text instead.
			if(extras != null && extras.containsKey("NICK_KEY")){
				String nickname = extras.getString("NICK_KEY");
				if(TextUtils.isEmpty(nickname)){
					mNicktv.setText(R.string.default_nick_text);
				}else{
					mNicktv.setVisibility(View.VISIBLE);
					mNicktv.setText(nickname);
				}
			}
		}else if (intent.getBooleanExtra(ReceiverActions.VERSION_UPDATE_REMIND.getValue(), false)) {
			checkVersionUpdateMark();
		}else if(intent.getBooleanExtra(ReceiverActions.UPDATE_USER_IONFO.getValue(), false)){
			muiservice.getUserInfo(getActivity());
		}
	}

	@Override
	protected void switchServiceAddressForReLoad(Intent intent) {
		// After the service address changes, only the user info is fetched again from the new
		// address.
		muiservice.getUserInfo(getActivity());
	}
	
	/**
	 * Writes the listed fields into the shared UserInfo; fields not listed here, such as login
	 * name, password and phone, keep their values. A null argument or no stored info leaves
	 * everything unchanged.
	 */
	private void updateUserInfo(UserInfo userMineInfo){
		UserInfo currInfo = currapp.getUInfo();
		if(userMineInfo != null && currInfo != null){
			currInfo.setId(userMineInfo.getId());
			currInfo.setAvatar(userMineInfo.getAvatar());
			currInfo.setName(userMineInfo.getName());
			currInfo.setMessageCount(userMineInfo.getMessageCount());
			currInfo.setOrderCount(userMineInfo.getOrderCount());
			currInfo.setFavoriteCount(userMineInfo.getFavoriteCount());
			currInfo.setCouponCount(userMineInfo.getCouponCount());
			currInfo.setSalesOrderCount(userMineInfo.getSalesOrderCount());
			currInfo.setMyTotalFund(userMineInfo.getMyTotalFund());
			currInfo.setUserDesc(userMineInfo.getUserDesc());
			currInfo.setStoreAddress(userMineInfo.getStoreAddress());
			currInfo.setVendorPhone(userMineInfo.getVendorPhone());
			currapp.setUInfo(currInfo);
		}
	}
}
