/*
 * Plain holder for two int values, one for the normal item background and one for the pressed item
 * background. Both are zero until set.
 */
package com.tz.decoration.beans;

public class SSInitEntity {
    private int normalItemBackground = 0;
    private int pressItemBackground = 0;

    public int getNormalItemBackground() {
        return normalItemBackground;
    }

    public void setNormalItemBackground(int normalItemBackground) {
        this.normalItemBackground = normalItemBackground;
    }

    public int getPressItemBackground() {
        return pressItemBackground;
    }

    public void setPressItemBackground(int pressItemBackground) {
        this.pressItemBackground = pressItemBackground;
    }
}
