/*
 * Collects sensor readings from the camera core: EV compensation, exposure time, color
 * temperature, sensitivity, ND filter, virtual aperture and virtual reflector values. Integer
 * readings travel in a SensorValueConsumer, while exposure time, virtual aperture and virtual
 * reflector travel in a ModuleEventConsumer, each handed to notifyEventToUiThread. Those consumers
 * then call back into the static invoke methods here, and each invoke method passes the value to
 * the matching listener method through a private deliver method. Null readings are dropped
 * everywhere except virtual reflector.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ColorTemperatureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.EvCompensationValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ExposureTimeCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SensorSensitivityCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class SensorInfoCallback extends BaseCallback<CallbackManager.SensorInfoEventListener> implements
        EvCompensationValueCallback,
        ExposureTimeCallback,
        ColorTemperatureCallback,
        SensorSensitivityCallback,
        SwNdFilterInfoCallback,
        VirtualApertureInfoCallback,
        VirtualReflectorInfoCallback {

    public SensorInfoCallback(InternalEngine engine, MakerHolder holder) {
        super(engine, holder);
    }

    @Override
    public void enable(boolean enable) {
        // Four callbacks are always set or cleared. The ND, virtual aperture and virtual reflector
        // callbacks are touched only when their feature is supported, so without that feature this
        // method neither registers nor clears them.
        mMakerHolder.setEvCompensationValueCallback(enable ? this : null);
        mMakerHolder.setExposureTimeCallback(enable ? this : null);
        mMakerHolder.setSensorSensitivityCallback(enable ? this : null);
        mMakerHolder.setColorTemperatureCallback(enable ? this : null);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES)) {
            mMakerHolder.setNdValueCallback(enable ? this : null);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            mMakerHolder.setVirtualApertureCallback(enable ? this : null);
        }
        if(FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)){
            mMakerHolder.setVirtualReflectorInfoCallback(enable ? this : null);
        }
    }

    @Override
    public void onColorTemperatureChanged(Long start, Integer newValue, CamDevice camDevice) {
        if (newValue == null) {
            return;
        }
        // Color temperature uses WRB_CHANGED_INFO_TYPE, which SensorValueConsumer routes to
        // invokeColorTemperature.
        notifyEventToUiThread(new SensorValueConsumer(SensorValueConsumer.WRB_CHANGED_INFO_TYPE, newValue));
    }

    @Override
    public void onEvCompensationValueChanged(Long start, Integer newValue, CamDevice camDevice) {
        if (newValue == null) {
            return;
        }
        notifyEventToUiThread(new SensorValueConsumer(SensorValueConsumer.EV_CHANGED_INFO_TYPE, newValue));
    }

    @Override
    public void onExposureTimeChanged(Long start, Long newValue, CamDevice camDevice) {
        if (newValue == null) {
            return;
        }
        // Exposure time is a Long, so it rides in ModuleEventConsumer rather than in
        // SensorValueConsumer, which holds only an Integer.
        notifyEventToUiThread(new ModuleEventConsumer(newValue,ModuleEventConsumer.SHUTTER_SPEED_CHANGED_INFO_TYPE));
    }

    @Override
    public void onNdFilterValueChanged(Long start, Integer newValue, CamDevice camDevice) {
        // Zero is dropped as well as null, so a reading of 4 is sent but a reading of 0 never
        // reaches listeners.
        if (newValue != null && newValue != 0) {
            notifyEventToUiThread(new SensorValueConsumer(SensorValueConsumer.ND_AUTO_VALUE_CHANGED_INFO_TYPE, newValue));
        }
    }

    @Override
    public void onSensorSensitivityChanged(Long start, Integer newValue, CamDevice camDevice) {
        if (newValue == null) {
            return;
        }
        notifyEventToUiThread(new SensorValueConsumer(SensorValueConsumer.ISO_CHANGED_INFO_TYPE, newValue));
    }

    @Override
    public void onVirtualApertureValueChanged(Long start, Float newValue, CamDevice camDevice) {
        if (newValue == null) {
            return;
        }
        // The Float value goes out as VIRTUAL_APERTURE_CHANGED_INFO_TYPE and reaches
        // invokeVirtualAperture.
        notifyEventToUiThread(new ModuleEventConsumer(newValue,ModuleEventConsumer.VIRTUAL_APERTURE_CHANGED_INFO_TYPE));
    }

    @Override
    public void onVirtualReflectorValueChanged(Long l, int[] values, CamDevice camDevice) {
        // Unlike the other handlers, this one forwards the array without any check, so the
        // listener receives whatever the core passed, null included.
        notifyEventToUiThread(new ModuleEventConsumer(values,ModuleEventConsumer.VIRTUAL_REFLECTOR_CHANGED_INFO_TYPE));
    }

    /**
     * Called from SensorValueConsumer for WRB_CHANGED_INFO_TYPE, it forwards the value unchanged
     * to onColorTemperatureChanged.
     */
    public static void invokeColorTemperature(Integer temperature, CallbackManager.SensorInfoEventListener listener) {
        deliverColorTemperature(temperature, listener);
    }

    /**
     * Called for EV_CHANGED_INFO_TYPE, it passes the EV compensation reading to the listener as
     * onExposureValueChanged.
     */
    public static void invokeEvCompensation(Integer evValue, CallbackManager.SensorInfoEventListener listener) {
        deliverExposureValue(evValue, listener);
    }

    /**
     * Called for ND_AUTO_VALUE_CHANGED_INFO_TYPE. A value that came through onNdFilterValueChanged
     * is already known to be neither null nor zero.
     */
    public static void invokeNdFilter(Integer ndValue, CallbackManager.SensorInfoEventListener listener) {
        deliverNdAutoValue(ndValue, listener);
    }

    /**
     * Called from ModuleEventConsumer for SHUTTER_SPEED_CHANGED_INFO_TYPE with the exposure time
     * reading.
     */
    public static void invokeExposureTime(Long shutterSpeedValue, CallbackManager.SensorInfoEventListener listener) {
        deliverExposureTime(shutterSpeedValue, listener);
    }

    private static void deliverColorTemperature(Integer temperature, CallbackManager.SensorInfoEventListener listener) {
        listener.onColorTemperatureChanged(temperature);
    }

    private static void deliverExposureValue(Integer ev, CallbackManager.SensorInfoEventListener listener) {
        listener.onExposureValueChanged(ev);
    }

    private static void deliverExposureTime(Long shutterSpeed, CallbackManager.SensorInfoEventListener listener) {
        listener.onExposureTimeChanged(shutterSpeed);
    }

    private static void deliverNdAutoValue(Integer ndValue, CallbackManager.SensorInfoEventListener listener) {
        listener.onNdAutoValueChanged(ndValue);
    }

    private static void deliverIso(Integer iso, CallbackManager.SensorInfoEventListener listener) {
        listener.onIsoChanged(iso);
    }

    private static void deliverVirtualAperture(Float aperture, CallbackManager.SensorInfoEventListener listener) {
        listener.onVirtualApertureAutoValueChanged(aperture);
    }

    private static void deliverVirtualReflector(int[] values, CallbackManager.SensorInfoEventListener listener) {
        listener.onVirtualReflectorValueChanged(values);
    }

    /**
     * Called from ModuleEventConsumer for VIRTUAL_REFLECTOR_CHANGED_INFO_TYPE.
     */
    public static void invokeVirtualReflector(int[] values, CallbackManager.SensorInfoEventListener listener) {
        deliverVirtualReflector(values, listener);
    }

    /**
     * Called for ISO_CHANGED_INFO_TYPE, it passes the sensor sensitivity to the listener as
     * onIsoChanged.
     */
    public static void invokeSensorSensitivity(Integer iso, CallbackManager.SensorInfoEventListener listener) {
        deliverIso(iso, listener);
    }

    /**
     * Called from ModuleEventConsumer for VIRTUAL_APERTURE_CHANGED_INFO_TYPE, it passes the value
     * to the listener as onVirtualApertureAutoValueChanged.
     */
    public static void invokeVirtualAperture(Float aptureValue, CallbackManager.SensorInfoEventListener listener) {
        deliverVirtualAperture(aptureValue, listener);
    }
}
