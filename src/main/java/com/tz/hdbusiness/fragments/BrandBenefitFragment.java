/*
 * Shows a searchable list of brand benefit merchants inside a BrandBenefitWebView and turns what
 * the page reports back into native behaviour. onActivityCreated binds the views first, then loads
 * the page with an empty keyword. loadBrandBenefit stores the keyword, copies it into the search
 * text view and reloads the same base URL. buildExtraHeaderData adds the keyword, user id and
 * coordinates to the headers whenever the web view asks for them. The listener field maps page
 * callbacks to the title text, back and share button visibility, a stored share payload, and
 * actions parsed from custom-scheme URLs, while receiveRSCResult lets a broadcast start a new
 * search.
 */
package com.tz.hdbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.SearchTypes;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.htmlloads.BrandBenefitWebView;
import com.tz.hdbusiness.listeners.BrandBenefitWebViewListener;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.menus.HtmlToApp;
import com.tz.hdbusiness.ui.MyCommissionActivity;
import com.tz.hdbusiness.ui.SearchActivity;
import com.tz.sdkplatform.ShareUtils;
import com.tz.sdkplatform.beans.ShareInfoItem;

import java.net.URLEncoder;
import java.util.Map;

/***
 * 美购箱-品牌利益点列表
 * 
 * @function BrandBenefitFragment
 * @baseInfo BaseFragment
 * 
 */
public class BrandBenefitFragment extends BaseFragment {

	/* 返回按钮 */
	ImageButton mBack = null;
	/* 标题 */
	TextView mTitle;
	/* 分享按钮 */
	ImageButton mShareBtn;
	/**
	 * Stays null until initView runs, which is why loadBrandBenefit checks it before loading.
	 */
	BrandBenefitWebView mbbwebview = null;
	/**
	 * The last keyword passed to loadBrandBenefit. It reaches the server only through the
	 * "condition" header, so the page URL is the same for every search.
	 */
	private String searchKeyword = "";
	TextView searchkeywordtv = null;
	ImageView searchcleariv = null;
	
	private LinearLayout mSearchll;

	/* 登录业务 */
	LoginBLL mloginbll = new LoginBLL();

	/* 美购箱分享内容信息 */
	ShareInfoItem mShareinfo = null;

	/* 应用级别变量 */
	private BasicApplication currapp = null;

