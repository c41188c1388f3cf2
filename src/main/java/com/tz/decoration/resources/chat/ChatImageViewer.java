/*
 * Shows one image full screen from a URL passed in the intent, with a progress bar while it loads
 * and a tap to close it. onCreate inflates the layout and calls init. init attaches
 * PhotoViewAttacher to the ImageView and starts the load. The ImageLoaderUtils callbacks then
 * toggle the progress bar and update the attacher.
 */
package com.tz.decoration.resources.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ImageLoaderUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.photoview.PhotoViewAttacher;

public class ChatImageViewer extends Activity{
	public static final String IMG_URL = "IMG_URL", DEF_IMG_RESID = "DEF_IMG_RESID";
	
	private ImageView mImageView = null;
	PhotoViewAttacher mAttacher;
	ProgressBar mpbar = null;
	private String imgurl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
		
		//初始化控制器
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		try {
			mImageView = (ImageView)findViewById(R.id.img_iv);
			mpbar = (ProgressBar)findViewById(R.id.imgloading_pbar);
			
			mAttacher = new PhotoViewAttacher(mImageView);
			// Any tap on the photo closes the viewer.
			mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
							
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			
			
			// Reads the extras under the same keys as IMG_URL and DEF_IMG_RESID; a missing
			// resource id gives 0.
			imgurl = getIntent().getStringExtra("IMG_URL");
			int defaultImgResid = getIntent().getIntExtra("DEF_IMG_RESID", 0);
			imageLoaderUtils.displayImage(imgurl, mImageView, defaultImgResid, 4);
			
		} catch (Exception e) {
			Logger.L.error("init chat image viewer error:", e);
		}
	}
	
	/**
	 * Created as a field initializer, so it exists before onCreate calls init. The callbacks use
	 * mpbar and mAttacher, which init sets before it calls displayImage.
	 */
	private ImageLoaderUtils imageLoaderUtils = new ImageLoaderUtils() {

		@Override
		public void onLoadStarted(String imageUri, View view, String resid) {
			mpbar.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onLoadFailed(String imageUri, View view, FailReason failReason,
				String resid) {
			mpbar.setVisibility(View.GONE);
		}
		
		@Override
		public void onLoadComplete(String imageUri, View view, Bitmap loadedImage,
				String resid) {
			// Updates the attacher once the bitmap has been loaded into the view.
			mAttacher.update();
			mpbar.setVisibility(View.GONE);
		}
	};
}
