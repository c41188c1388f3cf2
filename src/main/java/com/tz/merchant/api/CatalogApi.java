/*
 * Gives the catalog load a public name: loadCatalog just hands the context and catalog code to the
 * inherited load.
 */
package com.tz.merchant.api;

import android.content.Context;

import com.tz.merchant.requests.CatalogRequest;

/**
 * The catalog of a code, with its properties and specifications.
 */
public abstract class CatalogApi extends CatalogRequest {
    public void loadCatalog(Context context, String catalogCode) {
        load(context, catalogCode);
    }
}
