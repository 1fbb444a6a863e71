/*
 * Unchecked exception for an operation that cannot proceed, with an optional cause. The first
 * constructor both appends the cause's message to the text and chains the cause.
 */
package com.samsung.android.app.galaxyraw.core2.exception;

public class InvalidOperationException extends RuntimeException {
    public InvalidOperationException(String message, Exception ex) {
        super(message + ", cause: " + ex.getMessage(), ex);
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
