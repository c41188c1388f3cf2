/*
 * Drop-down dialog that lets the user pick either a month or a business type for grouping payment
 * details, and keeps the current choice for each. instance must be called first: it stores the
 * activity, seeds the month list with a "-1" placeholder and the month of currTime, and selects
 * "全部类型" (int value -1). show picks the list for the given group type, marks the current choice
 * checked, copies it into the base class list and opens it under the anchor view, while
 * recolouring the matching tab title and flipping its arrow; onDismissListener restores that tab.
 * Picking an item stores it, updates the tab text and then calls the overridable
 * onItemChangedListener hook.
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
import com.tz.decoration.commondata.menus.BizType;
import com.tz.decoration.resources.enums.DropListShowType;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.dialogs.BaseDropListDialog;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.enums.PaymentDetailGroupType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: PaymentDetailGroupTypesDialog
 * @Description: 收款明细分组类型对话框
 * 
 */
public class PaymentDetailGroupTypesDialog extends BaseDropListDialog
{
	/**
	 * 当前活动
	 */
	private Activity curractivity = null;
	/**
	 * 分组类型
	 */
	private PaymentDetailGroupType mpdgtype = PaymentDetailGroupType.Month;
	/**
	 * 数据列表
	 */
	private List<DropListItem> dataList = new ArrayList<DropListItem>();
	/**
	 * 当前选中项
	 */
	private DropListItem currTimeSelectedItem = new DropListItem();
	/**
	 * 业务类型
	 */
	private DropListItem currBizTypeSelectedItem = new DropListItem();
	/**
	 * 当前时间
	 */
	private long currTime = 0;

	/**
	 * 设置当前时间
	 * @param currTime
	 */
	public void setCurrTime(long currTime)
	{
		// A zero argument means "now"; instance and addTimeItem apply the same fallback when
		// currTime is still zero.
		this.currTime = currTime == 0 ? System.currentTimeMillis() : currTime;
	}

	/**
	 * 初始化列表数据
	 * 
	 * @param curractivity
	 */
	public void instance(Activity curractivity)
	{
		this.curractivity = curractivity;
		// Cleared first so that calling instance again does not stack duplicate months.
		dataList.clear();
		this.currTime = this.currTime == 0 ? System.currentTimeMillis() : this.currTime;

		DropListItem time = new DropListItem();
		time.setChk(false);
		time.setDisplayName("时间");
		// "-1" marks the placeholder entry; setCateTexts shows the time_text string for it instead
		// of its display name, and index 0 keeps it first in the list.
		time.setStringValue("-1");
		dataList.add(0, time);
		
		// The YYYYMM string of currTime is both label and value, because isContainerTime and show
		// match month items by string value.
		String tvalue = DateUtils.getDate(DateFormatEnum.YYYYMM, this.currTime);
		DropListItem item = new DropListItem();
		item.setChk(true);
		item.setDisplayName(tvalue);
		item.setStringValue(tvalue);
		dataList.add(item);

		currTimeSelectedItem = item;
		
		// The existing object is changed in place; -1 is the value that getBizTypeList matches to
		// its "全部类型" entry.
		currBizTypeSelectedItem.setChk(true);
		currBizTypeSelectedItem.setDisplayName("全部类型");
		currBizTypeSelectedItem.setIntValue(-1);
		
		// Fired once at setup so that a subclass can load data for the default selection.
		onItemChangedListener();

		// setCateTexts writes to the tab of the current mpdgtype (Month unless show changed it),
		// so only one tab title is set here.
		setCateTexts(currTimeSelectedItem);

	}

	/**
	 * 获取当前选择时间
	 * @return
	 */
	public DropListItem getCurrTimeSelectedItem()
	{
		return currTimeSelectedItem;
	}
	
	/**
	 * 获取当前业务类型
	 * @return
	 */
	public DropListItem getCurrBizTypeSelectedItem()
	{
		return currBizTypeSelectedItem;
	}
	
