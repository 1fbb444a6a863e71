/*
 * Wraps one step of a StartAstroPortraitPictureRequest as a Runnable so it can be queued or
 * posted. The classId fixed at construction chooses the step.
 */
package com.samsung.android.app.galaxyraw.engine.request;

public final class StartAstroPortraitRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final StartAstroPortraitPictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                this.request.notifyStartListeners();
                return;
            case 1:
                this.request.handleAstroPortriatCapture();
                return;
            // Any id besides 0 and 1, including negatives, runs the interrupt notification.
            default:
                this.request.notifyInterruptListeners();
                return;
        }
    }

    public StartAstroPortraitRunnable(StartAstroPortraitPictureRequest startAstroPortraitPictureRequest, int classId) {
        this.classId = classId;
        this.request = startAstroPortraitPictureRequest;
    }
}
