/*
 * Builds and shows a configurable message dialog from a fixed layout. Setters only store values,
 * and show reads them all and inflates a fresh view, so changes apply on the next show; target and
 * extra are read at click time instead. Every way out (a button, the close icon, or a cancel such
 * as the back key) goes through dismiss and then a hook, with onFinally in a finally block.
 * Subclasses customise it by overriding the hooks and setOnBaseDialogResChanged.
 */
package com.tz.decoration.resources.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.beans.BaseDialogRes;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.resources.R;

/**
 * Message box: a title, a text (or a view of the caller's) and the buttons of a DialogButtonsEnum.
 * A button or the close button dismisses the box, then calls onItemClickListener (Confirm or
 * Cancel) or onCloseListener with the target and extra of setTarget, then onFinally. The back key
 * counts as the close button.
 */
public class BaseMessageBox {

    private String title = "";
    private String content = "";
    private int contentGravity = Gravity.CENTER;
    private View contentView = null;
    private boolean showTitle = true;
    private boolean showButtons = true;
    private boolean showClose = true;
    private String target = "";
    private Object extra = null;
    /**
     * Package-visible so subclasses in this package, such as ConfirmDialog, can change the confirm
     * label; it is read on each show.
     */
    int confirmTextId = R.string.confirm_text;
    /**
     * The dialog now shown, or null. show replaces it and dismiss clears it.
     */
    private Dialog dialog = null;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
    }

    /**
     * Shown in place of the text.
     */
    public void setContentView(View view) {
        this.contentView = view;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Read when a button is clicked, so it may be set after show.
     */
    public void setTarget(String target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    public void setTarget(String target) {
        setTarget(target, null);
    }

    public void showByCustom(Context context) {
        show(context, DialogButtonsEnum.None);
    }

    public void show(Context context, DialogButtonsEnum buttons) {
        // Closes any previous dialog directly, so no close hooks run for the one being replaced.
        dismiss();
        dialog = new Dialog(context, R.style.dialog_transparent);
        View root = View.inflate(context, R.layout.base_message_box_view, null);
        TextView titletv = (TextView) root.findViewById(R.id.mb_title_tv);
        titletv.setText(title);
        titletv.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        View close = root.findViewById(R.id.mb_close_iv);
        close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon takes the same path as a cancel: dismiss, then onCloseListener,
                // then onFinally.
                onClosed();
            }
        });
        TextView contenttv = (TextView) root.findViewById(R.id.mb_content_tv);
        contenttv.setText(content);
        contenttv.setGravity(contentGravity);
        // A custom view hides the text view. It is taken from any old parent first, because a View
        // can have only one parent and addView would throw otherwise. This lets the same view be
        // reused across shows.
        if (contentView != null) {
            contenttv.setVisibility(View.GONE);
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ((LinearLayout) root.findViewById(R.id.mb_content_ll)).addView(contentView);
        }
        // The button row shows only when buttons are enabled and the enum isn't None, so
        // showByCustom never shows buttons.
        root.findViewById(R.id.mb_buttons_ll).setVisibility(showButtons && buttons != DialogButtonsEnum.None ? View.VISIBLE : View.GONE);
        TextView confirm = (TextView) root.findViewById(R.id.mb_confirm_btn);
        confirm.setText(confirmTextId);
        // Confirm is always bound; only its row's visibility hides it.
        bindButton(confirm, MsgBoxClickButtonEnum.Confirm);
        View cancel = root.findViewById(R.id.mb_cancel_btn);
        // Cancel is visible only for ConfirmCancel. Any other non-None value shows Confirm alone.
        cancel.setVisibility(buttons == DialogButtonsEnum.ConfirmCancel ? View.VISIBLE : View.GONE);
        bindButton(cancel, MsgBoxClickButtonEnum.Cancel);
        // A fresh holder on each show, so the subclass hook has to fill it every time.
        BaseDialogRes res = new BaseDialogRes();
        setOnBaseDialogResChanged(res);
        if (res.dialogbackground != 0) {
            root.setBackgroundResource(res.dialogbackground);
        }
        if (res.closebuttonbackground != 0) {
            close.setBackgroundResource(res.closebuttonbackground);
        }
        dialog.setContentView(root);
        // Cancel covers the back key. A plain dismiss() doesn't trigger it, so closing from code
        // runs no hooks.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onClosed();
            }
        });
        dialog.show();
    }

    private void bindButton(View button, final MsgBoxClickButtonEnum which) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismissing first means a hook that calls show opens a new box instead of
                    // having it closed straight away.
                    dismiss();
                    onItemClickListener(v, which, target, extra);
                } finally {
                    // In finally, so onFinally runs even if dismiss or the hook throws; the
                    // exception still propagates.
                    onFinally();
                }
            }
        });
    }

    private void onClosed() {
        try {
            dismiss();
            onCloseListener(target, extra);
        } finally {
            onFinally();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Clearing the field before d.dismiss() makes a nested dismiss call do nothing.
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        }
    }

    /**
     * Does nothing by default. button is Confirm or Cancel, and target and extra are the values
     * current at the time of the click.
     */
    public void onItemClickListener(View view, MsgBoxClickButtonEnum button, String target, Object extra) {
    }

    public void onCloseListener(String target, Object extra) {
    }

    /**
     * Runs after each button or close.
     */
    public void onFinally() {
    }

    /**
     * Lets a subclass give its own backgrounds; 0 keeps the box's own.
     */
    protected void setOnBaseDialogResChanged(BaseDialogRes dialogres) {
    }
}
