/*
 * Hosts the camera's popup overlays: one popup view per PopupId is built lazily by the presenter,
 * attached to a container in the inflated binding when shown and detached when hidden, while the
 * presenter tracks counts, enabled flags and show/hide callbacks. Showing a popup first hides
 * shown popups that rank below it by priority, and on foldables it schedules an overlap check
 * after the next layout. Before rotation, preview transitions or relayout, the ids of shown popups
 * are saved in mVisiblePopups and the views are detached, and showVisiblePopups later re-shows
 * them with visibility events held back until all are re-added. Placement uses feature-driven
 * guidelines on phones or a device-specific layout updater on foldables. setPresenter and a
 * binding (setViewBinding or refreshLayout) must be in place before popups are shown, since most
 * methods dereference both.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import app.camera.config.CameraUiFeature;
import app.databinding.PopupLayerViewBinding;
import app.view.FeatureSupport;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.AbstractPopupLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.FlipPopupLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.FoldPopupLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.PhonePopupLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.PopupViewGetter;
import com.samsung.android.app.galaxyraw.layer.popup.listener.PopupVisibilityChangeListener;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import ui.widget.RotationAwareLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class PopupLayerView extends RotatableConstraintLayout
        implements PopupLayerManager, PopupLayerContract.View, View.OnTouchListener, RotationAwareLayout {
    private static final String TAG = "PopupLayerView";
    /**
     * Maps a popup to the ids that hideOverlappedPopups hides when they overlap it after it is
     * shown; an id with no entry triggers no hiding.
     */
    private final EnumMap<PopupId, List<PopupId>> mOverlappedPopupsMap = new EnumMap<>(PopupId.class);
    /**
     * Each view is created by createPopup and kept, attached or detached, until clear(); EnumMap
     * iterates in enum declaration order, so every forEach pass below follows that order.
     */
    private final EnumMap<PopupId, AbstractPopupView> mPopups = new EnumMap<>(PopupId.class);
    /**
     * Ids saved for re-showing after rotation, preview transitions or relayout; hidePopup removes
     * one occurrence so a hidden popup is not brought back.
     */
    private ArrayList<PopupId> mVisiblePopups = new ArrayList<>();
    private AbstractPopupLayoutUpdater mLayoutUpdater;
    private PopupLayerViewBinding mViewBinding;
    /**
     * True only inside showVisiblePopups; while set, sendVisibilityChangeEvent does nothing, so
     * listeners hear about re-shown popups once all of them are back in the container.
     */
    private boolean mIsVisiblePopupsRefreshing;
    /**
     * When true, the rotate action is cleared and updatePopupLayout leaves popups anchored to the
     * parent on all four sides.
     */
    private boolean mIsFixedOrientation = false;
    private PopupLayerContract.Presenter mPresenter;
    /**
     * Last preview bounds, handed to the layout updater for the preview guideline on foldables.
     */
    private Rect mPreviewRect = RectFactory.create();
    /**
     * Set by refreshLayout; makes the phone guidelines use mirrored percentages (1 - value).
     */
    private boolean mIsReverseLandScape;

    public PopupLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paired with the end timestamp logged in setViewBinding to bracket inflation.
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }

    public PopupLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }

    /**
     * Static two-argument form so mPopups.forEach can take it as a method reference; the id is not
     * used.
     */
    static void clearPopupView(PopupId popupId, AbstractPopupView popupView) {
        popupView.clear();
    }

    @Override
    public void clear() {
        mPopups.forEach(PopupLayerView::clearPopupView);
        mPopups.clear();
    }

    @Override
    public void enableRotateAction(boolean enable) {
        if (!mIsFixedOrientation) {
            if (enable) {
                if (mPresenter != null) {
                    setRotateAction(this);
                    this.measure(0, 0);
                }
            } else {
                setRotateAction(null);
            }
        } else {
            setRotateAction(null);
        }
    }

    /**
     * Does nothing if a view already exists for the id; otherwise the presenter builds it with
     * both texts and it is initialized before being stored.
     */
    private void createPopup(PopupId popupId, CharSequence charSequence, CharSequence charSequence2) {
        if (mPopups.get(popupId) != null) {
            return;
        }

        AbstractPopupView popupView = mPresenter.createPopupView(popupId, charSequence, charSequence2);

        popupView.initialize();

        // If an entry for the id appeared while the new view was initializing, the existing one is
        // kept and the new view is cleared instead.
        if (mPopups.get(popupId) == null) {
            mPopups.put(popupId, popupView);
        } else {
            popupView.clear();
        }
    }

    /**
     * Only VISIBLE popups receive preview touches; a popup that is merely show-requested gets
     * none.
     */
    static void dispatchPreviewTouchView(MotionEvent e, PopupId id, AbstractPopupView popupView) {
        if (popupView.getVisibility() == View.VISIBLE) {
            popupView.onPreviewTouch(e);
        }
    }

    /**
     * Back hides every popup but reports it handled only when REAR_SELFIE_HELP was visible, so
     * otherwise the back event keeps propagating; the camera key hides all popups unless that help
     * is visible, and still returns the adapter's default result.
     */
    public LayerKeyEventListenerAdapter getKeyEventListener() {
        return new LayerKeyEventListenerAdapter() {
            @Override
            public boolean onBackInvoked() {
                boolean rearSelfieHelpVisible = isPopupVisible(PopupId.REAR_SELFIE_HELP);
                hideAllPopup();
                return rearSelfieHelpVisible;
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_CAMERA && !isPopupVisible(PopupId.REAR_SELFIE_HELP)) {
                    hideAllPopup();
                }
                return super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                return super.onKeyUp(keyCode, event);
            }
        };
    }

    /**
     * Acts only on attached views, so a detached popup gets no onHidePopup callback;
     * mVisiblePopups is not touched because hideAllPopup clears it before this runs.
     */
    void hideAllPopupView(PopupId popupId, AbstractPopupView popupView) {
        if (popupView.getParent() != null) {
            popupView.setVisibility(View.INVISIBLE);
            mViewBinding.popupContainer.removeView(popupView);
            mPresenter.onHidePopup(popupId);
        }
    }

    /**
     * Hides every shown or show-requested popup whose priority is neither 100 nor -1; for example
     * a visible popup of priority 1000 is hidden while one of priority 100 stays.
     */
    void hideLowPriorityPopupView(PopupId id, AbstractPopupView popupView) {
        if (popupView.getVisibility() == View.VISIBLE || popupView.isShowRequested()) {
            if (id.getPriority() != 100 && id.getPriority() != -1) {
                Log.i(TAG, "hideLowPriorityPopups : " + id);
                hidePopup(id);
            }
        }
    }

    /**
     * Only foldables check overlap, and only on the next layout change of the container after this
     * call.
     */
    private void hideOverlappedPopups(PopupId popupId) {
        if (!FoldUtil.isFoldableDevice()) return;

        // Overlap can only be measured once the container has been laid out again.
        mViewBinding.popupContainer.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                            int oldBottom) {
                        // The listener removes itself first, so each call checks overlap for one
                        // layout pass only.
                        mViewBinding.popupContainer.removeOnLayoutChangeListener(this);

                        // For each id registered against popupId, the popup is hidden when it is
                        // VISIBLE and LayoutUtil reports its bounds overlapping the new popup.
                        Optional.ofNullable(mOverlappedPopupsMap.get(popupId))
                                .ifPresent(id -> id.forEach(id2 -> {
                                    if (isPopupsOverlapped(mPopups.get(popupId), mPopups.get(id2))) {
                                        hidePopup(id2);
                                    }
                                }));
                    }
                });
    }

    /**
     * Popups must leave the old container before its root is dropped; otherwise they keep a parent
     * and the later addView in showPopupInternal would throw IllegalStateException.
     */
    private void inflateLayout() {
        if (mViewBinding != null) {
            for (AbstractPopupView popupView : mPopups.values()) {
                mViewBinding.popupContainer.removeView(popupView);
            }
            removeView(mViewBinding.getRoot());
        }
        // The fresh binding is attached to this view, then the updater, barriers, guidelines, pro
        // panel constraints and touch listener are re-pointed at it.
        mViewBinding = PopupLayerViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        updateLayoutUpdater();
        updateBarrier();
        refreshGuideLine();
        refreshProExpandedPanelArea();
        this.setOnTouchListener(this);
    }

    private void initializeOverlappedPopupsMap() {
    }

    /**
     * For these layout types refreshLayout leaves the saved popups in mVisiblePopups, where
     * updatePreviewBoundary re-shows them when the transition ends.
     */
    private boolean isNeedToPreviewTransitionAnimation(LayoutState layoutState) {
        return layoutState.getType() == LayoutState.Type.CAPTURE_VIEW || layoutState.getType() == LayoutState.Type.FLEX_VERTICAL;
    }

    /**
     * Returns false when either view is missing or the second is not VISIBLE; the first view's
     * visibility is not checked here.
     */
    private boolean isPopupsOverlapped(@Nullable View view1, @Nullable View view2) {
        boolean result = false;

        if (view1 != null && view2 != null && view2.getVisibility() == VISIBLE) {
            result = LayoutUtil.isVisibleViewsOverlapped(view1, view2);
        }

        return result;
    }

    /**
     * True when any popup other than except is visible or show-requested and has a priority other
     * than -1; with except null every popup counts, as equals(null) is false.
     */
    private boolean isPriorityPopupVisible(PopupId except) {
        return mPopups.entrySet()
                .stream()
                .anyMatch(entry -> {
                    final PopupId popupId = entry.getKey();
                    final AbstractPopupView popupView = entry.getValue();

                    return ((popupView.getVisibility() == View.VISIBLE || popupView.isShowRequested()) &&
                            popupId.getPriority() != -1 &&
                            !popupId.equals(except));
                });
    }

    private boolean isProToastPopup(PopupId popupId) {
        switch (popupId) {
            case PRO_EXPOSURE_MONITOR_TOAST:
            case PRO_EXPOSURE_MONITOR_SLIDER_TOAST:
                return true;
            default:
                return false;
        }
    }

    /**
     * Priority -1 popups are never treated as lower; otherwise a strictly smaller number loses, so
     * a visible 100 against a new 1000 returns true while two popups of equal priority return
     * false.
     */
    private boolean isVisiblePopupLowPriority(PopupId visiblePopup, PopupId newPopup) {
        int priority = visiblePopup.getPriority();
        if (priority == -1) {
            return false;
        }
        return priority < newPopup.getPriority();
    }

    @Override
    public void preparePreviewTransition() {
        Log.d(TAG, "preparePreviewTransition");
        mPopups.forEach(this::preparePreviewTransitionView);
    }

    void preparePreviewTransitionView(PopupId id, AbstractPopupView popupView) {
        if (id != PopupId.REAR_SELFIE_HELP) {
            // A VISIBLE popup is saved once, but a show-requested one is added even when its id is
            // already in the list.
            if ((popupView.getVisibility() == VISIBLE && !mVisiblePopups.contains(id)) || popupView.isShowRequested()) {
                mVisiblePopups.add(id);
            }
            popupView.setVisibility(INVISIBLE);
            mViewBinding.popupContainer.removeView(popupView);
        }
    }

    @Override
    public boolean prepareRotation() {

        mPopups.forEach(this::prepareRotationView);
        return true;
    }

    /**
     * Unlike preparePreviewTransitionView this includes REAR_SELFIE_HELP and adds the id without
     * checking the list.
     */
    void prepareRotationView(PopupId id, AbstractPopupView popupView) {
        if (popupView.getVisibility() == View.VISIBLE || popupView.isShowRequested()) {
            mVisiblePopups.add(id);
        }
        popupView.setVisibility(View.INVISIBLE);
        mViewBinding.popupContainer.removeView(popupView);
    }

    /**
     * These presenter reads are wrapped as suppliers for the layout updater, so the presenter is
     * consulted at layout time rather than when the updater is built.
     */
    private boolean isFalseBarVisibleFromPresenter() {
        return mPresenter.isFalseBarVisible();
    }

    Resolution getCameraResolutionFromPresenter() {
        return mPresenter.getCameraResolution();
    }

    Rect getQuickMenuVisibleRectFromPresenter() {
        return mPresenter.getQuickMenuVisibleRect();
    }

    /**
     * On foldables the updater gets the preview rect, no rect for the popup guideline and the
     * presenter's zoom area, and nothing happens until a presenter is set; other devices take
     * percentages from feature floats.
     */
    private void refreshGuideLine() {
        if (FoldUtil.isFoldableDevice()) {
            if (mPresenter != null) {
                mLayoutUpdater.updateGuideline(mPresenter.getLayoutState(), UpdaterViewId.POPUP_PREVIEW_GUIDELINE, mPreviewRect);
                mLayoutUpdater.updateGuideline(mPresenter.getLayoutState(), UpdaterViewId.POPUP_POPUP_GUIDELINE, null);
                mLayoutUpdater.updateGuideline(mPresenter.getLayoutState(), UpdaterViewId.POPUP_ZOOM_GUIDELINE,
                        this.mPresenter.getZoomAreaRect());
            }
        } else {
            // Vertical guidelines swap and mirror: with top 0.1 and bottom 0.8,
            // topGuidelineVertical becomes 0.2 and bottomGuidelineVertical 0.9, and the horizontal
            // guidelines are left as they were.
            if (mIsReverseLandScape) {
                // Mirrored guideline positions for reverse landscape
                mViewBinding.topGuidelineVertical.setGuidelinePercent(1 - FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
                mViewBinding.bottomGuidelineVertical.setGuidelinePercent(1 - FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
                mViewBinding.shutterAreaGuideline.setGuidelinePercent(1 - FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE));
            } else {
                mViewBinding.topGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
                mViewBinding.bottomGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
                mViewBinding.topGuidelineVertical.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
                mViewBinding.bottomGuidelineVertical.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
                mViewBinding.shutterAreaGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE));
            }
        }
    }

    /**
     * At rotation 90 the panel's right edge sits left of bottomGuidelineVertical, at -90 its left
     * edge sits right of topGuidelineVertical, otherwise its bottom aligns to bottomGuideline;
     * constraints not named here keep their layout values.
     */
    private void refreshProExpandedPanelArea() {
        LayoutParams layoutParams = (LayoutParams) mViewBinding.proExpandedPanelArea.getLayoutParams();
        if (getRotation() == 90) {
            layoutParams.leftToRight = LayoutParams.UNSET;
            layoutParams.rightToLeft = mViewBinding.bottomGuidelineVertical.getId();
        } else if (getRotation() == -90) {
            layoutParams.leftToRight = mViewBinding.topGuidelineVertical.getId();
            layoutParams.rightToLeft = LayoutParams.UNSET;
        } else {
            layoutParams.topToTop = LayoutParams.UNSET;
            layoutParams.bottomToBottom = mViewBinding.bottomGuideline.getId();
        }
        mViewBinding.proExpandedPanelArea.setLayoutParams(layoutParams);
    }

    /**
     * Only container children implementing PopupVisibilityChangeListener are told, always with
     * true, and nothing is sent while a batch re-show is running.
     */
    private void sendVisibilityChangeEvent(PopupLayerManager.PopupId popupId) {
        if (!mIsVisiblePopupsRefreshing) {
            for (int i = 0; i < mViewBinding.popupContainer.getChildCount(); i++) {
                View view = mViewBinding.popupContainer.getChildAt(i);
                if (view instanceof PopupVisibilityChangeListener) {
                    ((PopupVisibilityChangeListener) view).onVisibilityChanged(popupId, true);
                }
            }
        }
    }

    private boolean showPopupInternal(PopupId id, CharSequence text, CharSequence text2) {
        // A missing view is created with the given texts; for an existing view the presenter
        // updates its data only when text is non-null, so re-shows with null text keep the current
        // content.
        AbstractPopupView popupView = mPopups.get(id);

        if (popupView == null) {
            createPopup(id, text, text2);
            popupView = mPopups.get(id);
        } else if (text != null) {
            mPresenter.updatePopupData(id, text, text2);
        }
        if (popupView != null) {
            // Only a detached view is added, and its orientation is taken from the layer's current
            // rotation at that moment.
            if (popupView.getParent() == null) {
                mViewBinding.popupContainer.addView(popupView);
                popupView.setOrientation((int) getRotation());
            }
            // Lower-ranked popups are hidden before this one is marked requested and reported to
            // the presenter, so their onHidePopup callbacks come first.
            hideLowPriorityPopups(id);
            popupView.setIsShowRequested(true);
            mPresenter.onShowPopup(id);
            sendVisibilityChangeEvent(id);
            hideOverlappedPopups(id);
            return true;
        }

        // Reached only when no view is stored for the id after the creation attempt.
        return false;
    }

    /**
     * Each saved id goes through showPopupInternal with null texts, so content is not changed, and
     * events are sent in a second loop over a copy once the flag is cleared, one per saved id,
     * including any hidden again by priority during the pass.
     */
    private void showVisiblePopups(ArrayList<PopupId> visiblePopups) {
        mIsVisiblePopupsRefreshing = true;

        ArrayList<PopupId> visiblePopups2 = new ArrayList<>(visiblePopups);

        for (PopupId id : visiblePopups) {
            AbstractPopupView popupView = mPopups.get(id);
            if (popupView != null) {
                // Receives the flag while it is still true, marking the view as being re-shown
                // rather than newly shown.
                popupView.setIsPopupRefreshingByOrientation(mIsVisiblePopupsRefreshing);
            }
            showPopupInternal(id, null, null);
        }

        mIsVisiblePopupsRefreshing = false;

        for (PopupId id : visiblePopups2) {
            sendVisibilityChangeEvent(id);
        }
    }

    /**
     * The barriers belong to the current binding, so their referenced ids are set again after
     * every new binding.
     */
    private void updateBarrier() {
        mViewBinding.barrierLayout.anchorBarrier.setReferencedIds(
                new int[]{
                        mViewBinding.anchorLayout.anchorView.getId(),
                        mViewBinding.barrierLayout.barrierAnchorView.getId(),
                        mViewBinding.anchorArea.getId()});
        mViewBinding.barrierLayout.secondaryAnchorBarrier.setReferencedIds(
                new int[]{
                        mViewBinding.anchorLayout.secondaryAnchorView.getId(),
                        mViewBinding.barrierLayout.barrierSecondaryAnchorView.getId()});
    }

    /**
     * The updater is built once per layer: PhonePopupLayoutUpdater on non-foldables,
     * FoldPopupLayoutUpdater on fold-type foldables, FlipPopupLayoutUpdater on other foldables;
     * later calls only hand it the new binding.
     */
    private void updateLayoutUpdater() {
        if (mLayoutUpdater == null) {
            Supplier<Resolution> resolutionSupplier = this::getCameraResolutionFromPresenter;
            Supplier<Rect> quickMenuRectSupplier = this::getQuickMenuVisibleRectFromPresenter;
            // The getter is given mPopups, the map the layer itself keeps updating.
            PopupViewGetter getViewCallback = new PopupViewGetter(mPopups);
            BooleanSupplier isPalShowingCallback = this::isFalseBarVisibleFromPresenter;
            if (!FoldUtil.isFoldableDevice()) {
                mLayoutUpdater =
                        new PhonePopupLayoutUpdater(
                                getContext(),
                                mViewBinding,
                                getViewCallback,
                                resolutionSupplier,
                                quickMenuRectSupplier,
                                isPalShowingCallback);
            } else {
                if (FoldUtil.isDeviceTypeFold()) {
                    mLayoutUpdater =
                            new FoldPopupLayoutUpdater(
                                    getContext(),
                                    mViewBinding,
                                    getViewCallback,
                                    resolutionSupplier,
                                    quickMenuRectSupplier,
                                    isPalShowingCallback);
                } else {
                    mLayoutUpdater =
                            new FlipPopupLayoutUpdater(
                                    getContext(),
                                    mViewBinding,
                                    getViewCallback,
                                    resolutionSupplier,
                                    quickMenuRectSupplier,
                                    isPalShowingCallback);
                }
            }
        }
        mLayoutUpdater.setViewBinding(mViewBinding);
    }

    /**
     * Returns false on non-foldables; otherwise guidelines are refreshed and the updater positions
     * this popup, and true tells updatePopupLayout to skip the phone constraints; popupView is not
     * used.
     */
    private boolean updatePopupLayoutForFoldable(PopupId id, AbstractPopupView popupView) {
        if (!FoldUtil.isFoldableDevice()) {
            return false;
        }
        refreshGuideLine();
        mLayoutUpdater.updateViews(mPresenter.getLayoutState(), id);
        return true;
    }

    private void updateProToastLayout(PopupId id, LayoutParams layoutParams) {
        if (PopupId.PRO_EXPOSURE_MONITOR_TOAST.equals(id)) {
            updateProToastParams(layoutParams);
            // Only the plain exposure toast in upright orientation gets a negative bottom margin
            // from a dimension resource; rotated, and for the slider toast, the margin is zero.
            if (getRotation() == 0) {
                layoutParams.bottomMargin = (int) (-getResources().getDimension(2131168080));
            } else {
                layoutParams.bottomMargin = 0;
            }
        } else if (PopupId.PRO_EXPOSURE_MONITOR_SLIDER_TOAST.equals(id)) {
            updateProToastParams(layoutParams);
            layoutParams.bottomMargin = 0;
        }
    }

    /**
     * At 90 the toast spans from previewTopGuidelineVertical to the pro panel, at -90 the same
     * edges are mirrored, and upright it sits below topGuideline and above the panel; constraints
     * not cleared here keep the parent anchors set by updatePopupLayout.
     */
    private void updateProToastParams(LayoutParams layoutParams) {
        if (getRotation() == 90) {
            layoutParams.leftToLeft = LayoutParams.UNSET;
            layoutParams.leftToRight = mViewBinding.previewTopGuidelineVertical.getId();
            layoutParams.rightToLeft = mViewBinding.proExpandedPanelArea.getId();
            layoutParams.rightToRight = LayoutParams.UNSET;
            layoutParams.bottomToTop = LayoutParams.UNSET;
        } else if (getRotation() == -90) {
            layoutParams.leftToLeft = LayoutParams.UNSET;
            layoutParams.leftToRight = mViewBinding.proExpandedPanelArea.getId();
            layoutParams.rightToLeft = mViewBinding.previewTopGuidelineVertical.getId();
            layoutParams.rightToRight = LayoutParams.UNSET;
            layoutParams.bottomToTop = LayoutParams.UNSET;
        } else {
            layoutParams.leftToRight = LayoutParams.UNSET;
            layoutParams.rightToLeft = LayoutParams.UNSET;
            layoutParams.topToTop = mViewBinding.topGuideline.getId();
            layoutParams.bottomToBottom = LayoutParams.UNSET;
            layoutParams.bottomToTop = mViewBinding.proExpandedPanelArea.getId();
        }
    }

    private void updateVisiblePopups() {
        // Only VISIBLE popups are re-laid out by the updater; show-requested popups that are not
        // yet visible are skipped.
        if (mPopups != null && !mPopups.isEmpty()) {
            for (PopupId popupId : mPopups.keySet()) {
                AbstractPopupView popupView = mPopups.get(popupId);
                if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
                    mLayoutUpdater.updateViews(mPresenter.getLayoutState(), popupId);
                }
            }
        }
    }

    @Override
    public int getPopupCount(PopupId popupId) {
        return mPresenter.getPopupCount(popupId);
    }

    @Override
    public void hideAllPopup() {
        // Saved ids are cleared first, so a later showVisiblePopups pass from updateLayoutState or
        // updatePreviewBoundary brings nothing back.
        Log.i(TAG, "hideAllPopup");
        mVisiblePopups.clear();
        mPopups.forEach(this::hideAllPopupView);
    }

    @Override
    public void hideLowPriorityPopups() {
        mPopups.forEach(this::hideLowPriorityPopupView);
    }

    private void hideLowPriorityPopups(PopupId except) {
        // A new popup of priority -1 hides nothing; otherwise every other shown or requested popup
        // is hidden when both are priority 1000 or the other ranks lower, so two popups of
        // priority 100 stay together.
        if (except.getPriority() != -1) {
            mPopups.forEach(
                    (id, popupView) -> {
                        if ((except != id) && (popupView.getVisibility() == View.VISIBLE || popupView.isShowRequested())) {
                            boolean isShouldHidePopupForce =
                                    ((1000 == id.getPriority()) && (id.getPriority() == except.getPriority())) || isVisiblePopupLowPriority(id, except);
                            if (isShouldHidePopupForce) {
                                Log.i(TAG, "hideLowPriorityPopups : " + id);
                                hidePopup(id);
                            }
                        }
                    });
        }
    }

    @Override
    public void hidePopup(PopupId popupId) {
        AbstractPopupView popupView = mPopups.get(popupId);
        if (popupView == null) {
            return;
        }
        popupView.setVisibility(INVISIBLE);
        mViewBinding.popupContainer.removeView(popupView);
        mVisiblePopups.remove(popupId);
        mPresenter.onHidePopup(popupId);
    }

    @Override
    public void hideVisiblePopup(PopupId... ids) {
        for (PopupId id : ids) {
            if (isPopupVisible(id)) {
                hidePopup(id);
            }
        }
    }

    @Override
    public void initialize() {
        updateLayoutUpdater();
        updateBarrier();
        initializeOverlappedPopupsMap();
    }

    @Override
    public boolean isPopupEnabled(PopupId popupId) {
        if (popupId.getPriority() != 1000) {
            return !isPriorityPopupVisible(popupId) && mPresenter.isPopupEnabled(popupId);
        }
        return mPresenter.isPopupEnabled(popupId);
    }

    /**
     * Counts VISIBLE only, not show-requested.
     */
    private boolean isPopupVisible(PopupId popupId) {
        return mPopups.get(popupId) != null && mPopups.get(popupId).getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isPopupVisible(PopupId... popupIds) {
        for (PopupId popupId : popupIds) {
            if (isPopupVisible(popupId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPreviewRectInBottomGuideLine(int bottom) {
        return bottom <= mViewBinding.bottomGuidelineVertical.getRight();
    }

    @Override
    public boolean isPriorityPopupVisible() {
        return isPriorityPopupVisible(null);
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mPopups.forEach(
                (id, popupView) -> dispatchPreviewTouchView(event, id, popupView));
        return false;
    }

    @Override
    public void refreshLayout(boolean isReverseLandScape) {
        mIsReverseLandScape = isReverseLandScape;
        inflateLayout();

        if (mVisiblePopups.size() > 0) {
            ArrayList<PopupId> visiblePopups = new ArrayList<>(mVisiblePopups);

            if (visiblePopups.contains(PopupId.REAR_SELFIE_HELP)) {
                PopupId helpPopup = PopupId.REAR_SELFIE_HELP;
                this.showPopup(helpPopup);
                mVisiblePopups.remove(helpPopup);
                visiblePopups.remove(helpPopup);
            }
            if (isNeedToPreviewTransitionAnimation(mPresenter.getLayoutState())) { // case : showing preview transition animation
                return;
            }
            mVisiblePopups.clear();
            // Otherwise the copy is re-shown in a runnable posted to this view's message queue,
            // after the current call returns.
            this.post(() -> showVisiblePopups(visiblePopups));
        }
    }

    @Override
    public void setAllowToShowAgain(PopupId popupId, boolean isAllowToShowAgain) {
        mPresenter.setAllowToShowAgain(popupId, isAllowToShowAgain);
    }

    @Override
    public void setFixedOrientation(boolean fixed) {
        mIsFixedOrientation = fixed;
    }

    @Override
    public void setPopupCount(PopupId popupId, int count) {
        mPresenter.setPopupCount(popupId, count);
    }

    @Override
    public void setPopupEnabled(PopupId popupId, boolean enabled) {
        mPresenter.setPopupEnabled(popupId, enabled);
    }

    @Override
    public void setPresenter(PopupLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Takes an externally inflated binding and repeats the setup of inflateLayout without
     * detaching views from an earlier binding; the rotate action is installed even without a
     * presenter, unlike enableRotateAction.
     */
    public void setViewBinding(ViewDataBinding viewDataBinding) {
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
        mViewBinding = (PopupLayerViewBinding) viewDataBinding;
        updateLayoutUpdater();
        updateBarrier();
        refreshGuideLine();
        refreshProExpandedPanelArea();
        this.setOnTouchListener(this);

        if (!mIsFixedOrientation) {
            setRotateAction(this);
        } else {
            setRotateAction(null);
        }

        mIsVisiblePopupsRefreshing = false;
    }

    @Override
    public boolean showPopup(PopupId popupId) {
        Log.i(TAG, "showPopup : " + popupId);
        return this.showPopupInternal(popupId, null, null);
    }

    @Override
    public boolean showPopup(PopupId popupId, @StringRes int textRes) {
        Log.i(TAG, "showPopup : " + popupId);
        return this.showPopupInternal(popupId, this.getResources().getString(textRes), null);
    }

    @Override
    public boolean showPopup(PopupId popupId, @StringRes int stringRes, int n2) {
        Log.i(TAG, "showPopup : " + popupId);
        return this.showPopupInternal(popupId, TextUtil.getStylizedText(this.getContext(),
                1, stringRes, n2), this.getResources().getString(stringRes));
    }

    @Override
    public boolean showPopup(PopupId popupId, CharSequence charSequence) {
        Log.i(TAG, "showPopup : " + popupId);
        return this.showPopupInternal(popupId, charSequence, null);
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int n2) {
        if (FoldUtil.isDeviceTypeFold() || mPresenter.getCameraResolution().getAspectRatio() != AspectRatio.RATIO_9x16) return;
        preparePreviewTransition();
        refreshGuideLine();
        if (mVisiblePopups.size() > 0) {
            ArrayList<PopupId> visiblePopups = new ArrayList<>(mVisiblePopups);
            mVisiblePopups.clear();
            showVisiblePopups(visiblePopups);
        }
    }

    @Override
    public void updatePopupLayout(PopupId id, boolean b, boolean bl2) {
        AbstractPopupView view = mPopups.get(id);

        if (view == null) {
            return;
        }

        if (this.updatePopupLayoutForFoldable(id, view)) {
            view.setReduceTransparency(bl2);
            return;
        }

        LayoutParams params = (LayoutParams) view.getLayoutParams();

        // All four edges start at the parent so each later branch only narrows the sides it sets;
        // with a fixed orientation the popup stays parent-sized.
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;

        if (!mIsFixedOrientation) {
            switch (id.getPopupStyle()) {
                case PRO_TIPS:
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = LayoutParams.MATCH_PARENT;
                    break;

                default:
                    if (isProToastPopup(id)) {
                        updateProToastLayout(id, params);
                    } else if (getRotation() == 90) {
                        // At 90 the popup spans from topGuidelineVertical to either
                        // shutterAreaGuideline or bottomGuidelineVertical; -90 mirrors this, and
                        // upright it spans topGuideline to bottomGuideline.
                        params.leftToLeft = mViewBinding.topGuidelineVertical.getId();
                        params.rightToRight = b ? mViewBinding.shutterAreaGuideline.getId() : mViewBinding.bottomGuidelineVertical.getId();
                    } else if (getRotation() == -90) {
                        params.leftToLeft = b ? mViewBinding.shutterAreaGuideline.getId() : mViewBinding.topGuidelineVertical.getId();
                        params.rightToRight = mViewBinding.bottomGuidelineVertical.getId();
                    } else {
                        params.topToTop = mViewBinding.topGuideline.getId();
                        params.bottomToBottom = mViewBinding.bottomGuideline.getId();
                    }
                    break;
            }
        }

        view.applyBias();
        view.setLayoutParams(params);

        view.setReduceTransparency(bl2);
    }

    @Override
    public void updatePreviewBoundary(PreviewTransitionManager.TransitionState state, Rect rect) {
        switch (state) {
            case START:
                this.preparePreviewTransition();
                return;
            case NONE:
            case END:
                this.mPreviewRect = rect;
                this.refreshGuideLine();
                if (state == PreviewTransitionManager.TransitionState.NONE) {
                    this.updateVisiblePopups();
                }
                ArrayList<PopupId> visiblestate = new ArrayList<>(mVisiblePopups);
                mVisiblePopups.clear();
                this.showVisiblePopups(visiblestate);
        }
    }

    @Override
    public void updatePreviewBoundary(PreviewAreaInfo previewAreaInfo) {
        mPreviewRect = previewAreaInfo.getArea(false);
        mLayoutUpdater.updateGuideline(mPresenter.getLayoutState(), UpdaterViewId.POPUP_PREVIEW_GUIDELINE, mPreviewRect);
    }

    @Override
    public void updatePreviewTopGuideline(float offset) {
        float percent = Math.max(offset, FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
        if (mIsReverseLandScape) {
            mViewBinding.previewTopGuidelineVertical.setGuidelinePercent(1 - percent);
        } else {
            mViewBinding.previewTopGuideline.setGuidelinePercent(percent);
            mViewBinding.previewTopGuidelineVertical.setGuidelinePercent(percent);
        }
    }
}
