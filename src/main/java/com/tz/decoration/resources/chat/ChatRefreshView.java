/*
 * A vertical layout that puts an inflated header above a ChatListView and turns a downward drag at
 * the list's top into pull-to-refresh. A negative top margin equal to the header's height hides
 * the header. onTouch, attached to the list in initLayout, sets that margin to a third of the drag
 * and moves between the four status constants. On release, RefreshingTask slides the header fully
 * into view and calls the listener, or HideHeaderTask slides it back out. After a refresh, the
 * owner must call finishRefreshing to hide the header.
 */
package com.tz.decoration.resources.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.R;

public class ChatRefreshView extends LinearLayout implements View.OnTouchListener {

	/**
	 * 下拉状态
	 */
	public static final int STATUS_PULL_TO_REFRESH = 0;

	/**
	 * 释放立即刷新状态
	 */
	public static final int STATUS_RELEASE_TO_REFRESH = 1; 

	/**
	 * 刷新中状态
	 */
	public static final int STATUS_REFRESHING = 2; 

	/**
	 * 刷新完成或未刷新状态
	 */
	public static final int STATUS_REFRESH_FINISHED = 3; 

	/**
	 * 下拉头部回滚的速度
	 */
	public static final int SCROLL_SPEED = -20;

	/**
	 * 下拉头
	 */
	private View headerview = null;

	/**
	 * 需要去除的size
	 */
	private int hideHeaderHeight;

	/**
	 * 当前处理状态
	 */
	private int currentStatus = STATUS_REFRESH_FINISHED;

	/**
	 * 上次处理状态
	 */
	private int lastStatus = currentStatus;
	
	/**
	 * 手指按下去时的y坐标
	 */
	private float yDown;

	/**
	 * 在被判定为滚动之前用户手指可以移动的最大值，最小的可能识别为滚动操作的手指移动距离
	 */
	private int touchSlop = 0;

	/**
	 * Visible only while the status is STATUS_REFRESHING.
	 */
	private ProgressBar progressBar = null;

	/**
	 * 只实例化一次
	 */
	private boolean loadOnce = false;

	/**
	 * 是否满足下拉刷新的条件
	 */
	private boolean ableToPull;

	/**
	 * 下拉头对应的参数
	 */
	private ViewGroup.MarginLayoutParams headerLayoutParams;

	/**
	 * 刷新监听器，用于监听刷新看听
	 * 
	 */
	private ChatPullToRefreshListener mListener;

	/**
	 * The second child of this layout, found in initLayout; its touch events drive the pull
	 * gesture.
	 */
	private ChatListView listView;


	public ChatRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatRefreshView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 除全部刷新以外的所有功能初始化
	 * @param context
	 */
	private void init(Context context) {
		headerview = View.inflate(context, R.layout.chat_header_view, null);
		progressBar = (ProgressBar) headerview.findViewById(R.id.progress_bar);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
		// Index 0 puts the header above any children declared in XML, so getChildAt(1) in
		// initLayout is the list.
		addView(headerview, 0);
	}

	/**
	 * 布局完成后调用，首次时初始化头布局
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header height is only known after a layout pass, so setup waits for it. loadOnce
		// keeps it to a single run once the height is known.
		if (changed && !loadOnce) {
			initLayout();
		}
	}

	/**
	 * 初始化头布局的参数
	 */
	private void initLayout() {
		// The negative header height, for example -150 for a 150 px header: the top margin that
		// hides it fully.
		hideHeaderHeight = -headerview.getHeight();
		headerLayoutParams = (ViewGroup.MarginLayoutParams) headerview.getLayoutParams();
		// Leaves the header showing when initRefreshing has already started a refresh.
		if (currentStatus != STATUS_REFRESHING) {
			headerLayoutParams.topMargin = hideHeaderHeight;
		}
		// Throws ClassCastException unless the second child is a ChatListView.
		listView = (ChatListView) getChildAt(1);
		listView.setOnTouchListener(this);
		// Stays false while the header measures 0 height, so the next changed layout runs this
		// again.
		loadOnce = headerview.getHeight() > 0;
	}
	
