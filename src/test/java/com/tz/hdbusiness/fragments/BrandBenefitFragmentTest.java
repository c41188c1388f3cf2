package com.tz.hdbusiness.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.ui.ProfileJobsTest;
import com.tz.hdbusiness.ui.SearchActivity;
import com.tz.hdbusiness.ui.WebPagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand benefit page (no tab of Main holds it: a fragment host shows it), its store search and its links. */
@RunWith(RobolectricTestRunner.class)
public class BrandBenefitFragmentTest {

    @Test
    public void theStoreListFollowsTheSearchAndAStoreLinkOpensFunds() throws Exception {
        AppHost host = new AppHost();
        // The page is shown for a signed-in user.
        ProfileJobsTest.signIn(host, "13910400001");
        FragmentActivity shell = host.launch(FragmentActivity.class, new Intent());
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrandBenefitFragment()).commit();
        // The commit runs asynchronously; pumping the main looper lets the fragment attach and
        // start loading.
        host.pump(200);
        WebView wv = WebPagesTest.webView(shell.getWindow().getDecorView());
        String all = WebPagesTest.page(wv);
        assertTrue(all.contains("Forest store") && all.contains("Lumen store"));

        host.click(R.id.search_view_ll);
        SearchActivity search = host.waitForActivity(SearchActivity.class, 5000);
        firstEditText((ViewGroup) search.findViewById(R.id.search_sbv)).setText("Lumen");
        host.click(R.id.search_tv);
        // The search screen closes and hands the text back to the same shell activity.
        assertTrue(host.waitFor(() -> host.current() == shell, 5000));
        // The fragment sends the search text lower-cased: "Lumen" goes out as "lumen" in the
        // "condition" header.
        assertEquals("lumen", shadowOf(wv).getLastAdditionalHttpHeaders().get("condition"));
        String found = WebPagesTest.page(wv);
        assertTrue(found.contains("Lumen store"));
        assertFalse(found.contains("Forest store"));

        // The WebViewClient claims the custom-scheme link by returning true, and it starts the
        // commission screen itself.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "dkong://myFundsmanage"));
        assertNotNull(host.waitForActivity(com.tz.hdbusiness.ui.MyCommissionActivity.class, 5000));
    }

    /**
     * Returns the first direct child that is an EditText, or null if there is none, in which case
     * the setText call above would throw.
     */
    private static EditText firstEditText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
        }
        return null;
    }
}
