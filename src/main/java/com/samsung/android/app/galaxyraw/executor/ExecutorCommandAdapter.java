/*
 * Lets one CameraExecutorManagerImpl offer eleven execute methods through the single-method
 * ActionStateExecutor callback, with the selector fixing which method runs on every update call.
 */
package com.samsung.android.app.galaxyraw.executor;

/**
 * Routes command params to one CameraExecutorManagerImpl execute method, always bound to
 * executorManager.
 */
public final class ExecutorCommandAdapter implements CameraExecutorManagerImpl.ActionStateExecutor {
    /**
     * Final and set in the constructor, so all calls on one adapter act on the same manager; if it
     * is null, every update throws NullPointerException.
     */
    public final CameraExecutorManagerImpl executorManager;
    public final int switchingValue;

    public ExecutorCommandAdapter(CameraExecutorManagerImpl cameraExecutorManagerImpl, int switchingValue) {
        this.switchingValue = switchingValue;
        this.executorManager = cameraExecutorManagerImpl;
    }

    @Override
    public final void update(CameraExecutorManagerImpl.BixbyCmdParams bixbyCmdParams) {
        // The params object is neither inspected nor copied here; the chosen execute method
        // receives the same reference the caller passed.
        switch (this.switchingValue) {
            case 0:
                this.executorManager.executeSwitchCamera(bixbyCmdParams);
                return;
            case 1:
                this.executorManager.executeZoom(bixbyCmdParams);
                return;
            case 2:
                this.executorManager.executeShowSetting(bixbyCmdParams);
                return;
            case 3:
                this.executorManager.executeAngle(bixbyCmdParams);
                return;
            case 4:
                this.executorManager.executeQuickView(bixbyCmdParams);
                return;
            case 5:
                this.executorManager.executeTimer(bixbyCmdParams);
                return;
            case 6:
                this.executorManager.executeFlash(bixbyCmdParams);
                return;
            case 7:
                this.executorManager.executeUpdateThumbnail(bixbyCmdParams);
                return;
            case 8:
                this.executorManager.executeReturnToCamera(bixbyCmdParams);
                return;
            case 9:
                this.executorManager.executeShootingMode(bixbyCmdParams);
                return;
            // Selectors 10 and above, and negative ones, run executeShootingSelect, so exactly
            // eleven targets can be reached: 0 to 9 plus this default.
            default:
                this.executorManager.executeShootingSelect(bixbyCmdParams);
                return;
        }
    }
}