	/**
	 * 设置刷新监听器
	 */
	public void setChatPullToRefreshListener(ChatPullToRefreshListener listener) {
		mListener = listener;
	}
	
	/**
	 * 当ListView被触摸时出发，根据不同的触击事件判断是否可以下拉刷新
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Becomes true only in the pull or release-to-refresh states, which keeps the ListView
		// from scrolling under the drag.
		boolean consume = false;
		try {
			setIsAbleToPull(event);
			if (ableToPull) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						yDown = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						float yMove = event.getRawY();
						//得到下拉的距离
						int distance = (int) (yMove - yDown);
						//下拉异常返回
						if ((distance <= 0 && headerLayoutParams.topMargin <= hideHeaderHeight)
								|| distance < touchSlop) {
							// Moves shorter than touchSlop, which includes every upward move, go
							// to the ListView unchanged.
							return consume;//不消费事件，交给ListView处理
						}
						if (currentStatus != STATUS_REFRESHING) {
							//根据margin的命别设置状态
							if (headerLayoutParams.topMargin > 0) {
								// The status comes from the margin set by the previous move, so it
								// lags one event behind. Example: with a 150 px header, a 600 px
								// drag gives a margin of 50, and the next move sees a margin above
								// 0 and switches to release-to-refresh.
								currentStatus = STATUS_RELEASE_TO_REFRESH;
							} else {
								currentStatus = STATUS_PULL_TO_REFRESH;
							}
							//下拉是滞后的，由于是上滑下落，因此只是下拉距离的1/3
							headerLayoutParams.topMargin = distance / 3 + hideHeaderHeight;
							headerview.setLayoutParams(headerLayoutParams);
						}
						break;
					// Handles ACTION_UP, ACTION_CANCEL and any other action: a release past the
					// threshold starts the refresh, and a shorter pull hides the header again.
					default:
						if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
							//触发释放立即刷新事件
							new RefreshingTask().execute();
						} else if (currentStatus == STATUS_PULL_TO_REFRESH) {
							//未达到刷新条件，隐藏下拉头
							new HideHeaderTask().execute();
						}
						break;
				}
					
				if (currentStatus == STATUS_PULL_TO_REFRESH 
						|| currentStatus == STATUS_RELEASE_TO_REFRESH) {
					updateHeaderView();
					//当前正处于下拉或释放状态，要让ListView失去焦点，否额无法响应下拉操作
					listView.setPressed(false);
					listView.setFocusable(false);
					listView.setFocusableInTouchMode(false);
					// Remembered so that updateHeaderView acts only when the status changes.
					lastStatus = currentStatus;
					//当挑用了onmove函数后，会不再处理touch的离开事件，因此当释放刷新时也要调用自己一次
					consume = true;
				}
			}
		} catch (Exception e) {
			Logger.L.error("pull refresh deal with error:", e);
		}
		return consume;
	}

	/**
	 * 判断当前是否可以响应滑动拉动事件
	 * @param event
	 */
	private void setIsAbleToPull(MotionEvent event){
		// Pulling is allowed only when the list is empty or its first item sits exactly at the
		// top; otherwise the header snaps back to hidden.
		View firstChild = listView.getChildAt(0);
		//有子项
		if(firstChild != null){
			//第一个项可见且第一个可见项的top=0
			if(listView.getFirstVisiblePosition() == 0
					&& firstChild.getTop() == 0) {
				//如果当前设置的不准确，重新进行设置
				if(!ableToPull){
					// On the first event that reaches the top, the drag is measured from here
					// rather than from the original ACTION_DOWN.
					yDown = event.getRawY();
				}
				ableToPull = true;
			//否则绑定头部的topMargin不等于他的size，为了下次验证
			}else{
				if(headerLayoutParams.topMargin != hideHeaderHeight){
					headerLayoutParams.topMargin = hideHeaderHeight;
					headerview.setLayoutParams(headerLayoutParams);
				}
				ableToPull = false;
			}
		//如果listView中没有子项，则设置可以下拉
		}else{
			ableToPull = true;
		}
	}

