/*
 * Callbacks of a FlowEditItemsLayout: one call to choose the styling when the listener is set,
 * then a tag for each click and each delete.
 */
package com.tz.decoration.resources.flows;

import com.tz.decoration.resources.beens.FlowLayoutInstance;

/**
 * Set up and events of a FlowEditItemsLayout: the items' tags are passed back.
 */
public interface OnFlowLayoutListener {
    FlowLayoutInstance getFlowLayoutInstance(FlowLayoutInstance instance);

    void onItemClickListener(Object tag);

    void deleteItem(Object tag);
}
