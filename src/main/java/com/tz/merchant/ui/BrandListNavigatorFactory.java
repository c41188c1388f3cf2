/*
 * Builds each row from the platform's simple one-line or two-line list layout. A group row shows
 * its item's getBrandName text; a brand row shows the name over the alias.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.widget.TextView;

import com.tz.decoration.resources.glnavigation.ListNavigator;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshListView;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.beans.ManageBrandItem;

/**
 * Brand rows under their letter: a letter row, or a brand with its alias, chosen ones marked.
 */
class BrandListNavigatorFactory extends ListNavigator<ManageBrandItem, PinnedSectionRefreshListView> {
    private final ManageBrandActivity activity;

    BrandListNavigatorFactory(ManageBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView(int position, View convertView, ManageBrandItem item) {
        // Rows whose type equals getGroupType use the one-line layout; every other type uses the
        // two-line layout.
        if (item.getItemType() == getGroupType()) {
            // The recycled view is cast as it arrives, so it must be a view that was made for a
            // row of the same type.
            TextView letter = convertView != null ? (TextView) convertView
                    : (TextView) View.inflate(activity, android.R.layout.simple_list_item_1, null);
            letter.setText(item.getBrandName());
            // The color is set on every call because a reused view keeps whatever settings it had
            // before.
            letter.setBackgroundColor(activity.getResources().getColor(MerchantColors.view_bg));
            return letter;
        }
        View v = convertView != null ? convertView : View.inflate(activity, android.R.layout.simple_list_item_2, null);
        ((TextView) v.findViewById(android.R.id.text1)).setText(item.getBrandName());
        ((TextView) v.findViewById(android.R.id.text2)).setText((item.isAdded() ? "✓ " : "") + item.getBrandAlias());
        return v;
    }
}
