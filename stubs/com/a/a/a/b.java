// Stand-in for the obfuscated name of loopj android-async-http's AsyncHttpClient; its members are the library's own,
// but each request gets its own context over the shared one (cookies): in the shared one, requests running at once
// read each other's released connections and fail with "Connection has been shut down".
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class b extends AsyncHttpClient {
    public b(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext shared, HttpUriRequest request,
                                                   String contentType, ResponseHandlerInterface handler, Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(shared), request, contentType, handler, context);
    }
}
