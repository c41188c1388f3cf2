/*
 * Loads a product's details and checks its stock, then splits each reply across empty hook methods
 * that a subclass overrides. Both requests take ready-made RequestParams from the caller and use
 * the four-argument startRequest, which passes no tag. onSuccessful picks the parser by key: a
 * product-detail reply with code 200 calls four hooks in turn from one parsed object, and a stock
 * reply calls the success hook with its integer result. A stock-check failure, whether from the
 * server or from onFailure, calls onRequestCheckProductStockFailure.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.ProductInfoEntity;
import com.tz.decoration.commondata.beans.ProductSpecification;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.decoration.commondata.beans.VendorStore;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.List;

public class ProductDetailService extends BaseService
{
    /**
     * 请求品牌完成后回调
     *
     * @param brand 品牌信息
     * @param productImageList 商品图片
     */
    public void onRequestBrandCompleted(BrandSellItem brand, List<HomeBannerItem> productImageList)
    {

    }

    /**
     * 请求商品规格完成后回调
     *
     * @param productSpecList 商品规格数据列表
     * @param maxLimit 购买数量最大限制
     */
    public void onRequestProductSpecCompleted(List<ProductSpecification> productSpecList, int maxLimit)
    {

    }

    /**
     * 请求商品门店信息
     *
     * @param vendorStore 商品的门店列表
     */
    public void onRequestVendorStoreCompleted(List<VendorStore> vendorStore)
    {

    }

    /**
     * 请求完成后回调
     *
     * @param result
     */
    public void onRequestCheckProductStockSuccessful(int result)
    {

    }

    /**
     * 请求检查商品库存数据失败的回调
     */
    public void onRequestCheckProductStockFailure()
    {

    }

    /**
     * 请求商品分享完成后回调
     *
     * @param title  分享标题
     * @param content 分享内容
     * @param url    分享url
     * @param imgUrl 分享图片url，根据url取得图片
     */
    public void onRequestShareCompleted(String title, String content, String url, String imgUrl)
    {

    }

    /**
     * 请求商品详细信息
     *
     * @param context 上下文
     * @param entity 请求数据
     */
    public void requestProductInfo(Context context, RequestParams entity)
    {
        // The caller supplies all parameters; the ProductDetail key is what onSuccessful checks to
        // choose ProductInfoEntity.
        startRequest(context, ApiURLs.ProductDetail.getValue(), entity, ApiURLs.ProductDetail.getKey());
    }

    /**
     * 请求检查商品库存数据
     *
     * @param context 上下文
     * @param entity 请求数据
     */
    public void requestCheckProductStock(Context context, RequestParams entity)
    {
        // A code 200 reply reaches onRequestCheckProductStockSuccessful, and any other code
        // reaches the failure hook plus a toast.
        startRequest(context, ApiURLs.CheckProductStock.getValue(), entity, ApiURLs.CheckProductStock.getKey());
    }

    @Override
    public void onSuccessful(String key, String text)
    {
        if(TextUtils.equals(key, ApiURLs.ProductDetail.getKey()))
        {
            ProductInfoEntity entity = JsonUtils.parseT(text, ProductInfoEntity.class);
            if(entity.getCode() == 200)
            {
                // The four hooks fire in a fixed order, brand first with its image list, then
                // specs with the maxOrder purchase limit, then stores, then the share text, so an
                // override can rely on the brand data having arrived before the later calls.
                onRequestBrandCompleted(entity.getData().getProduct(), entity.getData().getProduct().getProductImgList());
                onRequestProductSpecCompleted(entity.getData().getProduct().getProductSpecList(), entity.getData().getProduct().getMaxOrder());
                onRequestVendorStoreCompleted(entity.getData().getProduct().getVendorStore());
                // The share title, description, link and image URL come from the data section, not
                // from the product object.
                onRequestShareCompleted(entity.getData().getShareTitle(), entity.getData().getShareDesc(),
                        entity.getData().getShareLinkUrl(), entity.getData().getShareImageUrl());
            }
            else
            {
                // When the detail request fails on the server, none of the four hooks run and only
                // the toast appears.
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
        else if(TextUtils.equals(key, ApiURLs.CheckProductStock.getKey()))
        {
            ResultEntity entity = JsonUtils.parseT(text, ResultEntity.class);
            if(entity.getCode() == 200)
            {
                onRequestCheckProductStockSuccessful(entity.getData().getResult());
            }
            else
            {
                // The failure hook runs before the toast, as in the other services.
                onRequestCheckProductStockFailure();
                ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
            }
        }
    }

    @Override
    public void onFailure()
    {
        // Any failure reported through onFailure calls the stock-check failure hook, including one
        // that belongs to the product-detail request.
        onRequestCheckProductStockFailure();
    }
}
