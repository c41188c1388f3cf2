package com.tz.decoration.resources.actions;

/**
 * @ClassName: Direction
 * @Description: 弹出窗口相对锚点的显示方向
 */
public enum Direction {
    /**
     * Side of the anchor where the popup appears; e.g. TOP places it above.
     */
    LEFT, RIGHT, TOP, BOTTOM;
}
