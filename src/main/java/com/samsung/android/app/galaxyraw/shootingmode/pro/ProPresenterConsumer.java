/*
 * Adapts ProPresenter handlers to java.util.function.Consumer, picking one of six static handlers
 * by the kind set at construction. Kinds 0, 1, 3 and 4 cast the argument to CameraSettings.Key,
 * kind 2 to FocusControlPanelContract.Presenter and any other kind to ZoomLensData; with a raw
 * Consumer, a wrong argument type shows up only as a ClassCastException at that cast.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelContract;

import java.util.function.Consumer;

/**
 * Presenter 콜백 처리
 */
public final class ProPresenterConsumer implements Consumer {
    public final int kind;
    public final ProPresenter presenter;

    public ProPresenterConsumer(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg0) {
        // Any kind outside 0 to 4, such as 5 or -1, reaches the ZoomLensData handler, so a Key
        // argument sent with such a kind fails at the cast.
        switch (this.kind) {
            case 0:
                ProPresenter.applyCameraSettingKey(this.presenter, (CameraSettings.Key)arg0);
                return;
            case 1:
                ProPresenter.onChildCameraSettingChanged(this.presenter, (CameraSettings.Key)arg0);
                return;
            case 2:
                ProPresenter.handleFocusControlPanelPresenter(this.presenter, (FocusControlPanelContract.Presenter)arg0);
                return;
            case 3:
                ProPresenter.relaySetProSettingDefault(this.presenter, (CameraSettings.Key)arg0);
                return;
            case 4:
                ProPresenter.unregisterChildCameraSettingListener(this.presenter, (CameraSettings.Key)arg0);
                return;
            default:
                ProPresenter.handleZoomLensData(this.presenter, (ZoomLensData)arg0);
                return;
        }
    }
}
