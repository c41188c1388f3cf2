/*
 * Helpers for the activity content root, the network-status banner, the empty-data message and
 * Sina Weibo share and token handling. showNetworkStateView inflates the nonetwork layout into the
 * content root on first use and later only toggles the view with id storbnet; hideNetworkStateView
 * just sets it GONE. BaseFragmentActivity calls both from its broadcast receiver after
 * sendNetworkStateBroadcast fires. For a user whose login name has the WB prefix, the Weibo token
 * lives on UserInfo and the shared-preference copy is blanked; for other users it is kept in
 * shared preferences. getSinaWeiboShareInitParames reads the token from whichever of these two
 * places applies.
 */
package com.tz.decoration.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.a.b_2;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.R;
import com.tz.decoration.WirelessPromptActivity;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.sdkplatform.c.e;

/**
 * 
 * 
 * Common Utils
 *
 */
public class CommonUtils {

	/**
	 * Preference key under which the Weibo token is stored for users who did not log in through
	 * Weibo.
	 */
	private static String SINA_WEIBO_ACCESS_TOKEN_KEY = "23f208a6b4ba3d140a6534a1e7fd4113";
	
	/**
	 * get RelativeLayout root VIEW
	 * @param window
	 */
	public static RelativeLayout getCurrRootView(Window window) {
		ViewGroup contentView = getRootView(window);
		// The layout's first child is cast to RelativeLayout, so any other root type throws
		// ClassCastException; an empty content frame yields null.
		return (RelativeLayout)contentView.getChildAt(0);
	}
	
	/**
	 * get VIEW root
	 * @param window
	 * @return
	 */
	public static ViewGroup getRootView(Window window) {
        // android.R.id.content is the frame that holds the layout passed to setContentView.
        return (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
	}
	
	/**
	 * get sina weibo share parames
	 * @param activity
	 * @param shparams
	 * @return
	 */
	public static e getSinaWeiboShareInitParames(Activity activity, e shparams) {
		try {
			HDecorationApplication currapp = HDecorationApplication.getInstance();
			// Any exception is logged, and shparams is still returned with whatever values were
			// set before the failure.
			shparams.a(activity);
			// The token source depends on login type: UserInfo for Weibo logins, shared
			// preferences otherwise.
			if(isSinaWeiboLogin(currapp.getUInfo().getLoginName())) {
				shparams.a(true);
				shparams.c(currapp.getUInfo().getAccess_token());
				//delete from sharepref
				SharedPrefUtils.setPrefString(currapp, SINA_WEIBO_ACCESS_TOKEN_KEY, "");
			} else {
				//instance of sharepref
				shparams.c(SharedPrefUtils.getPrefString(currapp, SINA_WEIBO_ACCESS_TOKEN_KEY));
			}
			shparams.a(currapp.getHDParams().getSinaWBAK());
			shparams.b(currapp.getHDParams().getSinaWBRUrl());
		} catch (Exception e) {
			Logger.L.error("init sina weibo share parames error:", e);
		}
		return shparams;
	}
	
	/**
	 * hide network state view
	 * @param window
	 */
	public static void hideNetworkStateView(Window window) {
		ViewGroup rootView = getRootView(window);
		if(rootView != null) {
			View storbnet = rootView.findViewById(R.id.storbnet);
			if(storbnet != null)
				storbnet.setVisibility(View.GONE);
		}//end if
	}
	
	/**
	 * is sina weibo login
	 * @param login_name
	 * @return
	 */
	public static boolean isSinaWeiboLogin(String login_name) {
		// Example: "WB:123" gives "wb" and returns true, and "wb :x" trims to "wb" and also
		// returns true. "QQ:1", a name without a colon, null and empty all return false.
		if(!TextUtils.isEmpty(login_name) && login_name.contains(":")) {
			// Takes the text before the first colon only.
			String key = login_name.substring(0,login_name.indexOf(":")).trim().toLowerCase();
			if(TextUtils.equals(key, ConstantUtils.SinaWeiboPrefix.toLowerCase()))
				return true;
		}
		return false;
	}
	
	/**
	 * send network state broadcast
	 * @param context
	 */
	public static void sendNetworkStateBroadcast(Context context) {
		Bundle data = new Bundle();
		// Carries only a flag; receivers read the actual connection state themselves.
		data.putBoolean(ReceiverActions.NETWORK_CHANGE.getValue(), true);
		RedirectUtils.sendBroadcast(context, ReceiverActions.TNT_RECEIVE_ACTION.getValue(), data);
	}
	
	/**
	 * show network state View
	 * @param window
	 */
	public static void showNetworkStateView(Window window) {
		ViewGroup rootView = getRootView(window);
		if(rootView != null) {
			View storbnet = rootView.findViewById(R.id.storbnet);
			// The first call inflates and attaches the banner. Later calls find it by id and only
			// make it visible.
			if(storbnet == null) {
				// Full width and content height, pinned to the top of the parent.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// Inflated without a parent, so the layout params are supplied at addView.
				View noNetWorkView = View.inflate(window.getContext(), R.layout.nonetwork, null);
				storbnet = noNetWorkView.findViewById(R.id.storbnet);
				storbnet.setVisibility(View.VISIBLE);
				//jump to wireless network setting
				storbnet.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the banner opens the wireless prompt screen.
						RedirectUtils.startActivity(v.getContext(), WirelessPromptActivity.class);
					}
				});
				//add no network view
				rootView.addView(noNetWorkView, lp);
			} else {
				storbnet.setVisibility(View.VISIBLE);
			}//end if
		}//end if
	}
	
	/**
	 * show NodataView
	 * @param container
	 * @param iconResId
	 * @param msgResId
	 */
	public static void showNodataView(View container, int iconResId, int msgResId) {
		if(container != null) {
			// The container must hold a TextView with id tvmsg. The icon is drawn above the text.
			TextView tvMsg = (TextView) container.findViewById(R.id.tvmsg);
			tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, container.getResources().getDrawable(iconResId), null, null);
			// 0 means no message. setText(0) would throw a resource-not-found error, so the text
			// is cleared instead.
			if(msgResId == 0)
				tvMsg.setText("");
			else
				tvMsg.setText(msgResId);
		}
	}
	
	/**
	 * update sina weibo token
	 * @param oauth2AccessTokenWB
	 */
	public static void updateSinaWeiboToken(b_2 oauth2AccessTokenWB) {
		try {

			HDecorationApplication currapp = HDecorationApplication.getInstance();
			// Same login-type test as the share parameters, so both methods agree on where the
			// token lives.
			if(isSinaWeiboLogin(currapp.getUInfo().getLoginName())) {
				UserInfo sinauser = currapp.getUInfo();
				// The four values from the token object are copied onto the current UserInfo,
				// which is then set back on the application.
				sinauser.setAccess_token(oauth2AccessTokenWB.c());
				sinauser.setRefresh_token(oauth2AccessTokenWB.d());
				sinauser.setExpires_in(String.valueOf(oauth2AccessTokenWB.e()));
				sinauser.setOpenid(oauth2AccessTokenWB.b());
				//reset current userinfo
				currapp.setUInfo(sinauser);
				//delete from sharepref
				SharedPrefUtils.setPrefString(currapp, SINA_WEIBO_ACCESS_TOKEN_KEY, "");
			} else {
				//instance of sharepref
				SharedPrefUtils.setPrefString(currapp, SINA_WEIBO_ACCESS_TOKEN_KEY, oauth2AccessTokenWB.c());
			}
		} catch (Exception e) {
			// Failures are logged and swallowed; the caller gets no signal.
			Logger.L.error("update sina weibo token error:", e);
		}
	}
}
