/*
 * Callback that receives the total product count after a successful product list load.
 */
package com.tz.merchant.listeners;

import android.content.Context;

/**
 * Told how many products a product list holds after each load.
 */
public interface OnProductListener {
    void onDataChanged(Context cxt, int dataSize);
}
