/*
 * A plain holder that pairs a SaleUnit with a selected flag starting at false; SaleTypeAdapter
 * reads both to build each row.
 */
package com.tz.merchant.ui;

import com.tz.merchant.enums.SaleUnit;

/**
 * A sale unit offered, and whether it is the product's.
 */
class SaleTypeItem {
    SaleUnit type;
    boolean selected = false;

    SaleTypeItem(SaleTypeActivity activity) {
    }
}
