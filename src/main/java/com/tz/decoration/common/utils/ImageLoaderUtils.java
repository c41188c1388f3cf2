package com.tz.decoration.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.a.a.b.c;
import com.b.a.b.a.b;
import com.b.a.b.a.d;
import com.b.a.b.a.g;
import com.b.a.b.c_2;
import com.b.a.b.d.a_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps the shared loader so every display or async load reports its events to the overridable
 * onLoad* hooks. Subclass this to receive them.
 */
public class ImageLoaderUtils {

	private ImageLoaderUtils.AnimateFirstDisplayListener animateFirstListener = new ImageLoaderUtils.AnimateFirstDisplayListener();

	/**
	 * One instance serves both displayImage overloads. It passes "" as the payload and animates an
	 * image only the first time its URI completes.
	 */
	private class AnimateFirstDisplayListener extends com.b.a.b.f.c {

		/**
		 * URIs that have already been shown. Entries are never removed, so the list keeps every
		 * distinct URI for as long as this object lives.
		 */
		private final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			onLoadStarted(imageUri,view,"");
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, b failReason) {
			onLoadFailed(imageUri, view,failReason,"");
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is not set or animated, but it still reaches onLoadComplete.
			if (loadedImage != null) {
				// The view must be an ImageView, or this cast throws.
				ImageView imageView = (ImageView) view;
				imageView.setImageBitmap(loadedImage);
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					com.b.a.b.c.b.a(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
			onLoadComplete(imageUri, view, loadedImage, "");
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			onLoadCancelled(imageUri, view,"");
		}
	}

	/**
	 * The hooks do nothing by default. tag is the image URI, and payload is "" for displayImage or
	 * the caller's value for loadImageAsync.
	 */
	public void onLoadStarted(String tag,View view,String payload){

	}

	public void onLoadFailed(String tag,View view,b failReason,String payload){

	}

	public void onLoadComplete(String tag,View view,Bitmap loadedImage,String payload){

	}

	public void onLoadCancelled(String tag,View view,String payload){

	}

	/**
	 * Builds the configuration and hands it to the shared loader. maxCache is passed through
	 * unchanged.
	 */
	public void instance(Context context, boolean isDeBug, int maxCache) {
		e_2.a_2 config = new e_2.a_2(context);
		config.a(5);
		config.b(3);
		config.a(g.FIFO);// 自动加载的task顺序
		config.a();
		config.c(13);
		config.a(new c());
		config.d(maxCache);// cache的总大小
		config.a(g.LIFO);
		config.a(new a_2(context));
		config.a(new com.b.a.b.b.a_2(true));
		config.a(c_2.t());
		if (isDeBug) {
			config.b();
		}// Debug状态是否打印 我们这里取决于 isDebug
		d_2.a().a(config.c());
	}

	public void instance(Context context, boolean isDebug) {
		// The default maxCache is 50 * 1024 * 1024 = 52,428,800.
		this.instance(context, isDebug, 50 * 1024 * 1024);
	}

	/**
	 * Builds a new options object on every call. imgResId goes to all three of the first setters,
	 * and cornerPixels goes into the com.b.a.b.c.c instance.
	 */
	public c_2 getDefDioptions(int imgResId, int cornerPixels) {
		c_2 options = new c_2.a_2().a(imgResId).b(imgResId).c(imgResId).a(true).b(true).a(d.EXACTLY).a(new com.b.a.b.c.c(cornerPixels)).a();
		return options;
	}

	public void displayImage(String url, ImageView imageView, c_2 options) {
		d_2.a().a(url, imageView, options, animateFirstListener);
	}

	public void displayImage(String url, ImageView imageView, int imgResId, int cornerPixels) {
		d_2.a().a(url, imageView, getDefDioptions(imgResId, cornerPixels), animateFirstListener);
	}

	/**
	 * No view is involved, and imgResId and cornerPixels are ignored. Every event reaches the
	 * hooks with the given payload.
	 */
	public void loadImageAsync(String url, int imgResId, int cornerPixels, final String payload) {
		d_2.a().a(url, new com.b.a.b.f.c() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				onLoadStarted(imageUri, view, payload);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, b failReason) {
				onLoadFailed(imageUri, view, failReason, payload);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				onLoadComplete(imageUri, view, loadedImage, payload);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				onLoadCancelled(imageUri, view, payload);
			}
		});
	}

	public Bitmap loadImageSync(String uri, int imgResId, int cornerPixels) {
		return d_2.a().a(uri, getDefDioptions(imgResId, cornerPixels));
	}

}
