/*
 * Shows a designer's detail page in a DreamerDetailWebView. onCreate wires the back button and the
 * title listener, then initData fills the DreamerDetailUrl template under the user's base URL with
 * the designer id and the user id, and loads it. Page titles update the top bar.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.htmlloads.DreamerDetailWebView;
import com.tz.decoration.listeners.DreamerDetailWebViewListener;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.BaseActivity;

/**
 * 设计师详情展示界面
 */
public class DreamerDetailActivity extends BaseActivity{

	  
	//设计师标识
	private String dreamerid="";
	//加载详情
	DreamerDetailWebView mdreamerdetailmlwv=null;
	//设计师详情回调监听
	private DreamerDetailWebViewListener ddwlistener=new DreamerDetailWebViewListener() {
		
		// An empty or null page title falls back to the default designer-detail string.
		@Override
		public void onReceivedTitle(String t) { 
			//标题
	    	TextView mTitletv=(TextView)DreamerDetailActivity.this.findViewById(R.id.toptitletv);
	    	//当标题为空时取默认标题
	    	if(TextUtils.isEmpty(t)){
	    		mTitletv.setText(R.string.dreameretail);
	    	}else{
	    		mTitletv.setText(t);
	    	}
		}
	};

	/**
	 * 初始化数据信息
	 */
	private void initData(){
		// If DREAMER_ID_KEY is absent, dreamerid stays "" and the page still loads; any exception,
		// such as a null user info, is logged.
		try {
			//获取传递参数
			Bundle parms=this.getIntent().getExtras();
			//是否包含设计师标识
			if (parms!=null&&parms.containsKey("DREAMER_ID_KEY")) {
				dreamerid=parms.getString("DREAMER_ID_KEY");
			} 			
			//用户信息
			UserInfo uinfo=currapp.getUInfo();
			//请求地址
			String reqUrl=PathsUtils.combine(uinfo.getBaseUrl(), ApiURLs.DreamerDetailUrl.getValue());	 
		 	//构造详情请求地址
			reqUrl=String.format(reqUrl,dreamerid, uinfo.getId());	
			//加载设计师详情
			mdreamerdetailmlwv.loadUrl(reqUrl);
		} catch (Exception e) {
			Logger.L.error("dreamer detail init error:", e);
		}
	}
	/**
	 * 初始化界面信息
	 */
	private void initView(){
		 //返回   
    	this.findViewById(R.id.backiv).setOnClickListener(new View.OnClickListener() {
			// Back is delegated to the web view, which decides between history navigation and
			// finishing the activity.
			@Override
			public void onClick(View arg0) { 
				//判断是否可返回
				mdreamerdetailmlwv.finishOrGoBack(DreamerDetailActivity.this);
			}
		});	
    	//加载详情
    	mdreamerdetailmlwv=(DreamerDetailWebView)this.findViewById(R.id.dreamerdetailmlwv);
    	//加载设计师详情回调
    	mdreamerdetailmlwv.setDdwlistener(ddwlistener);
	}
	
	
	/**
	 * initView must run first because initData calls loadUrl on the web view field it assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//加载视图
		setContentView(R.layout.activity_dreamer_detail);		
		//初始化控件
		initView();
		//初始化参数
		initData();
	} 
}
