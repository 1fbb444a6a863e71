/*
 * Adapts DimController's update methods to the DimController.DimUpdater interface. Each instance
 * pairs a controller with a selector, and update() forwards its four arguments unchanged to the
 * one dim method that selector names. A caller can therefore build one DimUpdater per dim rule
 * from the same class and invoke them all through one interface. The class keeps no state beyond
 * its two final fields and does nothing with excludeEnableList, captureMode, cameraId or differKey
 * except pass them on. What happens to them is decided entirely by the chosen controller method.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.ArrayList;

/**
 * DimUpdater thunk; dispatch on (selector).
 *
 */
public final class DimUpdaterDispatch implements DimController.DimUpdater {

    /**
     * Chooses among twenty-three dim methods. It is fixed at construction, so one instance always
     * runs the same dim.
     */
    public final int selector;
    /**
     * The DimController whose dim method update() calls.
     */
    public final DimController controller;

    /**
     * Stores the controller as given. A null controller is not caught here and would only fail
     * with a NullPointerException when update() calls into it.
     */
    public DimUpdaterDispatch(final DimController controller, final int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    /**
     * Runs on the caller's thread and returns only after the chosen controller method does. Any
     * exception that method throws reaches the caller unchanged.
     */
    @Override
    public final void update(final ArrayList excludeEnableList,
            final int captureMode,
            final int cameraId,
            final CameraSettings.Key differKey) {
        // Selectors 0 to 21 each name one dim method. Any other value runs
        // updateTeleFocusLengthDim, including 22, negatives and out-of-range numbers, so a wrong
        // selector applies the tele focus-length dim rather than failing. Renumbering existing
        // cases changes which dim every caller passing those numbers gets, so append new cases
        // before default instead.
        switch (this.selector) {
            // Every case passes the arguments in the order received, so the controller method gets
            // the same list object the caller passed in.
            case 0 -> this.controller.updateBackCameraResolutionDim(excludeEnableList, captureMode, cameraId, differKey);
            case 1 -> this.controller.updateSecondTeleFocusLengthDim(excludeEnableList, captureMode, cameraId, differKey);
            case 2 -> this.controller.updateFrontCameraResolutionDim(excludeEnableList, captureMode, cameraId, differKey);
            case 3 -> this.controller.updateLabMenuDim(excludeEnableList, captureMode, cameraId, differKey);
            case 4 -> this.controller.updateLabModeDim(excludeEnableList, captureMode, cameraId, differKey);
            case 5 -> this.controller.updateFrameEditorDim(excludeEnableList, captureMode, cameraId, differKey);
            case 6 -> this.controller.updateAdaptiveLensStateDim(excludeEnableList, captureMode, cameraId, differKey);
            case 7 -> this.controller.updateBackCameraLensTypeDim(excludeEnableList, captureMode, cameraId, differKey);
            case 8 -> this.controller.updateCallStatusDim(excludeEnableList, captureMode, cameraId, differKey);
            case 9 -> this.controller.updateFlashRestrictionModeDim(excludeEnableList, captureMode, cameraId, differKey);
            case 10 -> this.controller.updateFocusLengthDim(excludeEnableList, captureMode, cameraId, differKey);
            case 11 -> this.controller.updateSecureCameraDim(excludeEnableList, captureMode, cameraId, differKey);
            case 12 -> this.controller.updateFrontFocusLengthDim(excludeEnableList, captureMode, cameraId, differKey);
            case 13 -> this.controller.updateHdrEnabledDim(excludeEnableList, captureMode, cameraId, differKey);
            case 14 -> this.controller.updateKnoxModeDim(excludeEnableList, captureMode, cameraId, differKey);
            case 15 -> this.controller.updateShutterSpeedDim(excludeEnableList, captureMode, cameraId, differKey);
            case 16 -> this.controller.updateStorageDim(excludeEnableList, captureMode, cameraId, differKey);
            case 17 -> this.controller.updateZoomValueDim(excludeEnableList, captureMode, cameraId, differKey);
            case 18 -> this.controller.updateProLensTypeDim(excludeEnableList, captureMode, cameraId, differKey);
            case 19 -> this.controller.updateFocusModeDim(excludeEnableList, captureMode, cameraId, differKey);
            case 20 -> this.controller.updateWideFocusLengthDim(excludeEnableList, captureMode, cameraId, differKey);
            case 21 -> this.controller.updateWideShutterSpeedDim(excludeEnableList, captureMode, cameraId, differKey);
            default -> this.controller.updateTeleFocusLengthDim(excludeEnableList, captureMode, cameraId, differKey);
        }
    }

}
