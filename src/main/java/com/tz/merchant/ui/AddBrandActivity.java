/*
 * Collects a new brand's name, description and logo, then submits them as a request. initViews
 * wires the return, add and logo-click listeners and attaches a watcher to the description field.
 * Image results reach onActivityResult, which passes every result to BrandLogoResultHandler, and
 * BrandLogoUploader is the uploader this class holds for the logo. submitBrand validates the form,
 * shows a loading dialog and sends the fields through AddBrandRequester.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.callbacks.RequestCallback;
import com.tz.hdbusiness.helpers.ActivityResultHandler;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.requests.BrandRequester;
import com.tz.sdkplatform.qiniu.QiniuUtils;

public class AddBrandActivity extends BaseActivity {
    private EditText brandNameEdit = null;
    EditText brandDescriptionEdit = null;
    TextView wordLimitText = null;
    ImageView brandLogoView = null;
    private View brandView = null;
    LoadingDialog progressDialog = new LoadingDialog();

    /**
     * Starts empty; submitBrand refuses to send until this holds a non-empty logo value.
     */
    String brandLogo = "";
    private BaseHDecorationApplication app = null;

    private void initViews() {
        brandView = findViewById(MerchantViewIds.brand_view);

        findViewById(MerchantViewIds.return_ib).setOnClickListener(new AddBrandReturnClickListener(this));
        ((TextView)findViewById(MerchantViewIds.subject_tv)).setText(MerchantStrings.add_brand);
        Button addButton = (Button)findViewById(MerchantViewIds.add_brand);
        addButton.setOnClickListener(new AddBrandClickListener(this));
        brandNameEdit = (EditText)findViewById(MerchantViewIds.brand_name_et);
        brandLogoView = (ImageView) findViewById(MerchantViewIds.brand_logo_iv);
        brandLogoView.setOnClickListener(new BrandLogoClickListener(this));
        wordLimitText = (TextView)findViewById(MerchantViewIds.word_limit_tv);
        // The word-limit label starts with a count of 0 formatted into the
        // brand_description_word_limit string, before any text is typed.
        wordLimitText.setText(String.format(
                getString(MerchantStrings.brand_description_word_limit), 0));
        brandDescriptionEdit = (EditText)findViewById(MerchantViewIds.brand_description_et);
        brandDescriptionEdit.addTextChangedListener(descriptionWatcher);
    }

    TextWatcher descriptionWatcher = new BrandDescriptionWatcher(this);

    /**
     * Checks run in order: name, description, then logo. The first empty one shows its hint toast
     * and returns without a request. For example, a name of only spaces trims to "" and shows the
     * name hint even if the logo is also missing.
     */
    final void submitBrand() {
        String brandName = brandNameEdit.getText().toString().trim();
        String brandDescription = brandDescriptionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(brandName)) {
            ToastUtils.show(this, MerchantStrings.brand_name_hint);
            return;
        }

        if (TextUtils.isEmpty(brandDescription)) {
            ToastUtils.show(this, MerchantStrings.brand_description_hint);
            return;
        }

        if (TextUtils.isEmpty(brandLogo)) {
            ToastUtils.show(this, MerchantStrings.brand_logo_hint_text);
            return;
        }

        progressDialog.show(this, MerchantStrings.brand_info_update);

        // app is set in onCreate, so this must not be called before onCreate.
        UserInfo userInfo = app.getUserInfo();
        RequestParams params = new RequestParams();
        params.put("userId", userInfo.getUser_uid());
        params.put("brandName", brandName);
        params.put("brandIntro", brandDescription);
        params.put("brandLogo", brandLogo);
        // The dialog shown above is never dismissed in this method; the request goes to
        // AddBrandRequester with four fields: userId, brandName, brandIntro and brandLogo.
        submitHandler.requestAddBrand(this, params);
    }

    QiniuUtils qiniuUploader = new BrandLogoUploader(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is passed to the handler, and
        // super.onActivityResult is not called.
        activityResultHandler.onActivityResult(this, requestCode, resultCode, data);
    }

    ActivityResultHandler activityResultHandler = new BrandLogoResultHandler(this);
    RequestCallback submitCallback = new BrandSubmitCallback(this);
    BrandRequester submitHandler = new AddBrandRequester(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MerchantLayouts.add_brand_view);
        app = BaseHDecorationApplication.getInstance();
        initViews();
    }
}
