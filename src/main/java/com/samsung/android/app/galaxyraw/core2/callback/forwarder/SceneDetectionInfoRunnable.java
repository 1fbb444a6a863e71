/*
 * Holds one scene detection update until a handler runs it; run casts the forwarder's target to
 * SceneDetectionInfoCallback and passes each field through unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionInfoCallback;

/**
 * Hands a scene detection result to the forwarder's callback on its handler.
 */
public final class SceneDetectionInfoRunnable implements Runnable {
    public final SceneDetectionInfoCallbackForwarder forwarder;
    public final Long timestamp;
    public final int index;
    /**
     * The array is kept by reference, so any change made to it before run executes is what the
     * callback sees.
     */
    public final long[] values;
    public final CamDevice device;

    public SceneDetectionInfoRunnable(SceneDetectionInfoCallbackForwarder forwarder, Long timestamp, int index, long[] values,
            CamDevice device) {
        this.forwarder = forwarder;
        this.timestamp = timestamp;
        this.index = index;
        this.values = values;
        this.device = device;
    }

    /**
     * forwarder.target is read when run executes, not when the task is built.
     */
    @Override
    public final void run() {
        ((SceneDetectionInfoCallback) forwarder.target).onSceneDetectionInfoChanged(timestamp, index, values, device);
    }
}
