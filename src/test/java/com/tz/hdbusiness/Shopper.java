/*
 * Gives the shopping tests a signed-in user built on an AppHost and its local server. The
 * constructor signs the phone in through the UI and then reads the user the server now holds.
 * Products and their specs are looked up by name in the server's store, and order() fills the
 * order screen's intent from them, waits for the pickup stores, submits, and returns the newest
 * order the server recorded for this user.
 */
package com.tz.hdbusiness;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.ui.ConfirmOrderActivity;
import com.tz.hdbusiness.ui.Main;
import com.tz.hdbusiness.ui.OrderPayActivity;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A user of the shopping jobs' tests: signs in from the login screen and places orders from the order screen. */
public class Shopper {
    /**
     * The host whose screens and server this shopper drives; every call goes through it.
     */
    private final AppHost host;
    public final JSONObject user;

    /** Signs a new phone in from the login screen (as Main's tabs open it) with the code the server sent, skips the invite step, ends on Main. */
    public Shopper(AppHost host, String phone) {
        this.host = host;
        host.signIn(phone, "");
        // The server has created the user by the time signIn returns, so the lookup finds the
        // record the tests compare against.
        user = host.server.store.users.get(phone);
    }

    public JSONObject product(String name) {
        // Linear search by exact name; the first match wins.
        for (JSONObject p : host.server.store.products) {
            if (p.getString("name").equals(name)) return p;
        }
        // An unknown name fails at once and carries the name in the message.
        throw new IllegalArgumentException(name);
    }

    public JSONObject spec(String product, int index) {
        // The index counts from 0 in the product's productSpecList; an index out of range throws
        // from the JSON array.
        return product(product).getJSONArray("productSpecList").getJSONObject(index);
    }

    /** Opens the order screen as the product screen does for a checked purchase and submits it: ends on the pay screen. */
    public JSONObject order(String name, int spec, int quantity) {
        JSONObject p = product(name), s = spec(name, spec);
        // Both the product count and the buy amount carry the quantity; the key "PRODCUT_NUM" is
        // used as it stands.
        Intent i = new Intent().putExtra("VENDOR_ID", p.getString("vendorId")).putExtra("PRODUCT_ID", p.getString("productId"))
                .putExtra("PRODCUT_NUM", quantity).putExtra("PRODUCT_NAME", name).putExtra("PRODUCT_IMAGE", p.getString("mainImageUrl"))
                .putExtra("ORDER_INFO", s.toJSONString()).putExtra("SKU_ID", s.getString("id")).putExtra("BUY_AMOUNT", quantity)
                .putExtra("TRADE_TYPE", p.getIntValue("tradeType")).putExtra("PAYMENT_BOND", "0").putExtra("PROMOTION_TAG", "");
        host.launch(ConfirmOrderActivity.class, i);
        // The pay button is pressed only after the pickup stores have loaded, which the screen
        // text "Showroom" shows.
        assertTrue("the pickup stores come", host.waitFor(() -> host.screenText().contains("Showroom"), 20000));
        host.click(R.id.confirm_pay_btn);
        assertNotNull(host.waitForActivity(OrderPayActivity.class, 20000));
        List<JSONObject> mine = host.server.store.ordersOf(user);
        // Takes the last of the user's orders as the one just submitted.
        return mine.get(mine.size() - 1);
    }
}
