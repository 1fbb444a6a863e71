/*
 * Runs one of eight actions on the object it is given, chosen by the integer selector fixed at
 * construction. Selectors 0 to 4 treat the argument as a SubLcdPresenter and forward a toast or
 * recording notification, while 5 and 6 hand a View to static helpers of SubLcdBaseView.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.function.Consumer;

public final class DualPreviewDispatcher implements Consumer {
    public final int selector;

    public DualPreviewDispatcher(int i) {
        selector = i;
    }

    @Override
    public final void accept(Object object) {
        switch (selector) {
            case 0:
                ((SubLcdPresenter) object).onRestrictionToastRequested();
                return;
            case 1:
                ((SubLcdPresenter) object).notifyRecordingResumed();
                return;
            case 2:
                ((SubLcdPresenter) object).notifyRecordingPaused();
                return;
            case 3:
                ((SubLcdPresenter) object).notifyRecordingStarted();
                return;
            case 4:
                ((SubLcdPresenter) object).notifyRecordingStopped();
                return;
            case 5:
                SubLcdBaseView.resetPalmRectInternal((View) object);
                return;
            case 6:
                SubLcdBaseView.makeInvisibleInternal((View) object);
                return;
            // Any selector above 6, and any negative one, lands here. The argument must then be a
            // ConstraintLayout or the cast throws ClassCastException.
            default:
                SubLcdBaseView.makeLayoutInvisibleInternal((ConstraintLayout) object);
                return;
        }
    }
}
