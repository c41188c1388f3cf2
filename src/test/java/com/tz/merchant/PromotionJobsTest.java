/*
 * Tests the promotion screens against the local server: putting a product into a promotion, the
 * prices it may have, the stores it is sold in and how active promotions are listed. Most tests
 * make a product first, then call Merchants.joinPromotion from Main and read back
 * host.server.store.promotionItems. One test changes promotion records in the server's store to
 * set up what the platform side would do. promotionPricesChecked skips the server: it sets values
 * on the shared application instance and a prepared PromotionProductItem before opening
 * EditPromotionActivity.
 */
package com.tz.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.beans.PromotionSKU;
import com.tz.merchant.decoration.MainHDecorationApplication;
import com.tz.merchant.ui.EditPromotionActivity;
import com.tz.merchant.ui.Main;
import com.tz.merchant.ui.ManagePromotionActivity;
import com.tz.merchant.ui.MyVendorStoreListActivity;
import com.tz.merchant.ui.ProductManageActivity;
import com.tz.merchant.ui.PromotionActivity;
import com.tz.merchant.ui.PromotionProductActivity;
import com.tz.merchant.ui.PromotionVendorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import localserver.Store;

/** Promotions: a product put into a promotion at its promotion price, the promotions taken part in, the active ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class PromotionJobsTest {

    @Test
    public void productJoinsAPromotionAtItsPrice() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000011", "Elm House");
        host.launch(ProductManageActivity.class, new Intent());
        Merchants.newProduct(host, "Elm coffee table", 1, "749");
        // joinPromotion is called only after Main has been opened.
        host.launch(Main.class, new Intent());
        Merchants.joinPromotion(host, "Spring home fair", "Elm coffee table", "799", "20");
        assertTrue(host.waitFor(() -> host.screenText().contains("Elm coffee table\n  799"), 10000));
        // The promotion price is saved on the item's first SKU.
        assertEquals("799", Merchants.named(host.server.store.promotionItems, "product_name", "Elm coffee table").getJSONArray("product_sku").getJSONObject(0).getString("promotion_price"));
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        host.waitForActivity(EditPromotionActivity.class, 5000);
        Merchants.typeInto(host, "Promotion price", "699");
        // 699 is below the product's own price of 749, so it is refused, while 799 was accepted.
        assertEquals("The promotion price is below the lowest price", submit(host));
    }

    @Test
    public void promotionProductSoldInTheStoresChosen() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000012", "Fir House");
        host.launch(ProductManageActivity.class, new Intent());
        Merchants.newProduct(host, "Fir bench", 1, "599");
        host.launch(MyVendorStoreListActivity.class, new Intent());
        // A store has to exist before the vendor picker can offer one.
        Merchants.newStore(host, "Fir corner");
        host.launch(Main.class, new Intent());
        Merchants.joinPromotion(host, "Spring home fair", "Fir bench", "650", "5");
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        host.waitForActivity(EditPromotionActivity.class, 5000);
        host.click(R.id.choose_vendor);
        // The test waits for both the picker screen and its list, so the row tap lands on a loaded
        // row.
        host.waitFor(() -> host.current() instanceof PromotionVendorActivity && host.screenText().contains("Fir corner"), 5000);
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        // Tapping the row puts a check next to the store's mall location.
        assertTrue(host.screenText().contains("✓ Riverside Mall 2F"));
        host.click(R.id.bottom_button);
        host.waitForActivity(EditPromotionActivity.class, 5000);
        // Coming back with a chosen store marks the promotion as edited before it is submitted.
        assertTrue(host.screenText().contains("Edited"));
        Merchants.typeInto(host, "Promotion price", "620");
        host.click(R.id.bottom_button);
        assertTrue(host.waitFor(() -> host.screenText().contains("Fir bench\n  620"), 10000));
        JSONObject item = Merchants.named(host.server.store.promotionItems, "product_name", "Fir bench");
        // The chosen store is saved under vendor_info.stores.
        assertEquals("Fir corner", item.getJSONObject("vendor_info").getJSONArray("stores").getJSONObject(0).getString("store_name"));
    }

    @Test
    public void activePromotionsListTheVendorsProducts() throws Exception {
        AppHost host = new AppHost();
        Store st = host.server.store;
        // the platform puts on a fair of its own for this test, as the shared one is
        JSONObject fair = JSON.parseObject(st.promotions.get(0).toJSONString()).fluentPut("promotion_uid", "PR" + st.newId());
        fair.put("promotion_name", "Gum fair");
        // Each sub-promotion also gets a new uid, so joining this fair cannot match a
        // sub-promotion of the shared one.
        for (Object sub : fair.getJSONArray("sub_promotions")) ((JSONObject) sub).put("sub_promotion_uid", "SP" + st.newId());
        st.promotions.add(fair);
        Merchants.signIn(host, "13940000013", "Gum House");
        host.launch(ProductManageActivity.class, new Intent());
        Merchants.newProduct(host, "Gum stool", 1, "159");
        host.launch(Main.class, new Intent());
        Merchants.joinPromotion(host, "Gum fair", "Gum stool", "179", "-1");
        host.launch(ManagePromotionActivity.class, new Intent());
        // Before the sale starts, the list shows this fair with its price-cut part and no flash
        // sale.
        assertTrue(host.waitFor(() -> host.screenText().contains("Gum fair · Price cut"), 10000));
        assertTrue(!host.screenText().contains("Flash sale"));
        // the platform starts the sale
        fair.getJSONArray("sub_promotions").getJSONObject(0).put("sub_promotion_status", "active");
        host.launch(PromotionActivity.class, new Intent());
        // The active-promotions screen lists the fair, the product and its promotion price of 179.
        assertTrue(host.waitFor(() -> host.screenText().contains("Gum fair\n  Gum stool\n  179"), 10000));
        host.launch(ProductManageActivity.class, new Intent());
        host.click(R.id.product_active_tab);
        // show prints the screen and saves a picture of it under this caption.
        host.show("Products, active promotions tab");
        assertTrue(host.waitFor(() -> host.screenText().contains("Gum stool\n  179"), 10000));
        host.launch(ManagePromotionActivity.class, new Intent());
        host.waitFor(() -> host.screenText().contains("Price cut"), 10000);
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        host.waitForActivity(PromotionProductActivity.class, 5000);
        assertTrue(host.screenText().contains("Applications closed"));
        // Once the sale is active, the promotion's product screen says applications are closed and
        // the bottom button is disabled.
        assertTrue(!host.find(R.id.bottom_button).isEnabled());
    }

    @Test
    public void promotionPricesChecked() throws Exception {
        AppHost host = new AppHost();
        // The values are set on the shared application instance before each launch, so they are in
        // place when the screen opens.
        BaseMerchantApplication app = BaseMerchantApplication.getInstance();
        app.setMerchantName("TYP_PROMOTION");
        app.setMerchantLogo("TYP_FULL_PAY");
        app.setMerchantAddress("80");
        app.setPromotionProductItem(item(0));
        host.launch(EditPromotionActivity.class, new Intent().putExtra("CREATE_PROMOTION", true));
        // The checks come in order: first price, then stock, then how the price compares with the
        // SKU's price.
        assertEquals("Promotion price", submit(host));
        Merchants.typeInto(host, "Promotion price", "70");
        assertEquals("Stock (-1 = unlimited)", submit(host));
        Merchants.typeInto(host, "Stock (-1 = unlimited)", "3");
        // 70 is below the SKU's sale price of 100.
        assertEquals("The promotion price is below the lowest price", submit(host));
        // With the other name value and an explosive item, the screen asks for a flash-sale price,
        // and prepayment is the next missing field it reports.
        app.setMerchantName("TYP_SECKILL");
        app.setPromotionProductItem(item(1));
        host.launch(EditPromotionActivity.class, new Intent().putExtra("CREATE_PROMOTION", true));
        Merchants.typeInto(host, "Flash sale price", "90");
        assertEquals("Prepayment", submit(host));
    }

    /** A promotion product of one SKU (sold at 100), explosive or not. */
    private static PromotionProductItem item(int explode) {
        // The SKU price of 100 is the floor that the price checks compare against.
        PromotionSKU sku = new PromotionSKU();
        sku.setSku_uid("K1");
        sku.setSku_name1("Colour");
        sku.setSku_value1("Grey");
        sku.setSku_sale_price("100");
        PromotionProductItem item = new PromotionProductItem();
        item.setIs_explode(explode);
        // The SKU list is wrapped in an ArrayList, so unlike Collections.singletonList it can be
        // changed.
        item.setProduct_sku(new ArrayList<>(Collections.singletonList(sku)));
        return item;
    }

    /**
     * Like publish in the product tests: if the tap raises no toast, the text of an earlier toast
     * is returned.
     */
    private static String submit(AppHost host) {
        host.click(R.id.bottom_button);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
