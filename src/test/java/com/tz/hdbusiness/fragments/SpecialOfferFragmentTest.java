/*
 * Hosts the special offers fragment in a bare FragmentActivity with no sign-in and checks that buy
 * now on the first row opens that row's product. The list's text is captured before the click.
 * Backing out of the spec panel reveals the product screen beneath it, and the product's name must
 * appear in the captured text before the first "Buy now".
 */
package com.tz.hdbusiness.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tz.decoration.resources.popuppanel.UpwardPanelActivity;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.ui.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The special offers list (no tab of Main holds it: a fragment host shows it): the server's sale list, buy now. */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferFragmentTest {

    @Test
    public void listsTheSaleAndBuyNowOpensTheProductWithItsSpecs() throws Exception {
        AppHost host = new AppHost();
        FragmentActivity shell = host.launch(FragmentActivity.class, new Intent());
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpecialOfferFragment()).commit();
        assertTrue(host.waitFor(() -> host.screenText().contains("Buy now"), 15000));
        // Captured now, while the list is on screen, for the ordering check at the end.
        String list = host.screenText();

        // clickShown presses the first visible buy-now button, which is the first row's.
        host.clickShown(R.id.buy_now_btn);
        assertNotNull("buying opens the product with its spec panel", host.waitForActivity(UpwardPanelActivity.class, 10000));
        // Closing the spec panel uncovers the product screen opened under it.
        host.back();
        ProductDetailActivity detail = host.waitForActivity(ProductDetailActivity.class, 10000);
        assertNotNull(detail);
        String name = host.server.store.product(detail.getIntent().getExtras().getString("PRODUCT_ID")).getString("name");
        // The name must appear before the first "Buy now", so it belongs to the first row: with
        // "Oak;Buy now;Lamp;Buy now" only "Oak" passes.
        assertTrue("the first row's product opens", list.indexOf(name) >= 0 && list.indexOf(name) < list.indexOf("Buy now"));
    }
}
