/*
 * Shows the signed-in user's phone, nickname and role label, and lets the user replace the avatar.
 * A chosen picture is written to a file, a token is requested for it, the file is uploaded with
 * that token, and the returned key is sent in a user-info update. Only when that update succeeds
 * is the cached user record pointed at the local file and the avatar redrawn. One loading dialog
 * spans this chain, and the failure callbacks shown here close it. The nickname label is refreshed
 * from a broadcast flagged as a nickname update.
 */
package com.tz.decoration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.PicChooseUtils;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.menus.RolesType;
import com.tz.decoration.services.QiniuService;
import com.tz.decoration.services.UserInfoService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.ImageUtils;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.resources.widget.CircleImageView;
import com.tz.decoration.widget.dialogs.LoadingDialog;
import com.tz.sdkplatform.beans.QiniuResultEntity;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import org.apache.http.Header;

import java.io.File;

public class PersonalInfoActivity extends BaseActivity implements OnClickListener 
{
	CircleImageView mciv=null;
	private TextView mPhoneNumberTv=null;
	private TextView mNickTv=null;
	private TextView mRelevanceCategoryTv=null;
	
	ImageUtils imgutils=new ImageUtils();
	/**
	 * Path of the most recently picked avatar file, set before the token request and read by the
	 * user-info success callback.
	 */
	String currAvatarPath="";
	LoadingDialog mloading=new LoadingDialog();
	
	private PicChooseUtils mpcu=new PicChooseUtils() {
		
		@Override
		public void onPicChooseComplate(Uri originalPicUri, Bitmap bitmap) {
			// The dialog opens before conversion so it covers the whole upload chain; a null file
			// ends the chain here with nothing uploaded.
			try {
				mloading.show(PersonalInfoActivity.this, R.string.pro_msg1);
				File f=ConvertUtils.toFile(bitmap);
				if(f==null)
				{
					mloading.dismiss();
				}
				else
				{
					currAvatarPath=f.getAbsolutePath();
					// The same file comes back in requestTokenSuccessful, which starts the upload.
					mqservice.requestToken(PersonalInfoActivity.this, 1,f);
				}
				
			} catch (Exception e) {
				mloading.dismiss();
				Logger.L.error("upload portrial error:", e);
			}
		}
	};
	
	//七牛服务
	QiniuUtils mqu=new QiniuUtils() {
		@Override
		public void onError() {
			mloading.dismiss();
		}
		
		// The dialog stays open here; the user-info service callbacks close it once the update
		// finishes.
		@Override
		public void uploadComplete(QiniuResultEntity qr) {
			//上传成功后，将新的url提交到服务器
			muiservice.updateUserInfo(PersonalInfoActivity.this, qr.getKey(), "", 0);
		}
	};

	// 请求七牛token
	QiniuService mqservice = new QiniuService() {

		@Override
		public void requestTokenSuccessful(File file,String token) {
			// The upload's outcome arrives in mqu's uploadComplete or onError.
			mqu.upload(file, token);
		}

		@Override
		protected void onError(int statusCode, Header[] headers, String result, Throwable e, String extras) {
			super.onError(statusCode, headers, result, e, extras);
			mloading.dismiss();
		}
	};

	//用户信息服务
	UserInfoService muiservice = new UserInfoService() {
		
		@Override
		public void onUserInfoUpdateSuccessful() 
		{
			UserInfo currui = currapp.getUInfo();
			// The avatar is stored as a file URI to the local copy, so it can be redrawn without
			// fetching the uploaded image.
			currui.setAvatar(String.format("file://%s", currAvatarPath));
			currapp.setUInfo(currui);
			imgutils.displayImage(currapp, currui.getAvatar(), mciv,R.drawable.default_head);
			mloading.dismiss();
		}

		@Override
		public void onFinally() {
			// Closes the dialog whether the update succeeded or failed.
			mloading.dismiss();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_info);
		super.onCreate(savedInstanceState);
		// Only looks up views; their text is filled in onResume so changes made on other screens
		// show on return.
		initView();
	}

	private void initView() {
		
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.detail_title)).setText(R.string.user_personal_info);
		mciv=(CircleImageView)findViewById(R.id.personal_avatar);
		mPhoneNumberTv=(TextView)findViewById(R.id.personal_phone_tv);
		mNickTv=(TextView)findViewById(R.id.personal_nick_tv);
		findViewById(R.id.personal_nick_modify).setOnClickListener(this);
		mRelevanceCategoryTv=(TextView)findViewById(R.id.personal_relevance_category);
	}

	private void initData() 
	{
		try {
			
			UserInfo uinfo = currapp.getUInfo();
			mPhoneNumberTv.setText(uinfo.getPhone());
			mNickTv.setText(uinfo.getName());
			
			// Roles are compared with enum ordinals, so the stored role number must match the
			// enum's declaration order; any role other than these two hides the label.
			if(uinfo.getRoles()==RolesType.ShoppingGuide.ordinal())
			{
				mRelevanceCategoryTv.setVisibility(View.VISIBLE);
				mRelevanceCategoryTv.setText(RolesType.ShoppingGuide.getName());
			}
			else if(uinfo.getRoles()==RolesType.Designer.ordinal())
			{
				mRelevanceCategoryTv.setVisibility(View.VISIBLE);
				mRelevanceCategoryTv.setText(RolesType.Designer.getName());
			}
			else
			{
				mRelevanceCategoryTv.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.L.error("init personal info error:", e);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try {
			// The picker handles its own results and calls onPicChooseComplate when a picture is
			// ready.
			mpcu.onActivityResult(PersonalInfoActivity.this, requestCode, resultCode, data);
		} catch (Exception e) {
			Logger.L.error("personal info onActivityResult deal with error:", e);
		}
	}

	@Override
	protected void onResume() {
		initData();
		super.onResume();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.personal_nick_modify:
			RedirectUtils.startActivity(PersonalInfoActivity.this,PersonalNickModifyActivity.class);
			break;
		}
	}

	@Override
	protected void receiveRSCResult(Intent intent) {
		// Both the action and the boolean flag must match before the nickname is read from the
		// "NICK_KEY" extra.
		if (TextUtils.equals(intent.getAction(),ReceiverActions.TNT_RECEIVE_ACTION.getValue())
				&& intent.getBooleanExtra(ReceiverActions.UPDATE_USER_NICK.getValue(), false)) 
		{
			Bundle extras = intent.getExtras();
			if (extras != null && extras.containsKey("NICK_KEY")) {
				String nick = extras.getString("NICK_KEY");
				mNickTv.setText(nick);
			}
		}
	}
	
	//当前activity重新获得焦点时
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Reloads the avatar each time the window regains focus, for example after returning from
		// the picker or another screen.
		if(hasFocus)
		{
			//加载头像
			imgutils.displayImage(currapp, currapp.getUInfo().getAvatar(), mciv,R.drawable.default_head,0);
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
