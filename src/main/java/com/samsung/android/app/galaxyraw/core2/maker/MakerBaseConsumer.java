package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;

import java.util.function.Consumer;

public final class MakerBaseConsumer implements Consumer {
    public final int lambdaId;
    public final MakerBase maker;

    public MakerBaseConsumer(MakerBase makerBase, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = makerBase;
    }

    /**
     * Ids 0 to 3 pass a MakerStateCallback to a notify method of the maker. The default expects an
     * Integer instead.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.lambdaId;
        MakerBase makerBase = this.maker;
        switch (i) {
            case 0:
                makerBase.dispatchCamDeviceConnected((MakerStateCallback) obj);
                return;
            case 1:
                makerBase.dispatchCamDeviceConnectFailed((MakerStateCallback) obj);
                return;
            case 2:
                makerBase.dispatchCamDeviceDisconnected((MakerStateCallback) obj);
                return;
            case 3:
                makerBase.dispatchCamDeviceDisconnectedAlt((MakerStateCallback) obj);
                return;
            // Any id above 3 lands here, so obj must then be an Integer or the cast throws.
            default:
                makerBase.startFirstPrevRepeatingReqThread((Integer) obj);
                return;
        }
    }
}
