/*
 * Static helpers that act as a merchant in the tests. Network requests made directly (check code,
 * register, sign in) each hand their result to one shared slot, and await clears that slot and
 * waits for it to fill, so these requests run one at a time, each followed by await. Screen
 * helpers chain clicks, list taps and typing, and wait after each step for the next activity or
 * text. takePhoto answers the camera and crop requests with a bitmap of a given colour, and shows
 * checks that colour later.
 */
package com.tz.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.callbacks.RequestCallback;
import com.tz.hdbusiness.requests.CheckCodeRequest;
import com.tz.hdbusiness.RegisterRequest;

import com.tz.merchant.ui.AddPromotionPoductActivity;
import com.tz.merchant.ui.AddShopGuideActivity;
import com.tz.merchant.ui.AfterSaleActivity;
import com.tz.merchant.ui.EditPromotionActivity;
import com.tz.merchant.ui.LoginActivity;
import com.tz.merchant.ui.Main;
import com.tz.merchant.ui.PromotionProductActivity;
import com.tz.merchant.ui.CatalogActivity;
import com.tz.merchant.ui.ChooseMallActivity;
import com.tz.merchant.ui.ManageBrandActivity;
import com.tz.merchant.ui.ManageProductInfoActivity;
import com.tz.merchant.ui.SaleTypeActivity;
import com.tz.merchant.ui.SubCatalogActivity;
import com.tz.merchant.ui.MyVendorStoreListActivity;
import com.tz.merchant.ui.VendorStoreDetailActivity;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;


/**
 * What the merchant tests do as the merchant: sign up and sign in with the SMS codes the server sent, tap a row of a
 * list, take a photo when the app asks the camera for one.
 */
final class Merchants {
    /**
     * One-slot mailbox written by every request callback in this class and read by await; a second
     * request sent before the first is awaited would overwrite it.
     */
    private static final Object[] reply = new Object[1];

    /** Signs a new merchant up, as the sign-up screen does, with the SMS code the server sent. */
    static void signUp(AppHost host, String phone, String name) {
        // First has the server send a code, then registers with the code the server stored for
        // that phone, so the code typed always matches.
        Context app = host.app;
        new CheckCodeRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.sendCheckCode(app, phone, false);
        await(host);
        new RegisterRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.register(app, name, phone, host.server.store.codes.get(phone));
        await(host);
    }

    /** Signs the phone's owner in on the merchant's sign-in screen with the SMS code the server sent; Main opens. */
    static Main signInOnScreen(AppHost host, String phone) {
        host.launch(LoginActivity.class, new Intent());
        host.enterPhoneAndCode(phone);
        return host.waitForActivity(Main.class, 15000);
    }

    /** Signs a new merchant up, then in on the sign-in screen; Main's Mine tab shows. */
    static Main mine(AppHost host, String phone, String name) {
        // Signs up with the request classes, signs in on the real screen, then opens the Mine tab
        // of the Main that sign-in returns.
        signUp(host, phone, name);
        Main main = signInOnScreen(host, phone);
        host.click(R.id.footer_main_mine);
        return main;
    }

    /** Signs a new merchant up and in; the app then holds the merchant as its user. */
    static UserInfo signIn(AppHost host, String phone, String name) throws Exception {
        // Asks for a fresh code after sign-up and signs in without the screen. u is TEL: followed
        // by the phone, and p is the MD5 of the new stored code. The returned user is set on the
        // application, so the app treats the merchant as signed in.
        signUp(host, phone, name);
        Context app = host.app;
        new CheckCodeRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.sendCheckCode(app, phone, false);
        await(host);
        RequestParams params = new RequestParams();
        params.put("u", "TEL:" + phone);
        params.put("p", MD5Tools.toMD5(host.server.store.codes.get(phone)));
        new RequestCallback() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.request(app, "signin_check", params, 0);
        @SuppressWarnings("unchecked")
        UserInfo user = ((BaseEntity<JSONObject>) await(host)).getData().getObject("user", UserInfo.class);
        BaseMerchantApplication.getInstance().setUserInfo(user);
        return user;
    }

