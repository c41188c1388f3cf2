/*
 * Thin subclass that renames GroupNavigation's methods: bind forwards to instance and getAdapter
 * to getCurrAdapter, with identical behaviour.
 */
package com.tz.decoration.resources.glnavigation;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tz.decoration.common.beans.BasePinnedSectionItem;

import java.util.List;

/**
 * GroupNavigation under the merchant app's names: bind and getAdapter.
 */
public abstract class ListNavigator<T extends BasePinnedSectionItem, LV extends ListView> extends GroupNavigation<T, LV> {

    public void bind(LV listView, List<T> datalist) {
        instance(listView, datalist);
    }

    public BaseAdapter getAdapter() {
        return getCurrAdapter();
    }
}
