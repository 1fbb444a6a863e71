/*
 * Binds a mode, a flag and a key in advance. On accept it passes them, with the consumed listener,
 * to one of two ProPresenter dispatch methods. The constructor used sets kind, which fixes the
 * target.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;

import java.util.function.Consumer;

public final class ProPresenterListenerConsumer implements Consumer {
    public final int kind;
    public final int mode;
    /**
     * Typed as Object because it holds a String for kind 0 and a CameraSettings.Key for kind 1. It
     * is cast back to that type in accept.
     */
    public final Object key;
    public final int flag;

    /**
     * Builds kind 0, whose consumed argument must be a FloatingControlPanelInfoEventListener.
     */
    public ProPresenterListenerConsumer(int mode, int flag, String key) {
        this.kind = 0;
        this.mode = mode;
        this.key = key;
        this.flag = flag;
    }

    /**
     * Builds kind 1, whose consumed argument must be a CameraSettingChangedListener. Unlike the
     * other constructor, key comes first here.
     */
    public ProPresenterListenerConsumer(CameraSettings.Key key, int mode, int flag) {
        this.kind = 1;
        this.key = key;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                ProPresenter.SensorInfoEventManager.dispatchExposureValueInfo(mode, (String) key, flag,
                        (IFloatingControlPanel.FloatingControlPanelInfoEventListener) arg);
                break;
            default:
                ProPresenter.notifyCameraSettingChanged((CameraSettings.Key) key, mode, flag,
                        (CameraSettings.CameraSettingChangedListener) arg);
                break;
        }
    }
}
