/*
 * Drives a drop-down under two header labels, one choosing a month and one an order state.
 * instance() must run first: it stores the activity, fixes the reference time, selects the current
 * month and the all-orders state, and writes both label texts. show() rebuilds the options for the
 * requested type, checks the one that matches the stored selection, gives that label an up arrow
 * and opens the drop-down. Picking an item stores it and updates the label, and dismissing
 * restores the label's colour and down arrow.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.beans.DropListItem;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.resources.enums.DropListShowType;
import com.tz.decoration.resources.enums.MerchantsOrderGroupType;
import com.tz.decoration.resources.widget.dialogs.BaseDropListDialog;
import com.tz.hdbusiness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 商家订单下拉框
 */
public class MerchantsOrderGroupTypesDialog extends BaseDropListDialog {
	
	/**
	 * Says which label the drop-down currently serves; show() sets it, and setCateTexts and
	 * onDismissListener branch on it.
	 */
	private MerchantsOrderGroupType mogtype = MerchantsOrderGroupType.Month;
	private View mparentview = null;
	private List<DropListItem> dataList = new ArrayList<DropListItem>();
	/**
	 * Set only by instance(); show() and the label helpers reach resources and views through it.
	 */
	private Activity curractivity = null;
	/**
	 * Selections kept between openings; the option lists are rebuilt on each show and their check
	 * marks are set by comparing entries against these.
	 */
	private DropListItem currTimeSelectedItem = new DropListItem();
	private DropListItem currOrderStateSelectedItem = new DropListItem();
	/**
	 * Reference time in milliseconds; 0 means unset.
	 */
	private long currentTime = 0;
	
	/**
	 * Empty hook that subclasses can override; it is called after instance() sets the defaults and
	 * after each selection.
	 */
	protected void onItemChangedListener() { }
	
	/**
	 * 当前日期
	 */
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	
	/**
	 * 当前时间选择的项
	 */
	public DropListItem getCurrTimeSelectedItem() {
		return currTimeSelectedItem;
	}
	
	/**
	 * 当前订单状态选择的项
	 */
	public DropListItem getCurrOrderStateSelectedItem() {
		return currOrderStateSelectedItem;
	}
	
	/**
	 * 实例化
	 */
	public void instance(Activity curractivity) {
		this.curractivity = curractivity;
		// Keeps a time given earlier through setCurrentTime; only 0 falls back to the system
		// clock.
		currentTime = currentTime == 0 ? System.currentTimeMillis() : currentTime;
		SimpleDateFormat sdf = new SimpleDateFormat(DateFormatEnum.YYYYMM.getValue());
		Calendar cal = DateUtils.getCalendar(currentTime, Calendar.MONTH, 0);
		// Display name and value are the same formatted month text, which getMonths later compares
		// by string value.
		currTimeSelectedItem = new DropListItem(sdf.format(cal.getTime()), sdf.format(cal.getTime()));
		currTimeSelectedItem.setChk(true);
		
		// Uses int value 0, the same value as the first entry in getOrderState, so that entry
		// starts checked.
		currOrderStateSelectedItem = new DropListItem("全部订单",0);
		currOrderStateSelectedItem.setChk(true);
		
		onItemChangedListener();
		// Looks up both labels on the activity, so month_tv and order_state_tv must be part of its
		// layout.
		setSubjectItemText(currTimeSelectedItem.getDisplayName(),R.id.month_tv);
		setSubjectItemText(currOrderStateSelectedItem.getDisplayName(),R.id.order_state_tv);
	}
	
