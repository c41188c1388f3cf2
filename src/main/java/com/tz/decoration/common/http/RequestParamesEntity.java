/*
 * Bean that bundles everything one queued request needs: the context, the client that sends it,
 * form params or a raw post body, the caller's target tag and the url.
 */
package com.tz.decoration.common.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * One queued request of HttpUtils: the client that sends it, where to, what and the caller's tag.
 */
public class RequestParamesEntity {

    private Context context = null;
    /**
     * The context, the client and the params start null, while the string fields start empty.
     */
    private AsyncHttpClientOverride httpClient = null;
    private RequestParams params = null;
    /**
     * postContent holds a raw body as text, kept apart from the form fields in RequestParams.
     */
    private String postContent = "";
    private String target = "";
    private String url = "";

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public AsyncHttpClientOverride getHttpClient() { return httpClient; }
    public void setHttpClient(AsyncHttpClientOverride httpClient) { this.httpClient = httpClient; }
    public RequestParams getParams() { return params; }
    public void setParams(RequestParams params) { this.params = params; }
    public String getPostContent() { return postContent; }
    public void setPostContent(String postContent) { this.postContent = postContent; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
