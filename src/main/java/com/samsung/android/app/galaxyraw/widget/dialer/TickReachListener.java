/*
 * A marker interface with no methods; DialerTickView casts the registered listener to
 * ScrollViewTickListener to report reached ticks.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface TickReachListener {
}
