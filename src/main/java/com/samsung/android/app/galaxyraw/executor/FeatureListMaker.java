/*
 * A ModeFeaturesMaker that gets the Pro feature-name list by calling
 * ModeFeaturesMakerMap.getProFeatureNames, which calls RulePathState.supportedProFeatures.
 */
package com.samsung.android.app.galaxyraw.executor;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.ArrayList;

public final class FeatureListMaker implements RulePathState.ModeFeaturesMaker {
    public FeatureListMaker() {
    }

    @Override
    public final ArrayList update(CameraSettings cameraSettings) {
        return ModeFeaturesMakerMap.getProFeatureNames(cameraSettings);
    }
}
