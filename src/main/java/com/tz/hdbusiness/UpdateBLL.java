/*
 * Checks for a newer app version and hands the result to AppUpdate. RequestUpdateInfoTask builds
 * the version code and device IMEI in the background, then posts them to the check-update URL
 * through HttpUtils; a non-empty reply is parsed by UpdateInfoDealwithAndStartTask, which fills an
 * ApkInfo and starts AppUpdate in window or notification mode. AppUpdate outcomes and the error
 * paths set CheckCompleteFlag and call onCheckCompleted, an empty hook for subclasses.
 * isCheckUpdate separately holds off reminders for five hours after the user picks "later".
 */
package com.tz.hdbusiness;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.beans.ApkInfo;
import com.tz.decoration.common.beans.DeviceInfo;
import com.tz.decoration.common.enums.ApkDownloadType;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.internal.beans.UpdateInfoEntity;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.widget.AppUpdate;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.hdbusiness.utils.ConstantUtils;
import com.tz.hdbusiness.utils.HDecorationApplication;

import org.apache.http.Header;

public class UpdateBLL {
	BaseApplication currapp = null;
	boolean CompulsoryUpdateFlag = false;/*是否强制升级*/
	boolean CheckCompleteFlag = false;/*检查更新是否完成*/
	/**
	 * Kept so that a new check cancels the previous task before starting another.
	 */
	private RequestUpdateInfoTask mruitask = null;
	UpdateInfoDealwithAndStartTask muidstask = null;
	Activity curractivity = null;
	/**
	 * Values set by the three-argument overload persist for later one-argument calls.
	 */
	boolean isAutoUpdate = true;
	boolean isShowLatest = false;
	
	AppUpdate au = new AppUpdate() {
		
		@Override
		protected void onLasterVersionListener() {
			if (isShowLatest)
				ToastUtils.showShort(curractivity, R.string.last_version_prompt_text);
			UpdateBLL.this.CheckCompleteFlag = true;
			UpdateBLL.this.onCheckCompleted() ;
		}
		
		@Override
		protected void onVersionUpdateListener(ApkInfo apkInfo, boolean isShow) {
			// Marks the app as having a new version and broadcasts VERSION_UPDATE_REMIND as true;
			// isShow becomes the compulsory flag.
			UpdateBLL.this.currapp.setHasNewVersion(true);
			Bundle bundle = new Bundle();
			bundle.putBoolean(ReceiverActions.VERSION_UPDATE_REMIND.getValue(), true);
			RedirectUtils.sendBroadcast(currapp, bundle);
			UpdateBLL.this.CompulsoryUpdateFlag = isShow;
			UpdateBLL.this.CheckCompleteFlag = true;
			UpdateBLL.this.onCheckCompleted() ;
		}
		
		@Override
		protected void onNowUpdate(ApkInfo apkInfo, boolean isCompulsoryupdate) {
			UpdateBLL.this.CheckCompleteFlag = true;
			UpdateBLL.this.onCheckCompleted() ;
		}

		@Override
		protected void onLaterUpdate() {
			UpdateBLL.this.CheckCompleteFlag = true;
			UpdateBLL.this.onCheckCompleted() ;
			// The stored time drives isCheckUpdate's five-hour hold-off.
			UpdateBLL.this.currapp.setLaterUpdateRemindTime(System
					.currentTimeMillis());
		}
		
		@Override
		protected void onCheckedChange(boolean checked) {
			// Persists the "do not remind again" box, which the parse task reads back before
			// starting AppUpdate.
			SharedPrefUtils.setPrefBoolean(currapp,
					HDKeys.NotAgainDisplayUpdateKey.getStringValue(), checked);
		}

		@Override
		protected void onComplated() {
			UpdateBLL.this.CheckCompleteFlag = true;
			UpdateBLL.this.onCheckCompleted() ;
		}

	};
	
	HttpUtils mhu = new HttpUtils() {

		@Override
		protected void onError(int statusCode, Header[] headers,
				String responseBody, Throwable error) {
			UpdateBLL.this.onCheckCompleted() ;
			UpdateBLL.this.CheckCompleteFlag = true;
		}

		@Override
		protected void onCompleted(String url, String responseBody) {
			// For an empty body no parse task starts and the complete flag is left as it was.
			if (!TextUtils.isEmpty(responseBody)) {
				GlobalUtils.cancelTask(muidstask);
				muidstask = new UpdateInfoDealwithAndStartTask();
				muidstask.execute(responseBody);
			}
		}
	};
	
	public void checkVersionUpdate(Activity curractivity) {
		this.curractivity = curractivity;
		// currapp is set here and read by both tasks and all callbacks, so this must run before
		// them.
		currapp = BaseApplication.getInstance();
		GlobalUtils.cancelTask(mruitask);
		mruitask = new RequestUpdateInfoTask();
		mruitask.execute();
	}

