// Stand-in for the obfuscated name of Universal Image Loader's FadeInBitmapDisplayer: a(view, ms) is animate.
package com.b.a.b.c;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b {
    public static void a(ImageView imageView, int durationMillis) {
        FadeInBitmapDisplayer.animate(imageView, durationMillis);
    }
}
