/*
 * Gathers a fixed number of raw frames for a native AI high resolution engine and returns the
 * merged output once the last frame has arrived. For each raw frame, processPictureRaw records the
 * frame's info and bundle. It then calls the subclass hook buildExtraCaptureInfo and, on the first
 * frame only, sends the per-capture settings. After that it sends face rectangles and finally the
 * frame itself. On the final frame it sends JPEG metadata and asks native for the result, which is
 * wrapped with a copy of the last frame's info rewritten to the size and format set up by
 * prepareCapture, plus the debug blob native delivered through a callback. Failures go to
 * mNodeCallback.onError with the last bundle and yield null; non-raw frames pass through
 * untouched.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.AiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;
import com.samsung.android.app.galaxyraw.core2.util.ShootingMode;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.Objects;
import java.util.Optional;

/**
 * Lists the capture metadata keys the frames reaching this node are declared to need, with
 * JpegUtils named as a dependent class.
 */
@RequiredCaptureMetadata(
        keys = {CaptureMetadataKey.COLOR_CORRECTION_GAINS, CaptureMetadataKey.COLOR_CORRECTION_TRANSFORM,
                CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION, CaptureMetadataKey.CONTROL_BRIGHTNESS_VALUE,
                CaptureMetadataKey.CONTROL_CAPTURE_PHYSICAL_ID, CaptureMetadataKey.CONTROL_COLOR_TEMPERATURE,
                CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_HINT, CaptureMetadataKey.CONTROL_NOISE_INDEX,
                CaptureMetadataKey.CONTROL_OVER_HEAT_HINT, CaptureMetadataKey.CONTROL_POST_RAW_SENSITIVITY_BOOST,
                CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID, CaptureMetadataKey.CONTROL_SHOOTING_MODE,
                CaptureMetadataKey.CONTROL_ZOOM_RATIO,
                CaptureMetadataKey.JPEG_ORIENTATION, CaptureMetadataKey.SAMSUNG_SCALER_CROP_REGION,
                CaptureMetadataKey.SCALER_CROP_REGION,
                CaptureMetadataKey.SCALER_FLIP_MODE, CaptureMetadataKey.SCALER_RAW_SENSOR_INFO,
                CaptureMetadataKey.SCALER_ZOOM_RATIO, CaptureMetadataKey.SENSOR_CAPTURE_EV,
                CaptureMetadataKey.SENSOR_CAPTURE_TOTAL_GAIN,
                CaptureMetadataKey.SENSOR_DRC_RATIO, CaptureMetadataKey.SENSOR_DYNAMIC_BLACK_LEVEL,
                CaptureMetadataKey.SENSOR_EXPOSURE_TIME, CaptureMetadataKey.SENSOR_GYRO_STATE,
                CaptureMetadataKey.SENSOR_MULTI_FRAME_EV,
                CaptureMetadataKey.SENSOR_STREAM_TYPE, CaptureMetadataKey.SENSOR_WDR_EXPOSURE_TIME,
                CaptureMetadataKey.SENSOR_WDR_SENSITIVITY,
                CaptureMetadataKey.STATISTICS_FACES, CaptureMetadataKey.STATISTICS_LENS_SHADING_CORRECTION_MAP,
                CaptureMetadataKey.STATISTICS_LENS_SHADING_MAP_MODE},
        dependentClasses = {JpegUtils.class})
