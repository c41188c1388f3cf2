/*
 * Shows one product's detail screen. It takes the product id from the launching intent, loads the
 * product through the service, and fills the image gallery, name, prices, stock and description
 * from the service callbacks. A popup panel lets the user choose a specification. The buy button
 * then either reopens the panel or asks the service to check stock, and a successful check opens
 * the order confirmation screen. The callbacks, the panel listener and the click handler share
 * state through fields such as mSkunum, mChoicedSkunum, mDefaultPrice, mDefaultStock and
 * mBrandSellItem. A countdown started on resume reloads the product info when it finishes.
 */
package com.tz.hdbusiness.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ScreenUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.ProductSpecification;
import com.tz.decoration.commondata.menus.CheckProductType;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.resources.enums.TimeCounterInterval;
import com.tz.decoration.resources.slideview.SlideViewGallery;
import com.tz.decoration.resources.slideview.SlideViewPageChangeListener;
import com.tz.decoration.resources.widget.ActiveCountdownExecutor;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.decoration.resources.xlistview.PullDownScrollView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.ProductDetailPanel;
import com.tz.hdbusiness.htmlloads.ProductIllustratedWebView;
import com.tz.hdbusiness.services.ProductDetailService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.sdkplatform.ShareUtils;
import com.tz.sdkplatform.beans.ShareInfoItem;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity  extends BaseActivity implements OnClickListener {
	
	/**原价*/
	private TextView mRelPrice = null;
	
	/**库存*/
	TextView mStock = null;
	
	/**活动价*/
	TextView mActivePrice = null;
	
	/**新旧价格标签*/
	TextView mPriceTag;
	
	/**商品名称*/
	private TagTextView mName = null;
	
	/**产品选择项*/
	TextView mProductItems = null;
	
	/**购买按钮*/
	private Button btnBuy;
	
	/**商品ID*/
	String mProductId;
	
	/**加载进度条*/
	LoadingDialog mloading = new LoadingDialog();
	
	/**商品展示*/
	private SlideViewGallery msvg = null;
	
	/**倒计时*/
	private LinearLayout mTimeCounterll = null;
	
	/**SKU弹出窗口*/
	ProductDetailPanel mpanel = new ProductDetailPanel();
	
	/**规格数量*/
	int mSkunum = 0;
	
	/**选择规格数量*/
	int mChoicedSkunum = 0;
	
	/**默认价格*/
	BigDecimal mDefaultPrice;
	
	/**默认库存*/
	int mDefaultStock;
	
	/**默认保证金*/
	BigDecimal mPaymentBond;
	
	/**SKU全选信息*/
	List<ProductSpecification> mProductList = new ArrayList<ProductSpecification>();
	
	/**限购的数量*/
	int mMaxOrder = 0;
	
	/**是否打开购买规格*/
	boolean isOpenSpecPop;
	
	/**产品名称*/
	String mProductName = "";
	
	/**产品图片*/
	String mProductImage = "";
	
	/**商家ID*/
	String mVendorId = "";
	
	/**交易类型*/
	int mTradeType = 0;
	
	/**默认小数点的格式*/
	DecimalFormat decimal = new DecimalFormat("#.##");
	
	/**分享的内容*/
	ShareInfoItem mShareinfo = null;
	
	/**图片页码显示*/
	TextView mPageCount = null;
	
	/**下拉滚动视图*/
	PullDownScrollView scrollview = null;
	
	/**图片数量*/
	int imagenum = 1;
	
	/**活动布局**/
	private View mActiveInfo = null;
	
	/**定金布局**/
	private View mRepayInfo = null;
	
	/**预付金**/
	private TextView mRepayPriceTv = null;
	
	/**定金支付总额**/
	private TextView mTotalPriceTv = null;
	
	/**真实售价**/
	private TextView mRealPriceTv = null;
	
	/**库存**/
	private TextView mRepayStockTv = null;
	
	/**商品信息**/
	BrandSellItem mBrandSellItem = null;
	
	/**七牛工具类*/
	private QiniuUtils qutils = new QiniuUtils();
	
	/**
	 * Service whose overridden callbacks write their results into this activity's fields and
	 * views, so the fields below are filled in as responses arrive.
	 */
	private ProductDetailService mpdservice = new ProductDetailService(){

		@Override
		public void onRequestProductSpecCompleted(
				List<ProductSpecification> specs, int maxOrderAmount) {
			// A null or empty spec list changes nothing. Otherwise the first spec's name list sets
			// mSkunum, the number of choices a full selection needs. For example, names ["Color",
			// "Size"] give mSkunum 2 and the hint "Color Size ".
			if (!ObjectJudge.isNullOrEmpty(specs)) {
				mProductList = specs;
				List<String> names = specs.get(0).toNameArray();
				mSkunum = names.size();
				String items = "";
				if (!ObjectJudge.isNullOrEmpty(names)) {
					for (String obj : names) {
						items += obj + " ";
					}
				}
				mProductItems.setHint(items);
				mMaxOrder = maxOrderAmount;
				// With START_PRODUCT_SPECIFICATION set, the panel opens once specs exist to fill
				// it. The flag is cleared first, so any later spec result does not reopen the
				// panel.
				if (isOpenSpecPop) {
					isOpenSpecPop = false;
					popupDialog();
				}
			}
		}

		@Override
		public void onRequestBrandCompleted(BrandSellItem item,
				List<HomeBannerItem> homeBannerItems) {
			List<String> imageurls = new ArrayList<String>();
			// With no banner entries the gallery gets just the item's main image. This
			// dereferences item, so the fallback needs a non-null item.
			if (ObjectJudge.isNullOrEmpty(homeBannerItems)) {
				imageurls.add(item.getMainImageUrl());
			} else {
				for (HomeBannerItem hbi : homeBannerItems) {
					imageurls.add(hbi.getImageUrl());
				}
			}
			// Assigned before the bind calls because bindProductInfo and bindProductDescribtion
			// both read mBrandSellItem.
			mBrandSellItem = item;
			bindProductImages(imageurls);
			bindProductInfo();
			bindProductDescribtion();
		}

		@Override
		public void onRequestCheckProductStockSuccessful(int ret) {
			// Re-enabled before branching because onClick and OnBuildOrder disable the button
			// while the check runs. A result matching none of the three values only re-enables it.
			setBuyBtnEnable(true);
			if (ret == CheckProductType.NoStock.getValue()) {
				ToastUtils.showLong(ProductDetailActivity.this, R.string.check_product_stock);
			} else if (ret == CheckProductType.BuyQualify.getValue()){
				mpanel.dialogDismiss();
				startLimitBuyDialog(ProductDetailActivity.this);
			} else if (ret == CheckProductType.CanBuy.getValue()) {
				// These keys are what the confirmation screen looks up, so each name here,
				// spelling included, must match what it reads.
				Bundle d = new Bundle();
				d.putString("VENDOR_ID", mVendorId);
				d.putString("PRODUCT_ID", mProductId);
				d.putInt("PRODCUT_NUM", mpanel.getProductNumber());
				d.putString("PRODUCT_NAME", mProductName);
				d.putString("PRODUCT_IMAGE", mProductImage);
				d.putString("ORDER_INFO", JsonUtils.toStr(mpanel.getChoicedSpecBean()));
				d.putString("SKU_ID", mpanel.getSkuId());
				d.putInt("BUY_AMOUNT", mpanel.getAmount());
				d.putInt("TRADE_TYPE", mTradeType);
				// The "#.##" format drops trailing zeros and keeps at most two decimals: 12.50
				// becomes "12.5" and 100 stays "100". A null bond is sent as "0".
				d.putString("PAYMENT_BOND", mPaymentBond == null ? "0" : decimal.format(mPaymentBond));
				d.putString("PROMOTION_TAG", mPromotionTag);
				RedirectUtils.startActivity(ProductDetailActivity.this, ConfirmOrderActivity.class, d);
			}
		}

		@Override
		public void onRequestShareCompleted(String sharetitle,
				String sharedesc, String sharelinkurl, String shareimageurl) {
			 // Only stored here. The share button passes mShareinfo as it stands, which is null
			 // until this callback has run.
			 mShareinfo = new ShareInfoItem();
			 mShareinfo.setShareTitle(sharetitle);
			 mShareinfo.setShareDesc(sharedesc);
			 mShareinfo.setShareLinkUrl(sharelinkurl);
			 mShareinfo.setShareImageUrl(shareimageurl);
		}

		@Override
		public void onFinally() {
			// Closes the loading dialog opened in initData and re-enables the buy button.
			setBuyBtnEnable(true);
			mloading.dismiss();
		}
	};
	
	/**倒计时，结束后重新请求产品信息*/
	private ActiveCountdownExecutor mactivecounttime = new ActiveCountdownExecutor() {
		
		@Override
		protected void onCountPostExecutor() {
			// When the count ends, the product is requested again so the prices and stock shown
			// are refreshed from the server.
			super.onCountPostExecutor();
			requestProductInfo(mProductId);
		}
	};
	
	/**是否限购信息*/
	private BaseMessageBox msgdg = new BaseMessageBox();
	
	/**
	 * Set from the item in bindProductInfo and passed on as PROMOTION_TAG when the confirmation
	 * screen is opened.
	 */
	String mPromotionTag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.products_detail_view);
		initView();
		initData();
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		((ImageButton) findViewById(R.id.return_ib_right)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mShareinfo may still be null here if the share callback has not yet arrived.
				ShareUtils.showShare(ProductDetailActivity.this, mShareinfo);
			}
		});
		findViewById(R.id.return_ib).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.subject_tv)).setText(R.string.product_detail);
		mName = (TagTextView) findViewById(R.id.product_name_tv);
		mActivePrice = (TextView) findViewById(R.id.product_price_tv);
		mRelPrice = (TextView) findViewById(R.id.brand_rel_price_tv);
		mStock = (TextView) findViewById(R.id.brand_stock_tv);
		mProductItems = (TextView) findViewById(R.id.product_choice_items_tv);
		mPriceTag = (TextView) findViewById(R.id.brand_price_tag_tv);
		btnBuy = (Button) findViewById(R.id.buy_now_btn);
		btnBuy.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.choice_product_items_ll)).setOnClickListener(this);
		mPageCount = (TextView) findViewById(R.id.page_count_tv);
		mActiveInfo = findViewById(R.id.active_product_ll);
		mRepayInfo = findViewById(R.id.prepay_product_ll);
		mRepayPriceTv = (TextView) findViewById(R.id.repay_price_tv);
		mTotalPriceTv = (TextView) findViewById(R.id.total_price_tv);
		mRealPriceTv = (TextView) findViewById(R.id.real_price_tv);
		mRepayStockTv = (TextView) findViewById(R.id.stock_tv);
		//图片展示
		int screenWidth=ScreenUtils.getScreenWidth(this);
		msvg = (SlideViewGallery) findViewById(R.id.subject_product_svg);
		msvg.setDefimageresid(R.drawable.img_def_bg);
		// The gallery height equals the screen width, so the header is square. The scroll view
		// receives the same width as its header size.
		msvg.setSSVHeight(screenWidth);
		msvg.setSlideViewPageChangeListener(new SlideViewPageChangeListener() {
			
			@Override
			public void onPageChanged(final int pos) {
				// pos is zero-based, hence pos + 1. The first of three images gives the values 1
				// and 3 to the format string.
				mPageCount.setText(String.format(getString(R.string.product_detail_page), pos+1,imagenum));
			}
		});
		scrollview = (PullDownScrollView) findViewById(R.id.pulldown);
		scrollview.setHeaderView(msvg, screenWidth);
		// Runs on the UI thread 300 ms after this call and scrolls the content down by 200 dp.
		scrollview.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				scrollview.smoothScrollTo(0, PixelUtils.dip2px(ProductDetailActivity.this, 200));
			}
		}, 300);
		//时间
		mTimeCounterll = (LinearLayout) findViewById(R.id.product_timer);
		mpanel.setOnPanelListener(new ProductDetailPanel.OnPanelListener() {
			
			@Override
			public void onClose(final String skuetxt, final int items, final int stock, final BigDecimal price) {
				// Every close records the chosen count and the panel's text, price and stock.
				// Those price and stock values become the defaults for the next popupDialog.
				mChoicedSkunum = items;
				mProductItems.setText(skuetxt);
				mDefaultPrice = price;
				mDefaultStock = stock;
				//判断sku是否有效
				if (mChoicedSkunum != 0 && mSkunum != 0 &&
						mChoicedSkunum == mSkunum) {
					setBuyBtnEnable(stock == 0 ? false : true);
					if (price == null) {
						mActivePrice.setText(getString(R.string.rmb_symbol)+"0");
					} else {
						mActivePrice.setText(getString(R.string.rmb_symbol)+decimal.format(price));
						if (mBrandSellItem != null && mBrandSellItem.getDefaultPrice() != null) {
							// The difference is truncated to an int. A default of 199.9 and a
							// price of 150 give 49.9, which becomes 49. Any gap under 1 truncates
							// to 0 and hides the tag.
							int priceDiff = (int) (ConvertUtils.toDouble(mBrandSellItem.getDefaultPrice()) - ConvertUtils.toDouble(price));
							if (priceDiff == 0) {
								mPriceTag.setVisibility(View.GONE);
							} else {
								mPriceTag.setVisibility(View.VISIBLE);
								mPriceTag.setText(getString(R.string.product_price_tag) + priceDiff);
							}
						} else {
							mPriceTag.setVisibility(View.GONE);
						}
					}
					mStock.setText(String.format(getString(R.string.stock_number_text), stock));
				}
			}

			@Override
			public void OnBuildOrder(String skuid, int amount) {
				// Stays disabled until onRequestCheckProductStockSuccessful or onFinally enables
				// it again.
				setBuyBtnEnable(false);
				requestBuildOrder(skuid,amount);
			}
		});
	}
	
	/**
	 * Swaps the background along with the enabled state so the button also looks disabled.
	 */
	final void setBuyBtnEnable(boolean enabled)
	{
		btnBuy.setEnabled(enabled);
		if(enabled)
			btnBuy.setBackgroundResource(R.drawable.def_btn_bg);
		else
			btnBuy.setBackgroundResource(R.drawable.def_btn_bg_disable);
	}
	
	/**
	 * 初始化Data
	 */
	private void initData() {
		// Dismissed in the service's onFinally callback.
		mloading.show(this, R.string.loading_just);
		mProductId = getIntent().getStringExtra("PRODUCT_ID");
		// Read once here and cleared in onRequestProductSpecCompleted after opening the panel.
		isOpenSpecPop = getIntent().getBooleanExtra("START_PRODUCT_SPECIFICATION", false);
		requestProductInfo(mProductId);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_now_btn:
			// The panel opens when no specs are loaded and none are chosen (0 and 0), or when the
			// chosen count differs from mSkunum, such as 1 of 2. When both counts are 2, the stock
			// check runs with the panel's current SKU and amount.
			if ((mChoicedSkunum == 0 && mSkunum == 0) || 
					(mChoicedSkunum != mSkunum)) {	
				popupDialog();
				// Reset after opening, so a later tap reopens the panel unless onClose records a
				// complete choice first.
				mChoicedSkunum = 0;
			} else {
				setBuyBtnEnable(false);
				requestBuildOrder(mpanel.getSkuId(),mpanel.getAmount());
			}
			break;
		case R.id.choice_product_items_ll:
			popupDialog();
			break;
		}
	}
	
	/**
	 * 弹出规格选择窗口
	 */
	final void popupDialog() {
		//选择规格
		mpanel.setContentView(this, R.layout.popup_product_specification, R.id.popup_window);
		// The panel is refilled on every open with the current specs, purchase limit, price, stock
		// and item. Price and stock come from the last onClose, or from bindProductInfo before any
		// close.
		mpanel.bindData(mProductList);
		mpanel.setLimitNumber(mMaxOrder);
		mpanel.setPrice(mDefaultPrice);
		mpanel.setStock(mDefaultStock);
		mpanel.setProductInfo(mBrandSellItem);
		mpanel.show();
	}
	
	/**
	 * 请求产品信息
	 */
	final void requestProductInfo(String productid) {
		RequestParams p = new RequestParams();
		// The product is identified by the "productId" parameter. This same path is taken again
		// when the countdown ends.
		p.put("productId", productid);
		mpdservice.requestProductInfo(this, p);
	}
	
	/**
	 * 下单请求
	 */
	final void requestBuildOrder(String skuid,int num) {
		RequestParams p = new RequestParams();
		p.put("skuId", skuid);
		p.put("amounts",num);
		// Despite the method's name, this only asks the service to check stock for the SKU and
		// amount. The order screen opens only on the CanBuy result.
		mpdservice.requestCheckProductStock(this, p);
	}
	
	/**
	 * 绑定产品详情
	 */
	final void bindProductInfo() {
		// Any exception while binding is logged and swallowed, so views set before the failure
		// keep their values.
		try {
			if (mBrandSellItem != null) {
				mVendorId = mBrandSellItem.getVendorId();
				mProductName = mBrandSellItem.getName();
				mProductImage = mBrandSellItem.getMainImageUrl();
				// Seeds the defaults the panel starts from. onClose later overwrites mDefaultStock
				// and mDefaultPrice.
				mDefaultStock = mBrandSellItem.getStock();
				mDefaultPrice = mBrandSellItem.getMinPrice();
				mPromotionTag = mBrandSellItem.getPromotionTag();
				mTradeType = mBrandSellItem.getTradeType();
				mPaymentBond = mBrandSellItem.getPaymentBond();
				CommonUtils.setTagText(this, mName, mBrandSellItem.getPromotionTag(), R.drawable.tag_text_bg, 13, R.color.text_def_three_color);
				mName.setText(mProductName);
				// Deposit products show the bond, the sale price and the struck-through original
				// price in the prepay layout. Every other trade type uses the active layout, and
				// only that branch sets the buy button from stock.
				if (mBrandSellItem.getTradeType() == TradeType.DEPOSIT.getValue()) {
					mActiveInfo.setVisibility(View.GONE);
					mRepayInfo.setVisibility(View.VISIBLE);
					//预付款
					if (mBrandSellItem.getPaymentBond() == null) {
						mRepayPriceTv.setText(getString(R.string.rmb_symbol)+"0");
					} else {
						mRepayPriceTv.setText(getString(R.string.rmb_symbol)+ decimal.format(mBrandSellItem.getPaymentBond()));
					}
					//售价
					if (mBrandSellItem.getMinPrice() == null) {
						mTotalPriceTv.setText(getString(R.string.rmb_symbol)+"0");
					} else {
						mTotalPriceTv.setText(getString(R.string.rmb_symbol)+ decimal.format(mBrandSellItem.getMinPrice()));
					}
					//原价
					if (mBrandSellItem.getDefaultPrice() == null) {
						mRealPriceTv.setText(getString(R.string.rmb_symbol)+"0");
					} else {
						mRealPriceTv.setText(getString(R.string.rmb_symbol)+ decimal.format(mBrandSellItem.getDefaultPrice()));
					}
					// Draws the original price struck through.
					mRealPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					//库存
					mRepayStockTv.setText(String.format(getString(R.string.stock_number_text), mBrandSellItem.getStock()));
				} else {
					mActiveInfo.setVisibility(View.VISIBLE);
					mRepayInfo.setVisibility(View.GONE);
					//售价
					if (mBrandSellItem.getMinPrice() == null) {
						mActivePrice.setText(getString(R.string.rmb_symbol)+"0");
					} else {
						mActivePrice.setText(getString(R.string.rmb_symbol)+ decimal.format(mBrandSellItem.getMinPrice()));
					}
					if (mBrandSellItem.getDefaultPrice() == null) {
						mRelPrice.setText(getString(R.string.product_rel_price) + getString(R.string.rmb_symbol)+"0");
					} else {
						mRelPrice.setText(getString(R.string.product_rel_price) + getString(R.string.rmb_symbol)
								+ decimal.format(mBrandSellItem.getDefaultPrice()));
					}
					mRelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					if (mBrandSellItem.getMinPrice() != null && mBrandSellItem.getDefaultPrice() != null) {
						// Truncated to an int just as in onClose. A difference of 0 hides the tag,
						// and a missing price on either side also hides it.
						int priceDiff  = (int) (ConvertUtils.toDouble(mBrandSellItem.getDefaultPrice()) - 
								ConvertUtils.toDouble(mBrandSellItem.getMinPrice()));
						if (priceDiff == 0) {
							mPriceTag.setVisibility(View.GONE);
						} else {
							mPriceTag.setVisibility(View.VISIBLE);
							mPriceTag.setText(getString(R.string.product_price_tag) + priceDiff);
						}
					} else {
						mPriceTag.setVisibility(View.GONE);
					}
					mStock.setText(String.format(getString(R.string.stock_number_text), mBrandSellItem.getStock()));
					// A stock of 0 disables the buy button for non-deposit products.
					setBuyBtnEnable(mBrandSellItem.getStock() == 0 ? false : true);
				}
			}
		} catch (Exception ex) {
			Logger.L.error("bind product info error:", ex);
		}
	}
	
	/**
	 * 绑定图片
	 */
	protected void bindProductImages(List<String> images) {
		try {
			DisplayMetrics dm = ObjectManager.getDisplayMetrics(this);
			msvg.instance();
			//判断图片是否为空
			if (ObjectJudge.isNullOrEmpty(images)) {
				// An empty list still adds one empty entry, so the page label shows a total of 1.
				imagenum = 1;
				msvg.addImage("");
			} else {
				imagenum = images.size();
				//创建view
				if (images.size() == 1) {
					msvg.setIsdisplayshowdots(false);
					// Each URL is rebuilt through the Qiniu helper, with the screen width in
					// pixels among its arguments.
					msvg.addImage(qutils.getImageUrl(images.get(0), dm.widthPixels, 0, 0, 30));
					msvg.notifyDataSetChanged();
				} else {
					// Dots are hidden in both branches. Only the multi-image branch turns on
					// scrolling.
					msvg.setIsdisplayshowdots(false);
					msvg.setIsScroll(true);
					for (String image : images) {
						msvg.addImage(qutils.getImageUrl(image, dm.widthPixels, 0, 0, 30));
					}
					msvg.notifyDataSetChanged();
				}
			}
		} catch (Exception ex) {
			Logger.L.error("bind dream house error:", ex);
		}
	}

	/**
	 * 产品描述
	 */
	final void bindProductDescribtion() {
		try {
			ProductIllustratedWebView piwv = (ProductIllustratedWebView) findViewById(R.id.product_illustrated_piwv);
			// TextUtils.isEmpty treats null and "" alike. Either one hides the web view and shows
			// the no_webview_line separator instead of webview_line.
			if (TextUtils.isEmpty(mBrandSellItem.getDescriptionUrl())) {
				findViewById(R.id.no_webview_line).setVisibility(View.VISIBLE);
				findViewById(R.id.webview_line).setVisibility(View.GONE);
				piwv.setVisibility(View.GONE);
			} else {
				findViewById(R.id.no_webview_line).setVisibility(View.GONE);
				findViewById(R.id.webview_line).setVisibility(View.VISIBLE);
				piwv.setVisibility(View.VISIBLE);
				piwv.loadUrl(mBrandSellItem.getDescriptionUrl());
			}
		} catch (Exception e) {
			Logger.L.error("bind product describtion error:", e);
		}
	}
	
	/**
	 * 开启倒计时
	 * @param totalseconds
	 */
	private void startTimeCounter(int totalseconds) {
		// Configures the shared executor with the given total seconds and the timer container
		// before starting it. Each call starts it again with fresh settings.
		mactivecounttime.setTextBg(R.color.transparent);
		mactivecounttime.setCountdownTotalTime(totalseconds);
		mactivecounttime.setCountDownView(mTimeCounterll);
		mactivecounttime.setDayInterval(TimeCounterInterval.TEXT);
		mactivecounttime.setTextStyle(false);
		mactivecounttime.setIntervalMargin(0);
		mactivecounttime.startTimer(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Closes the specification panel when the screen stops so it does not stay open.
		mpanel.dialogDismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its end callback cannot reload the product after destruction.
		mactivecounttime.stop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts the local countdown from the application-wide counter's total time.
		// With no app counter set, no countdown runs.
		CountdownExecutor time = BasicApplication.getInstance().getTimeCounter();
		if (time!=null) {
			startTimeCounter(time.getCountdownTotalTime());
		}
	}
	
	@Override
	protected void receiveRSCResult(Intent pparameters) {
		// Finishes the screen only when the received intent carries the close-product-detail flag
		// set to true.
		if (pparameters.getBooleanExtra(ReceiverActions.CLOSE_PRODUCT_DETAIL_FLAG.getValue(), false)) {
			finish();
		}
	}
	
	/**
	 * 触发是否可以限购信息
	 * @param context
	 */
	final void startLimitBuyDialog(Context context) {
		// Shows the purchase-limit layout in a box with no title and no close control, only a
		// confirm button.
		msgdg.setShowTitle(false);
		msgdg.setShowClose(false);
		msgdg.setContentView(View.inflate(context, R.layout.product_limit_buy_view, null));
		msgdg.show(context, DialogButtonsEnum.Confirm);
	}
}