	/**
	 * 显示下拉框
	 * 
	 * @param view
	 * @param mpdgtype
	 */
	public void show(View view, PaymentDetailGroupType mpdgtype) 
	{
		try
		{
			// Stored so that onDismissListener and setCateTexts act on the same tab that this call
			// highlights.
			this.mpdgtype = mpdgtype;
			ColorStateList tabtextcolor = curractivity.getResources().getColorStateList(R.color.payment_detail_group_type_tab_text_press_color);
			Drawable pdrawable = curractivity.getResources().getDrawable(R.drawable.payment_detail_group_type_up_arrow_icon);
			// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
			// minimum size.
			pdrawable.setBounds(0, 0, pdrawable.getMinimumWidth(), pdrawable.getMinimumHeight());
			if(mpdgtype == PaymentDetailGroupType.Month)
			{
				onSubjectItemChanged(tabtextcolor, pdrawable, R.id.month_tv);
				// Re-checks the items by string value so that only the current month is ticked,
				// including months appended later by addTimeItem.
				for (DropListItem item : dataList)
				{
					if(TextUtils.equals(item.getStringValue(), currTimeSelectedItem.getStringValue()))
						item.setChk(true);
					else
						item.setChk(false);
				}
				// Both modes share the base class list, so it is emptied and refilled on every
				// show.
				this.getDatalist().clear();
				this.getDatalist().addAll(dataList);
				View pcview = this.buildContentView(curractivity, DropListShowType.EachRowTwo);
				// Opens under the anchor with a horizontal offset of 0 and a 6dp offset converted
				// to pixels.
				super.show(curractivity, view, pcview, 0, PixelUtils.dip2px(curractivity, 6));
				notifyDataSetChanged();
			}
			else if(mpdgtype == PaymentDetailGroupType.BizType)
			{
				onSubjectItemChanged(tabtextcolor, pdrawable, R.id.biz_type_tv);
				this.getDatalist().clear();
				// Rebuilt on each show, so the permission check runs again and the checked item
				// follows currBizTypeSelectedItem.
				this.getDatalist().addAll(getBizTypeList());
				View pcview = this.buildContentView(curractivity, DropListShowType.EachRowTwo);
				super.show(curractivity, view, pcview, 0, PixelUtils.dip2px(curractivity, 6));
				notifyDataSetChanged();
			}
		} 
		catch (Exception e)
		{
			// Failures such as a null activity when instance has not run are only logged, and the
			// popup does not open.
			Logger.L.error("show payment detail group types dialog error:", e);
		}
	}


	/**
	 * 检查是否包含此时间
	 * @param time
	 * @return
	 */
	private boolean isContainerTime(String time)
	{
		// Linear scan by string value; the "-1" placeholder takes part in the match too.
		for (DropListItem item : dataList)
		if(TextUtils.equals(item.getStringValue(), time))
			return true;
		return false;
	}
	
	/**
	 * 增加时间项
	 * @param time
	 */
	public void addTimeItem(long time)
	{
		String ntvalue = DateUtils.getDate(DateFormatEnum.YYYYMM, time);
		// A month that is already listed is ignored, so repeated timestamps from the same month
		// add one item only.
		if(!isContainerTime(ntvalue))
		{
			// The new month is checked and becomes the current selection only when it equals the
			// month of currTime; otherwise it is added unchecked.
			String ctvalue = DateUtils.getDate(DateFormatEnum.YYYYMM, this.currTime == 0 ? System.currentTimeMillis() : this.currTime);
			DropListItem item = new DropListItem();
			if(TextUtils.equals(ctvalue, ntvalue))
				item.setChk(true);
			else
				item.setChk(false);
			item.setDisplayName(ntvalue);
			item.setStringValue(ntvalue);
			if(item.isChk())
			{
				currTimeSelectedItem = item;
				setCateTexts(currTimeSelectedItem);
			}
			// Appended at the end, so months appear in the order addTimeItem was called.
			dataList.add(item);
		}
	}
	
