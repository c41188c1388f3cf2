/*
 * Implements WidgetListener with no methods of its own; the Main passed in is not kept.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.widget.listener.WidgetListener;

/**
 * The listener Main hands to its widgets.
 */
class MainWidgetListener implements WidgetListener {
    MainWidgetListener(Main main) {
    }
}
