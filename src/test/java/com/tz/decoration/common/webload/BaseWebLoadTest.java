/*
 * Exercises BaseWebLoad through a Page subclass. The extra-headers hook must be applied to
 * loadUrl, and finishOrGoBack must step back through history before it finishes the activity.
 * Bridge must expose to scripts only the methods marked JavascriptInterface, dispatching calls
 * whose arguments arrive as a JSON array.
 */
package com.tz.decoration.common.webload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.tz.decoration.common.enums.WebLoadDisplayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseWebLoadTest {
    /**
     * Page records hook calls and script calls in calls, so the tests can see which ones ran and
     * in what order.
     */
    static class Page extends BaseWebLoad {
        final List<String> calls = new ArrayList<String>();

        Page(Context context) {
            super(context);
        }

        @Override
        protected void onPreCreated(Context context) {
            setDisplayType(WebLoadDisplayType.LoadingAndText);
            setJsInterfaceName("tzfun");
        }

        @Override
        protected void onCreated(Context context) {
        }

        @Override
        protected void onFinished(WebView view) {
        }

        @Override
        protected Map<String, String> getExtraHeaders(Map<String, String> headerMap) {
            // Adds to the map it is given and returns that map; userId must reach the load.
            headerMap.put("userId", "7");
            return headerMap;
        }

        @Override
        protected void onGoBack() {
            calls.add("back");
        }

        @Override
        protected Object getJavascriptInterface(WebView webView) {
            return new Object() {
                @JavascriptInterface
                public void share(String title, String url) {
                    calls.add(title + url);
                }

                // This method is public but not annotated, so Bridge must refuse it.
                public void hidden(String s) {
                    calls.add(s);
                }
            };
        }
    }

    @Test
    public void pagesGetHeadersAndBackGoesThroughHistoryThenFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Page page = new Page(activity);
        page.loadUrl("http://127.0.0.1/page");
        // The shadow records the headers of the last load, which proves getExtraHeaders was
        // applied.
        assertEquals("7", shadowOf(page).getLastAdditionalHttpHeaders().get("userId"));
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/first");
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/page");
        // With two history entries, the first call goes back and runs onGoBack, leaving the
        // activity open.
        page.finishOrGoBack(activity);
        assertFalse(activity.isFinishing());
        // There is now nothing to go back to, so the second call finishes the activity instead.
        page.finishOrGoBack(activity);
        assertTrue(activity.isFinishing());
        // onGoBack ran only on the step that went back.
        assertEquals("[back]", page.calls.toString());
    }

    @Test
    public void scriptsReachOnlyAnnotatedMethods() throws Exception {
        Page page = new Page(Robolectric.buildActivity(Activity.class).create().get());
        // Passing null is enough because the returned object never uses its WebView.
        Object target = page.getJavascriptInterface(null);
        BaseWebLoad.Bridge bridge = new BaseWebLoad.Bridge(target);
        // The JSON array maps in order onto the method's parameters, "t" then "u", giving "tu".
        bridge.call("share", "[\"t\",\"u\"]");
        assertEquals("[tu]", page.calls.toString());
        // The generated script for the interface name lists only the annotated method names.
        assertTrue(BaseWebLoad.Bridge.script(target, "tzfun").contains("['share']"));
        try {
            bridge.call("hidden", "[\"x\"]");
            throw new AssertionError("hidden method was reachable");
        } catch (NoSuchMethodException expected) {
            assertEquals("[tu]", page.calls.toString());
        }
    }
}
