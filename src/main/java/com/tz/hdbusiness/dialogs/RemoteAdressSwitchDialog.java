/*
 * Shows a message box for choosing which server address the app uses, either from three preset
 * radio buttons or from a typed custom address. showAddressBox builds the radio list and checks
 * the entry that matches the last chosen domain. On confirm, the choice is stored in the static
 * domain field and the current user logs in again through LoginBLL. A successful login broadcasts
 * a reload request to the application, and the final login callback hides the loading dialog.
 * Because domain is static, it outlives each dialog instance, so reopening the box re-selects the
 * previous preset.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.menus.ConfigParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：RemoteAdressSwitchDialog
 * @描述: 切换远程服务器地址对话框控件
 */
public class RemoteAdressSwitchDialog extends BaseMessageBox {
    /**
     * 服务器地址，仅用于切换服务器时记录选中项
     */
    private static String domain = "";

    /**
     * 当前对话框容器视图
     */
    private View miview = null;

    /**
     * 服务器地址容器
     */
    private RadioGroup group = null;

    /**
     * Shown on confirm, and dismissed either in onAuthFinally or when onItemClickListener catches
     * an exception.
     */
    LoadingDialog mloading = new LoadingDialog();
    Activity curractivity = null;
    BasicApplication currapp = null;

    /**
     * The reload broadcast is sent only from onAuthComplate, so a failed login sends no reload,
     * even though domain has already been overwritten by then.
     */
    private LoginBLL mlbll = new LoginBLL() {
        @Override
        public void onAuthComplate(UserInfo uinfo, boolean isMobile) {
            //设置成功之后，通知当前的全局Application切换到新的API地址
            try {
                Bundle bundle = new Bundle();
                // The bundle carries one true flag, keyed by the value of the switch-address
                // action.
                bundle.putBoolean(ReceiverActions.SWITCH_SERVICE_ADDRESS_FOR_RELOAD.getValue(), true);
                RedirectUtils.sendBroadcast(currapp, bundle);
                ToastUtils.showLong(curractivity, "设置成功");
            } catch (Exception e) {
                Logger.L.error("remote address switch error:", e);
            }
        }

        @Override
        public void onAuthFinally(StatusCodeEnum status) {
            // Closes the spinner opened on confirm once the login ends, whatever the resulting
            // status.
            mloading.dismiss();
        }
    };

    /**
     * 初始化设置修改的远程地址数组
     *
     * @return
     */
    private List<CmdItem> getItems() {
        // Order matters: index 1, the test server, is the fallback selection when the view is
        // built. Each item's command id is a ConfigParams key, and its name is the text shown on
        // the button.
        List<CmdItem> cmds = new ArrayList<>();
        cmds.add(new CmdItem(ConfigParams.CompDebug.getKey(), "192.168.14.136"));
        cmds.add(new CmdItem(ConfigParams.TestDomain.getKey(), "测试服务器地址"));
        cmds.add(new CmdItem(ConfigParams.ApiDomain.getKey(), "正式服务器地址"));
        return cmds;
    }

    /**
     * 获取远程地址切换的视图
     *
     * @param context
     * @return
     */
    private View getRemoteAddressSwitchView(Context context) {
        miview = View.inflate(context, R.layout.remote_adress_switch_view, null);

        group = (RadioGroup) miview.findViewById(R.id.remote_adress_switch_container_rg);

        List<CmdItem> cmds = getItems();
        boolean isCheck = false;

        // Maps the saved domain back to its ConfigParams key. A custom or empty domain gives an
        // empty tag, which matches no item.
        String checkedTag = TextUtils.equals(domain, ConfigParams.CompDebug.getValue()) ? ConfigParams.CompDebug.getKey()
                : (TextUtils.equals(domain, ConfigParams.TestDomain.getValue()) ? ConfigParams.TestDomain.getKey() : (TextUtils.equals(domain, ConfigParams.ApiDomain.getValue()) ? ConfigParams.ApiDomain.getKey() : ""));
        for (int i = 0; i < cmds.size(); i++) {
            CmdItem cmd = cmds.get(i);
            RadioButton button = createRadioButton(context, cmd);
            if (TextUtils.equals(checkedTag, cmd.getCommandId())) {
                isCheck = true;
                button.setChecked(true);
            }
            // Fallback when no button has matched yet. For example, an empty domain gives an empty
            // tag, i=0 does not match, so the button at i=1 is checked.
            if (!isCheck && i == 1) {
                button.setChecked(true);
            }

            // Puts a divider before every button except the first, so three buttons get two lines
            // between them.
            if (i > 0 && i < cmds.size()) {
                group.addView(createSplitLine(context));
            }

            group.addView(button);
        }

        return miview;

    }

