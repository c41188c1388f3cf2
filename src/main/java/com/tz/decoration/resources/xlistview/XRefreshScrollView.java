/*
 * A ScrollView whose single child is a vertical LinearLayout holding a pull-down header above
 * content views added through addContentView. While the view is scrolled to the top, finger
 * movement resizes the header by the drag distance divided by 1.8. On release, a header taller
 * than its measured content height starts a refresh and calls the listener's onRefresh.
 * resetHeaderHeight then animates the header height with a Scroller that computeScroll applies
 * frame by frame. Callers must call stopRefresh or initRL when loading ends so the header can
 * collapse.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.resources.R;

@SuppressWarnings(value = { "all" })
public class XRefreshScrollView extends ScrollView {
	//记录最后事件
	private MotionEvent lastMotionEvent;
	// 记录高度
	private int mLastY;
	// 阻尼系数
	private static final float OFFSET_RADIO = 1.8f;
	// 重置header高度的速度
	private static final int SCROLL_DURATION = 400;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	XListViewHeader mHeaderView;
	private Scroller mScroller;
	RelativeLayout mHeaderViewContent;
	private TextView mHeaderTimeView;
	// Content height of the header, read once on its first layout; it is the threshold for
	// starting a refresh and stays 0 until that layout runs.
	int mHeaderViewHeight;
	private XRefreshListView.IXListViewListener mScrollViewListener;
	/**container holding the header and the content views**/
	private LinearLayout mLayoutll;
	
	// updateHeaderHeight sends a message on every resize; handling it here passes the header's
	// current visible height to its pull animation after the resize.
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mHeaderView.setPullRefreshAnim(mHeaderView.getVisiableHeight());
		}
	};

	public XRefreshScrollView(Context context) {
		super(context);
		initView(context);
	}

	public XRefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public XRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// The Scroller animates the header height, not the scroll position: its y value is read
		// back as a height in computeScroll.
		mScroller = new Scroller(context, new DecelerateInterpolator());
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		setScrollBarStyle(8);
		android.widget.LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLayoutll = new LinearLayout(context); 
		mLayoutll.setLayoutParams(llparams);
		mLayoutll.setOrientation(LinearLayout.VERTICAL);

		// refreshView header view
		mHeaderView = new XListViewHeader(context);
		mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// Records the header content height once it has been laid out, then removes the listener.
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mHeaderViewHeight = mHeaderViewContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		// The header is added first so it sits above every content view; the LinearLayout is the
		// one child added to this ScrollView.
		mLayoutll.addView(mHeaderView);
		addView(mLayoutll); 
	}
	
	// Content views are appended below the header in the order added; use this rather than
	// addView, since the ScrollView's one child is already the LinearLayout.
	public void addContentView(View view){
		mLayoutll.addView(view);
	}

	@Override
	public void computeScroll() {
		// While an animation from resetHeaderHeight runs, each frame's y becomes the header
		// height, and postInvalidate requests another pass until the Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			mHeaderView.setVisiableHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 初始化组件
	 */
	public void initRL(){
		// Collapses any refresh in progress and stamps the header with the current time.
		stopRefresh();
		/**更新刷新时间**/
		setRefreshTime(DateUtils.getDateTime(DateFormatEnum.YYYYMMDDHHMMSS));
	}
	
	public XRefreshScrollView invalideView(){
		invalidate();
		return this;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used so that scrolling this view does not shift the
			// reference point.
			mLastY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down; mLastY is updated at once so each move only
			// counts its own distance.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = (int) ev.getRawY();
			//not drag horizontally
			if(!isDraggingHorizontally(ev)){
				// At the top, the header grows on downward drags and shrinks on upward ones only
				// while visible; with height 0 and deltaY -10, nothing changes and normal
				// scrolling proceeds.
				if (getScrollY() <= 0) {
					//update headerview
					if (mHeaderView.getVisiableHeight() > 0 || deltaY > 0) {
						updateHeaderHeight(deltaY / OFFSET_RADIO);
					}
				} else {
					//padding the scrollview
					if(mHeaderView.getState() == 1){
						setScrollY(0);
						updateHeaderHeight(deltaY / OFFSET_RADIO);
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		// Every action other than down and move, including default, runs the release logic.
		default:
			// Example: with threshold 60 and visible height 75, a refresh starts, the header gets
			// state 2 and onRefresh fires; resetHeaderHeight then animates 75 to 60.
			if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
				mPullRefreshing = true;
				mHeaderView.setState(2);
				if (mScrollViewListener != null) {
					mScrollViewListener.onRefresh();
				}
			}
			resetHeaderHeight();
			break;
		}
		saveLastMotionEvent(ev);
		return super.onTouchEvent(ev);
	}
	
	private boolean isDraggingHorizontally(MotionEvent ev){
		// Horizontal when the x change since the previous event exceeds the y change; false on the
		// first event, when nothing is stored.
		return lastMotionEvent != null && ev != null && Math.abs(ev.getX()-lastMotionEvent.getX()) > Math.abs(ev.getY()-lastMotionEvent.getY());
	}
	
	private void saveLastMotionEvent(MotionEvent ev){
		lastMotionEvent = MotionEvent.obtain(ev);
	}
	
	private void updateHeaderHeight(float delta) {
		handler.sendMessage(handler.obtainMessage());
		// The cast truncates only delta, so a delta of 5.6 adds 5px.
		mHeaderView.setVisiableHeight((int) delta+ mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) { 
			// 未处于刷新状态，更新箭头
			if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
				mHeaderView.setState(1);
			} else {
				mHeaderView.setState(0);
			}
		}
	}
	
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (height == 0) // not visible.
			return;
		// A refreshing header at or below its threshold is left where it is.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		// Example: not refreshing at height 40 animates 40 to 0 over 400 ms; refreshing at 90 with
		// threshold 60 animates 90 to 60.
		int finalHeight = 0; // default: scroll back to dismiss header.
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}
	
	/**
	 * enable or disable pull refresh feature.
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Only the header content is hidden; drags still resize the header, but no refresh starts
		// while disabled.
		if (!mEnablePullRefresh) { 
			mHeaderViewContent.setVisibility(View.INVISIBLE);
		} else {
			mHeaderViewContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * notify the stop refreshing
	 */
	public void stopRefresh() {
		// Clearing the flag before resetHeaderHeight makes the header animate back to 0 rather
		// than stop at the threshold.
		if (mPullRefreshing == true) {
			mPullRefreshing = false;
			resetHeaderHeight(); 
		}
	}
	
	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}
	
	// The listener is only called for onRefresh when a pull is released past the threshold.
	public void setXRefreshListener(XRefreshListView.IXListViewListener l) {
		mScrollViewListener = l;
	}
}
