package com.tz.hdbusiness.ui;

import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.math.BigDecimal;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The store clerk's tools: scanning codes, verifying pickups, rebates, the vendor's orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClerkToolsTest {
    AppHost host;
    Steps do_;
    Store st;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        host = new AppHost();
        do_ = new Steps(host);
        st = host.server.store;
        // the device plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void clerkVerifiesAPickupCodeAndSeesTheOrderDone() throws Exception {
        do_.clerk("13919000001", "v91");
        JSONObject order = do_.order(st.newUser("13919000002", "Buyer", 16), "v91", 3, 1, System.currentTimeMillis());
        do_.signIn("13919000001");
        host.click(R.id.my_verification_ll);
        QRCodeScanActivity scan = host.waitForActivity(QRCodeScanActivity.class, 5000);
        host.show("scan");
        do_.scanPicture("qhm://" + order.getString("id"));
        assertTrue(host.waitFor(() -> host.screenText().contains("The order is verified"), 10000));
        assertEquals(6, order.getIntValue("orderState"));
        host.click(R.id.mb_confirm_btn);
        assertNotNull(host.waitForActivity(MerchantsOrderListActivity.class, 5000));
        assertTrue(host.waitFor(() -> host.screenText().contains("交易成功"), 5000));
        host.show("vendor orders after the pickup");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void clerkChecksARebateCodeAndSeesItInTheStoreRecords() throws Exception {
        do_.clerk("13919000011", "v92");
        JSONObject user = st.newUser("13919000012", "Rebate user", 16);
        do_.signIn("13919000011");
        host.click(R.id.my_verification_ll);
        host.waitForActivity(QRCodeScanActivity.class, 5000);
        host.show("scan");
        do_.scanPicture("fxm://{\"userId\":\"" + user.getString("id") + "\",\"rebatesInfoId\":\"r1\",\"amount\":30,\"rebateNo\":\"RB9201\"}");
        assertTrue(host.waitFor(() -> host.screenText().contains("Rebate checked: ¥30"), 10000));
        host.show("rebate checked");
        assertEquals(new BigDecimal("530.00"), st.balance(user));
        host.click(R.id.rebate_confirm_tv);
        assertNotNull(host.waitForActivity(StoresOrderListActivity.class, 5000));
        assertTrue(host.waitFor(() -> host.screenText().contains("RB9201"), 5000));
        host.show("store rebate records");
    }
}
