package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

/**
 * One listener class that serves thirty presenter handlers. type is fixed at construction, so each
 * instance always forwards to the same handler, passing key, lensFacing and cameraId on unchanged.
 */
public final class PresenterSettingListener implements CameraSettings.CameraSettingChangedListener {
    public final int type;
    public final FocusControlPanelPresenter presenter;

    public PresenterSettingListener(FocusControlPanelPresenter focusControlPanelPresenter, int type) {
        this.type = type;
        this.presenter = focusControlPanelPresenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int lensFacing, int cameraId) {
        int i = this.type;
        FocusControlPanelPresenter focusControlPanelPresenter = this.presenter;
        // Types 0 through 28 map to the handlers in case order. Every other value, including
        // negatives and anything above 29, falls to the default branch. Renumbering the cases
        // changes which handler existing instances call.
        switch (i) {
            case 0:
                FocusControlPanelPresenter.onFirstSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 1:
                FocusControlPanelPresenter.onSecondSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 2:
                FocusControlPanelPresenter.onThirdSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 3:
                FocusControlPanelPresenter.onFourthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 4:
                FocusControlPanelPresenter.onFifthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 5:
                FocusControlPanelPresenter.onSixthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 6:
                FocusControlPanelPresenter.onSeventhSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 7:
                FocusControlPanelPresenter.onEighthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 8:
                FocusControlPanelPresenter.onNinthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 9:
                FocusControlPanelPresenter.onTenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 10:
                FocusControlPanelPresenter.onEleventhSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 11:
                FocusControlPanelPresenter.onTwelfthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 12:
                FocusControlPanelPresenter.onThirteenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 13:
                FocusControlPanelPresenter.onFourteenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 14:
                FocusControlPanelPresenter.onFifteenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 15:
                FocusControlPanelPresenter.onSixteenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 16:
                FocusControlPanelPresenter.onSeventeenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 17:
                FocusControlPanelPresenter.onEighteenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 18:
                FocusControlPanelPresenter.onNineteenthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 19:
                FocusControlPanelPresenter.onTwentiethSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 20:
                FocusControlPanelPresenter.onTwentyFirstSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 21:
                FocusControlPanelPresenter.onTwentySecondSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 22:
                FocusControlPanelPresenter.onTwentyThirdSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 23:
                FocusControlPanelPresenter.onTwentyFourthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 24:
                FocusControlPanelPresenter.onTwentyFifthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 25:
                FocusControlPanelPresenter.onTwentySixthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 26:
                FocusControlPanelPresenter.onTwentySeventhSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 27:
                FocusControlPanelPresenter.onTwentyEighthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            case 28:
                FocusControlPanelPresenter.onTwentyNinthSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
            // Type 29 ends up here, as does any unmatched type. A new handler needs its own case
            // before this branch, or its type would be routed to onThirtiethSettingChanged.
            default:
                FocusControlPanelPresenter.onThirtiethSettingChanged(focusControlPanelPresenter, key, lensFacing, cameraId);
                return;
        }
    }
}
