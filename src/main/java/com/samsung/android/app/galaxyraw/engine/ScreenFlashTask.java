/*
 * Runnable that starts or stops a screen flash on the stored ScreenFlashController: ids 0 and 1
 * start the normal and night flash, and 2 stops the normal flash.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class ScreenFlashTask implements Runnable {
    public final int taskId;
    public final ScreenFlashController controller;

    public ScreenFlashTask(ScreenFlashController screenFlashController, int taskId) {
        this.taskId = taskId;
        this.controller = screenFlashController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.controller.runStartNormalFlash();
                return;
            case 1:
                this.controller.runStartNightFlash();
                return;
            case 2:
                this.controller.runStopNormalFlash();
                return;
            // Every other id stops the night flash, since the switch has no rejecting case.
            default:
                this.controller.runStopNightFlash();
                return;
        }
    }
}
