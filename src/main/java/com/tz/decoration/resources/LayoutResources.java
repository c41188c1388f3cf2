/*
 * Republishes the generated R.layout id of scroll_search.
 */
package com.tz.decoration.resources;

/**
 * Layouts of this library's widgets.
 */
public class LayoutResources {
    public static final int scroll_search = R.layout.scroll_search;
}
