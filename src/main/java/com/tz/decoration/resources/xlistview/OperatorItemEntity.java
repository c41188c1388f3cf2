package com.tz.decoration.resources.xlistview;

/**
 * An operator button of a sliding row, as returned by BaseXListAdapter.getItemView. Every list
 * returns none and keeps sliding off.
 */
public class OperatorItemEntity {
}
