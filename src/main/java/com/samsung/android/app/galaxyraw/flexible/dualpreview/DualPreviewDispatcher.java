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
        // The object must match the cast of its case: SubLcdPresenter for 0-4, View for 5 and 6,
        // and ConstraintLayout otherwise. Any other type throws ClassCastException, and every
        // value outside 0-6 falls to the default.
        switch (selector) {
            case 0:
                DualPreviewManagerImpl.dispatchRestrictionToast((SubLcdPresenter) object);
                return;
            case 1:
                DualPreviewManagerImpl.dispatchRecordingResumed((SubLcdPresenter) object);
                return;
            case 2:
                DualPreviewManagerImpl.dispatchRecordingPaused((SubLcdPresenter) object);
                return;
            case 3:
                DualPreviewManagerImpl.dispatchRecordingStarted((SubLcdPresenter) object);
                return;
            case 4:
                DualPreviewManagerImpl.dispatchRecordingStopped((SubLcdPresenter) object);
                return;
            case 5:
                SubLcdBaseView.resetPalmRect((View) object);
                return;
            case 6:
                SubLcdBaseView.makeInvisible((View) object);
                return;
            default:
                SubLcdBaseView.makeLayoutInvisible((ConstraintLayout) object);
                return;
        }
    }
}
