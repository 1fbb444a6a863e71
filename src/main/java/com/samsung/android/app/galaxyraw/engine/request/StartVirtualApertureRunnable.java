/*
 * Binds a StartVirtualAperturePictureRequest and a step id into a Runnable that notifies the
 * request's listeners when executed.
 */
package com.samsung.android.app.galaxyraw.engine.request;

public final class StartVirtualApertureRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final StartVirtualAperturePictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                this.request.notifyListenersStarted();
                return;
            // Only 0 reports a start; 1, -1 and every other value notify listeners of an
            // interruption.
            default:
                this.request.notifyListenersInterrupted();
                return;
        }
    }

    public StartVirtualApertureRunnable(StartVirtualAperturePictureRequest startVirtualAperturePictureRequest, int classId) {
        this.classId = classId;
        this.request = startVirtualAperturePictureRequest;
    }
}
