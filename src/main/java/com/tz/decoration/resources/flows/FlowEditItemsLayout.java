/*
 * Custom ViewGroup that keeps each added item as a FlowEditBean alongside its child view and
 * tracks at most one selected item. Items are styled from the FlowLayoutInstance the listener
 * returns. addItem inflates an item, wires its click and delete handlers and paints it unselected;
 * select and paint swap backgrounds and title colours. onMeasure and onLayout walk the children
 * with the same wrapping rule, so the two must stay in step.
 */
package com.tz.decoration.resources.flows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.beens.FlowEditBean;
import com.tz.decoration.resources.beens.FlowLayoutInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Items laid out in rows that wrap. With checking on, a click selects an item (one at a time; a
 * click on the selected one clears it); with deleting on, each item has a delete button. Each
 * click or delete hands the item's tag to the listener.
 */
public class FlowEditItemsLayout extends ViewGroup {

    /**
     * Default options until a listener is set; items added before then get default paddings and no
     * delete button.
     */
    private FlowLayoutInstance instance = new FlowLayoutInstance();
    private OnFlowLayoutListener listener = null;
    private List<FlowEditBean> items = new ArrayList<FlowEditBean>();
    /**
     * The one selected item, or null. It is always an element of items, because delete clears it
     * when that item is removed.
     */
    private FlowEditBean selected = null;
    /**
     * Gap in pixels between items in a row and between rows: 8dp, converted at construction.
     */
    private int spacing;

    public FlowEditItemsLayout(Context context) {
        this(context, null);
    }

    public FlowEditItemsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = PixelUtils.dip2px(context, 8);
    }

    /**
     * Set before adding items: the listener's FlowLayoutInstance styles them.
     */
    public void setOnFlowLayoutListener(OnFlowLayoutListener listener) {
        this.listener = listener;
        // listener must not be null, as it is called at once. It receives a fresh default instance
        // and returns the one to use, so it may fill in and return the same object. A later call
        // changes the background and future painting, but not the paddings or delete buttons of
        // existing items.
        instance = listener.getFlowLayoutInstance(new FlowLayoutInstance());
        if (instance.getFlowBackground() != 0) {
            setBackgroundResource(instance.getFlowBackground());
        }
    }

    public void addItem(String title, final Object tag) {
        final View view = View.inflate(getContext(), R.layout.flow_item_editable, null);
        TextView titletv = (TextView) view.findViewById(R.id.flow_title);
        titletv.setText(title);
        View content = view.findViewById(R.id.flow_edit_content_rl);
        // Only left and right padding come from the options; top and bottom keep the inflated
        // layout's values.
        content.setPadding(instance.getFlowItemPaddingLeft(), content.getPaddingTop(), instance.getFlowItemPaddingRight(), content.getPaddingBottom());
        final FlowEditBean bean = new FlowEditBean(view, titletv, tag);
        View delete = view.findViewById(R.id.flow_delete);
        delete.setVisibility(instance.isEnableDelete() ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes both the bean and its child view, so items and the children stay in the
                // same order. Clearing selected keeps a later select from repainting a detached
                // view.
                items.remove(bean);
                removeView(view);
                if (selected == bean) {
                    selected = null;
                }
                if (listener != null) {
                    listener.deleteItem(tag);
                }
            }
        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isEnableCheck()) {
                    // Clicking the selected item passes null, which unpaints it and leaves nothing
                    // selected; clicking another item moves the selection. The listener hears of
                    // every click, even with checking off.
                    select(selected == bean ? null : bean);
                }
                if (listener != null) {
                    listener.onItemClickListener(tag);
                }
            }
        });
        items.add(bean);
        addView(view);
        // New items start unselected, which applies flowItemBackground and titleTextColor where
        // they are not 0.
        paint(bean, false);
    }

    /**
     * Returns the live list itself; adding to or removing from it adds or removes no views.
     */
    public List<FlowEditBean> getAllItems() {
        return items;
    }

    /**
     * Selects the first item whose title is in the list.
     */
    public void setSelectedItem(List<String> titles) {
        // Matches on exact title text, and with no match the current selection stays. Unlike a
        // click, this selects even when checking is off.
        for (FlowEditBean bean : items) {
            if (titles.contains(bean.getTextview().getText().toString())) {
                select(bean);
                return;
            }
        }
    }

    private void select(FlowEditBean bean) {
        // The old selection is repainted unselected first, so at most one item shows the selected
        // style.
        if (selected != null) {
            paint(selected, false);
        }
        selected = bean;
        if (bean != null) {
            paint(bean, true);
        }
    }

    private void paint(FlowEditBean bean, boolean on) {
        int background = on ? instance.getSelectedItemBackground() : instance.getFlowItemBackground();
        int color = on ? instance.getSelectedTitleTextColor() : instance.getTitleTextColor();
        // A 0 option means leave that property as it is.
        if (background != 0) {
            bean.getView().findViewById(R.id.flow_edit_content_rl).setBackgroundResource(background);
        }
        if (color != 0) {
            bean.getTextview().setTextColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Under UNSPECIFIED the bound is infinite, so all items sit on one row; the reported width
        // is always the spec size, not the widest row.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowh = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the row already holds an item, so a child wider than the row gets a
            // line of its own. Example with no padding, max 300, spacing 16 and items 120 wide: x
            // runs 0, 136, 272. The third item would end at 392 > 300, so it starts a new row.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > max) {
                x = getPaddingLeft();
                y += rowh + spacing;
                rowh = 0;
            }
            // Spacing follows every item, but the wrap test checks only the item's right edge, so
            // trailing spacing never forces a wrap.
            x += child.getMeasuredWidth() + spacing;
            rowh = Math.max(rowh, child.getMeasuredHeight());
        }
        // Height is the last row's top plus its tallest child plus the bottom padding.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowh + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds the rows by the laid-out width, the same bound onMeasure used; any change to the
        // wrap rule here must be mirrored there.
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowh = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > max) {
                x = getPaddingLeft();
                y += rowh + spacing;
                rowh = 0;
            }
            // Children keep their measured size, and rows are top-aligned, so a shorter item sits
            // at the top of its row.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowh = Math.max(rowh, h);
        }
    }
}
