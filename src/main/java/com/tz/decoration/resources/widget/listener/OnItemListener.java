/*
 * One callback with the tapped row view and its position in the list.
 */
package com.tz.decoration.resources.widget.listener;

import android.view.View;

/**
 * Told when a row of a list is tapped.
 */
public interface OnItemListener {
    void onItemClick(View view, int position);
}
