/*
 * Base adapter that wraps every row in a SlidingSlideView. getView creates a row only when no
 * recycled view is given. It asks getInstanceView for the context, layout and holder, stores that
 * entity on the row and binds the holder once. Recycled rows reuse their stored entity, so
 * subclasses fill in data in getItemView on every call.
 */
package com.tz.decoration.resources.xlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of the refresh lists. A new row is built from getInstanceView() and bound once by
 * buildViewHolder; every row is filled by getItemView. With item view click enabled a tap on the
 * row calls onItemClickListener with its data position.
 */
public abstract class BaseXListAdapter<VH> extends BaseAdapter {

    public abstract XListInstanceEntity<VH> getInstanceView();

    public abstract void buildViewHolder(VH holder, View view);

    public abstract List<OperatorItemEntity> getItemView(int position, VH holder, SlidingSlideView view);

    public void onItemClickListener(int position) {
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the data changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Expects any convertView to come from this adapter; any other view type fails the cast.
        SlidingSlideView row = (SlidingSlideView) convertView;
        if (row == null) {
            XListInstanceEntity<VH> entity = getInstanceView();
            row = new SlidingSlideView(entity.getContext(), entity.getLayoutItemId());
            // Keeping the entity on the row carries its holder through recycling.
            row.instance = entity;
            buildViewHolder(entity.getHolder(), row.getContentView());
        }
        XListInstanceEntity<VH> entity = (XListInstanceEntity<VH>) row.instance;
        // The returned operator list isn't used here.
        getItemView(position, entity.getHolder(), row);
        // Set again on every call so the listener captures this call's position, not the one the
        // recycled row showed first.
        if (entity.isEnableItemViewClick()) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener(position);
                }
            });
        }
        return row;
    }
}
