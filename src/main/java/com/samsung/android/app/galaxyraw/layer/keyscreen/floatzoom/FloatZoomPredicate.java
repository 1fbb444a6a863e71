/*
 * Adapts three FloatZoomPresenter checks to a Predicate for filtering. Selectors 0 and 1 treat the
 * target as a List and test a CommandId. Any other selector treats the target as a CommandId and
 * tests an Integer, and the casts fail only when test runs.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.List;
import java.util.function.Predicate;

public final class FloatZoomPredicate implements Predicate {
    public final int selector;

    public final Object target;

    public final boolean test(Object obj) {
        switch (selector) {
            case 0:
                return FloatZoomPresenter.isAboveMaxShortcut((List) target, (CommandId) obj);
            case 1:
                return FloatZoomPresenter.isCommandIdAbsent((List) target, (CommandId) obj);
            default:
                return FloatZoomPresenter.isMatchingZoomValue((CommandId) target, (Integer) obj);
        }
    }

    public FloatZoomPredicate(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }
}
