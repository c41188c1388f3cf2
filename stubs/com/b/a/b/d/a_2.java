// Stand-in for the obfuscated name of Universal Image Loader's BaseImageDownloader.
package com.b.a.b.d;

import android.content.Context;

public class a_2 extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {
    public a_2(Context context) {
        super(context);
    }
}
