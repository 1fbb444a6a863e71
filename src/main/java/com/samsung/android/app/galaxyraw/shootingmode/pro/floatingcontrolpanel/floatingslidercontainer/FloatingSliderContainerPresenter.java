/*
 * Translates slider interactions into camera settings, and settings back into slider state, for
 * shutter speed, exposure value and aqua tone. A panel click reads the current setting through
 * getSliderValue and opens the slider on the view; slider moves come back as indices that
 * setSliderValue converts into setting values; mode changes switch between auto and manual or pick
 * a preset. Sensor reports update mLastNearestShutterSpeed and mLastSensorShutterSpeedText, which
 * replace the shutter speed whenever the stored setting is 0, meaning auto.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer;

import android.util.Log;
import android.util.Range;

import app.camera.commandmap.CommandIdMap;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;

import java.util.List;

/**
 * Handles {@link FloatingSliderContainerContract} events.
 * Item ids: 2 = shutter speed, 4 = exposure value, 7 = aqua tone.
 */
public class FloatingSliderContainerPresenter implements FloatingSliderContainerContract.Presenter {

    private static final String TAG = "FloatingSliderContainerPresenter";

    private final CameraSettings mCameraSettings;
    private FloatingSliderContainerContract.View mView;
    private final CameraContext mCameraContext;
    /**
     * Returned by getSliderValue for item ids it does not handle, so
     * onFloatingControlPanelItemClicked opens no slider for them.
     */
    private final int UNSET_VALUE = Integer.MIN_VALUE;
    private final int SHUTTER_SPEED_VALUE_OFFSET;
    private int mLastNearestShutterSpeed = 0;
    /**
     * Starts as the localized auto label and is replaced by the first sensor report for item 2.
     */
    private String mLastSensorShutterSpeedText;

