package com.samsung.android.app.galaxyraw.core2.node.sceneDetection;

public class SceneDetectionNodeMeta {

    /** Disabled if the scene detector is busy.
     * Make sure that the scene detection keeps the most recent one.
     * Low quality of scene detection results but without delays */
    public static final int SCENE_DETECTION_MODE_NORMAL = 1;

    /** Fast scene detection mode using a preview-sized frame image */
    public static final int SCENE_DETECTION_MODE_LITE = 2;

    /** Improved scene detection performance by fusion the most recent results of
     * normal and lite modes */
    public static final int SCENE_DETECTION_MODE_FUSION = 3;

    /**
     * OFF is 0 and the active modes are 1 to 3. OFF is declared last but has the lowest value.
     */
    public static final int SCENE_DETECTION_MODE_OFF = 0;

}
