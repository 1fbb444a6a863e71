/*
 * Adapts seven parameter getters of one CameraExecutorManagerImpl to the BixbyCmdParamMaker
 * callback, with the selector choosing the getter. The list and params object are passed on
 * untouched, so the result is whatever that getter does with them.
 */
package com.samsung.android.app.galaxyraw.executor;

import java.util.List;

public final class BixbyCmdParamAdapter implements CameraExecutorManagerImpl.BixbyCmdParamMaker {
    /**
     * Instance methods run on this manager, so an adapter acts only for the manager it was built
     * with; a null manager makes every update throw NullPointerException.
     */
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public BixbyCmdParamAdapter(CameraExecutorManagerImpl cameraExecutorManagerImpl, int switchingValue) {
        this.switchingValue = switchingValue;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final void update(List list, CameraExecutorManagerImpl.BixbyCmdParams bixbyCmdParams) {
        switch (this.switchingValue) {
            case 0:
                this.executorManager.getAngleParameter(list, bixbyCmdParams);
                return;
            case 1:
                this.executorManager.getFlashParameter(list, bixbyCmdParams);
                return;
            case 2:
                this.executorManager.getTimerParameter(list, bixbyCmdParams);
                return;
            case 3:
                this.executorManager.getZoomParameter(list, bixbyCmdParams);
                return;
            case 4:
                this.executorManager.getResolutionParameter(list, bixbyCmdParams);
                return;
            case 5:
                this.executorManager.getShootingModeParameter(list, bixbyCmdParams);
                return;
            // Selectors 6 and above, and negative ones, run getShootingSelectParameter.
            default:
                this.executorManager.getShootingSelectParameter(list, bixbyCmdParams);
                return;
        }
    }
}
