/*
 * Reads debug switches from system properties. Each DebugMode entry pairs a property key with the
 * default used when it is unset. The device debug level is read once at class load and normalised
 * to a known DebugLevel value.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.os.Build;
import android.os.SemSystemProperties;

import java.util.Arrays;

public class DebugUtils {
    public enum DebugMode {
        CAMERA_LOG_LEVEL("sec.camera.LOG_LEVEL", "D"),
        CAMERA_LOG_TIME("sec.camera.LOG_TIME", "F"),
        CAMERA_PREVIEW_DUMP("sec.camera.PREVIEW_DUMP", "F"),
        CAMERA_CAPTURE_DUMP("sec.camera.CAPTURE_DUMP", "F"),
        CAMERA_PPP_DUMP("sec.camera.PPP_DUMP", String.valueOf(0)),
        CAMERA_PPP_LOGGING("sec.camera.PPP_LOGGING", "F"),
        CAMERA_PPP_WORKER_DUMP("sec.camera.PPP_WORKER_DUMP", "F"),
        CAMERA_AIF_DUMP("sec.camera.AIF_DUMP", "0"),
        CAMERA_INJECT_DS_CONDITION("sec.camera.INJECT_DS_CONDITION", "-10"),
        CAMERA_INJECT_DS_EXTRA_INFO("sec.camera.INJECT_DS_EXTRA_INFO", "-10"),
        CAMERA_INJECT_PREVIEW_FRAMES("sec.camera.INJECT_PREVIEW_FRAMES", "0");

        public final String key;
        public final String defaultValue;
        DebugMode(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Only valid for entries whose default parses as an int, such as "0" or "-10".
         */
        public final int getIntValue() {
            return SemSystemProperties.getInt(key, Integer.parseInt(defaultValue));
        }

        public final String getStringValue() {
            return SemSystemProperties.get(key, defaultValue);
        }
    }

    public enum DebugLevel {
        NONE(0),
        LOW(20300),
        MID(18765),
        HIGH(18760);
        public final int value;

        DebugLevel(int value) {
            this.value = value;
        }

        /**
         * Any value not listed maps to NONE, so DEBUG_LEVEL is always one of the four constants.
         */
        public static DebugLevel fromValue(int value) {
            return Arrays.stream(values()).filter(debugLevel -> debugLevel.value == value).findFirst().orElse(NONE);
        }
    }

    public static final int DEBUG_LEVEL;

    static {
        // Read once during class initialisation; later property changes are not seen.
        DEBUG_LEVEL = DebugLevel.fromValue(SemSystemProperties.getInt("ro.boot.debug_level", 0)).value;
    }

    public static boolean isDebugBuild() {
        // True for any build type other than "user", or when SemWrapper reports a non-ship build.
        return !Build.TYPE.equals("user") || SemWrapper.isNonShipBuild();
    }

    public static boolean isPppLoggingEnabled() {
        String ppLoggingStatus = DebugMode.CAMERA_PPP_LOGGING.getStringValue();
        // Only "T" or "t" enables it; the default "F" or anything else means off.
        return ppLoggingStatus.equals("T") || ppLoggingStatus.equals("t");
    }
}
