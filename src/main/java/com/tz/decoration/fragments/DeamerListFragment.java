/*
 * Shows a paged, pull-to-refresh list of dreamer entries for one area. It also owns the state its
 * helper classes share: the entry list, the page index, the adapter and the refresh view.
 * onCreateView builds the views and wires up the adapter and listener, and onActivityCreated then
 * reads the area id and requests page 0. The service appends the answer and notifies the adapter,
 * while the listener moves the page index for load-more and refresh.
 */
package com.tz.decoration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.R;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.services.DreamersService;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.viewbeans.DeamerListItemViewEntity;

import java.util.ArrayList;
import java.util.List;

public class DeamerListFragment extends BaseFragment {

    XRefreshView mdeamerxrlv = null;
    DeamerListAdapter curradapter = null;
    View nodata;

    /**
     * Shared with the adapter, listener and service: only the service adds entries, and only a
     * refresh clears them.
     */
    List<DeamerListItemViewEntity> mdatalist = new ArrayList<DeamerListItemViewEntity>();
    ImageUtils imgutils = new ImageUtils();

    /**
     * Zero-based page number sent with each request; the service uses 0 to tell "no data at all"
     * from an empty later page.
     */
    int currpageindex = 0;
    private int pagesize = 10;
    private String areaid = "";

    private DreamersService mdservice = new DeamerListService(this);

    private void initData() {

        try {
            Bundle b = getArguments();
            // Without an AREA_ID_KEY argument the area id stays empty and the request is still
            // sent.
            if (b != null && b.containsKey("AREA_ID_KEY")) {
                areaid = b.getString("AREA_ID_KEY");
            }

            requestDreamerList();
        } catch (Exception e) {
            Logger.L.error("init data error:", e);
        }

    }

    final void requestDreamerList() {
        RequestParams params = new RequestParams();
        params.put("page", currpageindex);
        params.put("size", pagesize);
        params.put("areaId", areaid);

        mdservice.requestList(getActivity(), params);

    }


    /**
     * Sets the row image to fill the parent's width and to be half the screen width, less 20
     * pixels, tall: on a 1080 pixel screen that is (1080 - 20) / 2 = 530 pixels.
     */
    final void setImgHeight(View convertView) {

        try {
            int screenWidth = getDisplayMetrics().widthPixels;

            screenWidth = (screenWidth - 20) / 2;

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth);

            ImageView image = (ImageView) convertView
                    .findViewById(R.id.deamer_list_item_image_iv);
            image.setLayoutParams(lp);


        } catch (Exception e) {
            Logger.L.error("set image height error:", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The no-data view is inflated here, but the service attaches it only when the first page
        // comes back empty.
        View baseview = View.inflate(getActivity(), R.layout.deamer_list, null);
        nodata = View.inflate(getActivity(), R.layout.pull_to_refresh_nodata,
                null);
        mdeamerxrlv = (XRefreshView) baseview
                .findViewById(R.id.deamer_list_content);
        curradapter = new DeamerListAdapter(DeamerListFragment.this);

        mdeamerxrlv.getRefreshListView().setPullLoadEnable(true);
        mdeamerxrlv.getRefreshListView().setEnableSliding(false);

        mdeamerxrlv.getRefreshListView().setAdapter(curradapter);

        DeamerListItemListener iscvrl = new DeamerListItemListener(
                DeamerListFragment.this);
        mdeamerxrlv.getRefreshListView().setXListViewListener(iscvrl);

        // The same listener object is also handed to the scroll view that holds the no-data state.
        mdeamerxrlv.getRefreshScrollView().setXRefreshListener(iscvrl);

        return baseview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the refresh view and adapter already exist when a response
        // arrives.
        initData();

    }

}