	/**
	 * Every callback here touches views that initView binds before it calls setMbbwvlistener, so
	 * the controls already exist when the page reports back.
	 */
	private BrandBenefitWebViewListener mmlistener = new BrandBenefitWebViewListener() {

		// A page with no title falls back to the brand benefit string resource.
		public void onReceivedTitle(String title) {
			if (TextUtils.isEmpty(title))
				mTitle.setText(R.string.brand_benefit_text);
			else
				mTitle.setText(title);
		}

		public void parseUrl(String url) {
			try {
				// Telephone links are checked first. Any other URL has the custom scheme prefix
				// removed and is then matched against funds, login and product in that order, so a
				// URL holding several markers takes the first branch that matches.
				if (url.contains(HtmlToApp.TELPHONE.getValue())) {
					// 拨打电话
					RedirectUtils.callTel(getActivity(), url);
				} else {
					// 自定义协议
					String urltype = url.replace(HtmlToApp.DKONG.getValue(), "");
					if (urltype.contains(HtmlToApp.FUNDS.getValue())) {
						// 跳转到账目明细窗口
						/*
						 * dkong://funds/list
						 */
						RedirectUtils.startActivity(getActivity(),
								MyCommissionActivity.class);
					} else if (urltype.contains(HtmlToApp.LOGIN.getValue())) {
						// 执行登录操作
						/*
						 * dkong://login/id/pwd
						 */
						String[] params = urltype.replace(
								HtmlToApp.LOGIN.getValue(), "").split("/");
						// The id and password are the first two "/" segments after the login
						// marker. With fewer than two segments this line throws an index
						// exception, which the catch below logs, and no login happens.
						mloginbll.login(params[0], params[1], false);
					} else if (urltype.contains(HtmlToApp.PRODUCT.getValue())) {
						// 产品详细
						/*
						 * html://product/{0}
						 */
						String productid = urltype.replace(
								HtmlToApp.HTML.getValue(), "").replace(
								HtmlToApp.PRODUCT.getValue(), "");
						// The product id is whatever remains once the html and product markers are
						// removed. The id and the detail flag go out as a broadcast rather than
						// opening a screen here.
						Bundle pb = new Bundle();
						pb.putString("PRODUCT_ID",
								productid);
						pb.putBoolean("GO_PRODUCT_DETAIL_WIN_FLAG", true);
						// 发送Fragment跳转通知
						RedirectUtils.sendBroadcast(getActivity(), pb);
					}
				}
			} catch (Exception ex) {
				Logger.L.error(
						"parse return url error:", ex);
			}
		}

		public void onBack(String url) {
			try {
				// The checks run in order. A URL containing getRebateSum only hides the share
				// button and leaves the back button as it was. An empty string falls through to
				// the third branch, so the list root hides the back button and shows the share
				// button.
				if(url.indexOf("getRebateSum")>=0){
					mShareBtn.setVisibility(View.GONE);
				}else if(url.indexOf("shopdetail")>=0){
					mBack.setVisibility(View.VISIBLE);
					mShareBtn.setVisibility(View.VISIBLE);
				}else if(TextUtils.isEmpty(url)||url.indexOf("shoplist")>=0){
					mBack.setVisibility(View.GONE);
					mShareBtn.setVisibility(View.VISIBLE);
				}else{
					mBack.setVisibility(View.VISIBLE);
					mShareBtn.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				Logger.L
						.error("brand benefit back deal with error:", ex);
			}
		}

		@Override
		public void onExtraHeadersListener(Map<String, String> extraheaders) {
			// The map is filled in place; nothing is returned.
			buildExtraHeaderData(extraheaders);
		}

		@Override
		public void onShareInfo(ShareInfoItem shareinfo) {
			// Kept for the share button. It stays null until the page sends share data.
			mShareinfo = shareinfo;
		}

	};

	/* (non-Javadoc)
	 * @see com.tz.hdbusiness.BaseFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化控件
		initView();
		// 获取应用级变量
		currapp = BasicApplication.getInstance();
		// This call must come after currapp is assigned, because loadBrandBenefit reads the user
		// info from it.
		loadBrandBenefit("");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tz.hdbusiness.BaseFragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.brand_benefit_view, container, false);
	}

	/**
	 * <pre>
	 * 初始化控件
	 * </pre>
	 * 
	 */
	private void initView() {
		// The search bar opens SearchActivity with the vendor store search type.
		mSearchll = (LinearLayout) findViewById(R.id.search_view_ll);
		mSearchll.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Bundle sbdata=new Bundle();
				sbdata.putString("SEARCH_TYPE", SearchTypes.VENDORSTORE.getValue());
				RedirectUtils.startActivity(getActivity(), SearchActivity.class,sbdata);
			}
		});
		mBack = (ImageButton) findViewById(R.id.return_ib);
		mTitle = (TextView) findViewById(R.id.subject_tv);
		mShareBtn = (ImageButton) findViewById(R.id.return_ib_right);
		mShareBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareUtils.showShare(getActivity(), mShareinfo);
			}
		});
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back button does not navigate natively. It calls the page's
				// tzfun.getBrandBenefitPageUrl with the current location, so the page decides what
				// back means.
				StringBuffer jsfun = new StringBuffer();
				jsfun.append("javascript:tzfun.getBrandBenefitPageUrl(")
						.append("window.location.href);");
				mbbwebview.loadUrl(jsfun.toString());
			}
		});
		mbbwebview = (BrandBenefitWebView) findViewById(R.id.my_brand_benefit_bbwv);
		mbbwebview.setMbbwvlistener(mmlistener);
		// 设置当前Activity窗口对象
		mbbwebview.setCurractivity(getActivity());
		searchkeywordtv = (TextView) findViewById(R.id.search_keyword_tv);
		searchcleariv = (ImageView) findViewById(R.id.search_clear_iv);
		searchcleariv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text also fires the watcher, which hides this icon. The list then
				// reloads without a filter.
				searchkeywordtv.setText("");
				loadBrandBenefit("");
			}
		});
		searchkeywordtv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear icon is shown only while the keyword text is non-empty.
				if(TextUtils.isEmpty(s))
					searchcleariv.setVisibility(View.GONE);
				else
					searchcleariv.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * <pre>
	 * 主页
	 * </pre>
	 * 
	 */
	public void onBrandBenefitSwitch(){
		// Reloads with the stored keyword, so switching back to this page keeps the last search.
		loadBrandBenefit(searchKeyword);
	}

	/**
	 * <pre>
	 * 加载品牌利益点商家列表
	 * </pre>
	 * 
	 */
	final void loadBrandBenefit(String searchKeyword) {
		try {
			// The keyword is stored before the load starts, so the headers built during this load
			// carry the new keyword.
			this.searchKeyword=searchKeyword;
			if(searchkeywordtv!=null)
				searchkeywordtv.setText(searchKeyword);
			// 跳转到品牌利益点
			String brandbenefiturl = PathsUtils.combine(currapp.getUInfo()
					.getBaseUrl(), ApiURLs.BrandBenefitUrl.getValue());
			if (mbbwebview != null) {
				// The tag keeps the URL that was last loaded.
				mbbwebview.setTag(brandbenefiturl);
				mbbwebview.loadUrl(brandbenefiturl);
			}
		} catch (Exception ex) {
			Logger.L.error(
					"load brand benefit for webview error:", ex);
		}
	}

	/* (non-Javadoc)
	 * @see com.tz.hdbusiness.BaseFragment#receiveRSCResult(android.content.Intent)
	 */
	@Override
	protected void receiveRSCResult(Intent intent) {
		// 处理搜索关键字过来的情况
		if (intent.hasExtra(ReceiverActions.BRAND_BENEFIT_SEARCH.getValue()))
			loadBrandBenefit(intent.getStringExtra(ReceiverActions.BRAND_BENEFIT_SEARCH.getValue()));
	}
	
	/**
	 * <pre>
	 * 创建请求Header头数据
	 * 参数userId
	 * </pre>
	 * 
	 */
	final void buildExtraHeaderData(Map<String, String> extraheaders) {
		try {
			extraheaders.put("userId", currapp.getUInfo().getId());
			// The one-argument URLEncoder.encode uses the platform default charset; for example,
			// "a b" is sent as "a+b". If an earlier put throws, the later headers are missing and
			// the error is only logged.
			extraheaders.put("condition", URLEncoder.encode(searchKeyword));
			extraheaders.put("lat", String.valueOf(currapp.getBLEntity().getLatitude()));
			extraheaders.put("lon", String.valueOf(currapp.getBLEntity().getLontitude()));
		} catch (Exception ex) {
			Logger.L.error("build extra header data error:", ex);
		}
	}

}
