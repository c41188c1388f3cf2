/*
 * Writes the current user's login info and cookies into an encrypted cache entry, or deletes the
 * cache file when the login name or password is missing. run replaces any earlier
 * SynchronousUserInfoTask with a new one. That task reads curruserinfo and currapp, which
 * setCurruserinfo sets together; without that call curruserinfo stays empty and the task does
 * nothing.
 */
package com.tz.hdbusiness.runnables;

import android.text.TextUtils;

import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.CookiesUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.CacheInfoUtils;
import com.tz.decoration.commondata.beans.CacheInfoProperties;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.BasicApplication;

import java.io.File;

public class TempInfoRunnable implements Runnable {

	// 当前的用户信息
	private String curruserinfo = "";
	
	private SynchronousUserInfoTask mtitask=null;
	
	private BasicApplication currapp=null;
	
	public void setCurruserinfo(String curruserinfo) {
		this.curruserinfo = curruserinfo;
		// Capturing the application here keeps currapp non-null whenever curruserinfo is
		// non-empty, which doInBackground relies on.
		currapp=BasicApplication.getInstance();
	}

	@Override
	public void run() {
		// The previous task (null on the first run) goes to GlobalUtils.cancelTask before mtitask
		// is replaced, because the reference to it is lost afterwards.
		GlobalUtils.cancelTask(mtitask);
		//同步用户信息数据
		mtitask = new SynchronousUserInfoTask();
		mtitask.execute();
	}

	/**
	 * @Description: 同步用户信息数据
	 */
	private class SynchronousUserInfoTask extends
			AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (!TextUtils.isEmpty(curruserinfo)) {
					UserInfo cuserinfo = JsonUtils.parseT(curruserinfo,
							UserInfo.class);
					String cachekey = InstanceUtils.getCacheKey();
					File cachedir = StorageUtils.getCachesDir();
					File cachefile = new File(cachedir, cachekey);
					// Both credentials present means merge into the existing entry. For example,
					// an empty password takes the else branch and removes the cached file instead.
					if (!TextUtils.isEmpty(cuserinfo.getLoginName())
							&& !TextUtils.isEmpty(cuserinfo.getPassword())) {
						// The AES instance is created once and kept on the application, so every
						// later read and write of the cache uses the same one.
						if(currapp.getBasiceaes()==null){
							currapp.setBasiceaes(InstanceUtils.getEncrypAES());
						}
						CacheInfoUtils<CacheInfoProperties> cacheutils = new CacheInfoUtils<CacheInfoProperties>();
						CacheInfoProperties cacheproperties = cacheutils
								.getCacheInfo(currapp, currapp.getBasiceaes(),
										cachekey);
						// When no entry exists under this key yet, a fresh object is used.
						// Otherwise fields already stored are kept, and only the user info and
						// cookies are overwritten.
						if (cacheproperties == null) {
							cacheproperties = new CacheInfoProperties();
						}
						cacheproperties.setUserInof(cuserinfo);
						cacheproperties.setCookieInfo(new CookiesUtils()
								.toList(currapp));
						cacheutils.saveCacheInfo(currapp,
								currapp.getBasiceaes(), cachekey,
								cacheproperties);
					} else {
						if (cachefile.exists()) {
							cachefile.delete();
						}
					}
				}
			} catch (Exception ex) {
				// Any failure, such as JSON that does not parse, is only logged; the next
				// scheduled run tries again.
				Logger.L.error("temp data deal with error:", ex);
			}
			return null;
		}
	}
	
}
