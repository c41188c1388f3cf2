/*
 * Plain options object that a listener fills to style a FlowEditItemsLayout. The layout fetches it
 * once when the listener is set, then reads it whenever it adds, clicks or repaints an item.
 */
package com.tz.decoration.resources.beens;

/**
 * How a FlowEditItemsLayout looks and behaves: whether items check, delete or edit, and their
 * backgrounds, paddings and title colours (0 keeps the layout's own).
 */
public class FlowLayoutInstance {
    /**
     * enableCheck lets a click toggle the single selection. enableDelete is read when an item is
     * added, so changing it later does not affect items that already exist.
     */
    private boolean enableCheck = false;
    private boolean enableDelete = false;
    private boolean enableEdit = false;
    /**
     * Backgrounds are drawable resource ids applied with setBackgroundResource; 0 skips the call,
     * so the existing background stays.
     */
    private int flowBackground = 0;
    private int flowItemBackground = 0;
    /**
     * Paddings are raw pixels passed to setPadding, not dips, and they replace the item's left and
     * right padding even when 0.
     */
    private int flowItemPaddingLeft = 0;
    private int flowItemPaddingRight = 0;
    private int selectedItemBackground = 0;
    /**
     * Colours are colour values for setTextColor, not resource ids; 0 keeps the current colour, so
     * fully transparent black cannot be chosen.
     */
    private int titleTextColor = 0;
    private int selectedTitleTextColor = 0;

    public boolean isEnableCheck() { return enableCheck; }
    public void setEnableCheck(boolean enableCheck) { this.enableCheck = enableCheck; }
    public boolean isEnableDelete() { return enableDelete; }
    public void setEnableDelete(boolean enableDelete) { this.enableDelete = enableDelete; }
    public boolean isEnableEdit() { return enableEdit; }
    public void setEnableEdit(boolean enableEdit) { this.enableEdit = enableEdit; }
    public int getFlowBackground() { return flowBackground; }
    public void setFlowBackground(int flowBackground) { this.flowBackground = flowBackground; }
    public int getFlowItemBackground() { return flowItemBackground; }
    public void setFlowItemBackground(int flowItemBackground) { this.flowItemBackground = flowItemBackground; }
    public int getFlowItemPaddingLeft() { return flowItemPaddingLeft; }
    public void setFlowItemPaddingLeft(int flowItemPaddingLeft) { this.flowItemPaddingLeft = flowItemPaddingLeft; }
    public int getFlowItemPaddingRight() { return flowItemPaddingRight; }
    public void setFlowItemPaddingRight(int flowItemPaddingRight) { this.flowItemPaddingRight = flowItemPaddingRight; }
    public int getSelectedItemBackground() { return selectedItemBackground; }
    public void setSelectedItemBackground(int selectedItemBackground) { this.selectedItemBackground = selectedItemBackground; }
    public int getTitleTextColor() { return titleTextColor; }
    public void setTitleTextColor(int titleTextColor) { this.titleTextColor = titleTextColor; }
    public int getSelectedTitleTextColor() { return selectedTitleTextColor; }
    public void setSelectedTitleTextColor(int selectedTitleTextColor) { this.selectedTitleTextColor = selectedTitleTextColor; }
}
