/*
 * Forwards executor commands to a settings activity: commandType 0 goes through
 * CameraSettingActivity's static dispatcher, and any other type calls
 * SubCameraSettingActivity.onExecutorCommand directly.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.executor.CameraExecutorManager;

public final class ExecutorCommandDispatcher implements CameraExecutorManager.ExecutorCommandListener {
    public final int commandType;
    public final BaseSystemUiActivity activity;

    public ExecutorCommandDispatcher(BaseSystemUiActivity baseSystemUiActivity, int commandType) {
        this.commandType = commandType;
        this.activity = baseSystemUiActivity;
    }

    @Override
    public final void onExecutorCommand(int command) {
        // The held activity is cast to match commandType, so a mismatched activity throws
        // ClassCastException only when a command arrives.
        switch (this.commandType) {
            case 0:
                CameraSettingActivity.dispatchExecutorCommand((CameraSettingActivity) this.activity, command);
                return;
            default:
                ((SubCameraSettingActivity) this.activity).onExecutorCommand(command);
                return;
        }
    }
}
