/*
 * Callback that takes any number of arguments of one type, received as an array.
 */
package com.tz.decoration.common;

public interface Action<T> {
    public void execute(T... t);
}
