/*
 * Shows and hides a masked loading indicator by posting messages to a Handler, so the mask is
 * built and shown on the thread whose looper the Handler was created on. show records the context
 * and text in fields and posts a show message, and dismiss posts a dismiss message.
 */
package com.tz.decoration.widget.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tz.decoration.R;
import com.tz.decoration.common.beans.LoadingRes;
import com.tz.decoration.resources.actions.Direction;
import com.tz.decoration.common.enums.MaskAlign;
import com.tz.decoration.common.loadings.MaskLoading;

public class LoadingDialog {

	MaskLoading mloading = null; 
	private final int LOADING_SHOW_WHAT = 1174421241;
	private final int LOADING_DISMISS_WHAT = 723491945;
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The fields are read when the message is handled, so the latest show before handling
			// wins. The mask is built once, with the first context. A show while it is already
			// visible leaves the current text unchanged.
			if(msg.what == LOADING_SHOW_WHAT){
				if(mloading == null){
					mloading = new MaskLoading(currcontext,R.style.PopupMaskLoadingDialog);
					LoadingRes resources = new LoadingRes();
					resources.maskbackground = R.drawable.mask_loading_style;
					resources.animation = R.drawable.loading_rotation;
					mloading.setResource(resources);
				}
				if(!mloading.isShowing()) mloading.show(currtext,MaskAlign.CENTER,true,Direction.TOP);
			}else if(msg.what == LOADING_DISMISS_WHAT){
				if(mloading != null) mloading.dismissMaskLoading();
			}
		}
	};
	/*关闭提示*/
	public void dismiss(){
		mhandler.obtainMessage(LOADING_DISMISS_WHAT).sendToTarget();
	}
	/*显示一个提示
	 * @param  textid  要显示的内容的资源id
	 * */
	public void show(android.content.Context context,int textid){
		show(context, context.getString(textid));
	}
	Context currcontext = null;
	String currtext = "";
	/*显示一个提示
	 * @param  text  要显示的内容
	 * */
	public void show(android.content.Context context,String text){
		this.currcontext = context;
		this.currtext = text;
		mhandler.obtainMessage(LOADING_SHOW_WHAT).sendToTarget();
	}

}
