// Stand-in for the obfuscated name of Universal Image Loader's SimpleImageLoadingListener; failures reach onLoadingFailed(uri, view, b).
package com.b.a.b.f;

import android.view.View;

import com.b.a.b.a.b;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed(imageUri, view, new b(failReason));
    }

    public void onLoadingFailed(String imageUri, View view, b failReason) {
    }
}
