/*
 * Shows the signed-in user's profile page (avatar, nickname and phone) above a column of rows that
 * each open another screen. onCreateView inflates the layout. onActivityCreated then wires the
 * views in initView and fills them from the application's UserInfo in initData, after which
 * isLoaded lets onTabSwitch refresh the data again. A broadcast handled in receiveRSCResult can
 * replace the shown nickname without a reload. Role-dependent rows appear only when the user's
 * role value equals RolesType.ShoppingGuide.
 */
package com.tz.decoration.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.FeedbackActivity;
import com.tz.decoration.MyCommissionActivity;
import com.tz.decoration.MyCouponsListActivity;
import com.tz.decoration.MyInviteCodeActivity;
import com.tz.decoration.MyLuckyActivity;
import com.tz.decoration.OrderList;
import com.tz.decoration.PersonalInfoActivity;
import com.tz.decoration.QRCodeScan;
import com.tz.decoration.R;
import com.tz.decoration.SettingActivity;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.menus.RolesType;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.utils.ImageUtils;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.resources.widget.CircleImageView;

public class MineFragment extends BaseFragment {

	private TextView mNicktv = null;
	private TextView mAccounttv = null;
	
	private CircleImageView mciv = null;
	
	private LinearLayout mmineorderll = null;
	
	private LinearLayout msettingll = null;
	
	private ImageUtils imgutils = new ImageUtils();
	
	/**
	 * Set only after the first initView and initData pass, so onTabSwitch cannot reach views
	 * before they have been looked up.
	 */
	private boolean isLoaded = false;
	
	/**
	 * One listener shared by every menu row picks the target activity from the clicked view's id;
	 * ids not listed fall to default and do nothing.
	 */
	private View.OnClickListener clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mcoupons_ll:
				RedirectUtils.startActivity(getActivity(), MyCouponsListActivity.class);
				break;
			case R.id.mcollection_ll:
				RedirectUtils.startActivity(getActivity(), MyLuckyActivity.class);
				break;
			case R.id.mineorder_ll:
				RedirectUtils.startActivity(getActivity(), OrderList.class);
				break;
			case R.id.mevaluations_ll:
				RedirectUtils.startActivity(getActivity(), MyCommissionActivity.class);
				break;
			case R.id.minviteecode_ll:
				RedirectUtils.startActivity(getActivity(), MyInviteCodeActivity.class);
				break;
			case R.id.minviteecodetx_ll:
				RedirectUtils.startActivity(getActivity(), QRCodeScan.class);
				break;
			case R.id.msetting_ll:
				RedirectUtils.startActivity(getActivity(), SettingActivity.class);
				break;
			case R.id.mfeedback_ll:
				RedirectUtils.startActivity(getActivity(), FeedbackActivity.class);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because bindUserBaseInfo writes into mNicktv, mAccounttv and
		// mciv, which stay null until initView looks them up; in the other order the failure is
		// caught and logged in initData and no profile is shown.
		initView();
		initData();
		isLoaded = true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		return view;
	}
	
	/**
	 * Re-reads the user info whenever this tab is selected again, so edits made on other screens
	 * show up; before the first load it does nothing.
	 */
	public void onTabSwitch() {
		if(isLoaded) {
			initData();
		}
	}
	
	@Override
	protected void receiveRSCResult(Intent intent) {
		// Acts only when the action matches and the UPDATE_USER_NICK flag is true; a missing
		// bundle or NICK_KEY extra leaves the shown nickname as it is.
		if(TextUtils.equals(intent.getAction(), ReceiverActions.TNT_RECEIVE_ACTION.getValue())) {
			if(intent.getBooleanExtra(ReceiverActions.UPDATE_USER_NICK.getValue(), false)) {
				Bundle b = intent.getExtras();
				if(b!=null){
					if(b.containsKey("NICK_KEY")) {
						String nick = b.getString("NICK_KEY");
						mNicktv.setText(nick);
					}
				}
			}
		}
	}	

	private Handler mMineHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
		}
	};

	private void initView() {
		// Every lookup and listener sits in one try block, so an exception at any step skips all
		// the remaining wiring and is only logged.
		try {
			findViewById(R.id.right_action_iv).setVisibility(View.GONE);
			((TextView)findViewById(R.id.mine_top_tips_tv)).setText(R.string.mine_title_txt);
			
			View headview = findViewById(R.id.head_lay);
			headview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RedirectUtils.startActivity(getActivity(), PersonalInfoActivity.class);
				}
			});
			
			mNicktv = (TextView)findViewById(R.id.mmnick_tv);
			mAccounttv = (TextView)findViewById(R.id.mmaccount_tv);
			mciv = (CircleImageView)findViewById(R.id.mmhead_civ);
			
			findViewById(R.id.mcoupons_ll).setOnClickListener(clicklistener);
			
			mmineorderll = (LinearLayout)findViewById(R.id.mineorder_ll);
			mmineorderll.setOnClickListener(clicklistener);
			
			View qrcode_ll = findViewById(R.id.minviteecodetx_ll);
			qrcode_ll.setOnClickListener(clicklistener);
			
			View qrcode_dis = findViewById(R.id.mqrcode_dc);
			
			// For a shopping guide, both the scan row and its divider become visible; for any
			// other role, both are removed from the layout.
			if(currapp.getUInfo().getRoles() == RolesType.ShoppingGuide.getValue()) {
				qrcode_ll.setVisibility(View.VISIBLE);
				qrcode_dis.setVisibility(View.VISIBLE);
			} else {
				qrcode_ll.setVisibility(View.GONE);
				qrcode_dis.setVisibility(View.GONE);
			}	

			findViewById(R.id.mcollection_ll).setOnClickListener(clicklistener);
			
			findViewById(R.id.mevaluations_ll).setOnClickListener(clicklistener);
			
			msettingll = (LinearLayout)findViewById(R.id.msetting_ll);
			msettingll.setOnClickListener(clicklistener);
			findViewById(R.id.minviteecode_ll).setOnClickListener(clicklistener);
			findViewById(R.id.mfeedback_ll).setOnClickListener(clicklistener);
		} catch (Exception e) {
			Logger.L.error("mine init view error:", e);
		}
	}

	private void initData() {
		try {
			// Hands mMineHandler to currapp's handler utilities under MineHandlerKey on every
			// load, including each tab switch.
			currapp.getHandlerUtils().addHandler(HDKeys.MineHandlerKey.getStringValue(), mMineHandler);
			UserInfo uInfo =  currapp.getUInfo();
			bindUserBaseInfo(uInfo);			
		} catch (Exception e) {
			Logger.L.error("mine init data error:", e);
		}
	}
	
	private void bindUserBaseInfo(UserInfo uInfo) {
		// The avatar loads into the circular view, with friend_member_icon as the fallback
		// drawable.
		imgutils.displayImage(this.getActivity(), uInfo.getAvatar(), mciv, R.drawable.friend_member_icon, 0);
		mNicktv.setText(uInfo.getName());
		mAccounttv.setText(uInfo.getPhone());
		// This branch only ever makes the seller entrance visible; for other roles it keeps
		// whatever visibility the layout gave it.
		if(uInfo.getRoles() == RolesType.ShoppingGuide.getValue()) {
			findViewById(R.id.sellerentrance_ll).setVisibility(View.VISIBLE);
		}
	}
	
}
