/*
 * Keeps an encrypted cache file of the current user's info in step with who is logged in. Each run
 * cancels the previous TempInfoTask and starts a new one. The task takes the user from JSON set
 * through setCurruserinfo, or from the application when that string is empty. It deletes the file
 * when the user id is empty or "74", and rewrites it when the file is missing or empty, holds no
 * usable entry, or belongs to another id. saveTempInfo serializes a TempInfoEntity to JSON and
 * encrypts it with the application's cache AES instance, which is created on first use.
 */
package com.tz.decoration.runnables;

import android.text.TextUtils;

import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.internal.beans.TempInfoEntity;
import com.tz.decoration.menus.HDSOKeyType;
import com.tz.decoration.utils.InstanceUtils;

import java.io.File;

public class TempInfoRunnable implements Runnable {
	/**
	 * JSON of a UserInfo; when left empty, the application's current user is used instead.
	 */
	String curruserinfo = ""; 
	HDecorationApplication currapp = null; 
	private TempInfoTask mtitask = null;
	
	public TempInfoRunnable(){
		currapp = HDecorationApplication.getInstance();
	}
	
	class TempInfoTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			try{
				String tempfilename = InstanceUtils.getTempFileName();
				// Without a temp file name the task does nothing.
				if(!TextUtils.isEmpty(tempfilename)){
					UserInfo uInfo = null; 
					if(TextUtils.isEmpty(curruserinfo)){
						uInfo = currapp.getUInfo();
					} else {
						uInfo = JsonUtils.parseT(curruserinfo, UserInfo.class);
					}
					File rootpath = StorageUtils.getCachesDir();
					File cachefile = new File(rootpath,tempfilename);
					if(cachefile.exists()){
						// For these ids the file is only deleted, never rewritten.
						if(TextUtils.isEmpty(uInfo.getId()) || TextUtils.equals(uInfo.getId(), "74")){
							cachefile.delete();
						} else {
							String cachestr = StorageUtils.readContent(cachefile);
							if(TextUtils.isEmpty(cachestr)){
								saveTempInfo(cachefile,uInfo);
							} else {
								// The cipher is kept on the application, so later tasks reuse the
								// one created here.
								if(currapp.getCacheeaes() == null){
									currapp.setCacheeaes(InstanceUtils.getEncrypAES(HDSOKeyType.CacheAESKey));
								}
								cachestr = currapp.getCacheeaes().decrypt(cachestr);
								TempInfoEntity te = JsonUtils.parseT(cachestr, TempInfoEntity.class);
								// A stored entry that failed to parse, has no user, or has an
								// empty or "74" id is replaced with the current user.
								if(te==null || te.getUserInfo() == null 
										|| TextUtils.isEmpty(te.getUserInfo().getId())
										|| TextUtils.equals(te.getUserInfo().getId(), "74")){
									saveTempInfo(cachefile,uInfo);
								} else {
								// The file is left untouched when it already holds the same id.
								if(!TextUtils.equals(te.getUserInfo().getId(),uInfo.getId())){
									saveTempInfo(cachefile,uInfo);
								}
								}
							}
						}
					} else {
						saveTempInfo(cachefile,uInfo);
					}
				}
			}catch(Exception ex){
				Logger.L.error("temp data deal with error:", ex);
			}
			return null;
		}
	}

	/**
	 * Deletes the file when the login name or password is empty; otherwise writes the encrypted
	 * entity, but only for non-guest sessions.
	 */
	final void saveTempInfo(File rootfile,UserInfo uInfo){
		try{
			if(TextUtils.isEmpty(uInfo.getLoginName()) || TextUtils.isEmpty(uInfo.getPassword())){
				if(rootfile.exists()){
					rootfile.delete();
				}
			} else {
				if(uInfo != null && !currapp.isGuest()){
					if(currapp.getCacheeaes() == null){
						currapp.setCacheeaes(InstanceUtils.getEncrypAES(HDSOKeyType.CacheAESKey));
					}
					TempInfoEntity te = new TempInfoEntity();
					te.setUserInfo(uInfo);
					String tempinfo = JsonUtils.toStr(te);
					StorageUtils.save(currapp.getCacheeaes().encrypt(tempinfo.getBytes()), rootfile);
				}
			}
		}catch(Exception ex){
			Logger.L.error("save temp info error:", ex);
		}
	}
	
	@Override
	public void run() {
		// The previous task is cancelled before a new one starts, so an older pass does not keep
		// running alongside it.
		GlobalUtils.cancelTask(mtitask);
		mtitask = new TempInfoTask();
		mtitask.execute();
	}
	
	public void setCurruserinfo(String currstr){
		this.curruserinfo = currstr;
	} 
}
