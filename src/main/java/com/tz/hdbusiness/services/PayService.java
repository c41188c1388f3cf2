/*
 * Sends a batch payment request and turns the JSON reply into calls on two hook methods that a
 * subclass overrides. requestBatchPay fills the parameters and starts the request under the
 * BatchPayUrl key, which onSuccessful checks before it parses a PayResultEntity. A code 200 reply
 * passes the pay result to onRequestBatchPaySuccessful; a server error or a failed request calls
 * onRequestBatchPayFailure.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.sdkplatform.beans.PayResultEntity;
import com.tz.sdkplatform.beans.PayResultProperties;
import com.tz.sdkplatform.enums.PayTypeEnum;

/**
 * 支付服务
 */
public class PayService extends BaseService
{
    /**
     * 请求完成支付后回调
     *
     * @param pay 支付结果
     * @param key 标识
     */
    protected void onRequestBatchPaySuccessful(PayResultProperties pay, String key)
    {

    }

    /**
     * 请求支付失败的回调
     */
    public void onRequestBatchPayFailure()
    {

    }

    /**
     * 请求批量支付
     *
     * @param context 上下文
     * @param orderIds 订单Id列表
     * @param payType 支付类型
     * @param useBalance 是否使用余额抵用
     * @param lotteryDetailId 抽奖记录Id
     */
    public void requestBatchPay(Context context, String orderIds, PayTypeEnum payType, boolean useBalance, String lotteryDetailId)
    {
        String url = ApiURLs.BatchPayUrl.getValue();
        String key = ApiURLs.BatchPayUrl.getKey();
        RequestParams entity = new RequestParams();
        entity.put("orderIds", orderIds);/** 订单ID列表 */
        // The enum is sent as its integer value and the boolean as 1 or 0, so the server receives
        // numbers and not names.
        entity.put("payType", payType.getIntValue());/**支付类型 */
        entity.put("useBalance", useBalance ? 1 : 0);/**是否使用余额抵用  0：否 1：是*/
        entity.put("lotteryDetailId", lotteryDetailId);/**抽奖详情ID*/
        // The tag passed is an empty string.
        startRequest(context, url, entity, key, "");
    }

    @Override
    public void onSuccessful(String key, String text)
    {
        if(TextUtils.equals(key, ApiURLs.BatchPayUrl.getKey()))
        {
            PayResultEntity entity = JsonUtils.parseT(text, PayResultEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestBatchPaySuccessful(entity.getData().getPay(), entity.getKey());
            }
            else
            {
                // The failure hook runs before the toast, so a subclass sees the failure even if
                // the toast is not shown.
                onRequestBatchPayFailure();
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
    }

    @Override
    public void onFailure()
    {
        // onFailure calls the same hook without a toast, since there is no server message to show.
        onRequestBatchPayFailure();
    }
}
