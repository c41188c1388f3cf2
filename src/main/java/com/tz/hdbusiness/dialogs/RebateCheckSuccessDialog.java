/*
 * Message box shown after a commission check succeeds; it builds a view with the checked amount
 * and two actions. Confirm broadcasts a bundle carrying GO_STORES_ORDER_LIST_WIN_FLAG, calls a
 * hook and dismisses. Refuse reads the rebate order number from its button tag, shows a loading
 * box, sends the refuse request and dismisses. When the service answers, reqcomp 0 also binds the
 * HD service with a refuse-rebates connection; a toast, dismiss and finishing the activity follow
 * in every case, and onFinally closes the loading box.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.beans.BaseDialogRes;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.listeners.HDServiceConnection;
import com.tz.hdbusiness.menus.HDServiceConnectionType;
import com.tz.hdbusiness.services.CommissionService;

/**
 * 
 * @ClassName: RebateCheckSuccessDialog
 * @Description: 佣金核销成功弹框
 * 
 */
public class RebateCheckSuccessDialog extends BaseMessageBox
{
	/**
	 * 当前活动
	 */
	Activity curractivity = null;
	/**
	 * 等待框
	 */
	LoadingDialog mloading = new LoadingDialog();
	/**
	 * 返利订单号
	 */
	String rebateOrderNo = "";
	/**
	 * 处理佣金订单服务
	 */
	private CommissionService mcservice = new CommissionService()
	{
		@Override
		public void onRequestRebatesRefuseSuccessful(int reqcomp)
		{
			// Only a result of 0 binds the service; the toast, dismiss and finish below run
			// whatever reqcomp is.
			if(reqcomp == 0)
			{
				HDServiceConnection connection = new HDServiceConnection(curractivity);
				connection.setHDSCType(HDServiceConnectionType.REQUEST_REFUSE_REBATES);
				connection.setRebateNo(rebateOrderNo);
				RedirectUtils.bindService(curractivity, connection, ReceiverActions.HDSERVICE_ACTION.getValue());
			}
			
			ToastUtils.showLong(curractivity, R.string.refuseed_rebate_remind);
			RebateCheckSuccessDialog.this.dismiss();
			// Finishing the activity also closes the screen that hosts this box.
			curractivity.finish();
		}
		
		@Override
		public void onFinally()
		{
			mloading.dismiss();
		}
		
	};
	
	@Override
	protected void setOnBaseDialogResChanged(BaseDialogRes dialogres)
	{
		dialogres.dialogbackground = R.drawable.dialog_white_background;
	}
	
	/**
	 * 拒绝佣金监听
	 */
	protected void onRefuseRebateListener()
	{
		
	}
	
	/**
	 * 
	 * 确认拒绝佣金监听
	 */
	protected void onConfirmRefuseRebateListener()
	{
		
	}
	
	/**
	 * 获取佣金核销内容
	 * @param curractivity
	 * @param rabtotal
	 * @param orderba
	 */
	public View getRebateCheckSuccessView(Activity curractivity, String rabtotal, String orderba)
	{
		// Must run before any click, since refuseRebate and the service callback both use this
		// activity.
		this.curractivity = curractivity;
		View rebateCheckSuccess = View.inflate(curractivity, R.layout.rebate_check_success_view, null);
		TextView cstv = (TextView)rebateCheckSuccess.findViewById(R.id.rebate_check_success_tv);
		cstv.setText(curractivity.getString(R.string.verification_order_amount_format, rabtotal));
		
		View ctv = rebateCheckSuccess.findViewById(R.id.rebate_refused_tv);
		// The order number is carried as the view tag; a null tag makes refuseRebate do nothing.
		ctv.setTag(orderba);
		ctv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				refuseRebate(v);
			}
		});
		
		View ivtv = rebateCheckSuccess.findViewById(R.id.rebate_confirm_tv);
		ivtv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle bundle = new Bundle();
				bundle.putBoolean("GO_STORES_ORDER_LIST_WIN_FLAG", true);
				RedirectUtils.sendBroadcast(RebateCheckSuccessDialog.this.curractivity, bundle);
				onConfirmRefuseRebateListener();
				dismiss();
			}
		});
		return rebateCheckSuccess;
	}
	
	/**
	 * 拒绝佣金
	 * @param v
	 */
	final void refuseRebate(View v)
	{
		try
		{
			if(v.getTag() != null)
			{
				mloading.show(curractivity, R.string.deal_with_ing_just);
				// Kept in a field because the service callback passes it to the connection later.
				rebateOrderNo = String.valueOf(v.getTag());
				mcservice.requestRebatesRefuse(curractivity, rebateOrderNo);
				onRefuseRebateListener();
				// The box closes at once while the loading box stays until the service calls
				// onFinally.
				dismiss();
			}
		} 
		catch (Exception e)
		{
			// The loading box is closed here because the request may not have been sent, so
			// onFinally may not run.
			this.mloading.dismiss();
			Logger.L.error("refuse rebate error:", e);
		}
	}
}
