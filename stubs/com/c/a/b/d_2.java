// Stand-in for another obfuscated name of Universal Image Loader's DisplayImageOptions.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    public final DisplayImageOptions o;

    public d_2(DisplayImageOptions o) {
        this.o = o;
    }
}
