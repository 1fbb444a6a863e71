package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * sceneModeValue is a primitive int and so is never null, unlike sceneModeInfo, whose array length
 * is not fixed here.
 */
public interface SceneDetectionInfoCallback extends MakerCallback {

    /**
     * Provides real-time current scene detection information. This information contains scene and scene info information.
     * Set output targets to use this callback.
     *
     * @param timestamp       the timestamp of onSceneDetectionInfoChanged() is invoked.
     * @param sceneModeValue  the value of the current scene.
     * @param sceneModeInfo   the scene mode information.
     * @param camDevice       the device of calling object.
     */
    void onSceneDetectionInfoChanged(Long timestamp, @SceneDetectionInfoSceneIndex int sceneModeValue, long[] sceneModeInfo, CamDevice camDevice);

    /**
     * Source-only tag: any int still compiles as sceneModeValue.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneDetectionInfoSceneIndex {
    }
}
