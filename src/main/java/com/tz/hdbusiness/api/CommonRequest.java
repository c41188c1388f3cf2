/*
 * Posts form parameters to an API path through the application's shared HTTP client, with the
 * request code sent as a string key. onSuccessful parses that key back into an int and the reply
 * text into a BaseEntity holding a JSONObject. onFailure reports the stored last request code with
 * a null result. The context and code are single fields, so with overlapping calls a failure is
 * reported against the latest call.
 */
package com.tz.hdbusiness.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;

/**
 * A call to the API server: its reply, the envelope with its data as a JSON object, goes to
 * onResponse with the call's request code; a call that fails hands on null.
 */
public abstract class CommonRequest extends BaseService {
    private Context context = null;
    /**
     * Kept because onFailure gets no key; it must report the code of the latest request.
     */
    private int lastRequestCode = 0;

    public void request(Context context, String path, RequestParams params, int requestCode) {
        this.context = context;
        this.lastRequestCode = requestCode;
        // Every call carries a "key" parameter, which overwrites any value the caller set for it.
        params.put("key", "");
        didPostRequestObject(BaseApplication.getInstance().getHttpClient(), context,
                String.valueOf(requestCode), ApiURLs.fromUrl(path), params);
    }

    @Override
    protected void onSuccessful(String key, String result) {
        // The key is the request code as a string, so Integer.parseInt recovers it; parsing errors
        // from fastjson are not caught here.
        onResponse(context, Integer.parseInt(key), parse(result));
    }

    protected BaseEntity<JSONObject> parse(String result) {
        return JSON.parseObject(result, new TypeReference<BaseEntity<JSONObject>>() {
        });
    }

    @Override
    protected void onFailure() {
        onResponse(context, lastRequestCode, null);
    }

    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
    }
}
