/*
 * Sets up the list screen for completed orders. onCreateView inflates a shared list layout, hides
 * its title and configures the XRefreshView with an empty-data view and pull-up loading. It then
 * attaches an OrderCompleteAdapter and an OrderCompleteRefreshListener, and each is handed this
 * fragment. onActivityCreated does nothing beyond the base class.
 */
package com.tz.merchant.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class OrderCompleteFragment extends BaseFragment {
    /**
     * Package-visible, so classes in this package that hold the fragment can read and update this
     * state.
     */
    List<String> dataList = new ArrayList<>();
    XRefreshView refreshView;
    int pageIndex = 0;
    String text = "";
    private OrderCompleteAdapter adapter;

    /**
     * call tel
     *
     * @param tagView
     */
    private void dialTag(View tagView) {
        try {
            // A view with no tag dials nothing; any other tag becomes the number through toString.
            if (tagView.getTag() != null) {
                String phone = tagView.getTag().toString();
                RedirectUtils.callTel(getActivity(), phone);
            }
        } catch (Exception e) {
            Logger.L.error("call tel error:", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view.
        View v = inflater.inflate(R.layout.list_view_bottom_divider, container, false);
        View title = v.findViewById(R.id
                .subject_title);
        title.setVisibility(View.GONE);
        adapter = new OrderCompleteAdapter(this);
        refreshView = (XRefreshView) v.findViewById(R.id.list_xrlv);
        refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(getActivity()));
        refreshView.setPullLoadEnable(true);// true, 上拉加载可用
        refreshView.setEnableSliding(false);// false, 上下滑动可用
        refreshView.setAdapter(adapter);
        refreshView.setXListViewListener(new OrderCompleteRefreshListener(this));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
