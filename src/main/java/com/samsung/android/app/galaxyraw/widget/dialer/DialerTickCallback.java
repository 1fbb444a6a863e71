/*
 * A marker interface with no members of its own.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface DialerTickCallback {
}
