/*
 * On sign-in, sets the push alias to the user id. A non-null tag is sent as a one-element set, and
 * a null tag is passed as null.
 */
package com.tz.sdkplatform;

import android.content.Context;

import java.util.Collections;

/**
 * Tells the platform SDKs who signed in: the user id becomes the push alias, with the tag if one
 * is given.
 */
public class SdkPlatform {
    public static void onUserLogin(Context context, String userId, String tag) {
        PushUtils.setAliasAndTags(context, userId, tag == null ? null : Collections.singleton(tag));
    }
}
