/*
 * Edits the nickname. The field is filled from the cached UserInfo, and the save text in the title
 * bar sends the trimmed text as an update. When the update succeeds, the new nickname is broadcast
 * to PersonalInfoActivity, written to the cached UserInfo, and the screen closes. The loading
 * dialog shown on save is closed in onFinally.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.widget.ClearEditText;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.UserInfoService;

/**
 * 修改昵称
 */
public class PersonalNickModifyActivity extends BaseActivity{
    ClearEditText mNicket = null;

    LoadingDialog mloading = new LoadingDialog();

    BasicApplication currapp = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_nick_modify_view);
        currapp = BasicApplication.getInstance();
        initView();
    }

    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView subject_tv  = (TextView)findViewById(R.id.subject_tv);
        subject_tv.setText(R.string.modify_nick_text);

        TextView mright_tv = (TextView)findViewById(R.id.subject_tv_right);
        mright_tv.setVisibility(View.VISIBLE);
        mright_tv.setText(R.string.save_text);
        mright_tv.setTextColor(getResources().getColor(R.color.def_remark_color));
        mright_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mloading.show(PersonalNickModifyActivity.this, R.string.deal_with_ing_just);
                // The empty first argument leaves the avatar alone; only the nickname in the
                // second argument is updated.
                muiservice.updateUserInfo(PersonalNickModifyActivity.this,"",mNicket.getText().toString().trim(), 0);
            }
        });
        mNicket = (ClearEditText)findViewById(R.id.nick_et);

        UserInfo uInfo = currapp.getUInfo();
        if (!TextUtils.isEmpty(uInfo.getName())){
            mNicket.setText(uInfo.getName());
        } else {
            mNicket.setText("");
        }

        mNicket.requestFocus(mNicket.getText().toString().length());
    }

    UserInfoService muiservice  = new UserInfoService() {
        @Override
        public void onUserInfoUpdateSuccessful() {
            Bundle b = new Bundle();
            // The nickname is read from the field again when the response arrives, so what is
            // broadcast and cached is whatever the field holds at that moment.
            String nick = mNicket.getText().toString().trim();
            b.putString("NICK_KEY", nick);
            // These keys are the ones PersonalInfoActivity.receiveRSCResult checks before it
            // updates its nickname text.
            b.putBoolean(ReceiverActions.UPDATE_USER_NICK.getValue(),true);
            RedirectUtils.sendBroadcast(PersonalNickModifyActivity.this, b);

            UserInfo uInfo = currapp.getUInfo();
            uInfo.setName(nick);
            currapp.setUInfo(uInfo);

           // The cache is updated before finishing, so PersonalInfoActivity's onResume also reads
           // the new name.
           finish();
        }

        @Override
        public void onFinally() {
            mloading.dismiss();
        }
    };
}
