/*
 * Holds one element's name and its text, both starting as empty strings, plus a public, directly
 * mutable map from attribute names to their values.
 */
package com.tz.decoration.common.beans;

import java.util.HashMap;

public class SAXSerializableEntity {
	private String elmentname = "";// 标签名称

	private String textstring = "";

	public HashMap<String, String> AttrList = new HashMap<String, String>();

	public String getElmentName() {
		return elmentname;
	}

	public String getText() {
		return textstring;
	}

	public void setElmentName(String name) {
		this.elmentname = name;
	}

	public void setText(String text) {
		this.textstring = text;
	}
}
