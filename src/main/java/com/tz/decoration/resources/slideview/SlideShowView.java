/*
 * Shows a horizontally sliding carousel of URL-loaded images, with a row of dot indicators drawn
 * over its bottom right. Callers reset it with instance, add one image per addImage call (each
 * call also adds a dot), then call startPlay. A single-thread scheduler then advances currentPage
 * every four seconds and posts to mhandler, which switches the flipper page, updates the dots and
 * notifies the listener. Touches go through mtlistener: a press stops the timer, a long enough
 * fling pages at once and sets the direction, and release restarts the timer in that direction.
 */
package com.tz.decoration.resources.slideview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ImageLoaderUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.enums.FlingType;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends RelativeLayout {
	
	private ImageLoaderUtils ilutils = new ImageLoaderUtils();

	/**
	 * Handed to the image loader together with each URL in addImage.
	 */
	private int defimageresid = 0;
	
	SlideViewFlipper viewFlipper = null;
	
	int currentPage = 0;
	
	/**
	 * Direction of the automatic advance; it is set by startPlay(true) and by each fling, and it
	 * is reported to the listener.
	 */
	FlingType mftype = FlingType.NORMAL;
	
	Animation leftInAnimation = null;

	Animation leftOutAnimation = null;

	Animation rightInAnimation = null;

	Animation rightOutAnimation = null;
	
	OnSlideShowViewListener onSlideShowView = null;
	
	private final static int DOTS_ID = 1308014472;

	final static int FLIPPER_ID = 179247575;

	private ImageView.ScaleType imgScaleType = ImageView.ScaleType.CENTER_CROP;
	
	/**
	 * Zero or less means the height follows the displayed image; a positive value fixes the height
	 * of images and of the flipper.
	 */
	int SSVHeight = 0;
	
	/**
	 * Minimum horizontal distance in pixels between the start and end of a fling before it counts
	 * as a page turn.
	 */
	int slidingDistance = 100;
	
	/**
	 * Written and replaced from both startPlay and the touch listener; the touch listener sets it
	 * to null on press.
	 */
	ScheduledExecutorService scheduledExecutorService;

	/**
	 * Copy of the flipper's child count, refreshed after each addImage and used by the timer task
	 * for wrap-around.
	 */
	int total = 0;
	
	/**
	 * When true, lifting a finger does not restart automatic play.
	 */
	boolean isemptydata = false;

	/**
	 * Controls the visibility of the dots, and also whether flings turn pages and whether release
	 * restarts play.
	 */
	boolean isdisplayshowdots = true;
	
	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try{
			// SSVHeight is always 0 at this point, so this view and the flipper get WRAP_CONTENT;
			// setSSVHeight only affects images created later and the branch taken in onMeasure.
			this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
												  SSVHeight>0?SSVHeight:ViewGroup.LayoutParams.WRAP_CONTENT));
			SlideViewFlipper sf = new SlideViewFlipper(this,context);
			this.addView(sf);
			LinearLayout ls = new PageItemsView(context);
			ls.setId(DOTS_ID);
			this.addView(ls);
			// Finds the flipper just added, because its constructor gave it FLIPPER_ID.
			viewFlipper = (SlideViewFlipper) this.findViewById(FLIPPER_ID);
			ilutils.instance(getContext(),false);
			initAnimation();
			
			// Field initializers run before this constructor body, so mglistener is already set
			// and the null initializer of mGestureDetector does not overwrite this assignment.
			mGestureDetector = new GestureDetector(mglistener);
			this.viewFlipper.setOnTouchListener(mtlistener);
		}catch(Exception e){
			Logger.L.error("slide init error:",e);
		}
	}
	
	public void setDefimageresid(int defimageresid) {
		this.defimageresid = defimageresid;
	}
	
	public void setOnSlideShowViewListener(OnSlideShowViewListener listener){
		onSlideShowView = listener;
	}
	
	public void setImgScaleType(ImageView.ScaleType type){
		imgScaleType = type;
	}

	public void setSSVHeight(int mheight){
		SSVHeight = mheight;
	}
	
	public void setIsemptydata(boolean isemptydata) {
		this.isemptydata = isemptydata;
	}
	
	public void setIsdisplayshowdots(boolean isdisplayshowdots) {
		this.isdisplayshowdots = isdisplayshowdots;
		View dotview = findViewById(SlideShowView.DOTS_ID);
		// Returns early when the dot row is not found, so the setting still applies to fling and
		// touch handling.
		if(dotview!=null)dotview.setVisibility(isdisplayshowdots?View.VISIBLE:View.GONE);
	}

	public void setSlidingDistance(int slidingDistance) {
		this.slidingDistance = slidingDistance;
	}

	private ImageView createImage(Context context) {
		ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
																	SSVHeight>0?SSVHeight:ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView i = new ImageView(context);
		i.setLayoutParams(mParams);
		i.setScaleType(imgScaleType);
		i.setPadding(0, 0, 0, 0);
		return i;
	}

	private ImageView createDotView(Context context,boolean isLast) {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
																		  LinearLayout.LayoutParams.WRAP_CONTENT);
		if (!isLast) {
			mParams.setMargins(0, 0, PixelUtils.dip2px(context, 5), 0);
		}

		ImageView mImageview = new ImageView(context);
		mImageview.setLayoutParams(mParams);
		mImageview.setBackgroundResource(0);
		mImageview.setPadding(0, 0, 0, 0);
		return mImageview;
	}
	
	private void initAnimation() {
		this.leftInAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.left_in);
		this.leftOutAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.left_out);
		this.rightInAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.right_in);
		this.rightOutAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.right_out);
	}

	/**
	 * Gives the dot at index the pressed image and every other dot the normal image; an index
	 * outside the range leaves all dots normal.
	 */
	final void selectedDotView(int index) {
		LinearLayout p = (LinearLayout) this.findViewById(DOTS_ID);
		int childCounts = p.getChildCount();
		for (int i = 0; i < childCounts; i++) {
			ImageView u = (ImageView) p.getChildAt(i);
			if (i == index) {
				u.setImageResource(R.drawable.dot_press);
			} else {
				u.setImageResource(R.drawable.dot_normal);
			}
		}
	}
	
	public void addImage(String imageurl){
		try{
			ImageView iv = createImage(getContext());
			// Loading is delegated to ilutils, and the view is added to the flipper right away.
			this.ilutils.displayImage(imageurl,iv,this.defimageresid,0);
			this.viewFlipper.addView(iv);
			LinearLayout p = (LinearLayout) this.findViewById(DOTS_ID);
			ImageView mv = createDotView(getContext(),false);
			if(p.getChildCount()>0){
				mv.setImageResource(R.drawable.dot_press);
			}else{
				mv.setImageResource(R.drawable.dot_normal);
			}		
			p.addView(mv);
			// Reads the count back from the flipper instead of adding one, so total stays equal to
			// the number of pages after instance clears them.
			total = viewFlipper.getChildCount();
		}catch(Exception e){
			Logger.L.error("slide add image error:",e);
		}
	}
	
	public void startPlay(){
		startPlay(true);
	}
	
	/**
	 * With isfirst the first tick runs at once and sets direction NEXT; otherwise the previous
	 * direction is kept and the first tick waits a full 4000 ms, so a page does not jump right
	 * after a swipe.
	 */
	public void startPlay(boolean isfirst){
		if(isfirst){
			mftype = FlingType.NEXT;
			this.viewFlipper.setInAnimation(this.leftInAnimation);
			this.viewFlipper.setOutAnimation(this.leftOutAnimation);
		}
		// Shutting down the old scheduler cancels its periodic task, so at most one timer advances
		// pages.
		if(scheduledExecutorService!=null)scheduledExecutorService.shutdown();
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
			public void run() {
				try{
					if(mftype==FlingType.NEXT){
						// Wraps forward, for example with total 3 the page goes 2 to 0. If no
						// image was added, total is 0 and the modulo throws; the catch logs the
						// error so the periodic task is not cancelled.
						currentPage = (currentPage + 1) % total;
					}else if(mftype==FlingType.PREV){
						if(currentPage<=0){
							// Wraps backward, for example with total 3 the page goes 0 to 2, then
							// 2 to 1.
							currentPage = total - 1;
						}else{
							currentPage = (currentPage - 1) % total;
						}
					}
					// This runs on the scheduler thread, so the view update is posted to mhandler
					// and is carried out on the thread that constructed this view.
					mhandler.obtainMessage().sendToTarget();
				}catch(Exception e){
					Logger.L.error("slide image error:",e);
				}			
			}
		}, isfirst?0:4000, 4000, TimeUnit.MILLISECONDS);
	}
	
	public void stopPlay(){
		if(scheduledExecutorService!=null)scheduledExecutorService.shutdown();
	}
	
	/**
	 * Clears all pages and dots, stops the timer and returns to page 0, so a new set of images can
	 * be added.
	 */
	public void instance(){
		try{
			viewFlipper.removeAllViews();
			LinearLayout tmpLin = (LinearLayout) this.findViewById(DOTS_ID);
			if(tmpLin!=null)tmpLin.removeAllViews();
			if(scheduledExecutorService!=null){
				scheduledExecutorService.shutdown();
				scheduledExecutorService = null;
			}
			currentPage = 0;
		}catch(Exception e){
			Logger.L.error("instance slide view error:",e);
		}
	}
	
	/**
	 * Gives the flipper its fixed id and a height based on the parent's SSVHeight; when no height
	 * is set, its own height follows the displayed image.
	 */
	class SlideViewFlipper extends ViewFlipper{
		
		public SlideViewFlipper(SlideShowView sshv,Context context) {
			super(context);
			this.setId(FLIPPER_ID);
			this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
																 sshv.SSVHeight>0?sshv.SSVHeight:RelativeLayout.LayoutParams.WRAP_CONTENT));
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {			
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if(SlideShowView.this.SSVHeight<=0){
				// Measures the displayed child again with this view's specs, so a WRAP_CONTENT
				// height comes from the image now showing.
				View view = getChildAt(getDisplayedChild());
				if(view!=null)view.measure(widthMeasureSpec, heightMeasureSpec);
				int h = measureHeight(widthMeasureSpec,heightMeasureSpec,view);
				setMeasuredDimension(getMeasuredWidth(), h);
			}
		}
		
		//for LayoutParams.WRAP_CONTENT auto height
        private int measureHeight(int widthMeasureSpec, int heightMeasureSpec,View curView) {
        	int measuredHeight = 0;
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            if (specMode == MeasureSpec.EXACTLY) {
            	// With an exact height spec, this measures the child before the displayed one (or
            	// the first child) with an unbounded height and uses its natural height.
            	View mView = getChildAt(getDisplayedChild()>0?getDisplayedChild()-1:0);
            	if(mView!=null){
                	mView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                	measuredHeight = mView.getMeasuredHeight();
            	}
            } else if(curView!=null){
            	measuredHeight = curView.getMeasuredHeight();
            } else if(specMode == MeasureSpec.AT_MOST){
            	int specSize = MeasureSpec.getSize(heightMeasureSpec);
            	measuredHeight = Math.min(0, specSize);
            }
            return measuredHeight;                      
        }		
	}

	GestureDetector mGestureDetector = null;

	private View.OnTouchListener mtlistener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			// Every event is first given to the gesture detector so fling and tap callbacks fire;
			// consuming all events by returning true keeps the whole sequence coming here.
			SlideShowView.this.mGestureDetector.onTouchEvent(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press stops automatic play so the timer does not change pages while the user
				// drags.
				if(SlideShowView.this.scheduledExecutorService!=null){
					SlideShowView.this.scheduledExecutorService.shutdown();
					SlideShowView.this.scheduledExecutorService = null;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(!SlideShowView.this.isemptydata && SlideShowView.this.isdisplayshowdots){
					// Restarts after a full period in the direction of the last fling, but only
					// when there is data and the dots are shown.
					SlideShowView.this.startPlay(false);
				}
				break;
			}
			return true;
		}
	};

	private GestureDetector.OnGestureListener mglistener = new GestureDetector.OnGestureListener() {
		public boolean onDown(MotionEvent e) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				if(isdisplayshowdots){
					// A leftward swipe: for example, down at x 400 and up at x 250 gives 150,
					// which is more than the default 100, so the next page is shown.
					if (e1.getX() - e2.getX() > slidingDistance) {
						viewFlipper.setInAnimation(leftInAnimation);
						viewFlipper.setOutAnimation(leftOutAnimation);
						viewFlipper.showNext();
						mftype = FlingType.NEXT;
						// Uses the flipper's live child count instead of total; for example, 2
						// becomes 0 with three pages.
						currentPage = (currentPage + 1) % viewFlipper.getChildCount(); 
						selectedDotView(currentPage);
						if(onSlideShowView!=null)onSlideShowView.onViewItemChanged(mftype,currentPage);
					} else if (e1.getX() - e2.getX() < -slidingDistance) {
						viewFlipper.setInAnimation(rightInAnimation);
						viewFlipper.setOutAnimation(rightOutAnimation);
						viewFlipper.showPrevious();
						mftype = FlingType.PREV;
						// Wraps from the first page to the last, matching showPrevious on the
						// flipper.
						if(currentPage<=0){
							currentPage = viewFlipper.getChildCount() - 1;
						}else{
							currentPage = (currentPage - 1) % viewFlipper.getChildCount();
						}
						selectedDotView(currentPage);
						if(onSlideShowView!=null)onSlideShowView.onViewItemChanged(mftype,currentPage);
					}
				}
			} catch (Exception e) {
				Logger.L.error("onFling slide item error:",e);
			}
			return false;
		}

		public void onLongPress(MotionEvent e) {
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return true;
		}

		public void onShowPress(MotionEvent e) {
		}

		public boolean onSingleTapUp(MotionEvent e) {
			// Reports the page index that the timer or the last fling set.
			if(onSlideShowView!=null)onSlideShowView.onItemClick(currentPage);
			return false;
		}
	};
	
	/**
	 * No Looper is passed, so the handler is bound to the thread that constructs the view; each
	 * message shows currentPage with the last in and out animations set, then syncs the dots and
	 * the listener.
	 */
	Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message arg0) {
			viewFlipper.setDisplayedChild(currentPage);
			selectedDotView(currentPage);
			if(onSlideShowView!=null)onSlideShowView.onViewItemChanged(mftype,currentPage);
		}
	};

	
	/**
	 * Exposes the detector and the touch listener so another view can forward its touches to this
	 * slideshow.
	 */
	public GestureDetector getGestureDetector() {
		return mGestureDetector;
	}
	
	public View.OnTouchListener getMtlistener(){
		return mtlistener;
	}
	
}
