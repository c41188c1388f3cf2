// Stand-in for the obfuscated name of Qiniu's ResponseInfo: c() is isOK().
package com.c.a.a;

import com.qiniu.android.http.ResponseInfo;

public class o {
    final ResponseInfo info;

    public o(ResponseInfo info) {
        this.info = info;
    }

    public boolean c() {
        return info.isOK();
    }
}
