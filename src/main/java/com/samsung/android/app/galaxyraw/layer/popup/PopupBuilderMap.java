/*
 * Maps each popup style to a builder that creates a matching view and presenter pair for the
 * owning PopupLayerPresenter. The constructor fills six entries, each a PopupStyleBuilder with its
 * own kind number. When the presenter looks up a style and calls build, the builder calls one of
 * the static build methods here. That method forwards to a private create method, which calls the
 * matching static factory on PopupLayerPresenter with the stored presenter. Only the text
 * arguments that a popup kind takes are passed on; the rest are dropped at the create step.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.EnumMap;

class PopupBuilderMap extends EnumMap<PopupLayerManager.PopupStyle, PopupLayerPresenter.Builder> {
    /**
     * Presenter that every created popup is made by; it is set in the constructor before any entry
     * is added, so every builder can reach it.
     */
    final PopupLayerPresenter presenter;

    /**
     * cls is the key enum class EnumMap needs at construction; the presenter passes
     * PopupStyle.class.
     */
    public PopupBuilderMap(PopupLayerPresenter popupLayerPresenter, Class cls) {
        super(cls);
        this.presenter = popupLayerPresenter;
        // These kind numbers must agree with the switch in PopupStyleBuilder.build: 0 text
        // balloon, 1 smart tips, 2 toast, 3 animation toast, 4 pro tips, 5 rear selfie help. A
        // style left out of this map has no entry, so get returns null for it.
        put(PopupLayerManager.PopupStyle.TEXT_BALLOON, new PopupStyleBuilder(this, 0));
        put(PopupLayerManager.PopupStyle.SMART_TIPS, new PopupStyleBuilder(this, 1));
        put(PopupLayerManager.PopupStyle.TOAST, new PopupStyleBuilder(this, 2));
        put(PopupLayerManager.PopupStyle.ANIMATION_TOAST, new PopupStyleBuilder(this, 3));
        put(PopupLayerManager.PopupStyle.PRO_TIPS, new PopupStyleBuilder(this, 4));
        put(PopupLayerManager.PopupStyle.REAR_SELFIE_HELP, new PopupStyleBuilder(this, 5));
    }

    /**
     * The static build methods take the map as an explicit argument, so a PopupStyleBuilder
     * holding only a map reference can reach the private create methods below.
     */
    public static PopupLayerPresenter.Popup buildSmartTipsPopup(PopupBuilderMap owner, CameraContext cameraContext,
            PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        return owner.createSmartTipsPopup(cameraContext, popupId, charSequence, charSequence2);
    }

    public static PopupLayerPresenter.Popup buildTextBalloonPopup(PopupBuilderMap owner, CameraContext cameraContext,
            PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        return owner.createTextBalloonPopup(cameraContext, popupId, charSequence, charSequence2);
    }

    public static PopupLayerPresenter.Popup buildToastPopup(PopupBuilderMap owner, CameraContext cameraContext,
            PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        return owner.createToastPopup(cameraContext, popupId, charSequence, charSequence2);
    }

    public static PopupLayerPresenter.Popup buildProTipsPopup(PopupBuilderMap owner, CameraContext cameraContext,
            PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        return owner.createProTipsPopup(cameraContext, popupId, charSequence, charSequence2);
    }

    public static PopupLayerPresenter.Popup buildRearSelfieHelpPopup(PopupBuilderMap owner, CameraContext cameraContext,
            PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        return owner.createRearSelfieHelpPopup(cameraContext, popupId, charSequence, charSequence2);
    }

    public static PopupLayerPresenter.Popup buildAnimationToastPopup(PopupBuilderMap owner, CameraContext cameraContext,
            PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        return owner.createAnimationToastPopup(cameraContext, popupId, charSequence, charSequence2);
    }

    /**
     * Both texts are dropped; a text balloon is built from the popup id alone.
     */
    private PopupLayerPresenter.Popup createTextBalloonPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId,
            CharSequence charSequence, CharSequence charSequence2) {
        return PopupLayerPresenter.newTextBalloonPopup(presenter, cameraContext, popupId);
    }

    /**
     * Only the first text is passed to the smart tips popup.
     */
    private PopupLayerPresenter.Popup createSmartTipsPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId,
            CharSequence charSequence, CharSequence charSequence2) {
        return PopupLayerPresenter.newSmartTipsTextBoxPopup(presenter, cameraContext, popupId, charSequence);
    }

    /**
     * Toast is the only style here that receives both texts.
     */
    private PopupLayerPresenter.Popup createToastPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId,
            CharSequence charSequence, CharSequence charSequence2) {
        return PopupLayerPresenter.newToastPopup(presenter, cameraContext, popupId, charSequence, charSequence2);
    }

    /**
     * Only the first text is passed to the animation toast.
     */
    private PopupLayerPresenter.Popup createAnimationToastPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId,
            CharSequence charSequence, CharSequence charSequence2) {
        return PopupLayerPresenter.newAnimationToastPopup(presenter, cameraContext, popupId, charSequence);
    }

    /**
     * Pro tips, like rear selfie help below, is built from the id alone and drops both texts.
     */
    private PopupLayerPresenter.Popup createProTipsPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId,
            CharSequence charSequence, CharSequence charSequence2) {
        return PopupLayerPresenter.newProTipsPopup(presenter, cameraContext, popupId);
    }

    private PopupLayerPresenter.Popup createRearSelfieHelpPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId,
            CharSequence charSequence, CharSequence charSequence2) {
        return PopupLayerPresenter.newRearSelfieHelpPopup(presenter, cameraContext, popupId);
    }
}
