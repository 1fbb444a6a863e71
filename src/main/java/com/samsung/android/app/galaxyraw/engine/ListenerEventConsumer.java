package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

/**
 * A single Consumer that calls one listener method, chosen by mKind. The object is cast to that
 * kind's listener type, so using a kind with the wrong listener list throws ClassCastException.
 */
public final class ListenerEventConsumer implements Consumer {
    public final int mKind;

    public ListenerEventConsumer(int kind) {
        mKind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (mKind) {
            case 0:
                ((AeAfManager.ContinuousAfListener) obj).onContinuousAfFocused();
                break;
            // Kinds 1, 3, 4 and 7 all expect a CaptureEventListener.
            case 1:
                ((Engine.CaptureEventListener) obj).onCaptureRequested();
                break;
            case 2:
                ((Engine.RequestQueueEmptyListener) obj).onEmpty();
                break;
            case 3:
                ((Engine.CaptureEventListener) obj).onCaptureCompleted();
                break;
            case 4:
                ((Engine.CaptureEventListener) obj).onShutter();
                break;
            // Kinds 5 and 6 go through static helpers instead of calling the listener directly.
            case 5:
                PictureCallbackManager.AstroPictureCallbackManager
                        .dispatchAstroPortraitSequenceCompleted((Engine.AstroPortraitEventListener) obj);
                break;
            case 6:
                PictureCallbackManager.AstroPictureCallbackManager
                        .dispatchAstroPortraitFrameCompleted((Engine.AstroPortraitEventListener) obj);
                break;
            case 7:
                ((Engine.CaptureEventListener) obj).onCaptureInterrupted();
                break;
            case 8:
                ((Engine.MultiExposureEventListener) obj).onMultiExposureCaptureCompleted();
                break;
            case 9:
                ((Engine.PreviewEventListener) obj).onStartPreviewRequested();
                break;
            case 10:
                ((Engine.ScreenFlashEventListener) obj).onScreenFlashStopped();
                break;
            case 11:
                ((Engine.NightScreenFlashEventListener) obj).onNightScreenFlashStarted();
                break;
            case 12:
                ((Engine.NightScreenFlashEventListener) obj).onNightScreenFlashStopped();
                break;
            // Every kind outside 0 to 12, including negative ones, starts the screen flash.
            default:
                ((Engine.ScreenFlashEventListener) obj).onScreenFlashStarted();
                break;
        }
    }
}
