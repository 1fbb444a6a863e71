/*
 * Defines a repeating-request state that CamDevice.getRepeatingState returns. Each default
 * operation logs its name and arguments, then throws CamDeviceException with
 * Type.INVALID_OPERATION. Implementations therefore override only the operations their state
 * allows, and any other call fails. Only getId must be supplied.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureRequest;

import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

@SuppressWarnings({"checkstyle:visibilitymodifier", "checkstyle:emptylineseparator",
        "UnnecessaryInterfaceModifier"})
public interface CamDeviceRepeatingState {
    // A source-retained marker with no members; it does not exist at run time.
    @Retention(RetentionPolicy.SOURCE)
    @interface RepeatingStateId {}
    // One tag shared by every implementation's default logging, so all rejected calls log under
    // the same name.
    CLog.Tag TAG = new CLog.Tag("RepeatingState");

    // Returns the state's identifier; this is the only method without a default.
    public abstract int getId();

    @SuppressWarnings("unused")
    default int restartPreviewRepeating() throws CamDeviceException {
        CLog.e(TAG, "restartPreviewRepeating");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    @SuppressWarnings("unused")
    default int setAfTrigger(int trigger) throws CamAccessException, CamDeviceException {
        CLog.f(TAG, "setAfTrigger(%d)", trigger);
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    // Logs both trigger ids before rejecting the call, so the log shows the values that were
    // refused.
    default int setAfAndAePreCaptureTrigger(int triggerAf, int triggerAe)
            throws CamDeviceException {
        CLog.f(TAG, "setAfAndAePreCaptureTrigger(%d)(%d)", triggerAf, triggerAe);
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    // Logs under the text "setAePreCaptureTrigger" but is declared as setAePreCaptureTrigger2. An
    // override must use the declared name.
    default int setAePreCaptureTrigger2(int trigger) throws CamDeviceException {
        CLog.f(TAG, "setAePreCaptureTrigger(%d)", trigger);
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    @SuppressWarnings("unused")
    default int setTrigger(CaptureRequest.Key<?> key, Object value) throws CamAccessException, CamDeviceException {
        // A null key is logged as "setTrigger - empty" and the value is not formatted. Both
        // branches still throw.
        if (key != null) {
            CLog.f(TAG, "setTrigger - %s : %s", key, StringUtils.objectToString(value));
        } else {
            CLog.e(TAG, "setTrigger - empty");
        }
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    @SuppressWarnings("unused")
    default int applySettings() throws CamAccessException, CamDeviceException {
        CLog.e(TAG, "applySettings");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    @SuppressWarnings("unused")
    default int takePicture(CamDeviceRequestOptions options) throws CamDeviceException {
        CLog.e(TAG, "takePicture");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    default int startBurstPictureRepeating(CamDeviceRequestOptions options)
            throws CamDeviceException {
        CLog.e(TAG, "startBurstPictureRepeating");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    default int stopBurstPictureRepeating() throws CamDeviceException {
        CLog.e(TAG, "stopBurstPictureRepeating");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    default int takeMultiPicture(ArrayList<CamDeviceRequestOptions> optionList) throws CamDeviceException {
        CLog.e(TAG, "takeMultiPicture");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

    // Unlike the other defaults, this returns void, yet it still throws INVALID_OPERATION unless a
    // state overrides it.
    default void stopRepeating() throws CamAccessException, CamDeviceException {
        CLog.e(TAG, "stopRepeating");
        throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION);
    }

}
