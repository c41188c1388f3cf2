/*
 * Factory helpers for the app's AES helpers, loading-indicator resources and a temporary file
 * name. The AES helpers and the file name depend on the native library named in ConfigParams and
 * its DataKeys. When ObjectJudge.checkOrLoadLibrary reports that the library is unavailable,
 * getEncrypAES returns null and getTempFileName returns an empty string.
 */
package com.tz.decoration.utils;

import com.tz.decoration.R;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.beans.LoadingRes;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.encrypts.ReduceArithmetic;
import com.tz.decoration.menus.ConfigParams;
import com.tz.decoration.menus.HDSOKeyType;
import com.tz.hdso.DataKeys;

/**
 * 
 * 
 * instances Utils
 *
 */
public class InstanceUtils {
	
	/**
	 * get the EncrypAES instance
	 * @param keyType
	 * @return EncrypAES
	 */
	public static EncrypAES getEncrypAES(HDSOKeyType keyType) {
		EncrypAES ea = null;
		// Returns null if the library is unavailable or keyType is neither BasicAESKey nor
		// CacheAESKey.
		if(ObjectJudge.checkOrLoadLibrary(ConfigParams.HDSOLibraryName.getStringValue())) {
			DataKeys dks = new DataKeys();
			if(keyType == HDSOKeyType.BasicAESKey) {
				ea = new EncrypAES(dks.getAESKey());
			} else if(keyType == HDSOKeyType.CacheAESKey) {
				ea = new EncrypAES(dks.getCacheAESKey());
			}//end if
		}//end if
		return ea;
	}
	
	/**
	 * get the LoadingRes instance
	 * @return
	 */
	public static LoadingRes getLoadingRes() {
		LoadingRes loadingRes = new LoadingRes();
		loadingRes.maskbackground = R.drawable.load;
		loadingRes.animation = R.drawable.load2;
		return loadingRes;
	}
	
	/**
	 * get temp file name
	 * @return
	 */
	public static String getTempFileName() {
		if(ObjectJudge.checkOrLoadLibrary(ConfigParams.HDSOLibraryName.getStringValue())) {
			DataKeys dks = new DataKeys();
			// The key string from DataKeys is passed through ReduceArithmetic before it is
			// returned.
			return ReduceArithmetic.getReduceString(dks.getTempFileName());
		} else {
			return "";
		}//end if
	}
}