    /**
     * 生成单选按钮
     *
     * @param context
     * @param cmd
     * @return
     */
    private RadioButton createRadioButton(Context context, CmdItem cmd) {
        RelativeLayout.LayoutParams sexrl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RadioButton button = new RadioButton(context);
        button.setPadding(0, PixelUtils.dip2px(context, 10.0F), 0, PixelUtils.dip2px(context, 10.0F));
        button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        button.setLayoutParams(sexrl);
        button.setButtonDrawable(R.drawable.radio_icon_style);
        // The whole CmdItem is stored as JSON in the tag, so onItemClickListener can parse the
        // command id back out of the checked button.
        button.setTag(JsonUtils.toStr(cmd));
        button.setText(cmd.getCommandName());
        button.setTextColor(context.getResources().getColorStateList(R.color.text_def_three_color));
        button.setBackgroundResource(R.drawable.dialog_def_item_bg);
        // RadioGroup tracks the checked button by view id, so each generated button needs its own
        // id for getCheckedRadioButtonId to find it.
        button.setId(GlobalUtils.getHashCodeByUUID());

        return button;
    }

    /**
     * 生成切换线条
     *
     * @param context
     * @return
     */
    private View createSplitLine(Context context) {
        // A divider one pixel high that spans the group's full width.
        RadioGroup.LayoutParams rl = new RadioGroup.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        View splitLine = new View(context);
        splitLine.setLayoutParams(rl);
        splitLine.setBackgroundResource(R.color.split_line_color);
        return splitLine;
    }

    /**
     * 显示当前的远程地址切换对话框
     *
     * @param activity
     */
    public void showAddressBox(Activity activity) {
        curractivity = activity;
        currapp = BasicApplication.getInstance();
        // The view is rebuilt on every call, which replaces the miview and group fields that
        // onItemClickListener later reads.
        setContentView(getRemoteAddressSwitchView(activity));
        show(activity, DialogButtonsEnum.Confirm);
    }

    @Override
    public void onItemClickListener(View view, MsgBoxClickButtonEnum btnId, String Tag, Object backTag) {
        try {
            if (btnId == MsgBoxClickButtonEnum.Confirm) {
                mloading.show(curractivity, R.string.deal_with_ing_just);

                // A non-empty custom address takes priority over the radio selection and is stored
                // as typed, after trimming.
                String customUrl = ((EditText) miview.findViewById(R.id.custom_address_et)).getText().toString().trim();
                if (TextUtils.isEmpty(customUrl)) {
                    int groupId = group.getCheckedRadioButtonId();
                    // Relies on a checked button, which the view builder supplies by default. Any
                    // exception here is caught below, and the catch also closes the spinner.
                    RadioButton checkedButton = (RadioButton) group.findViewById(groupId);
                    String json = checkedButton.getTag() + "";
                    CmdItem cmd = JsonUtils.parseT(json, CmdItem.class);
                    // A command id that matches none of these three literals leaves domain
                    // unchanged.
                    if (TextUtils.equals(cmd.getCommandId(), "compdebugaddress")) {
                        domain = ConfigParams.CompDebug.getValue();
                    } else if (TextUtils.equals(cmd.getCommandId(), "testserveraddress")) {
                        domain = ConfigParams.TestDomain.getValue();
                    } else if (TextUtils.equals(cmd.getCommandId(), "apiserveraddress")) {
                        domain = ConfigParams.ApiDomain.getValue();
                    }
                } else {
                    domain = customUrl;
                }

                UserInfo uinfo = currapp.getUInfo();
                // Logs in again with the saved credentials. domain already holds the new value
                // before the result arrives.
                mlbll.login(uinfo.getLoginName(), uinfo.getPassword(), false);
            }
        } catch (Exception e) {
            Logger.L.error("select service address error:", e);
            mloading.dismiss();
        }
    }
}
