/*
 * Fetches home-page data in a single request and splits the parsed HomeDataEntity into three
 * protected hooks: dream-house items, coupon infos and promotions. Callers subclass and override
 * only the hooks they need. requestList posts the caller's RequestParams unchanged under the
 * HomeData key.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.beans.DreamHouseItem;
import com.tz.decoration.beans.HomeDataEntity;
import com.tz.decoration.beans.PromotionItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.utils.ConstantUtils;

import java.util.List;

/**
 * 首页各栏目相关的业务类
 */
public class HomeDataService extends BaseService {

    /**
     * 首页各栏目结果
     * @param dreamHouseList
     */
    protected void onRequestDreamHouseCompleted(List<DreamHouseItem> dreamHouseList){

    }

    /**
     * 优惠券列表结果
     * @param couponInfoList
     */
    protected void onRequestCouponInfosCompleted(List<CouponInfosItem> couponInfoList){

    }

    /**
     * 宣传活动列表结果
     * @param promotionList
     */
    protected void onRequestPromotionListCompleted(List<PromotionItem> promotionList) {

    }

    /**
     * 首页各栏目数据
     *
     * @param context
     * @param params
     */
    public void requestList(Context context, RequestParams params) {
        String path = ApiURLs.HomeDataUrl.getValue();
        String iden = ApiURLs.HomeDataUrl.getKey();
        // Nothing is added to params here, so the caller must have filled in every field the
        // endpoint needs.
        startRequest(context, path, params, iden);
    }

    @Override
    public void onSuccessful(String url, String responseString) {
        // Responses under any other key are ignored by this override.
        if (TextUtils.equals(url, ApiURLs.HomeDataUrl.getKey())) {
            HomeDataEntity result = JsonUtils.parseT(responseString, HomeDataEntity.class);
            if (result.getCode() == 200) {
                // On code 200 all three hooks run on the same response, always in this order:
                // dream houses, then coupons, then promotions; each list is passed exactly as
                // parsed.
                onRequestDreamHouseCompleted(result.getData().getDreamHouse());
                onRequestCouponInfosCompleted(result.getData().getCouponInfos());
                onRequestPromotionListCompleted(result.getData().getPromotionList());
            } else if (result.getCode() == ConstantUtils.CusError) {
                // CusError shows moreInfo in a long toast and none of the three hooks runs; other
                // codes are logged with code and message.
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        }
    }
}
