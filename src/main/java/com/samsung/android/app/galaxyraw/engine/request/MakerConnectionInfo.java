/*
 * Collects the surfaces, output sizes and device configuration parameters that a maker connection
 * needs, as an Engine.ConnectionInfo. The size and surface setters just store their value for the
 * matching getter. The color space, stream type, flip mode, zoom and quality setters instead
 * translate engine enums or values into one shared DeviceConfiguration.Parameters object. Several
 * of them write both a typed field on the parameters and a vendor capture request key in its
 * values map, keeping the two in step. No value is validated, and any unset field reads back as
 * null.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.SurfaceData;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

class MakerConnectionInfo implements Engine.ConnectionInfo {

    /**
     * Describes the preview surface. It is set through setPreviewSurfaceData, which is not one of
     * the overridden interface setters.
     */
    private SurfaceData mPreviewSurfaceData;
    private Surface mRecorderSurface;
    private Size mPictureSize;
    /**
     * Holds the extra picture size together with the camera id it belongs to, or null when no
     * extra size was given.
     */
    private Pair<Size, String> mExtraPictureSize;
    private Size mMainPreviewCallbackSize;
    private Size mSubPreviewCallbackSize;
    /**
     * getParameters hands out this same object, so setter calls made after a caller has obtained
     * it are visible to that caller.
     */
    private DeviceConfiguration.Parameters mParameters;

    public MakerConnectionInfo() {
        mPreviewSurfaceData = null;
        mRecorderSurface = null;
        mPictureSize = null;
        mExtraPictureSize = null;
        mMainPreviewCallbackSize = null;
        mSubPreviewCallbackSize = null;
        // Created eagerly because the setters below write into its values directly.
        mParameters = new DeviceConfiguration.Parameters();
    }

    public Pair<Size, String> getExtraPictureSize() {
        return mExtraPictureSize;
    }

    public Size getMainPreviewCallbackSize() {
        return mMainPreviewCallbackSize;
    }

    public DeviceConfiguration.Parameters getParameters() {
        return mParameters;
    }

    public Size getPictureSize() {
        return mPictureSize;
    }

    public SurfaceData getPreviewSurfaceData() {
        return mPreviewSurfaceData;
    }

    public Surface getRecorderSurface() {
        return mRecorderSurface;
    }

    public Size getSubPreviewCallbackSize() {
        return mSubPreviewCallbackSize;
    }

    @Override
    public void setColorSpaceMode(Engine.ConnectionInfo.ColorSpaceMode mode) {
        // Only the two Display P3 modes are mapped explicitly; every other mode falls back to
        // MODE_SRGB. A null mode throws NullPointerException at the switch.
        DeviceConfiguration.Parameters.ColorSpaceMode colorSpaceMode;
        switch (mode) {
            case DISPLAY_P3_PHOTO:
                colorSpaceMode = DeviceConfiguration.Parameters.ColorSpaceMode.MODE_DISPLAY_P3_PHOTO;
                break;
            case DISPLAY_P3_VIDEO:
                colorSpaceMode = DeviceConfiguration.Parameters.ColorSpaceMode.MODE_DISPLAY_P3_VIDEO;
                break;
            default:
                colorSpaceMode = DeviceConfiguration.Parameters.ColorSpaceMode.MODE_SRGB;
        }
        // The enum goes on the parameters and its numeric code goes under COLOR_SPACE_MODE, so
        // each call sets both.
        mParameters.colorSpaceMode = colorSpaceMode;
        mParameters.values.put(SemCaptureRequest.COLOR_SPACE_MODE, colorSpaceMode.code);
    }

    @Override
    public void setExtraPictureSize(Size size, String cameraId) {
        // A null size clears the pair whatever cameraId is, so getExtraPictureSize returns null
        // rather than a pair holding a null size.
        mExtraPictureSize = size != null ? Pair.create(size, cameraId) : null;
    }

    @Override
    public void setInitialZoomRatio(float zoomRatio) {
        // The zoom ratio is stored only in the values map under INITIAL_ZOOM_RATIO; no typed field
        // on the parameters changes.
        mParameters.values.put(SemCaptureRequest.INITIAL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public void setMainPreviewCallbackSize(Size size) {
        this.mMainPreviewCallbackSize = size;
    }

    @Override
    public void setPictureSize(Size size) {
        this.mPictureSize = size;
    }

    public void setPreviewSurfaceData(SurfaceData surfaceData) {
        this.mPreviewSurfaceData = surfaceData;
    }

    @Override
    public void setQualityOptimizationMode(long flag) {
        // The flag is passed through unchanged under SPECIAL_IMAGE_QUALITY_POLICY, with no typed
        // field updated.
        mParameters.values.put(SemCaptureRequest.SPECIAL_IMAGE_QUALITY_POLICY, flag);
    }

    public void setRecorderSurface(Surface recorderSurface) {
        this.mRecorderSurface = recorderSurface;
    }

    @Override
    public void setSensorFlipMode(Engine.ConnectionInfo.SensorFlipMode mode) {
        // Each of the three flip modes maps to the Parameters value with the same name; any other
        // mode selects FLIP_MODE_NONE.
        switch (mode) {
            case FLIP_MODE_VERTICAL:
                mParameters.setSensorFlipMode(DeviceConfiguration.Parameters.SensorFlipMode.FLIP_MODE_VERTICAL);
                break;
            case FLIP_MODE_HORIZONTAL:
                mParameters.setSensorFlipMode(DeviceConfiguration.Parameters.SensorFlipMode.FLIP_MODE_HORIZONTAL);
                break;
            case FLIP_MODE_HORIZONTAL_VERTICAL:
                mParameters.setSensorFlipMode(DeviceConfiguration.Parameters.SensorFlipMode.FLIP_MODE_HORIZONTAL_VERTICAL);
                break;
            default:
                mParameters.setSensorFlipMode(DeviceConfiguration.Parameters.SensorFlipMode.FLIP_MODE_NONE);
        }
    }

    @Override
    public void setSensorStreamType(Engine.ConnectionInfo.SensorStreamType type) {
        // Only FULL selects TYPE_FULL with key value 0. Every other type, including null, selects
        // TYPE_CROP with key value 1.
        if (type == Engine.ConnectionInfo.SensorStreamType.FULL) {
            mParameters.streamType = DeviceConfiguration.Parameters.StreamType.TYPE_FULL;
            mParameters.values.put(SemCaptureRequest.STREAM_TYPE, 0);
        } else {
            mParameters.streamType = DeviceConfiguration.Parameters.StreamType.TYPE_CROP;
            mParameters.values.put(SemCaptureRequest.STREAM_TYPE, 1);
        }
    }

    @Override
    public void setSubPreviewCallbackSize(Size size) {
        this.mSubPreviewCallbackSize = size;
    }
}
