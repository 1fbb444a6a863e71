/*
 * Builds a popup by dispatching on its kind number to one of PopupBuilderMap's six static build
 * methods, passing the owning map and all arguments on unchanged. The numbers must match those
 * assigned in PopupBuilderMap's constructor. Any kind outside 0 to 4 builds a rear selfie help
 * popup.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

public final class PopupStyleBuilder implements PopupLayerPresenter.Builder {
    public final int kind;
    public final PopupBuilderMap owner;

    public PopupStyleBuilder(PopupBuilderMap owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final PopupLayerPresenter.Popup build(CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        // For example, the TOAST entry is built with kind 2, so build goes to buildToastPopup,
        // then createToastPopup, then newToastPopup with both texts.
        switch (this.kind) {
            case 0:
                return PopupBuilderMap.buildTextBalloonPopup(this.owner,cameraContext, popupId,charSequence, charSequence2);
            case 1:
                return PopupBuilderMap.buildSmartTipsPopup(this.owner,cameraContext,popupId,charSequence, charSequence2);
            case 2:
                return PopupBuilderMap.buildToastPopup(this.owner,cameraContext,popupId, charSequence,charSequence2);
            case 3:
                return PopupBuilderMap.buildAnimationToastPopup(this.owner,cameraContext,popupId, charSequence,charSequence2);
            case 4:
                return PopupBuilderMap.buildProTipsPopup(this.owner,cameraContext,popupId, charSequence,charSequence2);
            default:
                return PopupBuilderMap.buildRearSelfieHelpPopup(this.owner,cameraContext,popupId, charSequence,charSequence2);
        }
    }
}
