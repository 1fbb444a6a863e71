/*
 * A CountDownTimer holding its ExpandableIndicatorView; the view cancels and restarts it when it
 * becomes visible or its auto-hide setting changes, and ticks do nothing.
 */
package app.ui;

import android.os.CountDownTimer;

public final class AutoHideTimer extends CountDownTimer {
    public final ExpandableIndicatorView owner;

    public AutoHideTimer(ExpandableIndicatorView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        owner.getClass();
    }
}
