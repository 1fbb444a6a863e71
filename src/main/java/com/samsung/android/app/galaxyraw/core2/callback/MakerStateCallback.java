/*
 * Receives CamDevice lifecycle notices (ready, connected, disconnected, connect failed), each
 * paired with the MakerInterface involved; unlike most sibling callbacks, it does not extend
 * MakerCallback.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;

public interface MakerStateCallback {

    void onCamDeviceReady(MakerInterface maker, CamDevice camDevice);

    void onCamDeviceConnected(MakerInterface maker, CamDevice camDevice);

    void onCamDeviceDisconnected(MakerInterface maker, CamDevice camDevice);

    void onCamDeviceConnectFailed(MakerInterface maker, CamDevice camDevice);

}
