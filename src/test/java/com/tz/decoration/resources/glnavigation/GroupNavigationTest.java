/*
 * Binds a GroupNavigation to a PinnedSectionRefreshListView and a list of rows. Through the list's
 * adapter it checks that rows typed with getGroupType are pinned sections, that other rows are
 * not, and that item views come from getItemView.
 */
package com.tz.decoration.resources.glnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.decoration.common.beans.BasePinnedSectionItem;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupNavigationTest {

    static class Row extends BasePinnedSectionItem {
        final String name;

        /**
         * The type passed here decides whether the row is pinned below.
         */
        Row(String name, int type) {
            this.name = name;
            setItemType(type);
        }
    }

    @Test
    public void groupRowsArePinnedSectionsAndTheBoundListIsShownInPlace() {
        GroupNavigation<Row, PinnedSectionRefreshListView> nav = new GroupNavigation<Row, PinnedSectionRefreshListView>() {
            @Override
            public View getItemView(int position, View convertView, Row item) {
                TextView tv = new TextView(RuntimeEnvironment.getApplication());
                tv.setText(item.name);
                return tv;
            }
        };
        List<Row> rows = new ArrayList<Row>();
        PinnedSectionRefreshListView list = new PinnedSectionRefreshListView(RuntimeEnvironment.getApplication());
        // instance is called before any rows are added, so the navigation must keep this very
        // list, and notifyDataSetChanged makes the additions visible.
        nav.instance(list, rows);
        rows.add(new Row("2015-06", nav.getGroupType()));
        rows.add(new Row("pay", 0));
        nav.getCurrAdapter().notifyDataSetChanged();

        PinnedSectionRefreshListView.PinnedSectionListAdapter adapter = (PinnedSectionRefreshListView.PinnedSectionListAdapter)
                ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, adapter.getCount());
        // Row 0 has the group type and is pinned; row 1 has type 0 and is not.
        assertTrue(adapter.isItemViewTypePinned(adapter.getItemViewType(0)));
        assertFalse(adapter.isItemViewTypePinned(adapter.getItemViewType(1)));
        // getView goes through getItemView, giving the TextView built from the row's name.
        assertEquals("pay", ((TextView) adapter.getView(1, null, (ListView) list)).getText().toString());
    }
}