public abstract class SecAiHighResNodeBase extends AiHighResNodeBase {
    private static final int FIRST_CAPTURE_INDEX = 1;
    // Key under which the constructor registers the handler that receives the native debug info
    // blob.
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 1;
    // Each command pairs a native command id with its return type and the argument types passed to
    // nativeCall, in order; prepareCapture passes the max input count, an array of input and
    // result size, then the extra capture info.
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE = new NativeNode.Command<Integer>(101, Integer.class, Size[].class, ExtraCaptureInfo.class) {
    };
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA = new NativeNode.Command<Integer>(102, DirectBuffer.class, ExtraCaptureInfo.class) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FACE_INFO = new NativeNode.Command<Void>(103, Rect[].class) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FLIP_MODE = new NativeNode.Command<Void>(104, Integer.class) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_ACTIVE_ARRAY = new NativeNode.Command<Void>(105, Rect.class) {
    };
    private static final NativeNode.Command<Boolean> NATIVE_COMMAND_LOAD_DUMMY_MODEL = new NativeNode.Command<Boolean>(106) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_SHOT_MODE = new NativeNode.Command<Void>(107, Integer.class) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_SHOOTING_MODE = new NativeNode.Command<Void>(108, Integer.class) {
    };
    // Returns the merged output buffer; makeAiHighResolution treats a null return as failure.
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_MAKE_AI_HIGH_RES = new NativeNode.Command<DirectBuffer>(109) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_OVER_HEAT_LEVEL = new NativeNode.Command<Void>(110, Integer.class) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_RESULT_IMAGE_FORMAT = new NativeNode.Command<Void>(111, Integer.class, Boolean.class) {
    };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_JPEG_METADATA = new NativeNode.Command<Void>(112, JpegUtils.JpegMetadata.class) {
    };
    // Reached only through setGlobalToneMap, which forwards the array via AiHighResConsumer
    // selector 0.
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_GLOBAL_TONE_MAP = new NativeNode.Command<Void>(115, double[].class) {
    };
    protected final AiHighResNodeCallback mNodeCallback;
    // Sent to native by prepareCapture and with every input frame; this class only reads it and
    // never assigns it.
    protected ExtraCaptureInfo mAiHighResExtraCaptureInfo;
    protected CamCapability mCamCapability;
    // Stamped onto the result ImageInfo by applyResultInfo; nothing in this class changes it.
    protected ImgFormat mOutputImageFormat = ImgFormat.YUV_420_888;
    // Info of the most recent raw frame. prepareCapture reads its size, so a frame must have been
    // received before prepareCapture runs.
    protected ImageInfo mLastPictureImageInfo = null;
    protected ExtraBundle mLastBundle;
    // Assigned in prepareCapture and used by applyResultInfo for both stride and size, so
    // prepareCapture has to run before a result is built.
    protected Size mResultCaptureSize;
    // True only when the capability reports more than one extra mode, for example two modes; with
    // one mode, face rectangles are never mirrored.
    private boolean mAvailableFlipMode;
    // Written by the native debug callback and appended to each result's info.
    protected byte[] mDebugInfo = null;

