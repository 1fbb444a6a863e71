/*
 * Bundles a touch point and size with an AeAfController so that a later update call can apply a
 * touch or tracking focus/exposure region to the given MakerSettings, returning the controller's
 * boolean result.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Point;
import android.util.Size;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class AeAfSizeSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int caseIndex;
    public final AeAfController controller;
    public final Point point;
    public final Size size;

    public AeAfSizeSettingsUpdater(AeAfController aeAfController, Point point, Size size, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = aeAfController;
        this.point = point;
        this.size = size;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        // Index 0 is touch AF with AE, 1 is tracking AF and 2 is touch AF; any other value,
        // negatives too, applies touch AE. The same point and size reach whichever method is
        // chosen.
        switch (this.caseIndex) {
            case 0:
                return this.controller.updateTouchAfWithAe(this.point, this.size, makerSettings);
            case 1:
                return this.controller.updateTrackingAf(this.point, this.size, makerSettings);
            case 2:
                return this.controller.updateTouchAf(this.point, this.size, makerSettings);
            default:
                return this.controller.updateTouchAe(this.point, this.size, makerSettings);
        }
    }
}
