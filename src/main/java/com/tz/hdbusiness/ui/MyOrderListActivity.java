/*
 * Shows a paged, pull-to-refresh list of orders fetched through OrderService and lets each row
 * pay, cancel, call the vendor, open a pickup code dialog or open the order detail screen. The
 * XRefreshView listener sets currentPageIndex and calls requestMyOrderList, and the service's
 * success callback then either replaces or extends dataList before notifying the adapter. The
 * adapter wires each row's buttons once in buildViewHolder, and getItemView stores order data in
 * view tags that those click handlers read back at click time. Cancelling, closing the pickup
 * dialog, returning from the detail screen or a refresh-flag broadcast all reset to page 0 and
 * reload with the Refresh state.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.OrderDetailListItem;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.commondata.viewbeans.MyOrderListItemViewHolder;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.PickupCodeDialog;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.utils.OrderTextUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {
    XRefreshView orderListView = null;
    MyOrderListAdapter adapter = null;
    /**
     * Backing list shared by the service callback and the adapter; getCount, getItem, getItemView
     * and toOrderDetail all index into it directly, so rows only change on screen after it is
     * edited and notifyDataSetChanged is called.
     */
    List<MyOrderListItemViewEntity> dataList = new ArrayList<MyOrderListItemViewEntity>();
    private ImageUtils imageUtils = new ImageUtils();
    /**
     * Zero-based page number sent with every list request. Each reload sets it to 0 before
     * requesting, and onLoadMore increments it before requesting, so three pulls up after a
     * refresh ask for pages 1, 2 and 3.
     */
    int currentPageIndex = 0;
    private int pageSize = 10;
    /**
     * Key for the second tag on the now-pay button, which holds the order's pay amount; nowPay
     * reads it back with the same key.
     */
    private int ORDER_TOTAL_PRICE_KEY = 1713166816;
    // view tag keys for the pickup button
    private static final int MEMO = 1219575663;
    private static final int TRADE_TYPE = 1865338769;
    /**
     * Request code passed to startActivityForResult in toOrderDetail and matched in
     * onActivityResult to trigger a reload.
     */
    private int RETURN_REFRESH = 7198;
    /**
     * Keeps at most two decimals and drops trailing zeros, so 12.0 is shown as "12", 12.50 as
     * "12.5" and 3.456 as "3.46".
     */
    DecimalFormat decimal = new DecimalFormat("#.##");

    OrderService orderService = new OrderService() {
        @Override
        public void onRequestOrderListSuccessful(List<MyOrderListItemViewEntity> list, String state) {
            if (ObjectJudge.isNullOrEmpty(list)
                    && currentPageIndex == 0) {
                orderListView.showScrollView();
                orderListView.getRefreshScrollView().initRL();
            } else {
                orderListView.showListView();
            }

            // Only a Refresh response clears the list; load-more requests pass an empty state, so
            // their rows are appended. For example, a refresh returning 10 rows followed by a
            // load-more returning 4 leaves 14 rows.
            if (TextUtils.equals(state,
                    ListStateEnum.Refresh.getValue()))
                dataList.clear();

            dataList.addAll(list);

            adapter.notifyDataSetChanged();

            orderListView.getRefreshListView().initRL();
        }

        @Override
        public void onRequestCancelOrderSuccessful(int result) {
            // A result of 1 is treated as success and reloads from the first page so the cancelled
            // order shows its new state; any other value only shows the failure toast and leaves
            // the list unchanged.
            if (result == 1) {
                currentPageIndex = 0;
                MyOrderListActivity.this.requestMyOrderList(ListStateEnum.Refresh.getValue());
            } else {
                ToastUtils.showLong(MyOrderListActivity.this, R.string.cancel_order_failed);
            }
        };
    };

    /**
     * One dialog instance reused for every cancel; cancelOrder sets its text and attaches the
     * order entity as data before showing it.
     */
    private BaseMessageBox msgBoxDialog = new BaseMessageBox() {

        @Override
        public void onItemClickListener(View v,
                                        MsgBoxClickButtonEnum clickButton, String target,
                                        Object data) {
            // Only Confirm on the "cancelorder" target acts; the data is the entity cancelOrder
            // attached, and its id is sent with an empty third argument. The outcome comes back
            // through onRequestCancelOrderSuccessful.
            if (clickButton == MsgBoxClickButtonEnum.Confirm
                    && TextUtils.equals(target, "cancelorder")) {
                MyOrderListItemViewEntity entity = (MyOrderListItemViewEntity) data;
                orderService.requestCancelOrder(MyOrderListActivity.this,
                        entity.getId(), "");
            }
        }

    };

    /**
     * Pickup dialog shared by all rows; showPickupCodeBox is called from the pickup button's click
     * handler in buildViewHolder.
     */
    PickupCodeDialog pickupCodeDialog = new PickupCodeDialog() {
        @Override
        protected void onPickupCodeDialogCloseListener() {
            // Closing the dialog always reloads the first page, so a change to the order made
            // while it was open is picked up.
            currentPageIndex = 0;
            requestMyOrderList(ListStateEnum.Refresh.getValue());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_list_view);
        initView();
        // onCreate issues no list request of its own; this runs after initView, which has already
        // attached the adapter and MyOrderListItemListener.
        orderListView.getRefreshListView().setAutoPullDown(true);
    }

    /**
     * Wires the back button to onBack, sets the title and configures the list view; the adapter
     * and listener must be set here before any refresh fires, since both read dataList and
     * currentPageIndex.
     */
    private void initView() {
        findViewById(R.id.return_ib)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBack();
                    }
                });

        ((TextView) findViewById(R.id.subject_tv))
                .setText(R.string.my_order_text);

        orderListView = (XRefreshView) findViewById(R.id.my_order_lst_xrlv);
        adapter = new MyOrderListAdapter();

        // The empty-data view comes from CommonUtils and is built once for this activity.
        orderListView.setEmptyDataView(CommonUtils
                .getEmptyDataView(MyOrderListActivity.this));

        // Load-more must be enabled for onLoadMore to advance the page; sliding is off here and
        // again per row in getInstanceView.
        orderListView.setPullLoadEnable(true);
        orderListView.setEnableSliding(false);

        orderListView.setAdapter(adapter);

        orderListView.setXListViewListener(new MyOrderListItemListener());
    }

    /**
     * The tags are set in getItemView: the plain tag holds the order id, and ORDER_TOTAL_PRICE_KEY
     * holds the amount rounded to two decimals. For example, 199.999 is stored as 200.00 and read
     * back as 200.0 here.
     */
    final void nowPay(View v) {
        try {
            // The plain tag is the order id set in getItemView; a button whose id tag is null does
            // nothing, and any failure while building the bundle or starting the pay screen is
            // only logged.
            if (v.getTag() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_ID", String.valueOf(v.getTag()));
                bundle.putDouble("TOTAL_PRICE", ConvertUtils.toDouble(v.getTag(ORDER_TOTAL_PRICE_KEY)));
                // The pay screen receives the order id, the rounded amount and a true NEED_RELEASE
                // flag.
                bundle.putBoolean("NEED_RELEASE", true);
                RedirectUtils.startActivity(MyOrderListActivity.this,
                        OrderPayActivity.class, bundle);
            }
        } catch (Exception e) {
            Logger.L.error("now pay deal with error:", e);
        }
    }

    /**
     * Always sends 0 as the second argument together with the current page, a page size of 10 and
     * the given state; callers must set currentPageIndex first. The state is Refresh for reloads
     * and empty for load-more.
     */
    final void requestMyOrderList(String state) {
        orderService.requestMyOrderList(MyOrderListActivity.this,
                0, currentPageIndex, pageSize, state);
    }

    /**
     * The tag is the vendor phone set in getItemView on the contact view; a null tag is ignored
     * and a failing dial is logged.
     */
    final void callTel(View v) {
        try {
            if (v.getTag() != null) {
                RedirectUtils.callTel(MyOrderListActivity.this, v.getTag()
                        .toString());
            }
        } catch (Exception e) {
            Logger.L.error("call tel error:", e);
        }
    }

    /**
     * The position is used as a direct index into dataList; a bad index throws inside the try and
     * is only logged. The detail screen is started for a result so that returning from it reloads
     * the list.
     */
    private void toOrderDetail(int positon) {
        try {
            MyOrderListItemViewEntity orderData = dataList.get(positon);
            Intent intent = new Intent(this, OrderDetailActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID_KEY", orderData.getId());

            intent.putExtras(bundle);
            startActivityForResult(intent, RETURN_REFRESH);
        } catch (Exception ex) {
            Logger.L.error("my order list item click error:", ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload uses the Refresh state, so dataList is replaced with the first page.
        if (requestCode == RETURN_REFRESH) {
            currentPageIndex = 0;
            requestMyOrderList(ListStateEnum.Refresh
                    .getValue());
        }
    }

    /**
     * The tag is the whole order entity set in getItemView, not just its id, so the confirm
     * handler can read the id later.
     */
    final void cancelOrder(final View v) {
        try {
            if (v.getTag() != null) {
                MyOrderListItemViewEntity orderItem = (MyOrderListItemViewEntity) v
                        .getTag();
                msgBoxDialog.setContentGravity(Gravity.LEFT);

                // The message depends on whether the order is still unpaid or already paid.
                if (orderItem.getOrderState() == OrderStateEnum.NonPayment
                        .getValue()) {
                    msgBoxDialog
                            .setContent(getString(R.string.order_cancel_nonpayment_remind_text));
                } else if (orderItem.getOrderState() == OrderStateEnum.Paymented
                        .getValue()) {
                    msgBoxDialog
                            .setContent(getString(R.string.order_cancel_paymented_remind_text));
                }

                // The target string must match the one checked in msgBoxDialog's
                // onItemClickListener, or Confirm does nothing.
                msgBoxDialog.setTarget("cancelorder",
                        orderItem);
                msgBoxDialog.show(MyOrderListActivity.this,
                        DialogButtonsEnum.ConfirmCancel);
            }
        } catch (Exception e) {
            Logger.L.error("cancel order deal with error:", e);
        }
    }

    @Override
    protected void receiveRSCResult(Intent v) {
        // A missing extra counts as false, so only broadcasts that explicitly set the refresh flag
        // to true reload the list.
        boolean refreshOrderList = v.getBooleanExtra(
                ReceiverActions.REFRESH_ORDER_LIST_FLAG.getValue(), false);

        if (refreshOrderList) {
            currentPageIndex = 0;
            requestMyOrderList(ListStateEnum.Refresh.getValue());
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Sends a broadcast carrying the UPDATE_USER_IONFO flag set to true before finishing, on both
     * back paths.
     */
    final void onBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ReceiverActions.UPDATE_USER_IONFO.getValue(), true);
        RedirectUtils.sendBroadcast(this, bundle);
        finish();
    }

    /**
     * Bridges the list view's pull gestures to requestMyOrderList; the state string it passes
     * decides whether the response replaces or extends dataList.
     */
    private class MyOrderListItemListener implements OnXListViewListener {

        @Override
        public void onRefresh() {
            // Resetting to page 0 goes with the Refresh state, so the response replaces dataList
            // instead of adding to it.
            currentPageIndex = 0;
            requestMyOrderList(ListStateEnum.Refresh.getValue());
        }

        @Override
        public void onLoadMore() {
            currentPageIndex++;
            // The empty state marks this as an append in onRequestOrderListSuccessful.
            requestMyOrderList("");
        }

    }

    /**
     * Adapter reading rows straight from the activity's dataList; it keeps no copy of its own.
     */
    class MyOrderListAdapter extends
            BaseXListAdapter<MyOrderListItemViewHolder> {

        @Override
        public int getCount() {
            // A null or empty dataList reports zero rows, and getItem returns null for any
            // position in that case.
            return ObjectJudge.isNullOrEmpty(dataList) ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return (ObjectJudge.isNullOrEmpty(dataList) ? null : dataList
                    .get(position));
        }

        @Override
        public XListInstanceEntity<MyOrderListItemViewHolder> getInstanceView() {
            XListInstanceEntity<MyOrderListItemViewHolder> instanceView = new XListInstanceEntity<MyOrderListItemViewHolder>();
            instanceView.setContext(MyOrderListActivity.this);

            instanceView.setLayoutItemId(R.layout.my_order_list_item);
            instanceView.setHolder(new MyOrderListItemViewHolder());

            instanceView.setEnableSliding(false);
            instanceView.setEnableItemViewClick(true);

            return instanceView;

        }

        /**
         * Runs once per row view: it finds the child views and attaches click listeners that read
         * tags from the clicked view at click time, so a recycled row acts on whatever order
         * getItemView last bound to it.
         */
        @Override
        public void buildViewHolder(final MyOrderListItemViewHolder holder,
                                    View v) {
            holder.setOrderPriceView(v
                    .findViewById(R.id.order_product_total_price_container_ll));
            holder.setOrderSavePriceView(v
                    .findViewById(R.id.order_product_save_container_ll));
            holder.setOrderDepositView(v
                    .findViewById(R.id.order_deposit_product_ll));

            holder.setActiveRemindView(v
                    .findViewById(R.id.active_remind_ll));
            holder.setRemindTv((TextView) v
                    .findViewById(R.id.active_reminder_tv));

            holder.setOrderTotalMoneyTv((TextView) v
                    .findViewById(R.id.order_money_tv));
            holder.setOrderDepositTv((TextView) v
                    .findViewById(R.id.deposit_tv));
            holder.setOrderFinalPaymentTv((TextView) v
                    .findViewById(R.id.final_payment_tv));

            holder.setOrderNumberTv((TextView) v
                    .findViewById(R.id.order_number_tv));
            holder.setOrderStateTv((TextView) v
                    .findViewById(R.id.order_state_tv));
            holder.setOrderImageIv((ImageView) v
                    .findViewById(R.id.order_image_iv));
            holder.setOrderSubjectTv((TagTextView) v
                    .findViewById(R.id.order_subject_ttv));
            holder.setOrderProductSinglePriceTv((TextView) v
                    .findViewById(R.id.order_product_price_tv));
            holder.setOrderProductNumberTv((TextView) v
                    .findViewById(R.id.order_product_number_tv));
            holder.setOrderProductSavePriceTv((TextView) v
                    .findViewById(R.id.order_product_save_tv));
            holder.setStoreAddressTv((TextView) v
                    .findViewById(R.id.store_address_tv));
            holder.setContactTypeTv((TextView) v
                    .findViewById(R.id.contact_type_tv));
            holder.setContactPhoneIv((TextView) v
                    .findViewById(R.id.ventor_contact_phone_iv));
            holder.getContactPhoneIv().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            callTel(v);
                        }
                    });

            holder.setNowPayBtn(((Button) v
                    .findViewById(R.id.now_pay_btn)));
            holder.getNowPayBtn().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            nowPay(v);
                        }
                    });

            holder.setCancelOrderBtn(((Button) v
                    .findViewById(R.id.cancel_order_btn)));
            holder.getCancelOrderBtn().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            cancelOrder(v);
                        }
                    });

            holder.setPickupBtn((Button)v
                    .findViewById(R.id.pickup_code_btn));
            // Reads the three tags set in the Paymented branch of getItemView, which is also the
            // only branch that makes this button visible.
            holder.getPickupBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String orderId = String.valueOf(v.getTag());
                    String memo = (String) v.getTag(MEMO);
                    int tradeType = (Integer) v.getTag(TRADE_TYPE);
                    pickupCodeDialog.showPickupCodeBox(MyOrderListActivity.this, orderId, tradeType, memo);
                }
            });
        }

        /**
         * Fills one recycled row from dataList. The first entry of the order's detail list drives
         * every label, price and vendor field; if that list is empty, only the pay and cancel
         * button tags are set. Returns null for every row, so no operator items are supplied.
         */
        @Override
        public List<OperatorItemEntity> getItemView(int position,
                                                    MyOrderListItemViewHolder holder,
                                                    com.tz.decoration.resources.xlistview.SlidingSlideView slidingSlideView) {
            try {
                MyOrderListItemViewEntity orderItem = dataList.get(position);
                orderItem.setSlideView(slidingSlideView);

                if (!ObjectJudge.isNullOrEmpty(orderItem.getOrderDetailList())) {
                    OrderDetailListItem orderDetailListItem = orderItem
                            .getOrderDetailList().get(0);

                    // The order-number view is filled with the order time formatted by DateUtils
                    // using YYYYMMDDHHMMSS.
                    holder.getOrderNumberTv().setText(
                            DateUtils.getDate(
                                    DateFormatEnum.YYYYMMDDHHMMSS,
                                    orderItem.getOrderAt()));

                    // Both views are hidden before the state checks because rows are recycled;
                    // only the Paymented branch shows the pickup button again, and only a paid
                    // deposit order shows the remind view.
                    holder.getPickupBtn().setVisibility(View.GONE);
                    holder.getActiveRemindView().setVisibility(View.GONE);
                    // Each state branch sets the state label, with a separate label for deposit
                    // trade types, and decides whether the cancel and pay buttons show. Only the
                    // unpaid state shows the pay button.
                    if (orderItem.getOrderState() == OrderStateEnum.NonPayment
                            .getValue()) {
                        if (orderDetailListItem.getTradeType() == TradeType.DEPOSIT
                                .getValue()) {
                            holder.getOrderStateTv().setText("未付订金");
                            // Unpaid deposit orders get a reservation caption on the pay button
                            // instead of its normal text.
                            holder.getNowPayBtn().setText("立即预定");
                        } else {
                            holder.getOrderStateTv().setText("未付款");
                        }

                        holder.getCancelOrderBtn().setVisibility(View.VISIBLE);
                        holder.getNowPayBtn().setVisibility(View.VISIBLE);
                    } else if (orderItem.getOrderState() == OrderStateEnum.NonPaymentCancel
                            .getValue()) {
                        if (orderDetailListItem.getTradeType() == TradeType.DEPOSIT
                                .getValue()) {
                            holder.getOrderStateTv().setText("未付订金取消");
                        } else {
                            holder.getOrderStateTv().setText("已取消");
                        }

                        holder.getCancelOrderBtn().setVisibility(View.GONE);
                        holder.getNowPayBtn().setVisibility(View.GONE);
                    } else if (orderItem.getOrderState() == OrderStateEnum.PaymentedCancel
                            .getValue()) {
                        if (orderDetailListItem.getTradeType() == TradeType.DEPOSIT
                                .getValue()) {
                            holder.getOrderStateTv().setText("已付订金取消");
                        } else {
                            holder.getOrderStateTv().setText("已取消");
                        }

                        holder.getCancelOrderBtn().setVisibility(View.GONE);
                        holder.getNowPayBtn().setVisibility(View.GONE);
                    } else if (orderItem.getOrderState() == OrderStateEnum.Paymented
                            .getValue()) {
                        if (orderDetailListItem.getTradeType() == TradeType.DEPOSIT
                                .getValue()) {
                            holder.getOrderStateTv().setText("待付尾款");
                            // Paid deposit orders get a QR-code caption on the pickup button.
                            holder.getPickupBtn().setText("订单二维码");
                        } else {
                            holder.getOrderStateTv().setText("已付款");
                        }

                        holder.getCancelOrderBtn().setVisibility(View.VISIBLE);
                        holder.getNowPayBtn().setVisibility(View.GONE);
                        holder.getPickupBtn().setVisibility(View.VISIBLE);
                        // Order id, memo and trade type are stored on the pickup button for its
                        // click handler, which passes all three to the pickup dialog.
                        holder.getPickupBtn().setTag(orderItem.getId());
                        holder.getPickupBtn().setTag(MEMO, orderDetailListItem.getMemo());
                        holder.getPickupBtn().setTag(TRADE_TYPE, orderDetailListItem.getTradeType());
                    } else if (orderItem.getOrderState() == OrderStateEnum.ToSend
                            .getValue()) {
                        if (orderDetailListItem.getTradeType() == TradeType.DEPOSIT
                                .getValue()) {
                            holder.getOrderStateTv().setText("已付尾款");
                        } else {
                            holder.getOrderStateTv().setText("已发货");
                        }

                        holder.getCancelOrderBtn().setVisibility(View.VISIBLE);
                        holder.getNowPayBtn().setVisibility(View.GONE);
                    } else if (orderItem.getOrderState() == OrderStateEnum.SuccessfulTrade
                            .getValue()) {
                        holder.getOrderStateTv().setText("交易成功");

                        holder.getCancelOrderBtn().setVisibility(View.GONE);
                        holder.getNowPayBtn().setVisibility(View.GONE);
                    } else if (orderItem.getOrderState() == OrderStateEnum.Closed
                            .getValue()) {
                        holder.getOrderStateTv().setText("已关闭");

                        holder.getCancelOrderBtn().setVisibility(View.GONE);
                        holder.getNowPayBtn().setVisibility(View.GONE);
                    }

                    // The product image comes from the first detail entry.
                    imageUtils.displayImage(
                            MyOrderListActivity.this,
                            orderDetailListItem.getProductImage(),
                            holder.getOrderImageIv(), 4);
                    // The promotion tag is applied to the subject view with the yellow background,
                    // and the product name is then set as its text.
                    CommonUtils.setTagText(MyOrderListActivity.this, holder.getOrderSubjectTv(),
                            orderDetailListItem.getPromotionTag(),
                            R.drawable.tag_text_yellow_bg);

                    holder.getOrderSubjectTv().setText(
                            orderDetailListItem.getProductName());

                    // Deposit orders show the deposit block: payable total, deposit and final
                    // balance, with the last two worded by OrderTextUtil according to the order
                    // state. Other orders show unit price, quantity and a savings line instead.
                    if (orderDetailListItem.getTradeType() == TradeType.DEPOSIT
                            .getValue()) {
                        holder.getOrderPriceView().setVisibility(View.GONE);
                        holder.getOrderSavePriceView().setVisibility(View.GONE);
                        holder.getOrderDepositView().setVisibility(
                                View.VISIBLE);

                        holder.getOrderTotalMoneyTv()
                                .setText(String.format("%s %s %s",
                                        getString(R.string.order_amount),
                                        getString(R.string.rmb_symbol),
                                        decimal.format(orderDetailListItem.getPayableAmount())));
                        holder.getOrderDepositTv()
                                .setText(
                                        OrderTextUtil.getDepositText(
                                                decimal.format(orderDetailListItem.getPayAmount()),
                                                orderItem
                                                        .getOrderState()));
                        holder.getOrderFinalPaymentTv().setText(
                                OrderTextUtil.getFinalPaymentText(
                                        decimal.format(orderDetailListItem.getFinalBalance()),
                                        orderItem.getOrderState()));

                        // For a paid deposit order the memo is shown as a reminder; the same memo
                        // is stored on the pickup button.
                        if (orderItem.getOrderState() == OrderStateEnum.Paymented
                                .getValue()) {
                            holder.getActiveRemindView().setVisibility(View.VISIBLE);
                            holder.getRemindTv().setText(orderDetailListItem.getMemo());
                        }
                    } else {
                        holder.getOrderPriceView().setVisibility(View.VISIBLE);
                        holder.getOrderSavePriceView().setVisibility(
                                View.VISIBLE);
                        holder.getOrderDepositView().setVisibility(View.GONE);

                        holder.getOrderProductSinglePriceTv().setText(
                                String.format("%s%s", getString(R.string.rmb_symbol), decimal.format(orderDetailListItem.getPayAmount())));

                        holder.getOrderProductNumberTv().setText(
                                String.format(getString(R.string.order_count_format), orderDetailListItem.getQuantity()));

                        // An unpaid order shows the saved amount, using 0 when gainMoney is null;
                        // a gainMoney of 15.50 prints as 15.5 because doubleValue is appended.
                        // Every other state shows the in-store consumption text instead.
                        StringBuffer buffer = new StringBuffer();
                        if (orderItem.getOrderState() == OrderStateEnum.NonPayment.getValue()) {
                            buffer.append("已节省 ");
                            buffer.append(getString(R.string.rmb_symbol));
                            if (orderDetailListItem.getGainMoney() == null) {
                                buffer.append(0);
                            } else {
                                buffer.append(orderDetailListItem.getGainMoney().doubleValue());
                            }

                        } else {
                            buffer.append("到店消费");
                        }

                        holder.getOrderProductSavePriceTv().setText(buffer.toString());
                    }

                    // Vendor address and phone fill the store lines, and the phone is also stored
                    // as the contact view's tag for callTel.
                    VendorInfo vendor = orderDetailListItem.getVendor();
                    holder.getStoreAddressTv().setText(vendor.getAddr());
                    holder.getContactTypeTv().setText(vendor.getPhone());
                    holder.getContactPhoneIv().setTag(vendor.getPhone());
                }

                // Set whether or not the detail list is empty. The amount is rounded half-even to
                // two places, so 10.125 is stored as 10.12 and 10.135 as 10.14.
                holder.getNowPayBtn().setTag(orderItem.getId());
                holder.getNowPayBtn().setTag(ORDER_TOTAL_PRICE_KEY, orderItem.getPayAmount().setScale(2, RoundingMode.HALF_EVEN));
                // The cancel button carries the whole entity, which cancelOrder casts back and
                // attaches to the confirm dialog.
                holder.getCancelOrderBtn().setTag(orderItem);

            } catch (Exception e) {
                Logger.L.error("build item view error:", e);
            }
            return null;
        }

        @Override
        public void onItemClickListener(int position) {
            // A row click opens the detail screen for the order at that position in dataList.
            toOrderDetail(position);
        }

    }
}
