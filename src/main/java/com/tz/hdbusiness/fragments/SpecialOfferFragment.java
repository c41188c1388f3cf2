/*
 * Shows a paged list of discounted products with pull-to-refresh and load-more, and lets the user
 * open a product's detail screen or share the page. Refresh resets currpageindex to 0 and
 * load-more increments it; requestBrandList then passes page and size to mbsservice. Results come
 * back through onRequestBrandCompleted, which fills datalist, and the adapter reads datalist
 * directly to bind each row. Row taps and the buy button both go through RedirectToProductDetail
 * with the row position, and share data arrives through onRequestShareCompleted for the share
 * button.
 */
package com.tz.hdbusiness.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.viewbeans.BrandSellItemViewHolder;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OnXListViewScrollListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.BrandSellService;
import com.tz.hdbusiness.ui.ProductDetailActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.sdkplatform.ShareUtils;
import com.tz.sdkplatform.beans.ShareInfoItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SpecialOfferFragment extends BaseFragment {
	XRefreshView mbrandxrlv;
	BrandListAdapter curradapter;
	List<BrandSellItem> datalist = new ArrayList<BrandSellItem>();

	/**
	 * Zero-based page number sent as "page". Callers must set it before calling requestBrandList,
	 * and onRequestBrandCompleted treats 0 as the first page when deciding whether to show the
	 * empty view.
	 */
	int currpageindex = 0;
	/**
	 * Sent as "size" with each request, and also doubled as the scroll threshold for showing the
	 * roll-to-top button.
	 */
	private int pagesize = 10;
	private ImageView rolltopiv = null;


	/**
	 * Prints at most two decimals and drops trailing zeros, e.g. 12.0 becomes "12", 12.5 stays
	 * "12.5" and 3.456 becomes "3.46".
	 */
	DecimalFormat decimal = new DecimalFormat("#.##");
	private ImageUtils imgutils = new ImageUtils();
	
	/**
	 * Stays null until onRequestShareCompleted runs, so a share tap before then passes null to
	 * ShareUtils.showShare.
	 */
	ShareInfoItem mShareinfo = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so mbrandxrlv is already assigned here.
		mbrandxrlv.getRefreshListView().setAutoPullDown(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.brand_view, null);
		mbrandxrlv = (XRefreshView) view.findViewById(R.id.brand_lst_xrlv);
		curradapter = new BrandListAdapter();

		this.mbrandxrlv.setEmptyDataView(CommonUtils.getEmptyDataView(getActivity()));
		// Pull-load must be enabled for BrandListListener.onLoadMore to be reached; sliding is off
		// to match the items, which also disable sliding.
		this.mbrandxrlv.setPullLoadEnable(true);
		this.mbrandxrlv.setEnableSliding(false);

		this.mbrandxrlv.setAdapter(curradapter);
		this.mbrandxrlv.setXListViewListener(new BrandListListener());
		this.mbrandxrlv.setOnXListViewItemClickListener(new BrandListItemListener());
		this.mbrandxrlv.setOnXListViewScrollListener(new BrandListScrollListener());

		TextView titletv = (TextView) view.findViewById(R.id.subject_tv);
		titletv.setText(R.string.brand_title_text);

		ImageButton returnbtn = (ImageButton) view
				.findViewById(R.id.return_ib);
		returnbtn.setVisibility(View.GONE);

		ImageButton forwardbtn = (ImageButton) view.findViewById(R.id.return_ib_right);
		forwardbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareUtils.showShare(getActivity(), mShareinfo);
				
			}
		});
		rolltopiv = (ImageView) view.findViewById(R.id.roll_top_iv);
		rolltopiv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mbrandxrlv.setSelectionFromTop();
			}
		});

		return view;
	}


	private BrandSellService mbsservice = new BrandSellService() {
		
		@Override
		public void onRequestShareCompleted(String title, String desc,
				String linkurl, String imgurl) {
			mShareinfo = new ShareInfoItem();
			mShareinfo.setShareTitle(title);
			mShareinfo.setShareDesc(desc);
			mShareinfo.setShareLinkUrl(linkurl);
			mShareinfo.setShareImageUrl(imgurl);
		}


		@Override
		public void onRequestBrandCompleted(List<BrandSellItem> curdatalist, String commandtext, String listState) {
			// Only an empty first page switches to the scroll view holding the empty-data view. An
			// empty later page keeps the list view, so rows already loaded stay visible.
			if(ObjectJudge.isNullOrEmpty(curdatalist) && currpageindex==0){
				SpecialOfferFragment.this.mbrandxrlv.showScrollView();
				SpecialOfferFragment.this.mbrandxrlv.getRefreshScrollView().initRL();
			}
				
			else
				SpecialOfferFragment.this.mbrandxrlv.showListView();
			
			// Only the Refresh state clears old rows. Load-more passes "", so it appends; e.g. a
			// refresh with 10 items gives 10 rows, and the next load-more with 10 gives 20.
			if(TextUtils.equals(listState, ListStateEnum.Refresh.getValue()))
				datalist.clear();
			
			// A null result still reaches notifyDataSetChanged and initRL below, so the list is
			// updated even when nothing arrives.
			if(curdatalist != null)
				datalist.addAll(curdatalist);
			
			curradapter.notifyDataSetChanged();
			
			SpecialOfferFragment.this.mbrandxrlv.getRefreshListView().initRL();
		}
		
	};

	private void requestBrandList(final String listState) {

		RequestParams param = new RequestParams();
		// currpageindex is read at call time, so onRefresh, onLoadMore and receiveRSCResult set it
		// first.
		param.put("page", currpageindex);
		param.put("size", pagesize);

		mbsservice.requestBrandList(getActivity(), param,
				listState);
	}

	class BrandListAdapter extends BaseXListAdapter<BrandSellItemViewHolder> {

		@Override
		public int getCount() {
			// Reads the fragment's datalist, so any change to that list needs
			// notifyDataSetChanged, as onRequestBrandCompleted does.
			return ObjectJudge.isNullOrEmpty(datalist)?0:datalist.size();
		}

		@Override
		public Object getItem(int position) {
			return ObjectJudge.isNullOrEmpty(datalist)?null:datalist.get(position);
		}

		@Override
		public XListInstanceEntity<BrandSellItemViewHolder> getInstanceView() {
			XListInstanceEntity<BrandSellItemViewHolder> view = new XListInstanceEntity<BrandSellItemViewHolder>();

			view.setContext(getActivity());
			view.setLayoutItemId(R.layout.brand_list_view);
			view.setHolder(new BrandSellItemViewHolder());
			view.setEnableSliding(false);

			return view;
		}

		@Override
		public void buildViewHolder(BrandSellItemViewHolder holder,View itemview) {
			holder.setLogoIv((ImageView) itemview.findViewById(R.id.brand_iv));
			holder.setBrandsNameTv((TextView) itemview.findViewById(R.id.brand_name_tv));
			holder.setDefaultPriceTv((TextView) itemview.findViewById(R.id.def_price_tv));
			holder.setRelPriceTv((TextView) itemview.findViewById(R.id.rel_price_tv));
			holder.setStockNumberTv((TextView) itemview.findViewById(R.id.stock_number_tv));
			holder.setBuyNowBtn((Button) itemview.findViewById(R.id.buy_now_btn));

			// The click listeners are attached once per holder and look up the row from the view
			// tag, which getItemView rewrites on every bind, so a recycled view opens the row it
			// currently shows.
			View fl = itemview.findViewById(R.id.framelayout);
			holder.setView(itemview.findViewById(R.id.framelayout));
			fl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag is the Integer position set in getItemView; false opens the detail
					// screen without starting the specification step.
					final int position = ConvertUtils.toInt(v.getTag());
					RedirectToProductDetail(position, false);
				}
			});

			holder.getBuyNowBtn().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final int position = ConvertUtils.toInt(v.getTag());
					RedirectToProductDetail(position, true);
				}
			});

		}

		@Override
		public List<OperatorItemEntity> getItemView(int position,
				BrandSellItemViewHolder holder, SlidingSlideView contentview) {
			try {
				// Tags are reset on every bind because views are reused for different positions.
				holder.getBuyNowBtn().setTag(position);
				holder.getView().setTag(position);
				BrandSellItem curritem = datalist.get(position);
				imgutils.displayImage(getActivity(),
						curritem.getMainImageUrl(), holder.getLogoIv());
				holder.getBrandsNameTv().setText(curritem.getName());
				// A null price shows the currency symbol followed by "0" instead of a formatted
				// number.
				if(curritem.getDefaultPrice()==null)
					holder.getDefaultPriceTv().setText(getString(R.string.rmb_symbol)+"0");
				else
					holder.getDefaultPriceTv().setText(getString(R.string.rmb_symbol)+decimal.format(curritem.getDefaultPrice()));
				// Strikes through the original price so it reads as crossed out beside the minimum
				// price.
				holder.getDefaultPriceTv().getPaint()
						.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
				if(curritem.getMinPrice()==null)
					holder.getRelPriceTv().setText(getString(R.string.rmb_symbol)+"0");
				else
					holder.getRelPriceTv().setText(getString(R.string.rmb_symbol)+decimal.format(curritem.getMinPrice()));

				// The stock_number_text resource is used as a format string filled with the stock
				// count.
				holder.getStockNumberTv().setText(
						String.format(
								getResources().getString(
										R.string.stock_number_text),
								curritem.getStock()));
				
				// Zero stock disables the buy button with the disabled background. The else branch
				// re-enables it, because a recycled view may carry the disabled state from an
				// earlier row.
				if(curritem.getStock()==0){
					holder.getBuyNowBtn().setBackgroundResource(R.drawable.def_btn_bg_disable);
					holder.getBuyNowBtn().setEnabled(false);
				}
				else{
					holder.getBuyNowBtn().setBackgroundResource(R.drawable.def_btn_bg);
					holder.getBuyNowBtn().setEnabled(true);
				}

			} catch (Exception err) {
				// Any binding error is logged and the row is left as far as it got, instead of
				// crashing the list.
				Logger.L.error("build item view error:", err);
			}

			// Returning null supplies no sliding operator items, since sliding is disabled for
			// these rows.
			return null;
		}

	}

	/**
	 * The position indexes datalist directly, so it must be within the rows currently loaded.
	 * isbuying is passed on as START_PRODUCT_SPECIFICATION together with the item's product id.
	 */
	final void RedirectToProductDetail(int position, boolean isbuying) {
		final BrandSellItem curritem = datalist.get(position);

		Bundle bundle = new Bundle();
		bundle.putBoolean("START_PRODUCT_SPECIFICATION", isbuying);
		bundle.putString("PRODUCT_ID",curritem.getProductId());

		RedirectUtils.startActivity(getActivity(),
				ProductDetailActivity.class, bundle);
	}
	
	@Override
	protected void receiveRSCResult(Intent intent) {
		// Only a broadcast whose flag is true triggers a reload; it restarts from page 0 and
		// clears the list like a pull-down refresh.
		boolean reload =  intent.getBooleanExtra(ReceiverActions.REFRESH_SPECIAL_OFFER_LIST_FLAG.getValue(), false);
		if(reload){
			currpageindex = 0;
			requestBrandList(ListStateEnum.Refresh.getValue());
		}
	}

	private class BrandListListener implements OnXListViewListener {

		@Override
		public void onRefresh() {
			currpageindex = 0;
			requestBrandList(ListStateEnum.Refresh.getValue());

		}

		@Override
		public void onLoadMore() {
			// The page index is incremented before the request, and the empty list state makes the
			// callback append instead of clear.
			currpageindex++;
			requestBrandList("");

		}

	}

	private class BrandListItemListener implements OnXListViewItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Same path as tapping a row's frame, with no specification step.
			RedirectToProductDetail(position, false);
		}

	}

	private class BrandListScrollListener implements
			OnXListViewScrollListener {

		@Override
		public void onScrollPosition(int pos) {

		}

		@Override
		public void onLastVisibleItem(int lastpos) {
			// With pagesize 10, the roll-to-top button appears once lastpos exceeds 20 and hides
			// again at 20 or below.
			if (lastpos > pagesize * 2) {
				rolltopiv.setVisibility(View.VISIBLE);
			} else {
				rolltopiv.setVisibility(View.GONE);
			}
		}

	}

}
