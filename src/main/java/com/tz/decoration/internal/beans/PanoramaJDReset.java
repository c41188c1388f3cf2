/*
 * Holds reset settings: on by default, a touch count of 3, and a nested shake object created at
 * construction, so getShake returns a non-null value until setShake replaces it.
 */
package com.tz.decoration.internal.beans;

/**
 * 重置设置
 *
 */
public class PanoramaJDReset {
    private boolean enabled = true;
    private int numberOfTouches = 3;
    /**
     * setShake stores the given reference as-is, so passing null makes getShake return null
     * afterwards.
     */
    private PanoramaJDResetShake shake = new PanoramaJDResetShake();

    public PanoramaJDReset() {
    }

    public int getNumberOfTouches() {
        return numberOfTouches;
    }

    public PanoramaJDResetShake getShake() {
        return shake;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNumberOfTouches(int numberOfTouches) {
        this.numberOfTouches = numberOfTouches;
    }

    public void setShake(PanoramaJDResetShake shake) {
        this.shake = shake;
    }
}
