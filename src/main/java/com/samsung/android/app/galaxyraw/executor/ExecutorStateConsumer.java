/*
 * Binds one CameraExecutorManagerImpl to a Consumer so that ActionStates, Engines or a Context can
 * each be passed to one of its instance methods: sending or delaying state messages, registering
 * or unregistering listeners for an Engine, or unregistering a local receiver.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

public final class ExecutorStateConsumer implements Consumer {
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public ExecutorStateConsumer(CameraExecutorManagerImpl cameraExecutorManagerImpl, int switchingValue) {
        this.switchingValue = switchingValue;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final void accept(Object obj) {
        // Registering and unregistering the same listener use different selectors, 3 and 4 for
        // capture events and 2 and 5 for request-queue-empty, so a caller that pairs them must
        // build two consumers.
        switch (this.switchingValue) {
            case 0:
                this.executorManager.sendMainMessage((ActionStateSet.ActionState) obj);
                return;
            case 1:
                this.executorManager.postDelayedNextMessage((ActionStateSet.ActionState) obj);
                return;
            case 2:
                this.executorManager.registerRequestQueueEmptyListener((Engine) obj);
                return;
            case 3:
                this.executorManager.registerCaptureEventListener((Engine) obj);
                return;
            case 4:
                this.executorManager.unregisterCaptureEventListener((Engine) obj);
                return;
            case 5:
                this.executorManager.unregisterRequestQueueEmptyListener((Engine) obj);
                return;
            // Selectors 6 and above, and negatives, cast the element to Context and unregister the
            // local receiver with it.
            default:
                this.executorManager.unregisterLocalReceiver((Context) obj);
                return;
        }
    }
}
