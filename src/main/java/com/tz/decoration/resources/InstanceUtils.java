/*
 * Supplies shared resources: the loading mask and animation drawables, plus an AES helper and
 * cache key whose key material comes from the native hdecoration library. Both key methods load
 * the library first and return null or an empty string when it cannot be loaded.
 */
package com.tz.decoration.resources;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.beans.LoadingRes;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.encrypts.ReduceArithmetic;
import com.tz.hdso.DataKeys;

/**
 * <p>加载指定资源(loadingres:[maskbackground:透明度背景,animation:动画图片 ])</p>
 */
public class InstanceUtils {

    private static String DEF_SO_LIBRARY_NAME = "hdecoration";

    public static LoadingRes getLoadingRes(){
        LoadingRes loadingRes = new LoadingRes();
        loadingRes.maskbackground = R.drawable.loading_bg;
        loadingRes.animation = R.drawable.loading_animation;
        return loadingRes;
    }

    public static EncrypAES getEncrypAES(){
        EncrypAES aes = null;
        if(ObjectJudge.checkOrLoadLibrary(DEF_SO_LIBRARY_NAME)){
            DataKeys keys = new DataKeys();
            aes = new EncrypAES(keys.getAESKey());
        }
        return aes;
    }


    public static String getCacheKey(){
        String _cachekey = "";
        if(ObjectJudge.checkOrLoadLibrary(DEF_SO_LIBRARY_NAME)){
            DataKeys keys = new DataKeys();
            // The raw cache key from the native class is passed through ReduceArithmetic before it
            // is returned.
            _cachekey = ReduceArithmetic.getReduceString(keys.getCacheKey());
        }
        return _cachekey;
    }

}
