/*
 * Immutable record of one virtual aperture exposure: sensitivity, exposure time and aperture
 * value. Gson maps these fields to and from JSON.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import com.google.gson.annotations.SerializedName;

public class VirtualApertureMetaInfo {

    /**
     * The explicit names fix the JSON keys, so renaming a field keeps older serialized data
     * readable. Changing these strings would break that.
     */
    @SerializedName("mSensitivity")
    private final int mSensitivity;

    @SerializedName("mExposureTime")
    private final long mExposureTime;

    @SerializedName("mApertureValue")
    private final float mApertureValue;

    public VirtualApertureMetaInfo(int sensitivity, long time, float aperture) {
        mSensitivity = sensitivity;
        mExposureTime = time;
        mApertureValue = aperture;
    }

    public float getAperture() {
        return mApertureValue;
    }

    public long getExposureTime() {
        return mExposureTime;
    }

    public int getSensitivity() {
        return mSensitivity;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VirtualApertureInfo{");
        sb.append("mSensitivity=").append(mSensitivity);
        sb.append(", mExpsoureTime=").append(mExposureTime);
        sb.append(", mApertureValue=").append(mApertureValue);
        sb.append('}');
        return sb.toString();
    }
}
