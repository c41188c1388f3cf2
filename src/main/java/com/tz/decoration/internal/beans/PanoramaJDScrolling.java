/*
 * Holds scrolling settings: off by default, with a minimum distance of 30 before scrolling is
 * enabled. Values pass through the getters and setters unchecked.
 */
package com.tz.decoration.internal.beans;

public class PanoramaJDScrolling {
    private boolean enabled = false;
    private int minDistanceToEnableScrolling = 30;

    public int getMinDistanceToEnableScrolling() {
        return minDistanceToEnableScrolling;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMinDistanceToEnableScrolling(int minDistanceToEnableScrolling) {
        this.minDistanceToEnableScrolling = minDistanceToEnableScrolling;
    }
}
