// Stand-in for the obfuscated name of loopj android-async-http's PersistentCookieStore.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;

public class r extends PersistentCookieStore {
    public r(Context context) {
        super(context);
    }
}
