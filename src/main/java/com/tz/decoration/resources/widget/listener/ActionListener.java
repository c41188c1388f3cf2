/*
 * Declares one callback that takes the tapped view and its row position.
 */
package com.tz.decoration.resources.widget.listener;

import android.view.View;

/**
 * Told when the action of a list row is tapped.
 */
public interface ActionListener {
    void onAction(View view, int position);
}
