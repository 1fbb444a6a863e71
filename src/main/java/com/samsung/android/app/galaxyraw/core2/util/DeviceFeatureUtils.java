/*
 * Holds camera capabilities as final fields copied from a shared, mutable Builder singleton.
 * Callers fill the Builder's public fields and then construct an instance, which snapshots them
 * and logs its toString. Later writes to the Builder do not reach an instance already built.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public class DeviceFeatureUtils {

    public static final CLog.Tag TAG = new CLog.Tag("DeviceFeaturesUtils");
    public static class Builder {
        public static Builder instance;

        /**
         * Lazily creates one shared Builder; synchronized so concurrent first calls get the same
         * object.
         */
        public static synchronized Builder getInstance() {
            if (instance == null) {
                instance = new Builder();
            }
            return instance;
        }

        public boolean isSeparateCompSupported;
        public boolean isHybridCaptureSupported;
        public ImgFormat rearLowResInputFormat;
        public ImgFormat frontLowResInputFormat;
        public int lowResInputIndex;
        public boolean hasMaximumSensor;
        public boolean hasUltraWideSensor;
    }

    public final boolean isSeparateCompSupported;
    public final boolean isHybridCaptureSupported;
    public final ImgFormat rearLowResInputFormat;
    public final ImgFormat frontLowResInputFormat;
    public final int lowResInputIndex;
    private final boolean mHasMaximumSensor;
    private final boolean mHasUltraWideSensor;

    /**
     * Copies each field by value, so the builder must be fully filled before this runs.
     */
    public DeviceFeatureUtils(Builder builder) {
        this.isSeparateCompSupported = builder.isSeparateCompSupported;
        this.isHybridCaptureSupported = builder.isHybridCaptureSupported;
        this.rearLowResInputFormat = builder.rearLowResInputFormat;
        this.frontLowResInputFormat = builder.frontLowResInputFormat;
        this.lowResInputIndex = builder.lowResInputIndex;
        this.mHasMaximumSensor = builder.hasMaximumSensor;
        this.mHasUltraWideSensor = builder.hasUltraWideSensor;
        CLog.e(TAG, toString());
    }

    /* Whether the camera has a sensor with a maximum-resolution pixel mode. */
    public boolean hasMaximumSensor() {
        return mHasMaximumSensor;
    }

    public boolean hasUltraWideSensor() {
        return mHasUltraWideSensor;
    }

    @Override
    public final String toString() {
        // Prints only the first four public fields; lowResInputIndex and the two sensor flags are
        // left out.
        final StringBuilder sb = new StringBuilder("DeviceFeatureUtils {");
        sb.append("isSeparateCompSupported = ").append(isSeparateCompSupported);
        sb.append(", isHybridCaptureSupported = ").append(isHybridCaptureSupported);
        sb.append(", rearLowResInputFormat = ").append(rearLowResInputFormat);
        sb.append(", frontLowResInputFormat = ").append(frontLowResInputFormat);
        sb.append('}');
        return sb.toString();
    }
}
