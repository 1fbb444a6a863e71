/*
 * Shared panel types: the two panel states, callbacks for slider and sensor-info events, and two
 * mode enums. The constant order of each enum gives the mode selector's button indexes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel;

public interface IFloatingControlPanel {
    enum FloatingControlPanelState {
        COLLAPSED, EXPANDED;

    }

    interface FloatingControlSliderEventListener {
        void onFloatingControlAutoTextChanged(int id, int value);

        void onFloatingControlSliderValueChanged(int id, int progress);
    }

    interface FloatingControlPanelInfoEventListener {
        void onSensorInfoChanged(int item, int percent, String info, long time);
    }

    enum RBModes {
        NONE, LOW, MEDIUM, HIGH
    }

    enum ShutterSpeedModes {
        AUTO, MANUAL
    }
}
