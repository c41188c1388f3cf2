/*
 * Holds the text of one tag; TagTextView builds a TagItemView from it.
 */
package com.tz.decoration.common.tagtext;

/**
 * One tag shown beside the text of a TagTextView.
 */
public class TagItemProperties {

	private String text = "";

	public TagItemProperties(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
