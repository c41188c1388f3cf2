/*
 * Adapts the fragment's dreamer list to the refreshable list view. The base adapter asks
 * getInstanceView for the row layout and a holder, and buildViewHolder caches the row's image view
 * in that holder. getItemView then sizes the image through the fragment, attaches the row's slide
 * view to the entry and loads the entry's main image. Counts and items are read straight from the
 * fragment's shared list, which the request service fills before it notifies this adapter.
 */
package com.tz.decoration.fragments;

import android.view.View;
import android.widget.ImageView;

import com.tz.decoration.R;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.viewbeans.DeamerListItemViewEntity;

import java.util.List;

class DeamerListAdapter extends BaseXListAdapter<DeamerItemViewHolder> {

    final DeamerListFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 调用的fragment
     */
    DeamerListAdapter(DeamerListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public XListInstanceEntity<DeamerItemViewHolder> getInstanceView() {
        XListInstanceEntity<DeamerItemViewHolder> instanceEntity = new XListInstanceEntity<DeamerItemViewHolder>();

        instanceEntity.setContext(fragment.getActivity());
        instanceEntity.setLayoutItemId(R.layout.deamer_list_item);
        instanceEntity.setHolder(new DeamerItemViewHolder(this.fragment));
        // Swipe operations on rows are switched off, which matches the setEnableSliding(false)
        // call the fragment makes on the list view.
        instanceEntity.setEnableSliding(false);

        return instanceEntity;
    }

    @Override
    public void buildViewHolder(DeamerItemViewHolder result, View convertView) {

        result.setDeamerImageIv((ImageView) convertView
                .findViewById(R.id.deamer_list_item_image_iv));

    }

    public int getCount() {
        return this.fragment.mdatalist.size();
    }

    public Object getItem(int location) {
        return this.fragment.mdatalist.get(location);
    }

    @Override
    public List<OperatorItemEntity> getItemView(int position,
                                                DeamerItemViewHolder holder, SlidingSlideView slideView) {

        List<OperatorItemEntity> result = null;

        try {

            // The slide view is passed as the view to search, so the height is set on the image
            // view inside this row.
            this.fragment.setImgHeight(slideView);
            DeamerListItemViewEntity listInstance = this.fragment.mdatalist
                    .get(position);
            listInstance.setSlideView(slideView);

            this.fragment.imgutils.displayImage(this.fragment.getActivity(),
                    listInstance.getMainImage(),
                    holder.getDeamerImageIv());

        } catch (Exception e) {
            // Errors are only logged, so one bad row does not break the list; result stays null
            // either way.
            Logger.L.error("build item view error:", e);
        }

        return result;
    }
}
