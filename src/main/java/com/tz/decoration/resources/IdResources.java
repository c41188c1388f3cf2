/*
 * Republishes generated R.id values under this class so widget code can reach these view ids.
 */
package com.tz.decoration.resources;

/**
 * View ids of this library's layouts, for its widgets.
 */
public class IdResources {
    public static final int container_ll = R.id.container_ll;
    public static final int scroll_view = R.id.scroll_view;
    public static final int search_view = R.id.search_view;
}
