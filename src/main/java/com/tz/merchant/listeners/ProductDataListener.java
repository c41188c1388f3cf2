package com.tz.merchant.listeners;

/**
 * A product count listener of the product management screen.
 */
public interface ProductDataListener extends OnProductListener {
}
