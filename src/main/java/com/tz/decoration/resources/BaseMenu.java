/*
 * Collects menu items and styling options through setters, then `show` packs them into an Intent
 * and starts `BaseMenuDialog` as an activity. Items travel as a JSON string. Colors and background
 * resource ids travel as ints, and any that were not set stay 0. Item clicks come back through a
 * listener registered on `BaseMenuDialog` just before the start, and are forwarded to
 * `onClickItemListener`, which subclasses override.
 */
package com.tz.decoration.resources;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.beans.MenuDialogItem;
import com.tz.decoration.common.dialog.BaseMenuDialog;
import com.tz.decoration.common.dialog.MenuDialogListener;
import com.tz.decoration.common.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易菜单显示组件
 * setDataItems(List<MenuDialogItem> mdilst) 菜单数据项目参数，空列表不覆盖
 * setTitle(String title) 菜单标题
 * setCancelClickOutLayout(boolean iscanceloutlayout) 是否点击外围布局取消菜单显示，默认false
 */
public class BaseMenu<T> {
	private List<MenuDialogItem> mdilst = new ArrayList<MenuDialogItem>();
	private boolean iscanceloutlayout = false;
	private int menubgresid = 0;
	private int splitlinecolor = 0;
	private int firstitembgresid = 0;
	private int itembackgroundresid = 0;
	private int enditembackgroundresid = 0;
	private String title = "";
	
	
	public void setDataItems(List<MenuDialogItem> mdilst) {
		// A null or empty list is ignored, so the earlier items, or the initial empty list, stay
		// in place.
		if(!ObjectJudge.isNullOrEmpty(mdilst))
		this.mdilst = mdilst;
	}

	public void setCancelClickOutLayout(boolean iscanceloutlayout) {
		this.iscanceloutlayout = iscanceloutlayout;
	}

	public void setMenuBackgroundResid(int menubgresid) {
		this.menubgresid = menubgresid;
	}

	public void setFirstItemBackgroundResid(int fibgresid) {
		this.firstitembgresid = fibgresid;
	}

	public void setItemBackgroundResid(int itembackgroundresid) {
		this.itembackgroundresid = itembackgroundresid;
	}

	public void setEndItemBackgroundResid(int eibgresid) {
		this.enditembackgroundresid = eibgresid;
	}

	public void setSplitLineColor(int slcolor) {
		this.splitlinecolor = slcolor;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void show(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, BaseMenuDialog.class);

		intent.putExtra("DATA_ITEM_JSON_KEY", JsonUtils.toStr(mdilst));
		intent.putExtra("CANCEL_OUT_LAYOUT_KEY", iscanceloutlayout);
		
		intent.putExtra("SPLIT_LINE_COLOR_KEY", splitlinecolor);
		intent.putExtra("MENU_BACKGROUND_KEY", menubgresid);
		intent.putExtra("FIRST_ITEM_BACKGROUND_KEY", firstitembgresid);
		intent.putExtra("ITEM_BACKGROUND_KEY", itembackgroundresid);
		intent.putExtra("END_ITEM_BACKGROUND_KEY", enditembackgroundresid);
		intent.putExtra("TITLE_KEY", title);
		

		// Needed because the given Context may not be an Activity, and Android requires this flag
		// to start an activity from such a context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Registered through a static method before `startActivity`, so the dialog can reach this
		// menu's hook when an item is clicked.
		BaseMenuDialog.setOnMenuDgListener(new MenuDialogListener() {

			@Override
			public void onItemClick(View v, CmdItem ci) {
				onClickItemListener(v, ci);
			}
		});
		context.startActivity(intent);
	}

	/**
	 * Empty hook; subclasses override it to act on the clicked item.
	 */
	public void onClickItemListener(View v, CmdItem ci) {

	}
}
