// Stand-in for an obfuscated name of ZXing's BinaryBitmap.
package com.google.b;

import com.google.zxing.BinaryBitmap;

import com.google.b.b.j;

public class c_2 {
    public final BinaryBitmap a;

    public c_2(j binarizer) {
        a = new BinaryBitmap(binarizer.a);
    }
}
