/*
 * Request holder of the store form; its constructor keeps nothing of the activity.
 */
package com.tz.merchant.ui;

import com.tz.hdbusiness.api.CommonRequest;

/**
 * The store form's guide request holder.
 */
class VendorStoreSaveCallback extends CommonRequest {
    VendorStoreSaveCallback(VendorStoreDetailActivity activity) {
    }
}
