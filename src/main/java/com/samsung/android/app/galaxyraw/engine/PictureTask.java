package com.samsung.android.app.galaxyraw.engine;

/**
 * Runs one astro notification on the manager: kind 0 reports the portrait sequence done, 1 the shutter, and
 * any other value frame progress.
 */
public final class PictureTask implements Runnable {

    public final int kind;
    public final PictureCallbackManager.AstroPictureCallbackManager manager;

    public PictureTask(PictureCallbackManager.AstroPictureCallbackManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int type = kind;
        PictureCallbackManager.AstroPictureCallbackManager target = manager;
        switch (type) {
            case 0:
                target.notifyAstroPortraitSequenceCompleted();
                break;
            case 1:
                target.notifyAstroShutterListeners();
                break;
            // Unknown kinds land here rather than being ignored.
            default:
                target.notifyAstroPortraitFrameProgress();
                break;
        }
    }
}
