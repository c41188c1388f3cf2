/*
 * Robolectric tests that drive the merchant app's screens through AppHost, which starts
 * activities, types, clicks, pumps the looper and waits on conditions. AppHost also holds a server
 * whose store (codes, users, sessions) the tests read to learn the SMS code just sent and to check
 * what the app changed. A new host is made before each test. Longer flows (sign-up, sign-in, store
 * forms, list taps) come from Merchants, so each test starts from a merchant in the state it
 * needs.
 */
package com.tz.merchant;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.ui.InvitationPoliteActivity;
import com.tz.hdbusiness.ui.PersonalInfoActivity;
import com.tz.merchant.decoration.MainHDecorationApplication;
import com.tz.merchant.ui.AboutActivity;
import com.tz.merchant.ui.AccountTypeActivity;
import com.tz.merchant.ui.GuidePageActivity;
import com.tz.merchant.ui.LoginActivity;
import com.tz.merchant.ui.Main;
import com.tz.merchant.ui.MerchantRegisteredActivity;
import com.tz.merchant.ui.MerchantRegisteredNextActivity;
import com.tz.merchant.ui.MyVendorStoreListActivity;
import com.tz.merchant.ui.SettingActivity;
import com.tz.merchant.ui.Splash;
import com.tz.merchant.ui.VendorStoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import localserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant app's jobs under its own Application: start, sign-in, sign-up, the Mine tab, settings, about. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class MerchantJobsTest {
    /**
     * Replaced by setUp before every test, so no test reuses another's host.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /**
     * Drops any code already stored for the phone first; otherwise a code left from an earlier
     * send would satisfy the wait at once and the stale code would be returned. The assertion
     * fails the test if no code arrives within 10 seconds.
     */
    private String sendCode(String phone, int phoneField, int sendButton) {
        host.server.store.codes.remove(phone);
        host.type(phoneField, phone);
        host.click(sendButton);
        assertTrue(host.waitFor(() -> host.server.store.codes.containsKey(phone), 10000));
        return host.server.store.codes.get(phone);
    }

    /**
     * Switches to the Mine tab and lets the switch run for 300 ms before looking the row up. Tests
     * that call this again, or call find right after it, rely on the tab still being shown.
     */
    private View mineRow(int id) {
        host.click(R.id.footer_main_mine);
        host.pump(300);
        return host.find(id);
    }

    /**
     * The first Splash launch shows the guide because the isOpened preference is not yet true.
     * Leaving the guide sets it, so the second launch in the same test goes straight to Main.
     */
    @Test
    public void firstRunGoesThroughTheGuideToMainAndLaterRunsGoStraightToMain() {
        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        GuidePageActivity guide = host.waitForActivity(GuidePageActivity.class, 15000);
        assertNotNull("first run shows the guide", guide);
        // The enter button is clicked only once it is shown, which is why the guide is first moved
        // to its last page.
        host.lastGuidePage(guide);
        host.clickShown(R.id.press_in_btn);
        assertNotNull(host.waitForActivity(Main.class, 15000));
        assertTrue(SharedPrefUtils.getPrefBoolean(host.app, "isOpened"));

        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        assertNotNull("a later run skips the guide", host.waitForActivity(Main.class, 15000));
    }

    @Test
    public void aGuestIsAskedToSignInForOrdersAndMineAndOnlyTheSentCodeSignsIn() {
        String phone = "13917300001";
        Main main = host.launch(Main.class, new Intent());
        host.click(R.id.footer_main_details);
        host.waitForActivity(LoginActivity.class, 10000).finish();
        assertTrue(host.waitFor(() -> host.current() == main, 10000));
        assertTrue("the guest stays on Home", ((RadioButton) main.findViewById(R.id.footer_main_home)).isChecked());
        host.click(R.id.footer_main_mine);
        LoginActivity login = host.waitForActivity(LoginActivity.class, 10000);
        assertNotNull("a guest's Mine tab asks for sign-in", login);
        String code = sendCode(phone, R.id.phone_number_et, R.id.send_check_code_tv);

        // Picks a code sure to differ from the sent one: if the server sent 111111 the test types
        // 222222, otherwise 111111.
        host.type(R.id.checkcode_et, code.equals("111111") ? "222222" : "111111");
        host.click(R.id.login_btn);
        // String.valueOf turns a missing toast into the text null, so the wait keeps polling
        // instead of throwing.
        assertTrue(host.waitFor(() -> host.app.getString(R.string.login_name_or_passord_error).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertTrue(host.current() == login && BaseMerchantApplication.getInstance().isGuest());

        host.type(R.id.checkcode_et, code);
        host.click(R.id.login_btn);
        // A successful sign-in must return to the same Main instance, not open a new one.
        assertTrue("sign-in returns to the Main that asked", host.waitFor(() -> host.current() == main, 15000));
        assertEquals(phone, BaseMerchantApplication.getInstance().getUserInfo().getPhone());
        // No name was given at sign-in, so the nickname row shows the phone on both sides of the
        // colon.
        assertEquals(phone + ": " + phone, ((TextView) mineRow(R.id.account_nick_tv)).getText().toString());
    }

    @Test
    public void signUpTakesTheSentCodeAndMakesAMerchant() {
        String phone = "13917300002";
        host.launch(AccountTypeActivity.class, new Intent());
        host.click(R.id.apply_merchant_tv);
        assertNotNull(host.waitForActivity(MerchantRegisteredActivity.class, 10000));
        String code = sendCode(phone, R.id.merchant_phone_et, R.id.get_check_code_tv);
        host.type(R.id.merchant_name_et, "Oak House");

        host.type(R.id.check_code_et, code.equals("111111") ? "222222" : "111111");
        host.click(R.id.subject_tv_right);
        assertTrue(host.waitFor(() -> "Wrong name or code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertTrue(host.current() instanceof MerchantRegisteredActivity);
        assertFalse(host.server.store.users.containsKey(phone));

        host.type(R.id.check_code_et, code);
        host.click(R.id.subject_tv_right);
        MerchantRegisteredNextActivity next = host.waitForActivity(MerchantRegisteredNextActivity.class, 10000);
        assertNotNull(next);
        assertEquals("Oak House", next.getIntent().getStringExtra("MERCHANT_NAME"));
        assertEquals(phone, next.getIntent().getStringExtra("MERCHANT_PHONE"));
        assertEquals(1, host.server.store.users.get(phone).getIntValue("role_value"));
    }

    @Test
    public void accountTypeGoesBackToSignIn() {
        AccountTypeActivity types = host.launch(AccountTypeActivity.class, new Intent());
        host.click(R.id.return_login_tv);
        assertNotNull(host.waitForActivity(LoginActivity.class, 10000));
        assertTrue(types.isFinishing());
    }

    @Test
    public void mineShowsTheMerchantsRowsByRole() {
        Merchants.mine(host, "13917300003", "Shop 0003");
        assertEquals(View.VISIBLE, mineRow(R.id.product_manage_ll).getVisibility());
        assertEquals(View.GONE, host.find(R.id.my_gift_bag_ll).getVisibility());
        assertEquals(host.app.getString(R.string.my_vendor_store_text), ((TextView) host.find(R.id.vendor_store_text)).getText().toString());
        assertEquals(View.VISIBLE, host.find(R.id.portrait_type).getVisibility());
        assertEquals("Shop 0003: 13917300003", ((TextView) host.find(R.id.account_nick_tv)).getText().toString());

        host.click(R.id.invitation_polite_ll);
        assertNotNull(host.waitForActivity(InvitationPoliteActivity.class, 10000));
    }

    @Test
    public void theSharedMineLayoutShowsEachProgramOnlyItsOwnRows() {
        for (int theme : new int[] {R.style.defaultTheme, R.style.merchantTheme}) {
            View v = View.inflate(new ContextThemeWrapper(host.app, theme), R.layout.mine_shop_guide_content_view, null);
            boolean merchant = theme == R.style.merchantTheme;
            assertEquals(merchant ? View.VISIBLE : View.GONE, v.findViewById(R.id.my_vendor_store_ll).getVisibility());
            assertEquals(merchant ? View.GONE : View.VISIBLE, v.findViewById(R.id.my_order_ll).getVisibility());
            assertEquals(View.VISIBLE, v.findViewById(R.id.setting_ll).getVisibility());
        }
    }

    @Test
    public void aSeniorClerkSeesTheStoresHeGuidesAndHisVendorsPromotions() {
        Merchants.storeForm(host, "13917300006", "Larch House", "Larch corner");
        Merchants.addGuide(host, "Store clerk", AccountApi.CLERK_PHONE);
        host.click(R.id.add_shop_guide_btn);
        host.waitForActivity(MyVendorStoreListActivity.class, 10000);

        // Clears earlier toasts so the final zero count covers only the clerk's session.
        ShadowToast.reset();
        Merchants.signInOnScreen(host, AccountApi.CLERK_PHONE);
        assertTrue(host.waitFor(() -> host.screenText().contains("Spring home fair · Price cut"), 10000));
        assertEquals(host.app.getString(R.string.shop_guide_vendor_store_text), ((TextView) mineRow(R.id.vendor_store_text)).getText().toString());
        host.click(R.id.my_vendor_store_ll);
        host.waitFor(() -> host.current() instanceof MyVendorStoreListActivity && host.screenText().contains("Larch corner"), 10000);
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        assertTrue(host.waitFor(() -> host.current() instanceof VendorStoreDetailActivity && host.screenText().contains("[Larch corner]"), 10000));
        assertTrue(host.screenText().contains("Store clerk"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsShowPersonalInfoAndAboutAndSignOut() {
        Main main = Merchants.signInOnScreen(host, "13917300005");
        mineRow(R.id.setting_ll).performClick();
        assertNotNull(host.waitForActivity(SettingActivity.class, 10000));
        host.click(R.id.personal_info_ll);
        PersonalInfoActivity info = host.waitForActivity(PersonalInfoActivity.class, 10000);
        assertTrue("the signed-in merchant's own info", host.screenText().contains("13917300005"));
        info.finish();
        host.waitForActivity(SettingActivity.class, 10000);
        host.click(R.id.about_ll);
        assertNotNull(host.waitForActivity(AboutActivity.class, 10000));
        assertTrue(host.screenText().contains(host.app.getString(R.string.about_title)));
        host.click(R.id.return_ib);
        assertNotNull(host.waitForActivity(SettingActivity.class, 10000));

        // Counted before signing out so the check can require exactly one session fewer.
        int sessions = host.server.store.sessions.size();
        host.click(R.id.logout_btn);
        host.click(R.id.mb_confirm_btn);
        assertNotNull("signing out opens the sign-in screen", host.waitForActivity(LoginActivity.class, 10000));
        assertTrue(main.isFinishing());
        assertTrue(BaseMerchantApplication.getInstance().isGuest());
        assertEquals(sessions - 1, host.server.store.sessions.size());
    }
}
