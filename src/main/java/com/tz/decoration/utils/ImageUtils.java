package com.tz.decoration.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tz.decoration.R;
import com.tz.decoration.common.utils.ImageLoaderUtils;

/**
 * 
 * 
 * Image Helps Class 
 * 
 */
public class ImageUtils {

	//default options created flag
	private boolean instanced = false;
	
	//image loader utils
	private ImageLoaderUtils ilutils = new ImageLoaderUtils() {
		
		// Each loader callback is forwarded to an overridable onLoading method, so subclasses
		// override ImageUtils rather than the loader.
		@Override
		public void onLoadCancelled(String imageUri, View view, String tag) {
			onLoadingCancelled(imageUri, view, tag);
		}

		@Override
		public void onLoadComplete(String imageUri, View view, Bitmap bitmap, String tag) {
			onLoadingComplete(imageUri, view, bitmap, tag);
		}

		@Override
		public void onLoadFailed(String imageUri, View view, FailReason failReason, String tag) {
			onLoadingFailed(imageUri, view, failReason, tag);
		}

		@Override
		public void onLoadStarted(String imageUri, View view, String tag) {
			onLoadingStarted(imageUri, view, tag);
		}
	};
	
	/**
	 * display image
	 * @param context
	 * @param imageUri the source of Image download url
	 * @param imageView the display ImageView
	 */
	public void displayImage(Context context, String imageUri, ImageView imageView) {
		displayImage(context, imageUri, imageView, 0);
	}
	
	/**
	 * display image
	 * @param context
	 * @param imageUri the source of Image download url
	 * @param imageView the display ImageView
	 * @param placeresId loading placehold
	 */
	public void displayImage(Context context, String imageUri, ImageView imageView, int placeresId) {
		// The loader is initialised with this context before display whenever instanced is false.
		if(!instanced)
			ilutils.instance(context, false);
		// empty_photo goes in the first slot and placeresId in the second. The five-argument
		// overload puts placeresId first and errorId second. The three-argument overload passes 0
		// here.
		ilutils.displayImage(imageUri, imageView, ilutils.getDefDioptions(R.drawable.empty_photo, placeresId));
	}
	
	/**
	 * display image
	 * @param context
	 * @param imageUri the source of Image download url
	 * @param imageView the display ImageView
	 * @param placeresId loading placehold
	 * @param errorId
	 */
	public void displayImage(Context context, String imageUri, ImageView imageView, int placeresId, int errorId) {
		if(!instanced)
			ilutils.instance(context, false);
		
		// The arguments are passed in the same order as getDefDioptions(placeresId, errorId).
		ilutils.displayImage(imageUri, imageView, ilutils.getDefDioptions(placeresId, errorId));
	}
	
	/**
	 * get default dioptions 
	 * @param placeresId
	 * @param errorId
	 * @return
	 */
	public DisplayImageOptions getDefDioptions(int placeresId, int errorId) {
		return ilutils.getDefDioptions(placeresId, errorId);
	}
	
	/**
	 * get image loaderutils instance(depend of current context)
	 * @param context
	 * @return
	 */
	public ImageLoaderUtils getIlutils(Context context) {
		// Returns the same loader each time, initialised with the given context first while
		// instanced is false.
		if(!instanced)
			ilutils.instance(context, false);
		return ilutils;
	}
	
	/**
	 * load image async
	 * @param imageUri the source of Image download url
	 * @param targetWidth the target width of Image
	 * @param targetHeight the target height of Image
	 * @param tag the load reponse param
	 */
	public void loadImageAsync(String imageUri, int targetWidth, int targetHeight, String tag) {
		ilutils.loadImageAsync(imageUri, targetWidth, targetHeight, tag);
	}
	
	/**
	 * load image async
	 * @param imageUri the source of Image download url
	 * @param size Image(px)
	 * @param tag the load reponse param
	 */
	public void loadImageAsync(String imageUri, int size, String tag) {
		loadImageAsync(imageUri, size, 4, tag);
	}
	
	/**
	 * load image sync
	 * @param imageUri the source of Image download url
	 * @param size Image(px)
	 * @return
	 */
	public Bitmap loadImageSync(String imageUri, int size) {
		// Defaults the timeout to 4. Its unit is set by ImageLoaderUtils.
		return loadImageSync(imageUri, size, 4);
	}
	
	/**
	 * load image sync
	 * @param imageUri the source of Image download url
	 * @param size Image(px)
	 * @param timeout
	 * @return
	 */
	public Bitmap loadImageSync(String imageUri, int size, int timeout) {
		return ilutils.loadImageSync(imageUri, size, timeout);
	}
	
	/**
	 * on Loading Cancelled(Async)
	 * @param imageUri
	 * @param view
	 * @param tag
	 */
	public void onLoadingCancelled(String imageUri, View view, String tag) {}
	
	/**
	 * on Loading Complete(Async)
	 * @param imageUri
	 * @param view
	 * @param bitmap
	 * @param tag
	 */
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap, String tag) {}
	
	/**
	 * on Loading Failed(Async)
	 * @param imageUri
	 * @param view
	 * @param failReason
	 * @param tag
	 */
	public void onLoadingFailed(String imageUri, View view, FailReason failReason, String tag) {}
	
	/**
	 * on Loading Started(Async)
	 * @param imageUri
	 * @param view
	 * @param tag
	 */
	public void onLoadingStarted(String imageUri, View view, String tag) {}
	
}
