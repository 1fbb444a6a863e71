package com.samsung.android.app.galaxyraw.engine;

/**
 * Runs one astro notification on the manager: kind 0 reports sequence start, 1 the shutter, and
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
                PictureCallbackManager.AstroPictureCallbackManager.notifyAstroPortraitSequenceStarted(target);
                break;
            case 1:
                PictureCallbackManager.AstroPictureCallbackManager.notifyAstroShutterListeners(target);
                break;
            // Unknown kinds land here rather than being ignored.
            default:
                PictureCallbackManager.AstroPictureCallbackManager.notifyAstroPortraitFrameProgress(target);
                break;
        }
    }
}
