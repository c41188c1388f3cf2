/*
 * Routes each tap on the product form by the tapped view's id. Editor rows open their screens and
 * publish submits. A tap on anything else is treated as a detail picture slot whose index rides in
 * the view's tag. The delete marks use the same Integer tag scheme, so the delete-id check must
 * come before the generic tag check, or a delete would start a capture instead.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.image.ImageCaptureHelper;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.ProductDes;

import java.util.Arrays;

/**
 * The product form's rows: each opens its editor (catalog only while the product has none); a
 * detail picture is taken for its slot, a detail picture's delete mark removes it; publish submits.
 */
class DetailClickListener implements View.OnClickListener {
    /**
     * Ids of the five delete marks, one per detail slot; a list lookup on this array decides
     * whether a tap removes a picture.
     */
    private static final Integer[] DELETES = {MerchantViewIds.delete_detial_iv1, MerchantViewIds.delete_detial_iv2,
            MerchantViewIds.delete_detial_iv3, MerchantViewIds.delete_detial_iv4, MerchantViewIds.delete_detial_iv5};
    private final ManageProductInfoActivity activity;

    DetailClickListener(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MerchantViewIds.product_property_ll) {
            Bundle bundle = new Bundle();
            bundle.putString("PROPERTY", JsonUtils.toJson(activity.catalog));
            RedirectUtils.startActivity(activity, PropertyActivity.class, bundle);
        } else if (id == MerchantViewIds.pic_text_ll) {
            RedirectUtils.startActivity(activity, ProductPicDesActivity.class);
        } else if (id == MerchantViewIds.choose_catalog_ll) {
            // In edit mode the catalog row does nothing, so an existing product keeps its catalog.
            if (!activity.editMode) {
                RedirectUtils.startActivity(activity, CatalogActivity.class);
            }
        } else if (id == MerchantViewIds.sale_type_ll) {
            RedirectUtils.startActivity(activity, SaleTypeActivity.class);
        } else if (id == MerchantViewIds.service_type_ll) {
            RedirectUtils.startActivity(activity, AfterSaleActivity.class);
        } else if (id == MerchantViewIds.product_spec_ll) {
            RedirectUtils.startActivity(activity, EditSKUActivity.class);
        } else if (id == MerchantViewIds.publish_product) {
            activity.submit();
        } else if (Arrays.asList(DELETES).contains(id)) {
            // The tag is the slot index; removing from productDescs shifts every later description
            // down one place.
            int index = (Integer) v.getTag();
            ProductDes des = activity.productDescs.remove(index);
            // Only a description with a non-empty uid is recorded in deletedDescUids; one with an
            // empty uid is just dropped from the list.
            if (!des.getDesc_uid().isEmpty()) {
                activity.deletedDescUids.add(des.getDesc_uid());
            }
            // The slot is marked empty and the pictures are redrawn from the updated list.
            activity.detailFilled.set(index, false);
            activity.showDetailImages();
        } else if (v.getTag() instanceof Integer) {
            activity.selectedIndex = (Integer) v.getTag();
            ImageCaptureHelper.startImageCapture(true, activity, ImageCaptureHelper.CUT_POTRAIT_CAMERA_REQUEST_CODE);
        }
    }
}
