/*
 * Message box for coupon claim results; any button press only dismisses it, and the stored
 * fragment is not used by the shown handler.
 */
package com.tz.decoration.fragments;

import android.view.View;

import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;

class CouponsListMessageBox extends BaseMessageBox
{
	final CouponsListFragment fragment;
	
	CouponsListMessageBox(CouponsListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClickListener(View v, MsgBoxClickButtonEnum buttontype, String content, Object extra) 
	{
		dismiss();
	}
}
