/*
 * Drives the rear selfie help popup. start asks the view to show it, and stop does nothing. The
 * cancel handler hides every popup, makes the key screen's rear selfie button visible again, and
 * then forces the default display device to 0.
 */
package com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.view.SemWindowManager;

public class RearSelfieHelpPresenter extends AbstractPopupPresenter<RearSelfieHelpContract.View> implements RearSelfieHelpContract.Presenter {
    private CameraContext mCameraContext;

    public RearSelfieHelpPresenter(CameraContext cameraContext, RearSelfieHelpContract.View view, PopupLayerManager.PopupId popupId) {
        super(cameraContext, view, popupId);
        this.mCameraContext = cameraContext;
        loadStyleFromResource();
    }

    @Override
    public void onCancelButtonClick() {
        // Hides every popup in the layer, not only this one, before the button is restored.
        this.mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().showOptionalView(KeyScreenLayerManager.OptionalView.REAR_SELFIE_BUTTON.getKey());
        SemWindowManager.getInstance().setForcedDefaultDisplayDevice(0);
    }

    @Override
    public void start() {
        this.mView.showRearSelfieHelpPopup();
    }

    /**
     * Left empty because start registers nothing that would need undoing.
     */
    @Override
    public void stop() {
    }
}
