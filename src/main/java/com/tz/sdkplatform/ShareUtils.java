/*
 * Opens the one-key share dialog filled from a share item, or shows a short error toast when the
 * item is null.
 */
package com.tz.sdkplatform;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tz.decoration.common.utils.ToastUtils;
import com.tz.sdkplatform.beans.ShareInfoItem;

public class ShareUtils {

	/**
	 * 调起分享组件
	 */
	public static void showShare(Context context, ShareInfoItem shareItem) {
		if (shareItem != null) {
			OnekeyShare oks = new OnekeyShare();
			// The link URL is reused for url, title url and site url, so every target opens the
			// same link.
			oks.disableSSOWhenAuthorize();
			oks.setTitle(shareItem.getShareTitle());
			oks.setText(shareItem.getShareDesc());
			oks.setImageUrl(shareItem.getShareImageUrl());
			oks.setUrl(shareItem.getShareLinkUrl());
		    oks.setTitleUrl(shareItem.getShareLinkUrl());
			oks.setSiteUrl(shareItem.getShareLinkUrl());
			oks.show(context);
		} else {
			ToastUtils.showShort(context, "分享信息出错，请重新尝试%7e");
		}
	}
	
}