    public SecAiHighResNodeBase(int nodeId, CLog.Tag tag, MultiFrameNodeBase.MultiFrameInitParam initParam, AiHighResNodeCallback callback) {
        super(nodeId, tag, true);

        // Native side delivers the debug info blob; keep a private copy of it
        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, (info, arg1, arg2) -> {
            byte[] debugInfo = (byte[]) info;
            // A null delivery clears the field, so a blob from an earlier capture is not appended
            // to a later result.
            if (debugInfo != null) {
                CLog.d(getNodeTag(), "NativeCallback DebugInfo size = " + debugInfo.length);
                mDebugInfo = new byte[debugInfo.length];
                System.arraycopy(debugInfo, 0, mDebugInfo, 0, debugInfo.length);
            } else {
                CLog.e(getNodeTag(), "NativeCallback DebugInfo is null.");
                mDebugInfo = null;
            }
        });

        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        // The same rule is reapplied in reconfigure when the capability changes.
        mAvailableFlipMode = initParam.camCapability.getExtraModes().length > 1;
        mCamCapability = initParam.camCapability;
        mNodeCallback = callback;
    }

    // Entry point for JpegCapabilityFunction selector 0. It builds the JPEG capability from the AE
    // compensation step and available apertures of the given camera id.
    public static JpegUtils.CamCapability createJpegCamCapability(String cameraId,
            CamCapability capability) {
        return buildJpegCapability(cameraId, capability);
    }

    // Static bridge used by AiHighResConsumer for every selector other than 0, so the consumer can
    // reach the private applyResultInfo.
    public static void applyAiHighResInfo(SecAiHighResNodeBase node, ImageInfo jpegExifInfo) {
        node.applyResultInfo(jpegExifInfo);
    }

    public static void applyGlobalToneMap(SecAiHighResNodeBase node, double[] globalToneMap) {
        node.applyToneMap(globalToneMap);
    }

    // Rewrites the copied info so it describes the output rather than the last input: stride and
    // size come from mResultCaptureSize, format from mOutputImageFormat, plus the native debug
    // blob.
    private void applyResultInfo(ImageInfo copiedImageInfo) {
        copiedImageInfo.setStrideInfo(new StrideInfo(mResultCaptureSize));
        copiedImageInfo.setSize(mResultCaptureSize);
        copiedImageInfo.format = mOutputImageFormat;
        copiedImageInfo.appendExtraDebugInfo(mDebugInfo);
    }

    // setGlobalToneMap filters through Optional, so this only receives a non-null array.
    private void applyToneMap(double[] globalToneMap) {
        CLog.info(getNodeTag(), "setGlobalToneMap: globalToneMap size = %d", globalToneMap.length);
        nativeCall(NATIVE_COMMAND_SET_GLOBAL_TONE_MAP, (Object) globalToneMap);
    }

    private static JpegUtils.CamCapability buildJpegCapability(String cameraId, CamCapability capability) {
        return new JpegUtils.CamCapability(capability.getControlAeCompensationStep(cameraId), capability.getLensInfoAvailableApertures(cameraId));
    }

    @Override
    public void loadDummyModel() {
        nativeCall(NATIVE_COMMAND_LOAD_DUMMY_MODEL);
    }

    // The crop region depends on the pixel mode value, which is read only when feature 15 is
    // supported and is otherwise null. A missing crop region throws NullPointerException, which
    // processPictureRaw does not catch.
    private void setActiveArraySize(CaptureMetadata metadata) {
        Integer sshdrEv = null;
        if (mCamCapability.isFeature15Supported()) {
            sshdrEv = SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.pixelMode);
        }
        nativeCall(NATIVE_COMMAND_SET_ACTIVE_ARRAY, Objects.requireNonNull(mCamCapability.getCropRegion(sshdrEv)));
    }

    private void setFlipMode(CaptureMetadata metadata) {
        Integer flip = SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.flipMode);
        // Without a flip value in the metadata, no flip command is sent, and native keeps whatever
        // it had.
        if (flip != null) {
            nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flip);
        }
    }

    private void setOverHeatLevel(CaptureMetadata metadata, ExtraBundle extraBundle) {
        // The bundle's level takes precedence. Without it, the metadata hint is used, and with
        // neither the value is 0; for example, a bundle without a level and a metadata hint of 3
        // sends 3.
        Integer overHeatHint = (Integer) extraBundle.getValue(ExtraBundle.OVER_HEAT_LEVEL);
        if (overHeatHint == null) {
            overHeatHint = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.overHeatHint)).orElse(0);
        }

        CLog.info(getNodeTag(), "setOverHeatLevel: overHeatHint = 0x%X", overHeatHint);
        nativeCall(NATIVE_COMMAND_SET_OVER_HEAT_LEVEL, overHeatHint);
    }

    private void setShootingMode(CaptureMetadata metadata) {
        // A missing shooting mode becomes 0. The raw int goes to native; the enum lookup serves
        // only the log line.
        int shootingModeValue = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.shootingMode)).orElse(0);
        ShootingMode shootingMode = ShootingMode.fromValue(shootingModeValue);
        CLog.debug(getNodeTag(), "setShootingMode: shootingMode = %s(%d)", shootingMode.toString(), shootingModeValue);
        nativeCall(NATIVE_COMMAND_SET_SHOOTING_MODE, shootingModeValue);
    }

    private void setShotMode(CaptureMetadata metadata) {
        // A missing hint becomes 0, and only the upper bits extracted by
        // DynamicShotUtils.getUpperBits are sent as the shot mode.
        Integer dynamicShotHint = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.dynamicShotHint)).orElse(0);
        int dsMode = DynamicShotUtils.getUpperBits(dynamicShotHint);
        CLog.debug(getNodeTag(), "setShotMode: dsMode = %s(0x%X)", DynamicShotMode.getModeName(dsMode), dsMode);
        nativeCall(NATIVE_COMMAND_SET_SHOT_MODE, dsMode);
    }

    // Wraps the native output with ImageInfo.copyAndModify applied to the last frame's info
    // through AiHighResConsumer selector 1, that is applyResultInfo, so the result carries the
    // result size and output format. A null native result reports the error with the last bundle
    // and returns null.
    public ImageBuffer makeAiHighResolution() {
        DirectBuffer makeAiHighResult = nativeCall(NATIVE_COMMAND_MAKE_AI_HIGH_RES);
        if (makeAiHighResult != null) {
            return ImageBuffer.duplicateOf(makeAiHighResult, ImageInfo.copyAndModify(mLastPictureImageInfo, new AiHighResConsumer(this, 1)));
        } else {
            CLog.error(getNodeTag(), "makeAiHighResolution: failed to make AI high res");
            mNodeCallback.onError(mLastBundle);
            return null;
        }
    }

    public void prepareCapture(ExtraBundle bundle) {
        // The result size comes from the bundle, or falls back to the last input size. For
        // example, with no size in the bundle and a 4000x3000 frame, native gets 4000x3000 as both
        // input and result size.
        mResultCaptureSize = Optional.ofNullable((Size) bundle.getValue(ExtraBundle.RESULT_CAPTURE_SIZE)).orElse(mLastPictureImageInfo.size);
        CLog.e(getNodeTag(), "prepareCapture: ResultCaptureSize = " + mResultCaptureSize);
        Integer ret = nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE, getMaxInputCount(), new Size[]{mLastPictureImageInfo.size, mResultCaptureSize}, mAiHighResExtraCaptureInfo);
        // A nonzero return is only reported; no exception is thrown, and mResultCaptureSize stays
        // assigned.
        if (ret != 0) {
            CLog.d(getNodeTag(), "prepareCapture: failed(%d)", ret);
            mNodeCallback.onError(bundle);
        }
    }

    // Sends the settings that hold for the whole capture, once per capture, before the first
    // frame's data reaches native.
    public void processFirstPicture(CaptureMetadata metadata, ExtraBundle extraBundle) {
        CLog.e(getNodeTag(), "[processPicture] processFirstPicture");
        setResultImageFormat(extraBundle);
        setShotMode(metadata);
        setShootingMode(metadata);
        setFlipMode(metadata);
        setActiveArraySize(metadata);
        setOverHeatLevel(metadata, extraBundle);
    }

    // Called for every raw frame before the first-frame setup and the input data call.
    public abstract void buildExtraCaptureInfo(CaptureMetadata metadata, ExtraBundle extraBundle);

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        CLog.e(getNodeTag(), "processPictureRaw E");
        try {
            // Bundle and info are recorded before any step that can fail, so onError and the final
            // result use this frame's values.
            mLastBundle = extraBundle;
            mLastPictureImageInfo = imageBuffer.info;
            CLog.info(getNodeTag(), "processPictureRaw: Current Count=%d/%d, ImageInfo=%s",
                    getCurrentInputCount(), getMaxInputCount(), mLastPictureImageInfo.describe());
            CaptureMetadata metadata = mLastPictureImageInfo.captureMetadata;
            Objects.requireNonNull(metadata);

            buildExtraCaptureInfo(metadata, mLastBundle);

            // First-frame setup runs when the base class reports a count of 1, which relies on
            // that count already including the current frame.
            if (getCurrentInputCount() == 1) {
                processFirstPicture(metadata, mLastBundle);
            }

            // Face rectangles are sent for every frame, not just the first.
            setFaceInfo(metadata);

            // Native returns 0 on success; any other value aborts this frame with an error and a
            // null result.
            int setInputData = nativeCall(NATIVE_COMMAND_SET_INPUT_DATA, imageBuffer, mAiHighResExtraCaptureInfo);
            if (setInputData != 0) {
                CLog.error(getNodeTag(), "processPictureRaw X: failed to set input data");
                mNodeCallback.onError(mLastBundle);
                return null;
            }
        } catch (InvalidOperationException e) {
            CLog.error(getNodeTag(), "processPictureRaw X: fail - " + e);
            mNodeCallback.onError(mLastBundle);
            return null;
        }

        // Frames before the last return null, meaning no output yet. On the last one, JPEG
        // metadata must reach native before the merge is requested.
        if (isMaxInputCount()) {
            setJpegMetadata(mLastPictureImageInfo, mLastBundle);
            ImageBuffer aiHighRes = makeAiHighResolution();
            CLog.e(getNodeTag(), "processPictureRaw X");
            return aiHighRes;
        } else {
            CLog.e(getNodeTag(), "processPictureRaw X");
            return null;
        }
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public void reconfigure(Object param) {
        super.reconfigure(param);
        // The parameter must be a MultiFrameInitParam, or the cast throws. Only capability and
        // flip availability are refreshed; per-capture fields keep their values.
        MultiFrameNodeBase.MultiFrameInitParam initParam = (MultiFrameNodeBase.MultiFrameInitParam) param;
        CLog.info(getNodeTag(), "reconfigure - %s", initParam);
        mCamCapability = initParam.camCapability;
        mAvailableFlipMode = initParam.camCapability.getExtraModes().length > 1;
    }

    public void setFaceInfo(CaptureMetadata metadata) {
        Integer sshdrEv = null;
        if (mCamCapability.isFeature15Supported()) {
            sshdrEv = SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.pixelMode);
        }
        // The crop region is resolved before faces are checked, so a missing crop region throws
        // even when the frame has no faces.
        final Rect crop = Objects.requireNonNull(mCamCapability.getCropRegion(sshdrEv));

        Face[] faces = SemCaptureResult.getMetadataValue(metadata, CaptureResult.STATISTICS_FACES);
        if (faces == null) {
            CLog.warning(getNodeTag(), "setFaceInfo: faces is null");
            return;
        }
        boolean isFlipped = false;
        if (mAvailableFlipMode) {
            // Counts as flipped only when flip mode is available and the metadata value equals 1;
            // a missing value counts as not flipped.
            isFlipped = Objects.equals(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.flipMode), 1);
        }
        Rect[] faceBounds = new Rect[faces.length];
        CLog.d(getNodeTag(), "setFaceInfo:  face num = " + faces.length);
        for (int i = 0; i < faces.length; i++) {
            faceBounds[i] = faces[i].getBounds();
            // Mirror the face rectangle within the crop region when the frame is flipped
            if (isFlipped) {
                CalculationUtils.flipRectHorizontally(faceBounds[i], new Size(crop.width(), crop.height()));
            }
        }
        // An empty face array is still sent, so native receives zero rectangles rather than
        // nothing.
        nativeCall(NATIVE_COMMAND_SET_FACE_INFO, faceBounds);
    }

    public void setGlobalToneMap(CaptureMetadata metadata) {
        // The tone map goes to native only when the metadata carries one.
        Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.globalToneMap)).ifPresent(new AiHighResConsumer(this, 0));
    }

    public void setJpegMetadata(ImageInfo imageInfo, ExtraBundle bundle) {
        JpegUtils.JpegMetadata metadata;
        // The running physical id from the frame's metadata serves as the camera id for the
        // capability lookup.
        String facePivotLUT = SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, SemCaptureResult.runningPhysicalId);
        // With a null mCamCapability, loadJpegMetadata receives a null capability instead of
        // failing here.
        JpegUtils.CamCapability jpegCapability = (JpegUtils.CamCapability) Optional.ofNullable(mCamCapability).map(new JpegCapabilityFunction(facePivotLUT, 0)).orElse(null);
        metadata = JpegUtils.loadJpegMetadata(imageInfo, jpegCapability, null, true);
        nativeCall(NATIVE_COMMAND_SET_JPEG_METADATA, metadata);
    }

    public void setResultImageFormat(ExtraBundle extraBundle) {
        // Without a format in the bundle, 256 is sent; the format name is looked up only for the
        // log line.
        Integer format = Optional.ofNullable((Integer) extraBundle.getValue(ExtraBundle.RESULT_IMAGE_FORMAT)).orElse(256);
        CLog.info(getNodeTag(), "setResultImageFormat: format = %s(0x%X)", ImgFormat.fromCode(format), format);
        nativeCall(NATIVE_COMMAND_SET_RESULT_IMAGE_FORMAT, format);
    }
}
