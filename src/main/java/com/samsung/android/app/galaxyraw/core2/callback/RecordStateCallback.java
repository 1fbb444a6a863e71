/*
 * Declares nothing and extends nothing, so implementers gain no obligations.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

public interface RecordStateCallback {
}
