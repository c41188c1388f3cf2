/*
 * Tests the older consumer app's coupon screens under Robolectric: search by brand, receiving from
 * the list or the detail, my coupons and their history, and redeeming a code at a store. Each test
 * gets a new AppHost and signs in with its own phone number. The redeem test switches accounts
 * partway through, acting as the store clerk (AccountApi.CLERK_PHONE) and then as the customer
 * again. The read helper decodes the QR bitmap the detail screen draws with ZXing, so the scan
 * screen gets exactly what a camera would read from it.
 */
package com.tz.decoration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import localserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older consumer app's coupons: search results, detail and receiving, my coupons, redeeming at a store. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    private boolean shows(String text) {
        return host.waitFor(() -> host.screenText().contains(text), 10000);
    }

    private boolean toast(int res) {
        // Matches the latest toast against a string resource; until a toast exists the compared
        // text is "null".
        return host.waitFor(() -> host.app.getString(res).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    private void search(String brand) {
        // The brand goes in as the SEARCH_KEYWORD_KEY extra; waiting for the brand's text means
        // the results have loaded.
        host.launch(SearchResultCouponsListActivity.class, new Intent().putExtra("SEARCH_KEYWORD_KEY", brand));
        assertTrue(shows(brand));
    }

    @Test
    public void searchListsTheBrandsCouponsAndReceivesEachOnce() {
        Accounts.signIn(host, "13917000011");
        search("Forest");
        // A Forest search must leave out other brands' coupons such as Lumen lighting.
        assertFalse(host.screenText().contains("Lumen lighting"));
        host.clickShown(R.id.btn_menu_right);
        assertTrue(toast(R.string.coupons_receive_successful));
        // A second tap on the same coupon must not add another one; it shows the already-received
        // text instead.
        host.clickShown(R.id.btn_menu_right);
        assertTrue(shows(host.app.getString(R.string.coupons_receive_already)));
    }

    @Test
    public void receivingAfterShowMoreListsTheFirstPageAgain() {
        Accounts.signIn(host, "13917000015");
        search("Forest");
        // Loads a second page of results, then receives from the list.
        host.clickText("Show more");
        assertTrue(shows("Show more"));
        host.clickShown(R.id.btn_menu_right);
        assertTrue(toast(R.string.coupons_receive_successful));
        host.pump(1000);
        // After receiving, the list reloads from its first page, so the first coupon, Forest
        // floors, is on screen again; pump(1000) gives that reload time.
        assertTrue("the refreshed list starts from its first page", host.screenText().contains("Forest floors"));
    }

    @Test
    public void detailReceivesTheCouponShowsItsCodeAndSendsAGuestToSignIn() {
        Accounts.signIn(host, "13917000012");
        search("Forest");
        host.clickShown(R.id.fl_coupons_item_container);
        host.waitForActivity(CouponsDetailActivity.class, 10000);
        assertTrue(shows(host.app.getString(R.string.cons_receive_text)));
        host.click(R.id.receivebtn);
        assertTrue(toast(R.string.msg_receive_coupons_success));
        assertTrue(shows(host.app.getString(R.string.coupons_qrcode_content)));
        // Once received, the detail shows the code and hides the receive button.
        assertFalse(host.find(R.id.receivebtn).isShown());
        // Keeps the whole code text, prefix included, to compare with the reloaded detail later.
        String code = ((TextView) host.find(R.id.ctv)).getText().toString();

        host.launch(SettingActivity.class, new Intent());
        host.click(R.id.logout_btn);
        // The logout confirm button belongs to the resources module's message box, hence that
        // module's R.
        host.click(com.tz.decoration.resources.R.id.mb_confirm_btn);
        assertTrue("signed out", host.waitFor(() -> !(host.current() instanceof SettingActivity), 10000));
        search("Forest");
        host.clickShown(R.id.fl_coupons_item_container);
        assertNotNull(host.waitForActivity(CouponsDetailActivity.class, 10000));
        assertTrue(shows("Forest floors"));
        host.click(R.id.receivebtn);
        assertNotNull("a guest signs in first", host.waitForActivity(LoginActivity.class, 10000));
        host.enterPhoneAndCode("13917000012");
        // After sign-in the app returns to the detail, with a longer 15000 limit because sign-in
        // comes first.
        assertNotNull(host.waitForActivity(CouponsDetailActivity.class, 15000));
        // The reloaded detail is the signed-in user's own copy, so it shows the code saved earlier
        // and no receive button.
        assertTrue("the detail reloads for the user, who has the coupon", shows(code));
        assertFalse(host.find(R.id.receivebtn).isShown());
    }

    @Test
    public void aRedeemedCouponLeavesMyAvailableCouponsForTheHistory() throws Exception {
        String phone = "13917000013";
        Accounts.signIn(host, phone);
        search("Forest");
        host.clickShown(R.id.btn_menu_right);
        assertTrue(toast(R.string.coupons_receive_successful));

        host.launch(MyCouponsListActivity.class, new Intent());
        assertTrue(shows("Forest floors"));
        host.clickShown(R.id.container_fl);
        assertNotNull(host.waitForActivity(CouponsDetailActivity.class, 10000));
        String prefix = host.app.getString(R.string.coupons_qrcode_content);
        assertTrue(host.waitFor(() -> host.find(R.id.qrcodeiv).isShown(), 10000));
        // Drops the label prefix to keep only the plain code, which the validation screen shows.
        String code = ((TextView) host.find(R.id.ctv)).getText().toString().substring(prefix.length());
        // Decodes the QR image drawn on screen, so the scan below gets what the code really holds.
        Result shown = read(((BitmapDrawable) ((ImageView) host.find(R.id.qrcodeiv)).getDrawable()).getBitmap());

        Accounts.signIn(host, AccountApi.CLERK_PHONE);
        // Gives every media source a MediaInfo with 200 duration and no preparation delay, for the
        // scan screen's MediaPlayer under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        QRCodeScan scan = host.launch(QRCodeScan.class, new Intent());
        // Hands the decoded result straight to the scan screen, in place of the camera path; the
        // second argument is passed as null.
        scan.handleDecode(shown, null);
        ValidPromoCodeActivity valid = host.waitForActivity(ValidPromoCodeActivity.class, 10000);
        assertTrue(shows(code));
        host.type(R.id.minputconsumptionamountet, "120");
        host.click(R.id.submittv);
        assertTrue(toast(R.string.promo_code_successful));
        // A successful redeem shows its toast and closes the validation screen.
        assertTrue(valid.isFinishing());

        Accounts.signIn(host, phone);
        host.launch(MyCouponsListActivity.class, new Intent());
        // Back as the customer, the used coupon has left the available list, which is now empty.
        assertTrue(shows(host.app.getString(R.string.no_coupons)));
        host.click(R.id.tvhistorycoupons);
        assertTrue(shows("Forest floors"));
        ImageView state = (ImageView) host.find(R.id.coupons_list_item_state_iv);
        // The history row's state image must come from the coupons_used_bg resource.
        assertEquals("the used stamp", R.drawable.coupons_used_bg, shadowOf(state.getDrawable()).getCreatedFromResId());
        search("Forest");
        host.clickShown(R.id.fl_coupons_item_container);
        assertNotNull(host.waitForActivity(CouponsDetailActivity.class, 10000));
        host.click(R.id.receivebtn);
        // Having held the coupon once, the customer cannot receive it again even though it is
        // used.
        assertTrue("a coupon had once is not received again", shows(host.app.getString(R.string.coupons_receive_already)));
    }

    @Test
    public void redeemingByHandTakesAPlainCodeAnAmountAndAStoreClerk() {
        Accounts.signIn(host, "13917000014");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        host.launch(QRCodeScan.class, new Intent());
        host.click(R.id.qrcodescaninputvrcodeic);
        assertNotNull(host.waitForActivity(ValidPromoCodeActivity.class, 10000));
        // A code containing "-" is refused with promo_code_violation before the amount is checked.
        host.type(R.id.minputcouponscodeet, "12-3");
        host.type(R.id.minputconsumptionamountet, "50");
        host.click(R.id.submittv);
        assertTrue(toast(R.string.promo_code_violation));
        host.type(R.id.minputcouponscodeet, "123");
        // A valid code with an empty amount gives the comsumption_amout_null toast.
        host.type(R.id.minputconsumptionamountet, "");
        host.click(R.id.submittv);
        assertTrue(toast(R.string.comsumption_amout_null));
        host.type(R.id.minputconsumptionamountet, "50");
        host.click(R.id.submittv);
        // A customer who is not a store clerk gets the server's refusal, shown in Chinese.
        assertTrue("only a store clerk redeems", shows("您不是导购不能使用该券"));
    }

    /** What a camera held over the picture reads. */
    private static Result read(Bitmap b) throws Exception {
        // Reads every ARGB pixel row by row, with the stride equal to the width. A picture without
        // a readable QR code makes decode throw.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))));
    }
}
