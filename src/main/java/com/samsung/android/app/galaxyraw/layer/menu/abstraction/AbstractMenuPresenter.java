/*
 * Base presenter for menus that wires the view into the layout-state and guideline managers and
 * supplies default handling for back, empty-area touch, hide and volume events. Every
 * enableListeners(true) must be paired with enableListeners(false) so that both registrations are
 * released. The guideline registration passes the view's root layout and key-screen binding as a
 * pair. A back press and an empty-area touch that ends both collapse the menu and reduce the
 * quick-setting list area, so the menu closes the same way on either path.
 */
package com.samsung.android.app.galaxyraw.layer.menu.abstraction;

import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public abstract class AbstractMenuPresenter<V extends AbstractMenuContract.View> implements AbstractMenuContract.Presenter, LayoutStateManager.LayoutStateChangedListener, GuidelineManager.GuidelineChangeListener {
    protected final CameraContext mCameraContext;
    /**
     * Settings are fetched once at construction and reused for the presenter's lifetime.
     */
    protected final CameraSettings mCameraSettings;
    protected final V mView;
    protected final MenuLayerManager.MenuId mMenuId;

    public AbstractMenuPresenter(CameraContext cameraContext, V view, MenuLayerManager.MenuId menuId) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        mView = view;
        mMenuId = menuId;
    }

    public final void enableListeners(boolean enable) {
        if (enable) {
            mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);

            // The same isCommonGuidelineNeeded check guards both registration and unregistration,
            // so the view's answer must not change between the two calls, or a guideline listener
            // is left registered.
            if (mView.isCommonGuidelineNeeded()) {
                mCameraContext.getGuidelineManager().registerGuidelineChangeListener(
                        this, new Pair<>(mView.getMainConstraintLayout(), mView.getGuidelineKeyScreenBinding()));
            }
        } else {
            mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);

            if (mView.isCommonGuidelineNeeded()) {
                mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
            }
        }
    }

    @Override
    public final LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    /**
     * Returns false when (x, y) falls in any of three key-screen view rectangles or in the
     * quick-setting indicator region. The first hit ends the method. The coordinates must be in
     * the same space as those rectangles.
     */
    public boolean isEmptyAreaTouchAvailable(int x, int y) {
        // Touches on visible key screen views are not empty-area touches
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .getViewVisibleRect(1).contains(x, y)) {
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .getViewVisibleRect(4).contains(x, y)) {
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .getViewVisibleRect(2).contains(x, y)) {
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .getQuickSettingIndicatorItemVisibleRegion().contains(x, y)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onBackInvoked() {
        // Collapses the menu first and then reduces the quick-setting list. The back press is
        // always reported as consumed.
        mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().reduceQuickSettingListArea(true);
        return true;
    }

    @Override
    public boolean onEmptyAreaTouch(boolean isTouchEnd, int x, int y) {
        // A touch on a key-screen control is left unconsumed.
        if (!isEmptyAreaTouchAvailable(x, y)) {
            return false;
        }

        // A down event is consumed with no action, so only the matching up closes the menu. For
        // example, a tap on an empty point returns true twice and collapses the menu once.
        if (isTouchEnd) {
            mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
            mCameraContext.getLayerManager().getKeyScreenLayerManager().reduceQuickSettingListArea(true);
        }
        return true;
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int changedState) {
        // When LayoutUtil reports a change for value 4, the view is not updated; every other
        // change is forwarded.
        if (!LayoutUtil.isStateChanged(changedState, 4)) {
            mView.updateLayoutState(layoutState, changedState);
        }
    }

    @Override
    public void onMenuHideRequested() {
        // Ignored while the camera context is not running. Otherwise the menu is hidden only if it
        // is active, so a second request does nothing.
        if (!mCameraContext.isRunning()) {
            return;
        }

        if (mCameraContext.getLayerManager().getMenuLayerManager().isActive(mMenuId)) {
            mCameraContext.getLayerManager().getMenuLayerManager().hideMenu(mMenuId);
        }
    }

    @Override
    public boolean onVolumeKeyDown() {
        // By default volume keys are left unconsumed; subclasses override this to claim them.
        return false;
    }
}
