/*
 * Handler bound to the main looper, so tasks posted to it run on the UI thread whichever thread
 * posts them; binding it needs only the process's main looper, no context.
 */
package com.tz.sdkplatform.component;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the delayed tasks of the authorization page (LoadUrlTask) on the main thread; made in the
 * page's constructor, before the page has a context.
 */
class AuthorizeHandler extends Handler {
    AuthorizeHandler(Authorize authorize) {
        super(Looper.getMainLooper());
    }
}
