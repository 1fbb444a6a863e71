/*
 * Declares registration of fold and device-state listeners, requests for a target state by int id,
 * and a read of the current id. DeviceState maps each int id to one enum constant through a lookup
 * map that is built once when the enum loads. Conversion from an id is therefore a single map read
 * that rejects unknown ids.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import androidx.window.layout.FoldingFeature;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface DeviceStateManager {
    void registerFoldingStateListener(DeviceStateManager.FoldingStateListener listener);

    void unregisterFoldingStateListener(DeviceStateManager.FoldingStateListener listener);

    void registerDeviceStateListener(DeviceStateManager.DeviceStateListener listener);

    void unregisterDeviceStateListener(DeviceStateManager.DeviceStateListener listener);

    void requestState(int stateId);

    void cancelRequest();

    int getDeviceStateId();

    void clear();

    /**
     * Request codes are a separate numbering from DeviceState ids. REQUEST_DUAL_PREVIEW and
     * DUAL_PREVIEW are both 4, but REQUEST_REAR_SELFIE is 6 while REAR_SELFIE is 5, so the two
     * must not be swapped.
     */
    int REQUEST_CLOSE = 0;
    int REQUEST_DUAL_PREVIEW = 4;
    int REQUEST_QUICK_SHOT_TENT = 7;
    int REQUEST_REAR_SELFIE = 6;
    int REQUEST_REAR_SELFIE_CLOSE = 5;

    enum DeviceState {
        CLOSE(0),
        TENT(1),
        HALF_FOLD(2),
        OPEN(3),
        DUAL_PREVIEW(4),
        REAR_SELFIE(5),
        HALF_CLOSE(6);

        private final int mId;
        /**
         * Collectors.toMap throws IllegalStateException on a duplicate key. Every constant
         * therefore needs a distinct id, or loading the enum fails.
         */
        private static final Map<Integer, DeviceState> mIdMap = Collections.unmodifiableMap(Stream.of(DeviceState.values()).
                collect(Collectors.toMap(DeviceState::getId, Function.identity()))
        );

        private DeviceState(int id) {
            this.mId = id;
        }

        public int getId() {
            return this.mId;
        }

        /**
         * The int is boxed for the lookup. An id with no constant, for example 7, raises
         * IllegalArgumentException instead of returning null.
         */
        public static DeviceState getDeviceState(int id) {
            DeviceState state = DeviceState.mIdMap.get(id);
            if (state == null) {
                throw new IllegalArgumentException("getFoldState : argument is invalid - " + id);
            }
            return state;
        }
    }

    interface DeviceStateListener {
        void onDeviceStateChanged(DeviceState state);
    }

    interface FoldingStateListener {
        void onFoldingStateChanged(FoldingFeature.State state);
    }
}