	/**
	 * An interruption is swallowed, so the animation loop carries on with its next step.
	 */
	private void sleep(int millis){
		try {
			Thread.sleep(millis);
		}catch (InterruptedException e) {
			;//线程中断
		}
	}

	/**
	 * 依据当前状态改变更新头部内容
	 */
	private void updateHeaderView() {
		// The progress bar shows only for STATUS_REFRESHING; both pull states hide it.
		if (lastStatus != currentStatus) {
			if (currentStatus == STATUS_PULL_TO_REFRESH) {
				progressBar.setVisibility(GONE);
			} else if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
				progressBar.setVisibility(GONE);
			} else if (currentStatus == STATUS_REFRESHING) {
				progressBar.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * 初始化为刷新状态
	 */
	public void initRefreshing(){
		// Set before initLayout so that, if layout has not run yet, initLayout leaves the header
		// margin alone.
		currentStatus = STATUS_REFRESHING;
		if(headerLayoutParams == null){
			initLayout();
		}
		new RefreshingTask().execute();
	}
	
	/**
	 * 完成处理
	 */
	public void finishRefreshing(){
		// The status changes at once; the header is then animated out.
		currentStatus = STATUS_REFRESH_FINISHED;
		new HideHeaderTask().execute();
	}
	
	
	/**
	 * 当刷新到顶部显示正在刷新
	 */
	private class RefreshingTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Moves the margin by 20 every 10 ms until it reaches 0. From 50 it publishes 30
				// and 10, then clamps to 0.
				int topMargin = headerLayoutParams.topMargin;
				while (true) {
					topMargin = topMargin + SCROLL_SPEED;
					if (topMargin <= 0) {
						topMargin = 0;
						break;
					}
					publishProgress(topMargin);
					sleep(10);
				}
				// The refreshing status is set only once the header is fully shown. The listener,
				// if one is set, is called after a 500 ms pause.
				currentStatus = STATUS_REFRESHING;
				publishProgress(0);
				if (mListener != null) {
					sleep(500);
					mListener.onRefresh();
				}
			} catch (Exception ex) {
				Logger.L.error("refresh error:", ex);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			// Runs before the margin changes, so the progress bar appears once the status becomes
			// refreshing.
			updateHeaderView();
			headerLayoutParams.topMargin = topMargin[0];
			headerview.setLayoutParams(headerLayoutParams);
		}
	}
	
	/**
	 * 隐藏下拉头的任务，当未进行下拉刷新或下拉刷新完成后，此任务将会使下拉头使用topmargin隐藏起来
	 */
	private class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// From 0 with a 150 px header, the published steps run from -20 to -140. The next
			// step, -160, clamps to -150, which is returned rather than published.
			int topMargin = headerLayoutParams.topMargin;
			while (true) {
				topMargin = topMargin + SCROLL_SPEED;
				if (topMargin <= hideHeaderHeight) {
					topMargin = hideHeaderHeight;
					break;
				}
				publishProgress(topMargin);
				sleep(10);
			}
			return topMargin;
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			headerLayoutParams.topMargin = topMargin[0];
			headerview.setLayoutParams(headerLayoutParams);
		}

		@Override
		protected void onPostExecute(Integer topMargin) {
			// Applies the final clamped margin and resets the status, including after pulls that
			// never reached release.
			currentStatus = STATUS_REFRESH_FINISHED;
			headerLayoutParams.topMargin = topMargin;
			headerview.setLayoutParams(headerLayoutParams);
			headerview.invalidate();
			progressBar.setVisibility(GONE);
		}
	}
}
