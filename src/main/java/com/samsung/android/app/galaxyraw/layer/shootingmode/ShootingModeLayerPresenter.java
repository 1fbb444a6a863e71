/*
 * Implements the shooting-mode layer presenter: the constructor keeps none of its arguments, and
 * clear, start and stop have empty bodies, so they may be called in any order.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmode;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class ShootingModeLayerPresenter implements ShootingModeLayerContract.Presenter {

    public ShootingModeLayerPresenter(CameraContext cameraContext, Engine engine, ShootingModeLayerContract.View view) {
    }

    @Override
    public void clear() {

    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
