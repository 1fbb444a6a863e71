/*
 * Builds the indicator calculator for the device type, fold or otherwise, and hands it the camera
 * context and resolution supplier. Both factories test FoldUtil.isDeviceTypeFold(), so obtaining
 * one of each gives a matching fold or flip pair.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.margincalculator;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.function.Supplier;

public final class IndicatorMarginCalculatorFactory {
    private IndicatorMarginCalculatorFactory() {
    }

    public static IndicatorMarginCalculator get(
            CameraContext cameraContext, Supplier<Resolution> resolutionSupplier) {
        return FoldUtil.isDeviceTypeFold() ? new FoldIndicatorMarginCalculator(cameraContext, resolutionSupplier) :
                new FlipIndicatorMarginCalculator(cameraContext, resolutionSupplier);
    }
}
