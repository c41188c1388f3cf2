// Stand-in for the obfuscated name of Universal Image Loader's RoundedBitmapDisplayer.
package com.b.a.b.c;

public class c extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer {
    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
