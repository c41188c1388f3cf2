/*
 * Hosts the panel last passed to show(). On creation it takes the panel from a configuration
 * change's retained object or else from the static hand-off slot, and it reports its own finish
 * back to that panel.
 */
package com.tz.decoration.resources.popuppanel;

import android.app.Activity;
import android.os.Bundle;

/**
 * The window of a BaseUpwardWithActivityPanel (the one last shown).
 */
public class UpwardPanelActivity extends Activity {

    private BaseUpwardWithActivityPanel panel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the static slot is already empty, so the panel comes back through
        // onRetainNonConfigurationInstance.
        Object retained = getLastNonConfigurationInstance();
        if (retained instanceof BaseUpwardWithActivityPanel) {
            panel = (BaseUpwardWithActivityPanel) retained;
        } else {
            panel = BaseUpwardWithActivityPanel.showing;
            BaseUpwardWithActivityPanel.showing = null;
        }
        // With no panel to show, the window closes at once.
        if (panel == null) {
            finish();
            return;
        }
        panel.onCreated(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return panel;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing window also has no animation.
        overridePendingTransition(0, 0);
        if (panel != null) {
            panel.onClosed(this);
        }
    }
}
