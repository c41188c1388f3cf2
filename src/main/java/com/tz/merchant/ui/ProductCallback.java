/*
 * Receives the result of a picture upload for the product form and writes the stored file id into
 * the slot given by the activity's selectedIndex. A negative index means the main picture. An
 * index inside productDescs replaces that detail's content. Any larger index appends a new image
 * detail.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.view.View;

import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.beans.UploadFileInfo;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.beans.ProductDes;

import java.util.List;

/**
 * An uploaded picture becomes the product picture, or the detail picture of the selected slot
 * (a new one for the add slot).
 */
class ProductCallback implements com.tz.hdbusiness.upload.UploadCallback {
    private final ManageProductInfoActivity activity;

    ProductCallback(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(Context cxt, List<UploadFileInfo> data) {
        // An empty list is how a failed upload arrives (QiniuUploadCallback.onError sends one), so
        // only a toast is shown and nothing changes.
        if (data.isEmpty()) {
            ToastUtils.show(activity, MerchantStrings.pic_upload_error);
            return;
        }
        // Only the first file is used, even if several were returned.
        String picture = data.get(0).getFileuid();
        // Example with three details: index -1 sets the main picture, 1 replaces the second
        // detail, and 3 (the add slot) appends a fourth.
        if (activity.selectedIndex < 0) {
            activity.product.setProduct_image(picture);
            // hasLogo and the delete button change together, so the form knows a main picture
            // exists and offers to remove it.
            activity.hasLogo = true;
            activity.deleteLogoIv.setVisibility(View.VISIBLE);
            activity.imageLoader.displayImage(activity, picture, activity.productLogoIv);
        } else if (activity.selectedIndex < activity.productDescs.size()) {
            activity.productDescs.get(activity.selectedIndex).setContent(picture);
            activity.showDetailImages();
        } else {
            activity.productDescs.add(new ProductDes("image", picture));
            activity.showDetailImages();
        }
    }
}
