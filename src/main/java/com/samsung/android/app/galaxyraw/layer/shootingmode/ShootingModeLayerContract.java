/*
 * Declares the presenter and view pair for the shooting-mode layer, adding no members beyond the
 * shared base contracts.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmode;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;

public interface ShootingModeLayerContract {
    interface Presenter extends BaseContract.Presenter {

    }

    interface View extends BaseContract.View<Presenter> {
    }
}
