/*
 * Item click callback taking the same parameters as AdapterView's item click listener.
 */
package com.tz.decoration.resources.xlistview;

import android.view.View;
import android.widget.AdapterView;

public interface OnXListViewItemClickListener{

    /**
     * 点击事件
     */
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
