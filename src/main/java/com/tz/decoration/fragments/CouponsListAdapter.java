/*
 * Binds the coupon list held by CouponsListFragment to the rows of a refreshable list. getCount
 * and getItem read the fragment's mdatalist directly, so the adapter keeps no data of its own; the
 * list is changed elsewhere and then redrawn through notifyDataSetChanged. getInstanceView
 * supplies the row layout, a fresh holder and the no-sliding setting. buildViewHolder looks up
 * each row's views and attaches the click listeners. getItemView then fills those views for one
 * position and stores that position as a tag, which the listeners hand back to the fragment.
 */
package com.tz.decoration.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.menus.CouponsType;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.viewbeans.CouponsItemViewHolder;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.List;

class CouponsListAdapter extends BaseXListAdapter<CouponsItemViewHolder>
{
	final CouponsListFragment fragment;
	
	CouponsListAdapter(CouponsListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() 
	{
		// A null or empty list gives a count of 0, so the list shows no rows rather than failing.
		return ObjectJudge.isNullOrEmpty(fragment.mdatalist) ? 0 : fragment.mdatalist.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return ObjectJudge.isNullOrEmpty(fragment.mdatalist) ? null : fragment.mdatalist.get(position);
	}
	
	@Override
	public List<OperatorItemEntity> getItemView(int position, CouponsItemViewHolder vh,
			SlidingSlideView slidingView) 
	{
		try
		{
			// The tags are set on every bind because the click listeners attached in
			// buildViewHolder carry no position of their own. The fragment reads the position back
			// from the clicked view's tag.
			vh.getReceiveFl().setTag(position);
			vh.getItemContainerFl().setTag(position);
			// Any failure while filling the row, such as an unparseable background colour string,
			// is caught and logged below, which leaves the row partly filled.
			CouponsListItemViewEntity curritem = fragment.mdatalist.get(position);
			//给条目实体传递 SlidingSlideView
			curritem.setSlideView(slidingView);
			//根据服务端传递的颜色设置itemview背景 
			if (!TextUtils.isEmpty(curritem.getBgColour()))
				vh.getItemContainerFl().setBackgroundColor(Color.parseColor(curritem.getBgColour()));
			fragment.imgutils.displayImage(fragment.getActivity(), curritem.getLogoImage(), vh.getLogoIv(), 4);
			// After the name, a full-reduction coupon shows its message as 满{value1}减{value2}; for
			// example, value1 100 and value2 20 give 满100减20.
			vh.getCouponsNameTv().setText(curritem.getName());
			//设置value1，value2值
			if (curritem.getCouponType() == CouponsType.FullReduction.getValue())
				vh.getCouponsFullReductionTv().setText(
						String.format("满%s减%s", curritem.getValue1(), curritem.getValue2()));
			else if (curritem.getCouponType() == CouponsType.SpecialOffer.getValue())
			{
				// A special offer shows its description, or nothing when that is empty, followed
				// by value1. Any other coupon type leaves the message view unchanged.
				String couponscontent = TextUtils.isEmpty(curritem.getDescription()) 
						? "" : curritem.getDescription();
				vh.getCouponsFullReductionTv().setText(
						String.format("%s%s", couponscontent, curritem.getValue1()));
			}
			// Founder types 1 and 2 each pick their own icon resource; any other value leaves the
			// icon as it was.
			if (curritem.getFounderType() == 1)
				vh.getCouponTypeIv().setImageResource(2130837715);
			else if (curritem.getFounderType() == 2)
				vh.getCouponTypeIv().setImageResource(2130837793);
		}
		catch (Exception e) { Logger.L.error("build item view error:", e); }
		// No slide-menu operations are returned for rows, which fits with sliding being switched
		// off in getInstanceView.
		return null;
	}

	@Override
	public XListInstanceEntity<CouponsItemViewHolder> getInstanceView()
	{
		// Each call builds a new descriptor with the row layout resource, a new empty holder and
		// sliding delete disabled.
		XListInstanceEntity<CouponsItemViewHolder> msgxlie = new XListInstanceEntity<CouponsItemViewHolder>();
		msgxlie.setContext(fragment.getActivity());
		msgxlie.setLayoutItemId(2130903051);
		msgxlie.setHolder(new CouponsItemViewHolder());
		msgxlie.setEnableSliding(false);  //是否启用滑动删除效果(优惠券列表不启用)
		return msgxlie;
	}

	@Override
	public void buildViewHolder(CouponsItemViewHolder vh, View contentview)
	{
		// The views are looked up once per inflated row. Both click listeners keep this adapter so
		// they can reach the fragment at click time.
		vh.setLogoIv((ImageView) contentview.findViewById(R.id.coupons_logo));
		vh.setCouponsNameTv((TextView) contentview.findViewById(R.id.coupons_name));
		vh.setCouponsFullReductionTv((TextView) contentview.findViewById(R.id.coupons_fullreduction_msg));
		vh.setReceiveFl((FrameLayout) contentview.findViewById(R.id.receive_fl_container));
		vh.getReceiveFl().setOnClickListener(new ReceiveClickListener(this));
		vh.setItemContainerFl((FrameLayout) contentview.findViewById(R.id.coupons_item_content_ll));
		vh.getItemContainerFl().setOnClickListener(new DetailClickListener(this));
		vh.setCouponTypeIv((ImageView) contentview.findViewById(R.id.coupons_type_img));
		vh.setCouponsStateIv((ImageView) contentview.findViewById(R.id.coupons_state_img));
	}
	
}
