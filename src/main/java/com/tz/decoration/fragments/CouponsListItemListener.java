/*
 * Turns the list's pull gestures into page requests on the fragment. Load-more advances the page
 * index and requests with an empty operation type, so results are appended. Refresh resets to page
 * 0 with the Refresh type, so the callback clears the list first. Item click and scroll callbacks
 * do nothing, since rows use their own view listeners.
 */
package com.tz.decoration.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.xlistview.XRefreshListView;

class CouponsListItemListener implements XRefreshListView.IXListViewListener
{

	final CouponsListFragment fragment;
	
	CouponsListItemListener(CouponsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
	}

	@Override
	public void onLoadMore() 
	{
		// For example, index 0 becomes 1 before the request is made.
		fragment.currpageindex ++;
		fragment.requestCouponsList("");
	}

	@Override
	public void onRefresh()
	{
		fragment.currpageindex = 0;
		fragment.requestCouponsList(ListStateEnum.Refresh.getValue());
	}

	@Override
	public void onScrollListener(int visibleLastIndex) 
	{
	}
}
