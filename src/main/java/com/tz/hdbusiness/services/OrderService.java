/*
 * Builds the order-related API requests and turns their JSON replies into calls on empty hook
 * methods that a subclass overrides to receive the data. Each request method reads a URL and a key
 * from one ApiURLs entry, fills RequestParams and passes both to the inherited startRequest.
 * onSuccessful later compares the key it receives with those same ApiURLs keys to pick the entity
 * class to parse and the hook to call. A reply with code 200 reaches the matching hook; any other
 * code shows the server's moreInfo text in a long toast, except order verification, which goes to
 * its own failure hook. The two state-list methods make no request and only build the progress
 * steps for an order.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.OrderDetailEntity;
import com.tz.decoration.commondata.beans.OrderDetailInfo;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.commondata.beans.OrderStateProperties;
import com.tz.decoration.commondata.beans.OrderSubmitRequestParams;
import com.tz.decoration.commondata.beans.OrderSubmitResultEntity;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.decoration.commondata.beans.StoreListEntity;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.decoration.resources.beens.OrderListEntity;
import com.tz.decoration.resources.beens.StoresOrderListItemViewEntity;
import com.tz.decoration.resources.beens.StoresOrdersEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.ArrayList;
import java.util.List;

/**
 * Every protected onRequest... method below is empty here, so a reply only has an effect when a
 * subclass overrides the hook for that request; the request methods themselves return nothing.
 */
public class OrderService extends BaseService
{
    /**
     * 获取到订单列表后回调
     *
     * @param orderList 订单列表
     */
    protected void onRequestOrderListSuccessful(List<MyOrderListItemViewEntity> orderList, String key)
    {

    }

    /**
     * 获取订单详情成功后回调
     *
     * @param order
     * @param key
     */
    protected void onRequestOrderDetailSuccessful(OrderDetailInfo order, String key)
    {

    }

    /**
     * 取消订单成功后回调
     *
     * @param status
     */
    protected void onRequestCancelOrderSuccessful(int status)
    {

    }

    /**
     * 获取到门店信息成功后回调
     *
     * @param storeList
     */
    protected void onRequestVendorStoresSuccessful(List<VendorInfo> storeList)
    {

    }

    /**
     * 重新选择自取门店成功后回调
     *
     * @param status 状态
     * @param vendor 新门店
     */
    protected void onRequestModifyTakeStoreSuccessful(int status, VendorInfo vendor)
    {

    }

    /**
     * 提交订单成功后回调
     *
     * @param orderId 订单Id
     */
    protected void onRequestOrderSubmitSuccessful(String orderId)
    {

    }

    /**
     * 获取到商家订单列表后回调
     *
     * @param orderList 商家订单列表
     */
    protected void onRequestMerchantsOrderListSuccessful(long currentTime, List<MyOrderListItemViewEntity> orderList, String key)
    {

    }

    /**
     * 核销订单成功后回调
     *
     * @param status
     */
    protected void onRequestOrderVerificationSuccessful(int status)
    {

    }

    /**
     * 核销订单时出错的回调
     *
     * @param status 错误码
     * @param message 错误信息
     */
    protected void onRequestOrderVerificationFaild(int status, String message)
    {

    }

    /**
     * 获取到门店负责人的订单列表后回调
     *
     * @param currentTime 请求时的当前时间
     * @param orderList 订单列表
     * @param key 标识
     */
    protected void onRequestStoresOrderListSuccessful(long currentTime, List<StoresOrderListItemViewEntity> orderList, String key)
    {

    }

    /**
     * 接收到待处理的订单列表后回调
     *
     * @param orderList 订单列表
     * @param key 标识
     */
    protected void onRequestUntreatedOrderComplete(List<MyOrderListItemViewEntity> orderList, String key)
    {

    }

    /**
     * 获取个人订单列表
     *
     * @param context 上下文
     * @param orderState 订单状态
     * @param pageIndex 索引页
     * @param pageSize 页面大小
     *
     */
    public void requestMyOrderList(Context context, int orderState, int pageIndex, int pageSize, String tag)
    {
        // The key from the same ApiURLs entry is what onSuccessful compares against to route the
        // reply to onRequestOrderListSuccessful.
        String url = ApiURLs.OrderList.getValue();
        String key = ApiURLs.OrderList.getKey();
        RequestParams entity = new RequestParams();

        // pageIndex and pageSize are sent unchanged as "page" and "size"; no range check is made,
        // so the server decides what a zero or negative page means.
        entity.put("orderState", orderState);
        entity.put("page", pageIndex);
        entity.put("size", pageSize);

        // The caller's tag goes with the request; onSuccessful never reads it, since it routes
        // only on the key.
        startRequest(context, url, entity, key, tag);
    }

