/*
 * Opens the older pay panel by hand and checks that it pays an order from the balance. A Shopper
 * places an order, the test backs out of the pay screen to the order screen, and the dialog is
 * shown over that screen's window. The overridden callback stores the reported state in a
 * one-element array, which the polling then reads. The test ends by checking the order's new state
 * and the balance left on the server.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.resources.popuppanel.UpwardPanelActivity;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.Shopper;
import com.tz.sdkplatform.enums.OrderPayStateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older pay panel, which no screen opens: shown from the order screen, it pays an order from the balance. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayDialogTest {

    @Test
    public void panelPaysTheOrderFromTheBalance() throws Exception {
        AppHost host = new AppHost();
        Shopper shopper = new Shopper(host, "13918000021");
        JSONObject order = shopper.order("Desk lamp", 0, 1);
        // Returns from the pay screen to the order screen, the screen the dialog is shown from.
        host.back();
        Activity screen = host.current();
        // A one-element array lets the anonymous callback write a result that the lambda below can
        // read.
        OrderPayStateEnum[] paid = new OrderPayStateEnum[1];
        new OrderPayDialog() {
            @Override
            public void onOrderPaySuccessful(OrderPayStateEnum state, String orderId) {
                paid[0] = state;
            }
        }.show(screen, screen.getWindow().getDecorView(), 89, 1, order.getString("id"));
        assertNotNull(host.waitForActivity(UpwardPanelActivity.class, 20000));
        // The balance checkbox shows the user's 500 once the panel has loaded it from the server.
        assertTrue(host.waitFor(() -> ((TextView) host.find(R.id.balance_pay_chk)).getText().toString().contains("500"), 20000));

        host.click(R.id.balance_pay_chk);
        host.click(R.id.go_pay_btn);
        assertTrue(host.waitFor(() -> paid[0] == OrderPayStateEnum.BalancePaymentSuccess, 20000));
        // A paid order moves to state 3.
        assertEquals(3, order.getIntValue("orderState"));
        // 500 less the 89 paid leaves 411; compareTo is used because BigDecimal.equals would treat
        // 411 and 411.00 as different.
        assertEquals(0, new BigDecimal("411").compareTo(host.server.store.balance(shopper.user)));
    }
}
