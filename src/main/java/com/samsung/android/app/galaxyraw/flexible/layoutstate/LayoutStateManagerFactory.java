/*
 * Chooses the layout-state manager to match the device's form factor.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class LayoutStateManagerFactory {

    private LayoutStateManagerFactory() {
        // Prevent public constructor.
    }

    /**
     * The foldable check comes first. Only foldable devices are then split into fold-type, which
     * gets the Fold manager, and every other foldable, which gets the Flip manager.
     */
    public static LayoutStateManager create(CameraContext cameraContext) {
        if (!FoldUtil.isFoldableDevice()) {
            return new PhoneLayoutStateManager(cameraContext);
        } else if (FoldUtil.isDeviceTypeFold()) {
            return new FoldLayoutStateManager(cameraContext);
        } else {
            return new FlipLayoutStateManager(cameraContext);
        }
    }
}
