package com.samsung.android.app.galaxyraw.executor;

import java.util.List;

/**
 * Fills bixbyCmdParams from the parameter list for the one feature chosen by switchingValue.
 */
public final class BixbyCmdParamAdapter implements CameraExecutorManagerImpl.BixbyCmdParamMaker {
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public BixbyCmdParamAdapter(CameraExecutorManagerImpl cameraExecutorManagerImpl, int i) {
        this.switchingValue = i;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final void update(List list, CameraExecutorManagerImpl.BixbyCmdParams bixbyCmdParams) {
        switch (this.switchingValue) {
            case 0:
                CameraExecutorManagerImpl.applyAngleParameter(this.executorManager, list, bixbyCmdParams);
                return;
            case 1:
                CameraExecutorManagerImpl.applyFlashParameter(this.executorManager, list, bixbyCmdParams);
                return;
            case 2:
                CameraExecutorManagerImpl.applyTimerParameter(this.executorManager, list, bixbyCmdParams);
                return;
            case 3:
                CameraExecutorManagerImpl.applyZoomParameter(this.executorManager, list, bixbyCmdParams);
                return;
            case 4:
                CameraExecutorManagerImpl.applyResolutionParameter(this.executorManager, list, bixbyCmdParams);
                return;
            case 5:
                CameraExecutorManagerImpl.applyShootingModeParameter(this.executorManager, list, bixbyCmdParams);
                return;
            // Case 6 and every other unmatched value apply shooting-select parameters.
            default:
                CameraExecutorManagerImpl.applyShootingSelectParameter(this.executorManager, list, bixbyCmdParams);
                return;
        }
    }
}
