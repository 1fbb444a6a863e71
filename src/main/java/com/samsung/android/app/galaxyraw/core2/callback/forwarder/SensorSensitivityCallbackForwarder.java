/*
 * Forwards sensor sensitivity changes to a wrapped SensorSensitivityCallback. Instead of calling
 * the delegate directly, each change is posted through postToHandler as a ValueChangedRunnable
 * carrying the session id, the boxed value and the device.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SensorSensitivityCallback;

public class SensorSensitivityCallbackForwarder extends CallbackForwarder<SensorSensitivityCallback>
        implements SensorSensitivityCallback {

        /**
         * Returns null for a null callback, so callers cannot get a forwarder with no delegate
         * from here.
         */
        public static SensorSensitivityCallbackForwarder wrap(SensorSensitivityCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SensorSensitivityCallbackForwarder(callback, handler);
        }

        public SensorSensitivityCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onSensorSensitivityChanged(Long sessionId, Integer value, CamDevice camDevice) {
                // Several forwarders in this package build ValueChangedRunnable; this one passes 7
                // as the last argument, and the others pass 8 through 13.
                postToHandler(new ValueChangedRunnable(this, sessionId, value, camDevice, 7));
        }
}
