/*
 * Applies ultra-wide lens distortion correction to a still picture in place, using a native
 * correction engine. The engine is started in onInitialized and released in onDeinitialized, each
 * guarded by mInit so it happens once per cycle, and processPicture leaves the image alone while
 * the engine is not running. For each picture it copies the bytes into a reusable input array and
 * reads faces, crop regions, zoom ratio and the running physical camera from the capture metadata.
 * It configures the engine with these values and the camera capability, runs the correction into a
 * second array and writes the result back into the same buffer. A capability found in the extra
 * bundle replaces the stored one and is kept for later pictures.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;
import com.sec.android.vsw.uwdistortioncorrection.solution.UWDistortionCorrectionEngine;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Declares the capture metadata keys this node expects to find when processPicture reads the
 * picture's metadata.
 */
@RequiredCaptureMetadata(keys = {CaptureMetadataKey.CONTROL_CAPTURE_PHYSICAL_ID, CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID, CaptureMetadataKey.JPEG_ORIENTATION, CaptureMetadataKey.SAMSUNG_SCALER_CROP_REGION, CaptureMetadataKey.SCALER_CROP_REGION, CaptureMetadataKey.SCALER_FLIP_MODE, CaptureMetadataKey.SCALER_ZOOM_RATIO, CaptureMetadataKey.SENSOR_STREAM_TYPE, CaptureMetadataKey.STATISTICS_FACES})
public class UwDistortionCorrectionNode extends Node {
    private static final CLog.Tag UW_DISTORTION_CORRECTION_TAG = new CLog.Tag("UwDistortionCorrectionNode");
    // Input and output scratch arrays sized to the buffer capacity. They are reused across
    // pictures of equal capacity and dropped on deinitialize.
    private byte[] mBuffer;
    // Set at construction, by reconfigure, or from the extra bundle during processPicture.
    private CamCapability mCapability;
    private final Context mContext;
    // True between engine init and engine release. It gates both lifecycle calls and all
    // processing.
    private boolean mInit;
    private byte[] mOutBuffer;

    public interface NodeCallback {
    }

    public void reconfigure(CamCapability camCapability) {
        this.mCapability = camCapability;
    }

