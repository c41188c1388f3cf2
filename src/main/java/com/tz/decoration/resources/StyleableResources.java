/*
 * Republishes generated R.styleable entries: the attribute array used to obtain styled attributes,
 * and each attribute's index into the resulting TypedArray.
 */
package com.tz.decoration.resources;

/**
 * Attribute sets of this library's widgets, with the index of each attribute.
 */
public class StyleableResources {
    public static final int[] TextDispersedFilling = R.styleable.TextDispersedFilling;
    /**
     * Each index is a position in the TextDispersedFilling array, passed to TypedArray getters.
     */
    public static final int TextDispersedFilling_text = R.styleable.TextDispersedFilling_text;
    public static final int TextDispersedFilling_textColor = R.styleable.TextDispersedFilling_textColor;
    public static final int TextDispersedFilling_textSize = R.styleable.TextDispersedFilling_textSize;
    public static final int TextDispersedFilling_dispersedFilling = R.styleable.TextDispersedFilling_dispersedFilling;
}
