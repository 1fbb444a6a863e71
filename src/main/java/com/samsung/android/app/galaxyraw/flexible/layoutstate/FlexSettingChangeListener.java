/*
 * Adapts a setting-change callback so it reaches one layout manager's private handler. The kind
 * chosen at construction selects both the handler and the manager subclass it is cast to, so each
 * key in a manager's setting map gets its own instance.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public final class FlexSettingChangeListener implements CameraSettings.CameraSettingChangedListener {

    public final int kind;
    public final AbstractLayoutStateManager manager;

    public FlexSettingChangeListener(AbstractLayoutStateManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Kinds 0 and 1 require a FoldLayoutStateManager, and any other kind requires a
        // FlipLayoutStateManager. A manager of the wrong subclass throws ClassCastException on the
        // first setting change.
        switch (kind) {
            case 0:
                FoldLayoutStateManager.forwardPreviewPositionChanged(
                        (FoldLayoutStateManager) manager, key, oldValue, newValue);
                return;
            case 1:
                FoldLayoutStateManager.forwardCaptureViewLayoutChanged(
                        (FoldLayoutStateManager) manager, key, oldValue, newValue);
                return;
            default:
                FlipLayoutStateManager.forwardPreviewPositionChanged(
                        (FlipLayoutStateManager) manager, key, oldValue, newValue);
                return;
        }
    }
}
