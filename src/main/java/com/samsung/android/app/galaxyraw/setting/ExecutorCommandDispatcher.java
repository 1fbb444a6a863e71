package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.executor.CameraExecutorManager;

/**
 * commandType 0 goes to CameraSettingActivity and every other value to SubCameraSettingActivity.
 * The activity must be of the matching type, or the cast throws.
 */
public final class ExecutorCommandDispatcher implements CameraExecutorManager.ExecutorCommandListener {
    public final int commandType;
    public final BaseSystemUiActivity activity;

    public ExecutorCommandDispatcher(BaseSystemUiActivity baseSystemUiActivity, int commandType) {
        this.commandType = commandType;
        this.activity = baseSystemUiActivity;
    }

    @Override
    public final void onExecutorCommand(int command) {
        int type = this.commandType;
        BaseSystemUiActivity baseSystemUiActivity = this.activity;
        switch (type) {
            case 0:
                CameraSettingActivity.dispatchExecutorCommand((CameraSettingActivity) baseSystemUiActivity, command);
                return;
            default:
                ((SubCameraSettingActivity) baseSystemUiActivity).onExecutorCommand(command);
                return;
        }
    }
}