	/**
	 * 显示
	 */
	public void show(View mparentview,MerchantsOrderGroupType mogtype) {
		try {
			this.mogtype = mogtype;
			this.mparentview = mparentview;
			ColorStateList colorStateList = curractivity.getResources().getColorStateList(R.color.order_group_type_tab_text_press_color);
			Drawable up_arrow_icon = curractivity.getResources().getDrawable(R.drawable.payment_detail_group_type_up_arrow_icon);
			up_arrow_icon.setBounds(0, 0, up_arrow_icon.getMinimumWidth(), up_arrow_icon.getMinimumHeight());
			// The two branches differ only in which label is restyled and which list builder is
			// used; any other type shows nothing.
			if(mogtype == MerchantsOrderGroupType.Month){
				onSubjectItemChanged(colorStateList,up_arrow_icon,R.id.month_tv);
				// Clears the base dialog's list before copying in the freshly built options, so
				// entries from the other type do not remain.
				getDatalist().clear();
				getMonths();
				getDatalist().addAll(this.dataList);
				// Lays the items out two per row, anchored to the parent view with a vertical
				// offset of 6 dp converted to pixels, then refreshes the list.
				super.show(curractivity, mparentview, buildContentView(
						curractivity, DropListShowType.EachRowTwo), 0,
						PixelUtils.dip2px(curractivity, 6f));
				notifyDataSetChanged();//刷新数据
			}else if(mogtype == MerchantsOrderGroupType.OrderState){
				onSubjectItemChanged(colorStateList,up_arrow_icon,R.id.order_state_tv);
				getDatalist().clear();
				getOrderState();
				getDatalist().addAll(this.dataList);
				super.show(curractivity, mparentview, buildContentView(
						curractivity, DropListShowType.EachRowTwo), 0,
						PixelUtils.dip2px(curractivity, 6f));
				notifyDataSetChanged();//刷新数据
			}
		} catch (Exception e) {
			Logger.L.error("show merchants order group types dialog error:", e);
		}
	}
	
	/**
	 * 更改显示订单类别，修改颜色样式
	 */
	private void onSubjectItemChanged(ColorStateList colorStateList,Drawable up_arrow_icon,int resID){
		TextView months_tv = (TextView)curractivity.findViewById(resID);
		months_tv.setTextColor(colorStateList);
		months_tv.setCompoundDrawables(null, null, up_arrow_icon, null);
	}
	
	/**
	 * 更改显示订单类别，修改文字
	 */
	private void setSubjectItemText(String text,int resID){
		TextView months_tv = (TextView)curractivity.findViewById(resID);
		months_tv.setText(text);
	}
	
	/**
	 * 获取近期三个月
	 */
	private void getMonths(){
		dataList.clear();
		// Leading entry with string value "-1", placed before the months.
		DropListItem currItem1 = new DropListItem("时间", "-1");
		// Each entry is checked when its string value equals the stored time selection, so
		// reopening shows the earlier pick as checked.
		if(TextUtils.equals(this.currTimeSelectedItem.getStringValue(), currItem1.getStringValue())){
			currItem1.setChk(true);
		}
		dataList.add(currItem1);
		SimpleDateFormat sdf = new SimpleDateFormat(DateFormatEnum.YYYYMM.getValue());
		// Months come from offsets 0, -1 and -2 on Calendar.MONTH from currentTime, each formatted
		// with the same pattern as in instance().
		Calendar currMonthCal = DateUtils.getCalendar(this.currentTime, Calendar.MONTH, 0);
		DropListItem currItem = new DropListItem(sdf.format(currMonthCal.getTime()), sdf.format(currMonthCal.getTime()));
		if(TextUtils.equals(this.currTimeSelectedItem.getStringValue(), currItem.getStringValue())){
			currItem.setChk(true);
		}
		dataList.add(currItem);
		Calendar prevMonthCal1 = DateUtils.getCalendar(currentTime, Calendar.MONTH, -1);
		DropListItem prevMonthItem1 = new DropListItem(sdf.format(prevMonthCal1.getTime()),sdf.format(prevMonthCal1.getTime()));
		if(TextUtils.equals(this.currTimeSelectedItem.getStringValue(), prevMonthItem1.getStringValue())){
			prevMonthItem1.setChk(true);
		}
		dataList.add(prevMonthItem1);
		Calendar prevMonthCal2 = DateUtils.getCalendar(currentTime, Calendar.MONTH, -2);
		DropListItem prevMonthItem2 = new DropListItem(sdf.format(prevMonthCal2.getTime()),sdf.format(prevMonthCal2.getTime()));
		if(TextUtils.equals(this.currTimeSelectedItem.getStringValue(), prevMonthItem2.getStringValue())){
			prevMonthItem2.setChk(true);
		}
		dataList.add(prevMonthItem2);
	}
	
