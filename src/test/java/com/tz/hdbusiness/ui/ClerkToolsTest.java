/*
 * Drives the clerk's scanning and order tools against the local server, mostly through a Steps
 * helper that makes clerks, orders and sign-ins and feeds a code to the scanner as a camera frame
 * or a picture. Orders use the states these tests show: 1 not yet paid, 3 waiting for pickup, 6
 * done. The fourth order argument is 1 for a pickup order and 2 for a deposit one. Each scan is
 * routed by its prefix and the user's role, and most answers show in a notice that has to be
 * confirmed before the next scan. Balances and order states are read straight from the server's
 * Store.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.AICacheInfoBLL;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.listeners.HDServiceConnection;
import com.tz.hdbusiness.menus.HDServiceConnectionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.math.BigDecimal;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The store clerk's tools: scanning codes, verifying pickups, rebates, the vendor's orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClerkToolsTest {
    /**
     * Re-created in setUp, so each test starts with a fresh app and store.
     */
    AppHost host;
    Steps act;
    Store st;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        act = new Steps(host);
        st = host.server.store;
        // the device plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void clerkVerifiesAPickupCodeAndSeesTheOrderDone() throws Exception {
        // Makes the phone a clerk of vendor "v91"; only that vendor's orders are its to verify.
        act.clerk("13919000001", "v91");
        JSONObject order = act.order(st.newUser("13919000002", "Buyer", 16), "v91", 3, 1, System.currentTimeMillis());
        act.signIn("13919000001");
        host.click(R.id.my_verification_ll);
        QRCodeScanActivity scan = host.waitForActivity(QRCodeScanActivity.class, 5000);
        // Feeds the pickup code through the camera preview; the returned Camera is used again to
        // check the flashlight.
        Camera camera = act.pointCamera("qhm://" + order.getString("id"));
        assertTrue(host.waitFor(() -> host.screenText().contains("The order is verified"), 10000));
        // Verifying moves the order from state 3 to state 6.
        assertEquals(6, order.getIntValue("orderState"));
        host.click(R.id.flashlight_iv);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        host.click(R.id.mb_confirm_btn);
        assertNotNull(host.waitForActivity(MerchantsOrderListActivity.class, 5000));
        // The vendor's order list shows the finished order with its trade-success text.
        assertTrue(host.waitFor(() -> host.screenText().contains("交易成功"), 5000));
        host.show("vendor orders after the pickup");
        // Confirming the notice closes the scan screen on the way to the order list.
        assertTrue(scan.isFinishing());
        host.back();
        host.click(R.id.footer_main_details);
        host.click(R.id.verify_records_tv);
        WebView records = WebPagesTest.webView(host.waitForActivity(CommonWebViewActivity.class, 5000).getWindow().getDecorView());
        // The verify records page is a web page, checked by the order number it lists.
        assertTrue("the clerk's verify records list it", WebPagesTest.page(records).contains(order.getString("orderNo")));
    }

    @Test
    public void clerkChecksARebateCodeAndSeesItInTheStoreRecords() throws Exception {
        act.clerk("13919000011", "v92");
        JSONObject user = st.newUser("13919000012", "Rebate user", 16);
        // A finished order at this store, which the rebate records show as the amount spent.
        act.order(user, "v92", 6, 1, System.currentTimeMillis());
        act.signIn("13919000011");
        host.click(R.id.my_verification_ll);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        // A rebate code carries a JSON body with the user, the rebate info id, the amount and the
        // rebate number.
        act.scanPicture("fxm://{\"userId\":\"" + user.getString("id") + "\",\"rebatesInfoId\":\"r1\",\"amount\":30,\"rebateNo\":\"RB9201\"}");
        assertTrue(host.waitFor(() -> host.screenText().contains("Rebate checked: ¥30"), 10000));
        host.show("rebate checked");
        // Checking the rebate credits it: 500 + 30 = 530.00.
        assertEquals(new BigDecimal("530.00"), st.balance(user));
        host.click(R.id.rebate_confirm_tv);
        assertNotNull(host.waitForActivity(StoresOrderListActivity.class, 5000));
        assertTrue(host.waitFor(() -> host.screenText().contains("RB9201"), 5000));
        // The spend shown is the first product's promotion price, the product the order at this
        // vendor was for.
        assertTrue("the amount the user spent at the store", host.screenText().contains("¥" + st.products.get(0).getBigDecimal("promotionPrice")));
        host.show("store rebate records");
    }

    @Test
    public void aRefusedRebateIsTakenBackOnceTheUserCanCoverIt() throws Exception {
        act.clerk("13919000021", "v94");
        JSONObject user = st.newUser("13919000022", "Spender", 16);
        act.signIn("13919000021");
        host.click(R.id.my_verification_ll);
        QRCodeScanActivity scan = host.waitForActivity(QRCodeScanActivity.class, 5000);
        act.scanPicture("fxm://{\"userId\":\"" + user.getString("id") + "\",\"rebatesInfoId\":\"r2\",\"amount\":50,\"rebateNo\":\"RB9401\"}");
        assertTrue(host.waitFor(() -> host.screenText().contains("Rebate checked: ¥50"), 10000));
        // The user holds 500 + 50 = 550 after the rebate; spending 520 leaves 30, too little to
        // take the 50 back.
        st.fund(user, 5, 2, new BigDecimal("520"), "Order");
        host.click(R.id.rebate_refused_tv);
        assertTrue(host.waitFor(scan::isFinishing, 5000));
        host.pump(500);
        JSONObject rebate = st.rebates.get(st.rebates.size() - 1);
        // The refusal waits while the balance cannot cover the rebate.
        assertFalse(rebate.getBooleanValue("refused"));
        st.fund(user, 3, 1, new BigDecimal("100"), "Top-up");
        // A top-up of 100 raises the balance to 130, so the 50 is taken back and the rebate marked
        // refused, leaving 80.00.
        assertTrue(host.waitFor(() -> rebate.getBooleanValue("refused"), 5000));
        assertEquals(new BigDecimal("80.00"), st.balance(user));
    }

    @Test
    public void vendorOrdersFollowTheMonthAndStateFilters() {
        act.clerk("13919000031", "v93");
        JSONObject buyer = st.newUser("13919000032", "Buyer", 16);
        // 62 days back is outside the current month whatever today is, so the old order falls
        // outside the default month filter.
        long now = System.currentTimeMillis(), old = now - 62L * 24 * 3600 * 1000;
        String pickup = act.order(buyer, "v93", 3, 1, now).getString("orderNo");
        // Same state, but the type 2 marks a deposit order, which the waiting-for-pickup filter
        // leaves out.
        String deposit = act.order(buyer, "v93", 3, 2, now).getString("orderNo");
        String oldPickup = act.order(buyer, "v93", 3, 1, old).getString("orderNo");
        act.signIn("13919000031");
        host.click(R.id.my_businesse_order_ll);
        host.waitForActivity(MerchantsOrderListActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains(deposit), 5000));
        assertTrue(host.screenText().contains(pickup) && !host.screenText().contains(oldPickup));
        host.click(R.id.order_state_ll);
        // The waiting-for-pickup option removes the deposit order and keeps the pickup order.
        act.pick("待取货");
        assertTrue(host.waitFor(() -> !host.screenText().contains(deposit), 5000));
        assertTrue(host.screenText().contains(pickup));
        host.click(R.id.month_ll);
        // The time option widens the month filter, and the 62-day-old order appears.
        act.pick("时间");
        assertTrue(host.waitFor(() -> host.screenText().contains(oldPickup), 5000));
        host.show("vendor orders to pick up, all months");
    }

    @Test
    public void theDashboardCountsAndOpensTheOrdersWaitingForPickupAndTheRedPackets() throws Exception {
        act.clerk("13919000041", "v95");
        JSONObject buyer = st.newUser("13919000042", "Buyer", 16);
        String waiting = act.order(buyer, "v95", 3, 1, System.currentTimeMillis()).getString("orderNo");
        String done = act.order(buyer, "v95", 6, 1, System.currentTimeMillis()).getString("orderNo");
        // An order for another vendor, which must not be counted.
        act.order(buyer, "v98", 3, 1, System.currentTimeMillis());
        WebPagesTest.giftBag(st, buyer, "5");
        act.signIn("13919000041");
        host.click(R.id.footer_main_details);
        // Only the one state-3 order of this vendor counts; the done order and the other vendor's
        // order do not.
        assertTrue("another vendor's order is not counted", host.waitFor(() -> host.find(R.id.process_order_tv) != null
                && "1".equals(((TextView) host.find(R.id.process_order_tv)).getText().toString()), 5000));
        String packets = ((TextView) host.find(R.id.process_red_gift_tv)).getText().toString();
        host.click(R.id.process_red_gift_ll);
        WebView page = WebPagesTest.webView(host.waitForActivity(CommonWebViewActivity.class, 5000).getWindow().getDecorView());
        // Splitting on "<li>" gives one part more than there are items: two items give 3 parts,
        // and 3 − 1 = 2.
        assertEquals("the red packets the counter opens", String.valueOf(WebPagesTest.page(page).split("<li>").length - 1), packets);
        host.back();
        host.click(R.id.process_order_ll);
        host.waitForActivity(MerchantsOrderListActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains(waiting), 5000));
        // The list opened from the counter leaves out the done order.
        assertFalse(host.screenText().contains(done));
        host.show("orders to process");
    }

    @Test
    public void myQRCodeScreenShowsTheCodeToScan() {
        host.launch(MyQRCodeActivity.class, new Intent());
        // The screen shows its caption without a signed-in user.
        assertTrue(host.screenText().contains("Let the store scan this code"));
        host.show("my QR code");
    }

    @Test
    public void scansRouteByContentAndRole() throws Exception {
        st.newUser("13919000051", "Shopper", 16);
        act.signIn("13919000051");
        host.click(R.id.footer_main_home);
        host.click(R.id.start_scan_iv);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        // Text without a known prefix gives the unknown-code notice.
        act.scanPicture("hello");
        assertTrue(host.waitFor(() -> host.screenText().contains("Unknown code"), 10000));
        host.click(R.id.mb_confirm_btn);
        act.scanPicture("qhm://123");
        // A plain shopper may not verify pickup codes.
        assertTrue(host.waitFor(() -> host.screenText().contains("no permission to verify"), 10000));
        host.click(R.id.mb_confirm_btn);
        String product = st.products.get(1).getString("productId");
        // A product code opens the product screen with that id.
        act.scanPicture("spxqm://" + product);
        ProductDetailActivity detail = host.waitForActivity(ProductDetailActivity.class, 10000);
        assertEquals(product, detail.getIntent().getStringExtra("PRODUCT_ID"));
        detail.finish();
        host.waitForActivity(Main.class, 5000);
        host.click(R.id.start_scan_iv);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        // A link to the server's own product page opens in the in-app web screen under URL_KEY.
        act.scanPicture(st.baseUrl + "p/" + product + ".html");
        CommonWebViewActivity web = host.waitForActivity(CommonWebViewActivity.class, 10000);
        assertEquals(st.baseUrl + "p/" + product + ".html", web.getIntent().getStringExtra("URL_KEY"));
    }

    @Test
    public void aPhotoSizedPictureOfACodeIsReadNotRefusedAsTooLarge() throws Exception {
        host.launch(Main.class, new Intent());
        host.click(R.id.start_scan_iv);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        String product = st.products.get(1).getString("productId");
        // The second argument makes the picture 1200 wide, the size of a photo rather than a small
        // crop.
        act.scanPicture("spxqm://" + product, 1200);
        assertEquals(product, host.waitForActivity(ProductDetailActivity.class, 10000).getIntent().getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void aCancelledSubsidyCodeStaysUnusedWhenTheNextNoticeIsConfirmed() throws Exception {
        st.newUser("13919000091", "Shopper", 16);
        act.signIn("13919000091");
        host.click(R.id.footer_main_home);
        host.click(R.id.start_scan_iv);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        act.scanPicture("btm://S9901");
        assertTrue(host.waitFor(() -> host.screenText().contains("Use this subsidy code now?"), 10000));
        // Cancelling the offer must not use up the subsidy code.
        host.click(R.id.mb_cancel_btn);
        act.scanPicture("hello");
        assertTrue(host.waitFor(() -> host.screenText().contains("Unknown code"), 10000));
        host.click(R.id.mb_confirm_btn);
        act.scanPicture("btm://S9901");
        assertTrue(host.waitFor(() -> host.screenText().contains("Use this subsidy code now?"), 10000));
        host.click(R.id.mb_confirm_btn);
        // The same code scanned again after other notices is still accepted.
        assertTrue(host.waitFor(() -> host.screenText().contains("Subsidy code accepted"), 10000));
    }

    @Test
    public void clerkScansShowTheServersAnswer() throws Exception {
        act.clerk("13919000061", "v96");
        JSONObject user = st.newUser("13919000062", "Rebate user", 16);
        JSONObject unpaid = act.order(user, "v96", 1, 1, System.currentTimeMillis());
        act.signIn("13919000061");
        host.click(R.id.my_verification_ll);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        // An order in state 1 is refused as not waiting for pickup.
        act.scanPicture("qhm://" + unpaid.getString("id"));
        assertTrue(host.waitFor(() -> host.screenText().contains("not waiting for pickup"), 10000));
        host.click(R.id.mb_confirm_btn);
        String rebate = "fxm://{\"userId\":\"" + user.getString("id") + "\",\"rebatesInfoId\":\"r3\",\"amount\":10,\"rebateNo\":\"RB9601\"}";
        act.scanPicture(rebate);
        assertTrue(host.waitFor(() -> host.screenText().contains("Rebate checked: ¥10"), 10000));
        host.click(R.id.rebate_confirm_tv);
        host.waitForActivity(StoresOrderListActivity.class, 5000);
        host.current().finish();
        host.waitForActivity(Main.class, 5000);
        host.click(R.id.my_verification_ll);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        // A second scan of the same rebate is refused as already received.
        act.scanPicture(rebate);
        assertTrue(host.waitFor(() -> host.screenText().contains("already received the rebate"), 10000));
        host.click(R.id.mb_confirm_btn);
        act.scanPicture("lbm://G9601");
        assertTrue(host.waitFor(() -> host.screenText().contains("Gift code accepted"), 10000));
        host.click(R.id.mb_confirm_btn);
        // Confirming the gift code notice returns to Main, so the scanner is opened again from
        // there.
        host.waitForActivity(Main.class, 5000);
        host.click(R.id.my_verification_ll);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        act.scanPicture("btm://S9601");
        assertTrue(host.waitFor(() -> host.screenText().contains("Use this subsidy code now?"), 10000));
        host.click(R.id.mb_confirm_btn);
        assertTrue(host.waitFor(() -> host.screenText().contains("Subsidy code accepted"), 10000));
    }

    @Test
    public void theServiceKeepsTheSignedInUsersCache() {
        st.newUser("13919000071", "Cached user", 16);
        act.signIn("13919000071");
        // The signed-in user's cache file sits in the caches folder under the key InstanceUtils
        // gives.
        File cache = new File(StorageUtils.getCachesDir(), InstanceUtils.getCacheKey());
        assertTrue(host.waitFor(cache::exists, 5000));
        // Deleted so that only the service below can bring it back.
        cache.delete();
        HDServiceConnection sync = new HDServiceConnection(host.app);
        sync.setHDSCType(HDServiceConnectionType.SYNCHRONOUS_CACHE_INFO);
        // Binding the service with the cache-sync type writes the cache again, with the signed-in
        // user's phone.
        RedirectUtils.bindService(host.app, sync, ReceiverActions.HDSERVICE_ACTION.getValue());
        assertTrue(host.waitFor(cache::exists, 5000));
        assertEquals("13919000071", new AICacheInfoBLL().getUserInfo(host.app).getPhone());
    }

    @Test
    public void aGuestsPickupScanGoesOnAfterSignIn() throws Exception {
        act.clerk("13919000081", "v97");
        JSONObject order = act.order(st.newUser("13919000082", "Buyer", 16), "v97", 3, 1, System.currentTimeMillis());
        host.launch(Main.class, new Intent());
        host.click(R.id.start_scan_iv);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        // A guest scanning a pickup code is sent to sign in first.
        act.scanPicture("qhm://" + order.getString("id"));
        host.waitForActivity(LoginActivity.class, 10000);
        host.enterPhoneAndCode("13919000081");
        // After the clerk signs in, the scan screen comes back and the pickup goes on without
        // another scan.
        assertNotNull(host.waitForActivity(QRCodeScanActivity.class, 10000));
        assertTrue(host.waitFor(() -> host.screenText().contains("The order is verified"), 10000));
        host.show("verified after sign-in");
        assertEquals(6, order.getIntValue("orderState"));
    }
}
