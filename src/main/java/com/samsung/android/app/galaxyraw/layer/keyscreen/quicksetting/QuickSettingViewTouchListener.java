/*
 * Forwards touch events to QuickSettingView instance methods: mode 0 to onEntryButtonTouch, and
 * any other mode to onLabsEntryButtonTouch. The handler's boolean is returned unchanged, so the
 * handler decides whether the touch is consumed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.view.MotionEvent;
import android.view.View;

public final class QuickSettingViewTouchListener implements View.OnTouchListener {
    public final int mode;
    public final QuickSettingView view;

    public QuickSettingViewTouchListener(QuickSettingView quickSettingView, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                return this.view.onLabsEntryButtonTouch(view, motionEvent);
            }
            case 0: {
                return this.view.onEntryButtonTouch(view, motionEvent);
            }
        }
    }
}
