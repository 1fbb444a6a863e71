package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * Manage Camera callbacks
 */
public interface CallbackManager {
    /**
     * HIGH
     */
    int LIGHT_CONDITION_HIGH = 0;

    /**
     * LOW
     */
    int LIGHT_CONDITION_LOW = 1;

    /**
     * SIS_LOW
     */
    int LIGHT_CONDITION_SIS_LOW = 2;

    /**
     * LLS_LOW
     */
    int LIGHT_CONDITION_LLS_LOW = 3;

    /**
     * FLASH
     */
    int LIGHT_CONDITION_FLASH = 4;

    /**
     * LLS_FLASH
     */
    int LIGHT_CONDITION_LLS_FLASH = 5;

    /**
     * TORCH_FLASH
     */
    int LIGHT_CONDITION_TORCH_FLASH = 6;

    /**
     * Brightness value callback listener
     */
    interface BrightnessValueListener {
        /**
         * Callback called when brightness is updated
         *
         * @param value brightness value
         */
        void onBrightnessValueChanged(int value);
    }

    /**
     * Virtual reflector listener
     */
    interface VirtualReflectorListener {
        /**
         * Called when virtual reflector value changed
         *
         * @param reflector value of virtual reflector
         */
        void onVirtualReflectorValueChanged(int[] reflector);
    }


    /**
     * Sensor info event listener
     */
    interface SensorInfoEventListener {

        /**
         * Called when exposure value changed
         *
         * @param exposureValue exposure value
         */
        void onExposureValueChanged(int exposureValue);

        /**
         * Called when exposure time changed
         *
         * @param exposureTime exposure time
         */
        void onExposureTimeChanged(long exposureTime);

        /**
         * Called when iso changed
         *
         * @param iso iso
         */
        void onIsoChanged(int iso);

        /**
         * Called when color temperature changed
         *
         * @param colorTemperature color temperature
         */
        void onColorTemperatureChanged(int colorTemperature);

        /**
         * Called when ND filter value changed
         *
         * @param ndAutoValue ND auto value
         */
        void onNdAutoValueChanged(int ndAutoValue);

        /**
         * Called when virtual aperture value changed
         *
         * @param apertureAutoValue auto aperture value
         */
        void onVirtualApertureAutoValueChanged(float apertureAutoValue);

        /**
         * Called when virtual reflector value changed
         *
         * @param reflector value of virtual reflector
         */
        void onVirtualReflectorValueChanged(int[] reflector);
    }


    /**
     * Hand gesture detection listener
     */
    interface HandGestureDetectionListener {
        /**
         * Called when palm detected
         *
         * @param rect region of detected results
         */
        void onPalmDetected(Rect rect);
    }


    /**
     * Hdr state listener
     */
    interface HdrStateListener {
        /**
         * Called when hdr state changed
         *
         * @param hdrEnabled is hdr enabled
         */
        void onHdrStateChanged(boolean hdrEnabled);
    }


    /**
     * Histogram update listener
     */
    interface HistogramUpdateListener {
        /**
         * Called when histogram updated
         *
         * @param histogram histogram array
         */
        void onHistogramUpdated(int[] histogram);
    }


    /**
     * Face detection listener
     */
    interface FaceDetectionListener {
        /**
         * Called when faces are detected
         *
         * @param faces regions of detected faces
         * @return result of handling the detected faces
         */
        boolean onFaceDetection(Rect[] faces);
    }


    /**
     * Camera debug info listener
     */
    interface CameraDebugInfoListener {
        /**
         * Called when debug info changed
         *
         * @param debugInfo debug info in byte
         */
        void onCameraDebugInfoChanged(byte[] debugInfo);
    }

    /**
     * Multi af change listener
     */
    interface MultiAfChangeListener {
        /**
         * Callback called when multi af information is updated
         *
         * @param multiAfData multi af data.
         */
        void onMultiAfChanged(byte[] multiAfData);
    }


    /**
     * Light condition listener
     */
    interface LightConditionListener {
        /**
         * Called when light condition changed
         *
         * @param lightCondition current light condition
         */
        void onLightConditionChanged(int lightCondition);
    }

    /**
     * Lens info listener
     */
    interface LensInfoListener {
        /**
         * Called when lens info focus calibration has changed
         *
         * @param lensInfoFocusCalibration array of lens info focus calibration
         */
        void onLensInfoFocusCalibrationChanged(int[] lensInfoFocusCalibration);

