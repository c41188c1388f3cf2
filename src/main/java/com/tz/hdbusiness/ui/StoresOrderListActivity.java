/*
 * Shows a merchant's rebate orders as a paged, pull-to-refresh list. The list listener decides the
 * page index and a state string and passes them to OrderService. The service's success callback
 * then replaces or extends the shared datalist and tells the adapter to redraw. The adapter reads
 * rows straight from that same datalist, so the list, the page counter and the callback all share
 * activity state. onCreate makes no request itself; loading starts only from the listener's
 * refresh or load-more events.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.viewbeans.StoresOrderListItemViewHolder;
import com.tz.decoration.resources.beens.StoresOrderListItemViewEntity;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户返利单列表显示
 *
 */
public class StoresOrderListActivity extends BaseActivity {

    /**
     * Found in initView, so it must not be used before onCreate has called initView.
     */
    XRefreshView mstoresorderlstxrlv = null;

    /**
     * Zero-based page index that the success callback also reads: onRefresh sets it to 0 and each
     * onLoadMore adds 1 before requesting, so refresh then two load-mores ask for pages 0, 1 and
     * 2.
     */
    int currpageindex = 0;
    private int pagesize = 10;
    /**
     * Backing list for the adapter; it is replaced on refresh and appended to on load-more.
     */
    List<StoresOrderListItemViewEntity> datalist = new ArrayList<StoresOrderListItemViewEntity>();

    /***
     * 初始化订单列表
     * */
    StoresOrderListAdapter curradapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_order_list_view);
        initView();
        // Runs after initView because the list view is only assigned there.
        mstoresorderlstxrlv.getRefreshListView().setAutoPullDown(true);
    }

    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StoresOrderListActivity.this.finish();
            }
        });
        TextView titleTv = (TextView) findViewById(R.id.subject_tv);
        titleTv.setText(R.string.stores_order_text);

        //核销功能按钮
        TextView headrightTv = (TextView) findViewById(R.id.subject_tv_right);
        headrightTv.setText(R.string.verification_text);
        headrightTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });


        mstoresorderlstxrlv = (XRefreshView) findViewById(R.id.stores_order_lst_xrlv);
        curradapter = new StoresOrderListAdapter();
        mstoresorderlstxrlv.setEmptyDataView(CommonUtils.getEmptyDataView(this));
        mstoresorderlstxrlv.setPullLoadEnable(true);
        // Sliding is off here and for each row in getInstanceView, so rows never expose swipe
        // operators.
        mstoresorderlstxrlv.setEnableSliding(false);
        mstoresorderlstxrlv.setAdapter(curradapter);
        mstoresorderlstxrlv.setXListViewListener(new StoresOrderListItemListener());

    }

    /***
     * 请求商户返利单列表
     *
     * @param state
     * */
    private void requestStoresOrderList(final String state) {
        // The state string lets the success callback tell a refresh (ListStateEnum.Refresh) from a
        // load-more (empty string).
        moservice.requestStoresOrderList(this, currpageindex, pagesize, state);
    }

    private OrderService moservice = new OrderService() {
        @Override
        protected void onRequestStoresOrderListSuccessful(long totalRows, List<StoresOrderListItemViewEntity> datalist, String state) {
            // The empty view appears only when the first page comes back empty; an empty later
            // page, such as page 3 after pages 0 to 2, keeps the list and the rows already loaded.
            if (ObjectJudge.isNullOrEmpty(datalist) && currpageindex == 0) {
                mstoresorderlstxrlv.showScrollView();
                mstoresorderlstxrlv.getRefreshScrollView().initRL();
            } else {
                mstoresorderlstxrlv.showListView();
            }

            // Only a refresh drops the old rows; load-more results are appended after them.
            if (TextUtils.equals(state, ListStateEnum.Refresh.getValue())) {
                StoresOrderListActivity.this.datalist.clear();
            }
            StoresOrderListActivity.this.datalist.addAll(datalist);
            curradapter.notifyDataSetChanged();
            mstoresorderlstxrlv.getRefreshListView().initRL();
        }
    };

    /***
     * 处理事件
     *
     * */
    private class StoresOrderListItemListener implements OnXListViewListener {

        @Override
        public void onRefresh() {
            currpageindex = 0;
            requestStoresOrderList(ListStateEnum.Refresh.getValue());
        }

        @Override
        public void onLoadMore() {
            currpageindex++;
            requestStoresOrderList("");
        }
    }

    /**
     * Binds rows to the activity's datalist and caches each row's TextViews in a
     * StoresOrderListItemViewHolder.
     */
    class StoresOrderListAdapter extends BaseXListAdapter<StoresOrderListItemViewHolder> {

        private StoresOrderListAdapter() {
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows.
            return ObjectJudge.isNullOrEmpty(datalist) ? 0 : datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return ObjectJudge.isNullOrEmpty(datalist) ? null : datalist.get(position);
        }

        @Override
        public XListInstanceEntity<StoresOrderListItemViewHolder> getInstanceView() {
            XListInstanceEntity<StoresOrderListItemViewHolder> instanceitem = new XListInstanceEntity<StoresOrderListItemViewHolder>();
            instanceitem.setContext(StoresOrderListActivity.this);
            instanceitem.setLayoutItemId(R.layout.stores_order_list_item);
            instanceitem.setHolder(new StoresOrderListItemViewHolder());
            instanceitem.setEnableSliding(false);
            return instanceitem;
        }

        @Override
        public void buildViewHolder(StoresOrderListItemViewHolder holder, View convertView) {
            holder.setOrderNumberTv((TextView) convertView.findViewById(R.id.order_number_tv));
            holder.setPlatformCashbackTv((TextView) convertView.findViewById(R.id.platform_cashback_tv));
            holder.setConsumptionAmountTv((TextView) convertView.findViewById(R.id.consumption_amount_tv));
            holder.setVerificationPeopleTv((TextView) convertView.findViewById(R.id.verification_people_tv));
            holder.setVerificationStoreTv((TextView) convertView.findViewById(R.id.verification_stores_tv));
            holder.setVerificationTimeTv((TextView) convertView.findViewById(R.id.verification_time_tv));
        }

        @Override
        public List<OperatorItemEntity> getItemView(int position, StoresOrderListItemViewHolder holder, SlidingSlideView slideview) {
            try {
                StoresOrderListItemViewEntity viewitem = datalist.get(position);
                viewitem.setSlideView(slideview);
                holder.getOrderNumberTv().setText(viewitem.getRebatesNo());
                // Amounts are shown as the currency symbol string followed by the raw value, with
                // no separator or number formatting.
                holder.getPlatformCashbackTv().setText(String.format("%s%s", getString(R.string.rmb_symbol), viewitem.getAmount()));
                holder.getConsumptionAmountTv().setText(String.format("%s%s", getString(R.string.rmb_symbol), viewitem.getConsumptionAmount()));
                holder.getVerificationPeopleTv().setText(viewitem.getScanUserName());
                holder.getVerificationStoreTv().setText(viewitem.getShopName());
                // The scan time is formatted using the DateFormatEnum.YYYYMMDDHHMMSS pattern.
                holder.getVerificationTimeTv().setText(DateUtils.getDate(DateFormatEnum.YYYYMMDDHHMMSS, viewitem.getScanAt()));
            } catch (Exception ex) {
                // A failing row is only logged, so its fields keep whatever text was set before
                // the error.
                Logger.L.error("build item view error:", ex);
            }
            // Null is returned instead of a list of operator items, which matches sliding being
            // disabled.
            return null;
        }
    }
}
