/*
 * Sits between HttpUtils and the feature services: requests go out through the shared HTTP client
 * held by HDecorationApplication, and the completion, error and finish hooks of HttpUtils are
 * turned into overridable onSuccessful and onFinally callbacks. Subclasses start a request with an
 * ApiURLs key as iden, then in onSuccessful compare the first argument with that same key to
 * choose a parser. onFinally is called from all three hooks, so it is the place for clean-up that
 * must run however a request ends.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HttpUtils;

import org.apache.http.Header;
import org.apache.http.params.BasicHttpParams;

/**
 * 业务请求基类
 */
public abstract class BaseService extends HttpUtils {

    @Override
    protected void onReqFinish() {
        // Also reached when the request finishes without going through onCompleted or onError.
        onFinally();
    }

    @Override
    protected void onCompleted(String url, String result, String extras) {
        try {
            // An empty or null body calls neither onSuccessful overload, but the finally block
            // still runs onFinally.
            if (TextUtils.isEmpty(result)) return;

            onSuccessful(url, result);
            // Both overloads fire for each non-empty response, the two-argument one first; a
            // subclass overrides whichever it needs.
            onSuccessful(url, result, extras);
        } catch (Exception e) {
            // Any exception thrown while a subclass parses the body, such as a null data object
            // being dereferenced, ends here and is only logged, so no result hook is called.
            Logger.L.error("parsing http request error:", e);
        } finally {
            onFinally();
        }
    }

    @Override
    protected void onError(int statusCode, Header[] headers, String result, Throwable e, String extras) {
        onFinally();
        Logger.L.error(result, e);
    }

    /**
     * 重载反馈回调
     *
     * @param path
     * @param responseString
     */
    public void onSuccessful(String path, String responseString) {}

    /**
     * 重载反馈回调
     *
     * @param path
     * @param responseString
     * @param extra
     */
    public void onSuccessful(String path, String responseString, String extra) {}

    /**
     * 最后执行的固定方法
     */
    public void onFinally() {}

    public String startRequest(Context context, String path) {
        BasicHttpParams httpParams = new BasicHttpParams();
        // GET variant: sends an empty BasicHttpParams and returns whatever didGetRequestObject
        // returns.
        return startRequest(context, path, httpParams);
    }

    public String startRequest(Context context, String path, BasicHttpParams httpParams) {
        return didGetRequestObject(HDecorationApplication.getInstance().getHttpClient(), context, path, httpParams);
    }

    public void startRequest(Context context, String path, String iden) {
        RequestParams params = new RequestParams();
        // Overloads without extras pass an empty string as extras.
        startRequest(context, path, params, iden, "");
    }

    public void startRequest(Context context, String path, String iden, Object extras) {
        RequestParams params = new RequestParams();
        startRequest(context, path, params, iden, extras);
    }

    public void startRequest(Context context, String path, RequestParams params, String iden) {
        startRequest(context, path, params, iden, "");
    }

    public void startRequest(Context context, String path, RequestParams params, String iden, Object extras) {
        didPostRequestObject(HDecorationApplication.getInstance().getHttpClient(), context, iden, path, params, extras);
    }
}