	/**
	 * isAutoUpdate: a check of its own, which keeps to the "do not remind again" choice; isShowLatest:
	 * tell the user when the installed version is already the newest.
	 */
	public void checkVersionUpdate(Activity curractivity, boolean isAutoUpdate, boolean isShowLatest) {
		this.isAutoUpdate = isAutoUpdate;
		this.isShowLatest = isShowLatest;
		checkVersionUpdate(curractivity);
	}

	protected void onCheckCompleted() {
		
	}
	
	public boolean isCheckComplete() {
		return CheckCompleteFlag;
	}
	
	/**
	 * Returns false only while a "later" time is stored and under 5 hours old: chosen 3 hours ago
	 * gives 3 < 5 and false; 6 hours ago clears the time to 0 and returns true. Exceptions are
	 * logged and also yield true.
	 */
	public boolean isCheckUpdate() {
		try {
			currapp = BaseApplication.getInstance();
			long lastuptime = currapp.getLaterUpdateRemindTime();
			if (lastuptime > 0) {
				/*
				 * 5小时进行一次更新提醒
				 */
				long timediff = DateUtils.getHourTimeDiff(lastuptime,
						System.currentTimeMillis());
				if (timediff < 5) {
					return false;
				} else {
					currapp.setLaterUpdateRemindTime(0);
				}
			}
		} catch (Exception e) {
			Logger.L.error("check update deal with error:", e);
		}
		
		return true;
	}
	
	public boolean isCompulsoryUpdate() {
		return this.CompulsoryUpdateFlag;
	}
	
	class RequestUpdateInfoTask extends AsyncTask<Void, Void, RequestParams> {

		@Override
		protected RequestParams doInBackground(Void... params) {
			RequestParams httpParams = new RequestParams();
			try {
				DeviceInfo deviceInfo = AppInfoUtils
						.getDeviceInfo(currapp);
				httpParams.put("versionCode", au.getVersionCode(currapp));
				httpParams.put("deviceNumber", deviceInfo.getImei());
			} catch (Exception e) {
				UpdateBLL.this.onCheckCompleted() ;
				UpdateBLL.this.CheckCompleteFlag = true;
				Logger.L.error("update version request error:", e);
			}
			
			// On failure the params are still returned, possibly partly filled, and onPostExecute
			// posts them anyway.
			return httpParams;
		}

		@Override
		protected void onPostExecute(RequestParams params) {

			String url = ApiURLs.CheckUpdateUrl.getValue();
			// The key and URL come from the same ApiURLs entry.
			String key = ApiURLs.CheckUpdateUrl.getKey();
			
			mhu.didPostRequestObject(currapp.getHttpClient(), currapp,
					key, url, params);

		}

	}

	class UpdateInfoDealwithAndStartTask extends
			AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				UpdateInfoEntity uie = JsonUtils.parseT(
						params[0], UpdateInfoEntity.class);
				if (uie.getCode() == 200) {
					
					// Missing data becomes an empty entity, whose download type then matches
					// neither 1 nor 2 unless its default does.
					UpdateInfoEntity newui = uie.getData() == null ? new UpdateInfoEntity(): uie.getData(); 
					
					ApkInfo apkinfo = new ApkInfo();
					apkinfo.setVersionCode(newui.getVersionCode());
					apkinfo.setVersionName(newui.getVersionName());
					apkinfo.setUpdateType(newui.getUpdateType());
					apkinfo.setApkName(newui.getApkName());
					apkinfo.setUpdateDescription(newui
							.getUpdateDescription());
					apkinfo.setDownloadType(newui.getDownloadType());
					apkinfo.setApkUrl(newui.getApkUrl());
					/*不再提醒开关，从本地取*/
					boolean isdispay = SharedPrefUtils.getPrefBoolean(
							currapp, HDKeys.NotAgainDisplayUpdateKey.getStringValue());
					
					au.setDisplayUpdateRemindForAutoUpdate(isdispay);
					au.setApkInfo(apkinfo);
					
					// Type 1 shows a window, type 2 a notification; any other value ends the check
					// without a prompt.
					if (apkinfo.getDownloadType() == 1) {
						au.start(curractivity,
								ApkDownloadType.WINDOW, isAutoUpdate);
					} else if (apkinfo.getDownloadType() == 2) {
						au.start(curractivity,
								ApkDownloadType.NOTIFICATION, isAutoUpdate);
					} else {
						UpdateBLL.this.onCheckCompleted() ;
						UpdateBLL.this.CheckCompleteFlag = true;
					}
				} else if (uie.getCode() == ConstantUtils.GeneralErrorCode) {
					UpdateBLL.this.onCheckCompleted() ;
					UpdateBLL.this.CheckCompleteFlag = true;
					Logger.L.error("UpdateBLL",uie.getMoreInfo());
				} else {
					UpdateBLL.this.onCheckCompleted() ;
					UpdateBLL.this.CheckCompleteFlag = true;
					Logger.L.error("UpdateBLL",uie.getMessage());
				}
			} catch (Exception e) {
				UpdateBLL.this.onCheckCompleted() ;
				UpdateBLL.this.CheckCompleteFlag = true;
				Logger.L.error("parse http data error:",e);
			}
			return null;
		}

	}

}
