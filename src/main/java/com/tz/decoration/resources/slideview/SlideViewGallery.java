/*
 * Callers fill imglst through addImage, which may also append a dot, then call
 * notifyDataSetChanged or startPlay to attach the adapter to the gallery. Selection events and
 * getView both route through changePointView, which swaps dot drawables and notifies the page
 * listener. The dot row is found again each time by PAGE_ITEM_VIEW_ID, and the field positon holds
 * the index of the marked dot. setIsdisplayshowdots must be called before addImage for dots to be
 * created, while SSVHeight and defimageresid are read each time an item view is built.
 */
package com.tz.decoration.resources.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ImageLoaderUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel with a row of page dots over its bottom edge. The adapter reports an endless
 * count, so every position is reduced modulo imglst.size(); with an empty list it reports none.
 */
public class SlideViewGallery extends RelativeLayout {

	/**
	 * Package-private; every index derived from an adapter position is reduced modulo its size.
	 */
	List<String> imglst = new ArrayList<String>();

	/**
	 * Passed to displayImage together with each URL.
	 */
	private int defimageresid = 0;
	private GuideGallery images_ga;
	private ImageLoaderUtils ilutils = new ImageLoaderUtils();

	/**
	 * Index of the dot currently drawn with dot_normal; starts at 0, matching the first dot added.
	 */
	private int positon = 0;
	/**
	 * Raw value assigned as the item image height, so it is in pixels, not dips.
	 */
	private int SSVHeight = 120;
	private boolean isdisplayshowdots = true;
	/**
	 * Only used to force the gallery's dots flag on when isdisplayshowdots is false.
	 */
	private boolean isScroll = false;

	public void setDefimageresid(int defimageresid) {
		this.defimageresid = defimageresid;
	}

	public void setSSVHeight(int sSVHeight) {
		SSVHeight = sSVHeight;
	}

	public void setIsdisplayshowdots(boolean isdisplayshowdots) {
		this.isdisplayshowdots = isdisplayshowdots;
	}
	
	public void setIsScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	private SlideViewGalleryAdapter curradapter = null;

	SlideViewGalleryListener mSlideViewGalleryListener = null;

	private SlideViewPageChangeListener mSlideViewPageChangeListener = null;

	public void setSlideViewPageChangeListener(SlideViewPageChangeListener mSlideViewPageChangeListener) {
		this.mSlideViewPageChangeListener = mSlideViewPageChangeListener;
	}

	public void setSlideViewGalleryListener(SlideViewGalleryListener mSlideViewGalleryListener){
		this.mSlideViewGalleryListener = mSlideViewGalleryListener;
	}

	public SlideViewGallery(Context context) {
		super(context);
		this.init();
	}

