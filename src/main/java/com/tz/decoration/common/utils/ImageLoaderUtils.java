/*
 * Wraps the process-wide Universal Image Loader so callers can show web images with a placeholder
 * and rounded corners, or fetch them without a view. instance builds the loader configuration and
 * initialises the shared ImageLoader; it must run before any display or load call. Both
 * displayImage overloads attach one shared listener, which fades each URI in on its first display
 * and then passes every event to the four public hook methods with an empty payload.
 * loadImageAsync passes the caller's payload to the same hooks, so a subclass overrides the hooks
 * to react to both paths.
 */
package com.tz.decoration.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderUtils {

	/**
	 * One listener per utils object, so the record of already-shown URIs is kept per object and
	 * shared by every displayImage call made through it.
	 */
	private ImageLoaderUtils.AnimateFirstDisplayListener animateFirstListener = new ImageLoaderUtils.AnimateFirstDisplayListener();

	private class AnimateFirstDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		/**
		 * Holds URIs that have already been faded in. It only grows, one entry per distinct URI,
		 * and is synchronised so callbacks on different threads can read and add to it.
		 */
		private final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			onLoadStarted(imageUri,view,"");
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			onLoadFailed(imageUri, view,failReason,"");
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap skips setting and animating, but the completion hook below is still
			// called.
			if (loadedImage != null) {
				// The cast holds because this listener is only attached by the displayImage
				// methods, which always pass an ImageView.
				ImageView imageView = (ImageView) view;
				imageView.setImageBitmap(loadedImage);
				// The first completion for a given URI fades it in over 500 ms and records it;
				// later completions for the same URI only set the bitmap.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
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
	 * These four hooks are empty and are meant to be overridden. Their tag receives the image URI;
	 * payload is "" on the display path and the caller's value from loadImageAsync.
	 */
	public void onLoadStarted(String tag,View view,String payload){

	}

	public void onLoadFailed(String tag,View view,FailReason failReason,String payload){

	}

	public void onLoadComplete(String tag,View view,Bitmap loadedImage,String payload){

	}

	public void onLoadCancelled(String tag,View view,String payload){

	}

	public void instance(Context context, boolean isDeBug, int maxCache) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(5);
		config.threadPriority(3);
		config.tasksProcessingOrder(QueueProcessingType.FIFO);// 自动加载的task顺序
		// Keeps only one decoded size per URI in the memory cache, and the memory cache is capped
		// at 13 percent of the app's available memory.
		config.denyCacheImageMultipleSizesInMemory();
		config.memoryCacheSizePercentage(13);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// maxCache is the total disk cache size in bytes; files are named by the MD5 of their URI.
		config.diskCacheSize(maxCache);// cache的总大小
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.imageDownloader(new BaseImageDownloader(context));
		config.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(true));
		config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
		if (isDeBug) {
			config.writeDebugLogs();
		}// Debug状态是否打印 我们这里取决于 isDebug
		ImageLoader.getInstance().init(config.build());
	}

	public void instance(Context context, boolean isDebug) {
		// The default disk cache is 50 * 1024 * 1024 = 52,428,800 bytes.
		this.instance(context, isDebug, 50 * 1024 * 1024);
	}

	/**
	 * Builds a new options object on every call. imgResId goes to all three of the first setters,
	 * and cornerPixels goes into the RoundedBitmapDisplayer instance.
	 */
	public DisplayImageOptions getDefDioptions(int imgResId, int cornerPixels) {
		// The same drawable is used while loading, for an empty URI and on failure. Images are
		// scaled to the view's exact size and cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(imgResId).showImageForEmptyUri(imgResId).showImageOnFail(imgResId).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerPixels)).build();
		return options;
	}

	public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options, animateFirstListener);
	}

	public void displayImage(String url, ImageView imageView, int imgResId, int cornerPixels) {
		ImageLoader.getInstance().displayImage(url, imageView, getDefDioptions(imgResId, cornerPixels), animateFirstListener);
	}

	public void loadImageAsync(String url, int imgResId, int cornerPixels, final String payload) {
		// No view is involved, so results reach the caller only through the hooks, each carrying
		// this call's payload.
		ImageLoader.getInstance().loadImage(url, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				onLoadStarted(imageUri, view, payload);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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
		// Blocks the calling thread until the image is decoded.
		return ImageLoader.getInstance().loadImageSync(uri, getDefDioptions(imgResId, cornerPixels));
	}

}
