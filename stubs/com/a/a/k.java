// Stand-in for an obfuscated name of ZXing's NotFoundException.
package com.a.a;

public class k extends Exception {
    public k(Throwable cause) {
        super(cause);
    }
}
