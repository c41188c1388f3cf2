/*
 * Draws a pinned section header over the list after the normal children. Each draw finds the
 * adapter (unwrapping header and footer wrappers) and walks back from the first visible data row
 * to the nearest pinned-type row. It binds that row into a reused view, measures and lays it out
 * at the list's inner width, and draws it at the top. When the next pinned row comes within the
 * header's height, the drawing shifts up by the overlap.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * XRefreshListView that keeps the section row of the first visible row drawn at its top; the next
 * section row pushes it up. Sections are the rows whose view type the adapter marks as pinned.
 */
public class PinnedSectionRefreshListView extends XRefreshListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Passed back as the convertView on each draw so the adapter can recycle it; it is never
     * attached as a child.
     */
    private View pinnedView;

    public PinnedSectionRefreshListView(Context context) {
        super(context);
    }

    public PinnedSectionRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        // Header or footer views wrap the adapter, so the real one is unwrapped before checking
        // for the pinned interface.
        if (adapter instanceof WrapperListAdapter) adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter)) return;
        PinnedSectionListAdapter sections = (PinnedSectionListAdapter) adapter;
        // Turns a list position into a data position: with 2 headers and first visible 5 this
        // gives 3. A negative value means a header is at the top, so nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= sections.getCount()) return;
        int section = first;
        while (section >= 0 && !sections.isItemViewTypePinned(sections.getItemViewType(section))) section--;
        // No pinned row at or above the first one, so nothing is drawn.
        if (section < 0) return;
        pinnedView = sections.getView(section, pinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Exact width and unspecified height let the section choose its own height.
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedView.getMeasuredHeight();
        pinnedView.layout(0, 0, width, height);
        int offset = 0;
        // Child i shows data position first+i, since child 0 is the first visible row.
        for (int i = 1; i < getChildCount() && first + i < sections.getCount(); i++) {
            if (sections.isItemViewTypePinned(sections.getItemViewType(first + i))) {
                // Pushes the header up. The next section at top 30 with header height 50 gives
                // -20, and a section lower than the height gives 0.
                offset = Math.min(0, getChildAt(i).getTop() - height);
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        // drawChild draws a view that isn't a child; the translate places it inside the padding.
        drawChild(canvas, pinnedView, getDrawingTime());
        canvas.restore();
    }
}
