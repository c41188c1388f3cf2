/*
 * Dialog that shows an order detail as a QR code: a pre-order code with title and code text for
 * deposit trades, a pick-up code otherwise, refreshed on a countdown. showPickupCodeBox stores the
 * order id and trade type, fills the inflated view, shows the box, starts a background task that
 * renders the code to a PNG and loads it into the image view, and then starts the countdown. When
 * the countdown ends a refresh request is sent for the order detail; status 0 restarts the
 * countdown and status 1 stops it. Closing through the button or the base close listener stops the
 * countdown and calls the overridable onPickupCodeDialogCloseListener hook.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.beans.BaseDialogRes;
import com.tz.decoration.common.encrypts.ReduceArithmetic;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.menus.QRCodeType;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.resources.qrcode.QRCodeGenerate;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.RefreshPickupCodeService;

import java.io.File;

/**
 * 
 * @ClassName: PickupCodeDialog
 * @Description: 预订码和提货码显示框
 * 
 */
public class PickupCodeDialog extends BaseMessageBox
{

	/**
	 * 当前上下文
	 */
	Activity curractivity = null;
	/**
	 * 订单详情标识
	 */
	String orderDetailId = "";
	/**
	 * 交易类型
	 */
	private int tradetype = 0;
	/**
	 * 二维码生成任务
	 */
	private QRCodeGenerateTask mqrcgtask = null;
	/**
	 * 二维码生成对象
	 */
	private QRCodeGenerate mqrcg = new QRCodeGenerate();
	/**
	 * 二维码图片对象
	 */
	private ImageView mpickupcodeiv = null;
	/**
	 * 温馨提示视图
	 */
	private TextView mwarmprompttv = null;
	/**
	 * 预订码
	 */
	private TextView mpickupcodetv = null;
	/**
	 * 二维码更新计时器
	 */
	CountdownExecutor mcdexecutor = new CountdownExecutor()
	{
		@Override
		protected void onPostExecutor()
		{
			// Runs when the countdown ends and sends the order detail id to the refresh service;
			// the reply comes back in OnRequestRefreshCompleted.
			RequestParams params = new RequestParams();
			params.put("orderDetailId", orderDetailId);
			mrefreshservice.requestRegbagList(curractivity, params);
		}
	};
	/**
	 * 刷新提货码服务
	 */
	RefreshPickupCodeService mrefreshservice = new RefreshPickupCodeService()
	{

		@Override
		public void OnRequestRefreshCompleted(int status)
		{
			// Any status other than 0 or 1 neither restarts nor stops the timer, so refreshing
			// pauses until the box is shown again.
			if(status == 0)
			{
				startTimeCounter();
			}
			else if(status == 1)
			{
				mcdexecutor.stop();
			}
		}
		
	};

	@Override
	protected void setOnBaseDialogResChanged(BaseDialogRes dialogres)
	{
		dialogres.dialogbackground = R.drawable.dialog_white_background;
		dialogres.closebuttonbackground = R.drawable.close_icon_two_normal;
	}

