package com.tz.decoration.common.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AsyncHttpClientOverride extends AsyncHttpClient {

	public AsyncHttpClientOverride(boolean fixNoHttpResponseException,
			int httpPort, int httpsPort) {
		super(fixNoHttpResponseException, httpPort, httpsPort);
	}

	/**
	 * Each request gets its own context over the shared one (cookies): in the shared one, requests
	 * running at once read each other's released connections and fail with "Connection has been shut down".
	 */
	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext shared,
			HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
		return super.newAsyncHttpRequest(client, new BasicHttpContext(shared), request, contentType, handler, context);
	}

	/**
	 * Swaps in a new handler, so the flag alone decides every redirect whatever the response. The
	 * cast requires a DefaultHttpClient.
	 */
	@Override
	public void setEnableRedirects(final boolean enableRedirects) {
		((DefaultHttpClient) getHttpClient())
				.setRedirectHandler(new DefaultRedirectHandler() {

					@Override
					public boolean isRedirectRequested(HttpResponse response,
							HttpContext context) {
						return enableRedirects;
					}
				});
	}

}
