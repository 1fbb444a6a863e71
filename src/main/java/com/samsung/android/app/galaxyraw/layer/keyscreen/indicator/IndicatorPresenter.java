/*
 * Drives the indicator view from outside state. It forwards layout-state changes, turns
 * remaining-count requests into a shown or hidden badge, and listens to two file-share settings to
 * decide whether the auto-share indicator shows. start() registers it with the layout-state
 * manager and the camera settings. stop() unregisters the same three listeners and resets the
 * auto-share indicator, so the two calls must be paired.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.indicator;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.Util;

public class IndicatorPresenter implements IndicatorContract.Presenter, CameraSettings.CameraSettingChangedListener {
    private static final String TAG = "IndicatorPresenter";
    /**
     * Largest remaining count that is still displayed; a larger count hides the badge.
     */
    private static final int VISIBLE_REMAIN_COUNT = 300;
    private final CameraContext mCameraContext;
    private final IndicatorContract.View mView;

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onLayoutStateChanged(LayoutState state, int reason) {
        mView.updateLayoutState(state, reason);
    }

    @Override
    public void clear() {
    }

    public IndicatorPresenter(CameraContext cameraContext, IndicatorContract.View view) {
        mCameraContext = cameraContext;
        mView = view;
    }

    private boolean isRemainCounterAvailable(int remainCounter) {
        // True for 0 to 300 inclusive: for example, 300 shows the badge, while 301 and -1 hide it.
        return remainCounter <= VISIBLE_REMAIN_COUNT && remainCounter >= 0;
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int prevValue, int nextValue) {
        Log.d(TAG, "onCameraSettingChanged : key=" + key.name() + ", prevValue=" + prevValue + ", nextvalue=" + nextValue);
        // nextValue belongs to whichever key changed, so it means sharing is on for FILE_SHARE and
        // connected for FILE_SHARE_CONNECTION_STATUS; the other key's value is read from the
        // settings.
        boolean isEnabled = Util.toBoolean(nextValue);

        switch(key) {
            case FILE_SHARE:
                // Shown when sharing is on and connected outside a capture. Otherwise it is still
                // shown if the view reports a running auto connection and no capture is in
                // progress. Else it is hidden, which is always the case during a capture.
                if (Util.toBoolean(mCameraContext.getCameraSettings().get(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS))
                        && isEnabled && !mCameraContext.isCapturing()) {
                    mView.showAutoShareIndicator();
                } else if (mView.isAutoConnectionRunning() && !mCameraContext.isCapturing()) {
                    mView.showAutoShareIndicator();
                } else
                mView.hideAutoShareIndicator();
                break;
            // Mirror of the FILE_SHARE case with the roles swapped, so both settings must be on
            // for the connected path.
            case FILE_SHARE_CONNECTION_STATUS:
                if (Util.toBoolean(mCameraContext.getCameraSettings().get(CameraSettings.Key.FILE_SHARE))
                        && isEnabled && !mCameraContext.isCapturing()) {
                    mView.showAutoShareIndicator();
                } else if (mView.isAutoConnectionRunning() && !mCameraContext.isCapturing()) {
                    mView.showAutoShareIndicator();
                } else {
                    mView.hideAutoShareIndicator();
                }
                break;
        }
    }

    @Override
    public void start() {
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE, this);
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, this);
    }

    @Override
    public void stop() {
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE, this);
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, this);
        mView.resetAutoShareIndicator();
    }

    @Override
    public void onSetRemainCountIndicatorRequested(int RemainCount) {
        if (isRemainCounterAvailable(RemainCount)) {
            mView.showRemainCountIndicator(RemainCount);
        } else {
            mView.hideRemainCountIndicator();
        }
    }
}
