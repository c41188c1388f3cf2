/*
 * Checked exception, built either from a message or around a cause.
 */
package com.tz.decoration.common.exception;

/**
 * A failed local database operation.
 */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
