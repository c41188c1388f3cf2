/*
 * Handles the coupon calls: the public and signed-in coupon lists, the public and signed-in coupon
 * details, receiving a coupon and using one. The two list endpoints share one parser and one
 * callback, as do the two detail endpoints. Each response is routed by comparing the first
 * callback argument with the ApiURLs key given as iden. Code 200 calls the matching empty hook,
 * ConstantUtils.CusError shows moreInfo in a long toast, and any other code is logged with code
 * and message.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.beans.CouponDetail;
import com.tz.decoration.beans.CouponDetailEntity;
import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.beans.CouponsListEntity;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.decoration.utils.ConstantUtils;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券相关业务类
 */
public class CouponsService extends BaseService {

    //region 请求优惠券列表

    /**
     * 请求优惠券列表
     *
     * @param context
     * @param params
     * @param extras  在回调中取出extras
     */
    public void requestList(Context context, RequestParams params, String extras) {
        // extras goes out with the request under the CouponsList key; the list branch of
        // onSuccessful hands its extra argument to onRequestCouponsCompleted.
        startRequest(context, ApiURLs.CouponsListUrl.getValue(), params, ApiURLs.CouponsListUrl.getKey(), extras);
    }

    /**
     * 请求我的优惠券列表
     *
     * @param context
     * @param params
     * @param extras  在回调中取出extras
     */
    public void requestAuthCouponList(Context context, RequestParams params, String extras) {
        // Differs from requestList only in the endpoint and key; both land in the same list branch
        // and the same callback.
        startRequest(context, ApiURLs.AuthCouponListUrl.getValue(), params, ApiURLs.AuthCouponListUrl.getKey(), extras);
    }

    /**
     * 优惠券列表请求完成
     *
     * @param couponsListResult
     * @param extras
     */
    public void onRequestCouponsCompleted(List<CouponInfosItem> couponsListResult, String extras) {

    }

    //endregion


    //region 请求优惠券详情

    /**
     * 请求优惠券详情
     *
     * @param context
     * @param couponId
     */
    public void requestCouponDetail(Context context, String couponId) {
        String url = ApiURLs.CouponDetailUrl.getValue();
        String iden = ApiURLs.CouponDetailUrl.getKey();

        RequestParams params = new RequestParams();
        // The coupon id is the only parameter; it is posted as given, even when empty.
        params.put("couponId", couponId);

        startRequest(context, url, params, iden);
    }

    /**
     * 请求我的优惠券详情
     *
     * @param context
     * @param couponId
     */
    public void requestAuthCouponDetail(Context context, String couponId) {
        String url = ApiURLs.AuthCouponDetailUrl.getValue();
        String iden = ApiURLs.AuthCouponDetailUrl.getKey();

        RequestParams params = new RequestParams();
        // Same parameter as the public detail request; only the endpoint and key differ.
        params.put("couponId", couponId);

        startRequest(context, url, params, iden);
    }

    /**
     * 优惠券详情请求完成
     *
     * @param couponDtail
     */
    public void onRequestCouponDetailCompleted(CouponDetail couponDtail) {

    }

    //endregion


    //region 领取优惠券

    /**
     * 领取优惠券
     *
     * @param context
     * @param couponId
     * @param position    不为-1时作为extras带入回调
     */
    public void receiveCoupons(Context context, String couponId, int position) {
        String url = ApiURLs.ReceiveCouponsUrl.getValue();
        String iden = ApiURLs.ReceiveCouponsUrl.getKey();

        RequestParams params = new RequestParams();
        params.put("couponId", couponId);

        // -1 means no position, so the request goes out with empty extras. Any other value, for
        // example 4, is sent as extras and converted back with ConvertUtils.toInt(extra) in the
        // receive branch before onReceiveSuccessful is called.
        if (position != -1)
            startRequest(context, url, params, iden, position);
        else
            startRequest(context, url, params, iden);
    }

    /**
     * 领取优惠券请求结果
     *
     * @param result
     * @param position
     */
    public void onReceiveSuccessful(int result, int position) {

    }

    //endregion


    //region 优惠券使用

    /**
     * 优惠券使用
     *
     * @param context
     * @param userCouponId
     * @param amount
     */
    public void requestCouponUse(Context context, String userCouponId, double amount) {
        // A null or empty userCouponId returns at once: no request is sent, and no callback or
        // onFinally follows.
        if (TextUtils.isEmpty(userCouponId))
            return;

        String url = ApiURLs.CouponUseUrl.getValue();
        String iden = ApiURLs.CouponUseUrl.getKey();

        RequestParams params = new RequestParams();
        params.put("userCouponId", userCouponId);
        // The amount is posted as a double alongside the user coupon id.
        params.put("amount", amount);

        startRequest(context, url, params, iden);
    }

    /**
     * 优惠券使用请求结果
     *
     * @param result
     */
    public void onRequestCouponUseSuccessful(int result) {

    }

    //endregion

    @Override
    protected void onSuccessful(String url, String responseString) {
        // Uses the key field of the body, parsed as a BaseEntity, as extra rather than the extras
        // given at request time, then routes through the three-argument version; the body is
        // parsed twice on this path.
        onSuccessful(url, responseString, JsonUtils.parseT(responseString, BaseEntity.class).getKey());
    }

    public void onSuccessful(String url, String responseString, String extra) {
        // Both list endpoints share this branch, so public and signed-in lists arrive through the
        // same callback.
        if (TextUtils.equals(url, ApiURLs.CouponsListUrl.getKey())
                || TextUtils.equals(url, ApiURLs.AuthCouponListUrl.getKey())) {
            CouponsListEntity result = JsonUtils.parseT(responseString, CouponsListEntity.class);
            if (result.getCode() == 200) {
                // A page whose list comes back null is handed on empty, as one without a list is.
                List<CouponInfosItem> couponInfos = result.getData().getCouponInfos();
                onRequestCouponsCompleted(couponInfos == null ? new ArrayList<CouponInfosItem>() : couponInfos, extra);
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        } else if (TextUtils.equals(url, ApiURLs.CouponDetailUrl.getKey())
                || TextUtils.equals(url, ApiURLs.AuthCouponDetailUrl.getKey())) {
            CouponDetailEntity result = JsonUtils.parseT(responseString, CouponDetailEntity.class);
            if (result.getCode() == 200) {
                // The two detail endpoints likewise share one branch and pass only couponInfo,
                // with no extra.
                onRequestCouponDetailCompleted(result.getData().getCouponInfo());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        } else if (TextUtils.equals(url, ApiURLs.ReceiveCouponsUrl.getKey())) {
            ResultEntity result = JsonUtils.parseT(responseString, ResultEntity.class);
            if (result.getCode() == 200) {
                // extra is turned back into the int position; what a missing or non-numeric extra
                // becomes is decided by ConvertUtils.toInt.
                onReceiveSuccessful(result.getData().getResult(), ConvertUtils.toInt(extra));
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        } else if (TextUtils.equals(url, ApiURLs.CouponUseUrl.getKey())) {
            ResultEntity result = JsonUtils.parseT(responseString, ResultEntity.class);
            if (result.getCode() == 200) {
                // The server's int result is passed on unchanged.
                onRequestCouponUseSuccessful(result.getData().getResult());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        }
    }
}
