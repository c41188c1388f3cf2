/*
 * Shows the user's coupon history as a paged, pull-to-refresh list and opens a coupon's detail
 * page when its card is tapped. onCreateView attaches a no-data view, the inner adapter and the
 * inner listener, and onActivityCreated then requests the first page with the Refresh state. The
 * service fills the shared list and notifies the adapter, while the listener and a refresh
 * broadcast move the page index and request again. Taps are caught on each card rather than as
 * list item clicks: each card container carries its row position as a tag, which
 * switchToCouponsDetail turns back into a list entry.
 */
package com.tz.decoration.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.CouponsDetailActivity;
import com.tz.decoration.R;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.menus.CouponsStateType;
import com.tz.decoration.menus.CouponsType;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshListView.IXListViewListener;
import com.tz.decoration.viewbeans.CouponsItemViewHolder;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryCouponsListFragment extends BaseFragment {

    XRefreshView mcouponsxrlv = null;
    CouponsListAdapter curradapter = null;

    /**
     * Shared entry list that the adapter reads and the service fills; the positions stored as card
     * tags index into it.
     */
    List<CouponsListItemViewEntity> mdatalist = new ArrayList<CouponsListItemViewEntity>();
    ImageUtils imgutils = new ImageUtils();

    /**
     * Zero-based page index; the service treats an empty answer on page 0 as no data at all.
     */
    int currpageindex = 0;
    private int pagesize = 10;


    /**
     * This one colour is painted on every card and is also sent to the detail screen, so both show
     * the same background.
     */
    String couponBackgroundColor = "#DCD9D5";

    private CouponsService mcservice = new HistoryCouponsListService(this);

    /**
     * stateValue is passed through to the service's completion callback, where the Refresh value
     * makes the service clear the list before it adds the page.
     */
    final void requestCouponsList(String stateValue) {

        try {
            RequestParams params = new RequestParams();
            params.put("page", currpageindex);
            params.put("size", pagesize);
            params.put("type", 0);

            mcservice.requestAuthCouponList(getActivity(), params, stateValue);

        } catch (Exception e) {
            Logger.L.error("request coupons list error:", e);
        }
    }

    final void switchToCouponsDetail(View itemView) {

        try {
            // The position comes from the tag that getItemView sets on the card container; if the
            // lookup fails, the error is caught and logged and no screen opens.
            int position = ConvertUtils.toInt(itemView.getTag());
            CouponsListItemViewEntity result = mdatalist.get(position);

            // The keys are added to the fragment's own argument bundle when it has one, so any
            // arguments the fragment was created with also reach the detail screen.
            Bundle params = getArguments();

            if (params == null) {
                params = new Bundle();
            }

            params.putString("COUPONS_ID_KEY",
                    result.getId());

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

        // The first request uses the Refresh state, so the service clears the list before it adds
        // page 0.
        requestCouponsList(ListStateEnum.Refresh.getValue());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View baseview = View.inflate(getActivity(),
                R.layout.coupons_list, null);

        View nodataview = View.inflate(getActivity(),
                R.layout.pull_to_refresh_nodata, null);

        // The no-data view gets its icon and message once, here; the service switches to it only
        // when page 0 comes back empty.
        CommonUtils.showNodataView(nodataview, R.drawable.nodataicon, R.string.nodata_for_coupons_list_tip);

        curradapter = new CouponsListAdapter(HistoryCouponsListFragment.this);
        mcouponsxrlv = (XRefreshView) baseview
                .findViewById(R.id.coupons_list_content);

        mcouponsxrlv.setContentView(nodataview);

        mcouponsxrlv.getRefreshListView().setPullLoadEnable(true);

        mcouponsxrlv.getRefreshListView().setEnableSliding(false);

        mcouponsxrlv.getRefreshListView().setAdapter(curradapter);

        CouponsListItemListener iscvrl = new CouponsListItemListener(
                HistoryCouponsListFragment.this);

        mcouponsxrlv.getRefreshListView().setXListViewListener(iscvrl);

        // The listener also goes to the scroll view that holds the no-data view.
        mcouponsxrlv.getRefreshScrollView().setXRefreshListener(iscvrl);

        return baseview;
    }

    /**
     * 处理更新列表
     */
    @Override
    protected void receiveRSCResult(Intent intent) {

        // The list reloads only for a TNT_RECEIVE_ACTION intent whose COUPONS_LIST_REFRESH extra
        // is true; a missing extra defaults to false and the intent is ignored.
        if (TextUtils.equals(intent.getAction(),
                ReceiverActions.TNT_RECEIVE_ACTION.getValue())
                && intent.getBooleanExtra(
                ReceiverActions.COUPONS_LIST_REFRESH
                        .getValue(), false)) {

            // Going back to page 0 with the Refresh state makes the service replace the list
            // instead of appending to it.
            currpageindex = 0;
            requestCouponsList(ListStateEnum.Refresh.getValue());

        }

    }

    /**
     * Adapter over the fragment's coupon list: it builds each card's holder once, then fills the
     * card for each position in the fixed history colour, with a visible state stamp.
     */
    class CouponsListAdapter extends BaseXListAdapter<CouponsItemViewHolder> {

        final HistoryCouponsListFragment fragment;

        /**
         * 构造函数
         *
         * @param fragment 调用的fragment
         */
        CouponsListAdapter(HistoryCouponsListFragment fragment) {
            this.fragment = fragment;

        }

        @Override
        public XListInstanceEntity<CouponsItemViewHolder> getInstanceView() {
            XListInstanceEntity<CouponsItemViewHolder> instanceEntity = new XListInstanceEntity<CouponsItemViewHolder>();
            instanceEntity.setContext(this.fragment.getActivity());
            instanceEntity.setLayoutItemId(R.layout.coupons_list_item);
            instanceEntity.setHolder(new CouponsItemViewHolder());
            instanceEntity.setEnableSliding(false);

            return instanceEntity;
        }

        @Override
        public void buildViewHolder(CouponsItemViewHolder result, View convertView) {
            result.setItemContainerFl((FrameLayout) convertView
                    .findViewById(R.id.coupons_list_item_container));
            // Taps are caught on the card container and passed to the fragment with that
            // container, whose tag holds the row position.
            result.getItemContainerFl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CouponsListAdapter.this.fragment.switchToCouponsDetail(v);
                        }
                    });

            result.setLogoIv((ImageView) convertView
                    .findViewById(R.id.coupons_list_item_logo_iv));

            result.setCouponsNameTv((TextView) convertView
                    .findViewById(R.id.coupons_list_item_name_tv));

            result.setUseTimeScopeTv((TextView) convertView
                    .findViewById(R.id.coupons_list_item_usetimescope_tv));

            result.setSubtractTv((TextView) convertView
                    .findViewById(R.id.coupons_list_item_subtract_tv));

            result.setFullTv((TextView) convertView
                    .findViewById(R.id.coupons_list_item_full_tv));

            result.setCouponTypeIv((ImageView) convertView
                    .findViewById(R.id.coupons_list_item_coupontype_iv));

            result.setCouponsStateIv((ImageView) convertView
                    .findViewById(R.id.coupons_list_item_state_iv));
            // The state image is always shown in this history list; getItemView picks its picture
            // for used or expired coupons.
            result.getCouponsStateIv().setVisibility(View.VISIBLE);

        }

        public int getCount() {
            return this.fragment.mdatalist.size();
        }

        public Object getItem(int location) {
            return this.fragment.mdatalist.get(location);
        }

        @Override
        public List<OperatorItemEntity> getItemView(int position,
                                                    CouponsItemViewHolder holder, SlidingSlideView slideView) {

            List<OperatorItemEntity> result = null;

            try {
                CouponsListItemViewEntity listInstance = this.fragment.mdatalist
                        .get(position);
                // Tagging the container with the current position keeps taps pointing at the right
                // entry after the row view is reused.
                holder.getItemContainerFl().setTag(position);
                listInstance.setSlideView(slideView);
                holder.getItemContainerFl().setBackgroundColor(Color.parseColor(this.fragment.couponBackgroundColor));

                this.fragment.imgutils.displayImage(this.fragment.getActivity(),
                        listInstance.getLogoImage(),
                        holder.getLogoIv(), 4);

                holder.getCouponsNameTv().setText(listInstance.getName());

                // Both dates are formatted with the YYMMDD format and joined by the character 至,
                // start first.
                holder.getUseTimeScopeTv()
                        .setText(
                                String.format(
                                        "%s至%s",
                                        DateUtils
                                                .getDate(
                                                        DateFormatEnum.YYMMDD,
                                                        listInstance
                                                                .getStartOn()),
                                        DateUtils
                                                .getDate(
                                                        DateFormatEnum.YYMMDD,
                                                        listInstance.getEndOn())));

                // Full-reduction coupons show the amount off and the spending threshold: value1 =
                // 100 and value2 = 20 give ￥20 and 满100使用.
                if (listInstance.getCouponType() == CouponsType.FullReduction
                        .getValue()) {
                    holder.getSubtractTv().setText("￥" + listInstance.getValue2());
                    holder.getFullTv().setText(
                            "满" + listInstance.getValue1() + "使用");
                } else if (listInstance.getCouponType() == CouponsType.SpecialOffer
                        .getValue()) {

                    // Special offers show value1 as it is, with the description below it, or blank
                    // when the description is null or empty.
                    holder.getSubtractTv().setText(listInstance.getValue1());

                    String description = TextUtils.isEmpty(listInstance
                            .getDescription()) ? "" : listInstance
                            .getDescription();

                    holder.getFullTv().setText(description);
                }

                // Founder types 1 and 2 each pick one of two logo drawables; any other value
                // leaves the image the view already had.
                if (listInstance.getFounderType() == 1) {
                    holder.getCouponTypeIv().setImageResource(
                            R.drawable.maiful_logo);
                } else if (listInstance.getFounderType() == 2) {
                    holder.getCouponTypeIv().setImageResource(
                            R.drawable.shop_logo);
                }

                // Only the used and expired states set a stamp picture; any other state keeps the
                // image the reused view already had.
                if (listInstance.getState() == CouponsStateType.Used
                        .getValue()) {

                    holder.getCouponsStateIv().setImageResource(
                            R.drawable.coupons_used_bg);

                } else if (listInstance.getState() == CouponsStateType.Expired
                        .getValue()) {
                    holder.getCouponsStateIv().setImageResource(
                            R.drawable.expired);
                }

            } catch (Exception e) {
                // Errors are logged per row so one bad entry does not break the list; the result
                // stays null.
                Logger.L.error("build item view error:", e);
            }
            return result;
        }
    }

    /**
     * Turns list gestures into requests: load-more fetches the next page and refresh goes back to
     * page 0, both through requestCouponsList.
     */
    class CouponsListItemListener implements IXListViewListener {

        final HistoryCouponsListFragment fragment;

        /**
         * 构造函数
         */
        CouponsListItemListener(HistoryCouponsListFragment fragment) {
            this.fragment = fragment;

        }

        @Override
        public void onLoadMore() {
            this.fragment.currpageindex++;
            // Unlike refresh, this call does not pass the Refresh state, which is the value the
            // service clears the list on.
            this.fragment.requestCouponsList("");
        }

        @Override
        public void onRefresh() {

            // Page 0 together with the Refresh state makes the service replace the list; nothing
            // is cleared here.
            this.fragment.currpageindex = 0;

            this.fragment.requestCouponsList(ListStateEnum.Refresh
                    .getValue());
        }

        @Override
        public void onScrollListener(int scrollHeight) {

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }

    }
}
