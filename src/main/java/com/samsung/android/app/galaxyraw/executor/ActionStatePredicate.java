/*
 * Wraps one of two static ActionState tests from CameraExecutorManagerImpl as a Predicate:
 * selector 0 runs isLaunchState and any other value runs isNotListState. Each element is cast to
 * ActionState, so any other element type throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.executor;

import java.util.function.Predicate;

public final class ActionStatePredicate implements Predicate {
    public final int switchingValue;

    public ActionStatePredicate(int switchingValue) {
        this.switchingValue = switchingValue;
    }

    @Override
    public final boolean test(Object actionState) {
        switch (this.switchingValue) {
            case 0:
                return CameraExecutorManagerImpl.isLaunchState((ActionStateSet.ActionState) actionState);
            default:
                return CameraExecutorManagerImpl.isNotListState((ActionStateSet.ActionState) actionState);
        }
    }
}
