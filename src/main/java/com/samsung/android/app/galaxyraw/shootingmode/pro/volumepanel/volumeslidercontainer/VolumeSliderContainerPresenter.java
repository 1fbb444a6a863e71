/*
 * Drives the slider container view. It fetches index ranges from the manager and pushes them to
 * the view, and works out a slider's current value from settings or from cached auto values.
 * Volume-key slider requests go to the view, or to an explanatory popup when the slider checked by
 * isSliderEnabled is disabled. The manager must be supplied through
 * onProSliderContainerManagerCreated before start, because start refreshes both ranges through it.
 * Sensor updates keep the auto ISO and shutter indexes current and set the auto text on one slider
 * chosen by the VOLUME_KEY_TO setting.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.util.Util;

public class VolumeSliderContainerPresenter implements VolumeSliderContainerContract.Presenter {
    private static final String TAG = "VolumeSliderContainerPresenter";

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final VolumeSliderContainerContract.View mView;

    /**
     * Set only by onProSliderContainerManagerCreated; it is null until then, and both range
     * refreshes dereference it.
     */
    private VolumeSliderContainerManager mManager;

    /**
     * Indexes that onSensorInfoChanged finds for the latest auto ISO and shutter text; they stay 0
     * until the first matching update.
     */
    private int mAutoIsoValue;
    private int mAutoShutterSpeedValue;

    public VolumeSliderContainerPresenter(CameraContext cameraContext,
                                           VolumeSliderContainerContract.View view) {
        mView = view;
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
    }

    @Override
    public void clear() {
        Log.i(TAG, "clear");
        mView.clear();
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public int getSliderValue(int proItemId) {
        Log.v(TAG, "getSliderValue: proItemId=" + proItemId);

        switch(proItemId) {
            case 3: // ISO
                // A stored ISO of 0 falls back to the cached auto index, so the slider tracks the
                // sensor's current auto value.
                int value = mCameraSettings.getIso() == 0 ? mAutoIsoValue : mCameraSettings.getIso();
                return value;
            case 2: // shutter speed
                value = mCameraSettings.getShutterSpeed() == 0 ? mAutoShutterSpeedValue : mCameraSettings.getShutterSpeed();
                return value;
            default:
                return -1;
        }
    }

    public void handleControlPanel(int proItemId) {
        mView.handleSliderWithVolumeButton(proItemId);
    }

    /**
     * Builds the popup message from two resource strings, one picked by VOLUME_KEY_TO and one by
     * the back camera lab mode, and shows it as the slider support toast.
     */
    public void handleDisabledSlider() {
        Context context = mCameraContext.getApplicationContext();
        String labName;
        String sliderName = mCameraSettings.get(CameraSettings.Key.VOLUME_KEY_TO) == 3 ?
                context.getResources().getString(2131953370) :
                context.getResources().getString(2131952691);

        int labMode = mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE);
        switch (labMode) {
            case 0:
                labName = context.getResources().getString(2131951941);
                break;
            case 1:
                labName = context.getResources().getString(2131953452);
                break;
            case 3:
                labName = context.getResources().getString(2131953453);
                break;
            case 4:
                labName = context.getResources().getString(2131953585);
                break;
            case 5:
                labName = context.getResources().getString(2131953455);
                break;
            // Lab mode 2 and any unlisted mode get the same string as mode 0.
            default:
                labName = context.getResources().getString(2131951941);
                break;
        }

        String toastText = context.getResources().getString(2131953621, sliderName, labName);
        mCameraContext.getLayerManager().getPopupLayerManager()
                .showPopup(PopupLayerManager.PopupId.VOLUME_SLIDER_SUPPORT_TOAST, toastText);
    }

    @Override
    public void handleSliderVisibility(int id, boolean bEnable) {
        showSlider(id, bEnable);
    }

    @Override
    public void handleVolumeSlider(int proItemId) {
        // isSliderEnabled asks the view about the shutter or ISO slider depending on
        // VOLUME_KEY_TO, so that setting decides whether the request reaches the view or ends in
        // the popup.
        if (isSliderEnabled()) {
            handleControlPanel(proItemId);
        } else {
            handleDisabledSlider();
        }
    }

    @Override
    public boolean isSliderEnabled() {
        // A VOLUME_KEY_TO of 3 checks the shutter slider; any other value checks the ISO slider.
        return mCameraSettings.get(CameraSettings.Key.VOLUME_KEY_TO) == 3 ?
                mView.isShutterSliderEnabled() :
                mView.isIsoSliderEnabled();
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int flags) {
        mView.updateLayoutState(layoutState, flags);
    }

    @Override
    public void onProSliderContainerManagerCreated(VolumeSliderContainerManager manager) {
        mManager = manager;
    }

    @Override
    public void onRefreshIsoSliderRange() {
        Log.i(TAG, "onRefreshIsoSliderRange");
        Range<Integer> range = mManager.getIsoScrollerRange();
        if (range != null) { mView.setIsoSliderRange(range); }
    }

    @Override
    public void onRefreshShutterSpeedSliderRange() {
        Log.i(TAG, "onRefreshShutterSpeedSliderRange");

        int lab = mCameraSettings.getLabMenu();

        // These limits go through the manager into ProUtil.findNearestShutterSpeed; a lab menu of
        // 5 lowers the upper limit from 37 to 23.
        int minSpeed = 1;
        int maxSpeed = (lab == 5) ? 23 : 37;

        Range<Integer> range = mManager.getShutterSpeedScrollerRange(minSpeed, maxSpeed);
        if (range != null) { mView.setShutterSpeedSliderRange(range); }
    }

    @Override
    public void onSensorInfoChanged(int id, int value ,String displayText) {
        Log.i(TAG, "onSensorInfoChanged: proItemId=" + id + ", value=" + value + ", displayText=" +displayText);

        // item whose auto value is shown as slider text: shutter speed (2) or ISO (3)
        int autoId = mCameraSettings.get(CameraSettings.Key.VOLUME_KEY_TO) == 3 ? 2 : 3;

        // displayText is matched case-insensitively against the ISO string array, and the
        // resulting index is what getSliderValue returns while the stored ISO is 0.
        if (id == 3) {
            String[] entries = mCameraContext.getContext().getResources().getStringArray(2130903056);
            mAutoIsoValue = Util.findIndexUsingLoopIgnoreCase(entries, displayText);
        }
        else if (id == 2) {
            // The same lookup is done against the shutter-speed string array, feeding
            // getSliderValue while the stored shutter speed is 0.
            String[] entries = mCameraContext.getContext().getResources().getStringArray(2130903064);
            mAutoShutterSpeedValue = Util.findIndexUsingLoopIgnoreCase(entries, displayText);
        }

        // Only the item equal to autoId gets slider text. Shutter speed is prefixed with "S ", so
        // display text 1/60 becomes "S 1/60"; ISO is prefixed with a resource label.
        if (id == autoId) {
            String text;
            if (autoId == 2) {
                text = "S " + displayText;
            } else {
                Resources res = mCameraContext.getContext().getResources();
                text = res.getString(2131952692) + " " + displayText;
            }
            mView.setAutoSliderText(id, text);
        }
    }

    /**
     * Enables or disables the slider first, then passes bEnable again as the animation flag, so
     * only enabling requests an animated show.
     */
    public void showSlider(int id, boolean bEnable) {
        mView.setEnabled(id, bEnable);

        int value = getSliderValue(id);
        mView.showSlider(id, value, bEnable);
    }

    @Override
    public void start() {
        Log.i(TAG, "start");

        onRefreshShutterSpeedSliderRange();
        onRefreshIsoSliderRange();

        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");

        // Cancels pending slider animations, reports the slider view as hidden, and drops the
        // layout listener that start registered.
        mView.cancelAnimation();
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, false);

        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }
}
