/*
 * Holds one entry of the quick-action popup: an optional icon, a title, an action id and a
 * position. QuickAction reads these to build each item row, and it passes the id and position to
 * the click listener.
 */
package com.tz.decoration.resources.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * @ClassName: ActionItem
 */
public class ActionItem {
    /** 图标*/
    private Drawable mIcon;
    /** 标题*/
    private String mTitle;
    /** 动作*/
    private String mActionId         = "";
    /** 位置*/
    private int    position         = 0;

    /**
     * @Title: ActionItem
     * @Description: 构造动作
     */
    public ActionItem(Context context, String title, String actionId, int imageId, int position) {
        // A zero imageId skips loading, so mIcon stays null. QuickAction then hides the icon view
        // and centres the title.
        if (imageId != 0) {
            mIcon = context.getResources().getDrawable(imageId);
        }
        mTitle = title;
        mActionId = actionId;
        this.position = position;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String mActionId) {
        this.mActionId = mActionId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
