package com.tz.decoration.menus;

public enum DropListShowType {
	None,
	EachRowOne,
	EachRowTwo;
}
