/*
 * Shows the coupons of one area in a pull-to-refresh list. onCreateView builds the refresh view
 * with a no-data view and wires in the adapter and the refresh listeners, and onActivityCreated
 * turns on automatic pull-down. requestCouponsList sends the current page index, page size and
 * area id to a service whose callback fills mdatalist. Row clicks come back through receiveCoupons
 * and switchToCouponsDetail, which find the coupon by the position stored in the clicked view's
 * tag. The list, page index, adapter, refresh view and message box are package-visible so that the
 * helper classes can share them.
 */
package com.tz.decoration.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.CouponsDetailActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.decoration.R;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.listeners.OnCouponsListFragmentListener;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: CouponsListFragment
 * @Description: 子列表，通过父页面传递areaId
 *
 */
public class CouponsListFragment extends BaseFragment implements OnCouponsListFragmentListener
{	
	/**
	 * These fields are package-visible because the adapter, callback and listener classes read and
	 * write them directly.
	 */
	XRefreshView mcouponsxrlv = null;    
	CouponsListAdapter curradapter = null;
    List<CouponsListItemViewEntity> mdatalist = new ArrayList<CouponsListItemViewEntity>();
    ImageUtils imgutils = new ImageUtils();
    /**
     * The page index starts at 0; load-more increases it by one, and refreshes set it back to 0.
     */
    int currpageindex = 0;
    private int pagesize = 10;
    private String areaid = "";
    /**
     * The service is the callback subclass, so its response hooks update this fragment.
     */
    private CouponsService mcservice = new CouponsListCallback(this);
	BaseMessageBox receivedg = new CouponsListMessageBox(this);
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
    	// The first layout is the page itself; the second becomes the no-data content that the
    	// refresh view switches to when the first page is empty.
    	View contentView = View.inflate(getActivity(), 2130903052, null);
    	View targeview = View.inflate(getActivity(), 2130903093, null);
    	CommonUtils.showNodataView(targeview, 2130837696, 2131361929);
    	mcouponsxrlv = (XRefreshView)contentView.findViewById(R.id.couponsxrlv);
    	curradapter = new CouponsListAdapter(this);
    	mcouponsxrlv.setContentView(targeview);
    	mcouponsxrlv.getRefreshListView().setPullLoadEnable(true);
    	mcouponsxrlv.getRefreshListView().setEnableSliding(false);
    	mcouponsxrlv.getRefreshListView().setAdapter(curradapter);
    	// The list and the scroll view each get their own listener instance, but both reach this
    	// same fragment state.
    	mcouponsxrlv.getRefreshListView().setXListViewListener(new CouponsListItemListener(this));
    	mcouponsxrlv.getRefreshScrollView().setXRefreshListener(new CouponsListItemListener(this));
    	return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		//ListView初始状态自动下拉
		mcouponsxrlv.getRefreshListView().setAutoPullDown(true);
	}
	
	/**
	 * 
	 * @Title: requestCouponsList
	 * @param operType 操作类型：上拉、下拉
	 * @return void
	 */
	final void requestCouponsList(String operType)
	{
		RequestParams params = new RequestParams();
		// For example, after a refresh and two load-mores the request carries page=2 and size=10,
		// together with the current area id and an empty brand name.
		params.put("page", currpageindex); //当前page
		params.put("size", pagesize);  //当前size
		params.put("areaId", areaid);  //当前区域
		params.put("brandName", "");
		mcservice.requestList(getActivity(), params, operType);
	}
	
	/**
	 * Claims the coupon on a clicked row. A view with no tag does nothing, and a guest is sent to
	 * login with COUPONS_AUTH_FLAG set. A coupon whose receive count has reached its total (for
	 * example 10 of 10) only shows a toast. An unreceived coupon is sent to the service with its
	 * position, so the callback can mark that row. An already received coupon shows the message
	 * without changing its flag.
	 */
	final void receiveCoupons(View operView)
	{
		try
		{
			if (operView.getTag() == null) return;
			if (currapp.isGuest())
			{
				Bundle args = new Bundle();
				args.putBoolean("COUPONS_AUTH_FLAG", true);
				RedirectUtils.startActivity(getActivity(), LoginActivity.class, args);
				return;
			}
			int currpos = ConvertUtils.toInt(operView.getTag());
			CouponsListItemViewEntity currcoupons = mdatalist.get(currpos);
			if (currcoupons.getReceiveCount() < currcoupons.getTotalCount())
			{
				if (!currcoupons.isReceived())
				{
					mcservice.receiveCoupons(getActivity(), currcoupons.getId(), currpos);					
				}
				else receiveCouponDealWith(currpos, true);
			}
			else 
				ToastUtils.showLong(getActivity(), 2131361945);
		}
		catch (Exception e) { Logger.L.error("receive coupons error:", e); }
	}
	
	/**
	 * The message is shown in both cases. Only when isShowDg is false is the row at operPos marked
	 * received, which is the path the callback's status -1 takes.
	 */
	final void receiveCouponDealWith(int operPos, boolean isShowDg)
	{
		try
		{
			receivedg.setContent(getString(2131361931));
			receivedg.show(getActivity(), DialogButtonsEnum.Confirm);
			if (!isShowDg) mdatalist.get(operPos).setReceived(true);
		}
		catch (Exception e) { Logger.L.error("receive coupon success deal with error:", e); }
	}
	
	/**
	 * Opens the detail page for a clicked row. When the fragment has an argument bundle, the keys
	 * are put into that same bundle, so existing arguments go along with them.
	 */
	final void switchToCouponsDetail(View operView)
	{
		try 
		{
			if (operView.getTag() == null) return;
			int opertag = ConvertUtils.toInt(operView.getTag());
			CouponsListItemViewEntity couponsitem = mdatalist.get(opertag);
			Bundle args = getArguments();
			if (args == null) args = new Bundle();
			args.putString("COUPONS_ID_KEY", couponsitem.getId());
			args.putInt("COUPONS_TYPE_KEY", CouponsListType.General.ordinal());
			args.putString("COUPONS_BACKGROUND_KEY", couponsitem.getBgColour());
			RedirectUtils.startActivity(getActivity(), CouponsDetailActivity.class, args);
		}
		catch (Exception e) { Logger.L.error("switch to coupons detail error:", e);	}
	}
	
	/**
	 * Only the stored area id changes; the new value is used at the next requestCouponsList call.
	 */
	@Override
	public void onAreaIdChanged(String areaid)
	{
		this.areaid = areaid;
	}
	
	/**
	 * 收到 TNT_RECEIVE_ACTION 刷新广播时，重新请求优惠券列表
	 */
	@Override
	protected void receiveRSCResult(Intent intentparam) 
	{
		// Refreshes from page 0. The Refresh type makes the callback clear the
		// list before adding the page.
		if(TextUtils.equals(intentparam.getAction(), ReceiverActions.TNT_RECEIVE_ACTION.getValue()))
		{
			//刷新优惠券列表
			if(intentparam.getBooleanExtra(ReceiverActions.COUPONS_LIST_REFRESH.getValue(), false))
			{
				currpageindex = 0;
				requestCouponsList(ListStateEnum.Refresh.getValue());
			}
		}
	}
	
	/**
	 * Has the same effect as onAreaIdChanged and does not start a request.
	 */
	public void setAreaid(String areaid) 
	{
		this.areaid = areaid;
	}
}
