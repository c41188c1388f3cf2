// Stand-in for an obfuscated name of ZXing's Result: a() is getText().
package com.google.b;

import com.google.zxing.Result;

public class n {
    final Result r;

    public n(Result r) {
        this.r = r;
    }

    public String a() {
        return r.getText();
    }
}
