package com.tz.decoration.business;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.menus.HDKeys;

/**
 * @className: GestureBLL
 * @classDescription: 手势密码业务逻辑操作实体类
 * 
 */
public class GestureBLL {

	/**
	 * 从私有域空间中通过参数Key获取手势密码
	 * 
	 * @param con
	 *            上下文对象
	 * @param userId
	 *            查询的UserId
	 * 
	 * @return 返回手势密码字符
	 */
	public String getGesturePassword(final Context con, final String userId) {
		// The userId itself is the preference key, so each user keeps a separate entry.
		return SharedPrefUtils.getPrefString(con, userId);
	}

	/**
	 * 判断是否含有手势密码
	 * 
	 * @param con
	 * @param userId
	 */
	public boolean hasGesture(final Context con, final String userId) {
		// Null and empty both count as no gesture.
		final String pass = getGesturePassword(con, userId);
		return !TextUtils.isEmpty(pass);
	}

	/**
	 * 登录成功后设置的跳转操作
	 * 
	 * @param con
	 * @param userId
	 */
	public void login(final Context con, final String userId) {
		// The gesture screen is the default: login goes to toGestureView unless EnableGestureKey
		// is stored as false. Both targets are empty hooks meant for subclasses.
		final boolean isEnable = SharedPrefUtils.getPrefBoolean(con, HDKeys.EnableGestureKey.getStringValue(), true);
		if (isEnable) {
			toGestureView(userId);
		} else {
			toMainView();
		}
	}

	/**
	 * 跳转到手势设置页面
	 * 
	 * @param userId
	 */
	protected void toGestureView(final String userId) {

	}

	/**
	 * 跳到主页面
	 */
	protected void toMainView() {

	}
}
