/*
 * Routes each decoded scan result to an action, and every flow reports back through one shared
 * message box. onQRCodeSuccessful trims the text and dispatches on a URL check and then on type
 * prefixes (the type value plus "://"). The targets are a web page, a product-detail broadcast,
 * order pickup verification, rebate checking, gift-code checking or a confirmed subsidy request.
 * Guests get a re-auth broadcast carrying the code instead, and receiveRSCResult runs the same
 * flows when a broadcast with a matching flag arrives. Service callbacks set the message box's
 * content and target, and its click handler reads the target to decide whether to broadcast, close
 * the screen or submit a subsidy code.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.beans.CashBackProperties;
import com.tz.decoration.commondata.beans.RebatesCheckResultEntity;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.QRCodeType;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseQRCode;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.RebateCheckSuccessDialog;
import com.tz.hdbusiness.services.CheckQRCodeService;
import com.tz.hdbusiness.services.CommissionService;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.utils.ConstantUtils;
import com.tz.sdkplatform.HDCommonUtils;

public class QRCodeScanActivity extends BaseQRCode
{
	/**
	 * Shared loading dialog: shown before order and rebate requests and during local image
	 * identification, dismissed by the services' onFinally callbacks, the identification callbacks
	 * and the error paths.
	 */
	LoadingDialog mloading = new LoadingDialog();
	/**
	 * One message box is reused by every flow; the target set just before show selects which
	 * branch below runs when a button is clicked.
	 */
	BaseMessageBox msgdg = new BaseMessageBox()
	{
		@Override
		public void onItemClickListener(View view, MsgBoxClickButtonEnum bc, String target, Object data)
		{
			// Dismiss and reset run for every target and button, before any branch, so even the
			// success path below resets before finishing.
			dismiss();
			
			QRCodeScanActivity.this.reset();
			
			// Targets such as "orderverificationfaild", "rebatescheck" or "nopermission" match no
			// branch here, so their click only dismisses and resets.
			if(TextUtils.equals(target, "orderverificationsuccess"))
			{
				Bundle mb = new Bundle();
				mb.putBoolean("GO_MERCHANTS_ORDER_LIST_WIN_FLAG", true);
				RedirectUtils.sendBroadcast(QRCodeScanActivity.this, mb);
				
				QRCodeScanActivity.this.finish();
			}
			
			// The subsidy request is sent only for the Confirm button, with the code that
			// setTarget("subsidecode", code) stored as data; Cancel or a null button just
			// dismisses, and the null check keeps bc.getValue() from being called on null.
			if(TextUtils.equals(target, "subsidecode") && TextUtils.equals(bc == null ? null : bc.getValue(), MsgBoxClickButtonEnum.Confirm.getValue()) && data != null)
			{
				mcqrservice.requestQRCode(QRCodeScanActivity.this, data.toString(), QRCodeType.SubsideCode.getValue());
			}
			
			//扫码结获得具体内容，用户点击确定按钮后关闭当前页面
			if(TextUtils.equals(target, "verifysuccessreturn")){
				QRCodeScanActivity.this.finish();
			}
		}

		@Override
		public void onCloseListener(String target, Object data)
		{
			// Closing the box without a button also resets, but runs none of the target branches.
			QRCodeScanActivity.this.reset();
		}
	};
	
	private OrderService moservice = new OrderService()
	{
		@Override
		public void onRequestOrderVerificationSuccessful(int result)
		{
			// A result of 1 is success and leads to the order-list broadcast on confirm; any other
			// value shows the retry message instead.
			if(result == 1)
			{
				msgdg.setContent(getString(R.string.verification_successful));
				msgdg.setTarget("orderverificationsuccess");
				msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
			}
			else
			{
				msgdg.setContent(getString(R.string.verification_faild_reagain));
				msgdg.setTarget("orderverificationfaild");
				msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
			}
		}

		@Override
		protected void onRequestOrderVerificationFaild(int code, String error)
		{
			// Only the general error code shows the server message; any other code resets quietly
			// with no dialog.
			if(ConstantUtils.GeneralErrorCode == code)
			{
				msgdg.setContent(error);
				msgdg.setTarget("orderverification");
				msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
			}
			else
			{
				QRCodeScanActivity.this.reset();
			}
		}

		@Override
		public void onFinally()
		{
			// Dismisses the loading dialog that requestPickupCode showed, whatever the outcome.
			mloading.dismiss();
		}
	};
	
	private CommissionService mcservice = new CommissionService()
	{
		@Override
		public void onRequestRebatesCheckSuccessful(
				RebatesCheckResultEntity rcre)
		{
			//检测结果:（-2：当前登录账号没有权限；-1：用户已返利；0：检测失败；1：成功）
			msgdg.setTarget("rebatescheck");
			// Values -2, -1 and 0 each show a message under the "rebatescheck" target; a value
			// outside -2..1 shows nothing at all.
			if(rcre.getResult() == -2)
			{
				msgdg.setContent(getString(R.string.no_permission_verification_rebates));
				msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
			}
			else if(rcre.getResult() == -1)
			{
				msgdg.setContent(getString(R.string.user_rebated_text));
				msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
			}
			else if(rcre.getResult() == 0)
			{
				msgdg.setContent(getString(R.string.rebates_check_faild));
				msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
			}
			else if(rcre.getResult() == 1)
			{
				// On success a separate dialog shows the amount and rebate number with no title,
				// buttons or close icon, and both of its listeners close this screen.
				RebateCheckSuccessDialog rcsdg = new RebateCheckSuccessDialog()
				{
					@Override
					protected void onRefuseRebateListener()
					{
						QRCodeScanActivity.this.finish();
					}
					
					@Override
					protected void onConfirmRefuseRebateListener()
					{
						QRCodeScanActivity.this.finish();
					}
				};
				rcsdg.setContentView(rcsdg.getRebateCheckSuccessView(QRCodeScanActivity.this, String.valueOf(rcre.getAmount()), rcre.getRebateNo()));
				rcsdg.setShowTitle(false);
				rcsdg.setShowButtons(false);
				rcsdg.setShowClose(false);
				rcsdg.show(QRCodeScanActivity.this, DialogButtonsEnum.None);
			}
		}

		@Override
		public void onFinally()
		{
			// Dismisses the loading dialog shown by requestRebateCode.
			mloading.dismiss();
		}
	};
	
	CheckQRCodeService mcqrservice = new CheckQRCodeService()
	{
		@Override
		protected void OnRequestScanCodeResult(String msg, String codetype)
		{
			//验证结果，关闭窗口
			if(TextUtils.equals(codetype, QRCodeType.SubsideCode.getValue()) || TextUtils.equals(codetype, QRCodeType.GiftCode.getValue())){
				// Subsidy and gift results get the "verifysuccessreturn" target, so confirming the
				// message closes the screen.
				msgdg.setTarget("verifysuccessreturn");
			}
			msgdg.setContent(msg);
			msgdg.show(QRCodeScanActivity.this, DialogButtonsEnum.Confirm);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setIshidemyqrcode(true);
	}

	@Override
	protected void onReturnButton(ImageView returnbtn)
	{
		returnbtn.setBackgroundResource(R.drawable.qrcode_return_bg);
	}

	@Override
	protected void onReturnButtonClickListener(View view)
	{
		finish();
	}

	@Override
	protected void onQRCodeForLocaButton(ImageView qrcodelocabtn)
	{
		qrcodelocabtn.setBackgroundResource(R.drawable.qrcode_local_bg);
	}

	@Override
	protected void onFlashLightButton(ImageView ckflight)
	{
		ckflight.setBackgroundResource(R.drawable.qrcode_flashlight_bg);
	}

	@Override
	protected void onMyQRCodeButtonClickListener(
			View myqrcodebasicviewmyqrcodetv)
	{
		RedirectUtils.startActivity(this, MyQRCodeActivity.class);
	}

	@Override
	protected void onQRCodeSuccessful(Result result, Bitmap qrcodebitmap)
	{
		try
		{
			// The scanned text is trimmed first; text that is empty after trimming resets and
			// shows nothing.
			String content = result.getText();
			content = content.trim();
			
			if(TextUtils.isEmpty(content))
			{
				reset();
				return ;
			}
			
			// Matching below uses indexOf, so a prefix may appear anywhere in the text, and
			// replace strips every occurrence of it, not just the leading one.
			String pickupcodeprex = QRCodeType.PickupCode.getValue() + "://";
			String rebatecodeprex = QRCodeType.RebateCode.getValue() + "://";
			String productdetailcodeprex = QRCodeType.ProductDetailCode.getValue() + "://";
			String giftcodeprex = QRCodeType.GiftCode.getValue() + "://";
			String giftsubsidecodeprex = QRCodeType.SubsideCode.getValue() + "://";
			
			// The URL rule is tested first, so text that passes it opens the web view even if it
			// also contains a type prefix; after that, the first prefix found in the branch order
			// wins.
			boolean isurl = ValidUtils.valid(RuleParams.Url.getValue(), content);
			
			if(isurl)
			{
				Bundle mb = new Bundle();
				mb.putString("URL_KEY", content);
				RedirectUtils.startActivity(this, CommonWebViewActivity.class, mb);
				finish();
			}
			else if(content.indexOf(productdetailcodeprex) >= 0) //扫码产品ID
			{
				// The product id is the text with the prefix removed; it is broadcast with a flag
				// and the scanner closes.
				String productid = content.replace(productdetailcodeprex, "");
				
				Bundle mb = new Bundle();
				mb.putString("PRODUCT_ID", productid);
				mb.putBoolean("GO_PRODUCT_DETAIL_WIN_FLAG", true);
				RedirectUtils.sendBroadcast(this, mb);
				
				finish();
			}
			else if(content.indexOf(pickupcodeprex) >= 0) //扫码核销订单
			{
				// Guests get a re-auth broadcast with the order number under PICKUP_CODE_KEY, the
				// key that receiveRSCResult reads for REQUEST_QICKUP_CODE; signed-in users go
				// straight to the permission check.
				String ordernumber = content.replace(pickupcodeprex, "");	
				
				//订单核销流程,未登录情况下要重定到授权窗口
				if(BasicApplication.getInstance().isGuest())
				{
					Bundle mb = new Bundle();
					mb.putString("RE_AUTH_ACTION_KEY", ReceiverActions.ReAuthAction.getValue());
					mb.putBoolean("PICKUP_CODE_SCAN_AUTH_FLAG", true);
					mb.putString("PICKUP_CODE_KEY", ordernumber);
					mb.putBoolean("RE_AUTH_CHECK_FLAG", true);
					RedirectUtils.sendBroadcast(this, mb);
				}
				else
				{
					requestPickupCode(ordernumber);
				}
			}
			else if(content.indexOf(rebatecodeprex) >= 0) //返利
			{
				// The part after the prefix is parsed as CashBackProperties JSON in
				// requestRebateCode.
				String rebateinfo = content.replace(rebatecodeprex, "");
				
				//返利检测,未登录情况下要重定到授权窗口
				if(BasicApplication.getInstance().isGuest())
				{
					Bundle mb = new Bundle();
					mb.putString("RE_AUTH_ACTION_KEY", ReceiverActions.ReAuthAction.getValue());
					mb.putBoolean("REBATE_CODE_SCAN_AUTH_FLAG", true);
					mb.putString("REBATE_CODE_KEY", rebateinfo);
					mb.putBoolean("RE_AUTH_CHECK_FLAG", true);
					RedirectUtils.sendBroadcast(this, mb);
				}
				else
				{
					requestRebateCode(rebateinfo);
				}
			}
			else if(content.indexOf(giftcodeprex) >= 0) //扫描赠送虚拟及券码
			{
				//扫码赠送，未登录的情况下，要重定向到授权窗口
				if(BasicApplication.getInstance().isGuest())
				{
					Bundle mb = new Bundle();
					mb.putString("RE_AUTH_ACTION_KEY", ReceiverActions.ReAuthAction.getValue());
					mb.putBoolean("GIFT_CODE_SCAN_AUTH_FLAG", true);
					// Gift and subsidy codes are passed on with their prefix still attached,
					// unlike pickup and rebate codes, which are stripped.
					mb.putString("GIFT_CODE_KEY", content);
					mb.putBoolean("RE_AUTH_CHECK_FLAG", true);
					RedirectUtils.sendBroadcast(this, mb);
				}
				else
				{
					mcqrservice.requestQRCode(this, content, QRCodeType.GiftCode.getValue());
				}
			}
			else if(content.indexOf(giftsubsidecodeprex) >= 0)
			{
				//未登录的情况下，要重定向到授权窗口
				if(BasicApplication.getInstance().isGuest())
				{
					Bundle mb = new Bundle();
					mb.putString("RE_AUTH_ACTION_KEY", ReceiverActions.ReAuthAction.getValue());
					mb.putBoolean("SUBSIDE_CODE_SCAN_AUTH_FLAG", true);
					mb.putString("SUBSIDE_CODE_KEY", content);
					mb.putBoolean("RE_AUTH_CHECK_FLAG", true);
					RedirectUtils.sendBroadcast(this, mb);
				}
				else
				{
					// Subsidy codes need confirmation first; the full code rides along as dialog
					// data and is submitted in onItemClickListener only on Confirm.
					msgdg.setContent(getString(R.string.scan_subside_remind_text));
					msgdg.setTarget("subsidecode", content);
					msgdg.show(this, DialogButtonsEnum.ConfirmCancel);
				}
			}
			else
			{
				// Text that passes no check resets and asks for a matching code.
				reset();
				msgdg.setTarget("unmatchqrcode");
				msgdg.setContent(getString(R.string.please_scan_match_qrcode));
				msgdg.show(this, DialogButtonsEnum.Confirm);
			}
		}
		catch(Exception e)
		{
			// The loading dialog is closed here too, in case a flow showed it before failing.
			reset();
			mloading.dismiss();
			Logger.L.error("scan result deal with error:", e);
		}
	}
	
	/**
	 * Verification requires SeniorClerk among the permissions derived from the user's roles;
	 * otherwise a no-permission message is shown and nothing is requested.
	 */
	private void requestPickupCode(String ordernumber)
	{
		if(HDCommonUtils.matchPermissions(BasicApplication.getInstance().getUInfo().getRoles(), BasicApplication.getInstance().isGuest()).contains(PermissionsTypes.SeniorClerk))
		{
			mloading.show(this, R.string.scan_success_verification_ing);
			moservice.requestOrderVerification(this, ordernumber);
		}
		else
		{
			reset();
			msgdg.setTarget("nopermission");
			msgdg.setContent(getString(R.string.no_verification_permision));
			msgdg.show(this, DialogButtonsEnum.Confirm);
		}
	}
	
	private void requestRebateCode(String rebateinfo)
	{
		if(HDCommonUtils.matchPermissions(BasicApplication.getInstance().getUInfo().getRoles(), BasicApplication.getInstance().isGuest()).contains(PermissionsTypes.SeniorClerk))
		{
			mloading.show(this, R.string.cashback_deal_with_ing);
			try
			{
				// If parsing throws, or returns null so that the getters throw, the catch resets,
				// closes the loading dialog and logs without showing any message.
				CashBackProperties cbp = JsonUtils.parseT(rebateinfo, CashBackProperties.class);
				mcservice.requestRebatesCheck(this, cbp.getUserId(), cbp.getRebatesInfoId(), cbp.getAmount(), cbp.getRebateNo());
			}
			catch(Exception e)
			{
				reset();
				mloading.dismiss();
				Logger.L.error("rebate code deal with error:", e);
			}
		}
		else
		{
			reset();
			msgdg.setTarget("nopermission");
			msgdg.setContent(getString(R.string.no_verification_permision));
			msgdg.show(this, DialogButtonsEnum.Confirm);
		}
	}

	@Override
	protected void onUnIdentifyQRCodeListener()
	{
		// Closes the loading dialog from local image identification before showing the
		// unidentified-code message.
		mloading.dismiss();
		msgdg.setContent(getString(R.string.unindetity_qrcode));
		msgdg.setTarget("unindetity");
		msgdg.show(this, DialogButtonsEnum.Confirm);
	}

	@Override
	protected void onBeginIdentifyLocaQRCodeListener()
	{
		// Stays up until the completed or unidentified callback dismisses it.
		mloading.show(this, R.string.indetiting_loca_qrcode);
	}

	@Override
	protected void onCompletedIdentifyLocaQRCodeListener()
	{
		mloading.dismiss();
	}

	@Override
	protected View getHeadView()
	{
		return null;
	}

	@Override
	protected View getBottomView()
	{
		return null;
	}

	@Override
	protected void onQrcodeImageOutMaxSizeRemindListener()
	{
		// Only sets a message and shows it, with no reset and no loading dismissal.
		msgdg.setContent(getString(R.string.qrcode_image_out_max_size_remind));
		msgdg.setTarget("outmaximage");
		msgdg.show(this, DialogButtonsEnum.Confirm);
	}

	@Override
	protected void receiveRSCResult(Intent intent)
	{
		// getExtras can return null, but each branch below is entered only when a boolean extra is
		// true, so mb has extras inside them.
		Bundle mb = intent.getExtras();
		
		// Flags are tested in order and the first true one wins; a missing or empty code returns
		// with no reset and no message.
		if(intent.getBooleanExtra(ReceiverActions.REQUEST_QICKUP_CODE.getValue(), false))
		{
			if(!mb.containsKey("PICKUP_CODE_KEY"))
			{
				return;
			}
			
			String rcode = mb.getString("PICKUP_CODE_KEY");
			
			if(!TextUtils.isEmpty(rcode))
			{
				requestPickupCode(rcode);
			}
		}
		else if(intent.getBooleanExtra(ReceiverActions.REQUEST_REBATE_CODE.getValue(), false))
		{
			if(!mb.containsKey("REBATE_CODE_KEY"))
			{
				return;
			}
			
			String rcode = mb.getString("REBATE_CODE_KEY");
			
			if(!TextUtils.isEmpty(rcode))
			{
				requestRebateCode(rcode);
			}
		}
		else if(intent.getBooleanExtra(ReceiverActions.SCAN_PREORDER_CODE.getValue(), false))
		{
			if(!mb.containsKey("PREORDER_CODE_KEY"))
			{
				return;
			}
			
			String rcode = mb.getString("PREORDER_CODE_KEY");
			
			if(!TextUtils.isEmpty(rcode))
			{
				requestPickupCode(rcode);
			}
		}
		else if(intent.getBooleanExtra(ReceiverActions.SCAN_GIFT_CODE.getValue(), false)) //扫描驱动过来的需要赠送的虚拟码
		{
			if(!mb.containsKey("GIFT_CODE_KEY"))
			{
				return;
			}
			
			String rcode = mb.getString("GIFT_CODE_KEY");
			
			if(!TextUtils.isEmpty(rcode))
			{
				//数据验证
				mcqrservice.requestQRCode(this, rcode, QRCodeType.GiftCode.getValue());
			}
		}
		else if(intent.getBooleanExtra(ReceiverActions.SCAN_SUBSIDE_CDOE.getValue(), false))
		{
			if(!mb.containsKey("SUBSIDE_CODE_KEY"))
			{
				return;
			}
			
			String rcode = mb.getString("SUBSIDE_CODE_KEY");
			
			if(!TextUtils.isEmpty(rcode))
			{
				// As with a direct scan, a subsidy code only prompts for confirmation here; the
				// request is sent from the click handler.
				msgdg.setContent(getString(R.string.scan_subside_remind_text));
				msgdg.setTarget("subsidecode", rcode);
				msgdg.show(this, DialogButtonsEnum.ConfirmCancel);
			}
		}
	}
}
