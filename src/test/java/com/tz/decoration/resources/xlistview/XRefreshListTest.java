/*
 * Drives XRefreshView, a list with a pull header and a load-more footer, under Robolectric. setUp
 * attaches a two-row Adapter and a listener that logs "refresh" and "more" into calls, where the
 * adapter also logs its row clicks. It then sets the view as the activity's content and idles the
 * main looper, so the attach-time work is done before a test taps. Tests push touch events, footer
 * clicks and state calls through the view and compare calls, the header texts and the visibility
 * of the list and scroll views.
 */
package com.tz.decoration.resources.xlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tz.decoration.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XRefreshListTest {

    private Activity activity;
    private XRefreshView view;
    private final List<String> calls = new ArrayList<String>();
    /**
     * The Adapter's data; getCount and getItem read it live, so tests see two rows, "a" and "b".
     */
    private final List<String> rows = new ArrayList<String>(Arrays.asList("a", "b"));

    /**
     * built counts buildViewHolder calls, so a test can see that a row view is bound to its holder
     * once and then reused.
     */
    class Holder {
        TextView text;
        int built;
    }

    class Adapter extends BaseXListAdapter<Holder> {
        /**
         * Counts getInstanceView calls: one per row view created, none for a recycled one.
         */
        int instances;

        @Override public int getCount() { return rows.size(); }
        @Override public Object getItem(int position) { return rows.get(position); }

        @Override
        public XListInstanceEntity<Holder> getInstanceView() {
            instances++;
            XListInstanceEntity<Holder> entity = new XListInstanceEntity<Holder>();
            entity.setContext(activity);
            // simple_list_item_1 inflates to a bare TextView, which buildViewHolder casts the
            // row's view to.
            entity.setLayoutItemId(android.R.layout.simple_list_item_1);
            entity.setHolder(new Holder());
            // With item clicks on, a click on the row reaches onItemClickListener with the row's
            // last bound position.
            entity.setEnableItemViewClick(true);
            return entity;
        }

        @Override
        public void buildViewHolder(Holder holder, View view) {
            holder.text = (TextView) view;
            holder.built++;
        }

        @Override
        public List<OperatorItemEntity> getItemView(int position, Holder holder, SlidingSlideView view) {
            holder.text.setText(rows.get(position));
            // Rows have no operator items, so null is returned.
            return null;
        }

        @Override
        public void onItemClickListener(int position) {
            calls.add("click" + position);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new XRefreshView(activity);
        view.setAdapter(new Adapter());
        view.setXListViewListener(new OnXListViewListener() {
            @Override public void onRefresh() { calls.add("refresh"); }
            @Override public void onLoadMore() { calls.add("more"); }
        });
        activity.setContentView(view);
        // Runs what the view posted while it was set up and attached, before any test reads the
        // header or taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String headerHint() {
        return ((TextView) view.getRefreshListView().findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
    }

    /**
     * The list's adapter counts the header and footer too, so getView at count - 1 builds the
     * footer, and a click on it asks for more.
     */
    private void clickFooter() {
        XRefreshListView list = view.getRefreshListView();
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
    }

    /**
     * A down, one move by the whole distance and an up at the same x, 10 ms apart, fed straight to
     * the list's onTouchEvent.
     */
    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        XRefreshListView list = view.getRefreshListView();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void autoPullDownRefreshesUntilRefreshOk() {
        view.setAutoPullDown(true);
        // Auto pull-down calls onRefresh at once, with no touch, and shows the loading hint until
        // setRefreshOk.
        assertEquals("[refresh]", calls.toString());
        assertEquals(activity.getString(R.string.xlistview_header_hint_loading), headerHint());
        view.setRefreshOk();
        assertEquals(activity.getString(R.string.xlistview_header_hint_normal), headerHint());
        // Ending the refresh fills the header's time text.
        assertFalse(((TextView) view.getRefreshListView().findViewById(R.id.xlistview_header_time)).getText().length() == 0);
    }

    @Test
    public void pullRefreshesOnlyPastTheHeaderHeight() {
        // The header content's layout height sets the scale of the pulls. A pull of exactly that
        // height does not refresh, while three times it does, so the threshold lies between.
        int header = view.getRefreshListView().findViewById(R.id.xlistview_header_content).getLayoutParams().height;
        pull(header);
        assertTrue(calls.isEmpty());
        pull(header * 3);
        assertEquals("[refresh]", calls.toString());
    }

    @Test
    public void loadMoreOnlyWhenEnabledAndNotLoading() {
        // This click comes before load-more is enabled and logs nothing. Of the next two, only the
        // first logs "more", as the list is then loading until stopRefreshAndLoad.
        clickFooter();
        view.setPullLoadEnable(true);
        clickFooter();
        clickFooter();
        assertEquals("[more]", calls.toString());
        view.getRefreshListView().stopRefreshAndLoad();
        clickFooter();
        assertEquals("[more, more]", calls.toString());
    }

    @Test
    public void emptyStateSwitchesToTheScrollViewAndBack() {
        View empty = new View(activity);
        view.setEmptyDataView(empty);
        view.showScrollView();
        assertEquals(View.GONE, view.getRefreshListView().getVisibility());
        assertEquals(View.VISIBLE, view.getRefreshScrollView().getVisibility());
        // The empty view sits in a container inside the scroll view, hence the two getParent
        // steps.
        assertSame(view.getRefreshScrollView(), empty.getParent().getParent());
        view.showListView();
        assertEquals(View.VISIBLE, view.getRefreshListView().getVisibility());
        assertEquals(View.GONE, view.getRefreshScrollView().getVisibility());
    }

    @Test
    public void rowsAreBuiltOnceAndRecycledThenClicksGiveTheDataPosition() {
        XRefreshListView list = view.getRefreshListView();
        Adapter adapter = new Adapter();
        // A fresh Adapter is called directly, outside the list, so its counts start at zero.
        SlidingSlideView row = (SlidingSlideView) adapter.getView(0, null, list);
        // Passing the row back as convertView returns the same view, rebound to position 1.
        assertSame(row, adapter.getView(1, row, list));
        Holder holder = (Holder) row.instance.getHolder();
        assertEquals(1, adapter.instances);
        assertEquals(1, holder.built);
        // The holder shows the last bound row, "b".
        assertEquals("b", holder.text.getText().toString());
        // A plain click on the row reports its last bound position, 1, as "click1".
        row.performClick();
        final List<Integer> positions = new ArrayList<Integer>();
        view.setOnXListViewItemClickListener(new OnXListViewItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                positions.add(position);
            }
        });
        // On the list, position 0 is the header, so position 2 is data row 1 and the listener gets
        // 1. The header click reaches no listener, and neither click reaches the adapter's
        // onItemClickListener.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        assertEquals("[click1]", calls.toString());
        assertEquals("[1]", positions.toString());
    }
}
