/*
 * Adapts the device's background handler to the Executor interface by handing that handler, when
 * present, to a TargetedConsumer built around the submitted runnable.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.Optional;
import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
    public final CamDeviceImpl impl;

    public BackgroundExecutor(CamDeviceImpl camDeviceImpl) {
        this.impl = camDeviceImpl;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // When getBackgroundHandler returns null, the Optional is empty and the runnable is
        // neither run nor rejected.
        Optional.ofNullable(this.impl.handlerManager.getBackgroundHandler()).ifPresent(new TargetedConsumer(runnable, 3));
    }
}
