/*
 * Wraps a FaceRectView hide action in a Runnable so it can be posted and run later.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

// Runs one of the FaceRectView hide actions, selected by action.
public final class FaceRectViewRunnable implements Runnable {
    public final int action;
    public final FaceRectView activity;

    public FaceRectViewRunnable(FaceRectView faceRectView, int action) {
        this.action = action;
        this.activity = faceRectView;
    }

    @Override
    public final void run() {
        // Action 0 takes the auto-hide path; any other value hides the face rectangle immediately.
        switch (this.action) {
            case 0:
                this.activity.autoHideFaceRect();
                break;
            default:
                this.activity.hideFaceRectImmediately();
                break;
        }
    }
}
