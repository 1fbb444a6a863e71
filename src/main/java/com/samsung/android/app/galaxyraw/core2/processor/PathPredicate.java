/*
 * Predicate over Path values whose selector, fixed at construction, picks one of the
 * RecoveryProcessManager path filters, so that a filter can be handed to a stream filter call.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import java.nio.file.Path;
import java.util.function.Predicate;

public final class PathPredicate implements Predicate<Object> {
    public final int selector;

    public PathPredicate(int selector) {
        this.selector = selector;
    }

    @Override
    public final boolean test(Object arg0) {
        // Input that is not a Path throws ClassCastException here. A null passes the cast and
        // reaches the chosen filter.
        Path path = (Path) arg0;
        switch (selector) {
            case 0:
                return RecoveryProcessManager.RecoveryProcessSequence.filterSequencePath(path);
            case 1:
                return RecoveryProcessManager.filterRecoveryPath(path);
            case 2:
                return RecoveryProcessManager.filterLeftoverPath(path);
            case 3:
                return RecoveryProcessManager.filterDirectoryPath(path);
            case 4:
                return RecoveryProcessManager.filterDataPath(path);
            case 5:
                return RecoveryProcessManager.filterImagePath(path);
            // Selectors 0 to 5 each map to one filter. Any other value, including 6 or a negative
            // one, uses filterStalePath.
            default:
                return RecoveryProcessManager.filterStalePath(path);
        }
    }
}
