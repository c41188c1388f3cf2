/*
 * Drop-down filter for a merchant order list, with a month tab and an order-state tab. instance
 * must run first: it binds the activity, picks the current month and the all-orders state as
 * default selections, writes them into the two tab labels and calls the change hook once. show
 * then rebuilds the option list for the requested tab, checks the option that matches that tab's
 * stored selection, highlights the tab with an up arrow and opens the list under the anchor view.
 * A reported selection is stored for the active tab, its label is updated and the hook runs again;
 * dismissal restores the tab's plain color and down arrow.
 */
package com.tz.decoration.widget.dialogs;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.decoration.resources.widget.dialogs.BaseDropListDialog;
import com.tz.decoration.common.beans.DropListItem;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.resources.enums.DropListShowType;
import com.tz.decoration.resources.enums.MerchantsOrderGroupType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MerchantsOrderGroupTypesDialog extends BaseDropListDialog {

	/**
	 * Tab last passed to show; setCateTexts and onDismissListener use it to decide which selection
	 * field and which label they change.
	 */
	private MerchantsOrderGroupType mogtype = MerchantsOrderGroupType.Month;
	private View mparentview = null;
	
	/**
	 * Scratch list that getMonths and getOrderState refill, and show then copies into the base
	 * dialog's list.
	 */
	private List<DropListItem> dataList = new ArrayList<DropListItem>();
	private Activity curractivity = null;
	
	/**
	 * Month selection. An option is checked when its string value equals this item's value.
	 */
	private DropListItem currTimeSelectedItem=new DropListItem();
	/**
	 * Order-state selection. Options are matched on int value, not display name.
	 */
	private DropListItem currOrderStateSelectedItem=new DropListItem();
	/**
	 * Reference time in milliseconds; 0 means unset. instance replaces 0 with the current time, so
	 * a time meant for the default selection must be set before instance.
	 */
	private long currentTime = 0L;
	
	
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}


	public DropListItem getCurrTimeSelectedItem() {
		return currTimeSelectedItem;
	}


	public DropListItem getCurrOrderStateSelectedItem() {
		return currOrderStateSelectedItem;
	}


	/**
	 * Must precede show, because show and the label helpers read curractivity.
	 */
	public void instance(Activity activity){
		this.curractivity=activity;
		currentTime = (currentTime==0L)? System.currentTimeMillis() : currentTime;
		SimpleDateFormat sdf=new SimpleDateFormat(DateFormatEnum.YYYYMM.getValue());
		// Same format and month offset 0 as month0Item in getMonths, so the first month list shows
		// this default as checked.
		Calendar cal=DateUtils.getCalendar(currentTime,
				Calendar.MONTH, 0);
		currTimeSelectedItem = new DropListItem(sdf.format(cal.getTime()), sdf.format(cal.getTime()));
		currTimeSelectedItem.setChk(true);
		
		currOrderStateSelectedItem=new DropListItem("全部订单", 0);
		currOrderStateSelectedItem.setChk(true);
		// Lets a subclass see the default selections before any choice is made.
		onItemChangedListener();
		setSubjectItemText(currTimeSelectedItem.getDisplayName(),R.id.month_tv);
		setSubjectItemText(currOrderStateSelectedItem.getDisplayName(),R.id.order_state_tv);
	}
	
	/**
	 * Any other tab type leaves the list unopened, although mogtype and mparentview are still
	 * stored.
	 */
	public void show(View parentview, MerchantsOrderGroupType mogtype){
		try {
			this.mogtype = mogtype;
			this.mparentview = parentview;
			
			ColorStateList lightOrange = curractivity.getResources().getColorStateList(
					R.color.order_group_type_tab_text_press_color);
			Drawable upIcon = curractivity.getResources().getDrawable(
					R.drawable.payment_detail_group_type_up_arrow_icon);
			upIcon.setBounds(0, 0, upIcon.getMinimumWidth(), upIcon.getMinimumHeight());
			
			if(mogtype == MerchantsOrderGroupType.Month){
				onSubjectItemChanged(lightOrange, upIcon,R.id.month_tv);
				// The base list is cleared before the fresh options are copied in, so earlier
				// options do not pile up across shows.
				getDatalist().clear();
				getMonths();
				getDatalist().addAll(dataList);
				// Offsets are 0 px horizontally and 6 dp vertically, converted to pixels for the
				// current screen density.
				super.show(curractivity, parentview, buildContentView(
						curractivity, DropListShowType.EachRowTwo), 0,PixelUtils.dip2px(curractivity, 6.0F));
				notifyDataSetChanged();
			}else if(mogtype == MerchantsOrderGroupType.OrderState){
				onSubjectItemChanged(lightOrange, upIcon,R.id.order_state_tv);
				getDatalist().clear();
				getOrderState();
				getDatalist().addAll(dataList);
				super.show(curractivity, parentview, buildContentView(
						curractivity, DropListShowType.EachRowTwo), 0,PixelUtils.dip2px(curractivity, 6.0F));
				notifyDataSetChanged();
			}
		} catch (Exception e) {
			Logger.L.error("show merchants order group types dialog error:", e);
		}
	}
	

	/**
	 * 订单类型菜单状态改变
	 * 
	 * @param lightOrange
	 * @param upIcon
	 * @param resId
	 */
	private void onSubjectItemChanged(ColorStateList lightOrange, Drawable upIcon, int resId) {
		// Label is looked up in the activity's whole view tree by id.
		TextView morderTv = (TextView) curractivity.findViewById(resId);
		morderTv.setTextColor(lightOrange);
		morderTv.setCompoundDrawables(null, null, upIcon, null);
	}
	
	
	private void setSubjectItemText(String text,int resId){
		((TextView)curractivity.findViewById(resId)).setText(text);
	}
	
	/**
	 * Builds four options: a "-1" entry for no specific month, then the months at offsets 0, -1
	 * and -2 from currentTime, each formatted with the YYYYMM pattern for both name and value.
	 */
	private void getMonths() {
		dataList.clear();
		DropListItem timeItem = new DropListItem("时间", "-1");
		if (TextUtils.equals(currTimeSelectedItem.getStringValue(),timeItem.getStringValue())) {
			timeItem.setChk(true);
		}
		dataList.add(timeItem);
		
		SimpleDateFormat sdf=new SimpleDateFormat(DateFormatEnum.YYYYMM.getValue());
		
		
		Calendar cal=DateUtils.getCalendar(currentTime,
				Calendar.MONTH, 0);
		DropListItem month0Item = new DropListItem(sdf.format(cal.getTime()), sdf.format(cal.getTime()));
		if (TextUtils.equals(currTimeSelectedItem.getStringValue(), month0Item.getStringValue())) {
			month0Item.setChk(true);
		}
		dataList.add(month0Item);

		
		Calendar cal2=DateUtils.getCalendar(currentTime,
				Calendar.MONTH, -1);
		DropListItem month1Item = new DropListItem(sdf.format(cal2.getTime()), sdf.format(cal2.getTime()));
		if (TextUtils.equals(currTimeSelectedItem.getStringValue(), month1Item.getStringValue())) {
			month1Item.setChk(true);
		}
		dataList.add(month1Item);

		Calendar cal3=DateUtils.getCalendar(currentTime,
				Calendar.MONTH, -2);
		DropListItem month2Item = new DropListItem(sdf.format(cal3.getTime()), sdf.format(cal3.getTime()));
		if (TextUtils.equals(currTimeSelectedItem.getStringValue(), month2Item.getStringValue())) {
			month2Item.setChk(true);
		}
		dataList.add(month2Item);
	}
	
	/**
	 * Builds four options: all orders with value 0, then three values taken from OrderStateEnum.
	 * The option whose int value equals the stored selection's is checked.
	 */
	private void getOrderState() {
		dataList.clear();

		DropListItem allItem = new DropListItem("全部订单", 0);
		if (currOrderStateSelectedItem.getIntValue() == allItem.getIntValue()) {
			allItem.setChk(true);
		}
		dataList.add(allItem);
		
		DropListItem paymentedItem = new DropListItem("待发货", OrderStateEnum.Paymented.getValue());
		if (currOrderStateSelectedItem.getIntValue() == paymentedItem.getIntValue()) {
			paymentedItem.setChk(true);
		}
		dataList.add(paymentedItem);
		
		DropListItem cancelItem = new DropListItem("已取消", OrderStateEnum.PaymentedCancel.getValue());
		if (currOrderStateSelectedItem.getIntValue() == cancelItem.getIntValue()) {
			cancelItem.setChk(true);
		}
		dataList.add(cancelItem);
		
		DropListItem stsItem = new DropListItem("交易成功", OrderStateEnum.SuccessfulTrade.getValue());
		if (currOrderStateSelectedItem.getIntValue() == stsItem.getIntValue()) {
			stsItem.setChk(true);
		}
		dataList.add(stsItem);
		
	}


	/**
	 * Empty hook, called after instance and after every selection; subclasses override it to read
	 * the two getters.
	 */
	protected void onItemChangedListener() {
		// 子类重载用以接收选中数据
	}
	
	@Override
	protected void onItemSelectedListener(DropListItem dli) {
		setCateTexts(dli);
		onItemChangedListener();
	}
	
	/**
	 * 设置Tab内容
	 * 
	 * @param dli
	 */
	private void setCateTexts(DropListItem dli) {
		// A selection always belongs to the tab most recently opened by show.
		if (this.mogtype == MerchantsOrderGroupType.Month) {
			this.currTimeSelectedItem = dli;
			((TextView) curractivity.findViewById(R.id.month_tv)).setText(dli
					.getDisplayName());
		}else if(this.mogtype == MerchantsOrderGroupType.OrderState){
			this.currOrderStateSelectedItem = dli;
			((TextView) curractivity.findViewById(R.id.order_state_tv)).setText(dli
					.getDisplayName());
		}
	}

	@Override
	protected void onDismissListener() {
		// Uses mparentview for resources and the label lookup, so show must have run first;
		// otherwise the exception is logged here.
		try {
			ColorStateList dark = mparentview.getResources().getColorStateList(
					R.color.text_def_three_color);
			Drawable downIcon = mparentview.getResources().getDrawable(
					R.drawable.payment_detail_group_type_down_arrow_icon);
			downIcon.setBounds(0, 0, downIcon.getMinimumWidth(),
					downIcon.getMinimumHeight());
			if (mogtype == MerchantsOrderGroupType.Month) {
				TextView oTv = (TextView) mparentview.findViewById(R.id.month_tv);
				oTv.setTextColor(dark);
				oTv.setCompoundDrawables(null, null, downIcon, null);
			}else if (mogtype == MerchantsOrderGroupType.OrderState) {
				TextView oTv = (TextView) mparentview.findViewById(R.id.order_state_tv);
				oTv.setTextColor(dark);
				oTv.setCompoundDrawables(null, null, downIcon, null);
			}
		} catch (Exception e) {
			Logger.L.error("close order group types dialog listener error:", e);
		}
	}

}
