/*
 * Shows a WeChat Pay result message through BaseMessageBox: show stores the given text as the
 * content, then opens the box on the given context with the Confirm button option.
 */
package com.tz.decoration.widget.dialogs;

import android.content.Context;

import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;

/**
 * 微信支付返回的结果对话框
 */
public class WxPayResultDialog extends BaseMessageBox {
	/**
	 * 显示微信返回的结果
	 * @param context 对话框的上下文环境，一般是具体页面的activity对象。
	 * @param content 要显示的结果，注意，多行内容需要在调用之前格式化好，本方法不做格式处理。
	 */
	public void show(Context context, String content) {
		setContent(content);
		super.show(context, DialogButtonsEnum.Confirm);
	}
}
