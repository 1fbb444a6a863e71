/*
 * Wraps one Integer value and a type code as a Consumer. Applying it to a listener casts the
 * listener and calls the matching static invoke method of SensorInfoCallback, or the HDR state
 * notifier. SensorInfoCallback builds it for color temperature, ISO, EV and ND readings.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;

import java.util.function.Consumer;

/** Delivers an integer sensor or HDR state value to a listener, chosen by its type. */
public final class SensorValueConsumer implements Consumer<Object> {
    public static final int WRB_CHANGED_INFO_TYPE = 0;
    public static final int ISO_CHANGED_INFO_TYPE = 1;
    public static final int EV_CHANGED_INFO_TYPE = 2;
    public static final int ND_AUTO_VALUE_CHANGED_INFO_TYPE = 3;
    public final int type;
    public final Integer value;

    /**
     * The type comes first here, which is the reverse of ModuleEventConsumer.
     */
    public SensorValueConsumer(int type, Integer value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void accept(Object listener) {
        switch (type) {
            case WRB_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeColorTemperature(value, (CallbackManager.SensorInfoEventListener) listener);
                break;
            case ISO_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeSensorSensitivity(value, (CallbackManager.SensorInfoEventListener) listener);
                break;
            case EV_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeEvCompensation(value, (CallbackManager.SensorInfoEventListener) listener);
                break;
            case ND_AUTO_VALUE_CHANGED_INFO_TYPE:
                SensorInfoCallback.invokeNdFilter(value, (CallbackManager.SensorInfoEventListener) listener);
                break;
            // Types 0 to 3 are matched, and any other type is taken as an HDR state change. The
            // listener must then be an HdrStateListener, or the cast throws.
            default:
                HdrStateCallback.notifyHdrStateChanged(value, (CallbackManager.HdrStateListener) listener);
        }
    }
}
