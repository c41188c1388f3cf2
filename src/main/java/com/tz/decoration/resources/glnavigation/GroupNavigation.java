/*
 * Owns a BaseAdapter over a list the caller supplies. instance attaches the adapter and keeps a
 * reference to that list, not a copy, so the caller changes the list and then must call
 * notifyDataSetChanged on getCurrAdapter. Subclasses draw every row through getItemView and may
 * override getGroupType to choose which item type is a header.
 */
package com.tz.decoration.resources.glnavigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tz.decoration.common.beans.BasePinnedSectionItem;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a list of rows to a list view: rows whose item type is getGroupType() are group headers,
 * pinned by a PinnedSectionRefreshListView; the caller keeps the bound list and fills it in place.
 */
public abstract class GroupNavigation<T extends BasePinnedSectionItem, LV extends ListView> {

    /**
     * Empty until instance is called, so the adapter reports zero rows before binding.
     */
    private List<T> datalist = new ArrayList<T>();
    private final GroupAdapter adapter = new GroupAdapter();

    public void instance(LV listView, List<T> datalist) {
        this.datalist = datalist;
        listView.setAdapter(adapter);
    }

    public BaseAdapter getCurrAdapter() {
        return adapter;
    }

    public int getGroupType() {
        // Item type code that marks a header; overriding it changes which rows are pinned.
        return 1;
    }

    public abstract View getItemView(int position, View convertView, T item);

    private class GroupAdapter extends BaseAdapter implements PinnedSectionRefreshListView.PinnedSectionListAdapter {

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
        public int getViewTypeCount() {
            // Two view types, 0 for ordinary rows and 1 for headers, so a recycled convertView
            // comes from a row of the same kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the item's own type to 0 or 1. With getGroupType 1, items of type 1 become
            // headers, while types 0, 2 and above all become ordinary rows.
            return datalist.get(position).getItemType() == getGroupType() ? 1 : 0;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, datalist.get(position));
        }
    }
}
