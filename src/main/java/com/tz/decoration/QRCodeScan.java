/*
 * Supplies the hooks for a scan screen built on BaseQRCode. A decoded text that contains the
 * coupon scheme prefix has that prefix removed and is passed to ValidPromoCodeActivity in Scan
 * mode; any other text shows a message box. The other hooks set button images and show the loading
 * dialog around recognition of a local image. They also show message boxes when a local image is
 * too large or holds no recognisable code. A bottom bar offers picking a local image or typing a
 * code by hand. Every message goes through one shared box whose button click only dismisses it.
 */
package com.tz.decoration;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.QRCodeType;
import com.tz.decoration.menus.ValidPromoCodeType;
import com.tz.hdbusiness.BaseQRCode;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;

public class QRCodeScan extends BaseQRCode { //二维码扫描
	
	private LoadingDialog mloading=new LoadingDialog(); //加载
	/**
	 * Shared by every message case. setTarget tags each case, but the click handler ignores the
	 * target and dismisses.
	 */
	private BaseMessageBox msgdg=new BaseMessageBox() { //基本消息对话框
		
		@Override
		public void onItemClickListener(View parentView, MsgBoxClickButtonEnum clickButton, String target, Object extra) {
			this.dismiss();
		}
		
	};
	
	protected void onQRCodeSuccessful(Result result, Bitmap barcode) //在二维码已识别事件
	{
		try
		{
			String url=result.getText().trim();
			String qrcodeurl=QRCodeType.Coupons.getValue()+"://"; //优惠券
			Bundle bundle=new Bundle();
			
			// indexOf matches the prefix anywhere in the text, and replace removes every
			// occurrence: a text of prefix + "ABC" gives the key "ABC".
			if(!TextUtils.isEmpty(url) && url.indexOf(qrcodeurl)>=0)
			{
				bundle.putString("QRCODE_KEY", url.replace(qrcodeurl, ""));
				bundle.putInt("VALID_PROMO_CODE_TYPE_KEY", ValidPromoCodeType.Scan.ordinal());
				RedirectUtils.startActivity(this, ValidPromoCodeActivity.class, bundle);
				// Finishing here means Back from the promo-code screen does not return to the
				// scanner.
				finish();
			}
			else
			{
				msgdg.setContent(getString(R.string.invalid_qrcode_detect_msgbox_text));
				msgdg.setTarget("couponsqrcode");
				msgdg.show(this, DialogButtonsEnum.Confirm);
			}
		}
		catch(Exception ex)
		{
			Logger.L.error("scan result deal with error:", ex);
		}
	}
	
	protected void onFlashLightButton(ImageView lightbtn) //在闪光灯按钮事件
	{
		lightbtn.setBackgroundResource(R.drawable.qrcode_scan_flashlight);
	}
	
	protected void onBeginIdentifyLocaQRCodeListener() //在开始识别本地二维码事件
	{
		// Paired with onCompletedIdentifyLocaQRCodeListener; onUnIdentifyQRCodeListener also
		// dismisses the dialog, so a failed recognition does not leave it on screen.
		mloading.show(this, R.string.identify_loca_qrcode_file_tip);
	}
	
	protected void onCompletedIdentifyLocaQRCodeListener() //在识别本地二维码完成事件
	{
		mloading.dismiss();
	}
	
	protected void onQRCodeForLocaButton(ImageView localightbtn) //二维码本地按钮
	{
		localightbtn.setBackgroundResource(R.drawable.qrcodescanhead_photo_bg);
	}
	
	protected void onQrcodeImageOutMaxSizeRemindListener() //在二维码超出最大图片尺寸提示事件
	{
		msgdg.setContent(getString(R.string.qrcodescan_img_size_out_max_tip_message));
		msgdg.setTarget("outmaximage");
		msgdg.show(this, DialogButtonsEnum.Confirm);
	}
	
	protected void onUnIdentifyQRCodeListener() //在未识别二维码事件
	{
		mloading.dismiss();
		msgdg.setContent(getString(R.string.identify_loca_qrcode_no_find_text));
		msgdg.setTarget("unindetity");
		msgdg.show(this, DialogButtonsEnum.Confirm);
	}
	
	protected void onReturnButtonClickListener(View returnbtn) { //扫码二维码返回按钮事件
		finish();
	}
	  
	protected void onReturnButton(ImageView returnbtn) { //在返回按钮事件
		returnbtn.setBackgroundResource(R.drawable.qrcode_sacn_back);
	}

	protected void onMyQRCodeButtonClickListener(View myqrcodebtn) { //在myqrcode按钮点击事件
		RedirectUtils.startActivity(this, MyQRCode.class);
	}

	protected View getHeadView() { //获取头视图
		return null;
	}
	
	protected View getBottomView() { //获取底视图
		
		// Full width and content height, pinned to the bottom of a RelativeLayout parent.
		RelativeLayout.LayoutParams bottomparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		View bottomcontainer=View.inflate(this, R.layout.layout_qrcode_scan_bottom_view, null);
		bottomcontainer.setLayoutParams(bottomparams);
		
		bottomcontainer.findViewById(R.id.qrcodescanlocaic).setOnClickListener(new View.OnClickListener() { //本地图片
			
			@Override
			public void onClick(View v) {
				// QRLocaCode comes from BaseQRCode; it starts recognition of a local image, which
				// fires the begin and complete hooks above.
				QRLocaCode();
			}
		});
		
		bottomcontainer.findViewById(R.id.qrcodescaninputvrcodeic).setOnClickListener(new View.OnClickListener() { //手工输入验证码
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				// Input mode sends no QRCODE_KEY, unlike the scan path; only the mode tells
				// ValidPromoCodeActivity how it was opened.
				bundle.putInt("VALID_PROMO_CODE_TYPE_KEY", ValidPromoCodeType.Input.ordinal());
				RedirectUtils.startActivity(QRCodeScan.this, ValidPromoCodeActivity.class, bundle);
				finish();
			}
		});
		
		return bottomcontainer;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so the base class's own setup runs first.
		setIshidemyqrcode(true); //隐藏我的二维码
	}

}
