/*
 * Drives the merchant app's product screens under Robolectric against the local server held by
 * AppHost, and checks both what the screens show and what the server's store saved. Each test
 * makes its own AppHost and signs in with its own phone number and merchant name, then moves
 * through screens by clicking view ids and waiting for the next activity. Saved products are read
 * back from host.server.store.vendorProducts as fastjson objects and matched by name. The private
 * helpers publish and editNewProduct wrap two repeated steps: reading the toast that a publish tap
 * raises, and getting a fresh product onto its edit form.
 */
package com.tz.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.ui.WebPagesTest;
import com.tz.merchant.decoration.MainHDecorationApplication;
import com.tz.merchant.htmlloads.ProductWebviewActivity;
import com.tz.merchant.ui.AfterSaleActivity;
import com.tz.merchant.ui.CatalogActivity;
import com.tz.merchant.ui.EditSKUActivity;
import com.tz.merchant.ui.LimitQuantityActivity;
import com.tz.merchant.ui.ManageProductInfoActivity;
import com.tz.merchant.ui.ProductManageActivity;
import com.tz.merchant.ui.ProductPicDesActivity;
import com.tz.merchant.ui.PropertyActivity;
import com.tz.merchant.ui.PropertyChooseActivity;
import com.tz.merchant.ui.SaleTypeActivity;
import com.tz.merchant.ui.SubCatalogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The merchant's products: made on the product form, listed, opened on their page and changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class ProductJobsTest {

    @Test
    public void productMadeOnTheFormIsListed() throws Exception {
        AppHost host = new AppHost();
        // Each test signs in with a phone number no other test uses, and the "All products(1)"
        // count below relies on that.
        Merchants.signIn(host, "13940000001", "Oak House");
        host.launch(ProductManageActivity.class, new Intent());
        Merchants.newProduct(host, "Oak coffee table", 1, "899");
        // waitFor polls for up to 10000 ms and returns whether the condition came true, so
        // assertTrue turns a timeout into a failure. The expected text has the price on the line
        // after the product name.
        assertTrue(host.waitFor(() -> host.screenText().contains("Oak coffee table\n  899"), 10000));
        assertTrue(host.screenText().contains("All products(1)"));
        // named returns the record whose given field equals the value, or null when there is none;
        // the missing-fields test relies on the null.
        JSONObject saved = Merchants.named(host.server.store.vendorProducts, "product_name", "Oak coffee table");
        assertEquals("Coffee table", saved.getString("catalog_name"));
        // getIntValue reads a missing field as 0, so this also fails if no unit was saved.
        assertEquals(2, saved.getIntValue("unit"));
        assertEquals(1, saved.getJSONArray("product_desc").size());
    }

    @Test
    public void productChangedFromItsPage() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000002", "Birch House");
        host.launch(ProductManageActivity.class, new Intent());
        Merchants.newProduct(host, "Birch table", 1, "499");
        // The result is not asserted here; if the product never appears, the row tap that follows
        // fails instead.
        host.waitFor(() -> host.screenText().contains("Birch table"), 10000);
        // Row 0 is this merchant's only product.
        Merchants.tapRow(host, R.id.product_lst_xrlv, 0);
        host.waitForActivity(ProductWebviewActivity.class, 5000);
        host.click(R.id.edit_product_btn);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        assertTrue(host.screenText().contains("Edit product"));
        host.click(R.id.product_property_ll);
        host.waitForActivity(PropertyActivity.class, 5000);
        // The property list loads asynchronously, so the test waits for "Material" before tapping,
        // or the list could still be empty.
        host.waitFor(() -> host.screenText().contains("Material"), 5000);
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        host.waitForActivity(PropertyChooseActivity.class, 5000);
        // The second choice (index 1) is the one the screen and the saved record must then show as
        // "Glass".
        Merchants.tapRow(host, R.id.list_xrlv, 1);
        host.waitForActivity(PropertyActivity.class, 5000);
        assertTrue(host.screenText().contains("Glass"));
        host.click(R.id.bottom_button);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        // The new price 459 replaces the 499 the product was made with, and the list row must then
        // show 459.
        host.type(R.id.spec_price_et, "459");
        host.click(R.id.publish_product);
        host.waitForActivity(ProductWebviewActivity.class, 10000);
        // Going back from the product page has to reload the list, because the row was first drawn
        // with 499.
        host.click(R.id.return_ib);
        assertTrue(host.waitFor(() -> host.screenText().contains("Birch table\n  459"), 10000));
        JSONObject saved = Merchants.named(host.server.store.vendorProducts, "product_name", "Birch table");
        // Only the first saved property is checked; it must carry the chosen value.
        assertEquals("Glass", saved.getJSONArray("properties").getJSONObject(0).getString("property_value"));
    }

    @Test
    public void specificationsPricedPerCombination() throws Exception {
        AppHost host = new AppHost();
        // Made through newProduct with 0 and null, so the SKU screen starts from the single
        // default Colour value checked next.
        editNewProduct(host, "13940000003", "Cork House", "Cork sofa");
        host.click(R.id.product_spec_ll);
        host.waitForActivity(EditSKUActivity.class, 5000);
        assertTrue(host.screenText().contains("Colour\n  [Grey]"));
        // typeInto finds the field by its hint, types into it and returns it; the Done action then
        // commits "Red" as a new value. pump(50) gives the screen time to add the new price fields
        // before they are filled.
        Merchants.typeInto(host, "Default", "Red").onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.pump(50);
        // The three "Price" fields are filled in screen order, one value each; the third
        // combination is the Red one.
        Merchants.typeInto(host, "Price", "1999", "2099", "2199");
        // The first publish saves the specifications and goes back to the form; the second one
        // publishes the product.
        host.click(R.id.publish_product);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        host.click(R.id.publish_product);
        host.waitForActivity(ProductWebviewActivity.class, 10000);
        JSONArray skus = Merchants.named(host.server.store.vendorProducts, "product_name", "Cork sofa").getJSONArray("product_sku");
        assertEquals(3, skus.size());
        assertEquals("Red", skus.getJSONObject(2).getString("sku_value1"));
        assertEquals("2199", skus.getJSONObject(2).getString("sku_sale_price"));
        // min_price is the lowest of 1999, 2099 and 2199, which is 1999, and the list row shows
        // that same minimum.
        assertEquals("1999", Merchants.named(host.server.store.vendorProducts, "product_name", "Cork sofa").getString("min_price"));
        host.click(R.id.return_ib);
        assertTrue(host.waitFor(() -> host.screenText().contains("Cork sofa\n  1999"), 10000));
    }

    /**
     * Native graphics draws real bitmap pixels, and the picture checks below compare colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailRowsKeptWhenLeft() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000004", "Teak House");
        host.launch(ProductManageActivity.class, new Intent());
        Merchants.newProduct(host, "Teak shelf", 1, "299");
        host.waitFor(() -> host.screenText().contains("Teak shelf"), 10000);
        // The uid of the first detail row is kept so the test can later show that this row was
        // kept rather than made again.
        String firstUid = Merchants.named(host.server.store.vendorProducts, "product_name", "Teak shelf")
                .getJSONArray("product_desc").getJSONObject(0).getString("desc_uid");
        Merchants.tapRow(host, R.id.product_lst_xrlv, 0);
        host.waitForActivity(ProductWebviewActivity.class, 5000);
        host.click(R.id.edit_product_btn);
        ManageProductInfoActivity form = host.waitForActivity(ManageProductInfoActivity.class, 5000);
        // The stored picture loads asynchronously, so the test waits until the logo shows it
        // before going on.
        assertTrue("the stored product picture", host.waitFor(() -> Merchants.shows(form.findViewById(R.id.product_logo_iv), Merchants.PHOTO), 10000));
        host.click(R.id.pic_text_ll);
        host.waitForActivity(ProductPicDesActivity.class, 5000);
        ViewGroup rows = (ViewGroup) host.find(R.id.description_ll);
        assertTrue(host.waitFor(() -> Merchants.shows(rows.getChildAt(0).findViewById(R.id.product_pic_iv), Merchants.PHOTO), 10000));
        // Replacing the picture in row 0 keeps the row itself, so its uid must come out unchanged
        // after publishing.
        Merchants.takePhoto(host, rows.getChildAt(0).findViewById(R.id.product_pic_iv), BLUE);
        assertTrue("the picture replaced", host.waitFor(() -> Merchants.shows(rows.getChildAt(0).findViewById(R.id.product_pic_iv), BLUE), 10000));
        // Row 1 is the text row; it must be visible before its text is set.
        EditText text = (EditText) rows.getChildAt(1).findViewById(R.id.product_des_et);
        assertTrue(text.isShown());
        text.setText("Solid teak, oiled");
        // The add-picture control adds a third row holding the GREEN picture.
        Merchants.takePhoto(host, host.find(R.id.add_pic_ll), GREEN);
        assertTrue("the picture added", host.waitFor(() -> rows.getChildCount() == 3 && Merchants.shows(rows.getChildAt(2).findViewById(R.id.product_pic_iv), GREEN), 10000));
        // Leaving the screen and opening it again must keep the unsaved text, which the bracketed
        // field text below checks.
        host.click(R.id.return_ib);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        host.click(R.id.pic_text_ll);
        host.waitForActivity(ProductPicDesActivity.class, 5000);
        assertTrue(host.screenText().contains("[Solid teak, oiled]"));
        host.click(R.id.return_ib);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        host.click(R.id.publish_product);
        host.waitForActivity(ProductWebviewActivity.class, 10000);
        host.click(R.id.return_ib);
        // After this edit the list shows the price with two decimals, "299.00".
        assertTrue(host.waitFor(() -> host.screenText().contains("Teak shelf\n  299.00"), 10000));
        assertTrue(host.screenText().contains("All products(1)"));
        JSONObject saved = Merchants.named(host.server.store.vendorProducts, "product_name", "Teak shelf");
        JSONArray desc = saved.getJSONArray("product_desc");
        assertEquals(3, desc.size());
        // The rows must be saved in screen order: picture, text, picture.
        assertEquals("image txt image", desc.getJSONObject(0).getString("type") + " " + desc.getJSONObject(1).getString("type") + " "
                + desc.getJSONObject(2).getString("type"));
        assertEquals(firstUid, desc.getJSONObject(0).getString("desc_uid"));
        assertEquals("Solid teak, oiled", desc.getJSONObject(1).getString("content"));
        Merchants.tapRow(host, R.id.product_lst_xrlv, 0);
        // The page HTML is read from the web view of the reopened product page.
        String page = WebPagesTest.page(WebPagesTest.webView(host.waitForActivity(ProductWebviewActivity.class, 5000).getWindow().getDecorView()));
        assertTrue(page.contains("<img src=\"" + saved.getString("product_image") + "\"/><h3>Teak shelf</h3><p>299.00</p>"));
        // The page body must follow the saved rows in order: first picture, the text as a
        // paragraph, then the added picture.
        assertTrue(page.contains("<img src=\"" + desc.getJSONObject(0).getString("content") + "\"/><p>Solid teak, oiled</p><img src=\""
                + desc.getJSONObject(2).getString("content") + "\"/>"));
        host.click(R.id.edit_product_btn);
        ManageProductInfoActivity again = host.waitForActivity(ManageProductInfoActivity.class, 5000);
        // The form's first detail picture is taken from the replaced row, so it now shows BLUE.
        assertTrue("the detail picture replaced", host.waitFor(() -> Merchants.shows(again.findViewById(R.id.product_detail_pic_iv1), BLUE), 10000));
    }

    @Test
    public void purchaseLimitChosen() throws Exception {
        AppHost host = new AppHost();
        // The QUANTITY extra of 5 opens the screen with "limit" selected and 5 in the field.
        LimitQuantityActivity limit = host.launch(LimitQuantityActivity.class, new Intent().putExtra("QUANTITY", 5));
        assertTrue(host.find(R.id.limit_btn).isSelected());
        assertTrue(host.screenText().contains("[5]"));
        host.type(R.id.limit_quantity_et, "3");
        host.click(R.id.subject_tv_right);
        // Confirming with the right-hand title button sets the result intent; the default -1 would
        // show that no QUANTITY was put in it.
        assertEquals(3, shadowOf(limit).getResultIntent().getIntExtra("QUANTITY", -1));
        // Each launch makes a new activity, so limit is assigned again and the next result is read
        // from that one.
        limit = host.launch(LimitQuantityActivity.class, new Intent().putExtra("QUANTITY", 5));
        host.click(R.id.not_limit_btn);
        host.click(R.id.subject_tv_right);
        // Choosing "no limit" returns 0.
        assertEquals(0, shadowOf(limit).getResultIntent().getIntExtra("QUANTITY", -1));
        limit = host.launch(LimitQuantityActivity.class, new Intent().putExtra("QUANTITY", 5));
        // 30000000000 is larger than Integer.MAX_VALUE (2147483647), and the screen is expected to
        // return 0 for it, as it does for "no limit".
        host.type(R.id.limit_quantity_et, "30000000000");
        host.click(R.id.subject_tv_right);
        assertEquals(0, shadowOf(limit).getResultIntent().getIntExtra("QUANTITY", -1));
    }

    @Test
    public void detailPicturesInARowAllShown() throws Exception {
        AppHost host = new AppHost();
        editNewProduct(host, "13940000007", "Elm House", "Elm chair");
        ManageProductInfoActivity form = (ManageProductInfoActivity) host.current();
        // A picture is taken for the second detail slot only; once its delete icon shows, the
        // upload has finished.
        Merchants.takePhoto(host, form.findViewById(R.id.product_detail_pic_iv2));
        host.waitFor(() -> form.findViewById(R.id.delete_detial_iv2).isShown(), 10000);
        host.click(R.id.pic_text_ll);
        host.waitForActivity(ProductPicDesActivity.class, 5000);
        // The description screen must list two rows: the detail picture the product already had
        // and the one just added.
        assertEquals(2, ((ViewGroup) host.find(R.id.description_ll)).getChildCount());
    }

    @Test
    public void formAsksForWhatIsMissingFirst() throws Exception {
        AppHost host = new AppHost();
        Merchants.signIn(host, "13940000005", "Reed House");
        host.launch(ProductManageActivity.class, new Intent());
        host.click(R.id.add_product_btn);
        ManageProductInfoActivity form = host.waitForActivity(ManageProductInfoActivity.class, 5000);
        // Every publish tap names the first missing field in a toast, so the order of the asserted
        // messages is the order the form checks in.
        assertEquals("Choose a catalog", publish(host));
        host.click(R.id.choose_catalog_ll);
        host.waitFor(() -> host.current() instanceof CatalogActivity && host.screenText().contains("Furniture"), 5000);
        // The first catalog opens its sub-catalogs, and the second of those (index 1) is chosen.
        Merchants.tapRow(host, R.id.catalog_list_xrlv, 0);
        host.waitForActivity(SubCatalogActivity.class, 5000);
        Merchants.tapRow(host, R.id.catalog_lst_right, 1);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        assertEquals("Product name", publish(host));
        host.type(R.id.product_name_et, "Reed mat");
        assertEquals("Add product picture", publish(host));
        Merchants.takePhoto(host, form.findViewById(R.id.product_logo_iv));
        host.waitFor(() -> form.findViewById(R.id.delete_iv).isShown(), 10000);
        assertEquals("Add detail picture", publish(host));
        Merchants.takePhoto(host, form.findViewById(R.id.product_detail_pic_iv1));
        host.waitFor(() -> form.findViewById(R.id.delete_detial_iv1).isShown(), 10000);
        assertEquals("Choose unit", publish(host));
        host.click(R.id.sale_type_ll);
        host.waitForActivity(SaleTypeActivity.class, 5000);
        Merchants.tapRow(host, R.id.list_xrlv, 0);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        assertEquals("Choose after-sale service", publish(host));
        host.click(R.id.service_type_ll);
        host.waitForActivity(AfterSaleActivity.class, 5000);
        // Both after-sale choices are made before confirming; they come back as the wuliu and
        // anzhuang values checked at the end.
        host.click(R.id.logistics_service_btn);
        host.click(R.id.install_charge_tv);
        host.click(R.id.confirm_service_btn);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        assertEquals("Price", publish(host));
        // Nothing is saved while any field is still missing, even once only the price is left.
        assertNull(Merchants.named(host.server.store.vendorProducts, "product_name", "Reed mat"));
        host.type(R.id.spec_price_et, "59");
        host.click(R.id.publish_product);
        // A new product goes back to the product list after publishing, while an edit goes to the
        // product page.
        host.waitForActivity(ProductManageActivity.class, 10000);
        JSONObject service = Merchants.named(host.server.store.vendorProducts, "product_name", "Reed mat").getJSONObject("service_type");
        assertEquals(2, service.getIntValue("wuliu"));
        assertEquals(1, service.getIntValue("anzhuang"));
    }

    @Test
    public void specificationValuesStayDistinctAndPriced() throws Exception {
        AppHost host = new AppHost();
        editNewProduct(host, "13940000006", "Sisal House", "Sisal sofa");
        host.click(R.id.product_spec_ll);
        host.waitForActivity(EditSKUActivity.class, 5000);
        Merchants.typeInto(host, "Default", "Grey").onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A second "Grey" repeats a value that already exists, so it is refused with a toast.
        assertEquals("Two specifications have the same value", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screenText().contains("\"Blue\"\n  [(Price)]\n  OK"));
        // Only one of the price fields gets a value, so publishing has to be refused.
        Merchants.typeInto(host, "Price", "1");
        host.click(R.id.publish_product);
        assertEquals("Enter a price for every specification", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both colours differ from Merchants.PHOTO, so a changed picture can be told apart from the
     * stored one.
     */
    private static final int BLUE = Color.rgb(40, 80, 200), GREEN = Color.rgb(40, 160, 60);

    /**
     * If the tap raises no toast, the result is an earlier toast's text, or the string "null" when
     * there has been none.
     */
    private static String publish(AppHost host) {
        host.click(R.id.publish_product);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A new merchant makes a product, opens its page from the product list and taps edit: ends on the form. */
    private static void editNewProduct(AppHost host, String phone, String house, String product) throws Exception {
        // The waits below are not asserted; a step that fails shows up in the next click or wait.
        Merchants.signIn(host, phone, house);
        host.launch(ProductManageActivity.class, new Intent());
        // The 0 and null passed here give a product whose specifications start from the default
        // Colour value.
        Merchants.newProduct(host, product, 0, null);
        host.waitFor(() -> host.screenText().contains(product), 10000);
        Merchants.tapRow(host, R.id.product_lst_xrlv, 0);
        host.waitForActivity(ProductWebviewActivity.class, 5000);
        host.click(R.id.edit_product_btn);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
    }
}
