/*
 * Keeps one encrypted JSON record for each key in three places: shared preferences, a key-value
 * database table and a file in the caches directory. saveCacheInfo stamps the record with the
 * current time and writes all three copies on a background task, then notifies the listener.
 * getCacheInfo reads and decrypts the three copies synchronously and picks one by save time stamp.
 * When the copies disagree or one is missing, it saves a copy again. clearCacheInfo empties all
 * three, and getCacheCookies turns a stored record into cookie objects.
 */
package com.tz.decoration.commondata;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.beans.CookieProperties;
import com.tz.decoration.common.beans.CusCookie;
import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.db.sqlite.WhereBuilder;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.CookiesUtils;
import com.tz.decoration.common.utils.DbUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.beans.CacheInfoProperties;
import com.tz.decoration.commondata.internal.beans.KeyValueCusPari;
import com.tz.decoration.commondata.listeners.OnCacheInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * 缓存写入
 * @param <T>
 * */
public class CacheInfoUtils<T> {

	/**
	 * A later call overwrites context, key and cipher; each background task keeps its own copies
	 * taken when it is created.
	 */
	private CacheInfoTask cacheInfoTask=null;
	private String cacheKey="";
	private Context context=null;
	private EncrypAES encrypaes=null;
	private DbUtils db=null;
	/**
	 * Passed to the listener when a save finishes, and read at that moment rather than when the
	 * save starts.
	 */
	private T extraData=null;
	private OnCacheInfoListener<T> mOnCacheInfoListener=null;

	public void setExtraData(T extraData){
		this.extraData=extraData;
	}
	public void setOnCacheInfoListener(OnCacheInfoListener<T> mOnCacheInfoListener){
		this.mOnCacheInfoListener=mOnCacheInfoListener;
	}
	/**
	 * Needs the context field set first, which each public entry point does. The database is built
	 * only once, with transactions allowed, and then reused.
	 */
	private void instance(){
		if(db==null){
			db=DbUtils.create(context);
			db.configAllowTransaction(true);
		}
	}
	/**
	 * Does nothing when the cipher is null, the key is empty or the record is null. This also
	 * makes a re-save of a null record from getCacheInfo a no-op.
	 */
	public void saveCacheInfo(Context context,EncrypAES encrypaes,String cacheKey,CacheInfoProperties cip){
		if(encrypaes!=null && !TextUtils.isEmpty(cacheKey)&& cip!=null){
			this.context=context;
			this.encrypaes=encrypaes;
			this.cacheKey=cacheKey;
			// The previous task is handed to GlobalUtils.cancelTask before the new one replaces it
			// in the field.
			GlobalUtils.cancelTask(cacheInfoTask);
			cacheInfoTask=new CacheInfoTask();
			cacheInfoTask.execute(cip);
		}
	}
	private class CacheInfoTask extends AsyncTask<CacheInfoProperties,Void,Void>{
		private final Context context=CacheInfoUtils.this.context;
		private final EncrypAES encrypaes=CacheInfoUtils.this.encrypaes;
		private final String cacheKey=CacheInfoUtils.this.cacheKey;

		@Override
		protected Void doInBackground(CacheInfoProperties... params) {
			try
			{
				CacheInfoProperties cip=params[0];
				// The stamp is set on the caller's own object, so an object returned by
				// getCacheInfo also carries the new save time.
				cip.setSaveTimeStamp(System.currentTimeMillis());

				String infos=JsonUtils.toStr(cip).trim();
				String encode=encrypaes.encrypt(infos.getBytes());

				SharedPrefUtils.setPrefString(context, cacheKey, encode);

				// instance() reads the outer context field, which a later call may have replaced,
				// not this task's copy.
				instance();
				KeyValueCusPari cusPari=new KeyValueCusPari();
				cusPari.setId(cacheKey);
				cusPari.setValue(encode);
				db.saveOrUpdate(cusPari);

				File cachesDir = StorageUtils.getCachesDir();
				StorageUtils.save(encode, new File(cachesDir,cacheKey));
			}
			catch(Exception e){
				// A failure stops the writes at that store, so earlier stores keep the new text
				// and later ones the old. The exception is only logged, and the method still
				// returns normally.
				Logger.L.error("cache info error:",e);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			if(mOnCacheInfoListener!=null){
				mOnCacheInfoListener.onSaveSuccessful(extraData);
			}
		}
	}
	
