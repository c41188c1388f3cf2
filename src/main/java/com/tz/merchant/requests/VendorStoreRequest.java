/*
 * Each public method sends one request through the inherited request call with its own request
 * code, and onResponse gets that code back. Only the two store-list codes are handled here: the
 * data's "result" array becomes VendorStoreItem objects, which are passed with that list's path to
 * getVendorStoreResponse for a subclass to override. The other codes need a subclass's own
 * onResponse.
 */
package com.tz.merchant.requests;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.api.CommonRequest;
import com.tz.merchant.beans.VendorStoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Merchant stores: a user's stores (as their clerk or as senior clerk), one store's detail and
 * guides, saving or deleting a store and saving a guide. Store lists go to getVendorStoreResponse.
 */
public abstract class VendorStoreRequest extends CommonRequest {
    /**
     * Request codes passed to request and matched in onResponse; they must stay distinct, or a
     * reply would be treated as another request's.
     */
    public static final int STORES = 1, GUIDE_STORES = 2, SHOP_DETAIL = 3, SAVE_SHOP = 4, SAVE_GUIDE = 5, DELETE_SHOP = 6;
    /**
     * These two paths are also the action string given to getVendorStoreResponse, so a receiver
     * can compare against them to tell the two lists apart.
     */
    public static final String STORES_PATH = "merchant/vendor/stores.json", GUIDE_STORES_PATH = "merchant/vendor/guideStores.json";

    public void getVendorStores(Context context, String userUid) {
        request(context, STORES_PATH, user(userUid), STORES);
    }

    public void loadForClerk(Context context, String userUid) {
        getVendorStores(context, userUid);
    }

    public void getGuideVendorStores(Context context, String userUid) {
        request(context, GUIDE_STORES_PATH, user(userUid), GUIDE_STORES);
    }

    public void loadForSeniorClerk(Context context, String userUid) {
        getGuideVendorStores(context, userUid);
    }

    public void requestShopDetail(Context context, RequestParams params) {
        request(context, "merchant/shop/detail.json", params, SHOP_DETAIL);
    }

    public void saveShopDetail(Context context, RequestParams params) {
        request(context, "merchant/shop/save.json", params, SAVE_SHOP);
    }

    public void deleteShop(Context context, RequestParams params) {
        request(context, "merchant/shop/delete.json", params, DELETE_SHOP);
    }

    public void requestSaveShopGuide(Context context, RequestParams params) {
        request(context, "merchant/shop/guide/save.json", params, SAVE_GUIDE);
    }

    private static RequestParams user(String userUid) {
        RequestParams params = new RequestParams();
        params.put("userUid", userUid);
        return params;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (requestCode == STORES || requestCode == GUIDE_STORES) {
            List<VendorStoreItem> stores = new ArrayList<VendorStoreItem>();
            // A null result, null data or a missing "result" key all leave list null, so the
            // callback still runs, with an empty list.
            JSONArray list = result == null || result.getData() == null ? null : result.getData().getJSONArray("result");
            if (list != null) {
                stores = list.toJavaList(VendorStoreItem.class);
            }
            // This runs for failed calls too, so the receiver must check result itself, which may
            // be null.
            getVendorStoreResponse(cxt, requestCode == STORES ? STORES_PATH : GUIDE_STORES_PATH, result, stores);
        }
    }

    public void getVendorStoreResponse(Context cxt, String action, BaseEntity result, List<VendorStoreItem> datas) {
    }
}
