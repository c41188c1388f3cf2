// Stand-in for the obfuscated name of Universal Image Loader's ImageLoaderConfiguration and its Builder (a_2).
package com.b.a.b;

import android.content.Context;

import com.b.a.b.a.g;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class e_2 {
    final ImageLoaderConfiguration c;

    e_2(ImageLoaderConfiguration c) {
        this.c = c;
    }

    public static class a_2 extends ImageLoaderConfiguration.Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2 a(int size) {
            threadPoolSize(size);
            return this;
        }

        public a_2 b(int priority) {
            threadPriority(priority);
            return this;
        }

        public a_2 a(g type) {
            tasksProcessingOrder(QueueProcessingType.valueOf(type.name()));
            return this;
        }

        public a_2 a() {
            denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public a_2 c(int percentage) {
            memoryCacheSizePercentage(percentage);
            return this;
        }

        public a_2 d(int maxSize) {
            diskCacheSize(maxSize);
            return this;
        }

        public a_2 a(com.b.a.a.a.b.c generator) {
            diskCacheFileNameGenerator(generator);
            return this;
        }

        public a_2 a(com.b.a.b.d.a_2 downloader) {
            imageDownloader(downloader);
            return this;
        }

        public a_2 a(com.b.a.b.b.a_2 decoder) {
            imageDecoder(decoder);
            return this;
        }

        public a_2 a(c_2 options) {
            defaultDisplayImageOptions(c_2.real(options));
            return this;
        }

        public a_2 b() {
            writeDebugLogs();
            return this;
        }

        public e_2 c() {
            return new e_2(build());
        }
    }
}