    public FloatingSliderContainerPresenter(CameraContext cameraContext, FloatingSliderContainerView view) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        mView = view;
        mLastSensorShutterSpeedText = cameraContext.getApplicationContext().getString(R.string.bottom_sheet_shutter_speed_auto);
        SHUTTER_SPEED_VALUE_OFFSET = cameraContext.getApplicationContext().getResources().getInteger(R.integer.fcp_shutter_speed_sensor_value_offset);
    }

    /**
     * A stored shutter speed of 0 means auto, so the last measured speed is returned instead;
     * before any sensor report that is also 0.
     */
    private int getShutterSpeed() {
        int shutterSpeed = mCameraSettings.getShutterSpeed();
        return isShutterSpeedAutoMode() ? mLastNearestShutterSpeed : shutterSpeed;
    }

    private String getSliderActiveAutoText(int itemId) {
        switch (itemId) {
            case 2: // shutter speed
                return mLastSensorShutterSpeedText;
            default:
                return "";
        }
    }

    /**
     * Maps an RBModes ordinal to a fixed slider value: NONE 0, LOW 4, MEDIUM 9, HIGH 14; any other
     * mode keeps the current aqua tone setting. A value outside the enum's ordinals throws
     * ArrayIndexOutOfBoundsException from values().
     */
    private int getSliderIndex(int value) {
        IFloatingControlPanel.RBModes rbMode = IFloatingControlPanel.RBModes.values()[value];
        int currentRBValue = mCameraContext.getCameraSettings().getOceanModeRBValue();
        if (rbMode == IFloatingControlPanel.RBModes.NONE) {
            currentRBValue = 0;
        } else if (rbMode == IFloatingControlPanel.RBModes.LOW) {
            currentRBValue = 4;
        } else if(rbMode == IFloatingControlPanel.RBModes.HIGH) {
            currentRBValue = 14;
        } else if(rbMode == IFloatingControlPanel.RBModes.MEDIUM) {
            currentRBValue = 9;
        }
        return currentRBValue;
    }

    private int getSliderValue(int itemId) {
        int sliderValue = UNSET_VALUE;
        switch (itemId) {
            case 2: // shutter speed
                sliderValue = getShutterSpeed();
                break;
            case 4: // exposure value
                sliderValue = mCameraSettings.getExposureValue();
                break;
            case 7: // aqua tone
                sliderValue = mCameraSettings.getOceanModeRBValue();
                break;
            default:
                break;
        }
        return sliderValue;
    }

    private boolean isCurrentSliderModeAuto(int itemId) {
        boolean isCurrentSliderModeAuto;
        switch (itemId) {
            case 2: // shutter speed
                isCurrentSliderModeAuto = isShutterSpeedAutoMode();
                break;
            default:
                isCurrentSliderModeAuto = false;
                break;

        }
        return isCurrentSliderModeAuto;
    }

    private boolean isShutterSpeedAutoMode() {
        return mCameraSettings.getShutterSpeed() == 0;
    }

    private void setAquaToneRBValue(int value) {
        mCameraSettings.setOceanModeRBValue(value);
    }

    /**
     * value is an index into the exposure menu's sub-options, not a setting value; the chosen
     * CommandId is converted to the stored setting. An index outside the list throws from get.
     */
    private void setExposureValue(int value) {
        List<CommandId> commandIds = CommandIdMap.getSubOptions(CommandId.EXPOSURE_VALUE_MENU);
        CommandId commandId = commandIds.get(value);
        mCameraSettings.setExposureValue(CommandIdMap.getSettingValue(commandId));
    }

    private void setShutterSpeed(int value) {
        // value is likewise an index into SHUTTER_SPEED_VALUES; the listed value is what gets
        // stored.
        int shutterValue = ProConstants.SHUTTER_SPEED_VALUES.get(value);
        mCameraSettings.setShutterSpeed(shutterValue);
    }

    @Override
    public void start() {
        // Empty override.
    }

    @Override
    public void onSensorInfoChanged(int itemId, int actualShutterSpeed, String fStop) {
        // Only shutter speed reports are used. Example: with an offset of 10, a measured 25 gives
        // active index 15, while 4 gives -6, clamped to 0.
        if (itemId == 2) {
            mLastNearestShutterSpeed = actualShutterSpeed;
            mLastSensorShutterSpeedText = "A " + fStop; // A - Auto
            mView.setSliderText(itemId, mLastSensorShutterSpeedText);
            int index = Math.max(0, mLastNearestShutterSpeed - SHUTTER_SPEED_VALUE_OFFSET);
            mView.setActiveIndex(index);
        }
    }

    @Override
    public void stop() {
        // Empty override.
    }

    @Override
    public void clear() {
        // Empty override.
    }

    @Override
    public void show() {
        mView.setSliderVisibility(true);
    }

    @Override
    public void hide() {
        mView.setSliderVisibility(false);
    }

    @Override
    public void onFloatingControlPanelItemClicked(int itemId) {
        int sliderValue = getSliderValue(itemId);
        if (sliderValue != UNSET_VALUE) {
            mView.showSlider(itemId, sliderValue, isCurrentSliderModeAuto(itemId), getSliderActiveAutoText(itemId));
        }
    }

    @Override
    public void setSliderValue(int itemId, int value) {
        switch (itemId) {
            case 2: // shutter speed
                setShutterSpeed(value);
                break;
            case 4: // exposure value
                setExposureValue(value);
                break;
            case 7: // aqua tone
                setAquaToneRBValue(value);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSliderModeChanged(int itemId, int modeId) {
        Log.d(TAG, "onSliderModeChanged: " + itemId + ", modeId: " + modeId);
        // A modeId of 0 means auto for every item.
        boolean isModeAuto = modeId == 0;
        switch (itemId) {
            case 2: // shutter speed
                // Switching to auto stores 0; switching to manual stores the last measured speed,
                // so the manual slider starts where the sensor was. In both cases the slider is
                // redrawn at that measured speed.
                mCameraSettings.setShutterSpeed(isModeAuto ? 0 : mLastNearestShutterSpeed);
                mView.showSlider(itemId, mLastNearestShutterSpeed, isModeAuto, getSliderActiveAutoText(itemId));
                SamsungAnalyticsLogUtil.sendSALog("0034", String.valueOf(modeId));
                break;
            case 7: // aqua tone
                // For aqua tone, modeId is an RBModes ordinal turned into a preset slider value;
                // the auto flag is always false for item 7 and nothing is written to settings
                // here.
                int RBModeIndex = getSliderIndex(modeId);
                mView.showSlider(itemId, RBModeIndex, isCurrentSliderModeAuto(itemId), getSliderActiveAutoText(itemId));
                SamsungAnalyticsLogUtil.sendSALog("3011", String.valueOf(modeId));
                break;
            // Exposure value and any other id have no mode handling.
            default:
                break;
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Empty override.
    }

    @Override
    public void setShutterSpeedRange(Range<Integer> shutterSpeedIndexRange) {
        mView.setShutterSpeedRange(shutterSpeedIndexRange);
    }
}
