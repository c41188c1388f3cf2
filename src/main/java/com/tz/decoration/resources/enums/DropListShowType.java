/*
 * Ways a drop list lays out rows: none, one item per row or two.
 */
package com.tz.decoration.resources.enums;

public enum DropListShowType {
	None,
	EachRowOne,
	EachRowTwo;
}