	public SlideViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public SlideViewGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	private void init() {
		
		// The gallery fills the width; the dot row below is aligned to the bottom of this
		// RelativeLayout, so it overlays the gallery's lower edge.
		ViewGroup.LayoutParams imgflt_lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(imgflt_lp);

		RelativeLayout.LayoutParams imgginfo_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		images_ga = new GuideGallery(getContext());
		images_ga.setSpacing(0);
		images_ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			// Fires for every selection, including the first item once the adapter is set.
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// List<String> 的索引position必须是小于size的，所以，前置过滤
				SlideViewGallery.this.changePointView(position % imglst.size());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mSlideViewGalleryListener != null){
					// List<String> 的索引position必须是小于size的，所以，前置过滤
					mSlideViewGalleryListener.onItemClick(position % imglst.size());
				}
			}
		});
		this.addView(images_ga, imgginfo_lp);

		RelativeLayout.LayoutParams pointflt_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		pointflt_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		LinearLayout pointsfl = new LinearLayout(this.getContext());
		pointsfl.setId(PkgSlideViewWidget.PAGE_ITEM_VIEW_ID);
		// Dots sit right-aligned, with 20dp horizontal and 8dp vertical padding.
		pointsfl.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		pointsfl.setPadding(PixelUtils.dip2px(this.getContext(), 20), PixelUtils.dip2px(this.getContext(), 8), PixelUtils.dip2px(this.getContext(), 20), PixelUtils.dip2px(this.getContext(), 8));
		this.addView(pointsfl, pointflt_lp);

		this.ilutils.instance(this.getContext(), false);
	}

	/**
	 * image change
	 *
	 * @param positon
	 */
	final void changePointView(int positon) {
		// The listener is notified even when no dots exist or the swap below is skipped.
		if( mSlideViewPageChangeListener != null ){
			mSlideViewPageChangeListener.onPageChanged(positon);
		}
		LinearLayout parent = (LinearLayout) this.findViewById(PkgSlideViewWidget.PAGE_ITEM_VIEW_ID);
		// The parameter shadows the field, so this.positon is the old dot and positon the new one.
		View view = parent.getChildAt(this.positon);
		View sview = parent.getChildAt(positon);
		// The swap and the update of this.positon happen only when both dots exist. Example: old
		// 0, new 2 gives child 0 dot_press, child 2 dot_normal, positon 2.
		if( view != null && sview != null ){
			ImageView v = (ImageView) view;
			ImageView sv = (ImageView) sview;
			v.setImageResource(R.drawable.dot_press);
			sv.setImageResource(R.drawable.dot_normal);
			this.positon = positon;
		}
	}

	public void setTimeFlag(boolean timeFlag)
	{
		this.images_ga.setTimeFlag(timeFlag);
	}

	public void setStartPlay(boolean startplay)
	{
		this.images_ga.setStartPlay(startplay);
	}

	public void startPlay(){
		this.notifyDataSetChanged();
		this.images_ga.autoPlay();
	}

	/**
	 * The first call creates and attaches the adapter; later calls only notify it, so the same
	 * adapter instance is kept.
	 */
	public void notifyDataSetChanged(){
		if( this.curradapter == null ){
			this.curradapter = new SlideViewGalleryAdapter();
			this.images_ga.setAdapter(this.curradapter);
		} else {
			this.curradapter.notifyDataSetChanged();
		}
		// Equivalent to isdisplayshowdots || isScroll.
		this.images_ga.setIsdisplayshowdots(this.isdisplayshowdots ? true : this.isScroll);
	}

	public void addImage(String imgurl) {
		try {
			// A URL already in the list is not added a second time.
			if (!this.imglst.contains(imgurl)) {
				this.imglst.add(imgurl);
			}
			if (this.isdisplayshowdots) {
				LinearLayout pointsfl = (LinearLayout) findViewById(PkgSlideViewWidget.PAGE_ITEM_VIEW_ID);
				ImageView rpointImg = this.createDotView(this.getContext(), false);
				// Only the first dot gets dot_normal, the marker for the current page; each later
				// dot gets dot_press.
				if (pointsfl.getChildCount() > 0) {
					rpointImg.setImageResource(R.drawable.dot_press);
				} else {
					rpointImg.setImageResource(R.drawable.dot_normal);
				}
				pointsfl.addView(rpointImg);
			}
		} catch (Exception e) {
			Logger.L.error("slide add image error:", e);
		}

	}

	private ImageView createDotView(Context context, boolean isLast){
		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// addImage always passes false, so every dot carries a 5dp right margin.
		if (!isLast) {
			rp.setMargins(0, 0, PixelUtils.dip2px(context, 5), 0);
		}
		ImageView rpointImg = new ImageView(context);
		rpointImg.setLayoutParams(rp);
		rpointImg.setBackgroundResource(0);
		rpointImg.setPadding(0, 0, 0, 0);
		
		return rpointImg;
	}

	/**
	 * Clears images and dots together; positon is left unchanged.
	 */
	public void instance() {
		this.imglst.clear();
		((LinearLayout) findViewById(PkgSlideViewWidget.PAGE_ITEM_VIEW_ID)).removeAllViews();
	}

	public void setPointsGravity(int gravity) {
		((LinearLayout) findViewById(PkgSlideViewWidget.PAGE_ITEM_VIEW_ID)).setGravity(gravity);
	}

	/**
	 * SlideView Gallery Adapter
	 */
	private class SlideViewGalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Effectively endless scrolling; the real index is position % imglst.size().
			// An empty list reports no items.
			return imglst.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// Example: position 7 with 3 URLs reads index 1.
			return imglst.get(position % imglst.size());
		}

		@Override
		public long getItemId(int position) {
			// Returns the raw, unreduced position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View concoview = convertView;
			try {
				GalleryItemViewHolder holder = null;
				// A new row is inflated only when no recycled view is given; the holder is stored
				// as its tag so recycled rows skip findViewById.
				if(convertView == null) {
					holder = new GalleryItemViewHolder();
					concoview = View.inflate(SlideViewGallery.this.getContext(), R.layout.slide_view_gallery_item, null);
					concoview.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					holder.setGalleryImage((ImageView) concoview.findViewById(R.id.gallery_image));
					holder.getGalleryImage().getLayoutParams().height = SSVHeight;
					
					concoview.setTag(holder);
				} else {
					holder = (GalleryItemViewHolder) convertView.getTag();
					concoview = convertView;
				}

				// List<String> 的索引position必须是小于size的，所以，前置过滤
				String imgurl = imglst.get(position % imglst.size());
				ilutils.displayImage(imgurl, holder.getGalleryImage(), defimageresid, 0);

				// Marks the dot for whichever item was built last, so dots can move during layout
				// as well as on selection.
				changePointView(position % imglst.size());

				return concoview;
			} catch (Exception e) {
				Logger.L.error("slide view gallery item error:", e);
				// On error the possibly null, unfilled view is returned.
				return concoview;
			}
		}
		
		private class GalleryItemViewHolder {
			private ImageView galleryImage = null;

			public ImageView getGalleryImage() {
				return galleryImage;
			}

			public void setGalleryImage(ImageView galleryImage) {
				this.galleryImage = galleryImage;
			}
		}
	}

}