	/**
	 * An empty preferences value or empty file counts as absent. Any exception while reading,
	 * decrypting or parsing is logged, and the method returns null.
	 */
	public CacheInfoProperties getCacheInfo(Context context,EncrypAES encrypaes,String cacheKey)
	{
		boolean isNeedReCache=false;
		CacheInfoProperties cip=null;
		try{
			this.context=context;

			//从sharepref里面读取
			String cacheInfo=SharedPrefUtils.getPrefString(context, cacheKey);
			CacheInfoProperties sprefs=null;
			if(!TextUtils.isEmpty(cacheInfo)){
				cacheInfo=encrypaes.decrypt(cacheInfo);
				sprefs=JsonUtils.parseT(cacheInfo, CacheInfoProperties.class);
			}
			//从数据库里面读取
			instance();
			KeyValueCusPari cusPari=db.findFirst(Selector.from(KeyValueCusPari.class).where("id","=",cacheKey));
			CacheInfoProperties dspprefs=null;
			if(cusPari!=null&&!TextUtils.isEmpty(cusPari.getValue())){
				cacheInfo=encrypaes.decrypt(cusPari.getValue());
				dspprefs=JsonUtils.parseT(cacheInfo, CacheInfoProperties.class);
			}
			//从文件夹里面读取
			File cachesDir = StorageUtils.getCachesDir();
			cacheInfo=StorageUtils.readContent(new File(cachesDir,cacheKey));
			CacheInfoProperties fsprefs=null;
			if(!TextUtils.isEmpty(cacheInfo)){
				cacheInfo=encrypaes.decrypt(cacheInfo);
				fsprefs=JsonUtils.parseT(cacheInfo, CacheInfoProperties.class);
			}
			// With all three present, the database copy is compared with preferences first, and
			// the file copy only when those two tie. For example, preferences 100, database 100
			// and file 200 picks the file and re-saves it. Preferences 200 and database 100 picks
			// preferences, whatever the file holds.
			if(sprefs!=null&&dspprefs!=null&&fsprefs!=null){
				if(dspprefs.getSaveTimeStamp()>sprefs.getSaveTimeStamp()){
					cip=dspprefs;
					isNeedReCache=true;
				}
				else if((dspprefs.getSaveTimeStamp()<sprefs.getSaveTimeStamp())){
					cip=sprefs;
					isNeedReCache=true;
				}
				else if(fsprefs.getSaveTimeStamp()>sprefs.getSaveTimeStamp()){
					cip=fsprefs;
					isNeedReCache=true;
				}
				else if(fsprefs.getSaveTimeStamp()<sprefs.getSaveTimeStamp()){
					cip=sprefs;
					isNeedReCache=true;
				}
				else{
					// When all three stamps are equal, a zero stamp means there is no record, and
					// nothing is re-saved.
					if(sprefs.getSaveTimeStamp()==0){
						cip=null;
					}else{
						cip=sprefs;
					}
				}
			}else{
				// When any copy is missing, the preferences copy wins even if it is the missing
				// one. In that case null is returned and saveCacheInfo skips the re-save.
				cip=sprefs;
				isNeedReCache=true;
			}
			if(isNeedReCache){
				saveCacheInfo(context, encrypaes, cacheKey, cip);
			}
		}catch(Exception e){
			Logger.L.error("get cache info error:",e);
			cip=null;
		}
		return cip;
	}
	
	public void clearCacheInfo(Context context,String cacheKey)
	{
		try
		{
			this.context=context;

			SharedPrefUtils.setPrefString(context, cacheKey, "");

			instance();
			db.delete(KeyValueCusPari.class,WhereBuilder.b("id", "=", cacheKey));

			File cachesDir = StorageUtils.getCachesDir();
			File cacheFile=new File(cachesDir,cacheKey);
			if(cacheFile.exists()){cacheFile.delete();}
		}
		catch(Exception e){
			Logger.L.error("clear cache info error:",e);
		}
	}
	
	/**
	 * Falls back to CookiesUtils.getCookies when there is no record, no cookie list, or an empty
	 * list. Otherwise each stored CookieProperties is wrapped in a CusCookie whose getters read
	 * straight from it.
	 */
	@Deprecated
	public List<Cookie> getCacheCookies(Context context,EncrypAES encrypaes,String cacheKey){
		List<Cookie> cookies=new ArrayList<Cookie>();
		CookiesUtils cookiesUtils=new CookiesUtils();
		CacheInfoProperties cacheInfo=getCacheInfo(context, encrypaes, cacheKey);
		if(cacheInfo==null){
			return cookiesUtils.getCookies(context);
		}
		List<CookieProperties> cookiesProperties=cacheInfo.getCookieInfo();
		if(cookiesProperties==null){
			return cookiesUtils.getCookies(context);
		}
		for(final CookieProperties cookieProp:cookiesProperties){
			cookies.add(new CusCookie(cookieProp){

				@Override
				public boolean isSecure() {
					return getProperties().isSecure();
				}

				@Override
				public boolean isPersistent() {
					return getProperties().isPersistent();
				}

				@Override
				public boolean isExpired(Date date) {
					// A missing date or expiry date means not expired. Otherwise the cookie is
					// expired from its expiry instant onward, so an expiry of 1000 ms checked at
					// 1000 ms is expired.
					if(date==null||getProperties().getExpiryDate()==null) return false;
					return getProperties().getExpiryDate().getTime()<=date.getTime()?true:false;
				}

				@Override
				public int getVersion() {
					return getProperties().getVersion();
				}

				@Override
				public String getValue() {
					return getProperties().getValue();
				}

				@Override
				public int[] getPorts() {
					return getProperties().getPorts();
				}

				@Override
				public String getPath() {
					return getProperties().getPath();
				}

				@Override
				public String getName() {
					return getProperties().getName();
				}

				@Override
				public Date getExpiryDate() {
					return getProperties().getExpiryDate();
				}

				@Override
				public String getDomain() {
					return getProperties().getDomain();
				}

				@Override
				public String getCommentURL() {
					return getProperties().getCommentURL();
				}

				@Override
				public String getComment() {
					return getProperties().getComment();
				}});
		}
		return ObjectJudge.isNullOrEmpty(cookies)?cookiesUtils.getCookies(context):cookies;
	}
}
