/*
 * Forwards a pro tips button hide-animation event to the listener passed to accept(). An action of
 * 0 sends HIDE_ANIMATION_END and any other value sends HIDE_ANIMATION_START. The argument is cast
 * to ProTipsButtonEventListener, so any other object type throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.tips;

import android.util.Log;

import java.util.function.Consumer;

public final class ProTipsEventConsumer implements Consumer {
    public final int action;

    public ProTipsEventConsumer(int i) {
        this.action = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.action;
        ProTipsButton.ProTipsButtonEventListener proTipsButtonEventListener = (ProTipsButton.ProTipsButtonEventListener) obj;
        switch (i) {
            case 0:
                Log.d("ProTipsButton", "dispatchHideEnd");
                proTipsButtonEventListener.onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_END);
                return;
            default:
                Log.d("ProTipsButton", "dispatchHideStart");
                proTipsButtonEventListener.onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_START);
                return;
        }
    }
}
