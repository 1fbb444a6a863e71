/*
 * Adapts four NlgErrorHelper checks to the ActionStateChecker callback: selector 0 checks angle, 1
 * flash, 2 timer and any other value zoom. Each gets the camera context and the int, and its int
 * result is returned unchanged.
 */
package com.samsung.android.app.galaxyraw.executor;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

public final class NlgErrorCheckAdapter implements CameraExecutorManagerImpl.ActionStateChecker {
    public final int switchingValue;

    public NlgErrorCheckAdapter(int switchingValue) {
        this.switchingValue = switchingValue;
    }

    @Override
    public final int update(CameraContext cameraContext, int i) {
        switch (this.switchingValue) {
            case 0:
                return NlgErrorHelper.checkAngle(cameraContext, i);
            case 1:
                return NlgErrorHelper.checkFlash(cameraContext, i);
            case 2:
                return NlgErrorHelper.checkTimer(cameraContext, i);
            default:
                return NlgErrorHelper.checkZoom(cameraContext, i);
        }
    }
}
