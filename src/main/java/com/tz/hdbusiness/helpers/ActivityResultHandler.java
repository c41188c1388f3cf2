/*
 * Lets a screen forward its onActivityResult arguments unchanged; a subclass tells the results
 * apart by requestCode and resultCode.
 */
package com.tz.hdbusiness.helpers;

import android.app.Activity;
import android.content.Intent;

/**
 * Handles the results a screen gets back from the screens it opened.
 */
public abstract class ActivityResultHandler {
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
