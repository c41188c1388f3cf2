/*
 * Picks which request HDServiceConnection sends when bound; None sends nothing.
 */
package com.tz.hdbusiness.menus;

public enum HDServiceConnectionType {
    None,
    SYNCHRONOUS_CACHE_INFO,
    REQUEST_REFUSE_REBATES;
}
