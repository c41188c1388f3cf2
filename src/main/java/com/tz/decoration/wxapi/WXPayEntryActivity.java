/*
 * Receives payment results returned to the app. onCreate and onNewIntent both pass the delivering
 * intent to an IWXAPI built with the application's configured app id, and that API calls back
 * onReq or onResp. Pay responses are turned into a localized message and shown in a
 * WxPayResultDialog.
 */
package com.tz.decoration.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.decoration.R;
import com.tz.decoration.widget.dialogs.WxPayResultDialog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api = null;
	private HDecorationApplication currapp = null;
	private WxPayResultDialog mpayretdialog = new WxPayResultDialog();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alibaypay);
		currapp = (HDecorationApplication) this.getApplication();
		api = WXAPIFactory.createWXAPI(this, currapp.getHDParams().getWXAID());
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest delivery, because an existing
		// activity may be reused instead of recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay-type responses show a dialog, and every other response type is ignored. The
		// wxpayres format receives a single argument of the form "<errStr>;code=<errCode>".
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
			String sb = String.format(this.getString(R.string.wxpayres), resp.errStr +";code=" + String.valueOf(resp.errCode));
			this.mpayretdialog.show(this, sb);
		}
	}
}
