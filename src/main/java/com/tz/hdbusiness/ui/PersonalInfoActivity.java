/*
 * Shows the signed-in user's profile from the application's cached UserInfo and lets the user
 * replace the avatar. The text fields are refilled on every onResume, and the avatar is redrawn
 * each time the window gains focus. An avatar change runs as a chain of callbacks: the album
 * picker returns a bitmap, which is written to a file; QiniuService requests a token; QiniuUtils
 * uploads the file; UserInfoService saves the returned key. The loading dialog opened at the start
 * of the chain is dismissed by the step that ends it, whether that step succeeds or fails. A new
 * nick can also arrive as a broadcast through receiveRSCResult.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.PicChooseUtils;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.CircleImageView;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.QiniuService;
import com.tz.hdbusiness.services.UserInfoService;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.beans.QiniuResultEntity;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.io.File;
import java.util.List;

/**
 * 我的个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Avatar view; clicking it opens the album picker.
     */
    CircleImageView mciv = null;
    private TextView mPhoneNumberTv = null;
    private TextView  mNickTv = null;
    private View mStoreNameSplit;
    private View mStoreNamell ;
    private TextView mStoreNameTv ;
    private View mStoreAddrSplit ;
    private View mStoreAddrll;
    private TextView mStoreAddrTv;
    private View mPersonalInfoSplit;
    private TextView mPersonalInfoTv;

    ImageUtils imgutils = new ImageUtils();
    /**
     * Written by the picker callback and read later by onUserInfoUpdateSuccessful, so it holds the
     * path of the file most recently sent for upload.
     */
    String currAvatarPath = "";
    /**
     * One dialog instance is shared by every upload callback so that any of them can dismiss it.
     */
    LoadingDialog mloading = new LoadingDialog();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_view);
        // Must be set here, because onResume runs after onCreate and initData reads currapp.
        currapp = BasicApplication.getInstance();

        initView();

    }

    @Override
    protected void onResume() {
        // Re-reads the cached UserInfo each time the screen returns to the front, before the base
        // class resumes.
        initData();
        super.onResume();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(this);
        TextView subject_tv  = (TextView)findViewById(R.id.subject_tv);
        subject_tv.setText(R.string.personal_info_text);

        mciv = (CircleImageView)findViewById(R.id.my_portrait_civ);
        mciv.setOnClickListener(this);
        mPhoneNumberTv = (TextView)findViewById(R.id.phone_number_tv);
        mNickTv = (TextView)findViewById(R.id.nick_tv);


         findViewById(R.id.nick_setting_ll).setOnClickListener(this);

        mStoreNameSplit = findViewById(R.id.store_name_split);
        mStoreNamell = findViewById(R.id.store_name_ll);
        mStoreNameTv = (TextView)findViewById(R.id.store_name_tv);
        mStoreAddrSplit = findViewById(R.id.store_address_split);
        mStoreAddrll =  findViewById(R.id.store_address_ll);
        mStoreAddrTv = (TextView)findViewById(R.id.store_address_tv);
        mPersonalInfoSplit = findViewById(R.id.personal_info_split);
        mPersonalInfoTv = (TextView)findViewById(R.id.personal_info_tv);
    }

    BasicApplication currapp = null;
    /**
     * 初始化页面数据
     */
    private void initData() {
        // Any exception, including a null UserInfo, is logged, and the fields not yet set keep
        // their previous contents.
        try {
            UserInfo uInfo = currapp.getUInfo();
            mPhoneNumberTv.setText(uInfo.getPhone());

            if (!TextUtils.isEmpty(uInfo.getName())) {
                mNickTv.setText(uInfo.getName());
            } else {
                mNickTv.setText(R.string.default_nick_text);
            }

            /**
             * 拥有SeniorClerk权限时才显示店铺信息
             */

            List<PermissionsTypes> mPerList = HDCommonUtils.matchPermissions(currapp.getUInfo().getRoles(),currapp.isGuest());
            // The store rows are only switched to visible here and never hidden, so for users
            // without SeniorClerk they keep whatever visibility the layout gives them.
            if (mPerList.contains(PermissionsTypes.SeniorClerk)) {
                mStoreNameSplit.setVisibility(View.VISIBLE);
                mStoreNamell.setVisibility(View.VISIBLE);
                mStoreNameTv.setText(uInfo.getUserDesc());
                mStoreAddrSplit.setVisibility(View.VISIBLE);
                mStoreAddrll.setVisibility(View.VISIBLE);
                mStoreAddrTv.setText(uInfo.getStoreAddress());

                // The vendor phone row appears only when the phone is non-empty, and it shows that
                // phone number.
                if (!TextUtils.isEmpty(uInfo.getVendorPhone())) {
                    mPersonalInfoSplit.setVisibility(View.VISIBLE);
                    mPersonalInfoTv.setVisibility(View.VISIBLE);
                    mPersonalInfoTv.setText(uInfo.getVendorPhone());
                }
            }

        } catch (Exception e) {
            Logger.L.error("init personal info error:",e);
        }

    }

    /**
     * 窗口获得焦点时刷新头像
     * @param hasFocus 窗口是否获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a gain of focus triggers a redraw, with the portrait drawable used as the fallback
        // image.
        if (hasFocus) {
            //显示用户头像
            imgutils.displayImage(currapp,currapp.getUInfo().getAvatar(),mciv,R.drawable.portrait,0);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    // 头像上传
    private PicChooseUtils mpcu = new PicChooseUtils() {
        @Override
        public void onPicChooseComplate(Uri originalUri, Bitmap resultBmp) {
            // Any failure while converting or requesting the token is logged, and the dialog is
            // closed so it does not stay on screen.
            try {
                mloading.show(PersonalInfoActivity.this,R.string.mine_portrial_uploading_text);
                final File file = ConvertUtils.toFile(resultBmp);
                // When no file can be made from the bitmap, the chain stops here.
                if (null == file) {
                    mloading.dismiss();
                } else {
                    // The path is stored before the token request because the final success
                    // callback needs it.
                    currAvatarPath = file.getAbsolutePath();
                    mqservice.requestToken(PersonalInfoActivity.this,1,file);
                }
            } catch (Exception e) {
                mloading.dismiss();
                Logger.L.error("upload portrial error:",e);
            }
        }
    };

    //七牛
    QiniuUtils mqu = new QiniuUtils() {
        @Override
        public void uploadComplete(QiniuResultEntity entity) {
            // The uploaded object's key is sent as the new avatar value.
            muiservice.updateUserInfo(PersonalInfoActivity.this,entity.getKey(),"",0);

        }

        @Override
        public void onError() {
            mloading.dismiss();
        }
    };

    QiniuService mqservice = new QiniuService() {
        @Override
        public void requestTokenSuccessful(File tempFile, String token) {
            // On success the same temporary file is uploaded with the token just received.
            mqu.upload(tempFile,token);
        }

        @Override
        protected void onFailure() {
            mloading.dismiss();
        }
    };

    UserInfoService muiservice = new UserInfoService() {
        @Override
        public void onUserInfoUpdateSuccessful() {
            UserInfo uInfo = currapp.getUInfo();
            uInfo.setAvatar(String.format("file://%s",currAvatarPath));
            currapp.setUInfo(uInfo);

            imgutils.displayImage(currapp,uInfo.getAvatar(),mciv,R.drawable.portrait);

            mloading.dismiss();

        }

        @Override
        public void onFinally() {
            // The dialog is also dismissed here.
            mloading.dismiss();
        }
    };
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view: back, nick editor or avatar.
        if (v.getId() == R.id.return_ib) {
            finish();
        } else if (v.getId() == R.id.nick_setting_ll) {
            RedirectUtils.startActivity(PersonalInfoActivity.this,PersonalNickModifyActivity.class);
        } else if (v.getId() == R.id.my_portrait_civ) {
            mpcu.startAlbumIntent(PersonalInfoActivity.this, false, getString(R.string.portrait_text));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Hands the result to the picker, which may in turn call onPicChooseComplate; any
            // error is logged rather than thrown.
            mpcu.onActivityResult(PersonalInfoActivity.this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.L.error("personal info onActivityResult deal with error:",e);
        }
    }

    @Override
    protected void receiveRSCResult(Intent intent) {
        // Acts only when the UPDATE_USER_NICK flag is true; if the extras or the "NICK_KEY" entry
        // are missing, the shown nick is left unchanged.
        boolean b = intent.getBooleanExtra(ReceiverActions.UPDATE_USER_NICK.getValue(),false);
        if (b) {
            Bundle bu = intent.getExtras();
            if (bu != null && bu.containsKey("NICK_KEY")) {
                String nick =  bu.getString("NICK_KEY");
                mNickTv.setText(nick);
            }
        }
    }
}
