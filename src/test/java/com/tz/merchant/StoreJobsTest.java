/*
 * Tests the merchant's store and brand screens against the local server: adding a store in a mall,
 * editing its guides, deleting it, adding a brand and the checks on a new guide. Tests sign in
 * with phone numbers no other test uses and read the results from host.server.store.shops.
 * Merchants.storeForm leaves the test on a new store's form, which later clicks then edit.
 */
package com.tz.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.merchant.decoration.MainHDecorationApplication;
import com.tz.merchant.ui.AddBrandActivity;
import com.tz.merchant.ui.AddShopGuideActivity;
import com.tz.merchant.ui.ManageBrandActivity;
import com.tz.merchant.ui.MyVendorStoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stores and brands: a store added in a mall with its brands, a store's guides kept when it is edited, a store
 *  deleted, a new brand. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class StoreJobsTest {

    @Test
    public void storeAddedInAMallWithItsBrands() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000021", "Pine House");
        host.launch(MyVendorStoreListActivity.class, new Intent());
        Merchants.newStore(host, "Pine corner");
        // A list row shows the store name, with the mall location and house number on the line
        // after it.
        assertTrue(host.waitFor(() -> host.screenText().contains("Pine corner\n  Riverside Mall 2F A-12"), 10000));
        JSONObject shop = Merchants.named(host.server.store.shops, "shopName", "Pine corner");
        assertEquals("M1", shop.getString("mallId"));
        // The store's first brand is saved with it.
        assertEquals("Aqua", shop.getJSONArray("brands").getJSONObject(0).getString("brandName"));
    }

    @Test
    public void storeEditedKeepsItsGuidesEachOnce() throws Exception {
        AppHost host = new AppHost();
        Merchants.storeForm(host, "13940000022", "Ash House", "Ash corner");
        // addGuide adds a guide to the open store form by name and phone number.
        Merchants.addGuide(host, "Lena", "13940000099");
        Merchants.addGuide(host, "Omar", "13940000098");
        String form = host.screenText();
        assertTrue(form.contains("13940000099 ✓"));
        // indexOf and lastIndexOf are equal only when the text appears once, so Omar's phone is
        // not listed twice.
        assertEquals(form.indexOf("13940000098 ✓"), form.lastIndexOf("13940000098 ✓"));
        host.type(R.id.vendor_store_house_number_et, "B-7");
        // Saving the form goes back to the store list, which must show the new house number B-7.
        host.click(R.id.add_shop_guide_btn);
        host.waitFor(() -> host.screenText().contains("Ash corner\n  Riverside Mall 2F B-7"), 10000);
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        assertTrue(host.waitFor(() -> host.screenText().contains("Lena"), 10000));
        JSONArray guides = Merchants.named(host.server.store.shops, "shopName", "Ash corner").getJSONArray("shopGuide");
        assertEquals(2, guides.size());
        // The guides are saved in the order they were added, and the first has hasPermission set.
        assertEquals("13940000099", guides.getJSONObject(0).getString("phone"));
        assertTrue(guides.getJSONObject(0).getBooleanValue("hasPermission"));
    }

    @Test
    public void storeDeletedFromItsForm() throws Exception {
        AppHost host = new AppHost();
        Merchants.storeForm(host, "13940000024", "Cedar House", "Cedar corner");
        // On the store form the right-hand title button deletes the store and returns to the list.
        host.click(R.id.subject_tv_right);
        host.waitForActivity(MyVendorStoreListActivity.class, 10000);
        assertTrue(host.waitFor(() -> !host.screenText().contains("Cedar corner"), 10000));
        assertNull(Merchants.named(host.server.store.shops, "shopName", "Cedar corner"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brandAddedWithItsLogo() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000023", "Yew House");
        host.launch(ManageBrandActivity.class, new Intent());
        host.click(R.id.apply_new_brand_ll);
        AddBrandActivity form = host.waitForActivity(AddBrandActivity.class, 5000);
        host.type(R.id.brand_name_et, "Zen");
        host.type(R.id.brand_description_et, "Calm rooms");
        // "Calm rooms" is 10 characters, shown against a limit of 200.
        assertTrue(host.screenText().contains("10/200"));
        Merchants.takePhoto(host, form.findViewById(R.id.brand_logo_iv));
        // Waits for the upload dialog to close before looking at the logo.
        host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertTrue("the stored logo", host.waitFor(() -> Merchants.shows(form.findViewById(R.id.brand_logo_iv), Merchants.PHOTO), 10000));
        host.click(R.id.add_brand);
        host.waitForActivity(ManageBrandActivity.class, 10000);
        // The lowercase query "zen" must still find "Zen".
        host.type(R.id.search_view, "zen");
        assertTrue(host.waitFor(() -> host.screenText().contains("Zen"), 10000));
    }

    @Test
    public void guideNeedsANewValidPhone() throws Exception {
        AppHost host = new AppHost();
        // SHOP_GUIDE_IDS lists the phone numbers already added, separated by commas; the second
        // one is entered below to cause the duplicate error.
        Intent editor = new Intent().putExtra("MODIFY", false).putExtra("SHOP_ID", "S1").putExtra("MALL_ID", "M1")
                .putExtra("VENDOR_ID", "V1").putExtra("SHOP_GUIDE_IDS", "13940000041,13940000042");
        host.launch(AddShopGuideActivity.class, editor);
        // Name, phone, phone format and duplicate phone are checked in that order, one toast for
        // each tap.
        assertEquals("Guide name", add(host));
        host.type(R.id.shop_guide_name_et, "Ann");
        assertEquals("Guide phone", add(host));
        host.type(R.id.shop_guide_phone_et, "12345");
        assertEquals("Please enter a valid phone number", add(host));
        host.type(R.id.shop_guide_phone_et, "13940000042");
        assertEquals("This guide is already added", add(host));
    }

    /**
     * Returns the latest toast after the add tap; with no new toast, that is an earlier toast's
     * text.
     */
    private static String add(AppHost host) {
        host.click(R.id.add_shopguide_btn);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
