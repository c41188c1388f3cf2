package com.tz.decoration.resources.actions;

/**
 * @ClassName: OnClickQuickActionListener
 */
public interface OnClickQuickActionListener {
    /**
     * @Title: OnClickQuickAction
     * @Description: 动作点击事件接口
     */
    void OnClickQuickAction(String id, int position);

}
