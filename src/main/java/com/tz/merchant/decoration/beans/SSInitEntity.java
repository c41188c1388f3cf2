/*
 * Holds two int values, one for the normal and one for the pressed item background; both default
 * to 0, which callers receive if the setters are never called.
 */
package com.tz.merchant.decoration.beans;

public class SSInitEntity {

	private int normalItemBackground = 0;
	private int pressItemBackground = 0;
	
	public int getNormalItemBackground() {
		return normalItemBackground;
	}
	public int getPressItemBackground() {
		return pressItemBackground;
	}
	public void setNormalItemBackground(int normalItemBackground) {
		this.normalItemBackground = normalItemBackground;
	}
	public void setPressItemBackground(int pressItemBackground) {
		this.pressItemBackground = pressItemBackground;
	}
	
}
