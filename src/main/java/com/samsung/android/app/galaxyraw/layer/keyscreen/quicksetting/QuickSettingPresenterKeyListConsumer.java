/*
 * Routes a BiConsumer call carrying a setting key and a list to QuickSettingPresenter: mode 0
 * calls handleStop, and any other mode calls handleStart. The raw arguments are cast to
 * CameraSettings.Key and ArrayList, so other types throw ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class QuickSettingPresenterKeyListConsumer implements BiConsumer {
    public final int mode;
    public final QuickSettingPresenter presenter;

    public QuickSettingPresenterKeyListConsumer(QuickSettingPresenter quickSettingPresenter, int mode) {
        this.mode = mode;
        this.presenter = quickSettingPresenter;
    }

    @Override
    public final void accept(Object object, Object object2) {
        CameraSettings.Key key = (CameraSettings.Key)object;
        ArrayList list = (ArrayList)object2;
        // Mode is fixed at construction, so one instance always takes the same branch.
        switch (this.mode) {
            default: {
                this.presenter.handleStart(key, list);
                break;
            }
            case 0: {
                this.presenter.handleStop(key, list);
            }
        }
    }
}
