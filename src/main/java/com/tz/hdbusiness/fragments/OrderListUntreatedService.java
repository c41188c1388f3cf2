/*
 * Writes the dashboard's untreated order and red-gift counts into the fragment's two labels, and
 * stops the swipe spinner in onFinally.
 */
package com.tz.hdbusiness.fragments;

import com.tz.hdbusiness.services.UntreatedDataService;

class OrderListUntreatedService extends UntreatedDataService {
	
	final OrderListFragment fragment;

	OrderListUntreatedService(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onRequestUntreatedRecordComplete(String untreatedOrder, String untreatedCount) {
		fragment.mProcessOrderTv.setText(untreatedOrder);
		fragment.mProcessRedgiftTv.setText(untreatedCount);
	}
	
	@Override
	protected void onFinally() {
		// The spinner is stopped only when it is showing; this covers both swipe-started and
		// initial requests.
		if (fragment.contentSwipeRefresh.isRefreshing()) {
			fragment.contentSwipeRefresh.setRefreshing(false);
		}
	}
}
