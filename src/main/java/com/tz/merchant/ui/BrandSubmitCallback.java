/*
 * Adds nothing to RequestCallback except a constructor that takes the brand screen.
 */
package com.tz.merchant.ui;

import com.tz.hdbusiness.callbacks.RequestCallback;

/**
 * The brand form's submit request holder.
 */
class BrandSubmitCallback extends RequestCallback {
    BrandSubmitCallback(AddBrandActivity activity) {
    }
}
