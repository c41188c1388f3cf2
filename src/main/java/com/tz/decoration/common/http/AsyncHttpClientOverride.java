package com.tz.decoration.common.http;

import com.a.a.a.b;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public class AsyncHttpClientOverride extends b {

	public AsyncHttpClientOverride(boolean fixNoHttpResponseException,
			int httpPort, int httpsPort) {
		super(fixNoHttpResponseException, httpPort, httpsPort);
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
