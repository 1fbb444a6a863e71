/*
 * A Runnable that always throws when run, so it never returns normally. The
 * InvalidOperationException it raises reports that a node's initialization (mode 0) or picture
 * processing (any other mode) ran past its time limit.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import java.util.Locale;

public final class TimeoutReporter implements Runnable {

    public final int mode;
    public final Node node;

    public TimeoutReporter(Node node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The 5 seconds in both messages is a literal written here, and the node tag names
                // which node expired.
                throw new InvalidOperationException(String.format(Locale.UK, "%s initialization time(%d sec) has expired", this.node.getNodeTag(), 5L));
            default:
                throw new InvalidOperationException(String.format(Locale.UK, "%s picture processing time(%d sec) has expired", this.node.getNodeTag(), 5L));
        }
    }
}
