/*
 * Presents the popup layer: it creates popups lazily per id, caches them, and drives their start,
 * stop, data updates and disposal. It also feeds preview geometry and layout changes to the layer
 * view. createPopupView picks the builder for the id's style, caches the view and presenter pair
 * in mPopupMap and returns the view; onShowPopup and onHidePopup then start and stop that pair's
 * presenter. start registers the layout, preview layout, transition and animation size listeners
 * and stop removes them, while the lifecycle observer added in the constructor toggles rotation
 * until clear removes it. Show counts and enable flags are delegated to PopupConditionManager.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import app.camera.menu.PopupThemes;
import app.camera.menu.ResourceId;

import android.content.res.TypedArray;
import android.graphics.Rect;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.layer.popup.animationtoast.AnimationToastPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.animationtoast.AnimationToastView;
import com.samsung.android.app.galaxyraw.layer.popup.protips.ProTipsPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.protips.ProTipsView;
import com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp.RearSelfieHelpPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp.RearSelfieHelpView;
import com.samsung.android.app.galaxyraw.layer.popup.smarttips.SmartTipsPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.smarttips.SmartTipsView;
import com.samsung.android.app.galaxyraw.layer.popup.textballoon.TextBalloonPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.textballoon.TextBalloonView;
import com.samsung.android.app.galaxyraw.layer.popup.toast.ToastPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.toast.ToastView;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.EnumMap;
import java.util.Optional;

public class PopupLayerPresenter implements PopupLayerContract.Presenter, DefaultLifecycleObserver, PreviewManager.PreviewLayoutChangedListener, PreviewTransitionManager.PreviewTransitionStateListener, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {
    private static final String TAG = "PopupLayerPresenter";
    private final CameraContext mCameraContext;
    /**
     * Read from the system setting in start and passed to updatePopupLayout each time a popup is
     * shown; it stays false until start has run.
     */
    private boolean mIsReduceTransparency;
    private final PopupConditionManager mPopupConditionManager;
    /**
     * One builder per popup style, filled by PopupBuilderMap when this presenter is constructed.
     */
    private final EnumMap<PopupLayerManager.PopupStyle, Builder> mPopupBuilderMap;
    /**
     * Cache of created popups keyed by id. An entry lives until clear, so each id is built at most
     * once between clears.
     */
    private final EnumMap<PopupLayerManager.PopupId, Popup> mPopupMap;
    private final PopupLayerContract.View mView;

    @FunctionalInterface
    public interface Builder {
        /**
         * Returns the view and presenter pair for the id; a style may use none, one or both texts.
         * A null result makes createPopupView throw IllegalArgumentException.
         */
        Popup build(CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSequence2);
    }

    /**
     * Holds a popup's view together with its presenter; both are set once at construction.
     */
    public static class Popup {
        private AbstractPopupView mView;
        private AbstractPopupPresenter mPresenter;

        public Popup(AbstractPopupView view, AbstractPopupPresenter presenter, int i) {
            this(view, presenter);
        }

        private Popup(AbstractPopupView view, AbstractPopupPresenter presenter) {
            mView = view;
            mPresenter = presenter;
        }

        private AbstractPopupPresenter getPresenter() {
            return mPresenter;
        }

        private AbstractPopupView getView() {
            return mView;
        }

        /**
         * Static accessors let the rest of the package reach the private getters.
         */
        public static AbstractPopupPresenter presenterOf(Popup entry) {
            return entry.getPresenter();
        }

        public static AbstractPopupView viewOf(Popup entry) {
            return entry.getView();
        }
    }


    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean isImmediately, boolean needClear) {

    }

    @Override
    public void onPreviewAnimationViewSizeChanged(final PreviewAreaInfo areaInfo) {
        // Forwards the new preview area to the view so popups are placed against the current
        // preview.
        mView.updatePreviewBoundary(areaInfo);
    }

    /**
     * The builder map is created with this before the other fields are set. That works because
     * builders use the presenter only when build is called later. The lifecycle observer added
     * here stays registered until clear.
     */
    public PopupLayerPresenter(CameraContext cameraContext, Engine engine, PopupLayerContract.View view) {
        mPopupMap = new EnumMap<>(PopupLayerManager.PopupId.class);
        mPopupBuilderMap = new PopupBuilderMap(this, PopupLayerManager.PopupStyle.class);
        mCameraContext = cameraContext;
        mView = view;
        mPopupConditionManager = new PopupConditionManager(mCameraContext.getApplicationContext());
        mCameraContext.getActivity().getLifecycle().addObserver(this);
        mView.setFixedOrientation(false);
    }

    // Static entry points used by the helper classes of this package.
    public static void applyShowPopupStyle(PopupLayerPresenter presenter, ResourceId resId) {
        presenter.readPopupStyle(resId);
    }

    public static void hideViewVisibility(PopupLayerPresenter presenter, ViewVisibilityEventManager.ViewId viewId) {
        presenter.sendHiddenVisibilityEvent(viewId);
    }

    /**
     * Reached through PopupEntryConsumer with kind 0 as well as through clear.
     */
    public static void disposePopupEntry(PopupLayerManager.PopupId popupId, Popup entry) {
        disposePopup(popupId, entry);
    }

    public static Popup newAnimationToastPopup(PopupLayerPresenter presenter, CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence) {
        return presenter.makeAnimationToastPopup(cameraContext, popupId, charSequence);
    }

    public static Popup newProTipsPopup(PopupLayerPresenter presenter, CameraContext cameraContext, PopupLayerManager.PopupId popupId) {
        return presenter.makeProTipsPopup(cameraContext, popupId);
    }

    public static Popup newRearSelfieHelpPopup(PopupLayerPresenter presenter, CameraContext cameraContext, PopupLayerManager.PopupId popupId) {
        return presenter.makeRearSelfieHelpPopup(cameraContext, popupId);
    }

    public static Popup newSmartTipsTextBoxPopup(PopupLayerPresenter presenter, CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence) {
        return presenter.makeSmartTipsTextBoxPopup(cameraContext, popupId, charSequence);
    }

    public static Popup newTextBalloonPopup(PopupLayerPresenter presenter, CameraContext cameraContext, PopupLayerManager.PopupId popupId) {
        return presenter.makeTextBalloonPopup(cameraContext, popupId);
    }

    public static Popup newToastPopup(PopupLayerPresenter presenter, CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSubSequence) {
        return presenter.makeToastPopup(cameraContext, popupId, charSequence, charSubSequence);
    }

    /**
     * Reads the theme's Popup styleable and takes the float at index 20, using 0.5 when it is
     * absent. Only an exact 0.0 hides key-screen view 16, which onHidePopup shows again.
     */
    private void readPopupStyle(ResourceId resId) {
        TypedArray typedArray = mCameraContext.getApplicationContext().obtainStyledAttributes(resId.resId, R.styleable.Popup);
        float alpha = typedArray.getFloat(20, 0.5f);
        // The TypedArray is recycled as soon as the float is read, since nothing else is needed
        // from it.
        typedArray.recycle();
        if (alpha == 0.0f) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(16);
        }
    }

    /**
     * Reports the view as not visible; reached from onHidePopup through PopupEventConsumer type 1.
     */
    private void sendHiddenVisibilityEvent(ViewVisibilityEventManager.ViewId viewId) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(viewId, false);
    }

    /**
     * Each make method builds the view, then the presenter with that view, then links the view
     * back with setPresenter, so both sides reference each other before the pair is returned.
     */
    private Popup makeTextBalloonPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId) {
        TextBalloonView textBalloonView = new TextBalloonView(cameraContext.getContext(), popupId);
        TextBalloonPresenter textBalloonPresenter = new TextBalloonPresenter(cameraContext, textBalloonView, popupId);
        textBalloonView.setPresenter(textBalloonPresenter);
        return new Popup(textBalloonView, textBalloonPresenter, 0);
    }

    private Popup makeSmartTipsTextBoxPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence) {
        SmartTipsView smartTipsView = new SmartTipsView(cameraContext.getContext(), popupId);
        SmartTipsPresenter smartTipsPresenter = new SmartTipsPresenter(cameraContext, smartTipsView, popupId, charSequence);
        smartTipsView.setPresenter(smartTipsPresenter);
        return new Popup(smartTipsView, smartTipsPresenter, 0);
    }

    private Popup makeToastPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSubSequence) {
        ToastView toastView = new ToastView(cameraContext.getContext(), popupId);
        ToastPresenter toastPresenter = new ToastPresenter(cameraContext, toastView, popupId, charSequence, charSubSequence);
        toastView.setPresenter(toastPresenter);
        return new Popup(toastView, toastPresenter, 0);
    }

    private Popup makeAnimationToastPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId, CharSequence charSequence) {
        AnimationToastView animationToastView = new AnimationToastView(cameraContext.getContext(), popupId);
        AnimationToastPresenter animationToastPresenter = new AnimationToastPresenter(cameraContext, animationToastView, popupId, charSequence);
        animationToastView.setPresenter(animationToastPresenter);
        return new Popup(animationToastView, animationToastPresenter, 0);
    }

    private Popup makeProTipsPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId) {
        ProTipsView proTipsView = new ProTipsView(cameraContext.getContext(), popupId);
        ProTipsPresenter proTipsPresenter = new ProTipsPresenter(cameraContext, proTipsView, popupId);
        proTipsView.setPresenter(proTipsPresenter);
        return new Popup(proTipsView, proTipsPresenter, 0);
    }

    private Popup makeRearSelfieHelpPopup(CameraContext cameraContext, PopupLayerManager.PopupId popupId) {
        RearSelfieHelpView rearSelfieHelpView = new RearSelfieHelpView(cameraContext.getContext(), popupId);
        RearSelfieHelpPresenter rearSelfieHelpPresenter = new RearSelfieHelpPresenter(cameraContext, rearSelfieHelpView, popupId);
        rearSelfieHelpView.setPresenter(rearSelfieHelpPresenter);
        return new Popup(rearSelfieHelpView, rearSelfieHelpPresenter, 0);
    }

    @Override
    public void clear() {
        // Clears each cached presenter, then empties the cache, so a later createPopupView for the
        // same id builds a fresh pair. Removing the observer stops onResume and onPause from
        // reaching the view.
        mPopupMap.forEach(PopupLayerPresenter::disposePopup);
        mPopupMap.clear();
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
    }

    /**
     * Only the presenter is cleared here; the view in the entry is left as it is.
     */
    private static void disposePopup(PopupLayerManager.PopupId popupId, Popup entry) {
        Popup.presenterOf(entry).clear();
    }

    @Override
    public AbstractPopupView createPopupView(PopupLayerManager.PopupId popupId, CharSequence charSequence, CharSequence charSubSequence) {
        // Builds only on the first request for an id. For example, the first call for a
        // toast-style id builds a ToastPresenter with both texts, and a second call returns the
        // same view whatever texts it passes.
        if (!mPopupMap.containsKey(popupId)) {
            Popup entry = mPopupBuilderMap.get(popupId.getPopupStyle()).build(mCameraContext, popupId, charSequence, charSubSequence);
            if (entry != null) {
                mPopupMap.put(popupId, entry);
            } else {
                throw new IllegalArgumentException("Invalid Popup ID : " + popupId);
            }
        }

        // Returns the view of the cached entry, whether it was just built or already existed.
        return Popup.viewOf(mPopupMap.get(popupId));
    }

    @Override
    public Resolution getCameraResolution() {
        return Resolution.getResolution(mCameraContext.getCameraSettings().getCameraResolution());
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public int getPopupCount(PopupLayerManager.PopupId popupId) {
        return mPopupConditionManager.getPopupCount(popupId);
    }

    @Override
    public Rect getQuickMenuVisibleRect() {
        return mCameraContext.getLayerManager().getKeyScreenLayerManager().getViewVisibleRect(8);
    }

    @Override
    public Rect getZoomAreaRect() {
        return mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getButtonAreaVisibleRect();
    }

    @Override
    public boolean isFalseBarVisible() {
        // True only when the exposure monitor setting equals 2.
        return mCameraContext.getCameraSettings().get(CameraSettings.Key.EXPOSURE_MONITOR) == 2;
    }

    @Override
    public boolean isPopupEnabled(PopupLayerManager.PopupId popupId) {
        // Returns false whenever the camera is not running. For priority 1 it also returns false
        // while a camera dialog is visible, even if the condition manager would allow the popup.
        // Otherwise the condition manager decides.
        int priority = popupId.getPriority();
        if (!mCameraContext.isRunning()) {
            return false;
        }
        if (1 == priority && mCameraContext.getCameraDialogManager().isCameraDialogVisible()) {
            return false;
        }
        return mPopupConditionManager.isPopupEnabled(popupId);
    }

    @Override
    public void onHidePopup(PopupLayerManager.PopupId popupId) {
        // Stops the popup's presenter, then shows key-screen view 16 again, which readPopupStyle
        // may have hidden.
        Popup.presenterOf(mPopupMap.get(popupId)).stop();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(16);
        // Only when the id has a linked view id is a hidden visibility event sent for it, through
        // PopupEventConsumer type 1.
        Optional.ofNullable(popupId.getViewId()).ifPresent(new PopupEventConsumer(this, 1));
    }

    @Override
    public void onLayoutStateChanged(LayoutState state, int orientation) {
        mView.updateLayoutState(state, orientation);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Rotation is turned off while the activity is paused and turned back on in onResume.
        mView.enableRotateAction(false);
    }

    @Override
    public void onPreviewLayoutChanged() {
        // A plain layout change is reported with transition state NONE and the current preview
        // layout rect.
        mView.updatePreviewBoundary(PreviewTransitionManager.TransitionState.NONE, mCameraContext.getPreviewManager().getPreviewLayoutRect());
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState state, Rect from, Rect destination) {
        mView.updatePreviewBoundary(state, from);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        mView.enableRotateAction(true);
    }

    @Override
    public void onShowPopup(PopupLayerManager.PopupId popupId) {
        // The guideline is the preview top as a fraction of the longer window side. For example, a
        // top of 200 in a 1080 by 2400 window gives 200 / 2400, about 0.083.
        mView.updatePreviewTopGuideline(((float) mCameraContext.getPreviewManager().getPreviewLayoutRect().top) / ((float) Math.max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight())));
        // The popup's theme, if it has one, is applied first, which may hide view 16. The layout
        // is updated next, and the presenter is started last.
        Optional.ofNullable((ResourceId) PopupThemes.themeByPopup.get(popupId)).ifPresent(new PopupEventConsumer(this, 0));
        mView.updatePopupLayout(popupId, false, mIsReduceTransparency);
        Popup.presenterOf(mPopupMap.get(popupId)).start();
    }

    @Override
    public void setAllowToShowAgain(PopupLayerManager.PopupId popupId, boolean isMultiple) {
        mPopupConditionManager.setAllowToShowAgain(popupId, isMultiple);
    }

    @Override
    public void setPopupCount(PopupLayerManager.PopupId popupId, int count) {
        mPopupConditionManager.setPopupCount(popupId, count);
    }

    @Override
    public void setPopupEnabled(PopupLayerManager.PopupId popupId, boolean isEnabled) {
        mPopupConditionManager.setPopupEnabled(popupId, isEnabled);
    }

    @Override
    public void start() {
        // Reduce transparency is sampled once per start, so a change while running takes effect
        // after the next start.
        mIsReduceTransparency = Util.isReduceTransparencyOn(mCameraContext.getApplicationContext());
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().registerPreviewLayoutChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        // Pushes the current preview rect at once, so the view has a boundary before any listener
        // fires.
        mView.updatePreviewBoundary(PreviewTransitionManager.TransitionState.NONE, mCameraContext.getPreviewManager().getPreviewLayoutRect());
    }

    @Override
    public void stop() {
        // All popups are hidden through the popup layer manager before the listeners are removed.
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().unregisterPreviewLayoutChangedListener(this);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
    }

    @Override
    public boolean updatePopupData(PopupLayerManager.PopupId popupId, CharSequence data, CharSequence secondaryData) {
        // Reaches only a popup already cached by createPopupView, and returns whatever its
        // presenter's updateData reports.
        return Popup.presenterOf(mPopupMap.get(popupId)).updateData(data, secondaryData);
    }
}
