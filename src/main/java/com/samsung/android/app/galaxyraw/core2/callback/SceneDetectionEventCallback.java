/*
 * Declares no methods, only a source-retained annotation for scene index values.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SceneDetectionEventCallback extends MakerCallback {

    @Retention(RetentionPolicy.SOURCE)
    @interface SceneDetectionEventSceneIndex {
    }
}
