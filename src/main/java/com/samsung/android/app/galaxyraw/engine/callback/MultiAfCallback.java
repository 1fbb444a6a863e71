/*
 * Listens for depth of field multi info and, while the multi AF mode setting is 1, turns it into
 * one byte per grid cell that is handed on in a type 6 ModuleEventConsumer. enable sets this
 * object on the maker holder or clears it.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.DofMultiInfoCallback;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class MultiAfCallback extends BaseCallback<CallbackManager.MultiAfChangeListener> implements DofMultiInfoCallback {
    private static final int MULTI_DATA_ARRAY_CELL_LENGTH = 4; // entries per cell in the secondary values; the last one of each cell is used

    public MultiAfCallback(InternalEngine engine, MakerHolder holder) {
        super(engine, holder);
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setDofMultiInfoCallback(enable ? this : null);
    }

    @Override
    public void onDofMultiInfoChanged(Long start, DofMultiInfo info, CamDevice device) {
        // Events missing either value array are dropped, and so are events that arrive while multi
        // AF mode is not 1.
        if (info.primaryValues == null || info.secondaryValues == null || mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.MULTI_AF_MODE) != 1) {
            return;
        }

        byte[] multiAfDataArray = getMultiAfDataArray(info);
        notifyEventToUiThread(new ModuleEventConsumer(multiAfDataArray,ModuleEventConsumer.MULTI_AF_CHANGED_INFO_TYPE));
    }

    private byte[] getMultiAfDataArray(DofMultiInfo info) {
        // The first two primary values give the grid size and their product is the cell count.
        // primaryValues therefore needs at least two entries, and a zero dimension yields an empty
        // array.
        int loop = info.primaryValues[0] * info.primaryValues[1];
        byte[] multiData = new byte[loop];

        // k steps to the last entry of each four entry cell. For a 2 by 3 grid, loop is 6 and k
        // takes 3, 7, 11, 15, 19 and 23, filling indexes 0 to 5. secondaryValues needs at least
        // loop times four entries.
        for (int i = 0, k = 3; k < loop * MULTI_DATA_ARRAY_CELL_LENGTH; i++, k += MULTI_DATA_ARRAY_CELL_LENGTH) {
            multiData[i] = (byte) ((info.secondaryValues[k]) % 256);
        }

        return multiData;
    }

    public static void invokeMultiAfChanged(byte[] afData, CallbackManager.MultiAfChangeListener listener) {
        deliverMultiAfChanged( afData, listener);
    }

    private static void deliverMultiAfChanged(byte[] afData, CallbackManager.MultiAfChangeListener listener) {
        listener.onMultiAfChanged(afData);
    }
}
