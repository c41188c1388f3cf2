/*
 * Handles a tap in the sub-catalog screen's catalog list. The tapped catalog's fields are copied
 * into the application's chosen catalog and its identity into the second product, whose properties
 * and SKUs are rebuilt from it. One broadcast then carries both CHOOSE_CATALOG_FINISH and
 * CLOSE_CATALOG, and this screen finishes.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.enums.IntentAction;
import com.tz.hdbusiness.enums.ReceiverKey;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.beans.CatalogPreperties;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.beans.ProductProperties;
import com.tz.merchant.beans.ProductSKU;

import java.util.ArrayList;
import java.util.List;

/**
 * The tapped catalog becomes the product's: its properties (still without values) and its
 * specifications go into the product, and the catalog screens close.
 */
class RightCatalogItemClickListener implements AdapterView.OnItemClickListener {
    private final SubCatalogActivity activity;

    RightCatalogItemClickListener(SubCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductCatalog catalog = activity.subCatalogs.get(position);
        BaseMerchantApplication app = BaseMerchantApplication.getInstance();
        // Fields are set on the existing app objects instead of replacing them, so screens holding
        // the same references see the change. This needs getProductCatalog and getSecondProduct to
        // return non-null objects.
        ProductCatalog chosen = app.getProductCatalog();
        chosen.setCatalog_uid(catalog.getCatalog_uid());
        chosen.setCatalog_code(catalog.getCatalog_code());
        chosen.setCatalog_name(catalog.getCatalog_name());
        // The property and SKU lists are shared with the tapped catalog, not copied.
        chosen.setCatalog_properties(catalog.getCatalog_properties());
        chosen.setCatalog_skus(catalog.getCatalog_skus());
        Product product = app.getSecondProduct();
        product.setCatalog_uid(catalog.getCatalog_uid());
        product.setCatalog_code(catalog.getCatalog_code());
        product.setCatalog_name(catalog.getCatalog_name());
        List<ProductProperties> properties = new ArrayList<ProductProperties>();
        // Each catalog property becomes a product property with only its name set, so any earlier
        // property values are gone. For example, a catalog with properties colour and size gives
        // two named properties with no values.
        for (CatalogPreperties cp : catalog.getCatalog_properties()) {
            ProductProperties property = new ProductProperties();
            property.setProperty_name(cp.getCatalog_property_name());
            properties.add(property);
        }
        product.setProperties(properties);
        // The SKU list is copied into a new ArrayList, so adding or removing SKUs on the product
        // leaves the catalog's list unchanged. The SKU objects themselves are still shared.
        product.setProduct_sku(new ArrayList<ProductSKU>(catalog.getCatalog_skus()));
        Bundle bundle = new Bundle();
        bundle.putBoolean(ReceiverKey.CHOOSE_CATALOG_FINISH.getValue(), true);
        bundle.putBoolean(IntentAction.CLOSE_CATALOG.getAction(), true);
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
