/*
 * Package-private constants shared by the tag views; TagItemView tags itself with
 * TAG_ITEM_VIEW_TAG.
 */
package com.tz.decoration.common.tagtext;

class TagTextPkg {
	public static final int TAG_TEXT_ID = 199882027;
	public static final int TAG_ITEM_VIEW_TAG = 614535073;
}
