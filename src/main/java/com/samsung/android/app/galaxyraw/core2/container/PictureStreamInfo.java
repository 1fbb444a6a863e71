/*
 * Describes one picture stream by format, size, sensor pixel mode, physical camera id, surface
 * type and multi-resolution flag, all final and set once. It is built either directly, from a size
 * config of one camera, or from a capability stream config. Because equals and hashCode cover all
 * six fields, two descriptions of the same stream count as one in maps and sets. toString feeds
 * the SessionConfig dump logs.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.Objects;

/* One picture stream of a session: format, size, sensor pixel mode, physical camera and surface type. */
public class PictureStreamInfo {
    public final ImgFormat format;
    public final Size size;
    public final SensorPixelMode sensorPixelMode;
    public final String physicalId;
    public final int surfaceType;
    public final boolean isMultiResolution;

    public PictureStreamInfo(ImgFormat format, Size size, SensorPixelMode sensorPixelMode, String physicalId,
                             int surfaceType, boolean isMultiResolution) {
        this.format = format;
        this.size = size;
        this.sensorPixelMode = sensorPixelMode;
        this.physicalId = physicalId;
        this.surfaceType = surfaceType;
        this.isMultiResolution = isMultiResolution;
    }

    public PictureStreamInfo(ImgFormat format, PicCbImgSizeConfig config, int surfaceType) {
        // The camera id of the size config becomes the physical id, so the same size taken from
        // two cameras gives unequal infos; the pixel mode is always default and multi-resolution
        // is off.
        this(format, config.size, SensorPixelMode.MODE_DEFAULT, config.cameraId, surfaceType, false);
    }

    public PictureStreamInfo(CamCapabilityContainer.SecStreamConfig config, int surfaceType, boolean isMultiResolution) {
        // The format is looked up from the config's numeric code, and the physical id stays null,
        // which equals only another null id.
        this(ImgFormat.fromCode(config.formatCode), config.size, config.sensorPixelMode, null, surfaceType,
                isMultiResolution);
    }

    public String getPhysicalCameraId() {
        return physicalId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof PictureStreamInfo)) {
            return false;
        }
        PictureStreamInfo info = (PictureStreamInfo) obj;
        // format and sensorPixelMode are compared with ==, by reference; size and physicalId go
        // through Objects.equals, so two nulls match.
        return format == info.format && Objects.equals(size, info.size) && sensorPixelMode == info.sensorPixelMode
                && Objects.equals(physicalId, info.physicalId) && surfaceType == info.surfaceType
                && isMultiResolution == info.isMultiResolution;
    }

    @Override
    public int hashCode() {
        // Objects.hash takes the same six fields equals compares, so equal infos get equal hashes,
        // and null fields are allowed.
        return Objects.hash(format, size, sensorPixelMode, physicalId, surfaceType, isMultiResolution);
    }

    @Override
    public String toString() {
        return "PictureStreamInfo{" + format + ", " + size + ", " + sensorPixelMode + ", " + physicalId + ", "
                + surfaceType + ", " + isMultiResolution + '}';
    }
}
