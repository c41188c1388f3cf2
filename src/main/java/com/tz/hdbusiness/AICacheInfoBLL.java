/*
 * Stores and reads the signed-in user's cache and the HD live-room opening parameters. User info
 * and cookies go through CacheInfoUtils under InstanceUtils.getCacheKey(), encrypted with the
 * application's shared EncrypAES. After a successful save, the caller's callback runs and the HD
 * service is bound to sync the cache. HD params are turned into JSON and handed to BaseBLL.execute
 * with flag 3. onTasking then encrypts the JSON and upserts it as a key/value row, which
 * getHDOpenParams finds, decrypts and parses. instance() must run before db or the cipher is
 * touched.
 */
package com.tz.hdbusiness;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.Action;
import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.CookiesUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.CacheInfoUtils;
import com.tz.decoration.commondata.beans.CacheInfoProperties;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.internal.beans.HDParamsEntity;
import com.tz.decoration.commondata.internal.beans.KeyValueCusPari;
import com.tz.decoration.commondata.listeners.OnCacheInfoListener;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.listeners.HDServiceConnection;
import com.tz.hdbusiness.menus.HDServiceConnectionType;

public class AICacheInfoBLL extends BaseBLL {


	public String HDPARAMS_DATA_KEY="0d4b2ca51c534d2e9c193208cec215cf";
	Action<Object> msavecallback=null;
	private BasicApplication currapp=null;
	private CacheInfoUtils<Object> mcinfoutils=new CacheInfoUtils<Object>();
	Context currcontext=null;
	
	@Override
	protected void instance(Context context) {
		// Sets up the cipher on the application object the first time it is missing, so later
		// encrypt and decrypt calls share one instance. super.instance then opens the database.
		if(currapp==null){
			currapp=BasicApplication.getInstance();
		}
		
		if(currapp.getBasiceaes()==null){
			currapp.setBasiceaes(InstanceUtils.getEncrypAES());
		}
		
		super.instance(context);
	}
	
	@Override
	protected <T> void onTasking(T... params) {
		try {
			Context context=(Context) params[0];
			int flag=ConvertUtils.toInt(params[1]);
			
			// params are expected in the order context, flag, key, data. Only flag 3, the HD
			// params save, does anything; other flags fall through silently.
			if(flag==3){
				String key=params[2].toString();
				String data=params[3].toString();
				// An empty key or empty data skips the write, leaving any earlier row unchanged.
				if(!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(data)){
					instance(context);
					KeyValueCusPari paris=new KeyValueCusPari();
					paris.setId(key);
					// The trimmed JSON bytes are encrypted before storage, and getHDOpenParams
					// reverses this with decrypt.
					paris.setValue(currapp.getBasiceaes().encrypt(data.trim().getBytes()));
					db.saveOrUpdate(paris);
				}
			}
		} catch (Exception e) {
			Logger.L.error("save auth cache info error:", e);
		}
	}
	
	private CacheInfoProperties getCacheInfo(Context context){
		instance(context);
		String authCacheKey=InstanceUtils.getCacheKey();
		return mcinfoutils.getCacheInfo(context, currapp.getBasiceaes(), authCacheKey);
	}

	/**
	 * 保存用户信息
	 * 
	 * @param context
	 * @param info
	 * @param callback
	 * void
	 */
	public void saveUserInfo(Context context,UserInfo info, Action<Object> callback){
		try {
			// The save listener runs later and reads these fields, so it sees the context and
			// callback of the latest call.
			currcontext=context;
			msavecallback=callback;
			instance(context);
			String key=InstanceUtils.getCacheKey();
			CacheInfoProperties cacheoinfoproperties = mcinfoutils.getCacheInfo(context, currapp.getBasiceaes(), key);
			// If no cache exists yet, a fresh object is started, so the first login still saves.
			if(cacheoinfoproperties==null){
				cacheoinfoproperties=new CacheInfoProperties();
			}
			
			cacheoinfoproperties.setUserInof(info);
			cacheoinfoproperties.setCookieInfo(new CookiesUtils().toList(context));
			
			// The listener is registered before saveCacheInfo so the success notice is not missed.
			mcinfoutils.setOnCacheInfoListener(new OnCacheInfoListener<Object>() {
				
				@Override
				public void onSaveSuccessful(Object cacheinfo) {
					if(msavecallback!=null){
						msavecallback.execute();
					}
					
					//异步通知HD服务缓存信息
					HDServiceConnection sc=new HDServiceConnection(currcontext);
					sc.setHDSCType(HDServiceConnectionType.SYNCHRONOUS_CACHE_INFO);
					RedirectUtils.bindService(currcontext, sc, ReceiverActions.HDSERVICE_ACTION.getValue());
				}
			});
			mcinfoutils.saveCacheInfo(context, currapp.getBasiceaes(), key, cacheoinfoproperties);
		} catch (Exception e) {
			Logger.L.error("save user info error:", e);
		}
	}
	
	/**
	 * 获取缓存的用户信息
	 * 
	 * @param context
	 * @return
	 * UserInfo
	 */
	public UserInfo getUserInfo(Context context){
		CacheInfoProperties cacheinfo = getCacheInfo(context);
		// If nothing is cached, an empty UserInfo is returned instead of null.
		return cacheinfo == null ? new UserInfo() : cacheinfo.getUserInof();
	}
	
	/**
	 * 获取HD直播间打开参数信息
	 * 
	 * @param context
	 * @return
	 * HDParamsEntity
	 */
	public HDParamsEntity getHDOpenParams(Context context){
		// This default empty entity is returned when the row is absent, empty, or any read,
		// decrypt or parse step throws.
		HDParamsEntity hdParams=new HDParamsEntity();
		try {
			instance(context);
			KeyValueCusPari kvcp=(KeyValueCusPari) db.findFirst(Selector.from(KeyValueCusPari.class)
					.where("id", "=",HDPARAMS_DATA_KEY));
			
			if(kvcp!=null && !TextUtils.isEmpty(kvcp.getValue())){
				hdParams=JsonUtils.parseT(currapp.getBasiceaes().decrypt(kvcp.getValue()), HDParamsEntity.class);
			}
		} catch (Exception e) {
			Logger.L.error("get HD open params error:", e);
		}
		
		return hdParams;
	}
	
	/**
	 * 保存HD的缓存信息
	 * 
	 * @param context
	 * @param hdparams
	 * void
	 */
	public void saveHDParamsData(Context context,HDParamsEntity hdparams){
		String hdjson=JsonUtils.toStr(hdparams);
		// Flag 3 selects the save branch in onTasking. The write happens in the background task,
		// so a getHDOpenParams call made at once may still read the old row.
		execute(new Object[]{context,3,HDPARAMS_DATA_KEY,hdjson});
	}
	
	/**
	 * 清除缓存的信息
	 * 
	 * @param context
	 * void
	 */
	public void clearCacheInfo(Context context){
		// Uses the same key that saveUserInfo writes. No callback runs here.
		String key=InstanceUtils.getCacheKey();
		mcinfoutils.clearCacheInfo(context, key);
		// the HD service's cache task is replaced too, so it saves no signed-out user back
		HDServiceConnection sc=new HDServiceConnection(context);
		sc.setHDSCType(HDServiceConnectionType.SYNCHRONOUS_CACHE_INFO);
		RedirectUtils.bindService(context, sc, ReceiverActions.HDSERVICE_ACTION.getValue());
	}
}
