/*
 * Wraps an image loader helper for showing and loading images by URL. The anonymous loader relays
 * its four lifecycle events to overridable no-op methods, so a subclass reacts to loading by
 * overriding them. The display methods call instance on the loader with the given context before
 * showing an image, and the shorter overloads fill in default placeholders and a default size of
 * 4.
 */
package com.tz.decoration.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tz.decoration.common.utils.ImageLoaderUtils;

/**
 * <p>图片加载类</p>
 */
public class ImageUtils {
    private boolean instanced = false;
    /**
     * Forwards every loader event unchanged to the matching hook method below.
     */
    private ImageLoaderUtils imageLoaderUtils=new ImageLoaderUtils() {
        @Override
        public void onLoadStarted(String s, View view,String _className) {
            ImageUtils.this.onLoadingStarted(s,view,_className);
        }

        @Override
        public void onLoadFailed(String s, View view, FailReason failReason,String _className) {
            ImageUtils.this.onLoadingFailed(s,view,failReason,_className);
        }

        @Override
        public void onLoadComplete(String s, View view, Bitmap loadedImage,String _className) {
            ImageUtils.this.onLoadingComplete(s,view,loadedImage,_className);
        }

        @Override
        public void onLoadCancelled(String s, View view,String _className) {
            ImageUtils.this.onLoadingCancelled(s,view,_className);
        }
    };

    /**
     * No-op hooks; override them in a subclass to receive loader events.
     */
    public void onLoadingStarted(String imageUri, View view,String _className) {}

    public void onLoadingFailed(String imageUri, View view, FailReason failReason,String _className) {}

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage,String _className) {}

    public void onLoadingCancelled(String imageUri, View view,String _className) {}

    /**
     * 加载图片
     */
    public void displayImage(Context context,String imageUrl,ImageView targetView,int resOnLoading,int resOnFail){//加载图片
        if(!instanced)
            imageLoaderUtils.instance(context,false);
        // Builds display options from two drawable resources, one shown while loading and one on
        // failure.
        imageLoaderUtils.displayImage(imageUrl,targetView,imageLoaderUtils.getDefDioptions(resOnLoading,resOnFail));
    }

    /**
     * 加载图片(过渡图片：img_def_bg)
     */
    public void displayImage(Context context,String imageUrl,ImageView targetView,int resOnFail){//加载图片
        if(!instanced)
            imageLoaderUtils.instance(context,false);
        // Uses img_def_bg as the loading placeholder and resOnFail for failures.
        DisplayImageOptions dioptions = imageLoaderUtils.getDefDioptions(R.drawable.img_def_bg, resOnFail);
        imageLoaderUtils.displayImage(imageUrl,targetView,dioptions);
    }

    public void displayImage(Context context,String imageUrl,ImageView targetView){
        // Passes 0 as the failure resource.
        displayImage(context,imageUrl,targetView,0);
    }

    public void loadImage(Context context,String imageUrl,ImageView targetView){
        // Alias for the three-argument displayImage.
        displayImage(context,imageUrl,targetView);
    }

    /**
     * 异步加载图片
     */
    public void loadImageAsync(String imageUrl , int postDelay , int imageSize,String _className){
        // Does not call instance on the loader itself, unlike the display methods and getIlutils.
        imageLoaderUtils.loadImageAsync(imageUrl,postDelay,imageSize,_className);
    }

    /**
     * 异步加载图片
     */
    public void loadImageAsync(String url,int postDelay,String _className){
        // Uses 4 as the image size.
        this.loadImageAsync(url,postDelay,4,_className);
    }

    /**
     * 同步加载图片
     */
    public Bitmap loadImageSync(String url,int postDelay,int imageSize){
        // Returns the loader's bitmap directly; like loadImageAsync it does not call instance.
        return imageLoaderUtils.loadImageSync(url,postDelay,imageSize);
    }

    /**
     * 同步加载图片
     */
    public Bitmap loadImageSync(String url,int postDelay){
        // Uses 4 as the image size, matching the async overload.
        return this.loadImageSync(url,postDelay,4);
    }

    /**
     * Calls instance on the loader with the context when the flag is unset, then exposes the
     * loader for direct use.
     */
    public ImageLoaderUtils getIlutils(Context context){
        if(!instanced)
            imageLoaderUtils.instance(context,false);
        return imageLoaderUtils;
    }

    public DisplayImageOptions getDefDioptions(int loadingImg,int failImg){
        return imageLoaderUtils.getDefDioptions(loadingImg,failImg);
    }
}
