/*
 * Holds accelerometer settings for the panorama: off by default, a 0.033 interval, sensitivity 10,
 * and both direction flags on. Getters and setters pass values straight through with no range
 * checks.
 */
package com.tz.decoration.internal.beans;

public class PanoramaJDAccelerometer {
    private boolean enabled = false; // 是否启用加速度计
    /**
     * 0.033 is about 1/30, so the default is roughly thirty triggers per unit of time.
     */
    private double interval = 0.033; // 触发同步间隔
    private int sensitivity = 10; // 加速度灵敏度
    /**
     * Both direction flags start true, independent of enabled, which starts false.
     */
    private boolean leftRightEnabled = true; // 左右方向
    private boolean upDownEnabled = true; // 上下方向

    public double getInterval() {
        return interval;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLeftRightEnabled() {
        return leftRightEnabled;
    }

    public boolean isUpDownEnabled() {
        return upDownEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public void setLeftRightEnabled(boolean leftRightEnabled) {
        this.leftRightEnabled = leftRightEnabled;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setUpDownEnabled(boolean upDownEnabled) {
        this.upDownEnabled = upDownEnabled;
    }
}
