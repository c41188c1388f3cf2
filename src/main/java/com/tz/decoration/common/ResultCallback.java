package com.tz.decoration.common;

/**
 * Single-method callback that hands a result of type T back to the caller.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
