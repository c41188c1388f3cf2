// Stand-in for an obfuscated name of ZXing's FormatException.
package com.a.a;

public class g_2 extends Exception {
    public g_2(Throwable cause) {
        super(cause);
    }
}
