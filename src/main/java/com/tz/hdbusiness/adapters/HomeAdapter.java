/*
 * Turns the home feed into list rows: a banner gallery, a special-offer header with product pairs,
 * a tag header, a horizontal tag strip, and then the products for the selected tag.
 * requestHomeData starts loading through HomeDataLoader, which fills datalist, bannerItems and
 * tagList. When that load finishes, HomeDataLoader asks requestTagProductList for the first page.
 * getItemView picks each row's look from its HomeDataType, reusing one item layout for every type.
 * Clicks on products, banners and tags come back here through small listener classes that hold
 * this adapter.
 */
package com.tz.hdbusiness.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ScreenUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.common.utils.ViewUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.BrandSellItemRow;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.TagItem;
import com.tz.decoration.commondata.menus.HomeDataType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.slideview.SlideViewGallery;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshListView;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.HomeDataService;
import com.tz.hdbusiness.ui.CommonWebViewActivity;
import com.tz.hdbusiness.ui.ProductDetailActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.viewbeans.HomeListItemViewHolder;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends
		BaseXListAdapter<HomeListItemViewHolder> {

	// 轮播控件及标签容器的视图id
	private static final int SSVGVIEWID = 1078052530;
	private static final int HSCOTAINERID = 1769185553;
	private static final int HSCONTENTCONTAINERID = 543844749;

	private Context context = null;
	/**
	 * 数据列表
	 */
	List<BrandSellItemRow> datalist = new ArrayList<>();
	/**
	 * Banner entries from the last home load; onShufflingItemClick indexes into this list by
	 * gallery position.
	 */
	List<HomeBannerItem> bannerItems = new ArrayList<>();
	/**
	 * Tags shown in both tag strips, with the all-tags entry that HomeDataLoader inserts at index
	 * 0; each tag button's view tag is its index in this list.
	 */
	List<TagItem> tagList = new ArrayList<>();
	/**
	 * Tag whose products are listed; an empty id or the all-tags value means requestTagProductList
	 * sends no tagId.
	 */
	private TagItem currTagItem = new TagItem();

	/**
	 * Page sent with tag product requests: set to 0 before a refresh and incremented before each
	 * load-more request.
	 */
	int currpageindex = 0;
	private int pagesize = 10;
	/**
	 * Side length in pixels for both product images. bindItemViewHolder reads it when item views
	 * are built, so views built before setProductImageSize is called get size 0.
	 */
	private int productImageSize = 0;

	/**
	 * Index in datalist of the TagList row, counted up by HomeDataLoader as rows are added. For
	 * example, a banner, a special-offer header with three rows, and a tag header give 1 + 1 + 3 +
	 * 1 = 6, which is the TagList row's index.
	 */
	int TAG_LIST_POSITION = 0;

	/**
	 * Gallery bound most recently by bindShufflingList; setTimeFlag and setStartPlay do nothing
	 * until one exists.
	 */
	private SlideViewGallery svgview = null;

	/**
	 * Prices show at most two decimals and no trailing zeros: 12.50 shows as "12.5" and 3.0 as
	 * "3".
	 */
	private DecimalFormat decimal = new DecimalFormat("#.##");
	private ImageUtils imgutils = new ImageUtils();

	XRefreshListView lstXrv = null;
	/**
	 * Optional tag container outside the list; it is filled and selected in step with the in-list
	 * strip, so both show the same tag.
	 */
	private LinearLayout fixTagListContentView = null;
	/**
	 * Content row of the in-list tag strip bound last; onTagItemClick updates its selection.
	 */
	private LinearLayout hsContent = null;
	
	private int screenWidth = 0;
	private int shullingHeight = 0;

	private QiniuUtils qutils = new QiniuUtils();
	
	/**
	 * Started by HomeDataLoader once the server time arrives, then handed to the application.
	 */
	CountdownExecutor timecounter = new CountdownExecutor();

	/**
	 * Its callbacks write straight into this adapter's package-private fields and call
	 * notifyDataSetChanged.
	 */
	private HomeDataService hdservice = new HomeDataLoader(this);

	public HomeAdapter(Context ctx, TagItem tagItem) {
		this.context = ctx;
		this.currTagItem = tagItem;
		TAG_LIST_POSITION = 0;
		screenWidth = ScreenUtils.getScreenWidth(ctx);
		// Banner height follows the width less 20 pixels at 629:1242, with integer division: for a
		// width of 1080, 1060 * 629 / 1242 = 536.
		shullingHeight = (screenWidth - 20) * 629 / 1242;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	public void setProductImageSize(int productImageSize) {
		this.productImageSize = productImageSize;
	}
	
	/**
	 * Both setters forward to the current banner gallery, if one has been bound.
	 */
	public void setTimeFlag(boolean flag){
		if(svgview != null){
			svgview.setTimeFlag(flag);
		}
	}
	
	public void setStartPlay(boolean flag){
		if(svgview != null){
			svgview.setStartPlay(flag);
		}
	}

	public int getTagListPosition() {
		return TAG_LIST_POSITION;
	}

	public void setLstXrv(XRefreshListView lstXrv) {
		this.lstXrv = lstXrv;
	}

	public void setFixTagListContentView(
			LinearLayout fixTagListContentView) {
		this.fixTagListContentView = fixTagListContentView;
	}

	public DecimalFormat getDecimal() {
		return decimal;
	}

	public ImageUtils getImgutils() {
		return imgutils;
	}

	@Override
	public XListInstanceEntity<HomeListItemViewHolder> getInstanceView() {
		// Every row inflates home_product_item; getItemView shows or hides its parts by row type.
		// Sliding is off and item clicks are on.
		XListInstanceEntity<HomeListItemViewHolder> entity = new XListInstanceEntity<HomeListItemViewHolder>();
		entity.setContext(context);
		entity.setLayoutItemId(R.layout.home_product_item);
		entity.setHolder(new HomeListItemViewHolder());
		entity.setEnableSliding(false);
		entity.setEnableItemViewClick(true);
		return entity;
	}

	@Override
	public void buildViewHolder(HomeListItemViewHolder viewHolder,
			View itemView) {
		bindItemViewHolder(viewHolder, itemView);
	}

	@Override
	public List<OperatorItemEntity> getItemView(int itemIndex,
			HomeListItemViewHolder listItemHolder, SlidingSlideView slidingLayout) {
		// Errors are logged and the row is left as is, so one bad row doesn't stop the list from
		// drawing. The method always returns null, so no slide-out operations are offered.
		try {
			BrandSellItemRow row = datalist.get(itemIndex);
			if (row.getDataType() == HomeDataType.ShufflingList) {// 轮播图片列表
				// With true, initListItem clears product text and images that a recycled product
				// row may still show.
				initListItem(listItemHolder, true);
				bindShufflingList(listItemHolder, row.getBannerItems());
			} else if (row.getDataType() == HomeDataType.SpecialOfferListHeader) {// 特价起亏列表头部
				initListItem(listItemHolder, true);
				listItemHolder.getCusViewll().setVisibility(View.VISIBLE);
				listItemHolder.getProductListItemRl().setVisibility(View.GONE);
				listItemHolder.getCusViewll().removeAllViews();
				listItemHolder.getCusViewll().addView(
						buildSubjectImageView(R.drawable.home_title2));
				listItemHolder.getCusViewll().setGravity(Gravity.CENTER_HORIZONTAL);
			} else if (row.getDataType() == HomeDataType.SpecialOfferList
					|| row.getDataType() == HomeDataType.TagProductList) {// 特价起亏商品列表/标签下的商品列表
				// With false, initListItem removes custom views left in cusViewll by a recycled
				// banner, header or tag row.
				initListItem(listItemHolder, false);
				listItemHolder.getCusViewll().setVisibility(View.GONE);
				listItemHolder.getProductListItemRl().setVisibility(View.VISIBLE);
				// An empty left product id hides the left cell with INVISIBLE, so it keeps its
				// space in the row.
				if (TextUtils.isEmpty(row.getLeftItem().getProductId())) {
					listItemHolder.getLeftProductItemFl().setVisibility(View.INVISIBLE);
					displayListItemByTag(slidingLayout.getContentView(),
							"left_view_tag", false);
				} else {
					listItemHolder.getLeftProductItemFl().setVisibility(View.VISIBLE);
					displayListItemByTag(slidingLayout.getContentView(),
							"left_view_tag", true);
					bindProductItem(listItemHolder, row.getLeftItem(), true);
				}
				// For the right item, only the views tagged right_view_tag are toggled.
				if (TextUtils.isEmpty(row.getRightItem().getProductId())) {
					displayListItemByTag(slidingLayout.getContentView(),
							"right_view_tag", false);
				} else {
					displayListItemByTag(slidingLayout.getContentView(),
							"right_view_tag", true);
					bindProductItem(listItemHolder, row.getRightItem(), false);
				}
			} else if (row.getDataType() == HomeDataType.TagHeader) {// 标签头部
				initListItem(listItemHolder, true);
				listItemHolder.getCusViewll().setVisibility(View.VISIBLE);
				listItemHolder.getProductListItemRl().setVisibility(View.GONE);
				listItemHolder.getCusViewll().removeAllViews();
				listItemHolder.getCusViewll().addView(
						buildSubjectImageView(R.drawable.home_title1));
				listItemHolder.getCusViewll().setGravity(Gravity.CENTER_HORIZONTAL);
			} else if (row.getDataType() == HomeDataType.TagList) {// 标签列表
				initListItem(listItemHolder, true);
				listItemHolder.getCusViewll().setVisibility(View.VISIBLE);
				listItemHolder.getProductListItemRl().setVisibility(View.GONE);
				bindTagList(listItemHolder, row.getTagList());
			}
		} catch (Exception e) {
			Logger.L.error("build home list item error:", e);
		}
		return null;
	}

	/**
	 * Runs for newly built item views. It caches child views in the holder, sizes both product
	 * images, and attaches listeners that read the BrandSellItem that bindProductItem stores in
	 * each cell's tag.
	 */
	public void bindItemViewHolder(HomeListItemViewHolder viewHolder,
			View itemView) {
		viewHolder.setCusViewll((LinearLayout) itemView
				.findViewById(R.id.cus_view_ll));
		viewHolder.setProductListItemRl(itemView
				.findViewById(R.id.product_list_item_rl));
		viewHolder.setLeftImage((ImageView) itemView
				.findViewById(R.id.brand_icon_left));
		// The cast needs the image's parent to be a LinearLayout, or it throws ClassCastException.
		LayoutParams lparam = (LayoutParams) viewHolder.getLeftImage()
				.getLayoutParams();
		lparam.width = this.productImageSize;
		lparam.height = this.productImageSize;
		viewHolder.setLeftSuject((TagTextView) itemView
				.findViewById(R.id.brand_name_left));
		viewHolder.setLeftPrepayBtn((Button) itemView
				.findViewById(R.id.prepay_left_btn));
		viewHolder.setLeftBrandActive((TextView) itemView
				.findViewById(R.id.brand_active_left));
		viewHolder.setLeftRelPrice((TextView) itemView
				.findViewById(R.id.brand_rel_price_left));
		viewHolder.setLeftOldPrice((TextView) itemView
				.findViewById(R.id.brand_default_price_left));
		viewHolder.setLeftProductItemFl(itemView.findViewById(R.id.left_product_item_fl));
		viewHolder.getLeftProductItemFl().setOnClickListener(new LeftProductClickListener(this));

		viewHolder.setRightImage((ImageView) itemView
				.findViewById(R.id.brand_icon_right));
		lparam = (LayoutParams) viewHolder.getRightImage().getLayoutParams();
		lparam.width = this.productImageSize;
		lparam.height = this.productImageSize;
		viewHolder
				.setRightSuject((TagTextView) itemView.findViewById(R.id.brand_name_right));
		viewHolder.setRightPrepayBtn((Button) itemView
				.findViewById(R.id.prepay_right_btn));
		viewHolder.setRightBrandActive((TextView) itemView
				.findViewById(R.id.brand_active_right));
		viewHolder.setRightRelPrice((TextView) itemView
				.findViewById(R.id.brand_rel_price_right));
		viewHolder.setRightOldPrice((TextView) itemView
				.findViewById(R.id.brand_default_price_right));
		viewHolder.setRightProductItemFl(itemView.findViewById(R.id.right_product_item_fl));
		viewHolder.getRightProductItemFl().setOnClickListener(new RightProductClickListener(this));
	}

	/**
	 * The content view must be a LinearLayout. Matching views are set to INVISIBLE rather than
	 * GONE, so the other cell keeps its width.
	 */
	private void displayListItemByTag(View convertView, String tag, boolean isDisplay) {
		LinearLayout llview = (LinearLayout) convertView;
		List<View> display_views = ViewUtils.getViewsByTag(llview, tag);
		for (View v : display_views) {
			if (isDisplay) {
				v.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * true clears both product cells' text and images; false instead removes every custom view
	 * from cusViewll.
	 */
	private void initListItem(HomeListItemViewHolder holder, boolean isList) {
		if (isList) {
			holder.getLeftBrandActive().setText("");
			holder.getLeftImage().setImageBitmap(null);
			holder.getLeftOldPrice().setText("");
			holder.getLeftSuject().setText("");
			holder.getLeftRelPrice().setText("");

			holder.getRightBrandActive().setText("");
			holder.getRightImage().setImageBitmap(null);
			holder.getRightOldPrice().setText("");
			holder.getRightSuject().setText("");
			holder.getRightRelPrice().setText("");
		} else {
			holder.getCusViewll().removeAllViews();
		}
	}

	/**
	 * Fills one cell of a product pair; isleft picks which set of holder views to use. Errors are
	 * logged and the cell may stay partly filled.
	 */
	private void bindProductItem(HomeListItemViewHolder viewHolder,
			BrandSellItem model, boolean isleft) {
		try {
			if(isleft){
				// The click listeners read this tag to find which product to open.
				viewHolder.getLeftProductItemFl().setTag(model);
			}else{
				viewHolder.getRightProductItemFl().setTag(model);
			}
			
			// The image is requested at 60% of the cell size; a productImageSize of 300 asks for
			// 180 by 180.
			String imgurl = qutils.getImageUrl(model.getMainImageUrl(),
					(int) (this.productImageSize * 0.6), (int) (this.productImageSize * 0.6), 50, 5);
			imgutils.displayImage(this.context, imgurl,
					isleft ? viewHolder.getLeftImage() : viewHolder.getRightImage());
			if (isleft) {
				CommonUtils.setTagText(context, viewHolder.getLeftSuject(), model.getPromotionTag(), R.drawable.tag_text_bg);
				viewHolder.getLeftSuject().setText(model.getName());
			} else {
				CommonUtils.setTagText(context, viewHolder.getRightSuject(), model.getPromotionTag(), R.drawable.tag_text_bg);
				viewHolder.getRightSuject().setText(model.getName());
			}
			// 成交价
			String showvalue = "0";
			if (model.getMinPrice() == null) {
				showvalue = "0";
			} else {
				showvalue = decimal.format(model.getMinPrice());
			}
			if (isleft) {
				viewHolder.getLeftRelPrice().setText(showvalue);
			} else {
				viewHolder.getRightRelPrice().setText(showvalue);
			}
			// 原价
			if (model.getDefaultPrice() == null) {
				// The leading space stays in both branches.
				showvalue = " 0";
			} else {
				showvalue = String.format(" %s", decimal.format(model.getDefaultPrice()));
			}
			if (isleft) {
				viewHolder.getLeftOldPrice().setText(showvalue);
				// Strikes through the original price.
				viewHolder.getLeftOldPrice().getPaint()
						.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				viewHolder.getRightOldPrice().setText(showvalue);
				viewHolder.getRightOldPrice().getPaint()
						.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// 定金/库存
			if (model.getTradeType() == TradeType.DEPOSIT.getValue()) {
				showvalue = String.format(
						this.context.getString(R.string.prepay_text),
						model.getPaymentBond());
				if (isleft) {
					viewHolder.getLeftBrandActive().setVisibility(View.GONE);
					viewHolder.getLeftPrepayBtn().setVisibility(View.VISIBLE);
					viewHolder.getLeftPrepayBtn().setText(showvalue);
				} else {
					viewHolder.getRightBrandActive().setVisibility(View.GONE);
					viewHolder.getRightPrepayBtn().setVisibility(View.VISIBLE);
					viewHolder.getRightPrepayBtn().setText(showvalue);
				}
			} else {
				showvalue = String.format(
						this.context.getString(R.string.product_detail_stock),
						model.getStock());
				if (isleft) {
					viewHolder.getLeftBrandActive().setVisibility(View.VISIBLE);
					viewHolder.getLeftPrepayBtn().setVisibility(View.GONE);
					viewHolder.getLeftBrandActive().setText(showvalue);
				} else {
					viewHolder.getRightBrandActive().setVisibility(View.VISIBLE);
					viewHolder.getRightPrepayBtn().setVisibility(View.GONE);
					viewHolder.getRightBrandActive().setText(showvalue);
				}
			}
		} catch (Exception e) {
			Logger.L.error("bind product item error:", e);
		}
	}

	/**
	 * Builds the header image for the special-offer and tag header rows, sized to its drawable.
	 */
	private ImageView buildSubjectImageView(int imgresid) {
		LayoutParams lparam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ImageView imgview = new ImageView(context);
		imgview.setLayoutParams(lparam);
		imgview.setImageResource(imgresid);
		return imgview;
	}

	/**
	 * Binds the banner row and stores the gallery in svgview for the play and time setters.
	 * instance() is called before images are added.
	 */
	private void bindShufflingList(HomeListItemViewHolder viewHolder,
			List<HomeBannerItem> list) {
		// 推荐轮播列表
		viewHolder.getCusViewll().setVisibility(View.VISIBLE);
		viewHolder.getProductListItemRl().setVisibility(View.GONE);
		viewHolder.getCusViewll().removeAllViews();
		this.svgview = (SlideViewGallery) viewHolder.getCusViewll()
				.findViewById(SSVGVIEWID);
		if (this.svgview == null) {
			this.svgview = buildShufflingView(SSVGVIEWID);
			this.svgview.setDefimageresid(R.drawable.img_def_bg);
			this.svgview.setSlideViewGalleryListener(new ShufflingClickListener(this));
			viewHolder.getCusViewll().addView(this.svgview);
		}
		this.svgview.instance();
		if (ObjectJudge.isNullOrEmpty(list)) {
			this.svgview.addImage("");
		} else {
			// A single banner shows no dots and is only refreshed. Two or more banners show dots
			// and start autoplay.
			if (list.size() == 1) {
				this.svgview.setIsdisplayshowdots(false);
				String shuffimg = qutils.getImageUrl(list.get(0).getImageUrl(),
						screenWidth, shullingHeight, 50, 20);
				this.svgview.addImage(shuffimg);
				this.svgview.notifyDataSetChanged();
			} else {
				this.svgview.setIsdisplayshowdots(true);
				for (HomeBannerItem bmodel : list) {
					String shuffimg = qutils.getImageUrl(bmodel.getImageUrl(),
							screenWidth, shullingHeight, 50, 20);
					this.svgview.addImage(shuffimg);
				}
				this.svgview.startPlay();
			}
		}
	}

	/**
	 * Uses the same height formula as shullingHeight, reading the screen width again.
	 */
	private SlideViewGallery buildShufflingView(int viewid) {
		LayoutParams lparam = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		SlideViewGallery view = new SlideViewGallery(this.context);
		view.setId(viewid);
		view.setLayoutParams(lparam);
		view.setBackgroundResource(R.drawable.img_def_bg);
		view.setSSVHeight((ScreenUtils.getScreenWidth(this.context) - 20) * 629 / 1242);
		return view;
	}

	/**
	 * obj is a cell's tag; a null tag does nothing. A value that isn't a BrandSellItem fails the
	 * cast, and the error is logged.
	 */
	public void RedirectToProductDetail(Object obj, boolean enableSpecInfo) {
		if (obj != null) {
			try {
				BrandSellItem model = (BrandSellItem) obj;
				Bundle data = new Bundle();
				data.putBoolean("START_PRODUCT_SPECIFICATION",
						enableSpecInfo);
				data.putString("PRODUCT_ID",
						model.getProductId());
				RedirectUtils.startActivity(this.context,
						ProductDetailActivity.class, data);
			} catch (Exception e) {
				Logger.L.error("go product detail error:", e);
			}
		}
	}

	/**
	 * Only areaId varies; mall, brand and decoration type are sent as fixed values. Results arrive
	 * through HomeDataLoader callbacks.
	 */
	public void requestHomeData(String areaId) {
		try {
			RequestParams params = new RequestParams();
			params.put("areaId", areaId);
			params.put("mallId", "");
			params.put("decorationType", 0);
			params.put("brandId", "");
			hdservice.requestHomeDataList(context, params);
		} catch (Exception e) {
			Logger.L.error("request home data error:", e);
		}
	}

	/**
	 * loadType becomes the first part of keyTag, formatted as loadType|tag id, which is passed to
	 * the service with the request.
	 */
	public void requestTagProductList(String loadType) {
		try {
			String keyTag = "";
			// An empty loadType means load-more, so the page advances first.
			if (TextUtils.isEmpty(loadType)) {
				currpageindex++;
			}
			RequestParams params = new RequestParams();
			// For all tags, no tagId is sent and keyTag uses the all-tags value.
			if (TextUtils.isEmpty(currTagItem.getId())
					|| TextUtils.equals(currTagItem.getId(),
							HomeDataType.TagALlItem.getValue())) {
				keyTag = String.format("%s|%s", loadType,
						HomeDataType.TagALlItem.getValue());
			} else {
				params.put("tagId", currTagItem.getId());
				keyTag = String.format("%s|%S", loadType, currTagItem.getId());
			}
			params.put("page", currpageindex);
			params.put("size", pagesize);
			hdservice.requestProductByTag(context, params, keyTag);
		} catch (Exception e) {
			Logger.L.error("request tag product list error:", e);
		}
	}
	
	/**
	 * Banners with an empty detail URL do nothing. A position outside bannerItems throws, and the
	 * error is logged.
	 */
	public void onShufflingItemClick(int position){
		try {
			if (!ObjectJudge.isNullOrEmpty(bannerItems)) {
				Bundle data = null;
				HomeBannerItem model = bannerItems.get(position);
				if (!TextUtils.isEmpty(model.getDetailUrl())) {
					data = new Bundle();
					String rstvalue = ValidUtils.matche(
							String.format(
									RuleParams.MatchTagBetweenContent
											.getValue(), "([.\\S\\s]{0,1000})", "p/"),
							model.getDetailUrl());
					if (TextUtils.equals(rstvalue, "dkong://")) {
						rstvalue = ValidUtils.matche(String.format(
								RuleParams.MatchTagBetweenContent
										.getValue(), "p/", ".html"), model
								.getDetailUrl());
						data.putString("PRODUCT_ID", rstvalue);
						RedirectUtils.startActivity(HomeAdapter.this.context,
								ProductDetailActivity.class, data);
					} else {
						data.putString("URL_KEY", model.getDetailUrl());
						RedirectUtils.startActivity(HomeAdapter.this.context,
								CommonWebViewActivity.class, data);
					}
				}
			}
		} catch (Exception e) {
			Logger.L.error("shuffling item click error:", e);
		}
	}

	/**
	 * A 40dp strip with its scroll bar hidden. Its content row is WRAP_CONTENT wide, so tags can
	 * extend past the screen and scroll.
	 */
	private HorizontalScrollView buildTagsContainer(int hsid, int contentId) {
		LayoutParams lparam = new LayoutParams(LayoutParams.MATCH_PARENT,
				PixelUtils.dip2px(this.context, 40));
		HorizontalScrollView hsview = new HorizontalScrollView(this.context);
		hsview.setLayoutParams(lparam);
		hsview.setBackgroundResource(R.color.home_timer_bg);
		hsview.setHorizontalScrollBarEnabled(false);
		hsview.setId(hsid);

		FrameLayout.LayoutParams contentParam = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		LinearLayout content = new LinearLayout(this.context);
		content.setLayoutParams(contentParam);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setId(contentId);
		hsview.addView(content);
		return hsview;
	}

	/**
	 * The strip is created only when the row's container lacks it. The in-list strip and the
	 * optional fixed container are filled with the same buttons in the same order, so one index
	 * selects the same tag in both.
	 */
	private void bindTagList(HomeListItemViewHolder viewHolder,
			List<TagItem> list) {
		try {
			// 标签滚动条
			HorizontalScrollView hscontainer = (HorizontalScrollView) viewHolder
					.getCusViewll().findViewById(HSCOTAINERID);
			if (hscontainer == null) {
				hscontainer = buildTagsContainer(HSCOTAINERID,
						HSCONTENTCONTAINERID);
				viewHolder.getCusViewll().removeAllViews();
				viewHolder.getCusViewll().addView(hscontainer);
			}
			hsContent = (LinearLayout)hscontainer.findViewById(HSCONTENTCONTAINERID);
			bindTagListView(hsContent);
			if(fixTagListContentView != null){
				bindTagListView(fixTagListContentView);
			}
		} catch (Exception e) {
			Logger.L.error("bind tag list error:", e);
		}
	}
	
	/**
	 * Clears the container and adds one radio button per entry in tagList.
	 */
	public void bindTagListView(LinearLayout container){
		 container.removeAllViews();
		 int screenWidth = ScreenUtils.getScreenWidth(HomeAdapter.this.context);
		 // Each tag gets a quarter of the screen width, so four fit on screen; on a 1080-pixel
		 // screen each is 270 wide.
		 LayoutParams lparam = new LayoutParams(screenWidth / 4, LayoutParams.MATCH_PARENT);			    
		 for(int i = 0; i < tagList.size(); i++){
			 TagItem model = tagList.get(i);
			 RadioButton rdbtn = (RadioButton) View.inflate(HomeAdapter.this.context, R.layout.home_banner_item, null);
			 rdbtn.setLayoutParams(lparam);
			 rdbtn.setText(model.getName());
			 // The view tag holds the index into tagList that onTagItemClick reads back.
			 rdbtn.setId(i + 1);
			 rdbtn.setTag(i);
			 rdbtn.setOnClickListener(new TagClickListener(this));
			 // The current tag's button is selected. With no current tag id, the first button, the
			 // all-tags entry, is selected.
			 if(currTagItem != null && !TextUtils.isEmpty(currTagItem.getId())){
				 if(TextUtils.equals(currTagItem.getId(), model.getId())){
					 rdbtn.setSelected(true);
					 rdbtn.setTextColor(context.getResources().getColor(R.color.white_color));
				 }
			 }else{
				 if(i == 0){
					 rdbtn.setSelected(true);
					 rdbtn.setTextColor(context.getResources().getColor(R.color.white_color));
				 }
			 }
			 container.addView(rdbtn);
		 }
	}

	/**
	 * Selects the clicked index in both tag containers, makes that tag current, and reloads its
	 * products from page 0 as a refresh.
	 */
	final void onTagItemClick(View v) {
		try {
			int index = ConvertUtils.toInt(v.getTag());
			RadioButton rdbtn;
			if (hsContent != null) {
				clearTagCheckItems(hsContent);
				rdbtn = (RadioButton) hsContent.getChildAt(index);
				rdbtn.setSelected(true);
				rdbtn.setTextColor(context.getResources().getColor(R.color.white_color));
			}
			if(fixTagListContentView != null){
				clearTagCheckItems(fixTagListContentView);
				rdbtn = (RadioButton) fixTagListContentView.getChildAt(index);
				rdbtn.setSelected(true);
				rdbtn.setTextColor(context.getResources().getColor(R.color.white_color));
			}
			currTagItem = tagList.get(index);
			currpageindex = 0;
			// Refresh makes HomeDataLoader drop the previous tag's product rows before adding new
			// ones.
			requestTagProductList(ListStateEnum.Refresh.getValue());

		} catch (Exception e) {
			Logger.L.error("check tag deal with error:", e);
		}
	}

	/**
	 * Every child must be a RadioButton, as bindTagListView adds; any other child fails the cast.
	 */
	private void clearTagCheckItems(LinearLayout hsContent) {
		int length = hsContent.getChildCount();
		RadioButton rdbtn;
		for (int k = 0; k < length; k++) {
			rdbtn = (RadioButton) hsContent.getChildAt(k);
			rdbtn.setSelected(false);
			rdbtn.setTextColor(context.getResources().getColor(R.color.text_def_two_color));
		}
	}
}