    /**
     * 获取订单详情
     *
     * @param context 上下文
     * @param orderId 订单Id
     * @param tag 标识
     */
    public void requestOrderDetail(Context context, String orderId, String tag)
    {
        // An empty or null orderId sends nothing, so no hook fires and no toast appears for that
        // call.
        if(!TextUtils.isEmpty(orderId))
        {
            String url = ApiURLs.OrderDetail.getValue();
            String key = ApiURLs.OrderDetail.getKey();
            RequestParams entity = new RequestParams();
            entity.put("orderId", orderId);
            startRequest(context, url, entity, key, tag);
        }
    }

    /**
     * 获取待处理的订单列表
     *
     * @param context
     * @param entity 请求参数
     * @param key 标识
     */
    public void requestUntreatedOrder(Context context, RequestParams entity, String key)
    {
        // The caller builds the whole parameter set; the parameter named key is passed in the tag
        // position, while the routing key always comes from ApiURLs.UntreatedOrders.
        startRequest(context, ApiURLs.UntreatedOrders.getValue(), entity, ApiURLs.UntreatedOrders.getKey(), key);
    }

    /**
     * 获取订单状态信息列表
     *
     * @param orderState 订单状态
     */
    public List<OrderStateProperties> getOrderStateList(OrderStateEnum orderState)
    {
        // Each call returns a new list; a state not matched by any branch below gets an empty list
        // back.
        List<OrderStateProperties> orderStateList = new ArrayList<OrderStateProperties>();
        // A step's flag is true for the steps the order has passed, so NonPayment yields four
        // steps with only the first set true.
        if(orderState == OrderStateEnum.NonPayment)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("待付款", R.drawable.order_state_paymented_style, false));
            orderStateList.add(new OrderStateProperties("到店确认", R.drawable.order_state_store_confirm_style, false));
            orderStateList.add(new OrderStateProperties("订单完成", R.drawable.order_state_completed_style, false));
        }
        else if(orderState == OrderStateEnum.NonPaymentCancel)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已取消", R.drawable.order_state_canceled_normal_icon, false));
        }
        else if(orderState == OrderStateEnum.Paymented)
        {
            // Paymented shares the labels and drawables of the NonPayment path except the second
            // label, and sets the first two steps true, e.g. [true, true, false, false].
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已付款", R.drawable.order_state_paymented_style, true));
            orderStateList.add(new OrderStateProperties("到店确认", R.drawable.order_state_store_confirm_style, false));
            orderStateList.add(new OrderStateProperties("订单完成", R.drawable.order_state_completed_style, false));
        }
        else if(orderState == OrderStateEnum.PaymentedCancel)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已付款", R.drawable.order_state_paymented_style, true));
            orderStateList.add(new OrderStateProperties("已取消", R.drawable.order_state_canceled_normal_icon, false));
        }
        else if(orderState == OrderStateEnum.SuccessfulTrade)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已付款", R.drawable.order_state_paymented_style, true));
            orderStateList.add(new OrderStateProperties("已确认", R.drawable.order_state_store_confirm_style, true));
            orderStateList.add(new OrderStateProperties("订单完成", R.drawable.order_state_completed_style, true));
        }
        else if(orderState == OrderStateEnum.Closed)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已关闭", R.drawable.order_state_closed_normal_icon, false));
        }

        // Both cancel states and Closed return a shorter list whose last step carries a cancel or
        // close icon with the flag false.
        return orderStateList;
    }

    /**
     * 获取订金支付订单的状态信息列表
     *
     * @param orderState 订单状态
     */
    public List<OrderStateProperties> getActiveOrderStateList(OrderStateEnum orderState)
    {
        // Same shape as getOrderStateList, but the middle steps are the deposit and final-payment
        // steps of a deposit order, with their own drawables.
        List<OrderStateProperties> orderStateList = new ArrayList<OrderStateProperties>();
        if(orderState == OrderStateEnum.NonPayment)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("待付订金", R.drawable.order_state_deposit_style, false));
            orderStateList.add(new OrderStateProperties("待付尾款", R.drawable.order_state_final_payment_style, false));
            orderStateList.add(new OrderStateProperties("订单完成", R.drawable.order_state_completed_style, false));
        }
        else if(orderState == OrderStateEnum.NonPaymentCancel)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已取消", R.drawable.order_state_canceled_normal_icon, false));
        }
        else if(orderState == OrderStateEnum.Paymented)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已付订金", R.drawable.order_state_deposit_style, true));
            orderStateList.add(new OrderStateProperties("待付尾款", R.drawable.order_state_final_payment_style, false));
            orderStateList.add(new OrderStateProperties("订单完成", R.drawable.order_state_completed_style, false));
        }
        else if(orderState == OrderStateEnum.PaymentedCancel)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已付订金", R.drawable.order_state_deposit_style, true));
            orderStateList.add(new OrderStateProperties("已取消", R.drawable.order_state_canceled_normal_icon, false));
        }
        else if(orderState == OrderStateEnum.SuccessfulTrade)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("待付订金", R.drawable.order_state_deposit_style, true));
            orderStateList.add(new OrderStateProperties("待付尾款", R.drawable.order_state_final_payment_style, true));
            orderStateList.add(new OrderStateProperties("订单完成", R.drawable.order_state_completed_style, true));
        }
        else if(orderState == OrderStateEnum.Closed)
        {
            orderStateList.add(new OrderStateProperties("订单已提交", R.drawable.order_state_sub_order_style, true));
            orderStateList.add(new OrderStateProperties("已关闭", R.drawable.order_state_closed_normal_icon, false));
        }

        // Matched states give two to four steps; any other state leaves the list empty.
        return orderStateList;
    }

    /**
     * 取消订单
     *
     * @param context 上下文
     * @param orderId 订单Id
     */
    public void requestCancelOrder(Context context, String orderId, String tag)
    {
        // An empty or null orderId sends nothing, so onRequestCancelOrderSuccessful is not
        // reached.
        if(!TextUtils.isEmpty(orderId))
        {
            String url = ApiURLs.CancelOrderUrl.getValue();
            String key = ApiURLs.CancelOrderUrl.getKey();
            RequestParams entity = new RequestParams();
            entity.put("orderId", orderId);
            startRequest(context, url, entity, key, tag);
        }
    }

    /**
     * 获取商品的自取门店信息
     *
     * @param context 上下文
     * @param productId 商品Id
     */
    public void requestVendorStoreList(Context context, String productId)
    {
        String url = ApiURLs.VendorStoresUrl.getValue();
        String key = ApiURLs.VendorStoresUrl.getKey();
        RequestParams entity = new RequestParams();
        entity.put("productId", productId);
        // productId is sent without an emptiness check, and the tag passed is an empty string.
        startRequest(context, url, entity, key, "");
    }

    /**
     * 重新选择自取门店
     *
     * @param context 上下文
     * @param orderDetailId 订单详情Id
     * @param vendorId 新的门店Id
     * @param tag 标识
     */
    public void requestModifyTakeStore(Context context, String orderDetailId, String vendorId, String tag)
    {
        // Neither id is checked for emptiness before sending; the reply's new store reaches
        // onRequestModifyTakeStoreSuccessful.
        String url = ApiURLs.ModifyTakeStoreUrl.getValue();
        String key = ApiURLs.ModifyTakeStoreUrl.getKey();
        RequestParams entity = new RequestParams();
        entity.put("orderDetailId", orderDetailId);
        entity.put("vendorId", vendorId);
        startRequest(context, url, entity, key, tag);
    }

    /**
     * 提交订单
     *
     * @param context 上下文
     * @param vendors 商品数据
     */
    public void requestOrderSubmit(Context context, OrderSubmitRequestParams vendors)
    {
        String url = ApiURLs.OrderSubmitUrl.getValue();
        String key = ApiURLs.OrderSubmitUrl.getKey();
        RequestParams entity = new RequestParams();
        // The whole OrderSubmitRequestParams object is serialized with JsonUtils.toStr and sent as
        // one "vendorList" form field holding a JSON string.
        entity.put("vendorList", JsonUtils.toStr(vendors)) ;//JSON格式数据
        startRequest(context, url, entity, key, "");
    }

    /**
     * 获取商家订单列表
     *
     * @param context
     * @param entity
     * @param tag
     */
    public void requestMerchantsOrders(Context context, RequestParams entity, String tag)
    {
        // The caller builds the parameters; a code 200 reply reaches
        // onRequestMerchantsOrderListSuccessful with the server's currentTime.
        startRequest(context, ApiURLs.MerchantsOrderListUrl.getValue(), entity, ApiURLs.MerchantsOrderListUrl.getKey(), tag);
    }

    /**
     * 核销订单
     *
     * @param context 上下文
     * @param orderDetailId 订单详情Id
     */
    public void requestOrderVerification(Context context, String orderDetailId)
    {
        // A non-200 reply to this request goes to onRequestOrderVerificationFaild with the code
        // and message instead of a toast.
        String url = ApiURLs.OrderVerificationUrl.getValue();
        String key = ApiURLs.OrderVerificationUrl.getKey();
        RequestParams entity = new RequestParams();
        entity.put("orderDetailId", orderDetailId);
        startRequest(context, url, entity, key, "");
    }

    /**
     * 获取门店负责人的订单列表
     *
     * @param context 上下文
     * @param pageIndex 页数
     * @param pageSize 界面大小
     * @param tag 标识
     */
    public void requestStoresOrderList(Context context, int pageIndex, int pageSize, String tag)
    {
        // Unlike requestMyOrderList, no order-state filter is sent, only the page number and size.
        String url = ApiURLs.StoresOrdersUrl.getValue();
        String key = ApiURLs.StoresOrdersUrl.getKey();

        RequestParams entity = new RequestParams();
        entity.put("page", pageIndex);
        entity.put("size", pageSize);
        startRequest(context, url, entity, key, tag);
    }

    /**
     * Routes a reply by comparing key with each ApiURLs key in turn; a key matching none of them
     * is ignored without any hook or toast.
     */
    @Override
    public void onSuccessful(String key, String text)
    {
        // TextUtils.equals compares the strings' contents, so a null key matches no branch instead
        // of throwing.
        if(TextUtils.equals(key, ApiURLs.OrderList.getKey()))
        {
            OrderListEntity entity = JsonUtils.parseT(text, OrderListEntity.class);
            // Only code 200 counts as success; the data section is read only on that path.
            if(entity.getCode() == 200)
            {
                onRequestOrderListSuccessful(entity.getData().getOrderList(), entity.getKey());
            }
            else
            {
                // The toast uses the application instance rather than the Context given to the
                // request, so it does not depend on the calling screen still being open.
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.OrderDetail.getKey()))
        {
            OrderDetailEntity entity = JsonUtils.parseT(text, OrderDetailEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestOrderDetailSuccessful(entity.getData().getOrder(), entity.getKey());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.CancelOrderUrl.getKey()))
        {
            ResultEntity entity = JsonUtils.parseT(text, ResultEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestCancelOrderSuccessful(entity.getData().getResult());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.VendorStoresUrl.getKey()))
        {
            StoreListEntity entity = JsonUtils.parseT(text, StoreListEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestVendorStoresSuccessful(entity.getData().getStoreList());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.ModifyTakeStoreUrl.getKey()))
        {
            ResultEntity entity = JsonUtils.parseT(text, ResultEntity.class);
            if(entity.getCode() == 200)
            {
                // The new store arrives as a JSON string in the response's key field, and it is
                // parsed into a VendorInfo before the hook is called together with the numeric
                // result.
                VendorInfo vendor = JsonUtils.parseT(entity.getKey(), VendorInfo.class);
                onRequestModifyTakeStoreSuccessful(entity.getData().getResult(), vendor);
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.OrderSubmitUrl.getKey()))
        {
            OrderSubmitResultEntity entity = JsonUtils.parseT(text, OrderSubmitResultEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestOrderSubmitSuccessful(entity.getData().getOrderId());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.MerchantsOrderListUrl.getKey()))
        {
            OrderListEntity entity = JsonUtils.parseT(text, OrderListEntity.class);
            if(entity.getCode() == 200)
            {
                // Merchant lists reuse OrderListEntity, as the personal list does, but also pass
                // the server's currentTime to the hook.
                onRequestMerchantsOrderListSuccessful(entity.getData().getCurrentTime(), entity.getData().getOrderList(), entity.getKey());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.OrderVerificationUrl.getKey()))
        {
            ResultEntity entity = JsonUtils.parseT(text, ResultEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestOrderVerificationSuccessful(entity.getData().getResult());
            }
            else
            {
                // This is the only branch that reports a server error to a hook; every other
                // branch only shows a toast.
                onRequestOrderVerificationFaild(entity.getCode(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.StoresOrdersUrl.getKey()))
        {
            StoresOrdersEntity entity = JsonUtils.parseT(text, StoresOrdersEntity.class);
            if(entity.getCode() == 200)
            {
                // Store-manager lists come from getRelist and hold StoresOrderListItemViewEntity
                // items rather than MyOrderListItemViewEntity.
                onRequestStoresOrderListSuccessful(entity.getData().getCurrentTime(), entity.getData().getRelist(), entity.getKey());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.UntreatedOrders.getKey()))
        {
            // Untreated orders are parsed with the same OrderListEntity class and code check as
            // the personal list.
            OrderListEntity entity = JsonUtils.parseT(text, OrderListEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestUntreatedOrderComplete(entity.getData().getOrderList(), entity.getKey());
            }
            else
            {
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
    }
    @Override
    public void onFailure()
    {
        // Every failure reported through onFailure, whatever request it belongs to, reaches
        // onRequestOrderVerificationFaild with status 0 and no message text.
        onRequestOrderVerificationFaild(0, "");
    }
}
