/*
 * Presenter for the pro-mode slider container. It turns slider gestures, control-panel clicks and
 * auto-button toggles into view updates, camera-setting writes and analytics events, and it turns
 * camera-setting change callbacks into slider text updates. Setting changes arrive through
 * onCameraSettingChanged and are routed by an EnumMap from setting key to a handler. Sensor
 * readings from onSensorInfoChanged are cached so that an item entering or leaving auto can show
 * the last sensor value and text. Items are addressed by integer ids, as getSliderValue maps them:
 * 1 virtual aperture, 2 shutter speed, 3 ISO, 4 exposure value, 5 white balance and
 * Integer.MAX_VALUE focus. The manager must be supplied through onProSliderContainerManagerCreated
 * before start, which refreshes ranges through it and registers listeners that stop removes again.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Range;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemRangeChangeListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import java.util.EnumMap;
import java.util.Optional;

/**
 * Also listens for preview animation view size changes, so the button background follows the
 * preview area.
 */
public class ProSliderContainerPresenter implements
        ProSliderContainerContract.Presenter,
        PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {

    private static final String TAG = "ProSliderContainerPresenter";
    /**
     * Slider value that applySliderMode falls back to for item ids it has no case for, which
     * includes exposure value.
     */
    private static final int PRO_SLIDER_AUTO_MODE = 0;

    /**
     * True while the focus slider is held. onScrollStart and the first two scroll events set it;
     * scroll end and disableFocusPeaking clear it. The delayed message checks it, so a slider
     * released before the delay ends does not turn on focus peaking.
     */
    private boolean mIsManualFocusSliderPressed = false;
    /**
     * Delay in milliseconds, the unit Handler.sendEmptyMessageDelayed takes, between a focus
     * slider press and the focus-peaking check.
     */
    private static final int MANUAL_FOCUS_ASSIST_LONG_PRESS_DURATION = 200;
    private static final int MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG = 1;
    private final ProSliderContainerContract.View mView;
    private final CameraSettings mCameraSettings;
    private final CameraContext mCameraContext;
    /**
     * Last values reported by onSensorInfoChanged for each item. They become the slider position
     * when an item is shown in auto or leaves auto. Focus starts at -2, one of the values the code
     * treats as auto focus.
     */
    private int mLastNearestIso = 0;
    private int mLastNearestColorTemperature = 0;
    private int mLastNearestShutterSpeed = 0;
    private int mLastNearestFocusDistance = -2;
    /**
     * Last sensor texts, shown on the slider while its item is in auto. Each starts as the
     * item_sensor string set in the constructor.
     */
    private String mLastSensorIsoText;
    private String mLastSensorShutterSpeedText;
    private String mLastSensorWhiteBalanceText;
    /**
     * Set by onProSliderContainerManagerCreated. start, the range refresh methods, the focus
     * handling and the handler all dereference it without a null check, so it must be set before
     * any of them run.
     */
    private ProSliderContainerManager mManager;
    /**
     * Divisor that scales the focus-length setting to a percentage for logging. Read from
     * resources once in the constructor.
     */
    private final int FOCUS_LENGTH_SLIDER_NUM_OFFSET;
    /**
     * Field initializers run before the constructor body. Both maps only store data and lambdas at
     * that point; the lambdas read mView and the other constructor-set fields only later, when a
     * setting change is dispatched.
     */
    private final EnumMap<CameraSettings.Key, Integer> mSettingKeyLensTypeMap = initializeSettingKeyLensTypeMap();
    /**
     * Receives the ISO and shutter-speed ranges together with the current SettingInfo. It may be
     * null, and every call site wraps it in Optional so a missing listener is skipped.
     */
    private ItemRangeChangeListener mItemRangeChangeListener;


    /**
     * Routing table from setting key to handler, used by onCameraSettingChanged. A key absent from
     * the map is ignored.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap
            = initializeSettingChangeConsumerMap();


    /**
     * Bound to the main looper, so the delayed long-press check and the focus-peaking call run on
     * the UI thread whatever thread posted the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "handleMessage : msg.what = " + msg.what);

            if (msg.what == MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG) {
                // Peaking is enabled only if the slider is still held when the delay ends and the
                // device supports focus peaking.
                if (mIsManualFocusSliderPressed
                        && FeatureSupport.isSupported(
                        CameraFeature.SUPPORT_FOCUS_PEAKING)) {
                    ProSliderContainerPresenter.this.mManager.enableFocusPeaking(true);
                    // Removing the message after one has fired clears any duplicates still queued.
                    // The press timer can be started several times during one press, for example
                    // from onScrollStart and then from scroll events.
                    stopManualFocusSliderPressTimer();
                }
            }
        }
    };

    /**
     * Each call queues another delayed message without removing earlier ones. The handler and
     * stopManualFocusSliderPressTimer drop the extras.
     */
    private void startManualFocusSliderPressTimer() {
        mHandler.sendEmptyMessageDelayed(
                MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG,
                MANUAL_FOCUS_ASSIST_LONG_PRESS_DURATION);
    }

    private void stopManualFocusSliderPressTimer() {
        mHandler.removeMessages(MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG);
    }

    /**
     * The lens type mapped to the key must equal the current BACK_CAMERA_PRO_LENS_TYPE setting.
     * For example, a BACK_TELE_PHOTO_SHUTTER_SPEED change maps to 2, so it is dropped while that
     * setting is 0. Every key the consumer map routes to this overload has an entry in the
     * lens-type map.
     */
    private void handleShutterSpeedChanged(CameraSettings.Key key, int shutterSpeed) {
        if (mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE)
                != mSettingKeyLensTypeMap.get(key)) {
            // Do not update shutter speed UI value in case of different lens type
            return;
        }
        handleShutterSpeedChanged(shutterSpeed);
    }

    /**
     * This overload hands the whole PreviewAreaInfo to the view. The other overload passes only
     * the preview rectangle's bottom edge.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateButtonBackground(previewAreaInfo);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect currentPreviewRect,
            boolean isCurrentPreviewFullscreen, boolean isDefaultFullscreen) {
        // Only the bottom edge is used; both fullscreen flags are ignored.
        mView.updateButtonBackground(currentPreviewRect.bottom);
    }

    private void handleShutterSpeedChanged(int shutterSpeedValue) {
        // Values of 0 or less are skipped. A shutter speed of 0, which elsewhere marks auto,
        // therefore leaves the slider text unchanged.
        if (shutterSpeedValue > 0) {
            String shutterSpeed = ProUtil.getShutterSpeedString(
                    mCameraContext.getApplicationContext(),
                    shutterSpeedValue);
            mView.setSliderText(
                    2,
                    shutterSpeed);
        }
    }

    private void handleExposureValueChanged(int exposureValue) {
        // The exposure text is refreshed for every value, with no range check.
        mView.setSliderText(
                4,
                ProUtil.getExposureValueString(exposureValue));
    }

    private void handleFocusLengthChanged(int focusLength) {
        // Focus changes update only the text of the focus item, whatever the value. The slider
        // position is not moved here.
        mView.setSliderText(
                Integer.MAX_VALUE,
                ProUtil.getFocusLengthString(mCameraContext.getContext(), focusLength));
    }

    private void handleKelvinValueChanged(int kelvinValue) {
        // Text and level icon change only when the WHITE_BALANCE setting is 1 and the value is at
        // least 23. For example, a value of 50 while WHITE_BALANCE is 0 changes nothing.
        boolean isWhiteBalanceModeKelvin = mCameraSettings.get(
                CameraSettings.Key.WHITE_BALANCE) == 1;
        if (isWhiteBalanceModeKelvin && kelvinValue >= 23) {
            mView.setSliderText(
                    5,
                    ProUtil.getWhiteBalanceString(
                            mCameraContext.getApplicationContext(),
                            kelvinValue));
            int resId = ProResourceMap.getWhiteBalanceIconResourceId(kelvinValue);
            // The third argument is false whenever the resource map returns 0 for this value.
            mView.setDialerLevelImage(
                    5,
                    resId,
                    resId != 0);
        }
    }
    private void handleVirtualApertureValueChanged(int fNumber) {
        // The change is ignored on devices without the virtual aperture lab feature.
        if (FeatureSupport.isSupported(
                CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            mView.setSliderText(1, Util.getVirtualApertureString(fNumber));
        }
    }

    private void handleIsoChanged(int isoValue) {

        // ISO values of 0 or less leave the text as it is, matching the shutter speed handler.
        if (isoValue > 0) {
            mView.setSliderText(
                    3,
                    ProUtil.getIsoString(mCameraContext.getApplicationContext(), isoValue));
        }
    }

    private void handleMultiAFChanged(int value) {
        // Multi AF mode 1 selects the button; any other value deselects it.
        mView.updateMultiAfButtonSelection(value == 1);
    }

    /**
     * The context must already provide camera settings and resources. The focus offset is fixed
     * for the presenter's lifetime, and all three sensor texts share one placeholder string until
     * sensor info arrives.
     */
    public ProSliderContainerPresenter(CameraContext cameraContext, ProSliderContainerContract.View view) {
        mView = view;
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        FOCUS_LENGTH_SLIDER_NUM_OFFSET =
                cameraContext.getApplicationContext().getResources().getInteger(
                        R.integer.shooting_mode_pro_manual_mode_focus_length_slider_offset);
        mLastSensorIsoText =
                cameraContext.getApplicationContext().getString(R.string.item_sensor);
        mLastSensorShutterSpeedText =
                cameraContext.getApplicationContext().getString(R.string.item_sensor);
        mLastSensorWhiteBalanceText =
                cameraContext.getApplicationContext().getString(R.string.item_sensor);    }

    @Override
    public void clear() {
        mView.clear();
    }

    @Override
    public void disableFocusPeaking() {
        Log.i(TAG, "disableFocusPeaking");
        // Turns peaking off, then cancels any pending long-press check so a queued message cannot
        // turn it back on, then clears the pressed flag.
        mManager.enableFocusPeaking(false);
        stopManualFocusSliderPressTimer();
        mIsManualFocusSliderPressed = false;
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public int getVirtualApertureSettingMode() {
        return mCameraContext.getCameraSettings().getVirtualApertureSettingMode();
    }

    @Override
    public boolean isDefaultValue(Integer proItemId) {
        boolean isDefaultValue = false;
        // Only exposure value is compared with its default; every other id returns false.
        if (proItemId == 4) {
            isDefaultValue = mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE)
                    == mCameraSettings.getDefaultValue(CameraSettings.Key.EXPOSURE_VALUE);
        }
        return isDefaultValue;
    }

    @Override
    public boolean isSupportAutoManualButtonVisibility() {
        // Returns false only when lab features are supported and the lab menu is 2. Without lab
        // features the menu is not consulted.
        return !FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                || mCameraSettings.getLabMenu() != 2;
    }

    @Override
    public boolean isVirtualApertureEnabled() {
        // Both conditions are needed; lab menu 4 on a device without lab features does not enable
        // it.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                && mCameraSettings.getLabMenu() == 4;
    }

    @Override
    public void onAutoButtonClicked(int proSliderItemId, boolean isAutoEnabled) {
        // The view is updated before the analytics event is sent.
        applySliderMode(proSliderItemId, isAutoEnabled);
        sendSliderModeSaLog(proSliderItemId, isAutoEnabled);
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int cameraId, int value) {
        // Dispatches to the handler registered for the key. Keys without an entry do nothing.
        // cameraId is passed on, but no handler in the table reads it.
        Optional.ofNullable(mSettingChangeConsumerMap.get(key))
                .ifPresent(
                        cameraSettingChangedListener ->
                                cameraSettingChangedListener.onCameraSettingChanged(key, cameraId, value));
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int animatorUpdateDuration) {
        mView.updateLayoutState(layoutState, animatorUpdateDuration);
    }

    @Override
    public void onMultiButtonClicked(boolean isMultiFocusOn) {
        // Analytics value 2 is sent when turning multi focus on and 3 when turning it off.
        SamsungAnalyticsLogUtil.sendSALog("0047",
                isMultiFocusOn ? 2L : 3L);
        // Turning multi focus on sets focus type 2. Turning it off restores the type from
        // getFocusAutoType: 3 if the manager reports multi-focus support, otherwise 0.
        mCameraSettings.setFocusType(isMultiFocusOn ? 2 : getFocusAutoType());
        mCameraSettings.setMultiAfMode(isMultiFocusOn
                ? 1
                : 0);
    }

    @Override
    public void onProControlPanelItemClicked(int proItemId) {
        // Reads the item's stored setting. Each case then decides whether the item is in auto and,
        // if so, replaces the position with the cached sensor value before the view is updated.
        int sliderValue = getSliderValue(proItemId);
        boolean isAutoEnabled = false;

        // The slider is reported visible here; onSliderHide and stop report it hidden.
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, true);

        switch (proItemId) {
            case 1:
                // For item 1 the slider value is an index into the f-number list, so the text
                // comes from the f-number at that index.
                mView.setSliderText(proItemId, Util.getVirtualApertureString(Util.getVirtualApertureFValues().get(sliderValue)));
                break;

            case 2:
                // A stored shutter speed of 0 means auto, and the slider is then placed at the
                // last sensor-reported shutter speed.
                isAutoEnabled = sliderValue == 0;
                if (isAutoEnabled) {
                    sliderValue = mLastNearestShutterSpeed;
                }
                break;

            case 3:
                // Same rule for ISO: 0 means auto, and the cached sensor ISO becomes the position.
                isAutoEnabled = sliderValue == 0;
                if (isAutoEnabled) {
                    sliderValue = mLastNearestIso;
                }
                break;

            case 4:
                mView.setSliderText(proItemId, ProUtil.getExposureValueString(sliderValue));
                break;

            case Integer.MAX_VALUE:
                // -2, -3 and -4 all count as auto focus, the same set that onScrollStart checks.
                isAutoEnabled = sliderValue == -2
                        || sliderValue == -3
                        || sliderValue == -4;
                if (isAutoEnabled) {
                    sliderValue = mLastNearestFocusDistance;
                }
                break;

            case 5:
                isAutoEnabled = sliderValue == 0;
                if (isAutoEnabled) {
                    sliderValue = mLastNearestColorTemperature;
                } else {
                    // For item 5, getSliderValue returns the white balance mode rather than a
                    // temperature, so the manual position is read from KELVIN_VALUE. Example:
                    // WHITE_BALANCE 1 with KELVIN_VALUE 55 places the slider at 55.
                    sliderValue = mCameraSettings.get(CameraSettings.Key.KELVIN_VALUE);
                }
                break;
            default:
                break;
        }

        // getSliderValue returns -1 for ids it does not know, so those ids skip the mode and text
        // update.
        if (sliderValue != -1) {
            updateSliderModeAndText(proItemId, isAutoEnabled, sliderValue);
        }

        // Foldable devices pass the whole preview area info to the view; other devices pass only
        // the bottom edge of the preview layout rectangle.
        if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = mCameraContext.getPreviewManager().getPreviewAreaInfo();
            mView.initButtonBackground(previewAreaInfo);
        } else {
            mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        }

        // && binds tighter than ||. The auto button is therefore always hidden for exposure value.
        // For ISO or shutter speed it is hidden only when lab features are supported and the lab
        // menu is 2 or 4. Example: item 3 with lab menu 4 hides it, while item 5 always shows it.
        if ((proItemId == 3 || proItemId == 2)
                && (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                && (mCameraSettings.getLabMenu() == 2
                || mCameraSettings.getLabMenu() == 4))
                || proItemId == 4) {
            mView.setAutoButtonVisibility(false);
        } else {
            mView.setAutoButtonVisibility(true);
        }
    }

    private int getFocusAutoType() {
        // Auto focus type used when leaving manual or multi focus: 3 with multi-focus support, 0
        // without.
        return mManager.isMultiFocusSupported() ?
                3 :
                0;
    }

    /**
     * Switches an item between auto and manual in the view and picks the slider position for the
     * new mode. Only the focus branch writes camera settings here; the other items only update the
     * view through updateSliderModeAndText.
     */
    private void applySliderMode(int proItemId, boolean isAutoEnabled) {
        int newValue;

        switch (proItemId) {
            case 1:
                newValue = getSliderValue(proItemId);
                break;

            case 2:
                newValue = mLastNearestShutterSpeed;
                break;

            case 3:
                // Without AE priority support, the ISO auto button is enabled only while the
                // shutter speed setting is 0.
                if (!FeatureSupport
                        .isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE)) {
                    mView.setAutoButtonEnabled(mCameraSettings
                            .get(CameraSettings.Key.SHUTTER_SPEED) == 0);
                }
                newValue = mLastNearestIso;
                break;

            case Integer.MAX_VALUE:
                // Going to auto writes the auto focus type and a focus length of -3 with
                // multi-focus support or -2 without, and uses that same value as the slider
                // position. Going to manual sets focus type 1 and places the slider at the last
                // sensor focus distance.
                if (isAutoEnabled) {
                    int focusLength = -2;
                    newValue = mManager.isMultiFocusSupported()
                            ? -3
                            : -2;
                    mCameraContext.getCameraSettings().setFocusType(getFocusAutoType());
                    mCameraContext.getCameraSettings().setFocusLength(mManager.isMultiFocusSupported()
                            ? -3
                            : focusLength);
                } else {
                    newValue = mLastNearestFocusDistance;
                    mCameraContext.getCameraSettings().setFocusType(1);
                }
                break;

            case 5:
                newValue = mLastNearestColorTemperature;
                break;

            default:
                newValue = PRO_SLIDER_AUTO_MODE;
                break;
        }

        updateSliderModeAndText(proItemId, isAutoEnabled, newValue);
    }

    private void updateSliderModeAndText(int proItemId, boolean isAutoEnabled, int value) {
        // Sets the mode and position first, then the text for that mode, then re-evaluates the ISO
        // auto button.
        mView.setSliderMode(proItemId, isAutoEnabled, value);
        mView.setSliderText(proItemId, getSliderText(proItemId, isAutoEnabled, value));
        updateAutoButtonEnabledForIsoManualMode(proItemId, isAutoEnabled);
    }

    private void updateAutoButtonEnabledForIsoManualMode(int proItemId, boolean isAutoEnabled) {
        // Applies only to ISO in manual on devices without AE priority. The auto button is enabled
        // only when the shutter speed setting is 0.
        if (!isAutoEnabled && !FeatureSupport
                .isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE) && proItemId == 3) {
            mView.setAutoButtonEnabled(mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED) == 0);
        }
    }

    private String getSliderText(int proItemId, boolean isAutoButtonActive, int value) {
        return isAutoButtonActive
               ? getSliderActiveAutoText(proItemId, value)
               : getSliderActiveManualText(proItemId, value);
    }

    /**
     * Formats the value for an item in manual. For item 1 the value is an index into the f-number
     * list; for the others it is the setting value itself.
     */
    private String getSliderActiveManualText(int proItemId, int value) {
        switch (proItemId) {
            case 1:
                return Util.getVirtualApertureString(Util.getVirtualApertureFValues().get(value));
            case 2:
                return ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), value);
            case 3:
                return ProUtil.getIsoString(mCameraContext.getApplicationContext(), value);
            case 4:
                return ProUtil.getExposureValueString(value);
            case Integer.MAX_VALUE:
                return ProUtil.getFocusLengthString(mCameraContext.getApplicationContext(), value);
            case 5:
                return ProUtil.getWhiteBalanceString(mCameraContext.getApplicationContext(), value);
            default:
                return "";
        }
    }

    /**
     * In auto, shutter speed, ISO and white balance show the cached sensor text instead of
     * formatting the value. Aperture and exposure value format the value as in manual, and focus
     * falls through to the empty default.
     */
    private String getSliderActiveAutoText(int proItemId, int value) {
        switch (proItemId) {
            case 1:
                return Util.getVirtualApertureString(Util.getVirtualApertureFValues().get(value));
            case 2:
                return mLastSensorShutterSpeedText;
            case 3:
                return mLastSensorIsoText;
            case 4:
                return ProUtil.getExposureValueString(value);
            case 5:
                return mLastSensorWhiteBalanceText;
            default:
                return "";
        }
    }

    /**
     * Reads the stored setting behind each item id. Item 1 gives the index of the current virtual
     * aperture value in the f-number list, item 5 gives the white balance mode rather than a
     * temperature, and unknown ids give -1.
     */
    private int getSliderValue(int proItemId) {
        switch (proItemId) {
            case 1:
                return Util.getVirtualApertureFValues().indexOf(mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE));
            case 2:
                return mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED);
            case 3:
                return mCameraSettings.get(CameraSettings.Key.ISO);
            case 4:
                return mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE);
            case Integer.MAX_VALUE:
                return mCameraSettings.getFocusLength();
            case 5:
                return mCameraSettings.get(CameraSettings.Key.WHITE_BALANCE);
            default:
                return -1;
        }
    }

    @Override
    public void onProSliderContainerManagerCreated(ProSliderContainerManager proSliderContainerManager) {
        // Stores the manager; a later call replaces the previous one.
        mManager = proSliderContainerManager;
    }

    @Override
    public void onRefreshIsoSliderRange() {
        // Asks the manager for the current ISO range. The view receives it only when it is
        // non-null; the listener receives it together with the current ISO setting info.
        Range<Integer> range = mManager.getIsoScrollerRange();
        if (range != null) {
            mView.setIsoSliderRange(range);
        }
        Optional.ofNullable(mItemRangeChangeListener).ifPresent(itemRangeChangeListener ->
                itemRangeChangeListener.onItemRangeChanged(
                        3,
                        getIsoSettingInfo(),
                        range));

    }

    @Override
    public void onRefreshShutterSpeedSliderRange() {
        // Lab menu 5 passes 23 as the second argument of the range query; any other menu passes
        // 37. A null range leaves both the view and the listener untouched.
        boolean isSubMode = mCameraSettings.getLabMenu() == 5;
        Range<Integer> range = mManager.getShutterSpeedScrollerRange(
                1, isSubMode ? 23 : 37);
        if (range != null) {
            mView.setShutterSpeedSliderRange(range);
        }

        if (range != null) {
            mView.setShutterSpeedSliderRange(range);
            Optional.ofNullable(mItemRangeChangeListener).ifPresent(itemRangeChangeListener ->
                    itemRangeChangeListener.onItemRangeChanged(
                            2,
                            getShutterSpeedSettingInfo(),
                            range));
        }
    }

    @Override
    public void onScrollChanged(int proItemId, int index) {

    }

    @Override
    public void onScrollEnd(int proItemId) {
        // Nothing is logged or reset while the camera context is not running.
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "onScrollEnd: returned because camera context is not running");
            return;
        }

        // For focus, peaking and its timer are stopped and the focus length is logged as a
        // percentage. Other items log their current setting through sendSALogProSettings.
        if (proItemId == Integer.MAX_VALUE) {
            stopManualFocusSliderPressTimer();
            mManager.enableFocusPeaking(false);
            mIsManualFocusSliderPressed = false;
            // Float division, then truncation to int. Example: FOCUS_LENGTH 33 with an offset of
            // 60 gives 100 * 0.55 = 55.
            int value = (int) (100 * ((float) mCameraSettings.get(CameraSettings.Key.FOCUS_LENGTH)
                    / FOCUS_LENGTH_SLIDER_NUM_OFFSET));
            SamsungAnalyticsLogUtil.sendSALog("0046",
                    String.valueOf(value));
        } else {
            sendSALogProSettings(proItemId, getSliderValue(proItemId));
        }
    }

    @Override
    public void onScrollEvent(int proItemId, ScrollState scrollEvent) {
        // The first two scroll events start the focus press timer, the third one ends the scroll
        switch (scrollEvent.ordinal()) {
            case 0:
            case 1:
                if (proItemId == Integer.MAX_VALUE) {
                    startManualFocusSliderPressTimer();
                    mIsManualFocusSliderPressed = true;
                }
                break;
            case 2:
                onScrollEnd(proItemId);
                break;
            // The switch branches on ScrollState ordinals, so reordering or adding constants in
            // that enum changes which branch runs. Any ordinal above 2 throws.
            default:
                throw new IllegalArgumentException("scrollEvent(" + scrollEvent + ") does not support.");
        }
    }

    @Override
    public void onScrollMove(float alpha) {

    }

    /**
     * Before a drag, an item still in auto is switched to manual so the drag edits a manual value.
     * Focus also arms the long-press timer for focus peaking.
     */
    @Override
    public void onScrollStart(int proItemId) {
        Log.i(TAG, "onScrollStart proItemId:" + proItemId);
        switch (proItemId) {
            case 1:
                // Virtual aperture is switched only when isVirtualApertureEnabled holds and its
                // setting mode is 0.
                if (isVirtualApertureEnabled()
                        && mCameraSettings.getVirtualApertureSettingMode() == 0) {
                    applySliderMode(proItemId, false);
                }
                break;
            case 2:
                if (mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED) == 0) {
                    applySliderMode(proItemId, false);
                }
                break;
            case 3:
                if (mCameraSettings.get(CameraSettings.Key.ISO) == 0) {
                    applySliderMode(proItemId, false);
                }
                break;
            case 4:
                // Exposure value is never switched on scroll start.
                break;
            case Integer.MAX_VALUE:
                if (mCameraSettings.getFocusLength() == -2
                        || mCameraSettings.getFocusLength() == -3
                        || mCameraSettings.getFocusLength() == -4) {
                    applySliderMode(proItemId, false);
                }

                startManualFocusSliderPressTimer();
                mIsManualFocusSliderPressed = true;
                break;

            case 5:
                if (mCameraSettings.get(CameraSettings.Key.WHITE_BALANCE) == 0) {
                    applySliderMode(proItemId, false);
                }
                break;
            default:
                break;
        }
        // For ISO and shutter speed, with lab features and lab menu 2, a drag changes ND filter
        // setting mode 0 to 1 and hides the auto button. Otherwise the auto button is shown.
        if (proItemId == 3 || proItemId == 2) {
            if (FeatureSupport
                    .isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                    && mCameraSettings.getLabMenu() == 2) {
                if (mCameraSettings.getNDFilterSettingMode() == 0) {
                    mCameraSettings.setNdFilterSettingMode(1);
                }
                mView.setAutoButtonVisibility(false);
            } else {
                mView.setAutoButtonVisibility(true);
            }
        }
    }

    @Override
    public void onScrollTap(float alpha) {
    }

    @Override
    public void onScrollTickReached(int proItemId) {
        // Ticks on item 1 play the large-tick haptic; ticks on every other item play the normal
        // slider haptic.
        boolean isLargeTick = proItemId == 1;
        onSliderReached(isLargeTick);
    }

    @Override
    public void onSensorInfoChanged(int proItemId, int value, String text) {
        // Caches the sensor value and text for the item, then shows the text. Focus caches only
        // the distance and returns before the text update. Ids not listed skip the cache but still
        // get the text.
        switch (proItemId) {
            case 2:
                mLastNearestShutterSpeed = value;
                mLastSensorShutterSpeedText = text;
                break;
            case 3:
                mLastNearestIso = value;
                mLastSensorIsoText = text;
                break;
            case 5:
                mLastNearestColorTemperature = value;
                mLastSensorWhiteBalanceText = text;
                break;
            case Integer.MAX_VALUE:
                mLastNearestFocusDistance = value;
                return;
        }
        mView.setSliderText(proItemId, text);
    }

    @Override
    public void onSliderHide() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, false);
    }

    @Override
    public void onSliderReached(boolean isLargeTick) {
        if (isLargeTick) {
            mCameraContext.playHaptic(CameraContext.HapticPattern.ZOOM_SLIDER_LARGE_TICK);
        } else {
            mCameraContext.playHaptic(CameraContext.HapticPattern.SLIDER);
        }
    }

    @Override
    public void onSliderResetButtonClicked() {
        // Writes the default exposure value to the settings, then moves slider 4 to that same
        // default.
        mCameraSettings.set(CameraSettings.Key.EXPOSURE_VALUE, mCameraSettings.getDefaultValue(CameraSettings.Key.EXPOSURE_VALUE));
        mView.resetSliderValue(4,
                mCameraSettings.getDefaultValue(CameraSettings.Key.EXPOSURE_VALUE));
    }

    @Override
    public void setIsoSliderRange(Range<Integer> isoSliderRange) {
        // Forwards the given range to the listener with the current ISO info. Unlike
        // onRefreshIsoSliderRange, it does not touch the view.
        Optional.ofNullable(mItemRangeChangeListener).ifPresent(itemRangeChangeListener ->
                itemRangeChangeListener.onItemRangeChanged(
                        3,
                        getIsoSettingInfo(),
                        isoSliderRange));
    }

    @Override
    public void setItemRangeChangeListener(ItemRangeChangeListener itemRangeChangeListener) {
        mItemRangeChangeListener = itemRangeChangeListener;
    }

    @Override
    public void setShutterSpeedSliderRange(Range<Integer> shutterSpeedSliderRange) {
        // Forwards the given range to the listener with the current shutter speed info, without
        // touching the view.
        Optional.ofNullable(mItemRangeChangeListener).ifPresent(itemRangeChangeListener ->
                itemRangeChangeListener.onItemRangeChanged(
                        2,
                        getShutterSpeedSettingInfo(),
                        shutterSpeedSliderRange));
    }

    @Override
    public void start() {
        // Both refreshes go through mManager, so onProSliderContainerManagerCreated must have run
        // first. Registration follows; stop unregisters both listeners.
        onRefreshShutterSpeedSliderRange();
        onRefreshIsoSliderRange();
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .registerPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void stop() {
        // Undoes start and hides the slider. removeCallbacksAndMessages(null) drops every pending
        // message, including queued focus-peaking checks.
        mView.cancelAnimation();
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, false);
        mHandler.removeCallbacksAndMessages(null);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

    @Override
    public void updateMultiAfButtonSelection(boolean isMultiAfOn) {
        mView.updateMultiAfButtonSelection(isMultiAfOn);
    }

    /**
     * In auto (setting 0), the info carries the last sensor value and text with false as the
     * fourth argument. In manual, it carries the setting and its formatted string with true.
     */
    private SettingInfo getShutterSpeedSettingInfo() {
        int currentShutterSpeed = mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED);
        SettingInfo settingInfo;

        if (currentShutterSpeed == 0) {
            settingInfo = new SettingInfo(2,
                    2, mLastNearestShutterSpeed, false, mLastSensorShutterSpeedText);
        } else {
            settingInfo = new SettingInfo(2,
                    2, currentShutterSpeed, true,
                    ProUtil.getShutterSpeedString(mCameraContext.getContext(), currentShutterSpeed));
        }
        return settingInfo;
    }
    /**
     * Built the same way as the shutter speed info, from the ISO setting and the cached ISO sensor
     * value and text.
     */
    private SettingInfo getIsoSettingInfo() {
        int currentIso = mCameraSettings.get(CameraSettings.Key.ISO);
        SettingInfo settingInfo;
        if (currentIso == 0) {
            settingInfo = new SettingInfo(3,
                    3, mLastNearestIso, false, mLastSensorIsoText);
        } else {
            settingInfo = new SettingInfo(3,
                    3, currentIso, true,
                    ProUtil.getIsoString(mCameraContext.getContext(), currentIso));
        }
        return settingInfo;
    }

    /**
     * Maps each shutter-speed key to the lens-type number that handleShutterSpeedChanged compares
     * with BACK_CAMERA_PRO_LENS_TYPE. Keys with the same lens prefix share a number, front normal
     * shares 0 with back normal, and wide has no virtual aperture or virtual reflector entry.
     */
    private EnumMap<CameraSettings.Key, Integer> initializeSettingKeyLensTypeMap() {
        EnumMap<CameraSettings.Key, Integer> map = new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED,
                0);
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED,
                0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED,
                1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED,
                2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED,
                3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED,
                0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED,
                1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED,
                2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED,
                3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
                0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
                2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
                3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
                0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
                2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
                3);
        return map;
    }

    private void sendSALogProSettings(int proItemId, int value) {
        // A value of 0 is not logged, except for item 1, where 0 is a valid list index.
        if (value == 0 && proItemId != 1) {
            return;
        }
        switch (proItemId) {
            case 1:
                SamsungAnalyticsLogUtil.sendSALog("0038", Util.getVirtualApertureString(Util.getVirtualApertureFValues().get(value)));
                break;
            case 2:
                SamsungAnalyticsLogUtil.sendSALog("0035",
                        ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), value));
                break;
            case 3:
                SamsungAnalyticsLogUtil.sendSALog("0032",
                        ProUtil.getIsoString(mCameraContext.getApplicationContext(), value));
                break;
            case 4:
                // Logs the exposure value read again from the settings, not the value passed in.
                SamsungAnalyticsLogUtil.sendSALog("0036",
                        ProUtil.getExposureValueString(mCameraSettings.getExposureValue()));
                break;
            case Integer.MAX_VALUE:
                // A focus length of -2 is not logged. Other values, including -3 and -4, are
                // logged as a percentage of FOCUS_LENGTH_SLIDER_NUM_OFFSET, computed as in
                // onScrollEnd.
                if (mCameraSettings.getFocusLength() != -2) {
                    int alpha = (int) (100
                            * ((float) getSliderValue(Integer.MAX_VALUE)
                            / FOCUS_LENGTH_SLIDER_NUM_OFFSET));
                    SamsungAnalyticsLogUtil.sendSALog("0046",
                            String.valueOf(alpha));
                }
                break;
            case 5:
                // Logs the kelvin setting times 100 as a string; a setting of 55 is logged as
                // 5500.
                SamsungAnalyticsLogUtil.sendSALog("0041",
                        String.valueOf(mCameraSettings.getKelvinValue() * 100L));
                break;
        }
    }

    /**
     * Logs an auto/manual toggle under an event id chosen per item id.
     */
    private void sendSliderModeSaLog(int proItemId, boolean isAutoEnabled) {
        String eventId;
        switch (proItemId) {
            case 2:
                eventId = "0034";
                break;
            case 3:
                eventId = "0031";
                break;
            case 5:
                eventId = "0043";
                break;
            case Integer.MAX_VALUE:
                eventId = "0047";
                break;
            default:
                eventId = "";
                break;
        }
        // The focus event logs the inverted auto flag
        SamsungAnalyticsLogUtil.sendSALog(eventId, eventId.equals("0047")
                ? String.valueOf(!isAutoEnabled ? 1 : 0)
                : String.valueOf(isAutoEnabled ? 1 : 0));
    }

    /**
     * Builds the routing table for onCameraSettingChanged. The normal, ND, virtual aperture and
     * virtual reflector variants of a setting map to the same handler. Normal and ND shutter-speed
     * keys go through the lens-type check, while the virtual aperture and virtual reflector
     * shutter-speed keys call the unchecked overload. Only back-camera keys have focus-length
     * entries.
     */
    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map = new EnumMap<>(CameraSettings.Key.class);

        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));

        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));

        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.MULTI_AF_MODE,
                (key, cameraId, value) -> handleMultiAFChanged(value));

        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(key, value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));

        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));

        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        // All four virtual aperture value keys update the item 1 text, which appears only on
        // devices with the virtual aperture lab feature.
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL,
                (key, cameraId, value) -> handleVirtualApertureValueChanged(value));
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE,
                (key, cameraId, value) -> handleVirtualApertureValueChanged(value));
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE,
                (key, cameraId, value) -> handleVirtualApertureValueChanged(value));
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE,
                (key, cameraId, value) -> handleVirtualApertureValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO,
                (key, cameraId, value) -> handleIsoChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE,
                (key, cameraId, value) -> handleExposureValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
                (key, cameraId, value) -> handleShutterSpeedChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE,
                (key, cameraId, value) -> handleKelvinValueChanged(value));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
                (key, cameraId, value) -> handleFocusLengthChanged(value));

        return map;
    }
}
