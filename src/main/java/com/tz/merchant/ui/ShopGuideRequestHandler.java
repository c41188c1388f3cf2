/*
 * Request handler of the guide form; its constructor keeps nothing of the activity.
 */
package com.tz.merchant.ui;

import com.tz.hdbusiness.handlers.RequestHandler;

/**
 * The guide form's request handler.
 */
class ShopGuideRequestHandler extends RequestHandler {
    ShopGuideRequestHandler(AddShopGuideActivity activity) {
    }
}
