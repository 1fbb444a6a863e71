/*
 * Packages a StartAstroProcessingPictureRequest with a step id as a Runnable. run() calls the
 * request's interrupt or start notification on whatever thread executes it.
 */
package com.samsung.android.app.galaxyraw.engine.request;

public final class StartAstroProcessingRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final StartAstroProcessingPictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                this.request.notifyInterruptListeners();
                return;
            // Only 0 selects the interrupt path; 1 and every other value notify start listeners.
            default:
                this.request.notifyStartListeners();
                return;
        }
    }

    public StartAstroProcessingRunnable(StartAstroProcessingPictureRequest startAstroProcessingPictureRequest, int classId) {
        this.classId = classId;
        this.request = startAstroProcessingPictureRequest;
    }
}
