// Stand-in for an obfuscated name of ZXing's NotFoundException.
package com.google.b;

public class k extends Exception {
    public k(Throwable cause) {
        super(cause);
    }
}
