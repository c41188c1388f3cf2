/*
 * Holds panorama camera settings: horizontal limits athMin..athMax (-180..180), vertical limits
 * atvMin..atvMax (-90..90), a field of view fov bounded by fovMin..fovMax (30..90), initial look
 * angles, sensitivities, zoom levels and a keep string. Setters store values unchecked, so nothing
 * keeps a min below its max or fov inside its bounds. A caller that changes one limit must keep
 * each pair consistent itself.
 */
package com.tz.decoration.internal.beans;

/**
 * 照相机
 *
 */
public class PanoramaJDCamera {
    /**
     * -180 to 180 spans a full 360 degrees horizontally.
     */
    private int athMax = 180; //180度
    private int athMin = -180;
    /**
     * -90 to 90 runs from straight down to straight up, 180 degrees in all.
     */
    private int atvMax = 90; //90度 朝上
    private int atvMin = -90;
    /**
     * The default is a pipe-separated list: all, then atvRange, rotation and fov, each prefixed
     * with ~; it is stored and returned as-is and never parsed here.
     */
    private String keep = "all|~atvRange|~rotation|~fov";
    private boolean reverseRotation = true;

    private int rotationSensitivity = 30;
    /**
     * The default of 90 equals fovMax, so the camera starts at the widest view its bounds allow.
     */
    private int fov = 90; // 视域
    private int fovMax = 90; // 最大视域
    private int fovMin = 30;// 最小视域
    private int fovSensitivity = 30; // 视域灵敏度

    /**
     * vLookAt 0 is the middle of -90..90, and hLookAt 170 lies inside -180..180.
     */
    private int vLookAt = 0; // 初始纵向视角
    private int hLookAt = 170;// 初始横向视角
    private int zoomLevels = 2;

    public PanoramaJDCamera() {
    }

    public int getAthMax() {
        return athMax;
    }

    public int getAthMin() {
        return athMin;
    }

    public int getAtvMax() {
        return atvMax;
    }

    public int getAtvMin() {
        return atvMin;
    }

    public int getFov() {
        return fov;
    }

    public int getFovMax() {
        return fovMax;
    }

    public int getFovMin() {
        return fovMin;
    }

    public int getFovSensitivity() {
        return fovSensitivity;
    }

    public String getKeep() {
        return keep;
    }

    public int getRotationSensitivity() {
        return rotationSensitivity;
    }

    public int getZoomLevels() {
        return zoomLevels;
    }

    /**
     * The accessors keep the fields' lower-case h and v prefixes, as gethLookAt, getvLookAt,
     * sethLookAt and setvLookAt.
     */
    public int gethLookAt() {
        return hLookAt;
    }

    public int getvLookAt() {
        return vLookAt;
    }

    public boolean isReverseRotation() {
        return reverseRotation;
    }

    public void setAthMax(int athMax) {
        this.athMax = athMax;
    }

    public void setAthMin(int athMin) {
        this.athMin = athMin;
    }

    public void setAtvMax(int atvMax) {
        this.atvMax = atvMax;
    }

    public void setAtvMin(int atvMin) {
        this.atvMin = atvMin;
    }

    public void setFov(int fov) {
        this.fov = fov;
    }

    public void setFovMax(int fovMax) {
        this.fovMax = fovMax;
    }

    public void setFovMin(int fovMin) {
        this.fovMin = fovMin;
    }

    public void setFovSensitivity(int fovSensitivity) {
        this.fovSensitivity = fovSensitivity;
    }

    public void setKeep(String keep) {
        this.keep = keep;
    }

    public void setReverseRotation(boolean reverseRotation) {
        this.reverseRotation = reverseRotation;
    }

    public void setRotationSensitivity(int rotationSensitivity) {
        this.rotationSensitivity = rotationSensitivity;
    }

    public void setZoomLevels(int zoomLevels) {
        this.zoomLevels = zoomLevels;
    }

    public void sethLookAt(int hLookAt) {
        this.hLookAt = hLookAt;
    }

    public void setvLookAt(int vLookAt) {
        this.vLookAt = vLookAt;
    }
}
