/*
 * Stores one row setup as a mutable bean: a context, a view holder of type VH, a row layout
 * resource id and two flags. Each value has its own getter and setter, with no checks, and keeps
 * the Java default (null, 0 or false) until it is set.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;

/**
 * What BaseXListAdapter needs to build a row: the row layout, its view holder, and whether a tap
 * on the row goes to onItemClickListener.
 */
public class XListInstanceEntity<VH> {

    private Context context;
    private VH holder;
    /**
     * Resource id of the row layout; stays 0 until setLayoutItemId is called.
     */
    private int layoutItemId;
    private boolean enableSliding;
    private boolean enableItemViewClick;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public VH getHolder() {
        return holder;
    }

    public void setHolder(VH holder) {
        this.holder = holder;
    }

    public int getLayoutItemId() {
        return layoutItemId;
    }

    public void setLayoutItemId(int layoutItemId) {
        this.layoutItemId = layoutItemId;
    }

    public boolean isEnableSliding() {
        return enableSliding;
    }

    public void setEnableSliding(boolean enableSliding) {
        this.enableSliding = enableSliding;
    }

    public boolean isEnableItemViewClick() {
        return enableItemViewClick;
    }

    public void setEnableItemViewClick(boolean enableItemViewClick) {
        this.enableItemViewClick = enableItemViewClick;
    }
}
