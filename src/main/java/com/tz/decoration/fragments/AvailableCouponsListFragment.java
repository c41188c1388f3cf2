/*
 * Shows the user's available coupons as a paged list with pull-to-refresh and load-more, and opens
 * a detail screen when a coupon is tapped. Pulling down or a matching broadcast resets
 * currpageindex to 0 and calls requestCouponsList with the Refresh state. Loading more advances
 * the page and passes an empty state. The overridden service callback turns each returned
 * CouponInfosItem into a row entity in mdatalist, which CouponsListAdapter binds. Each row's
 * container carries its position as a tag, and switchToCouponsDetail reads that tag to pick the
 * coupon.
 */
package com.tz.decoration.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.CouponsDetailActivity;
import com.tz.decoration.R;
import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.menus.CouponsType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshListView;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.viewbeans.CouponsItemViewHolder;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.ArrayList;
import java.util.List;

public class AvailableCouponsListFragment extends BaseFragment {
	XRefreshView mcouponsxrlv = null;
	CouponsListAdapter curradapter = null;
	List<CouponsListItemViewEntity> mdatalist = new ArrayList<CouponsListItemViewEntity>();
	ImageUtils imgutils = new ImageUtils();
	/**
	 * Zero-based page sent as "page". The completion callback also reads it to tell an empty first
	 * page from an empty later page.
	 */
	int currpageindex = 0;
	private int pagesize = 10;
	/**
	 * Anonymous subclass, so results come back through the overridden callback and can use the
	 * fragment's fields directly.
	 */
	private CouponsService mcservice = new CouponsService() {

		@Override
		public void onRequestCouponsCompleted(List<CouponInfosItem> infoslist,
				String state) {
			// Only an empty first page switches to the scroll view holding the "no coupons"
			// layout. An empty later page takes the else branch, adds nothing and keeps the rows
			// already shown.
			if (ObjectJudge.isNullOrEmpty(infoslist)
					&& currpageindex == 0) {
				mcouponsxrlv.showScrollView();
				mcouponsxrlv.getRefreshScrollView().initRL();
			} else {
				mcouponsxrlv.showListView();
				// Refresh results replace the rows; any other state appends them. For example, a
				// refresh with 10 items leaves 10 rows, and a load-more of page 1 with 10 more
				// makes 20.
				if (TextUtils.equals(state, ListStateEnum.Refresh.getValue()))
					mdatalist.clear();
				for (CouponInfosItem couponsinfo : infoslist) {
					CouponsListItemViewEntity couponsviewinfo = new CouponsListItemViewEntity();
					couponsviewinfo.setId(couponsinfo.getId());
					couponsviewinfo.setName(couponsinfo.getName());
					couponsviewinfo.setLogoImage(couponsinfo.getLogoImage());
					couponsviewinfo.setCouponType(couponsinfo.getCouponType());
					couponsviewinfo.setDescription(couponsinfo
							.getDescription());
					couponsviewinfo.setBgColour(couponsinfo.getBgColour());
					couponsviewinfo.setValue1(couponsinfo.getValue1());
					couponsviewinfo.setValue2(couponsinfo.getValue2());
					couponsviewinfo.setFounderType(couponsinfo
							.getFounderType());
					couponsviewinfo.setState(couponsinfo.getState());
					couponsviewinfo.setStartOn(couponsinfo.getStartOn());
					couponsviewinfo.setEndOn(couponsinfo.getEndOn());
					mdatalist.add(couponsviewinfo);
				}
				// The adapter reads mdatalist directly, so it must be notified after every change
				// to the list.
				curradapter.notifyDataSetChanged();
				mcouponsxrlv.getRefreshListView().initRL();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View currview = View.inflate(getActivity(),
				R.layout.xlistview_layout, null);
		View emptylayout = View.inflate(getActivity(),
				R.layout.listview_empty_layout, null);
		// The empty layout is filled once here and shown through the scroll view only when the
		// first page comes back empty.
		CommonUtils.showNodataView(emptylayout,
				R.drawable.no_coupons, R.string.no_coupons);
		curradapter = new CouponsListAdapter();
		mcouponsxrlv = (XRefreshView) currview
				.findViewById(R.id.xrlv_layout);
		mcouponsxrlv.setContentView(emptylayout);
		// Sliding is off here and in getInstanceView, which is why getItemView has no operator
		// items to return.
		mcouponsxrlv.getRefreshListView().setPullLoadEnable(true);
		mcouponsxrlv.getRefreshListView().setEnableSliding(false);
		mcouponsxrlv.getRefreshListView().setAdapter(curradapter);
		// The list and the scroll view each get their own listener. Both write the fragment's
		// shared page index, so a refresh from either view resets the same paging.
		mcouponsxrlv.getRefreshListView().setXListViewListener(
				new CouponsListItemListener());
		mcouponsxrlv.getRefreshScrollView().setXRefreshListener(
				new CouponsListItemListener());
		return currview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Nothing else in this class requests the first page on startup. The initial load depends
		// on this auto pull-down, on a user pull, or on the refresh broadcast.
		mcouponsxrlv.getRefreshListView().setAutoPullDown(true);
	}

	class CouponsListItemListener implements XRefreshListView.IXListViewListener {

		@Override
		public void onRefresh() {
			currpageindex = 0;
			requestCouponsList(ListStateEnum.Refresh.getValue());
		}

		@Override
		public void onLoadMore() {
			// The page is advanced before the request, so after page 0 the next request asks for
			// page 1.
			currpageindex += 1;
			// An empty state makes the completion callback append rather than clear.
			requestCouponsList("");
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}

		@Override
		public void onScrollListener(int offset) {
		}
	}

	class CouponsListAdapter extends BaseXListAdapter<CouponsItemViewHolder> {

		@Override
		public XListInstanceEntity<CouponsItemViewHolder> getInstanceView() {
			XListInstanceEntity<CouponsItemViewHolder> instview = new XListInstanceEntity<CouponsItemViewHolder>();
			instview.setContext(getActivity());
			instview.setLayoutItemId(R.layout.coupons_list_item_layout);
			instview.setHolder(new CouponsItemViewHolder());
			instview.setEnableSliding(false);
			return instview;
		}

		@Override
		public List<OperatorItemEntity> getItemView(int position,
				CouponsItemViewHolder holder, SlidingSlideView convertView) {
			try {
				CouponsListItemViewEntity couponsviewinfo = mdatalist
						.get(position);
				// The position tag is what switchToCouponsDetail reads to find the tapped coupon.
				// It is rewritten on every bind, so a recycled row always points at its current
				// item.
				holder.getItemContainerFl().setTag(position);
				couponsviewinfo.setSlideView(convertView);
				// Color.parseColor throws on a malformed colour string. The catch below then logs
				// it, and the remaining fields of this row are not bound.
				if (!TextUtils.isEmpty(couponsviewinfo.getBgColour()))
					holder.getItemContainerFl().setBackgroundColor(
							Color.parseColor(couponsviewinfo.getBgColour()));
				imgutils.displayImage(getActivity(),
						couponsviewinfo.getLogoImage(), holder.getLogoIv(),
						4);
				holder.getCouponsNameTv().setText(couponsviewinfo.getName());
				// Renders the validity range as start date, the connector 至, then end date, both
				// dates in the YYMMDD format.
				holder.getUseTimeScopeTv().setText(
						String.format("%s至%s", DateUtils.getDate(
								DateFormatEnum.YYMMDD,
								couponsviewinfo.getStartOn()), DateUtils
								.getDate(DateFormatEnum.YYMMDD,
										couponsviewinfo.getEndOn())));
				// For a full-reduction coupon, Value2 is shown after ￥ as the amount, and Value1
				// is shown inside 满…使用 as the spending threshold.
				if (couponsviewinfo.getCouponType() == CouponsType.FullReduction
						.getValue()) {
					holder.getSubtractTv().setText(
							String.format("￥%s", couponsviewinfo.getValue2()));
					holder.getFullTv().setText(
							String.format("满%s使用", couponsviewinfo.getValue1()));
				} else if (couponsviewinfo.getCouponType() == CouponsType.SpecialOffer
						.getValue()) {
					// For a special offer, Value1 is shown as-is and the description fills the
					// second text, or is blank when the description is empty.
					holder.getSubtractTv().setText(couponsviewinfo.getValue1());
					String fulltext = TextUtils.isEmpty(couponsviewinfo
							.getDescription()) ? "" : couponsviewinfo
							.getDescription();
					holder.getFullTv().setText(fulltext);
				}
				// Founder type 1 gets the merchant badge and 2 the platform badge. Any other value
				// leaves the image view unchanged.
				if (couponsviewinfo.getFounderType() == 1) {
					holder.getCouponTypeIv().setImageResource(
							R.drawable.coupons_type_merchant);
				} else if (couponsviewinfo.getFounderType() == 2) {
					holder.getCouponTypeIv().setImageResource(
							R.drawable.coupons_type_platform);
				}
			} catch (Exception e) {
				Logger.L.error("build item view error:", e);
			}
			return null;
		}

		@Override
		public int getCount() {
			return mdatalist.size();
		}

		@Override
		public Object getItem(int position) {
			return mdatalist.get(position);
		}

		@Override
		public void buildViewHolder(CouponsItemViewHolder holder, View converView) {
			// Runs when a holder is built, so the click listener is attached once per row view. It
			// reads the tag at click time, so the current position is used.
			holder.setItemContainerFl(((FrameLayout) converView
					.findViewById(R.id.container_fl)));
			holder.getItemContainerFl().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switchToCouponsDetail(v);
				}
			});

			holder.setLogoIv(((ImageView) converView.findViewById(R.id.logo_iv)));
			holder.setCouponsNameTv(((TextView) converView
					.findViewById(R.id.coupons_name_tv)));
			holder.setUseTimeScopeTv(((TextView) converView
					.findViewById(R.id.use_time_scope_tv)));
			holder.setSubtractTv(((TextView) converView
					.findViewById(R.id.subtract_tv)));
			holder.setFullTv(((TextView) converView
					.findViewById(R.id.full_tv)));
			holder.setCouponTypeIv(((ImageView) converView
					.findViewById(R.id.coupon_type_iv)));
			holder.setCouponsStateIv(((ImageView) converView
					.findViewById(R.id.coupons_state_iv)));
		}
	}

	final void requestCouponsList(String state) {
		try {
			RequestParams params = new RequestParams();
			// The paging parameters come from the shared page index and the fixed size of 10.
			params.put("page", currpageindex);
			params.put("size", pagesize);
			params.put("type", 1);
			mcservice.requestAuthCouponList(getActivity(), params, state);
		} catch (Exception e) {
			Logger.L.error("request coupons list error:", e);
		}
	}
	
	final void switchToCouponsDetail(View parentview){
		try {
			// The tag is converted back to an index into mdatalist.
			int position = ConvertUtils.toInt(parentview.getTag());
			CouponsListItemViewEntity couponsinfo = mdatalist.get(position);
			// When the fragment has arguments, the same Bundle is filled and passed on, so these
			// keys are also added to the fragment's own arguments.
			Bundle params = getArguments();
			if (params == null)
				params = new Bundle();
			params.putString("COUPONS_ID_KEY",
					couponsinfo.getId());
			// The detail screen receives the list type as the enum ordinal, not its name.
			params.putInt("COUPONS_TYPE_KEY",
					CouponsListType.Available.ordinal());
			params.putString("COUPONS_BACKGROUND_KEY",
					couponsinfo.getBgColour());
			RedirectUtils.startActivity(getActivity(),
					CouponsDetailActivity.class, params);
		} catch (Exception e) {
			Logger.L.error("switch to coupons detail error:", e);
		}
	}

	@Override
	protected void receiveRSCResult(Intent intent) {
		// Only the TNT_RECEIVE_ACTION broadcast with the COUPONS_LIST_REFRESH extra set to true
		// reloads the list. It resets to page 0 exactly as a pull-down does. A missing extra
		// defaults to false and does nothing.
		String action = intent.getAction();
		if (TextUtils.equals(action,
				ReceiverActions.TNT_RECEIVE_ACTION.getValue())) {
			boolean isneedrefresh = intent.getBooleanExtra(
					ReceiverActions.COUPONS_LIST_REFRESH.getValue(), false);
			if (isneedrefresh) {
				currpageindex = 0;
				requestCouponsList(ListStateEnum.Refresh.getValue());
			}
		}
	}
}
