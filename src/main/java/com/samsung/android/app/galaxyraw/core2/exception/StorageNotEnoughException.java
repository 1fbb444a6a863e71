/*
 * Unchecked exception with no message or cause; its type alone signals the condition.
 */
package com.samsung.android.app.galaxyraw.core2.exception;

public class StorageNotEnoughException extends RuntimeException {
}
