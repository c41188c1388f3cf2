/*
 * Stacks a refresh list and a refresh scroll view in one frame and shows one of them at a time.
 * Listener, refresh and pull settings are passed on to the list, or to both views where both need
 * them. The scroll view holds the empty-data content, and setRefreshOk ends the pending refresh or
 * load in both views.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.tz.decoration.commondata.menus.ListStateEnum;

/**
 * A refresh list with a refreshable scroll view in its place for the empty state: showListView
 * and showScrollView switch between the two; the listener serves both.
 */
public class XRefreshView extends FrameLayout {

    private XRefreshListView listView;
    private XRefreshScrollView scrollView;

    public XRefreshView(Context context) {
        super(context);
        init(context);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // newListView is package-private so a subclass in this package can supply its own list. It
        // runs from the constructor, before any subclass fields are initialised.
        listView = newListView(context);
        scrollView = new XRefreshScrollView(context);
        // The list is shown first; the scroll view stays gone until showScrollView or
        // showEmptyView is called.
        scrollView.setVisibility(View.GONE);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both children fill the frame, and the scroll view is added last, so it draws on top when
        // it is visible.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    XRefreshListView newListView(Context context) {
        return new XRefreshListView(context);
    }

    public XRefreshListView getRefreshListView() {
        return listView;
    }

    public XRefreshScrollView getRefreshScrollView() {
        return scrollView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setXListViewListener(final OnXListViewListener listener) {
        listView.setXListViewListener(listener);
        // The scroll view takes an IXListViewListener, so the given listener is wrapped; its item
        // click and scroll methods do nothing.
        scrollView.setXRefreshListener(new XRefreshListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onScrollListener(int scrollState) {
            }
        });
    }

    public void setXListViewListener(final XListViewListener listener) {
        // Adapts an XListViewListener: refresh passes the view's context and the
        // ListStateEnum.Refresh value, and load more passes an empty action.
        setXListViewListener(new OnXListViewListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(getContext(), ListStateEnum.Refresh.getValue());
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore(getContext(), "");
            }
        });
    }

    /** Item clicks with the position in the adapter's data (the pull header not counted). */
    public void setOnXListViewItemClickListener(final OnXListViewItemClickListener listener) {
        // Replaces the list's own click handling. With 1 header, 1 footer and a count of 12,
        // positions 1 to 10 become indexes 0 to 9, and header or footer taps are dropped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < parent.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount()) {
                    listener.onItemClick(parent, view, index, id);
                }
            }
        });
    }

    public void setOnXListViewScrollListener(OnXListViewScrollListener listener) {
        listView.setOnXListViewScrollListener(listener);
    }

    public void setAutoPullDown(boolean auto) {
        listView.setAutoPullDown(auto);
    }

    public void setEnableSliding(boolean enable) {
        listView.setEnableSliding(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        listView.setPullLoadEnable(enable);
    }

    public void setPullRefreshEnable(boolean enable) {
        listView.setPullRefreshEnable(enable);
        // Both views take the setting, so neither one can be pulled to refresh while the other
        // cannot.
        scrollView.setPullRefreshEnable(enable);
    }

    public void setEmptyDataView(View view) {
        // The given view becomes the scroll view's content, which shows in place of the list after
        // showScrollView.
        scrollView.addContentView(view);
    }

    public void setContentView(View view) {
        setEmptyDataView(view);
    }

    public void setXDividerheight(int height) {
        listView.setDividerHeight(height);
    }

    public void showListView() {
        listView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    public void showScrollView() {
        scrollView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        showScrollView();
    }

    /** Ends the refresh or load of both views. */
    public void setRefreshOk() {
        // Both views are ended whichever one is visible, since a refresh may have started from
        // either.
        listView.initRL();
        scrollView.initRL();
    }

    public void setSelectionFromTop() {
        listView.setSelection(0);
    }
}
