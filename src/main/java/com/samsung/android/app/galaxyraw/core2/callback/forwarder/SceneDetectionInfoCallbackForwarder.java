/*
 * Relays scene detection info updates to a wrapped SceneDetectionInfoCallback. Each call's session
 * id, index, values array and device are packed into a SceneDetectionInfoRunnable, and that task
 * is handed to the inherited postToHandler. The delegate is therefore never called from inside
 * onSceneDetectionInfoChanged itself.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionInfoCallback;

public class SceneDetectionInfoCallbackForwarder extends CallbackForwarder<SceneDetectionInfoCallback>
        implements SceneDetectionInfoCallback {

        /**
         * Null in gives null out; a forwarder is built only for a real callback, paired with
         * whatever handler the caller supplies.
         */
        public static SceneDetectionInfoCallbackForwarder wrap(SceneDetectionInfoCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SceneDetectionInfoCallbackForwarder(callback, handler);
        }

        public SceneDetectionInfoCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onSceneDetectionInfoChanged(Long sessionId, int index, long[] values, CamDevice camDevice) {
                // The task takes the forwarder itself as its first argument, so it can reach the
                // delegate when it runs.
                postToHandler(new SceneDetectionInfoRunnable(this, sessionId, index, values, camDevice));
        }
}
