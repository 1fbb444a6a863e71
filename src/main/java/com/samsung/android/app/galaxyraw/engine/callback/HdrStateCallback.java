/*
 * Relays live HDR state reports from the camera device to HdrStateListeners on the UI thread,
 * turning the integer result into a boolean.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.LiveHdrStateCallback;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class HdrStateCallback extends BaseCallback<CallbackManager.HdrStateListener>
        implements LiveHdrStateCallback {

    public HdrStateCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setLiveHdrStateCallback(enable ? this : null);
    }

    @Override
    public boolean isMultipleListenersSupported() {
        return true;
    }

    @Override
    public void onLiveHdrStateChanged(Long timestamp, Integer result, CamDevice camDevice) {
        // A report without a result is dropped, and listeners are not told anything.
        if (result == null)
            return;
        notifyEventToUiThread(listener -> notifyHdrStateChanged(result, listener));
    }

    public static void notifyHdrStateChanged(Integer result, CallbackManager.HdrStateListener listener) {
        // Only a result of exactly 1 counts as on. For example, 0 or 2 both deliver false.
        listener.onHdrStateChanged(result == 1);
    }
}