	/**
	 * 显示预订码/提货码
	 * 
	 * @param curractivity
	 * @param orderDetailId
	 * @param tradetype
	 * @param title
	 */
	public void showPickupCodeBox(Activity curractivity, String orderDetailId, int tradetype, String title)
	{
		try
		{
			this.curractivity = curractivity;
			this.orderDetailId = orderDetailId;
			this.tradetype = tradetype;
			View pickupcodeview = View.inflate(curractivity, R.layout.pickup_code_view, null);
			mpickupcodeiv = (ImageView) pickupcodeview.findViewById(R.id.pickup_code_iv);
			TextView activetitletv = (TextView) pickupcodeview.findViewById(R.id.active_title_tv);
			mpickupcodetv = (TextView) pickupcodeview.findViewById(R.id.pickup_code_tv);
			mwarmprompttv = (TextView) pickupcodeview.findViewById(R.id.warm_prompt_tv);

			// Only deposit trades make the title and code text visible and fill them; other trades
			// get only the pick-up reminder text.
			if (this.tradetype == TradeType.DEPOSIT.getValue())
			{
				activetitletv.setVisibility(View.VISIBLE);
				mpickupcodetv.setVisibility(View.VISIBLE);
				pickupcodeview.findViewById(R.id.pickup_code_ll).setBackgroundResource(R.drawable.strong_white_color);
				activetitletv.setText(title);
				mpickupcodetv.setText(String.format(this.curractivity.getString(R.string.pickup_code_text), orderDetailId));
				mwarmprompttv.setText(R.string.active_remind_text);
			}
			else
			{
				mwarmprompttv.setText(R.string.pickup_code_remind_text);
			}

			pickupcodeview.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The timer is stopped before dismiss so that no refresh request is sent after
					// the box closes.
					mcdexecutor.stop();
					onPickupCodeDialogCloseListener();
					dismiss();
				}
			});

			setContentView(pickupcodeview);
			setShowButtons(false);
			show(curractivity, DialogButtonsEnum.None);

			// Any earlier generation task is cancelled so that an image for a previous order
			// cannot land in this view.
			GlobalUtils.cancelTask(mqrcgtask);
			mqrcgtask = new QRCodeGenerateTask();
			mqrcgtask.execute();
			
			startTimeCounter();
		} 
		catch (Exception e)
		{
			Logger.L.error("show pickup code box error:", e);
		}
	}

	@Override
	public void onCloseListener(String feature, Object data)
	{
		GlobalUtils.cancelTask(mqrcgtask);
		mcdexecutor.stop();
		onPickupCodeDialogCloseListener();
	}

	/**
	 * 当对话框关闭时监听调用方法
	 */
	protected void onPickupCodeDialogCloseListener()
	{

	}
	
	/**
	 * 启动计时器
	 */
	final void startTimeCounter()
	{
		// The countdown length comes from getRefreshTime and it ticks with period 1; start begins
		// the cycle that onPostExecutor continues.
		mcdexecutor.setCountdownTotalTime(getRefreshTime());
		mcdexecutor.setPeriod(1);
		mcdexecutor.start();
	}

	/**
	 * 获取二维码刷新时间
	 * 
	 * @return
	 */
	private int getRefreshTime()
	{
		int pagescanintval = (Integer) GlobalUtils.getPropertiesValue(BasicApplication.getInstance().getHDParams(), "PageScanIntval");
		// The PageScanIntval value is cast and unboxed; a value of 0 gives a default of 5.
		return pagescanintval == 0 ? 5 : pagescanintval;
	}

	/**
	 * @ClassName: QRCodeGenerateTask
	 * @Description: 二维码生成
	 * 
	 */
	private class QRCodeGenerateTask extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params)
		{
			String qrcodepath = "";
			try
			{
				String content = "";
				// The code text is "<type>://<orderDetailId>", with the type picked the same way
				// as the view text, by trade type.
				if(PickupCodeDialog.this.tradetype == TradeType.DEPOSIT.getValue())
					content = String.format("%s://%s", QRCodeType.PreOrderCode.getValue(), PickupCodeDialog.this.orderDetailId);
				else
					content = String.format("%s://%s", QRCodeType.PickupCode.getValue(), PickupCodeDialog.this.orderDetailId);
				
				// The file name comes from the reduced order id, so the same order detail always
				// maps to the same PNG name in the QR code folder.
				String qrcodeshortname = ReduceArithmetic.getReduceString(PickupCodeDialog.this.orderDetailId);
				String qrcodefilename = String.format("%s.png", qrcodeshortname);
				File qrcodedir = StorageUtils.getQRCodeDir();
				File qrcodefile = new File(qrcodedir, qrcodefilename);

				File file = StorageUtils.saveBitmap(qrcodedir, qrcodefilename,
						mqrcg.createCode(curractivity, content, R.drawable.platform_logo, 200, 40));
				// A null file gives an empty path, and onPostExecute then leaves the image view
				// unchanged.
				qrcodepath = file == null ? "" : file.getAbsolutePath();
			} 
			catch (Exception e)
			{
				Logger.L.error("generate qrcode error:", e);
			}
			return qrcodepath;
		}

		@Override
		protected void onPostExecute(String qrcodepath)
		{
			try
			{
				if(!TextUtils.isEmpty(qrcodepath))
				{
					// The saved PNG is decoded again from disk; this callback binds the result to
					// the view inflated by showPickupCodeBox.
					Bitmap bitmap =  BitmapFactory.decodeFile(qrcodepath);
					mpickupcodeiv.setImageBitmap(bitmap);
				}
				
			} 
			catch (Exception e)
			{
				Logger.L.error("bind qrcode error:", e);
			}
		}
	}
}
