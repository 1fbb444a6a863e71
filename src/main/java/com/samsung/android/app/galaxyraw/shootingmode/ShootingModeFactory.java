/*
 * Builder that creates a shooting mode by passing the camera context and integer argument straight
 * to ShootingModeProviderImpl.createShootingMode.
 */
package com.samsung.android.app.galaxyraw.shootingmode;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

public final class ShootingModeFactory implements ShootingModeProviderImpl.Builder {
    @Override
    public final ShootingModeProviderImpl.ShootingMode build(CameraContext cameraContext, int i) {
        return ShootingModeProviderImpl.createShootingMode(cameraContext, i);
    }
}
