/*
 * Tests the first-run, sign-in and invite flows and the three tabs of Main, each against a fresh
 * AppHost and its local server. A shared-preference flag, "isOpened", decides whether Splash shows
 * the guide. Several tests set it up front so they can skip the guide. signIn and the order
 * builder prepare users and orders directly in the server's store. Toasts are checked through
 * Robolectric's ShadowToast, and waitFor polls a condition up to its timeout, because the screens
 * load from the server asynchronously.
 */
package com.tz.hdbusiness;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.ui.GuidePageActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Main;
import com.tz.hdbusiness.ui.ProductDetailActivity;
import com.tz.hdbusiness.ui.RegInviteCodeActivity;
import com.tz.hdbusiness.ui.Splash;
import com.tz.hdbusiness.utils.HDecorationApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start and sign-in jobs, and the three tabs of Main, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host per test gives each test its own app state and server store.
        host = new AppHost();
    }

    @Test
    public void firstRunGoesThroughTheGuideToMainAndLaterRunsGoStraightToMain() {
        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        GuidePageActivity guide = host.waitForActivity(GuidePageActivity.class, 15000);
        assertNotNull("first run shows the guide", guide);
        host.lastGuidePage(guide);
        host.clickShown(R.id.press_in_btn);
        assertNotNull(host.waitForActivity(Main.class, 15000));
        // Walking through the guide is what sets the flag the second launch relies on.
        assertTrue(SharedPrefUtils.getPrefBoolean(host.app, "isOpened"));

        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        // Splash goes straight to Main now that "isOpened" is true.
        assertNotNull("a later run skips the guide", host.waitForActivity(Main.class, 15000));
    }

    @Test
    public void signInAcceptsOnlyTheCodeTheServerSent() {
        String phone = "13910000071";
        host.launch(LoginActivity.class, new Intent());
        host.type(R.id.phone_number_et, phone);
        host.click(R.id.send_check_code_tv);
        // Waits until the server has recorded the code, which is the only way the test learns it.
        assertTrue(host.waitFor(() -> host.server.store.codes.containsKey(phone), 10000));
        String code = host.server.store.codes.get(phone);

        // Picks a code that is sure to differ from the real one: if the server sent "111111",
        // "222222" is typed, otherwise "111111".
        host.type(R.id.checkcode_et, code.equals("111111") ? "222222" : "111111");
        host.click(R.id.login_btn);
        assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        // A wrong code shows the "input correct auth code" toast and leaves the user on the login
        // screen.
        assertEquals(host.app.getString(R.string.input_corect_auth_code), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);

        host.type(R.id.checkcode_et, code);
        host.click(R.id.login_btn);
        assertNotNull("a new phone is a new user, who is asked for an invite code",
                host.waitForActivity(RegInviteCodeActivity.class, 15000));
        // The signed-in state lives in the Application, so the user is no longer a guest.
        assertEquals(phone, HDecorationApplication.getInstance().getUInfo().getPhone());
        assertFalse(HDecorationApplication.getInstance().isGuest());
    }

    @Test
    public void inviteStepTakesAFriendsCodeAndOpensMain() {
        signIn("13910000072", RegInviteCodeActivity.class);
        host.type(R.id.invite_code_et, "NOSUCH");
        host.click(R.id.check_invite_code_btn);
        // String.valueOf turns a missing toast into "null", so the comparison is false instead of
        // throwing while the toast is awaited.
        assertTrue(host.waitFor(() -> host.app.getString(R.string.input_error_invite_code).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertTrue("a wrong code keeps the step", host.current() instanceof RegInviteCodeActivity);

        JSONObject clerk = host.server.store.users.get(AccountApi.CLERK_PHONE);
        host.type(R.id.invite_code_et, clerk.getString("inviteCode"));
        host.click(R.id.check_invite_code_btn);
        assertNotNull(host.waitForActivity(Main.class, 15000));
        // An accepted code links the new user to the clerk through the clerk's id, stored as
        // "invitedBy".
        assertEquals(clerk.getString("id"), host.server.store.users.get("13910000072").getString("invitedBy"));
    }

    @Test
    public void homeTabShowsTheServersCatalogueToAGuestAndItsBannerOpensTheProduct() {
        // Set before launch so Splash skips the guide.
        SharedPrefUtils.setPrefBoolean(host.app, "isOpened", true);
        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        host.waitForActivity(Main.class, 15000);
        String first = host.server.store.products.get(0).getString("name");
        assertTrue(host.waitFor(() -> host.screenText().contains(first), 15000));
        // The Home tab shows both the first product and the first region of the server's
        // catalogue.
        assertTrue(host.screenText().contains(host.server.store.regions.get(0).getString("name")));

        // The first child of this container is the banner's AdapterView; clicking its selected
        // item acts like a tap on the banner shown.
        AdapterView<?> banner = (AdapterView<?>) ((ViewGroup) host.find(1078052530)).getChildAt(0); // HomeAdapter's banner gallery
        banner.performItemClick(banner.getSelectedView(), banner.getSelectedItemPosition(), banner.getSelectedItemId());
        assertNotNull(host.waitForActivity(ProductDetailActivity.class, 10000));
        // The product screen opened by the banner is the first product, with its name next to
        // "Stock".
        assertTrue(host.waitFor(() -> host.screenText().contains("Stock") && host.screenText().contains(first), 15000));
    }

    @Test
    public void ordersTabShowsTheUsersOwnOrdersAndMineTabTheUser() {
        String phone = "13910000073";
        // The other user's order is added before this user exists, to check that the Orders tab
        // filters by user.
        JSONObject other = host.server.store.newUser("13910000074", "Other", 16);
        host.server.store.orders.add(order(other, "Other's lamp"));
        signIn(phone, RegInviteCodeActivity.class);
        // The user only exists after sign-in, so this order goes in while the invite step is still
        // showing and before Main loads the list.
        host.server.store.orders.add(order(host.server.store.users.get(phone), "My desk lamp"));
        // The invite step is left without entering a code, which still opens Main.
        host.click(R.id.check_invite_code_btn);
        host.waitForActivity(Main.class, 15000);

        host.click(R.id.footer_main_details);
        assertTrue(host.waitFor(() -> host.screenText().contains("My desk lamp"), 15000));
        assertFalse(host.screenText().contains("Other's lamp"));

        host.click(R.id.footer_main_mine);
        assertTrue(host.waitFor(() -> host.screenText().contains(phone), 15000));
        // 500 is the figure the pay panel test also reads as a new user's balance.
        assertTrue(host.screenText().contains("500"));
    }

    @Test
    public void aGuestSigningInFromMineComesBackToTheOneMain() {
        String phone = "13910000075";
        // The user is created up front, so this sign-in is a returning user's and skips the invite
        // step.
        host.server.store.newUser(phone, "Returning", 16);
        SharedPrefUtils.setPrefBoolean(host.app, "isOpened", true);
        Main main = host.launch(Main.class, new Intent());
        host.click(R.id.footer_main_mine);
        host.waitForActivity(LoginActivity.class, 10000);
        host.enterPhoneAndCode(phone);
        // Sign-in returns to the Main that was already open, instead of starting another one.
        assertTrue(host.waitFor(() -> host.current() == main, 15000));
        assertSame(main, Main.getInstance());
    }

    @Test
    public void backOnMainAsksForASecondPressBeforeLeaving() {
        Main main = host.launch(Main.class, new Intent());
        // The same ACTION_DOWN back event is sent twice in a row.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first press only shows the "press again to exit" toast.
        assertEquals(host.app.getString(R.string.again_press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse("the first press keeps Main", main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** Signs in from the login screen with the code the server sent, up to the given next screen. */
    private void signIn(String phone, Class<? extends android.app.Activity> next) {
        // The guide flag is set because a later step may start Splash or Main.
        SharedPrefUtils.setPrefBoolean(host.app, "isOpened", true);
        host.launch(LoginActivity.class, new Intent());
        host.enterPhoneAndCode(phone);
        assertNotNull(host.waitForActivity(next, 15000));
    }

    /**
     * Builds a server-side order record for the user with one detail line; newId supplies the
     * order's id and the detail's id.
     */
    private JSONObject order(JSONObject user, String product) {
        JSONObject detail = new JSONObject();
        detail.put("id", host.server.store.newId());
        detail.put("productName", product);
        detail.put("quantity", 1);
        JSONObject o = new JSONObject();
        o.put("id", host.server.store.newId());
        o.put("userId", user.getString("id"));
        o.put("name", product);
        // The order number is "NO" followed by the order's own id.
        o.put("orderNo", "NO" + o.getString("id"));
        // State 1, the state the clerk tests treat as not yet paid.
        o.put("orderState", 1);
        o.put("orderAt", System.currentTimeMillis());
        // Pay amount and total are both 89, a single item at quantity 1.
        o.put("payAmount", 89);
        o.put("totalPrice", 89);
        JSONArray details = new JSONArray();
        details.add(detail);
        o.put("orderDetailList", details);
        return o;
    }
}
