/*
 * Form for adding or editing a shop guide's name, phone and permission toggle. initViews wires the
 * return, delete, toggle and add listeners, and initData then fills the form and ids from the
 * launching extras. A "MODIFY" flag switches the button text and the delete text's visibility.
 * submit validates the input, blocks a phone already in the comma-separated "SHOP_GUIDE_IDS" list,
 * disables the button and sends the data through ShopGuideRequester. A back press opens a confirm
 * dialog instead of leaving.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.togglebutton.ToggleButton;
import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.handlers.RequestHandler;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.requests.VendorStoreRequest;

import java.util.ArrayList;
import java.util.List;

public class AddShopGuideActivity extends BaseActivity {
    EditText nameEdit = null;
    EditText phoneEdit = null;
    ToggleButton verifyToggle = null;
    Button addButton;
    String shopGuideId = "";

    private String vendorId = "";
    private String shopId = "";
    private String mallId = "";
    private List<String> shopGuideIds = new ArrayList<String>();
    /**
     * Phone from the extras; when the entered phone still equals it, submit skips the duplicate
     * check.
     */
    private String originalPhone = "";

    private BaseHDecorationApplication app = null;
    LoadingDialog progressDialog = new LoadingDialog();

    /**
     * Stays -1 unless the extras carry MODIFY_POSITION.
     */
    int modifyPosition = -1;
    private String originalName = "";

    private void initViews() {
        findViewById(MerchantViewIds.return_ib).setOnClickListener(new AddShopGuideReturnClickListener(this));
        ((TextView)findViewById(MerchantViewIds.subject_tv)).setText(MerchantStrings.shopping_guide_add);
        // Visible by default, and initData hides it only for an explicit false MODIFY; initViews
        // must run first because initData uses this view and addButton.
        deleteText = (TextView)findViewById(MerchantViewIds.subject_tv_right);
        deleteText.setVisibility(View.VISIBLE);
        deleteText.setText(MerchantStrings.delete);
        deleteText.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
        deleteText.setOnClickListener(new DeleteShopGuideClickListener(this));

        nameEdit = (EditText)findViewById(MerchantViewIds.shop_guide_name_et);
        phoneEdit = (EditText)findViewById(MerchantViewIds.shop_guide_phone_et);
        verifyToggle = (ToggleButton)findViewById(MerchantViewIds.toggle_btn);
        verifyToggle.setOnClickListener(new VerifyToggleClickListener(this));
        addButton = (Button)findViewById(MerchantViewIds.add_shopguide_btn);
        addButton.setOnClickListener(new AddShopGuideClickListener(this));
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a MODIFY key, the button keeps its layout text and the delete text stays
            // visible.
            if (bundle.containsKey("MODIFY")) {
                if (bundle.getBoolean("MODIFY", false)) {
                    addButton.setText(MerchantStrings.confirm_text);
                    deleteText.setVisibility(View.VISIBLE);
                } else {
                    addButton.setText(MerchantStrings.add_shopguide_text);
                    deleteText.setVisibility(View.GONE);
                }
            }
            if (bundle.containsKey("ID")) {
                shopGuideId = bundle.getString("ID");
            }
            if (bundle.containsKey("NAME")) {
                originalName = bundle.getString("NAME");
                nameEdit.setText(originalName);
            }
            if (bundle.containsKey("PHONE")) {
                originalPhone = bundle.getString("PHONE");
                phoneEdit.setText(originalPhone);
            }
            if (bundle.containsKey("VERIFY")) {
                if (bundle.getBoolean("VERIFY")) {
                    verifyToggle.setToggleOn();
                } else {
                    verifyToggle.setToggleOff();
                }
            }
            if (bundle.containsKey("MODIFY_POSITION")) {
                modifyPosition = bundle.getInt("MODIFY_POSITION");
            }

            // These are read without key checks; Bundle.getString gives null for a missing key.
            vendorId = bundle.getString("VENDOR_ID");
            shopId = bundle.getString("SHOP_ID");
            mallId = bundle.getString("MALL_ID");

            // Split on commas, so "a,b" adds two entries; a missing or empty value leaves the list
            // empty, and trailing empty pieces are dropped by split.
            String shopGuideIdStr = bundle.getString("SHOP_GUIDE_IDS");
            if (!TextUtils.isEmpty(shopGuideIdStr)) {
                String[] strs = shopGuideIdStr.split(",");
                for (String str : strs) {
                    shopGuideIds.add(str);
                }
            }
        }
    }

    /**
     * Checks run in order: non-empty name, non-empty phone, phone pattern, then duplicates. The
     * first failure shows its toast and stops. The duplicate check runs only when the phone
     * differs from the one passed in, so an edit that keeps its own phone passes even though the
     * list contains it.
     */
    final void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, MerchantStrings.shopping_guide_name_hint);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, MerchantStrings.shopping_guide_phone_hint_text);
            return;
        }

        if (!ValidUtils.valid(RuleParams.Phone.getValue(), phone)) {
            ToastUtils.show(this, MerchantStrings.input_corect_phone);
            return;
        }

        // A changed phone number must not already belong to another guide
        if (!TextUtils.equals(originalPhone, phone)){
            if (!ObjectJudge.isNullOrEmpty(shopGuideIds) && shopGuideIds.contains(phone)) {
                ToastUtils.show(this, MerchantStrings.shopping_guide_repeat_add);
                return;
            }
        }

        progressDialog.show(this, MerchantStrings.loading_just);
        // The button is disabled while the request is pending, so a second tap cannot send it
        // twice.
        addButton.setEnabled(false);

        UserInfo userInfo = app.getUserInfo();
        RequestParams params = new RequestParams();
        params.put("id", shopGuideId);
        params.put("vendorId", vendorId);
        params.put("userId", userInfo.getUser_uid());
        params.put("shopId", shopId);
        params.put("mallId", mallId);
        params.put("name", name);
        params.put("phone", phone);
        // The toggle state is sent as a Boolean under hasPermission.
        params.put("hasPermission", Boolean.valueOf(verifyToggle.getToggleStatus()));
        submitHandler.requestSaveShopGuide(this, params);
    }

    VendorStoreRequest submitHandler = new ShopGuideRequester(this);

    /**
     * Back presses land here, so leaving the form always goes through the confirm dialog.
     */
    final void showDeleteDialog() {
        manageDialog.setContent(getString(MerchantStrings.manage_dialog_text));
        manageDialog.show(this);
    }

    private ConfirmDialog manageDialog = new ShopGuideManageDialog(this);

    @Override
    public void onBackPressed() {
        showDeleteDialog();
    }

    RequestHandler requestHandler = new ShopGuideRequestHandler(this);
    private TextView deleteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // app must be set before submit runs, because submit reads the user info from it.
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.add_shop_guide_view);
        app = BaseHDecorationApplication.getInstance();
        initViews();
        initData();
    }
}
