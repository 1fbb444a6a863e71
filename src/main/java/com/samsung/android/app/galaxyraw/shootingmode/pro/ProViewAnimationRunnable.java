/*
 * Starts a preset animation on a ProView when run, for example after being posted: kind 0 starts
 * the close animation and any other kind the open animation, both with the AnimationSet given at
 * construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import android.view.animation.AnimationSet;

/**
 * 애니메이션 작업 실행
 */
public final class ProViewAnimationRunnable implements Runnable {
    public final int kind;
    public final ProView view;
    public final AnimationSet animation;

    public ProViewAnimationRunnable(ProView view, AnimationSet animation, int kind) {
        this.kind = kind;
        this.view = view;
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProView.startPresetCloseAnimation(this.view, this.animation);
                return;
            default:
                ProView.startPresetOpenAnimation(this.view, this.animation);
                return;
        }
    }
}
