/*
 * Holds an int defImg and a list of image strings; the list starts empty rather than null, and
 * defImg defaults to 0.
 */
package com.tz.merchant.decoration.beans;

import java.util.ArrayList;
import java.util.List;

public class SSVEntity {
	
	private int defImg = 0;
	private List<String> imgList = new ArrayList<String>();
	
	public int getDefImg() {
		return defImg;
	}
	public List<String> getImgList() {
		return imgList;
	}
	public void setDefImg(int defImg) {
		this.defImg = defImg;
	}
	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
	
}
