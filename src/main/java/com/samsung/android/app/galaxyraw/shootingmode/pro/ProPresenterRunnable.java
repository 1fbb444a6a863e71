/*
 * Runs one of four ProPresenter static actions for a bound presenter, chosen by kind, so that
 * action can be passed wherever a Runnable is taken.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

public final class ProPresenterRunnable implements Runnable {
    public final ProPresenter presenter;
    public final int kind;

    public ProPresenterRunnable(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 each have their own action. Every other value, including negatives, runs
        // runOnPreviewStarted.
        switch (kind) {
            case 0:
                ProPresenter.runDeferredAction(presenter);
                break;
            case 1:
                ProPresenter.runQueuedAction(presenter);
                break;
            case 2:
                ProPresenter.applyOrientationChangeRequest(presenter);
                break;
            default:
                ProPresenter.runOnPreviewStarted(presenter);
                break;
        }
    }
}
