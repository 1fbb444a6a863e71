package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

/**
 * Cases 0 and 1 expect an ActionState, cases 2 to 5 an Engine, and the default a Context. Passing
 * another type fails the cast.
 */
public final class ExecutorStateConsumer implements Consumer {
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public ExecutorStateConsumer(CameraExecutorManagerImpl cameraExecutorManagerImpl, int i) {
        this.switchingValue = i;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingValue) {
            case 0:
                CameraExecutorManagerImpl.sendProcessMessage(this.executorManager, (ActionStateSet.ActionState) obj);
                return;
            case 1:
                CameraExecutorManagerImpl.postDelayedNextMessage(this.executorManager, (ActionStateSet.ActionState) obj);
                return;
            case 2:
                CameraExecutorManagerImpl.registerRequestQueueListener(this.executorManager, (Engine) obj);
                return;
            case 3:
                CameraExecutorManagerImpl.registerCaptureListener(this.executorManager, (Engine) obj);
                return;
            // Registration pairs: cases 2 and 5 handle the request queue listener, and cases 3 and
            // 4 the capture listener.
            case 4:
                CameraExecutorManagerImpl.unregisterCaptureListener(this.executorManager, (Engine) obj);
                return;
            case 5:
                CameraExecutorManagerImpl.unregisterRequestQueueListener(this.executorManager, (Engine) obj);
                return;
            default:
                CameraExecutorManagerImpl.unregisterLocalReceiver(this.executorManager, (Context) obj);
                return;
        }
    }
}
