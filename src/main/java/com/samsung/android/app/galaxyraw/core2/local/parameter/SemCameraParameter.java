/*
 * Builds a string of vendor camera parameters in "key=value;" form and hands it to a camera device
 * through the method that PdkUtil resolves. A typical flow is: createDefaultBuilder seeds every
 * key except SEAMLESS, callers overwrite entries with put, build serializes the entries into a
 * SemCameraParameter, and applyParameter sends its value. Typed Key constants tie each parameter
 * name to its value type at compile time, while the builder stores the values untyped. If the
 * string cannot be delivered, the failure is logged, not thrown.
 */
package com.samsung.android.app.galaxyraw.core2.local.parameter;

import android.hardware.camera2.CameraDevice;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.local.internal.PdkUtil;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class SemCameraParameter {
    public static final Key<Boolean> FIRST_ENTRANCE = new Key<>("first-entrance");
    public static final Key<Boolean> SAMSUNG_CAMERA = new Key<>("samsungcamera");
    public static final Key<Boolean> FACTORY_TEST = new Key<>("factorytest");
    public static final Key<Integer> SHOOTING_MODE = new Key<>("shootingmode");
    public static final Key<Integer> RECORDING_FPS = new Key<>("recording-fps");
    public static final Key<Boolean> SW_VDIS = new Key<>("sw-vdis");
    public static final Key<Boolean> VIDEO_BEAUTY_FACE = new Key<>("video-beautyface");
    public static final Key<Pair<Integer, Integer>> DEVICE_SWITCHING = new Key<>("device-switching");
    public static final Key<Integer> VT_MODE = new Key<>("vtmode");
    public static final Key<String> OPERATION_MODE = new Key<>("operation_mode");
    public static final Key<Integer> SSM_SHOT_MODE = new Key<>("ssm_shot_mode");
    public static final Key<String> RECORDING_DR_MODE = new Key<>("recording_dr_mode");
    public static final Key<Boolean> SW_SUPER_VDIS = new Key<>("sw-super_vdis");
    public static final Key<Integer> STREAM_TYPE = new Key<>("stream_type");
    public static final Key<String> SEAMLESS = new Key<>("seamless");

    /**
     * The serialized string produced by Builder.build; toString returns it unchanged.
     */
    public final String value;

    public SemCameraParameter(String value) {
        this.value = value;
    }

    /**
     * If no method was resolved, this logs and returns, so the parameters are quietly not applied.
     */
    public static void applyParameter(CameraDevice device, SemCameraParameter parameter) {
        ConditionChecker.checkNotNullWithMessage(device, "device");
        ConditionChecker.checkNotNullWithMessage(parameter, "parameters");

        // The built string is sent as is, for example
        // "first-entrance=false;samsungcamera=false;...".
        String params = parameter.toString();

        Method setParameterMethod = PdkUtil.setParameterMethod;
        if (setParameterMethod == null) {
            Log.e(PdkUtil.TAG, "Fail to set samsung parameter to camera device. (No implementation)");
            return;
        }

        try {
            // The call is static: the receiver is null and the device and string are the
            // arguments. Reflection and target exceptions are logged and swallowed, so the caller
            // cannot tell whether the device took the string.
            setParameterMethod.invoke(null, device, params);
        } catch (IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            Log.e(PdkUtil.TAG, "Fail to set samsung parameter to camera device.", e);
        }
    }

    public static SemCameraParameter.Builder createDefaultBuilder() {
        SemCameraParameter.Builder defaultBuilder = new SemCameraParameter.Builder();

        defaultBuilder.put(SemCameraParameter.FIRST_ENTRANCE, false);
        defaultBuilder.put(SemCameraParameter.SAMSUNG_CAMERA, false);
        defaultBuilder.put(SemCameraParameter.FACTORY_TEST, false);
        defaultBuilder.put(SemCameraParameter.SHOOTING_MODE, 0);
        defaultBuilder.put(SemCameraParameter.RECORDING_FPS, 0);
        defaultBuilder.put(SemCameraParameter.SW_VDIS, false);
        defaultBuilder.put(SemCameraParameter.VIDEO_BEAUTY_FACE, false);
        // A null value still fixes this key's place in insertion order, but build skips it, so
        // device-switching is left out of the string until a Pair is put.
        defaultBuilder.put(SemCameraParameter.DEVICE_SWITCHING, null);
        defaultBuilder.put(SemCameraParameter.VT_MODE, 0);
        // OperationMode.NONE is the string "none".
        defaultBuilder.put(SemCameraParameter.OPERATION_MODE, OperationMode.NONE);
        defaultBuilder.put(SemCameraParameter.SSM_SHOT_MODE, 0);
        defaultBuilder.put(SemCameraParameter.RECORDING_DR_MODE, "sdr");
        defaultBuilder.put(SemCameraParameter.SW_SUPER_VDIS, false);
        defaultBuilder.put(SemCameraParameter.STREAM_TYPE, 0);

        return defaultBuilder;
    }

    @Override
    public final String toString() {
        return this.value;
    }

    /**
     * Key does not override equals or hashCode, so the builder map matches keys by identity. Only
     * the same Key instance, such as one of the shared constants, overwrites an existing entry.
     */
    public static class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }

    /**
     * Source-only annotation type, used here just to hold string constants for operation_mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationMode {
        String NONE = "none";
    }

    public static class Builder {
        /**
         * Insertion order sets the order of keys in the output string. Putting an existing key
         * again updates its value but keeps its original position.
         */
        public final LinkedHashMap<Key<?>, Object> entries = new LinkedHashMap<>();

        /**
         * put and build both lock the builder, so concurrent calls through them on one builder do
         * not interleave. Direct access to the public entries map bypasses that lock.
         */
        public final synchronized <T> void put(Key<T> key, T value) {
            entries.put(key, value);
        }

        // Serializes entries as "key=value;" (pairs as "key=first,second;"), skipping null values.
        public final synchronized SemCameraParameter build() {
            final StringBuilder builder = new StringBuilder();
            for (Map.Entry<Key<?>, Object> entry : entries.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                // A Pair becomes two comma-separated parts, for example Pair(1, 3) gives
                // "device-switching=1,3;".
                if (value instanceof Pair) {
                    //noinspection unchecked
                    Pair<Integer, Integer> havePair = (Pair<Integer, Integer>) value;
                    builder.append(String.format("%s=%s,%s;",
                            entry.getKey().name, havePair.first, havePair.second));
                } else {
                    // Other values are formatted through toString, for example "shootingmode=0;"
                    // or "sw-vdis=false;".
                    builder.append(String.format("%s=%s;", entry.getKey().name, value));
                }
            }

            // An empty map, or one whose values are all null, yields an empty string.
            return new SemCameraParameter(builder.toString());
        }
    }
}
