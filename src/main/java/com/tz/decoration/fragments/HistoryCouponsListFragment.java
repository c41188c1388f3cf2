package com.tz.decoration.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.a.aa;
import com.tz.decoration.CouponsDetailActivity;
import com.tz.decoration.R;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.utils.CommonUtils;
import com.tz.decoration.utils.ImageUtils;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged coupon list. HistoryCouponsListService fills mdatalist and CouponsListAdapter reads it.
 */
public class HistoryCouponsListFragment extends BaseFragment {

    XRefreshView mcouponsxrlv = null;
    CouponsListAdapter curradapter = null;

    List<CouponsListItemViewEntity> mdatalist = new ArrayList<CouponsListItemViewEntity>();
    ImageUtils imgutils = new ImageUtils();

    int currpageindex = 0;
    private int pagesize = 10;


    /**
     * Used as every row's background and passed on to the detail screen, so both show the same
     * colour. The value must be accepted by Color.parseColor.
     */
    String couponBackgroundColor = "#DCD9D5";

    private CouponsService mcservice = new HistoryCouponsListService(this);

    /**
     * stateValue goes to the service, which clears mdatalist only when it equals
     * ListStateEnum.Refresh's value. Any other value appends the page.
     */
    final void requestCouponsList(String stateValue) {

        try {
            aa params = new aa();
            params.a("page", currpageindex);
            params.a("size", pagesize);
            // type is 0 on every request.
            params.a("type", 0);

            mcservice.requestAuthCouponList(getActivity(), params, stateValue);

        } catch (Exception e) {
            Logger.L.error("request coupons list error:", e);
        }
    }

    final void switchToCouponsDetail(View itemView) {

        try {
            // The position comes from the tag written in CouponsListAdapter.getItemView on each
            // bind, so a reused row still maps to its current item.
            int position = ConvertUtils.toInt(itemView.getTag());
            CouponsListItemViewEntity result = mdatalist.get(position);

            // An existing arguments bundle is reused, so its keys travel to the detail screen and
            // the keys below are written into the fragment's own arguments.
            Bundle params = getArguments();

            if (params == null) {
                params = new Bundle();
            }

            params.putString("COUPONS_ID_KEY",
                    result.getId());

            // Always sends Available's ordinal, whatever the coupon's own state. Reordering
            // CouponsListType changes the value sent.
            params.putInt("COUPONS_TYPE_KEY",
                    CouponsListType.Available.ordinal());

            params.putString("COUPONS_BACKGROUND_KEY", couponBackgroundColor);


            RedirectUtils.startActivity(getActivity(),
                    CouponsDetailActivity.class, params);
        } catch (Exception e) {
            Logger.L.error("switch to coupons detail error:", e);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load uses refresh mode and runs after onCreateView has set up the views the
        // callback uses.
        requestCouponsList(ListStateEnum.Refresh.getValue());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View baseview = View.inflate(getActivity(),
                R.layout.coupons_list, null);

        View nodataview = View.inflate(getActivity(),
                R.layout.pull_to_refresh_nodata, null);

        CommonUtils.showNodataView(nodataview, R.drawable.nodataicon, R.string.nodata_for_coupons_list_tip);

        curradapter = new CouponsListAdapter(HistoryCouponsListFragment.this);
        mcouponsxrlv = (XRefreshView) baseview
                .findViewById(R.id.coupons_list_content);

        // The no-data view is installed up front. The service switches to it when the first page
        // is empty.
        mcouponsxrlv.setContentView(nodataview);

        mcouponsxrlv.getRefreshListView().setPullLoadEnable(true);

        mcouponsxrlv.getRefreshListView().setEnableSliding(false);

        mcouponsxrlv.getRefreshListView().setAdapter(curradapter);

        CouponsListItemListener iscvrl = new CouponsListItemListener(
                HistoryCouponsListFragment.this);

        mcouponsxrlv.getRefreshListView().setXListViewListener(iscvrl);

        mcouponsxrlv.getRefreshScrollView().setXRefreshListener(iscvrl);

        return baseview;
    }

    /**
     * 处理更新列表
     */
    @Override
    protected void receiveRSCResult(Intent intent) {

        // Reloads only for TNT_RECEIVE_ACTION with COUPONS_LIST_REFRESH set to true. A missing
        // extra counts as false.
        if (TextUtils.equals(intent.getAction(),
                ReceiverActions.TNT_RECEIVE_ACTION.getValue())
                && intent.getBooleanExtra(
                ReceiverActions.COUPONS_LIST_REFRESH
                        .getValue(), false)) {

            requestCouponsList(ListStateEnum.Refresh.getValue());

        }

    }

}
