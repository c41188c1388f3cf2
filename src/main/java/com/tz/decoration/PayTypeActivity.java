/*
 * Lets the user choose a payment method for one order and then starts the payment. Tapping the
 * selection row opens PayTypesDialog, and the chosen CmdItem is stored as JSON in the confirm
 * button's tag. Confirming maps the item's command id to WXPay or AlipayPay and posts orderIds,
 * payType and a per-method key to BatchPayUrl through mhu. completePay compares the key in the
 * response with the two flags to route the returned pay data. The Alipay path runs on a background
 * thread and reports back through mhandler; the other path builds a request object and hands it to
 * msgApi. The order itself comes from the ORDER_DATA extra parsed in initData.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.d;
import com.loopj.android.http.RequestParams;
import com.tencent.b.b.h.e;
import com.tz.decoration.beans.PayOrderItem;
import com.tz.sdkplatform.beans.PayResultEntity;
import com.tz.sdkplatform.beans.PayResultProperties;
import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.sdkplatform.enums.PayTypeEnum;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.decoration.utils.ConstantUtils;
import com.tz.sdkplatform.dialogs.PayTypesDialog;
import com.tz.decoration.widget.headers.BackTextHeader;
import com.tz.decoration.widget.headers.BackTextHeader.OnHeaderClickListener;
import com.tz.sdkplatform.alipay.PayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 选择支付方式有两步： 1.选择 2.确认支付
 * */
public class PayTypeActivity extends BaseActivity {
	private BackTextHeader mheaderbth = null;

	Button mconfrimpaybtn = null;

	private LinearLayout mselpaytypell = null;
	TextView mselpaytypetv = null;

	private com.tencent.b.b.g.a_2 req = null;
	private com.tencent.b.b.h.a_2 msgApi = null;

	private PayOrderItem morderitem = new PayOrderItem();

	/**
	 * Each flag is sent as the "key" request parameter and matched against the response key to
	 * choose the payment path, so the two values must differ.
	 */
	private String ALIPAY_ORDER_REQUEST_FLAG = "f401642c2a2c4ad488880ec30ec788ef";
	private String WXPAY_ORDER_REQUEST_FLAG = "26dd83e486ae4beb82be37fa0802a2c0";

	LoadingDialog mloading = new LoadingDialog();

	private OnHeaderClickListener headerclicklistener = new OnHeaderClickListener() {

		@Override
		public void onBackClickListener(View view) {

			PayTypeActivity.this.finish();
		}
	};

