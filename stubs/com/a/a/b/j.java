// Stand-in for an obfuscated name of ZXing's HybridBinarizer.
package com.a.a.b;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class j {
    public final HybridBinarizer a;

    public j(LuminanceSource source) {
        a = new HybridBinarizer(source);
    }
}
