/*
 * Coordinates the floating focus control panel. It owns the collapsed-panel and slider-container
 * sub-presenters, a FloatingFocusControlPanelManager, and the panel's collapsed or expanded state.
 * start and stop call both sub-presenters directly, so both create methods must run first. start
 * picks the state from the current focus type, shows or hides the slider to match, and listens for
 * key-screen zoom group visibility until stop. The slider reports focus mode changes back here so
 * the collapsed panel can refresh its selected button.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusControlPanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView;

import java.util.EnumSet;

public class FloatingFocusControlPanelPresenter implements FloatingFocusControlPanelContract.Presenter, FloatingFocusSliderContainerContract.FocusModeChangeListener, ViewVisibilityEventManager.VisibilityChangeListener {
    private static final String TAG = "FloatingFocusControlPanelPresenter";

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    protected Engine mEngine;

    /**
     * start overwrites this from the focus type, so the default is only what
     * getFloatingControlPanelState returns before start.
     */
    private IFloatingControlPanel.FloatingControlPanelState mFloatingControlPanelState = IFloatingControlPanel.FloatingControlPanelState.COLLAPSED;
    private FloatingFocusControlPanelContract.View mView;

    /**
     * Created once by initFocusControlManager, then started and stopped together with this
     * presenter. It stays null until a collapsed panel presenter exists.
     */
    private FloatingFocusControlPanelManager mFloatingFocusControlPanelManager;

    private FloatingFocusSliderContainerContract.Presenter mFloatingFocusSliderContainerPresenter;
    private FloatingFocusCollapsedPanelContract.Presenter mFloatingFocusCollapsedPanelPresenter;

    public FloatingFocusControlPanelPresenter(CameraContext cameraContext, FloatingFocusControlPanelView floatingFocusControlPanelView, Engine engine) {
        this.mView = floatingFocusControlPanelView;
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mEngine = engine;
    }

    /**
     * When the zoom group shows, this panel gives way: its view is hidden, the collapsed presenter
     * is stopped and the slider is hidden. When the zoom group hides, only the key-screen layer
     * manager is asked to show view 640, and nothing here is restarted.
     */
    private void handleZoomGroupVisibility(boolean visible) {
        if (visible) {
            mView.hide();
            if (mFloatingFocusCollapsedPanelPresenter != null) mFloatingFocusCollapsedPanelPresenter.stop();
            if (mFloatingFocusSliderContainerPresenter != null) mFloatingFocusSliderContainerPresenter.hide();
        } else {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(640);
        }
    }

    private void initFocusControlManager() {
        if (mFloatingFocusControlPanelManager == null) {
            // This dereferences the collapsed presenter, which createFocusCollapsedPanelPresenter
            // sets just before calling this method.
            mFloatingFocusControlPanelManager = new FloatingFocusControlPanelManager(mCameraContext, mEngine);
            mFloatingFocusCollapsedPanelPresenter.onFocusControlPanelManagerCreated(mFloatingFocusControlPanelManager);
        }
    }

    private void updateViews() {
        // Only the slider follows the state: COLLAPSED hides it and any other state shows it.
        if (mFloatingControlPanelState == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            mFloatingFocusSliderContainerPresenter.hide();
        } else {
            mFloatingFocusSliderContainerPresenter.show();
        }
    }

    @Override
    public void clear() {
        mView.clear();
    }

    @Override
    public void createFloatingFocusSliderPresenter(FloatingFocusSliderContainerView floatingFocusSliderContainerView) {
        // Later calls reuse the existing presenter but still bind it to the view passed in.
        if (mFloatingFocusSliderContainerPresenter == null) {
            mFloatingFocusSliderContainerPresenter = new FloatingFocusSliderContainerPresenter(mCameraContext, floatingFocusSliderContainerView, mEngine);
        }
        floatingFocusSliderContainerView.setPresenter(mFloatingFocusSliderContainerPresenter);
        // Routes the slider's focus mode changes to onFocusModeChanged.
        if (mFloatingFocusSliderContainerPresenter instanceof FloatingFocusSliderContainerPresenter) {
            ((FloatingFocusSliderContainerPresenter) mFloatingFocusSliderContainerPresenter).setFocusModeChangeListener(this);
        }
    }

    @Override
    public void createFocusCollapsedPanelPresenter(FloatingFocusCollapsedPanelView floatingFocusCollapsedPanelView) {
        if (mFloatingFocusCollapsedPanelPresenter == null) {
            mFloatingFocusCollapsedPanelPresenter = new FloatingFocusCollapsedPanelPresenter(mCameraContext, floatingFocusCollapsedPanelView);
        }
        initFocusControlManager();
        floatingFocusCollapsedPanelView.setPresenter(mFloatingFocusCollapsedPanelPresenter);
        // Item clicks on the collapsed panel go straight to the main view, but only if it
        // implements OnFocusItemClickListener. Otherwise no click listener is set.
        if (mView != null && mView instanceof OnFocusItemClickListener) {
            floatingFocusCollapsedPanelView.setOnFocusItemClickListener((OnFocusItemClickListener) mView);
        }
    }

    @Override
    public CameraContext getCameraContext() {
        return mCameraContext;
    }

    @Override
    public int getCurrentFocusType() {
        // Falls back to 0 when there are no settings. Since start expands only for type 1, that
        // fallback leaves the panel COLLAPSED.
        if (mCameraSettings != null) {
            return mCameraSettings.getFocusType();
        }
        return 0;
    }

    @Override
    public IFloatingControlPanel.FloatingControlPanelState getFloatingControlPanelState() {
        return mFloatingControlPanelState;
    }

    @Override
    public void onFocusModeChanged(boolean autoFocus) {
        // The flag is not passed on; the collapsed panel just refreshes its selected button.
        if (mFloatingFocusCollapsedPanelPresenter != null) {
            mFloatingFocusCollapsedPanelPresenter.refreshButtonSelected();
        }
    }

    @Override
    public void onHide() {
        // Broadcasts a false visibility event for FLOATING_FOCUS_CONTROL_PANEL; onShow sends the
        // matching true event.
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.FLOATING_FOCUS_CONTROL_PANEL, false);
    }

    @Override
    public void onShow() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.FLOATING_FOCUS_CONTROL_PANEL, true);
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        Log.i(TAG, "onVisibilityChanged: " + viewId + " visible: " + visible);
        // Events for any other view id are logged and ignored.
        if (viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP) {
            handleZoomGroupVisibility(visible);
        }
    }

    @Override
    public void setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState floatingControlPanelState) {
        // The field must be stored first, because updateViews reads the field and not the
        // argument.
        mFloatingControlPanelState = floatingControlPanelState;
        updateViews();
    }

    @Override
    public void start() {
        Log.i(TAG, "start");
        // Both sub-presenters are started before the state is applied, so the show or hide call
        // made by updateViews goes to a started slider presenter.
        mFloatingFocusCollapsedPanelPresenter.start();
        mFloatingFocusSliderContainerPresenter.start();
        // Manual focus opens the panel expanded
        if (getCurrentFocusType() == 1) {
            mFloatingControlPanelState = IFloatingControlPanel.FloatingControlPanelState.EXPANDED;
        } else {
            mFloatingControlPanelState = IFloatingControlPanel.FloatingControlPanelState.COLLAPSED;
        }
        // For example, focus type 1 gives EXPANDED and updateViews shows the slider, while type 0
        // gives COLLAPSED and hides it.
        setFloatingControlPanelState(mFloatingControlPanelState);
        // Refreshes the selected button once at start; onFocusModeChanged repeats this refresh
        // later.
        if (mFloatingFocusCollapsedPanelPresenter != null) mFloatingFocusCollapsedPanelPresenter.refreshButtonSelected();
        mView.startView();
        if (mFloatingFocusControlPanelManager != null) mFloatingFocusControlPanelManager.start();

        // Registered last and removed at the end of stop with the same id set, so zoom group
        // events arrive only between start and stop.
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP), this);
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");
        // Undoes start in the same order but leaves the panel state as it was, so
        // getFloatingControlPanelState still returns the last state after stop.
        mFloatingFocusCollapsedPanelPresenter.stop();
        mFloatingFocusSliderContainerPresenter.stop();
        mView.stopView();
        if (mFloatingFocusControlPanelManager != null) mFloatingFocusControlPanelManager.stop();

        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP), this);

    }
}
