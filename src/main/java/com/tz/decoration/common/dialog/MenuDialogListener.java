/*
 * Callback that receives the clicked menu item's view and its command.
 */
package com.tz.decoration.common.dialog;

import android.view.View;

import com.tz.decoration.common.beans.CmdItem;

public interface MenuDialogListener {
	
	/**
	 * 表示菜单项点击事件
	 */
	void onItemClick(View view, CmdItem ci);
	
}
