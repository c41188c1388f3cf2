/*
 * Turns vertical drags into header height and footer margin changes. onTouchEvent scales each move
 * down by OFFSET_RADIO and sends it to updateHeaderHeight at the top or to updateFooterHeight at
 * the bottom. On release it starts a refresh or a load when the pull went far enough, then
 * animates back through the shared Scroller, which computeScroll applies frame by frame. The
 * pullRefreshing and pullLoading flags stop each action from starting twice and decide where the
 * header comes to rest.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.resources.R;

/**
 * ListView with pull-down refresh (XListViewHeader as its first header view) and load more (a
 * footer, by pulling up past the last row or by tapping the footer). A refresh or load stays on
 * until stopRefresh / stopLoadMore / initRL.
 */
public class XRefreshListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /** Refresh and load-more callbacks plus the list's item clicks and scroll state changes. */
    public interface IXListViewListener extends OnXListViewListener {
        /**
         * Receives taps on data rows only, with the raw list position, which includes the header
         * row.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onScrollListener(int scrollState);
    }

    /**
     * Finger movement is divided by this, so a 90 px drag changes the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Length in milliseconds of the Scroller animation that closes or settles the header and
     * footer.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Footer bottom margin in px that a pull-up must exceed to show the ready hint and start a
     * load on release.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * One Scroller serves both header and footer; scrollingHeader tells computeScroll which of the
     * two the current animation drives.
     */
    private Scroller scroller;
    private boolean scrollingHeader;
    /**
     * -1 means no previous touch Y is known; onTouchEvent then seeds it from the current event.
     */
    private float lastY = -1;
    private OnXListViewListener listener;
    private OnXListViewScrollListener scrollListener;
    private XListViewHeader header;
    private TextView headerTime;
    private View footer;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;
    /**
     * Load more is off by default, and the footer content stays hidden until
     * setPullLoadEnable(true).
     */
    private boolean enablePullLoad;
    private boolean pullLoading;
    /**
     * Keeps the footer from being added more than once when setAdapter is called again.
     */
    private boolean footerAdded;
    private boolean enableSliding;

    public XRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public XRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The list is its own scroll and item-click listener; a later setOnItemClickListener call,
        // such as the one XRefreshView.setOnXListViewItemClickListener makes, replaces this, and
        // IXListViewListener.onItemClick then stops firing.
        super.setOnScrollListener(this);
        super.setOnItemClickListener(this);
        header = new XListViewHeader(context);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // Added before any adapter, so the header is always list position 0.
        addHeaderView(header);
        footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footerContent.setVisibility(View.GONE);
        // A tap on the footer loads more; startLoadMore ignores it while loading is disabled or
        // already running.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes last, once
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public void setOnXListViewScrollListener(OnXListViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Pulls still open the header while refresh is disabled; only the state changes and the
        // start of a refresh depend on enablePullRefresh, so the header content is hidden instead.
        header.findViewById(R.id.xlistview_header_content).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        // The normal hint is set only when no load is running, so a running load keeps its
        // progress bar.
        if (enable && !pullLoading) setFooterState(0);
    }

    public void setEnableSliding(boolean enable) {
        enableSliding = enable;
    }

    /** Shows the header as refreshing and calls the listener's onRefresh, as a pull would. */
    public void setAutoPullDown(boolean auto) {
        if (!auto) return;
        // Scrolls to the top and opens the header to its full content height, so the refreshing
        // state is in view before onRefresh runs.
        setSelection(0);
        header.setVisiableHeight(header.getContentHeight());
        startRefresh();
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running. The flag is cleared before resetHeaderHeight,
        // so the header animates to 0 instead of staying at its content height.
        if (pullRefreshing) {
            pullRefreshing = false;
            header.setState(0);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            setFooterState(0);
        }
    }

    public void stopRefreshAndLoad() {
        stopRefresh();
        stopLoadMore();
    }

    /** Ends a refresh or load and shows the time of this update. */
    public void initRL() {
        stopRefreshAndLoad();
        setRefreshTime(DateUtils.getDateTime(DateFormatEnum.YYYYMMDDHHMMSS));
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    private void startRefresh() {
        pullRefreshing = true;
        // State 2 hides the arrow and shows the progress bar with the loading text.
        header.setState(2);
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        // The guard keeps a tap on the footer and a pull-up from both starting a load.
        if (!enablePullLoad || pullLoading) return;
        pullLoading = true;
        setFooterState(2);
        if (listener != null) listener.onLoadMore();
    }

    private void setFooterState(int state) {
        // State 2 shows only the progress bar; states 0 and 1 show the hint, with ready text for 1
        // and normal text otherwise.
        footerProgress.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        footerHint.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        footerHint.setText(state == 1 ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
    }

    private int getFooterMargin() {
        // The bottom margin of the footer content is the distance pulled up; the cast requires its
        // parent in the footer layout to be a LinearLayout.
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        footerContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The scaled delta is added to the current height; for example, 40 + 10 gives 50, and a
        // result below 0 is clamped by setVisiableHeight.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        header.setPullRefreshAnim(header.getVisiableHeight());
        if (enablePullRefresh && !pullRefreshing) {
            // Ready (1) once the header is taller than its content, for example 61 px against 60;
            // otherwise normal (0). This is skipped during a refresh so the loading state stays.
            header.setState(header.getVisiableHeight() > header.getContentHeight() ? 1 : 0);
        }
        // Keeps the list at its top so the growing header stays in view.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        int full = header.getContentHeight();
        // No animation when the header is already closed, or when it is refreshing and not pulled
        // beyond its content height.
        if (height == 0 || (pullRefreshing && height <= full)) return;
        // a refresh keeps the header at its content height, otherwise it closes
        scrollingHeader = true;
        // Example: with full = 60 and height = 100, a refresh scrolls by -40 to 60; without a
        // refresh it scrolls by -100 to 0.
        scroller.startScroll(0, height, 0, (pullRefreshing ? full : 0) - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int margin = getFooterMargin() + (int) delta;
        // Ready once the margin passes 50, for example at 51; the state is left alone during a
        // load so its progress stays visible.
        if (enablePullLoad && !pullLoading) setFooterState(margin > PULL_LOAD_MORE_DELTA ? 1 : 0);
        setFooterMargin(margin);
    }

    private void resetFooterHeight() {
        int margin = getFooterMargin();
        if (margin > 0) {
            // Tells computeScroll that this animation drives the footer margin; it returns the
            // margin to 0.
            scrollingHeader = false;
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when no DOWN event was seen, so the first move gives a delta of 0 instead of
        // a jump.
        if (lastY == -1) lastY = ev.getRawY();
        // atTop means the header row is on screen; atBottom means the last position, the footer
        // once an adapter is set, is on screen.
        boolean atTop = getFirstVisiblePosition() == 0;
        boolean atBottom = getLastVisiblePosition() == getCount() - 1;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down, which pulls the header; a negative
                // one pulls the footer up.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header takes moves while it is open or being pulled down, and has priority
                // over the footer.
                if (atTop && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (atBottom && enablePullLoad && (getFooterMargin() > 0 || deltaY < 0)) {
                    // The delta is negated so that an upward drag increases the footer margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every action other than DOWN and MOVE, including UP and CANCEL, ends the gesture and
            // clears lastY.
            default:
                lastY = -1;
                if (atTop) {
                    // A refresh starts only when the header was pulled past its content height;
                    // resetHeaderHeight then settles it at that height.
                    if (enablePullRefresh && !pullRefreshing && header.getVisiableHeight() > header.getContentHeight()) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (atBottom) {
                    if (getFooterMargin() > PULL_LOAD_MORE_DELTA) startLoadMore();
                    resetFooterHeight();
                }
                break;
        }
        // The event still goes to ListView, so the list scrolls as usual alongside the header and
        // footer handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the current Y to the header height or the
        // footer margin, and postInvalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                setFooterMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Leaves out header and footer rows; with 1 header, 10 rows and 1 footer, the count is 12
        // and only positions 1 to 10 pass.
        boolean dataRow = position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount();
        if (dataRow && listener instanceof IXListViewListener) {
            ((IXListViewListener) listener).onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener instanceof IXListViewListener) {
            ((IXListViewListener) listener).onScrollListener(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScrollPosition(firstVisibleItem);
            // The last visible position is first + count - 1, for example 5 + 8 - 1 = 12; both
            // values count the header row.
            scrollListener.onLastVisibleItem(firstVisibleItem + visibleItemCount - 1);
        }
    }
}