    /**
     * Makes a product on the product form, opened from the product list (which the host shows): its name, the
     * catalog at this row of the first top catalog's first sub-catalog, a sale unit, the after-sale service, a
     * picture and a detail picture, and the price when the catalog gives no specifications.
     */
    static void newProduct(AppHost host, String name, int catalogRow, String price) {
        // Each step waits for the screen it opens before the next tap. The catalog list waits for
        // its text to load, and sale type takes data row 1. Each photo counts as accepted once its
        // delete icon shows. A null price skips the price field.
        host.click(R.id.add_product_btn);
        Activity form = host.waitForActivity(ManageProductInfoActivity.class, 5000);
        host.type(R.id.product_name_et, name);
        host.click(R.id.choose_catalog_ll);
        host.waitFor(() -> host.current() instanceof CatalogActivity && host.screenText().contains("Furniture"), 5000);
        tapRow(host, R.id.catalog_list_xrlv, 0);
        host.waitForActivity(SubCatalogActivity.class, 5000);
        tapRow(host, R.id.catalog_lst_right, catalogRow);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        host.click(R.id.sale_type_ll);
        host.waitForActivity(SaleTypeActivity.class, 5000);
        tapRow(host, R.id.list_xrlv, 1);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        host.click(R.id.service_type_ll);
        host.waitForActivity(AfterSaleActivity.class, 5000);
        host.click(R.id.confirm_service_btn);
        host.waitForActivity(ManageProductInfoActivity.class, 5000);
        takePhoto(host, form.findViewById(R.id.product_logo_iv));
        host.waitFor(() -> form.findViewById(R.id.delete_iv).getVisibility() == View.VISIBLE, 10000);
        takePhoto(host, form.findViewById(R.id.product_detail_pic_iv1));
        host.waitFor(() -> form.findViewById(R.id.delete_detial_iv1).getVisibility() == View.VISIBLE, 10000);
        if (price != null) {
            host.type(R.id.spec_price_et, price);
        }
        host.click(R.id.publish_product);
        // Publishing counts as done once the form is no longer the current activity.
        host.waitFor(() -> !(host.current() instanceof ManageProductInfoActivity), 10000);
    }

    /**
     * Adds a store from the store list (which the host shows): its name, phone and shop number, floor 2F of the
     * first mall, the first brand.
     */
    static void newStore(AppHost host, String name) {
        // Fills the store form, picks data row 1 of the venue list and of the brand list, and
        // saves with the add-guide button. It ends when the form is left.
        host.click(R.id.bottom_button);
        host.waitForActivity(VendorStoreDetailActivity.class, 5000);
        host.type(R.id.vendor_name_et, name);
        host.type(R.id.vendor_store_phone_et, "02112345678");
        host.type(R.id.vendor_store_house_number_et, "A-12");
        host.click(R.id.mall_store_ll);
        host.waitFor(() -> host.current() instanceof ChooseMallActivity && host.screenText().contains("2F"), 5000);
        tapRow(host, R.id.venues_list_view, 1);
        host.click(R.id.subject_tv_right);
        host.waitForActivity(VendorStoreDetailActivity.class, 5000);
        host.click(R.id.vendor_store_ll);
        host.waitFor(() -> host.current() instanceof ManageBrandActivity && host.screenText().contains("Aqua"), 5000);
        tapRow(host, R.id.brand_detail_lv, 1);
        host.click(R.id.confirm_btn);
        host.waitForActivity(VendorStoreDetailActivity.class, 5000);
        host.click(R.id.add_shop_guide_btn);
        host.waitFor(() -> !(host.current() instanceof VendorStoreDetailActivity), 10000);
    }

    /** A new merchant signs in, adds a store from Mine's store list and opens its form. */
    static void storeForm(AppHost host, String phone, String merchant, String store) {
        // After the new store shows in the list, its data row 0 is tapped, which the code assumes
        // is the new store.
        mine(host, phone, merchant);
        host.click(R.id.my_vendor_store_ll);
        host.waitForActivity(MyVendorStoreListActivity.class, 5000);
        newStore(host, store);
        host.waitFor(() -> host.screenText().contains(store), 10000);
        tapRow(host, R.id.list_xrlv, 0);
        host.waitFor(() -> host.current() instanceof VendorStoreDetailActivity && host.screenText().contains(store), 5000);
    }

    /** On the store form (which the host shows): adds a guide with this name and phone, given the permission. */
    static void addGuide(AppHost host, String name, String phone) {
        // The toggle is tapped once before saving, so the guide is saved with the toggle's state
        // flipped from its default.
        host.click(R.id.add_vendor_ll);
        host.waitForActivity(AddShopGuideActivity.class, 5000);
        host.type(R.id.shop_guide_name_et, name);
        host.type(R.id.shop_guide_phone_et, phone);
        host.click(R.id.toggle_btn);
        host.click(R.id.add_shopguide_btn);
        host.waitForActivity(VendorStoreDetailActivity.class, 10000);
    }

