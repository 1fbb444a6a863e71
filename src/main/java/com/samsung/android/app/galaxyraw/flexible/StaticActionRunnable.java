package com.samsung.android.app.galaxyraw.flexible;

import android.util.Log;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.provider.AssistantMenuManager;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModeContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;

/**
 * Holds no state besides type, so one instance per type can be shared. Types 2–9 pair a default
 * and a fallback action per class: 2/3 FloatZoomView, 4/5 ZoomView, 6/7
 * AbstractShootingModeContract.View, 8/9 FlexControlProDialer.
 */
public final class StaticActionRunnable implements Runnable {
    public final int type;

    public StaticActionRunnable(int type) {
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ExclusiveViewController.SettingBuilder.runDefaultAction();
                return;
            case 1:
                AssistantMenuManager.clear();
                return;
            case 2:
                FloatZoomView.runDefaultAction();
                return;
            case 3:
                FloatZoomView.runFallbackAction();
                return;
            case 4:
                ZoomView.runDefaultAction();
                return;
            case 5:
                ZoomView.runFallbackAction();
                return;
            case 6:
                AbstractShootingModeContract.View.runDefaultAction();
                return;
            case 7:
                AbstractShootingModeContract.View.runFallbackAction();
                return;
            case 8:
                FlexControlProDialer.runDefaultAction();
                return;
            case 9:
                FlexControlProDialer.runFallbackAction();
                return;
            // Any type outside 0–9 only logs a warning under the DialerScrollView tag and runs no
            // action.
            default:
                Log.w("DialerScrollView", "handleScrollEvent, listener is null.");
                return;
        }
    }
}
