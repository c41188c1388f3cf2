/*
 * Collects an Alipay account, name and amount for a withdrawal, checks them against the balance
 * passed in, and submits the request. initData parses the UserMoney JSON from the intent extras
 * into mumoney. applyCarry validates the fields in order and, once all pass, shows mloading and
 * calls requestApplyWithdraw. The service callbacks dismiss the dialog in onFinally and either
 * finish with RESULT_OK or show msgdg, whose Confirm button also finishes the screen.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.beans.UserMoney;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.CommissionService;

/**
 * 申请提现
 *
 */
public class ApplyCarryActivity extends BaseActivity {

    /**
     * Shown just before the withdrawal request and dismissed in onFinally or when applyCarry
     * throws.
     */
    LoadingDialog mloading = new LoadingDialog();

    /**
     * Replaced only when the intent extra is present and parses; otherwise the balance checks read
     * this fresh object.
     */
    private UserMoney mumoney = new UserMoney();

    private CommissionService mcservice = new CommissionService() {
        @Override
        public void onApplyWithdrawResult(int result) {
            // A result of 1 counts as success; any other value shows the failure box instead of
            // closing.
            if (result == 1) {
                ToastUtils.showLong(ApplyCarryActivity.this, R.string.report_success);
                // Lets the calling screen see through onActivityResult that a withdrawal was
                // submitted.
                setResult(RESULT_OK);
                finish();
            } else {
                msgdg.setTitle(getString(R.string.report_faild));
                msgdg.setShowTitle(true);
                msgdg.setContent(getString(R.string.carry_faild_des));
                msgdg.setContentGravity(Gravity.LEFT);
                // The "confirm" target goes back to onItemClickListener, where only the Confirm
                // button closes the screen.
                msgdg.setTarget("confirm");
                msgdg.show(ApplyCarryActivity.this, DialogButtonsEnum.Confirm);
            }
        }

        @Override
        public void onFinally() {
            mloading.dismiss();
        }
    };

    BaseMessageBox msgdg = new BaseMessageBox() {
        @Override
        public void onItemClickListener(View view, MsgBoxClickButtonEnum clickitem, String target, Object tag) {
            if (clickitem == MsgBoxClickButtonEnum.Confirm) {
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_carry_view);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        ((TextView) findViewById(R.id.subject_tv)).setText(R.string.apply_carry_text);
        
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCarry();
            }
        });
    }

    private void initData() {

        try {
            Bundle bu = getIntent().getExtras();
            if (bu != null) {

                // The key is a plain string literal, so the launching screen must put the balance
                // JSON under exactly this key.
                if (bu.containsKey("USER_MONEY_JSON_KEY")) {
                    mumoney = JsonUtils.parseT(
                            bu.getString("USER_MONEY_JSON_KEY"),
                            UserMoney.class);
                }
            }
        } catch (Exception ex) {
            Logger.L.error("apply carry init error:", ex);
        }
    }

    /**
     * 申请提现
     */
    final void applyCarry() {

        try {

            EditText aetv = (EditText) findViewById(R.id.alipay_account_tv);
            String aliAccount = aetv.getText().toString();
            // Checks use the trimmed text, and the trimmed account and name are what get sent.
            if (TextUtils.isEmpty(aliAccount.trim())) {
                //请输入支付宝帐号
                ToastUtils.showLong(this, R.string.input_alipay_account_text);
                return;
            }

            EditText anametv = (EditText) findViewById(R.id.carry_name_tv);
            String aliName = anametv.getText().toString();
            if (TextUtils.isEmpty(aliName.trim())) {
                //请输入支付宝姓名
                ToastUtils.showLong(this, R.string.input_alipay_name_text);
                return;
            }

            EditText cmoneytv = (EditText) findViewById(R.id.carry_money_tv);
            String carryMoneyStr = cmoneytv.getText().toString();
            // Converted before the empty check; the number is only used after the format rule
            // below has accepted the text.
            double carryMoney = ConvertUtils.toDouble(carryMoneyStr);
            if (TextUtils.isEmpty(carryMoneyStr.trim())) {
                //请输入提现金额
                ToastUtils.showLong(this, R.string.input_carry_money_text);
                return;
            }

            // The trimmed text must match the Money rule; the request is then sent with the
            // converted value.
            boolean cm = ValidUtils.valid(RuleParams.Money.getValue()
                    , carryMoneyStr.trim());

            if (!cm) {
                //输入的金额格式不正确
                ToastUtils.showLong(this, R.string.input_match_money_type);
                return;
            }

            // Checks run in this order: balance under 100, amount under 100, amount over balance.
            // Example: balance 150 with amount 200 passes the first two and stops at the third;
            // balance 80 stops at the first whatever the amount.
            double moneyd = ConvertUtils.toDouble(mumoney.getBalance());

            //如果用户余额小于100元
            if (moneyd < 100) {
                //您的账户余额不足提现金额
                ToastUtils.showLong(this, R.string.can_carry_money_deficiency);
                return;
            }

            //提现金额不能小于100元
            if (carryMoney < 100) {
                //提现金额必须大于100元
                ToastUtils.showLong(this, R.string.carry_money_hint_text);
                return;
            }

            //如果用户输入的金额大于用户的余额
            if (carryMoney > ConvertUtils.toDouble(mumoney.getBalance())) {
                //提现金额不能大于账户余额
                ToastUtils.showLong(this, R.string.carry_money_not_enough);
                return;
            } else {
                // The loading dialog appears only on the path that actually sends the request.
                mloading.show(this, R.string.loading_just);
                mcservice.requestApplyWithdraw(this, aliAccount.trim(), aliName.trim(), carryMoney);
            }

        } catch (Exception ex) {
            Logger.L.error("apply carry error:", ex);
            // Dismissed here too so a throw after show does not leave the dialog up.
            mloading.dismiss();
        }
    }
}
