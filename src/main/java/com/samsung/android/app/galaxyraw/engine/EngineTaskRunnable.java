/*
 * Packs one engine notification as a Runnable so it can be posted and run later. When run()
 * executes, mKind picks which target type and method receive the stored argument. Target and
 * argument are cast only at run time, so a mismatched pair fails with ClassCastException then, not
 * when the object is built.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public final class EngineTaskRunnable implements Runnable {
    public final int mKind;
    public final Object mTarget;
    public final Object mArgument;

    public EngineTaskRunnable(int kind, Object target, Object argument) {
        mKind = kind;
        mTarget = target;
        mArgument = argument;
    }

    @Override
    public final void run() {
        switch (mKind) {
            case 0:
                ((AeAfManagerImpl) mTarget).notifyAeAfUiStateListeners((AeAfManager.AeAfUiState) mArgument);
                break;
            case 1:
                ((CaptureStateManagerImpl) mTarget).forwardCaptureState((Engine.CaptureState) mArgument);
                break;
            case 2:
                ((PictureCallbackManager) mTarget).notifyPictureSaved((LastContentData) mArgument);
                break;
            case 3:
                ((PictureProcessor.PictureSavingTask) mTarget).runSavedCallback((LastContentData) mArgument);
                break;
            // Every kind outside 0 to 3 is treated as a CommonEngine running the stored UI
            // Runnable.
            default:
                ((CommonEngine) mTarget).runAndRemoveUiRunnable((Runnable) mArgument);
                break;
        }
    }
}
