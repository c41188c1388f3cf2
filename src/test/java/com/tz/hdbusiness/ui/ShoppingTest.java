/*
 * Takes a shopper through search, search results, the product screen's spec panel and the order
 * confirmation, all served by the local server in the test host. Product, spec and order data are
 * read from or changed in the server's store before or after the screens run. The Shopper helper
 * places earlier orders and looks up products and specs, so a test can set up buy-limit and stock
 * states. Waits are long because each screen loads its data from the server asynchronously.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, search results, the product screen with its spec panel and buy checks, and the order screen. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /**
     * Types into every EditText inside the search bar view (its text field has no id of its own
     * here), then presses the search button.
     */
    private void search(String text) {
        ViewGroup box = (ViewGroup) host.find(R.id.search_sbv);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(text);
        }
        host.click(R.id.search_tv);
    }

    @Test
    public void searchShowsMatchingProductsAndKeepsTheKeyword() {
        host.launch(Main.class, new Intent());
        host.click(R.id.search_view_ll);
        assertNotNull(host.waitForActivity(SearchActivity.class, 20000));
        search("Lamp");
        assertNotNull(host.waitForActivity(BrandSearchResultActivity.class, 20000));
        // Results come from the server's product data; "Lamp" must match both lamp products in any
        // letter case and leave out the floor board.
        assertTrue(host.waitFor(() -> host.screenText().contains("Desk lamp"), 20000));
        assertTrue(host.screenText().contains("Ceiling lamp"));
        assertFalse(host.screenText().contains("Oak floor board"));

        host.click(R.id.search_view_ll);
        assertNotNull("the results' search bar goes back to the search", host.waitForActivity(SearchActivity.class, 20000));
        // Going back from the results shows the last keyword in brackets.
        assertTrue(host.screenText().contains("[lamp]"));
        // The two leading spaces and the newline tie the match to a history entry line as
        // screenText renders it, not to the bracketed keyword or other text.
        assertTrue("the keyword is in the history", host.waitFor(() -> host.screenText().contains("  Lamp\n"), 20000));
        // Clicking the history entry repeats the search without typing.
        host.clickText("Lamp");
        assertNotNull(host.waitForActivity(BrandSearchResultActivity.class, 20000));

        host.click(R.id.search_view_ll);
        assertNotNull(host.waitForActivity(SearchActivity.class, 20000));
        assertTrue(host.waitFor(() -> host.screenText().contains("  Lamp\n"), 20000));
        host.clickText("Clear history");
        // Clearing the history must also update the list on screen, not only the saved data.
        assertTrue("the cleared history leaves the screen", host.waitFor(() -> !host.screenText().contains("  Lamp\n"), 5000));
    }

    @Test
    public void resultsBuyButtonOpensTheProductWithItsSpecPanel() {
        host.launch(Main.class, new Intent());
        // Main is launched first, so the results screen opens on top of it and not as the only
        // activity.
        host.launch(BrandSearchResultActivity.class, new Intent().putExtra("SEARCH_KEYWORD_KEY", "sink"));
        assertTrue(host.waitFor(() -> host.screenText().contains("Kitchen sink"), 20000));
        // The buy button in a result row opens the product's spec panel, which lists both specs.
        host.click(R.id.buy_now_btn);
        assertNotNull(host.waitForActivity(UpwardPanelActivity.class, 20000));
        assertTrue(host.screenText().contains("Natural"));
        assertTrue(host.screenText().contains("Dark"));
    }

    @Test
    public void productChecksStockAndTheBuyLimitBeforeTheOrder() {
        Shopper shopper = new Shopper(host, "13918000001");
        // Four of spec 0 ("Natural") are ordered first, so one more fits under the product's limit
        // of 5 and two more do not.
        shopper.order("Kitchen sink", 0, 4);
        JSONObject dark = shopper.spec("Kitchen sink", 1);
        // Setting salesNumber to stockTotal - 1 leaves one "Dark" item; for example, a stock total
        // of 10 gives 9 sold and 1 left.
        dark.put("salesNumber", dark.getIntValue("stockTotal") - 1);

        JSONObject sink = shopper.product("Kitchen sink");
        host.launch(ProductDetailActivity.class, new Intent().putExtra("PRODUCT_ID", sink.getString("productId")));
        assertTrue(host.waitFor(() -> host.screenText().contains("Stock"), 20000));
        WebView page = (WebView) host.find(R.id.product_illustrated_piwv);
        assertEquals("the description page", sink.getString("descriptionUrl"), shadowOf(page).getLastLoadedUrl());
        // The description page is loaded with the signed-in user's id as an extra HTTP header.
        assertEquals(shopper.user.getString("id"), shadowOf(page).getLastAdditionalHttpHeaders().get("userId"));
        host.click(R.id.buy_now_btn);
        host.waitForActivity(UpwardPanelActivity.class, 20000);
        host.type(R.id.product_numbers, "9");
        // Typing 9 is cut back to the buy limit of 5.
        assertEquals("the amount stops at the limit", "5", ((EditText) host.find(R.id.product_numbers)).getText().toString());
        host.clickText("Dark");
        assertTrue("the panel shows what is left", host.screenText().contains("Stock: 1"));
        host.type(R.id.product_numbers, "2");
        host.click(R.id.buy_now_btn);
        // Two "Dark" items exceed the one left, so the stock check refuses the order with a toast.
        assertTrue(host.waitFor(() -> host.app.getString(R.string.check_product_stock).equals(ShadowToast.getTextOfLatestToast()), 20000));

        host.clickText("Natural");
        host.click(R.id.buy_now_btn);
        // The limit dialog is shown on the product screen itself, which is why the current
        // activity must still be ProductDetailActivity with its confirm button present.
        assertTrue("4 bought and 2 more is over the limit of 5",
                host.waitFor(() -> host.current() instanceof ProductDetailActivity && host.find(R.id.mb_confirm_btn) != null, 20000));

        host.click(R.id.mb_confirm_btn);
        // After the dialog is closed, the spec row reopens the panel; the panel's buy button must
        // then reach the order screen, as 4 bought plus 1 is within the limit.
        host.click(R.id.choice_product_items_ll);
        host.waitForActivity(UpwardPanelActivity.class, 20000);
        host.click(R.id.buy_now_btn);
        assertNotNull("the fifth one can be bought", host.waitForActivity(ConfirmOrderActivity.class, 20000));
    }

    @Test
    public void clearedAmountWithoutABuyLimitCountsUpFromOne() {
        JSONObject board = host.server.store.products.get(0);
        // A maxOrder of 0 stands for no buy limit on this product.
        board.put("maxOrder", 0);
        host.launch(ProductDetailActivity.class, new Intent().putExtra("PRODUCT_ID", board.getString("productId")));
        assertTrue(host.waitFor(() -> host.screenText().contains("Stock"), 20000));
        host.click(R.id.buy_now_btn);
        host.waitForActivity(UpwardPanelActivity.class, 20000);
        // An empty amount field counts as zero, so one press of increase gives 1.
        host.type(R.id.product_numbers, "");
        host.click(R.id.product_number_increase);
        assertEquals("1", ((EditText) host.find(R.id.product_numbers)).getText().toString());
    }

    @Test
    public void orderIsPlacedAtTheChosenStoreAndStockFalls() {
        Shopper shopper = new Shopper(host, "13918000002");
        JSONObject product = shopper.product("Walnut floor board"), spec = shopper.spec("Walnut floor board", 0);
        // Stock and sales are read before the order and compared with the same objects afterwards,
        // so the assertions rely on the server updating these store objects in place.
        int stock = product.getIntValue("stock"), sold = spec.getIntValue("salesNumber");
        host.launch(ProductDetailActivity.class, new Intent().putExtra("PRODUCT_ID", product.getString("productId")));
        host.waitFor(() -> host.screenText().contains("Stock"), 20000);
        host.click(R.id.buy_now_btn);
        host.waitForActivity(UpwardPanelActivity.class, 20000);
        host.clickText("Natural");
        // The amount starts at 1, and one increase makes it 2, the number the stock and sales
        // checks expect.
        host.click(R.id.product_number_increase);
        host.click(R.id.buy_now_btn);
        assertNotNull(host.waitForActivity(ConfirmOrderActivity.class, 20000));
        // The store list is loaded from the server, so the test waits before clicking a store by
        // its name.
        assertTrue(host.waitFor(() -> host.screenText().contains("Showroom 1A"), 20000));
        host.clickText("Showroom 1A");
        host.type(R.id.buyyer_message_et, "Call before");
        host.click(R.id.confirm_pay_btn);
        assertNotNull(host.waitForActivity(OrderPayActivity.class, 20000));

        JSONObject order = host.server.store.ordersOf(shopper.user).get(0);
        // A new, unpaid order is expected in state 1, with the message and chosen store taken from
        // the confirm screen.
        assertEquals(1, order.getIntValue("orderState"));
        assertEquals("Call before", order.getString("userMessage"));
        assertEquals("Showroom 1A", order.getJSONArray("orderDetailList").getJSONObject(0).getJSONObject("vendor").getString("name"));
        assertEquals(stock - 2, product.getIntValue("stock"));
        assertEquals(sold + 2, spec.getIntValue("salesNumber"));
    }
}
