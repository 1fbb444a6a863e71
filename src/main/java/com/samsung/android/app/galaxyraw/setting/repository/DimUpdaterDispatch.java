package com.samsung.android.app.galaxyraw.setting.repository;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.ArrayList;

/**
 * DimUpdater thunk; dispatch on (selector).
 *
 */
public final class DimUpdaterDispatch implements DimController.DimUpdater {

    /**
     * Chooses which DimController method update() forwards to. It is fixed per instance.
     */
    public final int selector;
    /**
     * Passed explicitly as the first argument of each static DimController method.
     */
    public final DimController controller;

    public DimUpdaterDispatch(final DimController controller, final int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    /**
     * Forwards all four arguments unchanged and adds no logic of its own. What happens with a null
     * list or key depends only on the chosen method.
     */
    @Override
    public final void update(final ArrayList excludeEnableList,
            final int captureMode,
            final int cameraId,
            final CameraSettings.Key differKey) {
        // Selectors 0 to 21 each name one dim method. Any other value runs
        // applyTeleFocusLengthDim, including 22, negatives and out-of-range numbers, so a wrong
        // selector applies the tele focus-length dim rather than failing. Renumbering existing
        // cases changes which dim every caller passing those numbers gets, so append new cases
        // before default instead.
        switch (this.selector) {
            case 0 -> DimController.applyBackCameraResolutionDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 1 -> DimController.applySecondTeleFocusLengthDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 2 -> DimController.applyFrontCameraResolutionDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 3 -> DimController.applyLabMenuDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 4 -> DimController.applyLabModeDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 5 -> DimController.applyFrameEditorDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 6 -> DimController.applyAdaptiveLensStateDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 7 -> DimController.applyBackCameraLensTypeDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 8 -> DimController.applyCallStatusDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 9 -> DimController.applyFlashRestrictionModeDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 10 -> DimController.applyFocusLengthDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 11 -> DimController.applySecureCameraDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 12 -> DimController.applyFrontFocusLengthDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 13 -> DimController.applyHdrEnabledDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 14 -> DimController.applyKnoxModeDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 15 -> DimController.applyShutterSpeedDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 16 -> DimController.applyStorageDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 17 -> DimController.applyZoomValueDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 18 -> DimController.applyProLensTypeDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 19 -> DimController.applyFocusModeDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 20 -> DimController.applyWideFocusLengthDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            case 21 -> DimController.applyWideShutterSpeedDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
            default -> DimController.applyTeleFocusLengthDim(this.controller, excludeEnableList, captureMode, cameraId, differKey);
        }
    }

}
