/*
 * Describes one hotspot on the panorama: an int id, its centre as ath/atv angles, width and height
 * as proportions, an image path, an onClick string and two alpha values. All numeric fields start
 * at 0 except alpha 0.8 and overAlpha 1.0, so overAlpha starts higher than alpha. Every setter
 * stores its value unchecked.
 */
package com.tz.decoration.internal.beans;

public class PanoramaJDHotspot {

    private int id = 0;
    /**
     * atv and ath are ints, so a fractional angle can't be stored without a caller casting it
     * first.
     */
    private int atv = 0; //视域纵向中心点
    private int ath = 0; //横向中心点
    /**
     * Held as an opaque string, empty by default, and never interpreted here.
     */
    private String onClick = "";
    // 宽度所占比例
    private double width = 0;
    // 高度所占比例
    private double height = 0;

    // 子地址
    private String image = "";

    /**
     * Neither setAlpha nor setOverAlpha range-checks its value, so a value outside 0..1 is stored
     * as given.
     */
    private double alpha = 0.8;
    private double overAlpha = 1.0;

    public double getAlpha() {
        return alpha;
    }

    public int getAth() {
        return ath;
    }

    public int getAtv() {
        return atv;
    }

    public double getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOnClick() {
        return onClick;
    }

    public double getOverAlpha() {
        return overAlpha;
    }

    public double getWidth() {
        return width;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public void setAth(int ath) {
        this.ath = ath;
    }

    public void setAtv(int atv) {
        this.atv = atv;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public void setOverAlpha(double overAlpha) {
        this.overAlpha = overAlpha;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
