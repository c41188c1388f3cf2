/*
 * One-method callback a radio box calls for each item click, passing that item's view.
 */
package com.tz.sdkplatform.dialogs;

import android.view.View;

/**
 * Click on one radio item of a radio message box; the item's CmdItem json is the view's tag.
 */
public interface OnRadioItemClickListener {
    void onRadioItemListener(View v);
}
