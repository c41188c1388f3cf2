/*
 * Turns BaseMessageBox into a yes/no prompt: no title, the message as content, Confirm and Cancel
 * buttons, and the click hook split into two abstract callbacks.
 */
package com.tz.decoration.resources.widget.dialogs;

import android.app.Activity;
import android.view.View;

import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;

/**
 * Asks to confirm: Confirm calls onSubmit, Cancel calls onCancel, each with this dialog.
 */
public abstract class ConfirmDialog extends BaseMessageBox {

    public ConfirmDialog() {
        setShowTitle(false);
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public void setConfirmText(int resId) {
        // Applied on the next show, which sets the confirm label from confirmTextId.
        confirmTextId = resId;
    }

    public void show(Activity activity) {
        show(activity, DialogButtonsEnum.ConfirmCancel);
    }

    @Override
    public void onItemClickListener(View view, MsgBoxClickButtonEnum button, String target, Object extra) {
        // Any button other than Confirm goes to onCancel. Closing by the close icon or back key
        // calls neither; it goes to onCloseListener.
        if (button == MsgBoxClickButtonEnum.Confirm) {
            onSubmit(this);
        } else {
            onCancel(this);
        }
    }

    public abstract void onSubmit(Object handle);

    public abstract void onCancel(Object handle);
}