        /**
         * Called when current lens info has changed
         *
         * @param lensInfo   array of current lens info
         * @param pixelXSize pixel x size of current camera lens
         */
        void onCurrentLensInfoChanged(int[] lensInfo, Integer pixelXSize);

        /**
         * Called when current lens position has changed
         *
         * @param lensPosition camera lens position
         */
        void onLensPositionChanged(int lensPosition);

        /**
         * Called when current lens aperture has changed
         *
         * @param lensAperture camera lens aperture
         */
        void onLensApertureChanged(float lensAperture);

        /**
         * Called when lens 35mm focal length has changed
         *
         * @param lensFocalLengthIn35mm focal length of camera lens in 35mm film
         */
        void onLensFocalLengthIn35mmChanged(int lensFocalLengthIn35mm);
    }

    /**
     * Sets brightness value listener
     *
     * @param listener brightness value listener
     */
    void setBrightnessValueListener(@Nullable BrightnessValueListener listener);

    /**
     * Register listener for sensor info event
     * Listener will call when sensor info changes
     *
     * @param listener The listener that will be called when sensor info changes
     */
    void setSensorInfoEventListener(@Nullable SensorInfoEventListener listener);

    /**
     * Enables hand gesture detection info callback.
     *
     * @param enable true if you need to listen to the callback
     */
    void enableHandGestureDetectionInfoCallback(boolean enable);

    /**
     * Register listener for palm detection callback.
     *
     * @param listener The listener that will be called when palm detected.
     */
    void registerHandGestureListener(@Nullable HandGestureDetectionListener listener);

    /**
     * Unregister listener for palm detection callback.
     *
     * @param listener The listener that will be called when palm detected.
     */
    void unregisterHandGestureListener(@Nullable HandGestureDetectionListener listener);

    /**
     * Enables face detection callback.
     *
     * @param enable true if you need to listen to the callback
     */
    void enableFaceDetectionCallback(boolean enable);

    /**
     * Sets face detection listener
     * Listener will be called when face detected.
     *
     * @param listener Listener that will be called when face detected.
     */
    void setFaceDetectionListener(@Nullable FaceDetectionListener listener);

    /**
     * Enables picture callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enablePictureCallback(boolean enable);

    /**
     * Enables raw picture callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableRawPictureCallback(boolean enable);

    /**
     * Enables histogram preview callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableHistogramPreviewCallback(boolean enable);

    /**
     * Register listener to receive callbacks when histogram updated
     *
     * @param listener The listener that will be called when histogram updated
     */
    void setHistogramUpdateListener(@Nullable HistogramUpdateListener listener);

    /**
     * Enable lens info callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableLensInfoCallback(boolean enable);

    /**
     * Sets lens info event listener
     *
     * @param listener Listener that will be called when lens info changes
     */
    void setLensInfoListener(@Nullable LensInfoListener listener);

    /**
     * Register listener for HDR state
     *
     * @param listener The listener that will be called when HDR state changes
     */
    void registerHdrStateListener(@Nullable HdrStateListener listener);

    /**
     * Unregister listener for HDR state
     *
     * @param listener The listener that will be called when HDR state changes
     */
    void unregisterHdrStateListener(@Nullable HdrStateListener listener);

    /**
     * Enables hdr state callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableHdrStateCallback(boolean enable);


    /**
     * Enable light condition callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableLightConditionCallback(boolean enable);

    /**
     * Register listener for light condition
     *
     * @param listener The listener that will be called when light condition changed
     */
    void registerLightConditionListener(@Nullable LightConditionListener listener);

    /**
     * Unregister listener for light condition
     *
     * @param listener The listener that will be called when light condition changed
     */
    void unregisterLightConditionListener(@Nullable LightConditionListener listener);


    /**
     * Enable sensor info callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableSensorInfoCallback(boolean enable);

    /**
     * Setting CameraDebugInfo Listener
     *
     * @param listener cameraDebugInfoListener
     */
    void setCameraDebugInfoListener(@Nullable CameraDebugInfoListener listener);

    /**
     * Register listener for multi af change
     *
     * @param listener The listener that will be called when multi af information changes
     */
    void setMultiAfChangeListener(@Nullable MultiAfChangeListener listener);

    /**
     * Enable depth of field multi info callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableDofMultiInfoCallback(boolean enable);

    /**
     * Enable brightness value callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enableBrightnessValueCallback(boolean enable);

    /**
     * Enable palm detection callback
     *
     * @param enable true if you need to listen to the callback
     */
    void enablePalmDetectionCallback(boolean enable);
}
