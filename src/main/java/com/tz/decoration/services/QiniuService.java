/*
 * Obtains an upload token of a given type for a file: requestToken posts the type, and when the
 * response succeeds requestTokenSuccessful receives the same file together with the token string.
 * The file itself is not sent; it is stored with setObj before the request and read back with
 * getObj in onSuccessful.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.QiniuTokenEntity;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.utils.ConstantUtils;

import java.io.File;

public class QiniuService extends BaseService {

    /**
     * 请求token成功
     *
     * @param file
     * @param token
     */
    public void requestTokenSuccessful(File file, String token) {

    }

    /**
     * 请求七牛token
     *
     * @param context
     * @param tokenType
     */
    public void requestToken(Context context, int tokenType, File file) {
        String path = ApiURLs.QiniuToken.getValue();
        String iden = ApiURLs.QiniuToken.getKey();
        RequestParams params = new RequestParams();
        params.put("type", tokenType);

        // Must be set before startRequest so the file is available when the response is handled.
        setObj(file);
        startRequest(context, path, params, iden);
    }

    @Override
    public void onSuccessful(String url, String responseString) {
        if (TextUtils.equals(url, ApiURLs.QiniuToken.getKey())) {
            QiniuTokenEntity result = JsonUtils.parseT(responseString, QiniuTokenEntity.class);
            if (result.getCode() == 200) {
                // getObj returns Object, hence the cast back to File; the token string is taken
                // from the data's result field.
                requestTokenSuccessful((File) getObj(), result.getData().getResult());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                // Other codes log only the message, and requestTokenSuccessful is not called.
                Logger.L.error(result.getMessage());
            }
        }
    }
}
