// Stand-in for the obfuscated name of Universal Image Loader's DisplayImageOptions and its Builder (a_2).
package com.b.a.b;

import com.b.a.b.a.d;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class c_2 {
    final DisplayImageOptions o;

    c_2(DisplayImageOptions o) {
        this.o = o;
    }

    public static c_2 t() {
        return new c_2(DisplayImageOptions.createSimple());
    }

    static DisplayImageOptions real(c_2 options) {
        return options == null ? null : options.o;
    }

    public static class a_2 extends DisplayImageOptions.Builder {
        public a_2 a(int resId) {
            showImageOnLoading(resId);
            return this;
        }

        public a_2 b(int resId) {
            showImageForEmptyUri(resId);
            return this;
        }

        public a_2 c(int resId) {
            showImageOnFail(resId);
            return this;
        }

        public a_2 a(boolean cache) {
            cacheInMemory(cache);
            return this;
        }

        public a_2 b(boolean cache) {
            cacheOnDisk(cache);
            return this;
        }

        public a_2 a(d scaleType) {
            imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        public a_2 a(com.b.a.b.c.c displayer) {
            displayer(displayer);
            return this;
        }

        public c_2 a() {
            return new c_2(build());
        }
    }
}
