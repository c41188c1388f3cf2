/*
 * Edits the after-sale services of the product held by the application: logistics, installation
 * and warranty years. onCreate fetches that product before initViews and initData, since initData
 * reads its service type. initData maps each service code to a toggle state, a section's
 * visibility, the charge or free selection and any memo. The four charge and free labels share one
 * ServiceChargeClickListener, and a back press opens a discard confirm dialog instead of leaving.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tz.decoration.resources.togglebutton.ToggleButton;
import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ServiceType;

public class AfterSaleActivity extends BaseActivity {
    TextView logisticsChargeText = null, logisticsFreeText = null,
            installChargeText = null, installFreeText = null;
    ToggleButton logisticsToggle, installToggle;
    View logisticsLayout, noLogisticsView, installLayout, noInstallView;
    EditText logisticsMemoEdit, installMemoEdit, warrantyYearEdit;

    /**
     * Read from the application in onCreate; initData needs it and its service type to be
     * non-null.
     */
    Product product;

    /**
     * Start at 0 and are overwritten in initData with the product's logistics and install codes.
     */
    int logisticsType = 0, installType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.after_sale_service);

        // Must come before initData, which reads this product.
        product = BaseMerchantApplication.getInstance2().getProduct();

        initViews();
        initData();

        // ADJUST_PAN pans the window instead of resizing it, so a focused memo or year field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initViews() {
        ((TextView)findViewById(MerchantViewIds.subject_tv)).setText(MerchantStrings.product_service_text);

        ((ImageButton)findViewById(MerchantViewIds.return_ib)).setOnClickListener(new AfterSaleReturnClickListener(this));
        Button confirmButton = (Button)findViewById(MerchantViewIds.confirm_service_btn);
        confirmButton.setOnClickListener(new ConfirmServiceClickListener(this));

        logisticsToggle = (ToggleButton)findViewById(MerchantViewIds.logistics_service_btn);
        logisticsToggle.setOnToggleChanged(new LogisticsToggleListener(this));
        logisticsLayout = findViewById(MerchantViewIds.logistics_service_ll);
        noLogisticsView = findViewById(MerchantViewIds.no_logistics_service);
        logisticsChargeText = (TextView)findViewById(MerchantViewIds.logistics_charge_tv);
        logisticsChargeText.setOnClickListener(chargeClickListener);
        logisticsFreeText = (TextView)findViewById(MerchantViewIds.logistics_free_tv);
        logisticsFreeText.setOnClickListener(chargeClickListener);
        logisticsMemoEdit = (EditText)findViewById(MerchantViewIds.logistics_memo_et);

        installToggle = (ToggleButton)findViewById(MerchantViewIds.install_service_btn);
        installToggle.setOnToggleChanged(new InstallToggleListener(this));
        installLayout = findViewById(MerchantViewIds.install_service_ll);
        noInstallView = findViewById(MerchantViewIds.no_install_service);
        installChargeText = (TextView)findViewById(MerchantViewIds.install_charge_tv);
        installChargeText.setOnClickListener(chargeClickListener);
        installFreeText = (TextView)findViewById(MerchantViewIds.install_free_tv);
        installFreeText.setOnClickListener(chargeClickListener);
        installMemoEdit = (EditText) findViewById(MerchantViewIds.install_memo_et);

        warrantyYearEdit = (EditText)findViewById(MerchantViewIds.qa_year_et);
    }

    /**
     * Built at construction, so it is non-null when initViews attaches it to all four charge and
     * free labels.
     */
    View.OnClickListener chargeClickListener = new ServiceChargeClickListener(this);

    private void initData() {
        ServiceType serviceType = product.getService_type();

        // Only a non-empty year replaces the edit field's layout text.
        String year = serviceType.getYear();
        if (!TextUtils.isEmpty(year)) {
            warrantyYearEdit.setText(year);
        }

        // Service types: 1 = charged, 2 = not offered, otherwise free
        logisticsType = serviceType.getWuliu();
        // Code 2 turns the toggle off, hides the section and shows the no-service view, leaving
        // the memo untouched. Code 0 turns it on with free selected; code 1 selects charge
        // instead.
        if (logisticsType == 2) {
            logisticsToggle.setToggleOff();
            logisticsLayout.setVisibility(View.GONE);
            noLogisticsView.setVisibility(View.VISIBLE);
        } else {
            logisticsToggle.setToggleOn();
            logisticsLayout.setVisibility(View.VISIBLE);
            noLogisticsView.setVisibility(View.GONE);
            // Charge and free are always set as opposite selections, so exactly one is selected.
            if (logisticsType == 1) {
                logisticsChargeText.setSelected(true);
                logisticsFreeText.setSelected(false);
            } else {
                logisticsChargeText.setSelected(false);
                logisticsFreeText.setSelected(true);
            }
            String logisticsMemo = serviceType.getWuliu_memo();
            if (!TextUtils.isEmpty(logisticsMemo)) {
                logisticsMemoEdit.setText(logisticsMemo);
            }
        }

        // Install codes follow the same mapping as logistics codes.
        installType = serviceType.getAnzhuang();
        if (installType == 2) {
            installToggle.setToggleOff();
            installLayout.setVisibility(View.GONE);
            noInstallView.setVisibility(View.VISIBLE);
        } else {
            installToggle.setToggleOn();
            installLayout.setVisibility(View.VISIBLE);
            noInstallView.setVisibility(View.GONE);
            if (installType == 1) {
                installChargeText.setSelected(true);
                installFreeText.setSelected(false);
            } else {
                installChargeText.setSelected(false);
                installFreeText.setSelected(true);
            }

            String installMemo = serviceType.getAnzhuang_memo();
            if (!TextUtils.isEmpty(installMemo)) {
                installMemoEdit.setText(installMemo);
            }
        }
    }

    /**
     * Back presses land here, so leaving always needs the dialog's confirmation.
     */
    final void showDiscardDialog() {
        manageDialog.setContent(getString(MerchantStrings.manage_dialog_text));
        manageDialog.show(this);
    }

    /**
     * AfterSaleManageDialog is constructed with this activity and receives its content text each
     * time before it is shown.
     */
    private ConfirmDialog manageDialog = new AfterSaleManageDialog(this);

    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }
}
