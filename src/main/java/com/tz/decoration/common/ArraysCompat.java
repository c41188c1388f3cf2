/*
 * Array copy helpers. They return an array of the requested length, keeping the leading elements
 * and padding any extra slots with null; copying three elements to length 5 leaves indexes 3 and 4
 * null.
 */
package com.tz.decoration.common;

import java.lang.reflect.Array;

public class ArraysCompat {

    public static <T> T[] copyOf(T[] original, int newLength) {
        return (T[]) copyOf(original, newLength, original.getClass());
    }

    /**
     * A plain Object[] is built directly. Any other array type is made by reflection from its
     * component type. A negative newLength fails when the array is created. A null original fails
     * on access.
     */
    public static <T,U> T[] copyOf(U[] original, int newLength, Class<? extends T[]> newType) {
        T[] copy = ((Object)newType == (Object)Object[].class)
                ? (T[]) new Object[newLength] : (T[]) Array.newInstance(newType.getComponentType(),newLength);
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }
}
