package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.LensSuggestionCallback;

/**
 * Class to forward LensSuggestionCallback on specific Handler thread.
 */
public class LensSuggestionCallbackForwarder extends CallbackForwarder<LensSuggestionCallback>
        implements LensSuggestionCallback {
    public static final int DEFAULT_VALUE = 0;

    public LensSuggestionCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static LensSuggestionCallbackForwarder wrap(LensSuggestionCallback target, Handler handler) {
        // Gives back null when there is no target, so callers must check the result.
        if (target == null) {
            return null;
        } else {
            return new LensSuggestionCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onLensSuggestion(Integer takePicture, CamDevice camDevice) {
        // There is no timestamp here, so this uses MakerCallbackTask. Its 1 differs from the 2
        // used for onCamDeviceReady, keeping the two apart.
        postToHandler(new MakerCallbackTask(this, takePicture, camDevice,
                1));
    }
}
