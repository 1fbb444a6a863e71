/*
 * Runs the camera key screen on foldable layouts on top of the normal key screen view. initialize
 * picks a layout updater by device kind, and later layout-state, orientation and preview-guideline
 * changes all go through that updater. Optional buttons sit in a sparse array keyed by bit flags,
 * each paired with an enabled flag: enable and disable only flip the flag, while
 * performShowOptionalView and performHideOptionalView animate just the enabled entries whose key
 * bits are all present in the requested id. On tablet layouts it also derives touch AE/AF
 * restricted rectangles from the lens button and the shutter area. It switches the side buttons
 * and the shooting-mode list button to dark mode whenever they lie outside the preview area.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import app.databinding.GuidelinesBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.layoutupdater.FlipKeyScreenLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.layoutupdater.FoldKeyScreenLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.AbstractMap;
import java.util.List;
import java.util.Optional;

public class FoldKeyScreenView extends NormalKeyScreenView {

    /**
     * Maps each optional-view key to its view paired with an enabled flag. Entries exist only
     * after initializeCaptureViewButton or initializeRearSelfieButton has run, so earlier lookups
     * find nothing. A second put with the same key replaces the earlier pair.
     */
    private final SparseArray<AbstractMap.SimpleEntry<View, Boolean>> mOptionalViewArray
            = new SparseArray<>();
    private KeyScreenLayerManager.CenterButtonSizeType mCenterButtonSizeType;
    /**
     * Stays null until initialize calls createLayoutUpdater, so onOrientationChanged,
     * postInitialize, updateLayoutState and updateShootingModeShortcut must not run before
     * initialize.
     */
    private LayoutUpdater mLayoutUpdater;

    public FoldKeyScreenView(Context context) {
        super(context);
    }

    private void changeLeftButtonMarginToCenter(final int topMargin) {
        // Does nothing while no presenter is attached, because the margin rule reads the layout
        // state from the presenter.
        Optional.ofNullable(mPresenter)
                .ifPresent(presenter -> applyLeftButtonMargin(topMargin, presenter));
    }

    private void changeRightButtonMarginToCenter(final int bottomMargin) {
        Optional.ofNullable(mPresenter)
                .ifPresent(presenter -> applyRightButtonMargin(bottomMargin, presenter));
    }

    private void createLayoutUpdater() {
        // Three outcomes: a foldable fold-type device gets the fold updater with suppliers indexed
        // 1, 2, 3, 0 in that argument order; any other foldable gets the flip updater with
        // supplier 3 only; a non-foldable device gets an updater of type EmptyLayoutUpdater.
        mLayoutUpdater = FoldUtil.isFoldableDevice()
                ? FoldUtil.isDeviceTypeFold()
                    ? new FoldKeyScreenLayoutUpdater(getContext(), mNormalViewBinding,
                    new FoldKeyScreenSupplier(this, 1),
                    new FoldKeyScreenSupplier(this, 2),
                    new FoldKeyScreenSupplier(this, 3),
                    new FoldKeyScreenSupplier(this, 0))
                    : new FlipKeyScreenLayoutUpdater(getContext(), mNormalViewBinding,
                        new FoldKeyScreenSupplier(this, 3))
                : new EmptyLayoutUpdater();
    }

    private Rect getLensButtonRect() {
        Rect result = RectFactory.create();
        // The zoom manager is cast to View, so it must be a View subclass or this line throws
        // ClassCastException.
        View lensButton = ((View) getZoomManager()).findViewById(R.id.lens_button);
        // A rect is built only when the lens button exists, is VISIBLE and has some part on
        // screen; otherwise the unfilled rect at the end is returned, and the touch-area methods
        // treat an empty rect as no restriction.
        if (lensButton != null && lensButton.getVisibility() == View.VISIBLE
                && lensButton.getGlobalVisibleRect(result)) {

            // The right edge comes from the view width and two dimensions, not from the button's
            // own horizontal position; only top and bottom come from the button. For example, with
            // width 2000 and a fraction that resolves to 0.5, the edge is 1000 plus both margins.
            int lensButtonRight = (int) (getWidth() * getResources().getFraction(R.fraction.half_ratio, 1, 1))
                    + (getResources().getDimensionPixelSize(R.dimen.view_horizontal_margin_24_75))
                    + (getResources().getDimensionPixelSize(R.dimen.view_horizontal_margin_0));
            // Reverse landscape mirrors the band onto the right edge: with width 2000 and
            // lensButtonRight 1100 the rect spans 900 to 2000.
            if (FoldUtil.isLandscapeReverse(getContext())) {
                return RectFactory.create(getWidth() - lensButtonRight, result.top, getWidth(), result.bottom);
            } else {
                return RectFactory.create(0, result.top, lensButtonRight, result.bottom);
            }
        }

        return RectFactory.create();
    }

    private Rect getShutterAreaRect() {
        Rect shutterRect = RectFactory.create();
        getCenterButton().getGlobalVisibleRect(shutterRect);

        // The sub-shutter area is merged in only while the right button is VISIBLE, so a hidden
        // button never widens the restricted area.
        if (getRightButton().getVisibility() == View.VISIBLE) {
            Rect subShutterRect = RectFactory.create();
            getRightButton().getGlobalVisibleRect(subShutterRect);
            // union grows shutterRect to the smallest rect holding both; if shutterRect is empty,
            // it takes the right button's rect.
            shutterRect.union(subShutterRect);
        }

        return shutterRect;
    }

    private void initializeCaptureViewButton() {
        CaptureViewButtonView captureViewButtonView = mNormalViewBinding.optionalButtonLayout.captureViewButton;
        captureViewButtonView.setPresenter(mPresenter.getCaptureViewButtonPresenter(captureViewButtonView));
        captureViewButtonView.initialize();

        // Registered as enabled, so performShowOptionalView can show it at once without a prior
        // enableOptionalView call.
        mOptionalViewArray.put(KeyScreenLayerManager.OptionalView.CAPTURE_VIEW_BUTTON.getKey(), new AbstractMap.SimpleEntry<>(captureViewButtonView, true));
    }

    private void initializeRearSelfieButton() {
        RearSelfieButtonView rearSelfieButtonView = mNormalViewBinding.optionalButtonLayout.rearSelfieButton;
        rearSelfieButtonView.setPresenter(mPresenter.getRearSelfieButtonPresenter(rearSelfieButtonView));
        rearSelfieButtonView.initialize();

        mOptionalViewArray.put(KeyScreenLayerManager.OptionalView.REAR_SELFIE_BUTTON.getKey(), new AbstractMap.SimpleEntry<>(rearSelfieButtonView, true));
    }

    void applyLeftButtonMargin(int topMargin, KeyScreenLayerContract.Presenter presenter) {
        View view = getLeftButton();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Clearing first means a margin set by the other branch under an earlier layout state does
        // not linger.
        LayoutUtil.clearMargins(lp);
        // Only a fold-type device in the TABLET layout gets a vertical margin; every other case
        // uses the end margin, despite the parameter name.
        if (FoldUtil.isDeviceTypeFold() && presenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
            lp.topMargin = topMargin;
        } else {
            lp.setMarginEnd(topMargin);
        }
        view.setLayoutParams(lp);
    }

    void applyRightButtonMargin(int bottomMargin, KeyScreenLayerContract.Presenter presenter) {
        View view = getRightButton();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Same pattern as the left button: clear, then a bottom margin for a fold-type TABLET
        // layout and a start margin otherwise.
        LayoutUtil.clearMargins(lp);
        if (FoldUtil.isDeviceTypeFold() && presenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
            lp.bottomMargin = bottomMargin;
        } else {
            lp.setMarginStart(bottomMargin);
        }
        view.setLayoutParams(lp);
    }

    // Maps the view's window location to a rect, taking the current orientation into account
    private void computeOptionalViewRect(int[] locationArray, Rect rect, View view) {
        view.getLocationInWindow(locationArray);
        // At ±90 the view is drawn rotated, so width and height swap. For a location of (500,300),
        // width 100 and height 40: at -90 the rect is (460,300,500,400), at 90 it is
        // (500,200,540,300), and otherwise (500,300,600,340).
        if (mOrientation == -90) {
            rect.left = locationArray[0] - view.getHeight();
            rect.top = locationArray[1];
            rect.right = locationArray[0];
            rect.bottom = locationArray[1] + view.getWidth();
        } else if (mOrientation == 90) {
            rect.left = locationArray[0];
            rect.top = locationArray[1] - view.getWidth();
            rect.right = locationArray[0] + view.getHeight();
            rect.bottom = locationArray[1];
        } else {
            rect.left = locationArray[0];
            rect.top = locationArray[1];
            rect.right = locationArray[0] + view.getWidth();
            rect.bottom = locationArray[1] + view.getHeight();
        }
    }

    private void setSideButtonMargin(KeyScreenLayerManager.CenterButtonState centerButtonState) {
        // mPresenter is used directly here, unlike the null-guarded margin helpers, so a presenter
        // must be attached.
        boolean isTablet = mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET;
        int leftSideButtonMargin;
        int rightSideButtonMargin;
        // IDLE uses a size-type-dependent pair, and only the left margin in the non-SMALL case
        // varies with TABLET; every non-IDLE state uses one shared dimension for both sides.
        if (centerButtonState == KeyScreenLayerManager.CenterButtonState.IDLE) {
            if (getCenterButtonSizeType() == KeyScreenLayerManager.CenterButtonSizeType.SMALL) {
                leftSideButtonMargin = getContext().getResources().getDimensionPixelSize(2131165436);
                rightSideButtonMargin = getContext().getResources().getDimensionPixelSize(2131165436);
            } else {
                leftSideButtonMargin = isTablet ? getContext().getResources().getDimensionPixelSize(2131165434)
                        : getContext().getResources().getDimensionPixelSize(2131165427);
                rightSideButtonMargin = getContext().getResources().getDimensionPixelSize(2131165434);
            }
        } else {
            leftSideButtonMargin = getContext().getResources().getDimensionPixelSize(2131165435);
            rightSideButtonMargin = getContext().getResources().getDimensionPixelSize(2131165435);
        }
        changeSideButtonMarginToCenter(leftSideButtonMargin, rightSideButtonMargin);
    }

    @Override
    public void changeSideButtonMarginToCenter(int leftSideButtonMargin, int rightSideButtonMargin) {
        changeLeftButtonMarginToCenter(leftSideButtonMargin);
        changeRightButtonMarginToCenter(rightSideButtonMargin);
    }

    @Override
    public void clear() {
        super.clear();

        // Cancelling pending animations also drops a running hide's end action, because
        // ViewPropertyAnimator skips withEndAction runnables on cancel, so no view turns INVISIBLE
        // after clear.
        for (int i = 0; i < mOptionalViewArray.size(); i++) {
            mOptionalViewArray.valueAt(i).getKey().animate().cancel();
        }
    }

    @Override
    public KeyScreenLayerContract.View createView(KeyScreenLayerContract.KeyScreenType keyScreenType) {
        // Returns this same view whatever key-screen type is requested.
        return this;
    }

    @Override
    public void disableOptionalView(int id) {
        for (int i = 0; i < mOptionalViewArray.size(); i++) {
            // An entry matches when all of its key bits are set in id. For example, id equal to
            // the capture key OR the rear-selfie key matches both, and a key of 0 would match
            // every id.
            if ((id & mOptionalViewArray.keyAt(i)) == mOptionalViewArray.keyAt(i)) {
                // Disabling clears the flag and hides the view at once without animation, so later
                // show requests skip it.
                mOptionalViewArray.valueAt(i).setValue(false);
                mOptionalViewArray.valueAt(i).getKey().setVisibility(View.INVISIBLE);
            }
        }
        // The presenter is asked to recompute visibility after every enable or disable, even when
        // nothing matched.
        mPresenter.onRefreshOptionalViewVisibilityRequested();
    }

    @Override
    public void enableOptionalView(int id) {
        for (int i = 0; i < mOptionalViewArray.size(); i++) {
            if ((id & mOptionalViewArray.keyAt(i)) == mOptionalViewArray.keyAt(i)) {
                // Only the flag changes; the view stays INVISIBLE until a later
                // performShowOptionalView brings it back.
                mOptionalViewArray.valueAt(i).setValue(true);
            }
        }
        mPresenter.onRefreshOptionalViewVisibilityRequested();
    }

    @Override
    public KeyScreenLayerManager.CenterButtonSizeType getCenterButtonSizeType() {
        return KeyScreenLayerManager.CenterButtonSizeType.NORMAL;
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mNormalViewBinding.keyScreenGuideline;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mNormalViewBinding.mainLayout;
    }

    @Override
    public Rect getOptionalViewVisibleRect(int id) {
        final Rect rect = RectFactory.create();
        final int[] locationArray = new int[2];

        // Unlike the bitmask methods, this lookup needs the exact key, so a combined id yields the
        // unfilled rect, as do a missing entry and a view that is not VISIBLE.
        Optional.ofNullable(mOptionalViewArray.get(id))
                .flatMap(entry -> Optional.of(entry.getKey()))
                .filter(view -> view.getVisibility() == View.VISIBLE)
                .ifPresent(view -> computeOptionalViewRect(locationArray, rect, view));

        return rect;
    }

    @Override
    public Rect getTouchAeAfRestrictedLeftGlobalRect() {
        // Only the TABLET layout gets a restricted area; every other type gets the unfilled rect.
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
            int margin = getResources().getDimensionPixelSize(R.dimen.touch_af_ae_area_near_guideline_margin);
            Rect guideRect;
            // The left guide is normally the lens button band, but in reverse landscape the layout
            // is mirrored, so the shutter area is on the left instead.
            if (FoldUtil.isLandscapeReverse(getContext())) {
                guideRect = getShutterAreaRect();
            } else {
                guideRect = getLensButtonRect();
            }

            if (!guideRect.isEmpty()) {
                // In portrait the band starts a margin above the guide and runs to the bottom. For
                // example, guide top 1500, right 900, margin 40 and height 2200 give
                // (0,1460,940,2200); other orientations use the full height.
                if (FoldUtil.isPortrait(getContext())) {
                    return RectFactory.create(0, guideRect.top - margin, guideRect.right + margin, getHeight());
                } else {
                    return RectFactory.create(0, 0, guideRect.right + margin, getHeight());
                }
            }
        }

        return RectFactory.create();
    }

    @Override
    public Rect getTouchAeAfRestrictedRightGlobalRect() {
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
            int margin = getResources().getDimensionPixelSize(R.dimen.touch_af_ae_area_near_guideline_margin);
            Rect guideRect;
            // Mirror of the left-side method: the shutter area is on the right except in reverse
            // landscape, where the lens band is.
            if (FoldUtil.isLandscapeReverse(getContext())) {
                guideRect = getLensButtonRect();
            } else {
                guideRect = getShutterAreaRect();
            }

            if (!guideRect.isEmpty()) {
                if (FoldUtil.isPortrait(getContext())) {
                    // With guide left 1200, top 1500, margin 40, width 2000 and height 2200,
                    // portrait gives (1160,1460,2000,2200).
                    return RectFactory.create(guideRect.left - margin, guideRect.top - margin, getWidth(), getHeight());
                } else {
                    return RectFactory.create(guideRect.left - margin, 0, getWidth(), getHeight());
                }
            }
        }

        return RectFactory.create();
    }

    @Override
    public void hideCaptureViewButton() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.hideCaptureViewButton();
    }

    @Override
    public void hideCaptureViewText() {
        // The text is hidden without animation only if it is currently visible.
        if (mNormalViewBinding.optionalButtonLayout.captureViewButton.isButtonTextVisible()) {
            mNormalViewBinding.optionalButtonLayout.captureViewButton.hideButtonTextWithoutAnimation();
        }
    }

    @Override
    public void hideOptionalView(int id) {
        mPresenter.onHideOptionalViewRequested(id);
    }

    @Override
    public void initialize() {
        super.initialize();
        createLayoutUpdater();

        // The capture view button is skipped only when smart view is connected and
        // fit-to-active-display is on; in that case no capture entry exists in the optional-view
        // array.
        if (!Util.isSmartViewConnected(getContext()) || !Util.isFitToActiveDisplay(getContext())) {
            initializeCaptureViewButton();
        }

        LayoutState layoutState = mPresenter.getLayoutState();
        // Guidelines are updated before the barrier and the updater pass so that views are placed
        // against current guidelines; the presenter is told last, once the views are arranged.
        GuidelineUtil.updateBaseGuideline(getContext(), mNormalViewBinding.mainLayout, layoutState);
        GuidelineUtil.updateKeyScreenGuideline(getContext(), mNormalViewBinding.keyScreenGuideline, layoutState);

        updateBarrier();
        mLayoutUpdater.updateAllViews(layoutState);

        mPresenter.onInitialize();
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        // Rebuilds the center button from scratch: its children are removed, then it is
        // re-inflated and re-initialized.
        getCenterButton().removeAllViewsInLayout();
        getCenterButton().initView(getContext());
        getCenterButton().initialize();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        LayoutState layoutState = mPresenter.getLayoutState();
        // The updater runs before the presenter hears of the change, so the presenter sees views
        // already placed for the new state.
        setRotatableLayout(layoutState.getType().isRotatableType());

        updatePreviewGuideLine(mPresenter.getPreviewRect());
        mLayoutUpdater.updateAllViews(layoutState);

        // Rotatable layout types keep the side buttons upright and pass 0 onward, so the presenter
        // and the superclass get 0 instead of the device orientation.
        if (layoutState.getType().isRotatableType()) {
            getRightButton().onOrientationChanged(0);
            getLeftButton().onOrientationChanged(0);
            orientation = 0;
        }

        mPresenter.onOrientationChangeRequested(orientation);
        super.onOrientationChanged(orientation);
    }

    @Override
    public void performHideOptionalView(int id) {
        for (int i = 0; i < mOptionalViewArray.size(); i++) {
            if ((id & mOptionalViewArray.keyAt(i)) == mOptionalViewArray.keyAt(i)
                    && mOptionalViewArray.valueAt(i).getValue()) {
                View view = mOptionalViewArray.valueAt(i).getKey();
                if (view.getVisibility() == View.VISIBLE) {
                    // Because the entry already matched, this compares the entry's own key with
                    // the capture key: the capture button hides instantly, other views fade over
                    // 100 ms, and each view turns INVISIBLE at the end.
                    int duration = (mOptionalViewArray.keyAt(i) & id)
                            == KeyScreenLayerManager.OptionalView.CAPTURE_VIEW_BUTTON.getKey() ? 0 : 100;
                    view.animate()
                            .withLayer()
                            .alpha(0.f)
                            .setDuration(duration)
                            .withEndAction(() -> view.setVisibility(View.INVISIBLE));
                }
            }
        }
    }

    @Override
    public void performShowOptionalView(int id) {
        for (int i = 0; i < mOptionalViewArray.size(); i++) {
            if ((id & mOptionalViewArray.keyAt(i)) == mOptionalViewArray.keyAt(i)
                    && mOptionalViewArray.valueAt(i).getValue()) {
                View view = mOptionalViewArray.valueAt(i).getKey();
                // A disabled view is shown at 0.45 alpha instead of full opacity.
                float targetAlpha = view.isEnabled() ? 1.f : 0.45f;
                // A hidden view fades in from 0 over 200 ms. An already visible one has any
                // pending hide cancelled, so its INVISIBLE end action never runs, and then jumps
                // straight to the target alpha.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setAlpha(0.f);
                    view.setVisibility(View.VISIBLE);
                    view.animate().withLayer().alpha(targetAlpha).setDuration(200);
                } else {
                    view.animate().cancel();
                    view.setAlpha(targetAlpha);
                }
            }
        }
    }

    @Override
    public void postInitialize() {
        super.postInitialize();
        LayoutState state = mPresenter.getLayoutState();
        mLayoutUpdater.updateAllViews(state);

        // The zoom manager gets the orientation only in a non-rotatable state while landscape,
        // after the updater has placed the views.
        if (!state.isRotatableState() && FoldUtil.isLandscape(mOrientation)) {
            getZoomManager().onOrientationChanged(mOrientation);
        }
    }

    @Override
    public void refreshCenterButtonSizeType() {
        mPresenter.onRefreshCenterButtonSizeType();
    }

    @Override
    public void refreshRearSelfieShootingMode() {
        getShootingModeShortcut().refreshList();
    }

    @Override
    public void setCenterButtonAction(List<KeyScreenLayerManager.CenterButtonAction> actionList) {
        super.setCenterButtonAction(actionList);

        // The superclass sees the list first. A null list resets the center button's actions,
        // while a non-null list only enables the listed swipes and leaves unlisted ones as they
        // were.
        if (actionList == null) {
            getCenterButton().resetCenterButtonAction();
            return;
        }
        if (actionList.contains(KeyScreenLayerManager.CenterButtonAction.SWIPE_RIGHT)) {
            getCenterButton().enableSwipeRightAction();
        }
        if (actionList.contains(KeyScreenLayerManager.CenterButtonAction.SWIPE_LEFT)) {
            getCenterButton().enableSwipeLeftAction();
        }
        getCenterButton().setLayoutStateOnButtonAction();
    }

    @Override
    public void setCenterButtonSizeType(KeyScreenLayerManager.CenterButtonSizeType centerButtonSizeType) {
    }

    @Override
    public void setCenterButtonState(KeyScreenLayerManager.CenterButtonState centerButtonState) {
        // Side margins are recomputed only when updateButton reports true, but the side buttons
        // and the presenter are updated on every call.
        if (getCenterButton().updateButton(centerButtonState, Util.getDeviceOrientation(getContext()))) {
            setSideButtonMargin(centerButtonState);
        }
        getRightButton().updateButton(centerButtonState);
        getLeftButton().updateButton(centerButtonState);

        mPresenter.onCenterButtonStateChanged();
    }

    @Override
    public void setInitialButtonsBackground(PreviewAreaInfo previewAreaInfo) {
        super.setInitialButtonsBackground(previewAreaInfo);
        // mShootingModeListDarkMode records which drawable is set, so updateChildBackground can
        // skip redundant swaps; inside the preview area the light drawable is used.
        if (previewAreaInfo.containsInArea(mNormalViewBinding.shootingModeListButton)) {
            mShootingModeListDarkMode = false;
            mNormalViewBinding.shootingModeListButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_key_screen_hide_btn_bg, null));
        } else {
            mShootingModeListDarkMode = true;
            mNormalViewBinding.shootingModeListButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_key_screen_hide_btn_bg_dark_mode, null));
        }

        // The rear selfie button is registered here rather than in initialize, and each call
        // registers it again under the same key, replacing the earlier pair with an enabled one.
        if (!Util.isSmartViewConnected(getContext())) {
            initializeRearSelfieButton();
        }

        if (previewAreaInfo.containsInArea(getRightButton())) {
            getRightButton().setDarkMode(false);
        } else {
            getRightButton().setDarkMode(true);
        }

        if (previewAreaInfo.containsInArea(getLeftButton())) {
            getLeftButton().setDarkMode(false);
        } else {
            getLeftButton().setDarkMode(true);
        }
    }

    @Override
    public void showCaptureViewButton() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.showCaptureViewButton();
    }

    @Override
    public void showCaptureViewText() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.showButtonText();
    }

    @Override
    public void showOptionalView(int id) {
        mPresenter.onShowOptionalViewRequested(id);
    }

    public void updateBarrier() {
        // The barrier follows whichever of the bottom preview guideline and the reference view
        // reaches further.
        mNormalViewBinding.barrier.setReferencedIds(new int[]{mNormalViewBinding.guidelineLayout.guidelineBottom.getId(), mNormalViewBinding.barrierReferenceView.getId()});
    }

    @Override
    public void updateChildBackground(PreviewAreaInfo previewAreaInfo) {
        // Same rule as setInitialButtonsBackground, but a drawable or mode is set only when the
        // stored state differs.
        if (previewAreaInfo.containsInArea(mNormalViewBinding.shootingModeListButton)) {
            if (mShootingModeListDarkMode) {
                mShootingModeListDarkMode = false;
                mNormalViewBinding.shootingModeListButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_key_screen_hide_btn_bg, null));
            }
        } else {
            if (!mShootingModeListDarkMode) {
                mShootingModeListDarkMode = true;
                mNormalViewBinding.shootingModeListButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_key_screen_hide_btn_bg_dark_mode, null));
            }
        }

        if (previewAreaInfo.containsInArea(getRightButton())) {
            if (getRightButton().isDarkMode()) {
                getRightButton().setDarkMode(false);
            }
        } else {
            if (!getRightButton().isDarkMode()) {
                getRightButton().setDarkMode(true);
            }
        }

        if (previewAreaInfo.containsInArea(getLeftButton())) {
            if (getLeftButton().isDarkMode()) {
                getLeftButton().setDarkMode(false);
            }
        } else {
            if (!getLeftButton().isDarkMode()) {
                getLeftButton().setDarkMode(true);
            }
        }
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int changeFlag) {
        setRotatableLayout(layoutState.getType().isRotatableType());
        // Every view is refreshed whatever changeFlag holds.
        mLayoutUpdater.updateAllViews(layoutState);
    }

    @Override
    public void updatePreviewGuideLine(Rect rect) {
        super.updatePreviewGuideLine(rect);

        LayoutState layoutState = mPresenter.getLayoutState();
        GuidelineUtil.updatePreviewGuideline(getContext(), mNormalViewBinding.guidelineLayout, rect, layoutState);
        // On devices that are not fold-type, the indicators and shortcut refresh is posted so it
        // runs after the new guideline is applied. It uses the layout state captured here and is
        // skipped if the view has not been laid out.
        if (!FoldUtil.isDeviceTypeFold()) {
            post(() -> {
                if (isLaidOut()) {
                    mLayoutUpdater.updateViews(layoutState, UpdaterViewId.KEY_SCREEN_INDICATORS,
                            UpdaterViewId.KEY_SCREEN_SHOOTING_MODE_SHORTCUT);
                }
            });
        }
    }

    @Override
    public void updateShootingModeShortcut() {
        // Only the shooting-mode shortcut is repositioned, against the presenter's current layout
        // state.
        mLayoutUpdater.updateViews(mPresenter.getLayoutState(), UpdaterViewId.KEY_SCREEN_SHOOTING_MODE_SHORTCUT);
    }

}
