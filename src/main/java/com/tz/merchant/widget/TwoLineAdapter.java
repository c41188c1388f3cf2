/*
 * Base adapter that draws each item with the platform two-line layout; subclasses supply the
 * backing list and the two texts. The list is read again through items() on every call, so changes
 * to a subclass's list appear after notifyDataSetChanged.
 */
package com.tz.merchant.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list shown as two-line rows: a title and a detail line for each item.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {

    protected abstract List<T> items();

    protected abstract String title(T item);

    protected abstract String detail(T item);

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : View.inflate(parent.getContext(), android.R.layout.simple_list_item_2, null);
        T item = items().get(position);
        ((TextView) v.findViewById(android.R.id.text1)).setText(title(item));
        ((TextView) v.findViewById(android.R.id.text2)).setText(detail(item));
        return v;
    }
}
