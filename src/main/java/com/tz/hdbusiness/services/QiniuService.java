/*
 * Asks the server for an upload token for a local file and hands the token back with that file.
 * requestToken stores the file on the service with setObj before starting the request, and
 * onSuccessful reads it back with getObj and casts it to File when a code 200 reply arrives. Other
 * codes show the server's message in a toast.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.QiniuTokenEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.io.File;

public class QiniuService extends BaseService
{
    /**
     * 请求的token成功的回调
     *
     * @param file 请求的Token对应的文件对象
     * @param token 有效的Token
     */
    public void requestTokenSuccessful(File file, String token)
    {

    }

    /**
     * 请求Token
     *
     * @param context 上下文
     * @param type 类型
     * @param file 请求Token对应的文件对象
     */
    public void requestToken(Context context, int type, File file)
    {
        String url = ApiURLs.QiniuToken.getValue();
        String key = ApiURLs.QiniuToken.getKey();
        RequestParams entity = new RequestParams();
        entity.put("type", type);
        // setObj has to run before startRequest, because onSuccessful finds the file to pair with
        // the token only through getObj.
        setObj(file);
        startRequest(context, url, entity, key);
    }

    @Override
    public void onSuccessful(String key, String text)
    {
        if(TextUtils.equals(key, ApiURLs.QiniuToken.getKey()))
        {
            QiniuTokenEntity entity = JsonUtils.parseT(text, QiniuTokenEntity.class);
            if(entity.getCode() == 200)
            {
                // The stored object is cast to File, so anything else stored with setObj would
                // throw a ClassCastException here.
                requestTokenSuccessful((File)getObj(), entity.getData().getResult());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
    }
}
