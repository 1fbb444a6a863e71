/*
 * Reacts to the fold display-device change events the engine reports. A request adds a marker to a
 * queue, shows the black cover view, resets cached resolutions, stops dual preview and notifies
 * listeners before telling the engine. The start step hands the change to the shooting-mode
 * provider. Completion removes one marker, reactivates the shooting mode if needed, may show the
 * under-display-camera toast and notifies listeners again. The queue size is the number of
 * requests still waiting for completion.
 */
package com.samsung.android.app.galaxyraw;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.sec.android.app.TraceWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

public class FoldCameraGenericEventHandler implements Engine.FoldGenericEventListener {
    private static final String TAG = "FoldCameraGenericEventHandler";
    private final GalaxyRaw mCameraContext;
    /**
     * CopyOnWriteArrayList lets listeners register or unregister while forEach is dispatching to
     * them.
     */
    private final List<CameraContext.ChangeDisplayDeviceTypeListener> mChangeDisplayDeviceTypeListeners = new CopyOnWriteArrayList<>();
    /**
     * Each Boolean.TRUE stands for one pending request, and only the size matters. resetFlag
     * empties it.
     */
    private Queue<Boolean> mChangeDisplayDeviceTypeRequestedQueue = new LinkedList<>();

    private void showUdcRestrictionToast(boolean showToast) {
        // Shows the toast only when the device supports an under-display camera, the main screen
        // is active and the caller passed showToast.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA) && FoldUtil.isMainScreen() && showToast) {
            this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.UDC_RESTRICTION, this.mCameraContext.getContext().getResources().getString(R.string.shooting_mode_restricted_toast, this.mCameraContext.getShootingModeProvider().getCurrentShootingModeTitle()));
        }
    }

    public FoldCameraGenericEventHandler(GalaxyRaw galaxyRaw) {
        this.mCameraContext = galaxyRaw;
    }

    public void resetFlag() {
        this.mChangeDisplayDeviceTypeRequestedQueue.clear();
    }

    /**
     * True while some request is not yet matched by a completion. For example, two requests and
     * one completion leave it true.
     */
    public boolean isChangeDisplayDeviceTypeRequested() {
        return !this.mChangeDisplayDeviceTypeRequestedQueue.isEmpty();
    }

    public void registerChangeDisplayDeviceTypeListener(CameraContext.ChangeDisplayDeviceTypeListener changeDisplayDeviceTypeListener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        if (!this.mChangeDisplayDeviceTypeListeners.contains(changeDisplayDeviceTypeListener)) {
            this.mChangeDisplayDeviceTypeListeners.add(changeDisplayDeviceTypeListener);
        }
    }

    public void unregisterChangeDisplayDeviceTypeListener(CameraContext.ChangeDisplayDeviceTypeListener changeDisplayDeviceTypeListener) {
        if (this.mChangeDisplayDeviceTypeListeners.contains(changeDisplayDeviceTypeListener)) {
            this.mChangeDisplayDeviceTypeListeners.remove(changeDisplayDeviceTypeListener);
        }
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted(boolean showToast) {
        TraceWrapper.traceBegin("onChangeDisplayDeviceTypeCompleted");
        // Queue.remove throws NoSuchElementException on an empty queue, so each completion must
        // follow a request that resetFlag has not cleared.
        this.mChangeDisplayDeviceTypeRequestedQueue.remove();
        if (!this.mCameraContext.getShootingModeProvider().isActivated()) {
            this.mCameraContext.getShootingModeProvider().onActivate();
        }
        showUdcRestrictionToast(showToast);
        this.mChangeDisplayDeviceTypeListeners.forEach(new CallbackDispatchConsumer(5));
        TraceWrapper.traceEnd();
    }

    @Override
    public void onChangeDisplayDeviceTypeStarted() {
        this.mCameraContext.getShootingModeProvider().changeDisplayDeviceType();
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {
        this.mChangeDisplayDeviceTypeRequestedQueue.add(Boolean.TRUE);
        this.mCameraContext.setBlackCoverViewVisibility(true);
        CameraResolution.resetResolutions();
        // Rear selfie is written to settings only when both the context and FoldUtil report it.
        // Otherwise the setting is left unchanged.
        if (this.mCameraContext.isRearSelfie() && FoldUtil.isRearSelfie(this.mCameraContext.getContext())) {
            this.mCameraContext.getCameraSettings().set(CameraSettings.Key.REAR_SELFIE_MODE, 1);
        }
        // Dual preview is stopped and turned off in settings before listeners are notified.
        if (this.mCameraContext.getDualPreviewManager() != null) {
            this.mCameraContext.getDualPreviewManager().stop();
            this.mCameraContext.getCameraSettings().set(CameraSettings.Key.DUAL_PREVIEW, 0);
        }
        this.mChangeDisplayDeviceTypeListeners.forEach(new CallbackDispatchConsumer(4));
        // The engine is told last, after the cover view, settings and listeners have been updated.
        this.mCameraContext.getEngine().changeDisplayDeviceTypeRequested();
    }
}
