/*
 * Lets an OceanModePresenter stand in wherever a Consumer of settings keys is expected. Id 0
 * unregisters the presenter's setting listener for each key it receives, and any other id
 * registers it. The raw Object is cast, so a value that is not a CameraSettings.Key fails with
 * ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

public final class PresenterKeyConsumer implements Consumer {
    public final int dispatchId;
    public final OceanModePresenter presenter;

    public PresenterKeyConsumer(OceanModePresenter oceanModePresenter, int dispatchId) {
        this.dispatchId = dispatchId;
        this.presenter = oceanModePresenter;
    }

    @Override
    public void accept(Object key) {
        switch (this.dispatchId) {
            case 0:
                OceanModePresenter.dispatchUnregisterSettingListener(this.presenter, (CameraSettings.Key) key);
                return;
            default:
                OceanModePresenter.dispatchRegisterSettingListener(this.presenter, (CameraSettings.Key) key);
                return;
        }
    }
}
