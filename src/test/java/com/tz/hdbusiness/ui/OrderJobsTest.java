/*
 * Walks a shopper through ordering and paying, then checks the order detail and order list
 * screens, all against the local server through AppHost. Shopper places an order, and the tests
 * then choose red packets and pay options on the pay screen that follows. Each test asserts both
 * on screen text and on the Store's live JSON objects: order state, balance, stock and red bag
 * records. text and toasted read the UI, and redPackets reads the Store's red bag list to tell
 * free packets from packets held by an order.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.resources.popuppanel.UpwardPanelActivity;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.Shopper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Paying (red packets, balance, Alipay), the order detail with its store change and pickup code, and my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    private String text(int id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * This polls for up to 20 seconds until the latest toast equals the string resource, so a
     * toast raised only after a server round trip is still caught.
     */
    private boolean toasted(int text) {
        return host.waitFor(() -> host.app.getString(text).equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    /**
     * Lists the shopper's unused red packets whose orderId, as a string, equals heldFor.
     * String.valueOf turns a missing orderId into "null", so passing "null" selects the packets
     * that no order holds. Amounts lose trailing zeros, so 10.00 becomes "10".
     */
    private List<String> redPackets(Shopper shopper, String heldFor) {
        List<String> list = new ArrayList<>();
        for (JSONObject r : host.server.store.redBags) {
            if (r.getString("userId").equals(shopper.user.getString("id")) && !r.getBooleanValue("used")
                    && String.valueOf(r.getString("orderId")).equals(heldFor)) {
                list.add(r.getBigDecimal("amount").stripTrailingZeros().toPlainString());
            }
        }
        return list;
    }

    @Test
    public void balancePaysTheOrderLessTheChosenRedPacket() {
        Shopper shopper = new Shopper(host, "13918000011");
        JSONObject order = shopper.order("Desk lamp", 0, 1);
        assertTrue(host.waitFor(() -> host.screenText().contains("Red packets (2)"), 20000));
        // With the first packet preselected the screen asks ¥79, and picking the 5 packet instead
        // raises it to ¥84. So the order totals 89 and the first packet is worth 10.
        assertEquals("the first red packet is taken off", "¥79", text(R.id.need_pay_tv));
        host.clickText("5");
        assertEquals("¥84", text(R.id.need_pay_tv));
        // Paying 84 from a balance of 500 leaves 416, which the Store check below confirms.
        host.click(R.id.pay_amount_chk);
        host.click(R.id.confirm_pay_btn);
        assertNotNull(host.waitForActivity(OrderDetailActivity.class, 20000));

        // After this payment the Store's order reaches state 3. The 10 packet stays free, held by
        // no order, because the 5 was the one spent.
        assertEquals(3, order.getIntValue("orderState"));
        assertEquals(0, new BigDecimal("416").compareTo(host.server.store.balance(shopper.user)));
        assertEquals("the used red packet is gone", List.of("10"), redPackets(shopper, "null"));
        assertTrue(host.waitFor(() -> host.screenText().contains("已付款"), 20000));
        host.launch(Main.class, new Intent());
        host.click(R.id.footer_main_mine);
        // One packet is left, so Mine reads 1 gift bags.
        assertTrue("Mine counts the bags left", host.waitFor(() -> host.screenText().contains("1 gift bags"), 20000));
    }

    @Test
    public void unpaidPaymentsKeepTheOrderAndPayingAgainReleasesItsRedPacket() {
        Shopper shopper = new Shopper(host, "13918000012");
        JSONObject order = shopper.order("Range hood", 0, 1);
        host.waitFor(() -> host.screenText().contains("Red packets (2)"), 20000);
        // Choosing the balance for an order of 1889 when only 500 is held is refused with a toast.
        // The second pay_zfb_chk click then sends the payment through that option, which reports
        // it as not paid.
        host.click(R.id.pay_zfb_chk);
        host.click(R.id.pay_amount_chk);
        host.click(R.id.confirm_pay_btn);
        assertTrue("500 does not cover 1889", toasted(R.string.use_balance_not_enough_selecte_pay_type));

        host.click(R.id.pay_zfb_chk);
        host.click(R.id.confirm_pay_btn);
        assertTrue("Alipay's stand-in answers unpaid", toasted(R.string.pay_failed_again));
        // The failed payment leaves the order in state 1 and the balance at 500, and the 10 packet
        // is now held by this order's id.
        assertEquals(1, order.getIntValue("orderState"));
        assertEquals(0, new BigDecimal("500").compareTo(host.server.store.balance(shopper.user)));
        assertEquals(List.of("10"), redPackets(shopper, order.getString("id")));

        host.launch(OrderDetailActivity.class, new Intent().putExtra("ORDER_ID_KEY", order.getString("id")));
        assertTrue(host.waitFor(() -> host.screenText().contains("待付款"), 20000));
        // Opening the pay screen again from the detail frees the held packet, so both packets end
        // up unheld; the count is polled rather than read once.
        host.click(R.id.pay_for_btn);
        assertNotNull(host.waitForActivity(OrderPayActivity.class, 20000));
        assertTrue("paying again frees the held red packet", host.waitFor(() -> redPackets(shopper, "null").size() == 2, 20000));
    }

    @Test
    public void orderDetailShowsTheStepsOfItsStateAndCancels() {
        Shopper shopper = new Shopper(host, "13918000013");
        JSONObject product = shopper.product("Desk lamp");
        // Ordering 2 lamps takes 2 off the product's stock at once, and cancelling must put
        // exactly those 2 back and move the order to state 2.
        int stock = product.getIntValue("stock");
        JSONObject order = shopper.order("Desk lamp", 1, 2);
        assertEquals(stock - 2, product.getIntValue("stock"));
        host.launch(OrderDetailActivity.class, new Intent().putExtra("ORDER_ID_KEY", order.getString("id")));
        assertTrue(host.waitFor(() -> host.screenText().contains("待付款"), 20000));
        assertTrue(host.find(R.id.pay_for_btn).isShown());

        // cancel_order_btn asks for confirmation first, and mb_confirm_btn accepts it.
        host.click(R.id.cancel_order_btn);
        host.click(R.id.mb_confirm_btn);
        assertTrue(host.waitFor(() -> host.screenText().contains("已取消"), 20000));
        assertFalse(host.screenText().contains("待付款"));
        assertFalse(host.find(R.id.pay_for_btn).isShown());
        assertEquals(2, order.getIntValue("orderState"));
        assertEquals("the stock comes back", stock, product.getIntValue("stock"));
    }

    @Test
    public void theDetailPaidFromShowsNoPayButtonOnceBack() {
        Shopper shopper = new Shopper(host, "13918000016");
        JSONObject order = shopper.order("Desk lamp", 0, 1);
        // unpaid is kept so the check below can tell that finishing the newer detail screen
        // returns to this same instance. That instance must then refresh to the paid state and
        // hide pay_for_btn.
        OrderDetailActivity unpaid = host.launch(OrderDetailActivity.class, new Intent().putExtra("ORDER_ID_KEY", order.getString("id")));
        assertTrue(host.waitFor(() -> host.screenText().contains("待付款"), 20000));
        host.click(R.id.pay_for_btn);
        host.waitForActivity(OrderPayActivity.class, 20000);
        host.click(R.id.pay_amount_chk);
        host.click(R.id.confirm_pay_btn);
        host.waitForActivity(OrderDetailActivity.class, 20000).finish();
        assertTrue(host.waitFor(() -> host.current() == unpaid && host.screenText().contains("已付款"), 20000));
        assertFalse("a paid order is not paid again", host.find(R.id.pay_for_btn).isShown());
    }

    @Test
    public void paidOrderTakesAnotherPickupStoreAndShowsItsPickupCode() {
        Shopper shopper = new Shopper(host, "13918000014");
        JSONObject order = shopper.order("Ceiling lamp", 0, 1);
        host.waitFor(() -> host.screenText().contains("Red packets (2)"), 20000);
        host.click(R.id.pay_amount_chk);
        host.click(R.id.confirm_pay_btn);
        host.waitForActivity(OrderDetailActivity.class, 20000);
        assertTrue(host.waitFor(() -> host.screenText().contains("已付款"), 20000));
        JSONObject detail = order.getJSONArray("orderDetailList").getJSONObject(0);
        // Picks whichever of the two showrooms the order does not already use, judged by the last
        // letter of its vendor name.
        String other = detail.getJSONObject("vendor").getString("name").endsWith("A") ? "Showroom 2B" : "Showroom 2A";

        host.click(R.id.take_delivery_address_ll);
        host.waitForActivity(UpwardPanelActivity.class, 20000);
        assertTrue(host.waitFor(() -> host.screenText().contains(other), 20000));
        host.clickText(other);
        host.click(R.id.confirm_btn);
        // Confirming rewrites the vendor on the order detail in the Store, and the screen's store
        // address must then match that vendor's addr.
        assertTrue(host.waitFor(() -> detail.getJSONObject("vendor").getString("name").equals(other), 20000));
        String addr = detail.getJSONObject("vendor").getString("addr");
        assertTrue(host.waitFor(() -> text(R.id.store_address_tv).equals(addr), 20000));

        // The reminder text appears at once, but the QR image is drawn later, hence the wait for a
        // non-null drawable.
        host.click(R.id.pickup_code_btn);
        assertTrue(host.screenText().contains(host.app.getString(R.string.pickup_code_remind_text)));
        assertTrue("the QR code is drawn", host.waitFor(() -> ((ImageView) host.find(R.id.pickup_code_iv)).getDrawable() != null, 20000));
    }

    @Test
    public void myOrdersListsTheUsersOrdersAndCancelsOne() {
        Shopper shopper = new Shopper(host, "13918000015");
        JSONObject order = shopper.order("Oak floor board", 0, 1);
        host.launch(MyOrderListActivity.class, new Intent());
        // The list shows the new order as 未付款, and cancelling it there with the confirm dialog
        // moves it to state 2, as on the detail screen.
        assertTrue(host.waitFor(() -> host.screenText().contains("未付款"), 20000));
        assertTrue(host.screenText().contains("Oak floor board"));
        host.click(R.id.cancel_order_btn);
        host.click(R.id.mb_confirm_btn);
        assertTrue(host.waitFor(() -> host.screenText().contains("已取消"), 20000));
        assertEquals(2, order.getIntValue("orderState"));
    }
}
