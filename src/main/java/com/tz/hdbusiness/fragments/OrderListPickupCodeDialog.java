/*
 * When the pickup code dialog closes, the fragment's order list is reloaded from page 0 with the
 * Refresh state.
 */
package com.tz.hdbusiness.fragments;

import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.hdbusiness.dialogs.PickupCodeDialog;

class OrderListPickupCodeDialog extends PickupCodeDialog {

	final OrderListFragment fragment;

	OrderListPickupCodeDialog(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onPickupCodeDialogCloseListener() {
		fragment.currentPageIndex = 0;
		fragment.requestMyOrderListData(ListStateEnum.Refresh.getValue());
	}
}
