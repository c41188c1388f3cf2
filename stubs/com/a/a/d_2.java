// Stand-in for an obfuscated name of ZXing's ChecksumException.
package com.a.a;

public class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }
}
