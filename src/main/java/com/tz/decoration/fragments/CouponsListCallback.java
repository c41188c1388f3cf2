/*
 * Turns the coupon service's responses into list and dialog state for CouponsListFragment. It
 * writes the fragment's package-visible fields directly, so it needs onCreateView to have created
 * the refresh view and the adapter first. onRequestCouponsCompleted maps each received
 * CouponInfosItem into a view entity and appends it to mdatalist. On a refresh it clears the list
 * first, then notifies the adapter and resets the refresh state. onReceiveSuccessful maps a claim
 * status code to a dialog, a toast with a reload, or marking the row as received.
 */
package com.tz.decoration.fragments;

import android.text.TextUtils;

import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.services.CouponsService;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.List;

class CouponsListCallback extends CouponsService
{
	final CouponsListFragment fragment;
	
	CouponsListCallback(CouponsListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onRequestCouponsCompleted(List<CouponInfosItem> pagelist, String operType)
	{
		// Only an empty first page (page index 0) switches to the no-data view. An empty later
		// page falls through, adds nothing, and only resets the list's loading state.
		if (ObjectJudge.isNullOrEmpty(pagelist) 
				&& fragment.currpageindex == 0) 
		{
			//显示暂无数据view
			fragment.mcouponsxrlv.showScrollView();
			//刷新并返回
			fragment.mcouponsxrlv.getRefreshScrollView().initRL();
			return;
		}
		//显示coupon list
		fragment.mcouponsxrlv.showListView();
		// Load-more requests pass an empty operation type, so their page is appended. For example,
		// a refresh that returns 10 items followed by one load-more that returns 10 more leaves 20
		// rows.
		if (TextUtils.equals(operType, ListStateEnum.Refresh.getValue())) 
			//刷新，则清除以前的数据
			fragment.mdatalist.clear();
		CouponsListItemViewEntity curritem = null;
		for (CouponInfosItem coupons : pagelist)
		{
			// Each item gets a new entity, and the listed fields are copied one by one into it.
			curritem = new CouponsListItemViewEntity();
			curritem.setId(coupons.getId());
			curritem.setName(coupons.getName());
			curritem.setLogoImage(coupons.getLogoImage());
			curritem.setCouponType(coupons.getCouponType());
			curritem.setDescription(coupons.getDescription());
			curritem.setBgColour(coupons.getBgColour());
			curritem.setValue1(coupons.getValue1());
			curritem.setValue2(coupons.getValue2());
			curritem.setFounderType(coupons.getFounderType());
			curritem.setReceiveCount(coupons.getReceiveCount());
			curritem.setTotalCount(coupons.getTotalCount());
			fragment.mdatalist.add(curritem);
		}
		// The adapter reads mdatalist directly, so it must be notified only after every item has
		// been added.
		fragment.curradapter.notifyDataSetChanged();
		//操作完成后重置XRefreshView状态
    	fragment.mcouponsxrlv.getRefreshListView().initRL();
	}

	/**
	 * 领取优惠券结果处理
	 * @param status
	 */
	@Override
	public void onReceiveSuccessful(int status, int pos)
	{
		// Statuses 0 and 2 show the message box with different string resources. Status 1 shows a
		// toast and reloads from page 0 as a refresh. Status -1 goes to receiveCouponDealWith with
		// false, which shows a message and marks the row at pos as received. Any other status is
		// ignored.
		switch (status) 
		{
			case 0: 
				fragment.receivedg.setContent(fragment.getString(2131361932));
				fragment.receivedg.show(fragment.getActivity(),DialogButtonsEnum.Confirm);
				break;
			case 1: 
				//刷新数据
				ToastUtils.showLong(fragment.getActivity(),2131361933);
				fragment.currpageindex = 0;
				fragment.requestCouponsList(ListStateEnum.Refresh.getValue());
				break;
			case 2: 
				fragment.receivedg.setContent(fragment.getString(2131361934));
				fragment.receivedg.show(fragment.getActivity(),DialogButtonsEnum.Confirm);
				break;
			case -1: fragment.receiveCouponDealWith(pos, false); break;
			default: break;
		}
	}
}
