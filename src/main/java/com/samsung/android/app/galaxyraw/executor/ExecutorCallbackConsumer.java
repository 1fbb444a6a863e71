/*
 * Exposes seven static one-argument operations from CameraExecutorManagerImpl and ActionStateSet
 * as a Consumer picked by selector, casting each element to that operation's parameter type. It
 * holds no target, so one instance can be reused for any number of elements.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.os.Bundle;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

import java.util.HashMap;
import java.util.function.Consumer;

public final class ExecutorCallbackConsumer implements Consumer {
    public final int switchingValue;

    public ExecutorCallbackConsumer(int switchingValue) {
        this.switchingValue = switchingValue;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 and 1 take an ActionState, 2 a Bundle, 3 a HashMap, 4 a CameraContext, 5 an
        // ExecutorCommandListener, and any other value a BixbyCallbackManager; a mismatched
        // element throws ClassCastException.
        switch (this.switchingValue) {
            case 0:
                CameraExecutorManagerImpl.completeCurrentState((ActionStateSet.ActionState) obj);
                return;
            case 1:
                CameraExecutorManagerImpl.clearAndSendSuccessResult((ActionStateSet.ActionState) obj);
                return;
            case 2:
                ActionStateSet.loadParams((Bundle) obj);
                return;
            case 3:
                ActionStateSet.logActionParams((HashMap) obj);
                return;
            case 4:
                CameraExecutorManagerImpl.disablePopupWindow((CameraContext) obj);
                return;
            case 5:
                CameraExecutorManagerImpl.notifyReturnToCamera((CameraExecutorManager.ExecutorCommandListener) obj);
                return;
            default:
                CameraExecutorManagerImpl.stopBixbyCallbackManager((BixbyCallbackManager) obj);
                return;
        }
    }
}
