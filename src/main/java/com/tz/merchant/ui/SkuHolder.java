package com.tz.merchant.ui;

/**
 * The widgets of a specification row of the SKU screen.
 */
class SkuHolder {
}
