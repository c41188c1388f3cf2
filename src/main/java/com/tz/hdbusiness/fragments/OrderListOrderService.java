/*
 * Handles order-list responses for OrderListFragment by merging each page into its dataList and
 * refreshing the adapter, and reloads from page 0 after a successful cancel.
 */
package com.tz.hdbusiness.fragments;

import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.OrderService;

import java.util.List;

class OrderListOrderService extends OrderService {
	
	final OrderListFragment fragment;

	OrderListOrderService(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRequestOrderListSuccessful(List<MyOrderListItemViewEntity> dataList, String state) {
		// An empty first page (index 0) switches to the scroll-view empty state; any other
		// response shows the list.
		if(ObjectJudge.isNullOrEmpty(dataList)  && fragment.currentPageIndex ==0){
			fragment.myOrderListView.showScrollView();
			fragment.myOrderListView.getRefreshScrollView().initRL();
		}else{
			fragment.myOrderListView.showListView();
		}
		
		// A Refresh state replaces the rows; any other state, such as load-more's empty string,
		// appends to them.
		if(TextUtils.equals(state, ListStateEnum.Refresh.getValue())){
			fragment.dataList.clear();
		}
		fragment.dataList.addAll(dataList);
		fragment.adapter.notifyDataSetChanged();
		fragment.myOrderListView.getRefreshListView().initRL();
	}
	
	@Override
	public void onRequestCancelOrderSuccessful(int result) {
		// A result of 1 counts as success; any other value shows a failure toast and keeps the
		// list as it is.
		if (result == 1) {
			fragment.currentPageIndex = 0;
			fragment.requestMyOrderListData(ListStateEnum.Refresh.getValue());
		} else {
			ToastUtils.showLong(fragment.getActivity(), R.string.cancel_order_failed);
		}
	}

}
