/*
 * Searches a view tree for every view whose tag equals a given object.
 */
package com.tz.decoration.common.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * All views below parent, at any depth, whose tag equals the given one.
     */
    public static List<View> getViewsByTag(ViewGroup parent, Object tag) {
        List<View> views = new ArrayList<View>();
        // The search is depth-first, in child order. parent itself is never tested, and a matching
        // ViewGroup is both added and searched. tag must not be null, since equals is called on
        // it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (tag.equals(child.getTag())) {
                views.add(child);
            }
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }
        }
        return views;
    }
}
