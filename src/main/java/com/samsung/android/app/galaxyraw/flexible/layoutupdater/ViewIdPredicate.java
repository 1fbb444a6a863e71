/*
 * Filters with AbstractBaseLayoutUpdater.isExecutable. Mode 0 takes the ID from a map entry's key,
 * as updateAllViews needs, and every other mode treats the object itself as the ID, as updateViews
 * needs.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Predicate;

public final class ViewIdPredicate implements Predicate {
    public final int mode;
    public final AbstractBaseLayoutUpdater updater;

    public ViewIdPredicate(AbstractBaseLayoutUpdater abstractBaseLayoutUpdater, int mode) {
        this.mode = mode;
        this.updater = abstractBaseLayoutUpdater;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return AbstractBaseLayoutUpdater.isExecutableEntry(this.updater, (Map.Entry) obj);
            default:
                return this.updater.isExecutable((UpdaterViewId) obj);
        }
    }
}
