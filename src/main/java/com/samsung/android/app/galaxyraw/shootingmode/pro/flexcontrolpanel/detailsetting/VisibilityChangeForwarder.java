/*
 * Visibility callback shared by three receivers, with mode picking which one gets the event. Mode
 * 0 casts the held listener to DetailSettingContainerPresenter and calls
 * callOnTipsVisibilityChanged. Mode 1 casts it to FloatingControlPanelPresenter and calls
 * onLensVisibilityChanged. Any other value casts it to ProTipsManager and calls
 * handleZoomLensTypeTextVisibilityChanged. Each call passes on the command id and visibility.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsManager;

public final class VisibilityChangeForwarder implements ZoomManager.ZoomLensTypeTextVisibilityChangeListener {
    public final int mode;
    public final ViewVisibilityEventManager.VisibilityChangeListener listener;

    public VisibilityChangeForwarder(ViewVisibilityEventManager.VisibilityChangeListener presenter, int mode) {
        this.mode = mode;
        this.listener = presenter;
    }

    @Override
    public final void onVisibilityChanged(CommandId commandId, boolean visible) {
        switch (this.mode) {
            case 0:
                // The held listener's class must match its mode, or the first callback throws
                // ClassCastException.
                DetailSettingContainerPresenter.callOnTipsVisibilityChanged((DetailSettingContainerPresenter) this.listener, commandId, visible);
                return;
            case 1:
                FloatingControlPanelPresenter.onLensVisibilityChanged((FloatingControlPanelPresenter) this.listener, commandId, visible);
                return;
            default:
                ProTipsManager.handleZoomLensTypeTextVisibilityChanged((ProTipsManager) this.listener, commandId, visible);
        }
    }
}
