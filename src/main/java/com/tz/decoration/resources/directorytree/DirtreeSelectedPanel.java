/*
 * Builds a vertical panel in code with a fixed id and equal padding on every side. It holds one
 * full-width vertical container that has its own fixed id, so it can be looked up with
 * findViewById.
 */
package com.tz.decoration.resources.directorytree;

import android.content.Context;
import android.widget.LinearLayout;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;

/**
 * Panel above the directory tree holding the rows of selected-item chips (DirtreeSelectedDataContanier).
 */
public class DirtreeSelectedPanel extends LinearLayout {

    public DirtreeSelectedPanel(Context context) {
        super(context);
        setId(R.id.DirtreeSelectedDataParentPanel);
        setOrientation(VERTICAL);
        // 8dp converted to pixels for the screen density; for example, 16 at density 2.0.
        int pad = PixelUtils.dip2px(context, 8);
        setPadding(pad, pad, pad, pad);
        LinearLayout container = new LinearLayout(context);
        container.setId(R.id.DirtreeSelectedDataContanier);
        container.setOrientation(VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