	private View.OnClickListener clicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.my_sel_payment_type_ll:
				mpaytypedg.showRadioBox(PayTypeActivity.this);
				break;
			case R.id.confirm_pay_type_btn:
				confirmPay(view);
				break;
			}

		}
	};

	PayTypesDialog mpaytypedg = new PayTypesDialog() {

		@Override
		public void onRadioItemClickListener(CmdItem item, View rb) {

			try {

				String json = JsonUtils.toStr(item);

				// confirmPay reads the selection back from this tag, so the tag has to be set
				// before a confirm tap can do anything.
				mconfrimpaybtn.setTag(json);
				mconfrimpaybtn.setEnabled(true);

				mselpaytypetv.setText(item.getCommandName());

			} catch (Exception e) {

				Logger.L.error("select pay type deal with error:", e);
			}

		}
	};

	final void confirmPay(View view) {

		try {

			// If no method has been chosen, getTag() is null and the resulting exception is caught
			// and logged below.
			String jsonitem = view.getTag().toString();
			CmdItem citem = JsonUtils.parseT(jsonitem, CmdItem.class);

			// A command id that matches neither type falls through, and no request is sent.
			if (TextUtils.equals(citem.getCommandId(), PayTypeEnum.WXPay.getValue())) {
				orderPay(PayTypeEnum.WXPay, WXPAY_ORDER_REQUEST_FLAG);
			} else if (TextUtils.equals(citem.getCommandId(), PayTypeEnum.AlipayPay.getValue())) {
				orderPay(PayTypeEnum.AlipayPay, ALIPAY_ORDER_REQUEST_FLAG);
			}

		} catch (Exception e) {
			Logger.L.error("confirm pay deal with error:", e);
		}
	}

	private HttpUtils mhu = new HttpUtils() {

		@Override
		protected void onCompleted(String key, String result) {

			try {

				// An empty body returns early, but the finally block still closes the loading
				// dialog; responses under other keys are ignored too.
				if (TextUtils.isEmpty(result))
					return;

				if (TextUtils.equals(key, ApiURLs.BatchPayUrl.getKey())) {
					completePay(result);
				}

			} catch (Exception e) {

				Logger.L.error("parse http error:", e);

			} finally {

				mloading.dismiss();
			}

		};
	};

	final void completePay(String result) {

		// Code 200 routes by key; ConstantUtils.CusError shows the server's moreInfo to the user;
		// any other code is only logged.
		PayResultEntity pre = JsonUtils.parseT(result, PayResultEntity.class);

		if (pre.getCode() == 200) {

			if (TextUtils.equals(pre.getKey(), this.ALIPAY_ORDER_REQUEST_FLAG)) {
				reqAliPay(pre.getData().getPay());
			} else if (TextUtils.equals(pre.getKey(), this.WXPAY_ORDER_REQUEST_FLAG)) {
				reqWxPay(pre.getData().getPay());
			}

		} else {

			if (pre.getCode() == ConstantUtils.CusError) {
				ToastUtils.showLong(this, pre.getMoreInfo());
			} else {
				Logger.L.error(getLocalClassName(), pre.getMessage());
			}
		}

	}

	private void initData() {

		try {

			// If the extra is missing, the exception is logged and morderitem keeps its initial
			// empty instance, so a later request would send that item's id.
			String odjson = this.getIntent().getExtras().getString("ORDER_DATA");

			morderitem = JsonUtils.parseT(odjson, PayOrderItem.class);

		} catch (Exception e) {

			Logger.L.error("pay init data error:", e);
		}

	}

	private void initView() {

		mheaderbth = (BackTextHeader) this.findViewById(R.id.submit_form_bth);

		mheaderbth.setOnHeaderClickListener(this.headerclicklistener);
		mheaderbth.setTitle(R.string.paymentoptions);

		mconfrimpaybtn = (Button) this.findViewById(R.id.confirm_pay_type_btn);
		mconfrimpaybtn.setOnClickListener(this.clicklistener);

		mselpaytypell = (LinearLayout) this.findViewById(R.id.my_sel_payment_type_ll);
		mselpaytypell.setOnClickListener(this.clicklistener);

		mselpaytypetv = (TextView) this.findViewById(R.id.my_sel_payment_type_name_tv);
	}

	private void orderPay(PayTypeEnum payenum, String flag) {

		try {

			mloading.show(this, R.string.buildingOrder);
			// Disabled while the request is pending so a second tap cannot submit again; it is
			// re-enabled here only in the catch, when sending failed.
			mconfrimpaybtn.setEnabled(false);

			String url = ApiURLs.BatchPayUrl.getValue();
			String flagkey = ApiURLs.BatchPayUrl.getKey();

			RequestParams params = new RequestParams();
			params.put("orderIds", morderitem.getId());
			params.put("payType", payenum.getIntValue());
			params.put("key", flag);

			// flagkey is passed through so onCompleted receives it as key and can recognise this
			// response.
			mhu.didPostRequestObject(currapp.getHttpClient(), this, flagkey, url, params);

		} catch (Exception e) {

			mloading.dismiss();

			mconfrimpaybtn.setEnabled(true);

			Logger.L.error("submit pay orders error:", e);
		}

	}

	private void reqAliPay(PayResultProperties finaljsonorder) {

		try {
			// The signature is URL-encoded as UTF-8 before being embedded; if encoding throws, the
			// value stays unencoded.
			finaljsonorder.setPaySigned(URLEncoder.encode(finaljsonorder.getPaySigned(), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

	
		// The order string is the server's sign value followed by a quoted sign and sign_type of
		// RSA.
		String orderInfo = finaljsonorder.getSign() + "&sign=\"" + finaljsonorder.getPaySigned() + "\"&sign_type=\""
				+ "RSA" + "\"";

		final String payInfo = orderInfo;
		// The payment call runs on a new thread. Its result string is posted to mhandler, which is
		// created with the activity and so handles messages on that thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				d alipay = new d(PayTypeActivity.this);
				// 调用支付接口
				String result = alipay.a(payInfo);

				mhandler.obtainMessage(ALI_PAY_FLAG, result).sendToTarget();

			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {

			// Only messages with what equal to ALI_PAY_FLAG are handled, and obj carries the raw
			// result string from the payment thread.
			if (msg.what == ALI_PAY_FLAG) {

				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtils.showLong(PayTypeActivity.this, "支付成功");
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtils.showLong(PayTypeActivity.this, "支付结果确认中");
					} else {
						// 其他值判断为支付失败
						ToastUtils.showLong(PayTypeActivity.this, "支付失败");
					}
				}
			}
		};
	};

	/**
	 * Message code shared by the payment thread and mhandler; it only has to match on both sides.
	 */
	int ALI_PAY_FLAG = 970587397;

	private void reqWxPay(PayResultProperties finaljsonorder) {

		// Fills a fresh request from the app's getWXAID and getWXPID values and from the server's
		// prepay id, nonce, timestamp and sign. It sets a fixed "Sign=WXPay" value, passes the
		// WXAID to msgApi and then passes the request.
		req = new com.tencent.b.b.g.a_2();
		// 微信支付接口调用过程
		msgApi = e.a(this, null);

		req.c = this.currapp.getHDParams().getWXAID();
		req.d = this.currapp.getHDParams().getWXPID();

		req.e = finaljsonorder.getPrepayId();
		req.h = "Sign=WXPay";

		req.f = finaljsonorder.getNonceStr();
		req.g = finaljsonorder.getTimeStamp();

		// 签名
		req.i = finaljsonorder.getSign();

		msgApi.a(this.currapp.getHDParams().getWXAID());
		msgApi.a(req);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// initView needs the content view, and it runs before initData so the button and views
		// exist even if parsing the order fails.
		this.setContentView(R.layout.activity_pay_type);

		this.initView();
		this.initData();

		super.onCreate(savedInstanceState);
	}

}
