/*
 * Confirm dialog for cancelling an order: on Confirm with target "cancelorder", it sends the
 * cancel request for the attached entity through the fragment's orderService. Any other button or
 * target does nothing.
 */
package com.tz.hdbusiness.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;

class OrderListMessageBox extends BaseMessageBox {
	
	final OrderListFragment fragment;

	OrderListMessageBox(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClickListener(View dialogView, MsgBoxClickButtonEnum button, String target, Object attach){
		if(button == MsgBoxClickButtonEnum.Confirm){
			if(TextUtils.equals(target, "cancelorder")){
				MyOrderListItemViewEntity entity = (MyOrderListItemViewEntity)attach;
				fragment.orderService.requestCancelOrder(fragment.getActivity(), entity.getId(), "");
			}
		}
	}
}
