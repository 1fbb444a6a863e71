/*
 * Routes camera setting change callbacks to one of thirty static handlers on
 * FocusControlPanelPresenter, chosen by the type fixed at construction, so one class can serve as
 * thirty distinct listeners. Each handler gets the presenter and the callback's key, lens facing
 * and camera id unchanged, and the listener does no filtering of its own.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

/**
 * Both fields are final and set once, so an instance's routing never changes.
 */
public final class PresenterSettingListener implements CameraSettings.CameraSettingChangedListener {
    /**
     * Selects the handler: 0 through 28 each pick a handler by position, and anything else,
     * negatives included, falls to the last one.
     */
    public final int type;
    /**
     * Presenter passed as the first argument of whichever handler is chosen.
     */
    public final FocusControlPanelPresenter presenter;

    /**
     * Argument order differs from field order: the presenter comes first, then the type.
     */
    public PresenterSettingListener(FocusControlPanelPresenter focusControlPanelPresenter, int type) {
        this.type = type;
        this.presenter = focusControlPanelPresenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int lensFacing, int cameraId) {
        switch (this.type) {
            // Case n calls the handler whose ordinal is n + 1, so type 0 reaches the first
            // handler.
            case 0:
                FocusControlPanelPresenter.onFirstSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 1:
                FocusControlPanelPresenter.onSecondSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 2:
                FocusControlPanelPresenter.onThirdSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 3:
                FocusControlPanelPresenter.onFourthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 4:
                FocusControlPanelPresenter.onFifthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 5:
                FocusControlPanelPresenter.onSixthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 6:
                FocusControlPanelPresenter.onSeventhSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 7:
                FocusControlPanelPresenter.onEighthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 8:
                FocusControlPanelPresenter.onNinthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 9:
                FocusControlPanelPresenter.onTenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            // Same offset here: type 10 calls the eleventh handler, not the tenth.
            case 10:
                FocusControlPanelPresenter.onEleventhSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 11:
                FocusControlPanelPresenter.onTwelfthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 12:
                FocusControlPanelPresenter.onThirteenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 13:
                FocusControlPanelPresenter.onFourteenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 14:
                FocusControlPanelPresenter.onFifteenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 15:
                FocusControlPanelPresenter.onSixteenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 16:
                FocusControlPanelPresenter.onSeventeenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 17:
                FocusControlPanelPresenter.onEighteenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 18:
                FocusControlPanelPresenter.onNineteenthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            // Type 19 maps to the twentieth handler, keeping the one-step offset.
            case 19:
                FocusControlPanelPresenter.onTwentiethSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 20:
                FocusControlPanelPresenter.onTwentyFirstSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 21:
                FocusControlPanelPresenter.onTwentySecondSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 22:
                FocusControlPanelPresenter.onTwentyThirdSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 23:
                FocusControlPanelPresenter.onTwentyFourthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 24:
                FocusControlPanelPresenter.onTwentyFifthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 25:
                FocusControlPanelPresenter.onTwentySixthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 26:
                FocusControlPanelPresenter.onTwentySeventhSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            case 27:
                FocusControlPanelPresenter.onTwentyEighthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            // 28 is the last explicit type, and it reaches the twenty-ninth handler.
            case 28:
                FocusControlPanelPresenter.onTwentyNinthSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
            // Every unlisted type lands here, so 29, 40 or -1 all reach the thirtieth handler,
            // with no error for an out-of-range value.
            default:
                FocusControlPanelPresenter.onThirtiethSettingChanged(this.presenter, key, lensFacing, cameraId);
                return;
        }
    }
}
