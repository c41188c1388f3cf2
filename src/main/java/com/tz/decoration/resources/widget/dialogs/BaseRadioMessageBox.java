/*
 * Builds a RadioGroup with one inflated RadioButton per CmdItem and shows it through
 * BaseMessageBox as custom content with no buttons. Each radio gets a generated id, the item's
 * command name as its text, and the item as JSON as its tag. The click listener therefore gets the
 * view and can recover the item from the tag.
 */
package com.tz.decoration.resources.widget.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.resources.R;
import com.tz.sdkplatform.dialogs.OnRadioItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Message box of one radio per CmdItem; each radio's tag is its item as JSON, and a click on one
 * goes to the OnRadioItemClickListener.
 */
public class BaseRadioMessageBox extends BaseMessageBox {

    private List<CmdItem> cmditems = new ArrayList<CmdItem>();
    private OnRadioItemClickListener listener = null;

    public void setCmditems(List<CmdItem> cmditems) {
        this.cmditems = cmditems;
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener listener) {
        this.listener = listener;
    }

    public void showRadioBox(Context context) {
        RadioGroup group = new RadioGroup(context);
        for (CmdItem item : cmditems) {
            RadioButton rb = (RadioButton) View.inflate(context, R.layout.mb_radio_item_view, null);
            // RadioGroup tracks its checked button by id, so each radio is given its own id from
            // GlobalUtils.getHashCodeByUUID.
            rb.setId(GlobalUtils.getHashCodeByUUID());
            rb.setText(item.getCommandName());
            rb.setTag(JsonUtils.toStr(item));
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at click time, so it may be set after showRadioBox.
                        listener.onRadioItemListener(v);
                    }
                }
            });
            group.addView(rb);
        }
        // A new group is built on each call, so items changed with setCmditems appear the next
        // time.
        setContentView(group);
        showByCustom(context);
    }
}
