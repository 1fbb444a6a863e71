/*
 * Unchecked exception that carries only a message and has no cause.
 */
package com.samsung.android.app.galaxyraw.core2.exception;

public class AbortProcessException extends RuntimeException {
    public AbortProcessException(String message) {
        super(message);
    }
}
