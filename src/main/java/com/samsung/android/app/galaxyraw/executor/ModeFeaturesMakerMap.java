/*
 * Maps shooting-mode numbers to the maker of that mode's feature names; the constructor adds only
 * mode 3, so a lookup of any other mode returns null.
 */
package com.samsung.android.app.galaxyraw.executor;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.ArrayList;
import java.util.HashMap;

class ModeFeaturesMakerMap extends HashMap<Integer, RulePathState.ModeFeaturesMaker> {
    public ModeFeaturesMakerMap() {
        // shooting mode 3 lists the Pro features
        put(3, new FeatureListMaker());
    }

    /**
     * Target of FeatureListMaker.update; it just forwards to RulePathState.
     */
    public static ArrayList getProFeatureNames(CameraSettings cameraSettings) {
        return RulePathState.supportedProFeatures(cameraSettings);
    }
}
