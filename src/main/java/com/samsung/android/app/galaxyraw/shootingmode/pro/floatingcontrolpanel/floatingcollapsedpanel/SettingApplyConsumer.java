package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelPresenter;

import java.util.function.Consumer;

/**
 * Captures one setting change and delivers it to each listener it is applied to. Mode picks whose
 * static notifySettingChanged does the delivery: 0 this panel, 1 floating focus collapsed panel, 2
 * focus control panel, 3 abstract panel, 4 collapsed panel, 5 preset list. Any other value uses
 * the pro control panel.
 */
public final class SettingApplyConsumer implements Consumer {
    public final int mode;
    public final CameraSettings.Key key;
    public final int value;
    public final int value2;

    /**
     * Mode is the last argument, after the key and both values.
     */
    public SettingApplyConsumer(CameraSettings.Key key, int value, int value2, int mode) {
        this.mode = mode;
        this.key = key;
        this.value = value;
        this.value2 = value2;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        // Elements must be CameraSettingChangedListener instances, or the cast throws
        // ClassCastException.
        CameraSettings.CameraSettingChangedListener listener = (CameraSettings.CameraSettingChangedListener) obj;
        switch (mode) {
            case 0:
                FloatingCollapsedPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            case 1:
                FloatingFocusCollapsedPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            case 2:
                FocusControlPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            case 3:
                AbstractPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            case 4:
                CollapsedPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            case 5:
                PresetListPresenter.notifySettingChanged(key, value, value2, listener);
                return;
            default:
                ProControlPanelPresenter.notifySettingChanged(key, value, value2, listener);
                return;
        }
    }
}
