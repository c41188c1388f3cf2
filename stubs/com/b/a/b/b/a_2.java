// Stand-in for the obfuscated name of Universal Image Loader's BaseImageDecoder.
package com.b.a.b.b;

public class a_2 extends com.nostra13.universalimageloader.core.decode.BaseImageDecoder {
    public a_2(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
