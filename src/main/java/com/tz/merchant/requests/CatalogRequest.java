/*
 * Loads a catalog by sending its code as catalog_code to the catalog path under request code 0.
 */
package com.tz.merchant.requests;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Product catalogs: the top ones for an empty code, else the catalog of that code.
 */
public abstract class CatalogRequest extends CommonRequest {
    public void load(Context context, String catalogCode) {
        RequestParams params = new RequestParams();
        params.put("catalog_code", catalogCode);
        request(context, "merchant/catalog.json", params, 0);
    }
}
