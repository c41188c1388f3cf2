/*
 * Holds image paths for a panorama: a preview and six faces (front, back, left, right, up, down),
 * plus a preload flag that starts true. Every path starts empty, so a face never set reads as an
 * empty string, and setters store whatever string they get, null included.
 */
package com.tz.decoration.internal.beans;

public class PanoramaJDImages {
    /**
     * preload starts true, unlike the enabled flags of the accelerometer and scrolling settings,
     * which start false.
     */
    private boolean preload = true;
    private String preview = ""; // 预览图
    // 六张图片路径
    private String front = "";
    /**
     * The six face paths are independent, and nothing here checks that all six are filled.
     */
    private String back = "";
    private String left = "";
    private String right = "";
    private String up = "";
    private String down = "";

    public String getBack() {
        return back;
    }

    public String getDown() {
        return down;
    }

    public String getFront() {
        return front;
    }

    public String getLeft() {
        return left;
    }

    public String getPreview() {
        return preview;
    }

    public String getRight() {
        return right;
    }

    public String getUp() {
        return up;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
