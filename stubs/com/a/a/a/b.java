// Stand-in for the obfuscated name of loopj android-async-http's AsyncHttpClient; its members are the library's own.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class b extends AsyncHttpClient {
    public b(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }
}
