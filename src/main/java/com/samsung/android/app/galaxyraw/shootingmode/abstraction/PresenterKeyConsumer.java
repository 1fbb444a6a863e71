/*
 * Adapts a presenter handler into a Consumer: the index fixed at construction picks the handler,
 * and each accepted object is cast to a CameraSettings.Key before it is passed on with the
 * presenter.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.function.Consumer;

// Passes a settings key to one of the presenter's handlers, chosen by index.
public final class PresenterKeyConsumer implements Consumer {
    public final int index;
    public final AbstractShootingModePresenter presenter;

    public PresenterKeyConsumer(AbstractShootingModePresenter abstractShootingModePresenter, int index) {
        this.index = index;
        this.presenter = abstractShootingModePresenter;
    }

    @Override
    public final void accept(Object obj) {
        CameraSettings.Key key = (CameraSettings.Key) obj;
        // Index 0 picks the first handler; any other value, including negatives such as -1, falls
        // to the second.
        switch (this.index) {
            case 0:
                AbstractShootingModePresenter.handleFirstSettingKey(this.presenter, key);
                return;
            default:
                AbstractShootingModePresenter.handleSecondSettingKey(this.presenter, key);
                return;
        }
    }
}
