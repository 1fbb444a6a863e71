/*
 * Value key for a picture callback image size on a given camera id. equals compares the size and
 * camera id with Objects.equals, so null fields are tolerated. hashCode and toString also include
 * the constant default sensor pixel mode.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.util.Size;

import java.util.Objects;

public class PicCbImgSizeConfig implements Cloneable {

    public final String cameraId;
    public final Size size;

    public PicCbImgSizeConfig(Size size, String cameraId) {
        this.size = size;
        this.cameraId = cameraId;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same Size and String
        // references.
        return super.clone();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PicCbImgSizeConfig)) {
            return false;
        }

        PicCbImgSizeConfig config = (PicCbImgSizeConfig) obj;
        return (Objects.equals(size, config.size)) &&
                (Objects.equals(cameraId, config.cameraId));
    }

    @Override
    public final int hashCode() {
        // The extra term is a constant, so it changes the hash value but not which objects are
        // equal, and it keeps hashCode consistent with equals.
        return Objects.hash(size, cameraId, SensorPixelMode.MODE_DEFAULT);
    }

    @Override
    public final String toString() {
        return "PicCbImgSizeConfig{" +
                "size=" + size +
                ", cameraId='" + cameraId + '\'' +
                ", sensorPixelMode=" + SensorPixelMode.MODE_DEFAULT +
                '}';
    }

}
