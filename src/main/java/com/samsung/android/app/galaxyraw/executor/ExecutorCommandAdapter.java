package com.samsung.android.app.galaxyraw.executor;

/**
 * Routes command params to one CameraExecutorManagerImpl run method, always bound to
 * executorManager.
 */
public final class ExecutorCommandAdapter implements CameraExecutorManagerImpl.ActionStateExecutor {
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public ExecutorCommandAdapter(CameraExecutorManagerImpl cameraExecutorManagerImpl, int i) {
        this.switchingValue = i;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final void update(CameraExecutorManagerImpl.BixbyCmdParams bixbyCmdParams) {
        switch (this.switchingValue) {
            case 0:
                CameraExecutorManagerImpl.runSwitchCamera(this.executorManager, bixbyCmdParams);
                return;
            case 1:
                CameraExecutorManagerImpl.runZoom(this.executorManager, bixbyCmdParams);
                return;
            case 2:
                CameraExecutorManagerImpl.runShowSetting(this.executorManager, bixbyCmdParams);
                return;
            case 3:
                CameraExecutorManagerImpl.runAngle(this.executorManager, bixbyCmdParams);
                return;
            case 4:
                CameraExecutorManagerImpl.runQuickView(this.executorManager, bixbyCmdParams);
                return;
            case 5:
                CameraExecutorManagerImpl.runTimer(this.executorManager, bixbyCmdParams);
                return;
            case 6:
                CameraExecutorManagerImpl.runFlash(this.executorManager, bixbyCmdParams);
                return;
            case 7:
                CameraExecutorManagerImpl.runUpdateThumbnail(this.executorManager, bixbyCmdParams);
                return;
            case 8:
                CameraExecutorManagerImpl.runReturnToCamera(this.executorManager, bixbyCmdParams);
                return;
            case 9:
                CameraExecutorManagerImpl.runBixbyCmd(this.executorManager, bixbyCmdParams);
                return;
            // Catches 10 and every other unmatched value.
            default:
                CameraExecutorManagerImpl.runShootingSelect(this.executorManager, bixbyCmdParams);
                return;
        }
    }
}
