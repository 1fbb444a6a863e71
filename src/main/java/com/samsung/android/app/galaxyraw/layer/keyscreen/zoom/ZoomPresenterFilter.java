/*
 * Adapts three ZoomPresenter checks to a Predicate, with kind choosing which check runs.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.List;
import java.util.function.Predicate;

public final class ZoomPresenterFilter implements Predicate {
    public final int kind;
    public final Object target;

    public ZoomPresenterFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ZoomPresenter.isAboveListMaxValue((List) this.target, (CommandId) obj);
            case 1:
                return ZoomPresenter.isCommandIdUnlisted((List) this.target, (CommandId) obj);
            default:
                // Here the roles swap: for kinds 0 and 1 the target is a List and each tested item
                // a CommandId, but any other kind stores a CommandId and tests Integer items.
                return ZoomPresenter.isGreaterThanOrEqualTo((CommandId) this.target, (Integer) obj);
        }
    }
}