	/**
	 * 获取业务类型列表
	 * @return
	 */
	private List<DropListItem> getBizTypeList()
	{
		List<DropListItem> biztypelist = new ArrayList<DropListItem>();
		
		DropListItem all = new DropListItem();
		// This flag and the others are reset by the loop at the end of the method.
		all.setChk(true);
		all.setDisplayName("全部类型");
		all.setIntValue(-1);
		biztypelist.add(all);
		
		DropListItem withdrawal = new DropListItem();
		withdrawal.setDisplayName("提现");
		withdrawal.setIntValue(BizType.Withdrawal.getValue());
		biztypelist.add(withdrawal);
		
		DropListItem order = new DropListItem();
		order.setDisplayName("订单");
		order.setIntValue(BizType.Order.getValue());
		biztypelist.add(order);
		
		DropListItem refund = new DropListItem();
		refund.setDisplayName("退款");
		refund.setIntValue(BizType.Refund.getValue());
		biztypelist.add(refund);
		
		DropListItem reward = new DropListItem();
		reward.setDisplayName("佣金");
		reward.setIntValue(BizType.Commission.getValue());
		biztypelist.add(reward);
		
		BasicApplication mapp = BasicApplication.getInstance();
		int roles = mapp.getUInfo().getRoles();
		boolean guest = mapp.isGuest();
		// The margin top-up entry is offered only to roles whose permissions include SeniorClerk
		// or Merchants.
		if(HDCommonUtils.matchPermissions(roles, guest).contains(PermissionsTypes.SeniorClerk)
				|| HDCommonUtils.matchPermissions(roles, guest).contains(PermissionsTypes.Merchants))
		{
			DropListItem marginBuy = new DropListItem();
			marginBuy.setDisplayName("保证金");
			marginBuy.setIntValue(BizType.MarginTopup.getValue());
			biztypelist.add(marginBuy);
		}
		
		DropListItem cashRedbag = new DropListItem();
		cashRedbag.setDisplayName("现金红包");
		cashRedbag.setIntValue(BizType.CashRedgift.getValue());
		biztypelist.add(cashRedbag);
		
		DropListItem presskit = new DropListItem();
		presskit.setDisplayName("补贴");
		presskit.setIntValue(BizType.StoreSubsidies.getValue());
		biztypelist.add(presskit);
		
		// Items are matched by int value; if the stored choice is not in this list (for example a
		// margin choice after that entry is left out), no item is checked.
		for (DropListItem item : biztypelist)
		{
			if(item.getIntValue() == currBizTypeSelectedItem.getIntValue())
				item.setChk(true);
			else
				item.setChk(false);
		}
		
		return biztypelist;
	}

	@Override
	protected void onDismissListener()
	{
		try
		{
			// Restores the default text colour and the down arrow on the tab that show
			// highlighted.
			ColorStateList tabtextcolor = curractivity.getResources().getColorStateList(R.color.text_def_three_color);
			Drawable pdrawable = curractivity.getResources().getDrawable(R.drawable.payment_detail_group_type_down_arrow_icon);
			pdrawable.setBounds(0, 0, pdrawable.getMinimumWidth(), pdrawable.getMinimumHeight());
			
			if(mpdgtype == PaymentDetailGroupType.Month)
			{
				onSubjectItemChanged(tabtextcolor, pdrawable, R.id.month_tv);
			}
			else if(mpdgtype == PaymentDetailGroupType.BizType)
			{
				onSubjectItemChanged(tabtextcolor, pdrawable, R.id.biz_type_tv);
			}
		} 
		catch (Exception e)
		{
			Logger.L.error("close order group types dialog listener error:", e);
		}
	}

	/**
	 * 分组标题变化
	 * 
	 * @param tabtextcolor
	 * @param pdrawable
	 * @param titleresid
	 */
	private void onSubjectItemChanged(ColorStateList tabtextcolor, Drawable pdrawable, int titleresid)
	{
		// Looks the title up in the activity layout, not in the popup, so the activity must
		// contain month_tv and biz_type_tv.
		TextView tvpdgtype = (TextView) curractivity.findViewById(titleresid);
		tvpdgtype.setTextColor(tabtextcolor);
		tvpdgtype.setCompoundDrawables(null, null, pdrawable, null);
	}

	/**
	 * Empty hook for subclasses, called after instance and after each pick; the getters return the
	 * new choice.
	 */
	protected void onItemChangedListener()
	{

	}

	@Override
	protected void onItemSelectedListener(DropListItem dropitem)
	{
		// The choice and tab text are updated before the hook runs, so the hook reads the new
		// values.
		setCateTexts(dropitem);
		onItemChangedListener();
	}

	private void setCateTexts(DropListItem dropitem)
	{
		// The field that gets written depends on mpdgtype, so the item must come from the list of
		// the mode that is open.
		if(mpdgtype == PaymentDetailGroupType.Month)
		{
			this.currTimeSelectedItem = dropitem;
			
			TextView month = (TextView) curractivity.findViewById(R.id.month_tv);
			if(TextUtils.equals(dropitem.getStringValue(), "-1"))
				month.setText(curractivity.getString(R.string.time_text));
			else
				month.setText(dropitem.getDisplayName());
		}
		else if(mpdgtype == PaymentDetailGroupType.BizType)
		{
			this.currBizTypeSelectedItem = dropitem;
			
			TextView biztype = (TextView) curractivity.findViewById(R.id.biz_type_tv);
			if(dropitem.getIntValue() == -1)
				biztype.setText(R.string.biz_type_text);
			else
				biztype.setText(dropitem.getDisplayName());
		}
	}
}
