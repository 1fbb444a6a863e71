/*
 * Turns one of two ActionState checks into a Predicate: selector 0 asks the bound manager's
 * isRuleRunningState, while any other value calls the static isNotChangingActivityState.
 */
package com.samsung.android.app.galaxyraw.executor;

import java.util.function.Predicate;

public final class ExecutorStatePredicate implements Predicate {
    /**
     * Read only for selector 0; the static check ignores it, so it may be any manager, or null, in
     * that case.
     */
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public ExecutorStatePredicate(CameraExecutorManagerImpl cameraExecutorManagerImpl, int switchingValue) {
        this.switchingValue = switchingValue;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final boolean test(Object actionState) {
        switch (this.switchingValue) {
            case 0:
                return this.executorManager.isRuleRunningState((ActionStateSet.ActionState) actionState);
            default:
                return CameraExecutorManagerImpl.isNotChangingActivityState((ActionStateSet.ActionState) actionState);
        }
    }
}
