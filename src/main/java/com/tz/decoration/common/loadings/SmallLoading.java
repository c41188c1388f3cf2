/*
 * Adds a small ProgressBar centred in a RelativeLayout and removes it later; the instance
 * remembers the one spinner it added.
 */
package com.tz.decoration.common.loadings;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A small spinner centred over a container while its content loads.
 */
public class SmallLoading {

    private View loadingView = null;

    public void show(Activity activity, RelativeLayout container) {
        // Removes any spinner added before, so repeated show calls never stack two.
        dismiss(container);
        loadingView = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(loadingView, params);
    }

    public void dismiss(RelativeLayout container) {
        // Does nothing when no spinner is shown.
        if (loadingView != null) {
            container.removeView(loadingView);
            loadingView = null;
        }
    }
}
