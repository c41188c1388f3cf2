/*
 * Edits the current user's nickname. The button shows mloading and asks muiservice whether the
 * trimmed text is taken; onValidNickRepeatSuccessful then either reports a duplicate or calls the
 * same service's updateUserInfo. After a successful update, the new nick is broadcast for
 * PersonalInfoActivity, written into the cached UserInfo, and the screen closes. onFinally
 * dismisses the dialog.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.services.UserInfoService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.widget.dialogs.LoadingDialog;

public class PersonalNickModifyActivity extends BaseActivity {

	private TextView mSubjectTv = null;
	EditText mNicket = null;
	LoadingDialog mloading = new LoadingDialog();

	UserInfoService muiservice = new UserInfoService() {

		@Override
		public void onValidNickRepeatSuccessful(int status) {
			// Only status 1 blocks the change; any other status, including 0, goes on to the
			// update, with the nick as the second argument and an empty first argument.
			if (status == 1) {
				ToastUtils.showLong(PersonalNickModifyActivity.this,R.string.perfect_valid_nick_hasreg);
			} else {
				updateUserInfo(PersonalNickModifyActivity.this, "",mNicket.getText().toString().trim(), 0);
			}
		}

		@Override
		public void onUserInfoUpdateSuccessful() {
			// 广播修改后的昵称
			Bundle bundle = new Bundle();
			// The nick is read from the field again here rather than carried over from the check,
			// so it is whatever the field holds when the update succeeds.
			String nick = mNicket.getText().toString().trim();
			// The NICK_KEY string and the UPDATE_USER_NICK flag must match what
			// PersonalInfoActivity.receiveRSCResult checks, or that screen keeps showing the old
			// nick.
			bundle.putString("NICK_KEY",
					nick);
			bundle.putBoolean(ReceiverActions.UPDATE_USER_NICK.getValue(),
					true);
			RedirectUtils.sendBroadcast(
					PersonalNickModifyActivity.this,
					ReceiverActions.TNT_RECEIVE_ACTION.getValue(), bundle);

			// currapp is updated as well, so PersonalInfoActivity's initData on resume shows the
			// new nick even without the broadcast.
			UserInfo currui = currapp.getUInfo();
			currui.setName(nick);
			currapp.setUInfo(currui);
			finish();
		}

		@Override
		public void onFinally() {
			mloading.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info_modify_nick);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PersonalNickModifyActivity.this.finish();
			}
		});

		mSubjectTv = (TextView) findViewById(R.id.detail_title);
		mSubjectTv.setText(R.string.user_personal_nick);
		mNicket = (EditText) findViewById(R.id.personal_modify_nick_tv);

		UserInfo uinfo = currapp.getUInfo();
		mNicket.setText(uinfo.getName());
		mNicket.requestFocus(uinfo.getName().length());

		findViewById(R.id.personal_modify_nick_btn).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						mloading.show(PersonalNickModifyActivity.this,
								R.string.pro_msg);
						muiservice.validNickRequest(
								PersonalNickModifyActivity.this,
								mNicket.getText().toString().trim());
					}
				});
	}
}
