/*
 * Maps one input to one output using a transformation chosen once through kind. The choices are
 * text extraction from a Pair, an OAID read from a device-id service, toString, MediaUtil path and
 * hashing helpers, and fitting to the active display for any kind above 7. The argument's runtime
 * type must match the chosen case, or the cast throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.util;

import android.hardware.display.DisplayManager;
import android.util.Pair;

import deviceid.IDeviceIdService;

import java.util.function.Function;

/** kind에 따라 여러 유틸리티 변환 중 하나를 적용하는 Function */
public final class DispatchFunction implements Function {
    public final int kind;

    public DispatchFunction(int i) {
        kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 4 and 7 call the same helper, as do kinds 5 and 6, so each pair gives equal
        // results for equal input.
        switch (kind) {
            case 0:
                return VoiceAssistantManager.SpeakTtsRunnable.extractText((Pair) obj);
            case 1:
                return DeviceIdServiceHelper.readOaid((IDeviceIdService) obj);
            case 2:
                // Kind 2 calls toString on the argument, so a null argument throws
                // NullPointerException.
                return obj.toString();
            case 3:
                return MediaUtil.prependExternalStoragePath((String) obj);
            case 4:
                return MediaUtil.hashLowerCaseValue((String) obj);
            case 5:
                return MediaUtil.hashLowerCase((String) obj);
            case 6:
                return MediaUtil.hashLowerCase((String) obj);
            case 7:
                return MediaUtil.hashLowerCaseValue((String) obj);
            default:
                return Util.fitToActiveDisplay((DisplayManager) obj);
        }
    }
}