    /** The server's record of this test's own data: the one whose field holds this value, or null. */
    static JSONObject named(List<JSONObject> records, String field, String value) {
        // The value must not be null. Records whose field is missing read as null and simply do
        // not match; the first match wins.
        for (JSONObject r : records) {
            if (value.equals(r.getString(field))) return r;
        }
        return null;
    }

    /**
     * Clears the slot, then waits up to 10 seconds. It returns null if no callback fired in time.
     */
    private static Object await(AppHost host) {
        reply[0] = null;
        host.waitFor(() -> reply[0] != null, 10000);
        return reply[0];
    }

    /** Taps the row of a list showing this data position (its headers not counted), or the row itself when it takes taps. */
    static void tapRow(AppHost host, int listId, int position) {
        View v = host.find(listId);
        ListView list = v instanceof XRefreshView ? ((XRefreshView) v).getRefreshListView() : (ListView) v;
        int at = position + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, at, at);
        }
        host.pump(50);
    }

    /** Types the texts, in order, into the fields on screen that show this hint; returns the last field. */
    static EditText typeInto(AppHost host, String hint, String... texts) {
        // Fields are collected depth-first in layout order, and text i goes into field i. Fewer
        // matching fields than texts throws, and so does an empty texts array, since the last
        // index is then −1.
        List<EditText> fields = new ArrayList<>();
        hinted(host.current().getWindow().getDecorView(), hint, fields);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        host.pump(20);
        return fields.get(texts.length - 1);
    }

    private static void hinted(View v, String hint, List<EditText> into) {
        // Only shown fields match. A field with no hint reads as the text null, so it can never
        // equal a real hint.
        if (v instanceof EditText && v.isShown() && hint.contentEquals(String.valueOf(((EditText) v).getHint()))) into.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            hinted(((ViewGroup) v).getChildAt(i), hint, into);
        }
    }

    /** From the promotions tab of Main (which the host shows): the product goes into the fair's price cut. */
    static void joinPromotion(AppHost host, String fair, String product, String price, String stock) {
        // Opens the fair's price cut, adds data row 0 of the product list, then sets the price and
        // stock by their field hints. It waits until the list shows the product, a line break, two
        // spaces and the price.
        host.waitFor(() -> host.screenText().contains(fair + " · Price cut"), 10000);
        host.clickText(fair + " · Price cut");
        host.waitForActivity(PromotionProductActivity.class, 5000);
        host.click(R.id.bottom_button);
        host.waitFor(() -> host.current() instanceof AddPromotionPoductActivity && host.screenText().contains(product), 5000);
        tapRow(host, R.id.list_xrlv, 0);
        host.click(R.id.add_promotion_button);
        host.waitForActivity(EditPromotionActivity.class, 5000);
        typeInto(host, "Promotion price", price);
        typeInto(host, "Stock (-1 = unlimited)", stock);
        host.click(R.id.bottom_button);
        host.waitFor(() -> host.current() instanceof PromotionProductActivity && host.screenText().contains(product + "\n  " + price), 10000);
    }

    /** The colour of the photo the camera takes unless a test asks for another. */
    static final int PHOTO = Color.rgb(200, 120, 40);

    /** Taps a view that asks the camera for a photo, and answers as the camera and its crop step would. */
    static void takePhoto(AppHost host, View tap) {
        takePhoto(host, tap, PHOTO);
    }

    /** The same, with a photo of this colour. */
    static void takePhoto(AppHost host, View tap, int colour) {
        // Tapping starts the camera for a result. The app-level record of that start is drained,
        // and the camera is answered OK with no data. The app then starts the crop step, which is
        // answered with a 48 × 48 bitmap of the colour in the data extra. The crop request only
        // exists after the camera is answered, so this order is needed.
        Activity a = host.current();
        tap.performClick();
        ShadowActivity sa = shadowOf(a);
        shadowOf(host.app).getNextStartedActivity();
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(host.app).getNextStartedActivity();
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        host.pump(50);
    }

    /** Whether the view shows a picture of this colour (a photo of it taken, stored and served back; native graphics). */
    static boolean shows(View v, int colour) {
        // Samples the centre pixel and sums the red, green and blue differences. For example, the
        // photo colour read back as (195, 125, 38) gives 5 + 5 + 2 = 12, below 30, so it matches.
        // Anything other than a bitmap drawable is false.
        Drawable d = ((ImageView) v).getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour)) + Math.abs(Color.blue(p) - Color.blue(colour)) < 30;
    }
}
