// Stand-in for the obfuscated name of loopj android-async-http's RequestParams: a(key, value) is put.
package com.a.a.a;

public class v extends com.loopj.android.http.RequestParams {
    public void a(String key, Object value) {
        put(key, value == null ? null : value.toString());
    }
}