    public UwDistortionCorrectionNode(CamCapability camCapability, Context context, NodeCallback nodeCallback) {
        super(2600100, UW_DISTORTION_CORRECTION_TAG, false);
        this.mContext = context;
        this.mCapability = camCapability;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.NativeNode
    public synchronized void onInitialized(Map<NativeNode.Command<?>, Object[]> map) {
        if (!this.mInit) {
            UWDistortionCorrectionEngine.init(this.mContext);
            this.mInit = true;
        }
        // The engine is initialized before the base class runs its own initialization.
        super.onInitialized(map);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.NativeNode
    public synchronized void onDeinitialized() {
        // The base class deinitializes before the engine is released. The scratch arrays are then
        // dropped so their memory can be reclaimed.
        super.onDeinitialized();
        if (this.mInit) {
            UWDistortionCorrectionEngine.release();
            this.mInit = false;
        }
        this.mBuffer = null;
        this.mOutBuffer = null;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public synchronized ImageBuffer processPicture(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        CLog.Tag tag = UW_DISTORTION_CORRECTION_TAG;
        CLog.debug(tag, "processPicture E");
        Size size = imageBuffer.info.size;
        StrideInfo strideInfo = imageBuffer.info.getStrideInfo();
        // If the engine is not running, or size or stride is missing, the picture is returned
        // untouched and no processing flag is set.
        if (!this.mInit || size == null || strideInfo == null) {
            CLog.warning(tag, "processPicture - need Initialize");
        } else {
            int faceCount = 0;
            CaptureMetadata captureMetadata = imageBuffer.info.captureMetadata;
            // A bundled capability overrides the stored one and stays in mCapability for later
            // pictures.
            if (extraBundle.get(ExtraBundle.CAMERA_CAPABILITY) != null) {
                this.mCapability = (CamCapability) extraBundle.get(ExtraBundle.CAMERA_CAPABILITY);
            }
            byte[] inBuffer = this.mBuffer;
            // The arrays are reallocated only when the capacity changes. Two 18,000,000-byte
            // arrays, for example, stay in use while later captures also have a capacity of
            // 18,000,000.
            if (inBuffer == null || inBuffer.length != imageBuffer.capacity()) {
                this.mBuffer = new byte[imageBuffer.capacity()];
            }
            byte[] outBuffer = this.mOutBuffer;
            if (outBuffer == null || outBuffer.length != imageBuffer.capacity()) {
                this.mOutBuffer = new byte[imageBuffer.capacity()];
            }
            // get moves the buffer position to the end, so the rewind is needed before the later
            // put can write the corrected bytes from the start.
            imageBuffer.get(this.mBuffer);
            imageBuffer.rewind();
            Face[] faces = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.STATISTICS_FACES);
            // The active array size depends on the pixel mode in the metadata. A null result
            // throws here, and the exception leaves processPicture.
            Rect activeArraySize = this.mCapability.getCropRegion(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode));
            Objects.requireNonNull(activeArraySize);
            // The vendor crop region is preferred, with the standard SCALER_CROP_REGION as
            // fallback. Both may be absent, which leaves null.
            Rect cropRegion = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cropRegion)).orElse(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SCALER_CROP_REGION));
            // A missing zoom ratio is passed to the engine as 0.0.
            float floatValue = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.zoomRatio)).orElse(0.0f).floatValue();
            String cameraId = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.runningPhysicalId);
            // The FOV is looked up for the running physical camera and later truncated to int for
            // the engine, so 120.7 becomes 120.
            float fieldOfView = this.mCapability.getFieldOfView(cameraId);
            CLog.debug(tag, "processPicture - cameraId : " + cameraId + ", zoomRatio : " + floatValue + ", fov : " + fieldOfView + ", activeArraySize : " + activeArraySize + ", strideInfo : " + strideInfo);
            UWDistortionCorrectionEngine.setImgInfo(strideInfo.getRowStride(), strideInfo.getHeightSlice(), size.getWidth(), size.getHeight(), activeArraySize.width(), activeArraySize.height(), (int) fieldOfView, floatValue);
            // Without face metadata, a null array is passed with a count of 0.
            if (faces != null) {
                faceCount = faces.length;
            }
            UWDistortionCorrectionEngine.setFaceInfo(faces, faceCount, activeArraySize, cropRegion, 60);
            // Dumps taken before and after the engine call record its input and output. Whether
            // anything is written is decided inside FileUtils.
            FileUtils.dumpBytes(this.mBuffer, "UwDistortionCorrectionBeforeAppliedImage", imageBuffer.info);
            // The correction reads mBuffer and writes mOutBuffer, using the capability's
            // logicalMultiCalData.
            UWDistortionCorrectionEngine.DistortionCorrection(this.mBuffer, this.mOutBuffer, this.mCapability.logicalMultiCalData, 0);
            FileUtils.dumpBytes(this.mOutBuffer, "UwDistortionCorrectionAfterAppliedImage", imageBuffer.info);
            imageBuffer.put(this.mOutBuffer);
            // The rewind leaves the position at the start for the next node.
            imageBuffer.rewind();
            // Bit 1 is ORed into the existing flags, with absent flags counted as 0, so 4 becomes
            // 5. All other bits are preserved.
            extraBundle.put(ExtraBundle.PROCESSING_FLAGS, Optional.ofNullable(extraBundle.get(ExtraBundle.PROCESSING_FLAGS)).orElse(0).intValue() | 1);
        }
        CLog.debug(tag, "processPicture X");
        return imageBuffer;
    }

    // The per-format hooks are pass-throughs, because the correction happens only in
    // processPicture.
    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }
}
