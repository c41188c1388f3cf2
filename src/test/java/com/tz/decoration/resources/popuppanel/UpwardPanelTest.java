/*
 * Shows that BaseUpwardWithActivityPanel opens in its own UpwardPanelActivity: show starts that
 * activity from the caller, and onUpwardPanelCreated receives the window activity. A tap outside
 * the content closes the panel exactly once. Recreating the window keeps the panel open and calls
 * the created hook again.
 */
package com.tz.decoration.resources.popuppanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tz.decoration.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpwardPanelTest {

    @Test
    public void panelOpensInItsOwnWindowAndATapOutsideClosesItOnce() {
        final List<String> events = new ArrayList<String>();
        final BaseUpwardWithActivityPanel panel = new BaseUpwardWithActivityPanel() {
            @Override
            public void onUpwardPanelCreated(Activity activity) {
                events.add("created " + (activity instanceof UpwardPanelActivity));
            }

            @Override
            public void onUpwardPanelClosed() {
                events.add("closed");
                // Dismissing from inside the closed callback must not fire onUpwardPanelClosed a
                // second time.
                dismiss();
            }
        };
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        panel.setContentView(R.layout.drop_list_view);
        // The view with this id counts as the panel's real content, so taps on it are not outside
        // taps.
        panel.setPanelRealContentViewId(R.id.drop_list_gv);
        panel.show(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        // show starts an activity rather than drawing anything itself, so the test builds
        // UpwardPanelActivity from the intent the caller started.
        UpwardPanelActivity window = Robolectric.buildActivity(UpwardPanelActivity.class, started).setup().get();
        // A tap on the content must leave the panel open.
        window.findViewById(R.id.drop_list_gv).performClick();
        ((android.view.ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The tap on the root's first child counted as outside and finished the window.
        assertTrue(window.isFinishing());
        // "created true" shows the hook received the window activity, and "closed" appears once.
        assertEquals(Arrays.asList("created true", "closed"), events);
    }

    @Test
    public void panelStaysOpenWhenItsWindowIsRecreated() {
        final List<String> events = new ArrayList<String>();
        BaseUpwardWithActivityPanel panel = new BaseUpwardWithActivityPanel() {
            @Override
            public void onUpwardPanelCreated(Activity activity) {
                events.add("created");
            }

            @Override
            public void onUpwardPanelClosed() {
                events.add("closed");
            }
        };
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        panel.setContentView(R.layout.drop_list_view);
        panel.show(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ActivityController<UpwardPanelActivity> window = Robolectric.buildActivity(UpwardPanelActivity.class, started).setup();
        // Recreating destroys and rebuilds the window, and this must not count as a close.
        window.recreate();
        assertFalse(window.get().isFinishing());
        panel.dismiss();
        // Each window creation calls the created hook, and only the explicit dismiss reports
        // closed.
        assertEquals(Arrays.asList("created", "created", "closed"), events);
    }
}
