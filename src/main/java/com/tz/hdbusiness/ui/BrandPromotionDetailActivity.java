/*
 * Opens a brand promotion's detail page in a web view. initData reads the PromotionItem JSON from
 * the intent extras under the BrandPromotionDataItemKey value, parses it and posts its detail URL
 * to the web view. A missing or empty extra leaves the view unloaded.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.commondata.beans.PromotionItem;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.htmlloads.BrandPromotionDetailWebView;
import com.tz.hdbusiness.menus.HDKeys;

//品牌推广详细
public class BrandPromotionDetailActivity extends BaseActivity {

    private BrandPromotionDetailWebView mbpdwebview = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // initView must run after setContentView so the web view lookup finds the inflated layout.
        setContentView(R.layout.brand_promotion_detail_view);
        initView();
        initData();

        super.onCreate(savedInstanceState);
    }

    private void initView() {
        mbpdwebview = (BrandPromotionDetailWebView) findViewById(R.id.brand_promotion_bpdwv);
    }

    private void initData() {
        try {

            Bundle bu = getIntent().getExtras();

            String brandPromotionDataItemStr = bu.getString(HDKeys.BrandPromotionDataItemKey.getStringValue());

            if (!TextUtils.isEmpty(brandPromotionDataItemStr)) {

                PromotionItem pi = JsonUtils.parseT(brandPromotionDataItemStr, PromotionItem.class);
                mbpdwebview.postUrl(pi.getDetailUrl());
            }

        } catch (Exception ex) {
            // A null extras bundle or unparsable JSON ends up here and is only logged.
            Logger.L.error("init brand promotion detail error:", ex);
        }
    }
}
