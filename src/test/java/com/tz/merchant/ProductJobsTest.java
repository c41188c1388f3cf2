package com.tz.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tz.hdbusiness.AppHost;
import com.tz.merchant.decoration.MainHDecorationApplication;
import com.tz.merchant.ui.AfterSaleActivity;
import com.tz.merchant.ui.CatalogActivity;
import com.tz.merchant.ui.ManageProductInfoActivity;
import com.tz.merchant.ui.SaleTypeActivity;
import com.tz.merchant.ui.SubCatalogActivity;
import com.tz.merchant.ui.ProductManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The merchant's products: made on the product form, listed, shown, changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class ProductJobsTest {

    @Test
    public void productMadeOnTheFormIsListed() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost host = new AppHost();
        try {
            Merchants.signIn(host, "13940000001", "Oak House");
            host.launch(ProductManageActivity.class, new Intent());
            host.pump(1000);
            System.out.println(host.screenText());
            host.click(R.id.add_product_btn);
            ManageProductInfoActivity form = host.waitForActivity(ManageProductInfoActivity.class, 5000);
            host.type(R.id.product_name_et, "Oak coffee table");
            host.click(R.id.choose_catalog_ll);
            host.waitForActivity(CatalogActivity.class, 5000);
            host.waitFor(() -> host.screenText().contains("Furniture"), 5000);
            Merchants.tapRow(host, R.id.catalog_list_xrlv, 0);
            host.waitForActivity(SubCatalogActivity.class, 5000);
            Merchants.tapRow(host, R.id.catalog_lst_right, 1);
            host.waitForActivity(ManageProductInfoActivity.class, 5000);
            host.click(R.id.sale_type_ll);
            host.waitForActivity(SaleTypeActivity.class, 5000);
            Merchants.tapRow(host, R.id.list_xrlv, 1);
            host.waitForActivity(ManageProductInfoActivity.class, 5000);
            host.click(R.id.service_type_ll);
            host.waitForActivity(AfterSaleActivity.class, 5000);
            host.click(R.id.confirm_service_btn);
            host.waitForActivity(ManageProductInfoActivity.class, 5000);
            Merchants.takePhoto(host, form.findViewById(R.id.product_logo_iv));
            host.waitFor(() -> form.findViewById(R.id.delete_iv).getVisibility() == android.view.View.VISIBLE, 10000);
            Merchants.takePhoto(host, form.findViewById(R.id.product_detail_pic_iv1));
            host.waitFor(() -> form.findViewById(R.id.delete_detial_iv1).getVisibility() == android.view.View.VISIBLE, 10000);
            host.type(R.id.spec_price_et, "899");
            System.out.println(host.screenText());
            host.click(R.id.publish_product);
            host.waitForActivity(ProductManageActivity.class, 10000);
            host.waitFor(() -> host.screenText().contains("Oak coffee table"), 10000);
            System.out.println(host.screenText());
        } finally {
            host.stop();
        }
    }
}
