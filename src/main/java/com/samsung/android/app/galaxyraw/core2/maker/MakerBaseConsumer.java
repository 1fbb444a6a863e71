/*
 * Connects MakerBase to Consumer-based iteration. Ids 0 to 3 call one of the bound maker's
 * dispatch methods for a MakerStateCallback. Any other id starts the first preview
 * repeating-request thread with an Integer.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;

import java.util.function.Consumer;

public final class MakerBaseConsumer implements Consumer {
    /**
     * Decides the argument type: ids 0 to 3 expect a MakerStateCallback, and every other id
     * expects an Integer.
     */
    public final int lambdaId;
    public final MakerBase maker;

    public MakerBaseConsumer(MakerBase makerBase, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = makerBase;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            case 0:
                this.maker.dispatchCamDeviceConnected((MakerStateCallback) obj);
                return;
            case 1:
                this.maker.dispatchCamDeviceConnectFailed((MakerStateCallback) obj);
                return;
            case 2:
                this.maker.dispatchCamDeviceDisconnected((MakerStateCallback) obj);
                return;
            case 3:
                this.maker.dispatchCamDeviceDisconnectedAlt((MakerStateCallback) obj);
                return;
            default:
                // Only branch taking a boxed Integer; passing a MakerStateCallback with this id
                // throws ClassCastException.
                this.maker.startFirstPrevRepeatingReqThread((Integer) obj);
                return;
        }
    }
}
