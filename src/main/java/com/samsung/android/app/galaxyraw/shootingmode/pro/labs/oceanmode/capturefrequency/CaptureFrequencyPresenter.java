/*
 * Drives the capture frequency panel. start() shows and fills the view, announces
 * CAPTURE_FREQUENCY_VIEW as visible, hides key screen views with 640 and subscribes to pro tips
 * and zoom group events; stop() hides the panel and unsubscribes. The enabled flag is kept in
 * CameraSettings as 1 or 0, but frequency changes are only passed on to the event listener. That
 * listener also reports whether an ocean capture runs or the expanded floating panel shows, and
 * while either holds, closing leaves the key screen views hidden.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.util.EnumSet;

public class CaptureFrequencyPresenter implements CaptureFrequencyContract.Presenter, ViewVisibilityEventManager.VisibilityChangeListener {
    private static final String TAG = "CaptureFrequencyPresenter";
    private final CameraContext mCameraContext;
    /**
     * Owner callbacks: it is told when the panel hides and when the frequency changes, and it
     * answers the two questions that decide whether key screen views come back.
     */
    private final CaptureFrequencyEventListener mCaptureFrequencyEventListener;
    private final CameraSettings mCameraSettings;
    private CaptureFrequencyContract.View mView;

    public interface CaptureFrequencyEventListener {
        boolean isFloatingPanelExpandedVisible();

        boolean isOceanModeCaptureInProgress();

        void onCaptureFrequencyHideView();

        void onFrequencyChanged(int frequency);
    }

    public CaptureFrequencyPresenter(CameraContext cameraContext, CaptureFrequencyContract.View view, CaptureFrequencyEventListener captureFrequencyEventListener) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mView = view;
        this.mCaptureFrequencyEventListener = captureFrequencyEventListener;
    }

    /**
     * Showing the zoom group closes this panel. As in stop(), showing the key screen views is skipped while an ocean
     * capture runs or the expanded floating panel is visible.
     */
    private void handleZoomGroupVisibility(boolean visible) {
        if (visible) {
            hideView();
            if (!this.mCaptureFrequencyEventListener.isOceanModeCaptureInProgress() && !this.mCaptureFrequencyEventListener.isFloatingPanelExpandedVisible()) {
                this.mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(640);
            }
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean getFrequencyEnabledStatus() {
        // Only a stored value of exactly 1 counts as enabled; any other value reads as disabled.
        return this.mCameraSettings.get(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED) == 1;
    }

    @Override
    public int getFrequencySetting() {
        return this.mCameraContext.getCameraSettings().getOceanModeFrequencyValue();
    }

    @Override
    public void hideView() {
        // The view hides first, which also detaches its slider listener, and only then is the
        // owner told; both stop() and the zoom group handler go through here.
        this.mView.hideView();
        this.mCaptureFrequencyEventListener.onCaptureFrequencyHideView();
    }

    @Override
    public void onFrequencyChanged(int frequency) {
        // Nothing is written to CameraSettings here; the event listener alone receives the new
        // value.
        this.mCaptureFrequencyEventListener.onFrequencyChanged(frequency);
    }

    @Override
    public void onInfoClicked() {
        // Written before the popup opens so the SHOOTING_MODE_PRO_TIPS events it causes pass the
        // type check in onVisibilityChanged.
        this.mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 7);
        PopupLayerManager popupLayerManager = this.mCameraContext.getLayerManager().getPopupLayerManager();
        PopupLayerManager.PopupId popupId = PopupLayerManager.PopupId.PRO_TIPS_LABS_CAPTURE_FREQUENCY;
        popupLayerManager.showPopup(popupId);
        SamsungAnalyticsLogUtil.sendSALog("ER0023", SamsungAnalyticsLogUtil.getHelpTipsType(popupId));
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        Log.i(TAG, "onVisibilityChanged: " + viewId + " visible: " + visible);
        // Pro tips type 7 is the capture frequency tips popup opened from onInfoClicked()
        if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS && this.mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == 7) {
            if (!this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isExtend()) {
                // While the tips popup shows, the panel is GONE (8), and it returns to VISIBLE (0)
                // when the popup closes. Both steps are skipped while the zoom slider is extended.
                this.mView.setViewVisibility(visible ? 8 : 0);
            }
            if (!visible) {
                // Clearing the type to -1 once the popup closes keeps later pro tips events, from
                // other popups, from toggling this panel.
                this.mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, -1);
            }
        } else if (viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP) {
            handleZoomGroupVisibility(visible);
        }
    }

    @Override
    public void setFrequencyEnabledStatus(boolean enabled) {
        // Stored as 1 or 0 to match the == 1 test in getFrequencyEnabledStatus().
        this.mCameraSettings.set(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED, enabled ? 1 : 0);
    }

    @Override
    public void start() {
        // The view shows first, which attaches the slider listener and applies the enabled state
        // before the switch and labels are filled.
        this.mView.showView();
        this.mView.setCaptureFrequencySwitch();
        // The whole value list goes to the view, which marks the entry equal to the current
        // setting as selected.
        this.mView.setFrequencyRange(Constants.OCEAN_MODE_FREQUENCY_VALUES_ARRAY);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.CAPTURE_FREQUENCY_VIEW, true);
        // Key screen views hidden here with 640 are shown again with the same value by stop() or
        // handleZoomGroupVisibility().
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(640);
        // From here on, a zoom group becoming visible closes the panel, and a type 7 pro tips
        // event hides or restores it.
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS, ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP), this);
    }

    @Override
    public void stop() {
        hideView();
        // During an ocean capture the panel still hides, but no CAPTURE_FREQUENCY_VIEW false event
        // is sent and the key screen views are not shown.
        if (!this.mCaptureFrequencyEventListener.isOceanModeCaptureInProgress()) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.CAPTURE_FREQUENCY_VIEW, false);
            if (!this.mCaptureFrequencyEventListener.isFloatingPanelExpandedVisible()) {
                this.mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(640);
            }
        }
        // The same two ids registered in start() are unregistered whatever the capture state, so
        // stop() must follow a start() to balance it.
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS, ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP), this);
    }
}
