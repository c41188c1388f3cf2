/*
 * Collects the nickname, password, confirmation and optional invite code for a phone number that
 * has already been registered, then submits the registration and logs the user in. The phone
 * number is read once in onCreate from the intent extra "PHONE_NUMBER". A nickname check runs on
 * the server whenever the nickname field's focus changes, and its result is kept in nickavaliable,
 * which submitValid requires to be true. The call chain is completedRegister, then submitValid,
 * then mnurservice.requestList, then onValidSuccessful, then mloginbll.login, and finally
 * onAuthComplate, which opens Main.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.NewUserRegisterService;
import com.tz.hdbusiness.services.UserInfoService;
import com.tz.hdbusiness.utils.HDecorationApplication;

public class PerfectUserInfoActivity extends BaseActivity {
    private EditText mNicktv = null;
    EditText mPasswordtv = null;
    private EditText mConfirmPasswordtv = null;
    private EditText mInviteCodetv = null;
    private Button mcompletebtn = null;
    /**
     * Stays "" if the intent carries no extra; it is sent as the phone parameter and later used as
     * the login account.
     */
    String  mRegPhone = "";
    /**
     * Nothing shown assigns this, so the avatar parameter is always sent as "".
     */
    private String  avatar_url = "" ;
    LoadingDialog mloading = new LoadingDialog();
    /**
     * Starts false and is changed only by the nickname check callback, so registration stays
     * blocked until the server has answered 0 for a nickname.
     */
    boolean nickavaliable = false;

    private HDecorationApplication currapp = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_userinfo_view);
        currapp = HDecorationApplication.getInstance();
        initView();
        initData();
    }

    /**
     * hasFocus is not checked, so a check runs both when a field gains focus and when it loses it.
     */
    private View.OnFocusChangeListener fclistener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.nick_text_tv:
                    vlaidNickRequest();
                    break;
                case R.id.invite_code_tv:
                    validInviteCode();
                    break;
            }
        }
    };

    /**
     * 初始化组件
     */
    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView subject_tv  = (TextView)findViewById(R.id.subject_tv);
        subject_tv.setText(R.string.perfect_userinfo_text);

        mNicktv = (EditText)findViewById(R.id.nick_text_tv);
        mNicktv.setOnFocusChangeListener(fclistener);
        mPasswordtv = (EditText)findViewById(R.id.password_tv);
        mConfirmPasswordtv = (EditText)findViewById(R.id.confirm_password_tv);
        mInviteCodetv = (EditText)findViewById(R.id.invite_code_tv);

        mcompletebtn = (Button)findViewById(R.id.complete_btn);

        mcompletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completedRegister();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // If getExtras() returns null, the exception is caught and logged, and mRegPhone keeps
            // "".
            mRegPhone = getIntent().getExtras().getString("PHONE_NUMBER");
        } catch (Exception e) {
           Logger.L.error("register detail init data error:",e);
        }
    }

    /**
     * 检验邀请码格式
     * @return 邀请码为空或格式合法时返回true
     */
    final boolean validInviteCode() {
        // An empty code is accepted; a non-empty one must be letters and digits only, so "AB12"
        // returns true while "AB-12" shows a toast and returns false.
        boolean rs = true;
        String code = mInviteCodetv.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && !ValidUtils.valid("^[A-Za-z0-9]+$", code)) {
            ToastUtils.showLong(this, R.string.input_match_invite_code);
            rs = false;
        }
        return rs;
    }

    // 昵称检验接口
    private UserInfoService mnvservice = new UserInfoService() {
        @Override
        public void onValidNickRepeatSuccessful(int result) {
            // Only 0 (free) and 1 (taken) are handled; any other result leaves the flag as it was
            // and shows nothing.
            if (0 == result) {
                nickavaliable = true;
                ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.this_nick_available);
            } else if (1 == result) {
                nickavaliable = false;
                ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.nick_existed);
            }
        }
    };

    /**
     * 创建请求
     */
    final void vlaidNickRequest() {
        try {
            String nick = mNicktv.getText().toString().trim();
            // A blank nickname sends no request, so nickavaliable keeps whatever the last check
            // set.
            if (!TextUtils.isEmpty(nick)) {
                mnvservice.validNickRequest(this,nick);
            }
        } catch (Exception e) {
            Logger.L.error("valid nick request error:",e);
        }
    }

    /**
     * Checks run in a fixed order: nickname present, nickname confirmed free, invite code format,
     * password present, confirmation present, both equal. The first failure shows a toast and
     * returns false. Both passwords are trimmed first, so "abc " and "abc" count as equal.
     */
    private boolean submitValid() {
        boolean rs = false;

        String nick = mNicktv.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.input_nick);
        } else if (!nickavaliable) {
            ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.nick_existed);
        }else if (validInviteCode()) {
            String password = mPasswordtv.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showLong(this,R.string.input_password);
            } else {
                String confirmpwd = mConfirmPasswordtv.getText().toString().trim();
                if (TextUtils.isEmpty(confirmpwd)) {
                    ToastUtils.showLong(this, R.string.input_confirm_password);
                } else if (!TextUtils.equals(password,confirmpwd)) {
                    ToastUtils.showLong(this, R.string.confirm_password_not_same);
                    // On a mismatch both fields are cleared and focus returns to the password, so
                    // the user re-enters the pair.
                    mPasswordtv.setText("");
                    mConfirmPasswordtv.setText("");
                    mPasswordtv.requestFocus();
                } else {
                    rs = true;
                }
            }
        }
        return rs;
    }
    /**
     * 提交注册
     */
    final void completedRegister() {
        try {
            if (submitValid()) {
                // Once shown, the dialog is closed either by mnurservice.onFinally or by the catch
                // below.
                mloading.show(PerfectUserInfoActivity.this,R.string.registering_just);
                String nick = mNicktv.getText().toString().trim();
                String pwd = mPasswordtv.getText().toString().trim();
                String invitecode = mInviteCodetv.getText().toString().trim();

                RequestParams mparams = new RequestParams();
                mparams.put("avatar",avatar_url);
                mparams.put("name", nick);
                // The password is sent as the MD5Tools hash, while the automatic login below uses
                // the plain trimmed text from the field.
                mparams.put("password", MD5Tools.toMD5(pwd));
                mparams.put("inviteCode", invitecode);
                mparams.put("phone", mRegPhone);
                // Region code and coordinates are taken from the application's getBLEntity().
                mparams.put("regionCode",currapp.getBLEntity().getCityCode());
                mparams.put("lon",currapp.getBLEntity().getLontitude());
                mparams.put("lat",currapp.getBLEntity().getLatitude());
                mnurservice.requestList(this,mparams);
            }
        } catch (Exception e) {
            mloading.dismiss();
            Logger.L.error("submit register request error:",e);
        }
    }

    // 完成注册接口
    private NewUserRegisterService mnurservice = new NewUserRegisterService() {
        @Override
        public void onValidSuccessful(int result) {
            // 0 means registration failed. 1 means it succeeded, and login starts with the phone
            // number and the password read again from the field, so the field must keep its text
            // until the response arrives.
            if (0 == result) {
                ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.reg_faild_again);
            } else if (1 == result) {//注册完成，自动登录
                mloading.show(PerfectUserInfoActivity.this,R.string.deal_with_ing_just);
                String pwd = mPasswordtv.getText().toString().trim();
                mloginbll.login(mRegPhone,pwd,false);
            }
        }

        @Override
        public void onFinally() {
            // Closes the dialog when the register request ends, whatever the result.
            mloading.dismiss();
        }
    };

    LoginBLL mloginbll = new LoginBLL() {
        @Override
        public void onAuthComplate(UserInfo uInfo, boolean onDisplay_reporter_plot) {
            // Opens Main and finishes this screen, so going back does not return to the
            // registration form.
            RedirectUtils.startActivity(PerfectUserInfoActivity.this, Main.class);
            finish();
        }

        @Override
        public void onAuthFinally(StatusCodeEnum sce) {
            // Closes the dialog one second after login ends, using a Handler bound to the looper
            // of the calling thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mloading.dismiss();
                }
            }, 1 * 1000);
        }
    };
}
