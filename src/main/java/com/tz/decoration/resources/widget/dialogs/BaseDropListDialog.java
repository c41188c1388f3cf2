/*
 * Manages a drop-down selection list in a PopupWindow. The caller fills getDatalist, builds the
 * content view with buildContentView and passes it to show with an anchor. One shared adapter
 * renders datalist, so notifyDataSetChanged must be called after the list changes. Any dismissal
 * clears the popup reference and calls onDismissListener, and subclasses override that hook and
 * onItemSelectedListener.
 */
package com.tz.decoration.resources.widget.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tz.decoration.common.beans.DropListItem;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.enums.DropListShowType;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list under a view: its items, one or two a row, with the checked one marked. A click
 * checks the item alone, closes the list and hands the item to onItemSelectedListener.
 */
public abstract class BaseDropListDialog {

    /**
     * Shared with the adapter and returned by getDatalist, so callers edit it in place rather than
     * replace it.
     */
    private List<DropListItem> datalist = new ArrayList<DropListItem>();
    /**
     * Non-null only while a popup is showing; the dismiss listener clears it.
     */
    private PopupWindow popup = null;
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. The row layout's root must be a TextView
            // for the cast to hold.
            TextView tv = (TextView) (convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.drop_list_item_view, null));
            DropListItem item = datalist.get(position);
            tv.setText(item.getDisplayName());
            // The selected state marks the checked item, so the row layout's selectors can style
            // it.
            tv.setSelected(item.isChk());
            return tv;
        }
    };

    public List<DropListItem> getDatalist() {
        return datalist;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public View buildContentView(Activity activity, DropListShowType showtype) {
        View view = View.inflate(activity, R.layout.drop_list_view, null);
        GridView grid = (GridView) view.findViewById(R.id.drop_list_gv);
        // Any show type other than EachRowTwo, including null, gives one column.
        grid.setNumColumns(showtype == DropListShowType.EachRowTwo ? 2 : 1);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DropListItem selected = datalist.get(position);
                for (DropListItem item : datalist) {
                    // Compares by identity, so exactly one item ends up checked even if two items
                    // are equal by value.
                    item.setChk(item == selected);
                }
                // The popup is closed before the hook runs, so the hook may show another list.
                dismiss();
                onItemSelectedListener(selected);
            }
        });
        return view;
    }

    public void show(Activity activity, View anchor, View contentview, int xoff, int yoff) {
        // Closing any current popup first keeps at most one open; the old popup's dismiss listener
        // still fires.
        dismiss();
        // Focusable (last argument true), so the popup takes touches and the back key. With
        // outside touch on, a tap outside closes it.
        popup = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cleared here so a later dismiss() does nothing and the next show starts fresh.
                popup = null;
                onDismissListener();
            }
        });
        popup.showAsDropDown(anchor, xoff, yoff);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    protected void onItemSelectedListener(DropListItem item) {
    }

    protected void onDismissListener() {
    }
}
