package com.tz.merchant.widget;

/**
 * Listener that a SKU flow layout holds for its items.
 */
public interface FlowListener {
}
