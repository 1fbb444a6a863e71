/*
 * The phases of a dialer scroll; DialerTickView starts its tick animation only at END.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public enum ScrollState {
    START,
    MOVE,
    END;

    ScrollState() {
    }
}
