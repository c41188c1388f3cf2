/*
 * Logs in through a third-party platform. auth stores the context and request entity, then posts
 * the entity's token, uid and platform type. onSuccessful turns a code-200 reply into a new
 * UserInfo and passes it to onRequestComplated, along with the stored entity and a flag that is
 * true when the reply's isfirst value is 1. A non-200 code shows the server's message as a toast
 * with the stored context. If building or starting the request throws, onFinally is called and the
 * error is logged.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.beans.CallbackUserInfo;
import com.tz.decoration.beans.PlatformAuthRequestEntity;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;

/** 
 * 第三方平台登入认证通过
 */
public class PlatformAuthService extends BaseService {
	/**
	 * Both fields are set by auth and read later by onSuccessful; a second auth call before the
	 * first reply arrives overwrites them.
	 */
	private Context currcontext = null;
	private PlatformAuthRequestEntity mparent = null;

	/**
	 * 事件处理完成事件
	 * 
	 * @param user
	 * @param isbind
	 * @param mparent
	 */
	public void onRequestComplated(UserInfo user, boolean isbind, PlatformAuthRequestEntity mparent) {
	}
	
	/**
	 * 第三方平台登陆请求
	 * 
	 * @param currcontext
	 * @param mparent
	 */
	public void auth(Context currcontext, PlatformAuthRequestEntity mparent) {
		try {
			this.currcontext = currcontext;
			this.mparent = mparent;
			String requrl = ApiURLs.PlatformAuth.getValue();
			String reqkey = ApiURLs.PlatformAuth.getKey();
			
			RequestParams postparams = new RequestParams();
			// A null mparent throws here, after the fields above have been assigned, and ends in
			// the catch below.
			postparams.put("token", mparent.getToken());
			postparams.put("uid", mparent.getUid());
			// The platform type is sent as its enum value.
			postparams.put("type", mparent.getType().getValue());
			
			startRequest(currcontext, requrl, postparams, reqkey);
		} catch (Exception ex) {
			// Calls onFinally so the end-of-request step still runs when building or starting the
			// request fails.
			onFinally();
			Logger.L.error("platform auth request error:", ex);
		}
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		if (TextUtils.equals(key, ApiURLs.PlatformAuth.getKey()) == true) {
			CallbackUserInfo result = JsonUtils.parseT(data, CallbackUserInfo.class);
			if (result.getCode() == 200) {
				CallbackUserInfo mdata = result.getData();

				//直接转化为UserInfo数据
				boolean isfirst = mdata.getIsfirst() == 1;
				// Copies the reply into a new UserInfo field by field; a field added to the reply
				// must also get a setter call here to reach the hook.
				UserInfo muser = new UserInfo();
				muser.setId(mdata.getId());
				muser.setName(mdata.getName());
				muser.setLoginName(mdata.getLoginName());
				muser.setAvatar(mdata.getAvatar());
				muser.setImAccount(mdata.getImAccount());
				muser.setImPassword(mdata.getImPassword());
				muser.setPhone(mdata.getPhone());
				muser.setEmail(mdata.getEmail());
				muser.setLat(mdata.getLat());
				muser.setLon(mdata.getLon());
				muser.setRegionCode(mdata.getRegionCode());
				muser.setState(mdata.getState());
				muser.setIsfirst(mdata.getIsfirst());
				muser.setDeviceType(mdata.getDeviceType());
				muser.setGender(mdata.getGender());
				
				// mparent is the entity stored by the latest auth call, not something read from
				// the reply.
				onRequestComplated(muser, isfirst, mparent);
			}
			else
				ToastUtils.showLong(currcontext, result.getMoreInfo());
		}
	}
}
