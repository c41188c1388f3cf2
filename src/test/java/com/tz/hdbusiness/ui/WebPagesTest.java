/*
 * Checks the screens that show web pages: each test finds the screen's WebView, reads the URL,
 * headers or posted body that the shadow recorded, and then fetches that page from the local
 * server over HTTP to check its content. Because the web view itself loads nothing, page() repeats
 * the request as the web view would have made it. giftBag puts gift bag data into the store before
 * a screen is opened. One test swaps in ShadowPostingWebView to catch a page that is posted rather
 * than loaded.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.menus.HDKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screens: each loads its page under the user's baseUrl, which the local server makes from its data. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /** The web view on the current screen. */
    public static WebView webView(View v) {
        // Depth-first search that returns the first WebView in the tree, or null if there is none.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The page a web view was asked to load, fetched as the web view would (with its extra headers, or the body it posts). */
    public static String page(String url, Map<String, String> headers, byte[] post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Copies each extra header onto the request, as the web view would send it.
        if (headers != null) headers.forEach(c::setRequestProperty);
        if (post != null) {
            // Setting doOutput makes HttpURLConnection send a POST with this body; without a body
            // the request is a plain GET.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(post);
            }
        }
        try (InputStream in = c.getInputStream()) {
            // Reads the whole response and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String page(WebView wv) throws Exception {
        // Repeats the last load of the web view as a GET with the same extra headers.
        return page(shadowOf(wv).getLastLoadedUrl(), shadowOf(wv).getLastAdditionalHttpHeaders(), null);
    }

    static JSONObject giftBag(Store st, JSONObject user, String amount) {
        JSONObject bag = new JSONObject();
        bag.put("id", st.newId());
        bag.put("userId", user.getString("id"));
        // The amount is stored as a BigDecimal made from the string, so the page can format it:
        // "20" shows as 20.00.
        bag.put("amount", new BigDecimal(amount));
        // The start and end strings are fixed, so the page's validity text can be matched exactly.
        bag.put("startAtString", "2024-01-01");
        bag.put("endAtString", "2030-12-31");
        st.redBags.add(bag);
        return bag;
    }

    @Test
    public void theInvitationPageShowsTheCodeAndTheFriendsWhoJoinedWithIt() throws Exception {
        JSONObject me = ProfileJobsTest.signIn(host, "13910200001");
        // The second user signs up with the first user's invite code, and then the first user
        // signs back in to open the page.
        ProfileJobsTest.signIn(host, "13910200002", me.getString("inviteCode"));
        ProfileJobsTest.signIn(host, "13910200001");
        host.click(R.id.invitation_polite_ll);
        WebView wv = webView(host.waitForActivity(InvitationPoliteActivity.class, 5000).getWindow().getDecorView());
        // The page URL is made from the user's baseUrl, then "award/", the user id and ".html".
        assertEquals(me.getString("baseUrl") + "award/" + me.getString("id") + ".html", shadowOf(wv).getLastLoadedUrl());
        String html = page(wv);
        assertTrue(html.contains(me.getString("inviteCode")));
        assertTrue(html.contains("<li>13910200002</li>"));
    }

    @Test
    public void theGiftBagPageListsTheUsersBagsAndItsPhoneLinksDial() throws Exception {
        JSONObject me = ProfileJobsTest.signIn(host, "13910200003");
        giftBag(host.server.store, me, "20");
        host.click(R.id.my_gift_bag_ll);
        WebView wv = webView(host.waitForActivity(CommonWebViewActivity.class, 5000).getWindow().getDecorView());
        assertEquals(me.getString("id"), shadowOf(wv).getLastAdditionalHttpHeaders().get("userId"));
        assertTrue(page(wv).contains("20.00 valid 2024-01-01 to 2030-12-31"));
        // The page's client must claim tel: links (returning true) and start an activity with the
        // same URI instead of loading it.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "tel:4008001234"));
        assertEquals("tel:4008001234", shadowOf(host.app).peekNextStartedActivity().getDataString());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() throws Exception {
        ProfileJobsTest.signIn(host, "13910200004");
        host.launch(LoginActivity.class, new Intent().putExtra("BACK_BUTTON_VISIBLE_FLAG", true));
        host.click(R.id.user_protocol_tv);
        WebView wv = webView(host.waitForActivity(UserProtocolActivity.class, 5000).getWindow().getDecorView());
        // The agreement link on the sign-in screen must open a page titled User agreement.
        assertTrue(page(wv).contains("<title>User agreement</title>"));
    }

    @Test
    public void theLuckyDrawPageShowsTheUsersPrizes() throws Exception {
        JSONObject me = ProfileJobsTest.signIn(host, "13910200005");
        giftBag(host.server.store, me, "8.8");
        WebView wv = webView(host.launch(MyLuckyActivity.class, new Intent()).getWindow().getDecorView());
        // An amount of 8.8 is shown with two decimals.
        assertTrue(page(wv).contains("8.80 valid"));
    }

    /** Records what a web view posts (the host's web view loads nothing by itself). */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // Records the URL and body instead of loading them, so the test can read them back and
            // fetch the page itself.
            postedUrl = url;
            postedData = postData;
        }
    }

    @Test
    @Config(shadows = ShadowPostingWebView.class)
    public void aPromotionsPageIsPostedWithTheUsersFields() throws Exception {
        JSONObject me = ProfileJobsTest.signIn(host, "13910200006");
        JSONObject product = host.server.store.products.get(2);
        JSONObject item = new JSONObject();
        item.put("detailUrl", product.getString("descriptionUrl"));
        WebView wv = webView(host.launch(BrandPromotionDetailActivity.class, new Intent().putExtra(
                HDKeys.BrandPromotionDataItemKey.getStringValue(), item.toJSONString())).getWindow().getDecorView());
        ShadowPostingWebView shadow = Shadow.extract(wv);
        assertEquals(product.getString("descriptionUrl"), shadow.postedUrl);
        // The posted body must carry the signed-in user's id as a userId field.
        assertTrue(new String(shadow.postedData, StandardCharsets.UTF_8).contains("userId=" + me.getString("id")));
        // Posting the same body to the same URL must return the product's page.
        assertTrue(page(shadow.postedUrl, null, shadow.postedData).contains(product.getString("name")));
    }
}
