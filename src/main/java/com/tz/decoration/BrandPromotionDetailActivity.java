/*
 * Opens a brand promotion's detail page in a web view. initView looks up the web view. initData
 * then reads a PromotionItem from JSON in the intent extra named by
 * HDKeys.BrandPromotionDataItemKey and posts its detail URL to that view. Any failure is logged
 * and the page stays blank.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;

import com.tz.decoration.beans.PromotionItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.htmlloads.BrandPromotionDetailWebView;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.hdbusiness.BaseActivity;

/**
 * 品牌推广详情
 */
public class BrandPromotionDetailActivity extends BaseActivity{

	private BrandPromotionDetailWebView promotionWebView = null;
	
	/**
	 * Needs initView to run first, since promotionWebView is null until then; missing extras throw
	 * inside the try and are only logged.
	 */
	private void initData(){
		try{
			Bundle extras = getIntent().getExtras();
			String promotionItemJson = extras.getString(HDKeys.BrandPromotionDataItemKey.getStringValue());
			// An empty or absent JSON string skips loading without an error.
			if(!TextUtils.isEmpty(promotionItemJson)){
				PromotionItem PromotionItem = JsonUtils.parseT(promotionItemJson, PromotionItem.class);	
				
				promotionWebView.postUrl(PromotionItem.getDetailUrl());
			}
		}catch(Exception e){
			Logger.L.error("init brand promotion detail error:", e);
		}
	
	}
	
	private void initView(){
		promotionWebView = (BrandPromotionDetailWebView) this.findViewById(R.id.promotion_detail_web);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_brand_promotion_detail);
		
		// 初始化组件
		initView();

		// 加载数据
		initData();
		
		// super.onCreate runs last, after the layout is set and the URL has been posted.
		super.onCreate(savedInstanceState);
	}
}
