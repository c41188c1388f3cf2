/*
 * Wraps three commission-wallet calls: applying for a withdrawal, listing withdrawal details and
 * fetching the wallet amount. Each request method takes the path and key from one ApiURLs entry
 * and posts with that key as iden. onSuccessful later matches the same key, parses the body into
 * the matching entity and, on code 200, calls one of the empty on…Successful hooks that callers
 * override. A code equal to ConstantUtils.CusError shows the server's moreInfo in a long toast;
 * any other code is logged with code and message, and no hook is called.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.MyWalletEntity;
import com.tz.decoration.beans.PaymentDetailsEntity;
import com.tz.decoration.beans.PaymentDetailsItem;
import com.tz.decoration.beans.ResultEntity;
import com.tz.decoration.beans.UserMoney;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.utils.ConstantUtils;

import java.util.List;

/**
 * 我的佣金提现相关业务类
 */
public class CommissionService extends BaseService {

    /**
     * 提现明细请求结果
     *
     * @param paymentDetails
     */
    public void onPaymentDetailsListSuccessful(List<PaymentDetailsItem> paymentDetails) {

    }

    /**
     * 我的钱包请求结果
     *
     * @param userMoeny
     */
    public void onUserMoneySuccessful(UserMoney userMoeny) {

    }

    /**
     * 申请提现请求结果
     *
     * @param result
     */
    public void onApplyWithdrawResult(int result) {

    }

    /**
     * 申请提现
     *
     * @param context
     * @param payAccount
     * @param name
     * @param payAmount
     */
    public void requestApplyWithdraw(Context context, String payAccount, String name, double payAmount) {
        String path = ApiURLs.ApplyWithdrawUrl.getValue();
        String iden = ApiURLs.ApplyWithdrawUrl.getKey();
        RequestParams params = new RequestParams();
        params.put("payAccount", payAccount);
        params.put("name", name);
        // Values are posted as given; there is no empty or range check on account, name or amount
        // in this method.
        params.put("payAmount", payAmount);

        startRequest(context, path, params, iden);
    }

    /**
     * 提现明细列表
     *
     * @param context
     */
    public void requestPaymentDetailsList(Context context) {
        String path = ApiURLs.PaymentDetailsUrl.getValue();
        String iden = ApiURLs.PaymentDetailsUrl.getKey();
        // No parameters are needed, so this overload posts an empty RequestParams under the
        // PaymentDetails key.
        startRequest(context, path, iden);
    }

    /**
     * 请求我的钱包金额
     *
     * @param context
     */
    public void requestMyWallet(Context context) {
        String path = ApiURLs.MyWalletUrl.getValue();
        String iden = ApiURLs.MyWalletUrl.getKey();
        // Same shape as the details request, but under the MyWallet key, which routes the response
        // to onUserMoneySuccessful.
        startRequest(context, path, iden);
    }

    @Override
    public void onSuccessful(String url, String responseString) {
        // Compared with getKey(), the same value that was passed as iden when the request started.
        if (TextUtils.equals(url, ApiURLs.PaymentDetailsUrl.getKey())) {
            PaymentDetailsEntity result = JsonUtils.parseT(responseString, PaymentDetailsEntity.class);
            if (result.getCode() == 200) {
                // getData() is dereferenced without a null check; a NullPointerException here is
                // caught and logged by BaseService.onCompleted and no hook runs.
                onPaymentDetailsListSuccessful(result.getData().getUserPayDetailList());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        } else if (TextUtils.equals(url, ApiURLs.MyWalletUrl.getKey())) {
            MyWalletEntity result = JsonUtils.parseT(responseString, MyWalletEntity.class);
            if (result.getCode() == 200) {
                // Only the UserMoney part of the wallet data is handed on.
                onUserMoneySuccessful(result.getData().getUserMoney());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        } else if (TextUtils.equals(url, ApiURLs.ApplyWithdrawUrl.getKey())) {
            ResultEntity result = JsonUtils.parseT(responseString, ResultEntity.class);
            if (result.getCode() == 200) {
                // The int result is passed on exactly as the server returned it; this class gives
                // it no meaning.
                onApplyWithdrawResult(result.getData().getResult());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        }
    }
}
