package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Point;
import android.util.Size;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Carries one touch point and size to the AeAfController method that caseIndex selects. Indexes 0
 * to 2 are AF with AE, tracking AF and touch AF. Every other index applies touch AE. Point and
 * size are passed exactly as stored at construction.
 */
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
        switch (this.caseIndex) {
            case 0:
                Point point = this.point;
                Size size = this.size;
                return this.controller.updateTouchAfWithAe(point, size, makerSettings);
            case 1:
                Point trackingPoint = this.point;
                Size trackingSize = this.size;
                return this.controller.updateTrackingAf(trackingPoint, trackingSize, makerSettings);
            case 2:
                Point touchAfPoint = this.point;
                Size touchAfSize = this.size;
                return this.controller.updateTouchAf(touchAfPoint, touchAfSize, makerSettings);
            default:
                Point touchAePoint = this.point;
                Size touchAeSize = this.size;
                return this.controller.updateTouchAe(touchAePoint, touchAeSize, makerSettings);
        }
    }
}
