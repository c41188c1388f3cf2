// Stand-in for the obfuscated name of Universal Image Loader's ImageLoader: hands each call to the shared real loader.
package com.b.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.f.c;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.c);
    }

    public void a(String uri, ImageView imageView, c_2 options, c listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, c_2.real(options), listener);
    }

    public void a(String uri, c listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }

    public Bitmap a(String uri, c_2 options) {
        return ImageLoader.getInstance().loadImageSync(uri, c_2.real(options));
    }
}