	/**
	 * 订单状态
	 */
	private void getOrderState(){
		dataList.clear();
		DropListItem currOrderState = new DropListItem("全部订单",0);
		if(this.currOrderStateSelectedItem.getIntValue() == currOrderState.getIntValue()){
			currOrderState.setChk(true);
		}
		dataList.add(currOrderState);
		// Both pending-payment entries share the Paymented int value and differ only in the extra
		// string "1" or "2"; e.g. a stored selection with that int value and string "2" checks
		// only paymented2.
		DropListItem paymented1 = new DropListItem("待付尾款",OrderStateEnum.Paymented.getValue(), "1", null);
		if(this.currOrderStateSelectedItem.getIntValue() == paymented1.getIntValue()
				&& TextUtils.equals(this.currOrderStateSelectedItem.getStringValue(), "1")){
			paymented1.setChk(true);
		}
		dataList.add(paymented1);
		DropListItem paymented2 = new DropListItem("待取货",OrderStateEnum.Paymented.getValue(),"2",null);
		if(this.currOrderStateSelectedItem.getIntValue() == paymented2.getIntValue()
				&& TextUtils.equals(this.currOrderStateSelectedItem.getStringValue(), "2")){
			paymented2.setChk(true);
		}
		dataList.add(paymented2);
		DropListItem paymentedCancel = new DropListItem("已取消", OrderStateEnum.PaymentedCancel.getValue());
		// The cancelled and completed entries are matched on their int value alone.
		if(this.currOrderStateSelectedItem.getIntValue() == paymentedCancel.getIntValue()){
			paymentedCancel.setChk(true);
		}
		dataList.add(paymentedCancel);
		DropListItem successfulTrade = new DropListItem("已完成", OrderStateEnum.SuccessfulTrade.getValue());
		if(this.currOrderStateSelectedItem.getIntValue() == successfulTrade.getIntValue()){
			successfulTrade.setChk(true);
		}
		dataList.add(successfulTrade);
	}
	
	@Override
	protected void onItemSelectedListener(DropListItem item) {
		// Stores the item before calling the hook, so an override sees the new selection through
		// the getters.
		setCateTexts(item);
		onItemChangedListener();
	}
	
	/**
	 * 设置文本
	 */
	private void setCateTexts(DropListItem item){
		// The chosen item replaces the selection for the current type only; the other type's
		// selection is kept.
		if(mogtype == MerchantsOrderGroupType.Month){
			this.currTimeSelectedItem = item;
			TextView months_tv = (TextView)curractivity.findViewById(R.id.month_tv);
			months_tv.setText(item.getDisplayName());
		}else if(mogtype == MerchantsOrderGroupType.OrderState){
			this.currOrderStateSelectedItem = item;
			TextView order_state_tv = (TextView)curractivity.findViewById(R.id.order_state_tv);
			order_state_tv.setText(item.getDisplayName());
		}
	}

	@Override
	protected void onDismissListener() {
		try {
			// Reads resources and views through mparentview, which only show() sets; if it is
			// still null, the exception is caught and logged.
			ColorStateList colorStateList = mparentview.getResources().getColorStateList(R.color.text_def_three_color);
			Drawable down_arrow_icon = mparentview.getResources().getDrawable(R.drawable.payment_detail_group_type_down_arrow_icon);
			down_arrow_icon.setBounds(0, 0, down_arrow_icon.getMinimumWidth(), down_arrow_icon.getMinimumHeight());
			// Resets only the label for the type last shown, restoring the default text colour and
			// a down arrow.
			if(mogtype == MerchantsOrderGroupType.Month){
				TextView months_tv = (TextView)mparentview.findViewById(R.id.month_tv);
				months_tv.setTextColor(colorStateList);//顶部显示颜色文字
				months_tv.setCompoundDrawables(null, null, down_arrow_icon, null); //设置向下的箭头
			}else if(mogtype == MerchantsOrderGroupType.OrderState){
				TextView order_state_tv = (TextView)mparentview.findViewById(R.id.order_state_tv);
				order_state_tv.setTextColor(colorStateList);//顶部显示颜色文字
				order_state_tv.setCompoundDrawables(null, null, down_arrow_icon, null); //设置向下的箭头
			}
		} catch (Exception e) {
			Logger.L.error("close order group types dialog listener error:", e);
		}
		
	}

}
