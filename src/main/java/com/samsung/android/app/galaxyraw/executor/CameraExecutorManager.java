/*
 * Defines an executor manager's lifecycle, Bixby-launch flag, rule and request queries, result
 * sending and command listener, along with two setting-return constants.
 */
package com.samsung.android.app.galaxyraw.executor;

public interface CameraExecutorManager {

    int SETTING_RETURN_TO_CAMERA = 1;
    int SETTING_RETURN_TO_MAIN_SETTING = 2;

    void start();
    void stop();
    boolean isLastState();
    void setLaunchedFromBixby(boolean launchedFromBixby);
    void setExecutorCommandListener(ExecutorCommandListener listener);
    void waitEmptyRequest();
    boolean isRuleRunning();
    void sendResult();

    interface ExecutorCommandListener {
        void onExecutorCommand(int command);
    }
}
