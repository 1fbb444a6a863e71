/*
 * Runs a multi-frame virtual aperture capture: RAW and YUV frames from the main and sub cameras
 * are pushed one at a time into a native library through numbered NativeNode commands. Once the
 * combined frame count reaches the node's maximum input count, the library is asked to produce the
 * final image. Every frame first sends its capture metadata. The first frame of a burst also sends
 * one-time settings such as calibration data, active array and OIS data. Main-camera YUV frames
 * add face, focus, crop, tone map and, when supported, pet and object detections. Three native
 * callbacks store an output raw frame, DNG extra metadata and debug info in fields that
 * makeVirtualAperture later attaches to the result and the last bundle, so frames must arrive in
 * order and the counters are reset after each combine, on initialization, on reconfigure and on
 * deinitialize.
 */
package com.samsung.android.app.galaxyraw.core2.node.virtualAperture.arcsoft.v1;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.capability.Capability;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.container.ObjectDetectionInfo;
import com.samsung.android.app.galaxyraw.core2.container.PetDetectionInfo;
import com.samsung.android.app.galaxyraw.core2.container.PetInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.util.MarshalUtils;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.NodeErrors;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Declares the capture metadata keys the node relies on and names DngUtils and JpegUtils as
 * dependent classes; the list includes the vendor keys read by the set* helpers below, such as pet
 * detection, object detection, virtual reflector info and the sub stream timestamp.
 */
@RequiredCaptureMetadata(dependentClasses = {DngUtils.class, JpegUtils.class},
        keys = {
                CaptureMetadataKey.SENSOR_SENSITIVITY,
                CaptureMetadataKey.COLOR_CORRECTION_GAINS,
                CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION,
                CaptureMetadataKey.SENSOR_EXPOSURE_TIME,
                CaptureMetadataKey.STATISTICS_FACES,
                CaptureMetadataKey.SENSOR_TIMESTAMP,
                CaptureMetadataKey.CONTROL_AF_MODE,
                CaptureMetadataKey.CONTROL_AF_REGIONS,
                CaptureMetadataKey.JPEG_ORIENTATION,
                CaptureMetadataKey.SENSOR_DYNAMIC_BLACK_LEVEL,
                CaptureMetadataKey.COLOR_CORRECTION_TRANSFORM,
                CaptureMetadataKey.CONTROL_POST_RAW_SENSITIVITY_BOOST,
                CaptureMetadataKey.LENS_FOCUS_DISTANCE,
                CaptureMetadataKey.STATISTICS_LENS_SHADING_MAP_MODE,
                CaptureMetadataKey.STATISTICS_LENS_SHADING_CORRECTION_MAP,
                CaptureMetadataKey.CONTROL_ZOOM_RATIO,
                CaptureMetadataKey.SCALER_CROP_REGION,
                CaptureMetadataKey.CONTROL_AE_MODE,
                CaptureMetadataKey.SENSOR_NEUTRAL_COLOR_POINT,
                CaptureMetadataKey.SENSOR_PIXEL_MODE,
                CaptureMetadataKey.SENSOR_GYRO_STATE,
                CaptureMetadataKey.CONTROL_SUB_STREAM_TIMESTAMP,
                CaptureMetadataKey.CONTROL_OBJECT_DETECTION_INFO,
                CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE,
                CaptureMetadataKey.CONTROL_BOKEH_BLUR_STRENGTH,
                CaptureMetadataKey.STATISTICS_OIS_HALL_INFO,
                CaptureMetadataKey.SENSOR_STREAM_TYPE,
                CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_HINT,
                CaptureMetadataKey.CONTROL_COLOR_TEMPERATURE,
                CaptureMetadataKey.SENSOR_WDR_SENSITIVITY,
                CaptureMetadataKey.SAMSUNG_SCALER_CROP_REGION,
                CaptureMetadataKey.SENSOR_CAPTURE_TOTAL_GAIN,
                CaptureMetadataKey.SENSOR_WDR_EXPOSURE_TIME,
                CaptureMetadataKey.SENSOR_MULTI_FRAME_EV,
                CaptureMetadataKey.CONTROL_BRIGHTNESS_VALUE,
                CaptureMetadataKey.SCALER_RAW_SENSOR_INFO,
                CaptureMetadataKey.SCALER_SUB_RAW_SENSOR_INFO,
                CaptureMetadataKey.SENSOR_DRC_RATIO,
                CaptureMetadataKey.SENSOR_CAPTURE_EV,
                CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID,
                CaptureMetadataKey.CONTROL_GLOBAL_TONE_MAP,
                CaptureMetadataKey.SCALER_FLIP_MODE,
                CaptureMetadataKey.LENS_VIRTUAL_APERTURE,
                CaptureMetadataKey.CONTROL_NOISE_INDEX,
                CaptureMetadataKey.CONTROL_OVER_HEAT_HINT,
                CaptureMetadataKey.SAMSUNG_SENSOR_PIXEL_MODE,
                CaptureMetadataKey.CONTROL_SHOOTING_MODE,
                CaptureMetadataKey.CONTROL_SCENE_DETECTION_INFO,
                CaptureMetadataKey.VIRTUAL_REFLECTOR_INFO,
                CaptureMetadataKey.CONTROL_PET_DETECTION_INFO
        })
public class ArcVirtualApertureNode extends VirtualApertureNodeBase {
    // Codes matched by value against element 4 of the virtual reflector info array in
    // setVirtualReflectorInfo. The match is used only to log a readable name; the array is sent to
    // the native library whether or not any mode matches.
    public enum VRMode {
        VR_OFF(0x0),
        VR_ON(0x8),
        VR_ON_INTENSITY_AUTO(0x9),
        VR_ON_H_DIR_V_DIR_AUTO(0xE),
        ALL_AUTO(0xF);

        public final int value;

        VRMode(int value) {
            this.value = value;
        }
    }

    private static final CLog.Tag ARC_VIRTUAL_APERTURE_TAG = new CLog.Tag("ArcVirtualAperture");
    private static final int DEFAULT_SENSOR_SENSITIVITY = 99;
    // Keys into mNativeCallbacks for the three handlers registered in the constructor.
    private static final int NATIVE_CALLBACK_OUTPUT_RAW_FRAME = 1;
    private static final int NATIVE_CALLBACK_DNG_EXTRA_METADATA = 2;
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 3;

    // Native command table: each constant pairs a command number, one per operation from 100 to
    // 130, with its return type in the type argument and the classes of the arguments the call
    // passes, in order. Each constant is an anonymous subclass, so its type argument is recorded
    // in the class's generic superclass.
    private static final NativeNode.Command<Boolean> NATIVE_COMMAND_INIT = new NativeNode.Command<Boolean>(100) {
    };

    // Returns a status that processPictureInternal treats as failure when it is not 0. It carries
    // the raw buffer, the ExtraCaptureInfo built for that frame and the main-camera flag.
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_BUFFER_INFO = new NativeNode.Command<Integer>(101, BufferInfo.class, ExtraCaptureInfo.class, Boolean.class) {
    };

    // Uses the same status convention as the raw buffer command. The YUV frame's ExtraCaptureInfo
    // goes earlier in the same call through NATIVE_COMMAND_SET_CAPTURE_METADATA_INFO.
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA_YUV = new NativeNode.Command<Integer>(102, BufferInfo.class, Boolean.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE = new NativeNode.Command<Void>(103, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_PET_DETECTION_INFO = new NativeNode.Command<Void>(104, int[].class) {
    };

    // Triggers the combine step; makeVirtualAperture treats a null DirectBuffer as failure.
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_PROCESS_VIRTUAL_APERTURE = new NativeNode.Command<DirectBuffer>(105) {
    };

    private static final NativeNode.Command<VirtualApertureFrameRequestInfo> NATIVE_COMMAND_GET_EV_LIST = new NativeNode.Command<VirtualApertureFrameRequestInfo>(106, Float.class, Float.class, Integer.class) {
    };

    // Receives the output size together with the stride of the first raw frame of the burst.
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE = new NativeNode.Command<Integer>(107, Size.class, StrideInfo.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_SENSOR_STREAM_TYPE = new NativeNode.Command<Void>(108, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_GLOBAL_TONE_MAP = new NativeNode.Command<Void>(109, double[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_DEFAULT_EXPOSURE_SETTINGS = new NativeNode.Command<Void>(110, int[].class, long[].class, float[].class) {
    };

    private static final NativeNode.Command<float[]> NATIVE_COMMAND_GET_VIRTUAL_APERTURE_SENSITIVITY_RANGE = new NativeNode.Command<float[]>(111, Long.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_EV_HINT = new NativeNode.Command<Void>(112, int[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FLIP_MODE = new NativeNode.Command<Void>(113, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_CAMERA_ID = new NativeNode.Command<Void>(114, Integer.class) {
    };

    // Sent for every frame with the frame's ExtraCaptureInfo, the main flag and the virtual
    // aperture f-number, which may be null.
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_CAPTURE_METADATA_INFO = new NativeNode.Command<Void>(115, ExtraCaptureInfo.class, Boolean.class, Float.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_SHOT_MODE = new NativeNode.Command<Void>(116, Integer.class, int[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_OVER_HEAT_LEVEL = new NativeNode.Command<Void>(117, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_AF_MODE = new NativeNode.Command<Void>(118, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_BRIGHTNESS_VALUE = new NativeNode.Command<Void>(119, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_ACTIVE_ARRAY = new NativeNode.Command<Void>(120, Rect.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FACE_INFO = new NativeNode.Command<Void>(121, Rect[].class, int[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_CALIBRATION_DATA = new NativeNode.Command<Void>(122, DirectBuffer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_BUFFER_TIMESTAMP = new NativeNode.Command<Void>(123, Long.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_SPECIAL_SCENE_AE_INFO = new NativeNode.Command<Void>(124, int[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FOCUS_INFO = new NativeNode.Command<Void>(125, Rect.class, Size.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_OIS_HALL_INFO = new NativeNode.Command<Void>(126, long[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_OIS_HALL_VERSION = new NativeNode.Command<Void>(127, Integer.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_CROP_INFO = new NativeNode.Command<Void>(128, Rect.class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_VIRTUAL_REFLECTOR_INFO = new NativeNode.Command<Void>(129, int[].class) {
    };

    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_OBJECT_DETECTION_INFO = new NativeNode.Command<Void>(130, int[].class) {
    };

    // Receives onError reports for failed frames and failed combines; the constructor requires it
    // to be non-null.
    private final MultiFrameNodeBase.MultiFrameNodeCallback mNodeCallback;
    // Replaced on reconfigure; it supplies the feature flags, crop regions, physical ids and
    // characteristics used by the helpers.
    private CamCapability mCamCapability;
    // Numeric logical camera id; reconfigure compares it with the new id to decide whether to
    // resend it and recompute the physical ids.
    private int mCameraId;
    private CaptureResult mLatestCaptureResult;

    // Rebuilt for every frame by getExtraInfo. The raw buffer command sends whichever frame's info
    // was built last, so setCaptureMetadataInfo has to run before setInputRawData for the same
    // frame.
    private ExtraCaptureInfo mExtraInfo = null;
    // Info of the frame currently being processed; setFocusInfo and setFaceInfo use its size as
    // the target picture size.
    private ImageInfo mLastPictureImageInfo = null;
    // Info of the most recent non-YUV frame; makeVirtualAperture derives both output image infos
    // from it.
    private ImageInfo mLastMainPictureImageInfo = null;
    // Bundle of the current frame; makeVirtualAperture writes the date and time, the output raw
    // image and the DNG extra metadata into it.
    private ExtraBundle mLastBundle;
    // Taken from the bundle or the input size on the first raw frame of a burst, and set to null
    // after each combine.
    private Size mOutputPictureSize = null;
    // Set once per burst by setActiveArraySize; the face, focus and detection conversions use it
    // as the active array rectangle.
    private Rect mSensorInfoActiveArraySize = null;
    // Counts the raw and YUV frames of the current burst; their sum, compared with
    // getMaxInputCount(), decides when to combine.
    private int mRawMainCnt;
    private int mYuvFrameCount;

    private DirectBuffer mMainImageBuffer;
    // Holds the buffer posted by the native callback by reference and is released in deinitialize.
    private DirectBuffer mOutputRawFrame = null;
    // Copies of the byte arrays posted by the native callbacks, so later changes to the posted
    // arrays do not reach these fields.
    private byte[] mDngExtraMetadata = null;
    private byte[] mDebugInfo = null;
    // Physical ids used per frame for the color filter arrangement and the sensor name; the
    // constructor sets the sub id only for back-facing cameras.
    private String mMainPhysicalId;
    private String mSubPhysicalId;
    // Mirrors the capability's isFeature76Supported flag and gates the pet and object detection
    // steps for main YUV frames.
    private boolean mPetDetectionInfoAvailable;

    // Registers the native callbacks, caches the capability and camera id, and resolves the main
    // and sub physical ids. The camera id is parsed with Integer.parseInt, so a non-numeric id
    // throws NumberFormatException.
    public ArcVirtualApertureNode(
            MultiFrameNodeBase.MultiFrameInitParam param,
            MultiFrameNodeBase.MultiFrameNodeCallback callback) {
        super(5100100, ARC_VIRTUAL_APERTURE_TAG, true);

        // Stores the buffer as posted. A null event clears the previous frame, so
        // makeVirtualAperture then attaches no raw output.
        mNativeCallbacks.put(NATIVE_CALLBACK_OUTPUT_RAW_FRAME, new NativeNode.NativeCallback() {
            @Override
            public void onPostEventFromNative(Object arg1, Object arg2, Object arg3) {
                DirectBuffer outputRawFrame = (DirectBuffer) arg1;
                if (outputRawFrame != null) {
                    CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "VirtualApertureOutputRawFrameNativeCallback: outputRawFrame size="
                            + outputRawFrame.capacity());
                    mOutputRawFrame = outputRawFrame;
                } else {
                    CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "VirtualApertureOutputRawFrameNativeCallback: outputRawFrame is null.");
                    mOutputRawFrame = null;
                }
            }
        });
        // A null array clears the field, which makes makeVirtualAperture skip the DNG extra
        // metadata step.
        mNativeCallbacks.put(NATIVE_CALLBACK_DNG_EXTRA_METADATA, new NativeNode.NativeCallback() {
            @Override
            public void onPostEventFromNative(Object arg1, Object arg2, Object arg3) {
                byte[] dngExtraMetadata = (byte[]) arg1;
                if (dngExtraMetadata != null) {
                    CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "VirtualApertureDngExtraMetadataNativeCallback: dngExtraMetadata size="
                            + dngExtraMetadata.length);
                    mDngExtraMetadata = new byte[dngExtraMetadata.length];
                    System.arraycopy(dngExtraMetadata, 0, mDngExtraMetadata, 0, dngExtraMetadata.length);
                } else {
                    CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "VirtualApertureDngExtraMetadataNativeCallback: dngExtraMetadata is null.");
                    mDngExtraMetadata = null;
                }
            }
        });
        // Copied the same way as the DNG metadata; applyImageInfo appends it to the combined
        // picture's debug info.
        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, new NativeNode.NativeCallback() {
            @Override
            public void onPostEventFromNative(Object arg1, Object arg2, Object arg3) {
                byte[] debugInfo = (byte[]) arg1;
                if (debugInfo != null) {
                    CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "VirtualApertureDebugInfoNativeCallback: debugInfo size="
                            + debugInfo.length);
                    mDebugInfo = new byte[debugInfo.length];
                    System.arraycopy(debugInfo, 0, mDebugInfo, 0, debugInfo.length);
                } else {
                    CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "VirtualApertureDebugInfoNativeCallback: debugInfo is null.");
                    mDebugInfo = null;
                }
            }
        });

        // A null callback throws here, before any capability field is set.
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mCamCapability = param.camCapability;
        mCameraId = Integer.parseInt(mCamCapability.getCameraId());

        mNodeCallback = callback;

        // Back camera: the model name serves as the main physical id and the first other id in the
        // set becomes the sub id. Which id comes first depends on the set's iteration order, so
        // with three or more ids this code does not fix the choice.
        if (mCamCapability.getLensFacing() == CameraCharacteristics.LENS_FACING_BACK) {
            mMainPhysicalId = mCamCapability.getModelName();
            Set<String> physicalCameraIds = mCamCapability.getPhysicalCameraIds();
            for (String id : physicalCameraIds) {
                if (!Objects.equals(id, mMainPhysicalId)) {
                    mSubPhysicalId = id;
                    break;
                }
            }
        } else {
            // Other lens facings use the numeric logical id as the main physical id and leave the
            // sub id unset.
            mMainPhysicalId = String.valueOf(mCameraId);
        }
        mPetDetectionInfoAvailable = mCamCapability.isFeature76Supported();
    }

    // Builds mExtraInfo from one frame's metadata by chaining ExtraCaptureInfo.Builder loads, and
    // cameraId selects the main or sub physical id for the color filter arrangement and the sensor
    // name. It reads the stride info of mLastPictureImageInfo, so it has to run after
    // processPictureInternal stores the frame's info.
    private void getExtraInfo(CaptureMetadata resultMetadata, boolean isMain) {
        String cameraId = isMain ? mMainPhysicalId : mSubPhysicalId;
        ExtraCaptureInfo.Builder builder =
                new ExtraCaptureInfo.Builder(ARC_VIRTUAL_APERTURE_TAG, resultMetadata, mLastBundle);
        builder.loadZoomRatio()
                .loadSensitivity()
                .loadGyroState()
                .loadColorCorrectionGains()
                .parseColorFilterArrangement(cameraId)
                .loadColorTemperature()
                .loadWdrSensitivity()
                .loadExposureCompensation()
                .loadExposureTime()
                .loadCaptureTotalGain()
                .loadWdrExposureTime()
                .loadMultiFrameEv()
                .loadBrightnessValue()
                .loadJpegOrientation()
                .loadRawSensorInfo();


        // Missing sub raw sensor info becomes four zeros. Longer arrays are cut to four entries
        // and shorter ones are kept as they are: a six-element array keeps elements 0 to 3, and a
        // two-element array stays two long.
        int[] rawSensorInfo = Optional.ofNullable(SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.subRawSensorInfo))
                .orElse(new int[] {0, 0, 0, 0});
        CLog.verbose(ARC_VIRTUAL_APERTURE_TAG, "setSubRawSensorInfo: rawSubSensorInfo = " + Arrays.toString(rawSensorInfo));
        int length = Math.min(rawSensorInfo.length, 4);
        ExtraCaptureInfo.setSubRawSensorInfo(builder.extraCaptureInfo, Arrays.copyOfRange(rawSensorInfo, 0, length));

        builder.loadBlackLevel()
                .loadColorCorrectionTransform()
                .loadDrcRatio()
                .loadPostRawSensitivityBoost()
                .loadLensType();


        // Without a focus distance in the result, the value 1.0f is stored.
        Float lensFocusDistance = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(resultMetadata, CaptureResult.LENS_FOCUS_DISTANCE))
                .orElse(1.0f);
        ExtraCaptureInfo.setLensFocusDistance(builder.extraCaptureInfo, lensFocusDistance);

        builder.loadCaptureEv()
                .loadLensShadingMap();

        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setSensorName cameraId =" + cameraId);
        // A null from getPhysicalIdFor gives the sensor name UNKNOWN.
        String sensorName = Optional.ofNullable(builder.camCapability.getPhysicalIdFor(cameraId))
                .orElse("UNKNOWN");
        ExtraCaptureInfo.setSensorName(builder.extraCaptureInfo, sensorName);
        CLog.debugFormat(ARC_VIRTUAL_APERTURE_TAG, "sensorName = %s", ExtraCaptureInfo.getSensorName2(builder.extraCaptureInfo));

        final int DEFAULT_MODE = 0;
        // Prefers the vendor pixel mode, then the standard SENSOR_PIXEL_MODE, then 0. Both keys
        // are read on every call because orElse evaluates its argument before the outer value is
        // checked.
        int sensorPixelMode = (int) Optional.ofNullable
                (SemCaptureResult.getMetadataValue(resultMetadata,
                        SemCaptureResult.pixelMode)).orElse(
                (int) Optional.ofNullable
                        (SemCaptureResult.getMetadataValue(resultMetadata,
                                CaptureResult.SENSOR_PIXEL_MODE)).orElse(DEFAULT_MODE));
        Log.i(ARC_VIRTUAL_APERTURE_TAG.name, "setSensorPixelMode: sensorPixelMode = " + sensorPixelMode);
        ExtraCaptureInfo.setSensorPixelMode(builder.extraCaptureInfo, sensorPixelMode);
        builder.loadStrideInfo(mLastPictureImageInfo.getStrideInfo());

        mExtraInfo = builder.build();
    }

    // True once raw plus YUV frames reach the base class maximum. With a maximum of 4, for
    // example, two raw and two YUV frames trigger the combine on whichever of them arrives fourth.
    private boolean isYuvAndRawCountReachedMax() {
        return mRawMainCnt + mYuvFrameCount >= getMaxInputCount();
    }

    // Sends settings needed only once per burst. setActiveArraySize has to run here, before the
    // YUV branch of the same call, because setFaceInfo, setFocusInfo and the detection helpers
    // read mSensorInfoActiveArraySize.
    private void processFirstPicture(CaptureMetadata resultMetadata) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "[processPicture] processFirstPicture E");

        setCalibrationData();

        setOverHeatLevel(resultMetadata, mLastBundle);

        setAfMode(resultMetadata);

        setSpecialSceneAeInfo(resultMetadata);

        setLinearCompressionMode();

        setActiveArraySize(resultMetadata);

        setOisHallInfo(resultMetadata);

        setVirtualReflectorInfo(resultMetadata);

        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "[processPicture] processFirstPicture X");
    }

    // Shared path for raw and YUV frames. It stores the frame's info and bundle, sends its capture
    // metadata, runs the first-frame setup, routes the buffer by format and combines once the
    // burst is complete. It returns the combined image on the last frame, and null for every
    // earlier frame or on a caught failure.
    private ImageBuffer processPictureInternal(ImageBuffer image, ExtraBundle bundle) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPictureInternal E");
        mLastPictureImageInfo = image.info;
        mLastBundle = bundle;
        ImageInfo info = mLastPictureImageInfo;
        // A frame without capture metadata throws NullPointerException here, outside the try
        // block, so it is not reported through onError.
        CaptureMetadata resultMetadata = Objects.requireNonNull(info.captureMetadata);

        Size pictureSize = mLastPictureImageInfo.size;
        StrideInfo strideInfo = mLastPictureImageInfo.getStrideInfo();
        ConditionChecker.checkNotNullWithMessage(pictureSize, "pictureSize");
        ConditionChecker.checkNotNullWithMessage(strideInfo, "strideInfo");
        // Read only when the capability's isFeature15Supported flag is set, otherwise 0. On the
        // read path a missing pixel mode gives null, which setExtraInfo then skips.
        Integer sshdr = mCamCapability.isFeature15Supported() ? resultMetadata
                .get(SemCaptureResult.pixelMode) : Integer.valueOf(0);

        try {
            CLog.debugFormat(ARC_VIRTUAL_APERTURE_TAG, "processPictureInternal: Current Count=%d, ImageInfo=%s",
                    getCurrentInputCount(), mLastPictureImageInfo.describe());
            // Any usage other than MAIN_CAM, including SUB_CAM, is handled as the sub camera.
            boolean isMainCam = mLastPictureImageInfo.cameraUsage
                    .equals(ImageInfo.CameraUsage.MAIN_CAM);
            // Runs for every frame before any buffer is sent, so mExtraInfo belongs to this frame
            // when setInputRawData passes it on.
            setCaptureMetadataInfo(isMainCam, strideInfo, resultMetadata);
            // getCurrentInputCount comes from the base class. The once-per-burst setup runs when
            // it reports 1, whether that frame is raw or YUV, main or sub.
            if (getCurrentInputCount() == 1) {
                setShotMode(resultMetadata);
                processFirstPicture(resultMetadata);
            }

            ImgFormat imageFormat = mLastPictureImageInfo.format;
            // Only main-camera YUV frames add scene data; sub YUV frames carry nothing beyond what
            // setCaptureMetadataInfo already sent.
            if (imageFormat == ImgFormat.YUV_420_888) {
                mYuvFrameCount ++;

                if (isMainCam) {
                    setGlobalToneMap(resultMetadata);

                    setFaceInfo(resultMetadata);

                    setFocusInfo(resultMetadata);

                    setCropRegionInfo(resultMetadata);

                    if (mPetDetectionInfoAvailable) {
                        setPetDetectionInfo(resultMetadata, mSensorInfoActiveArraySize, pictureSize);
                        setObjectDetectionInfo(resultMetadata, mSensorInfoActiveArraySize, pictureSize);
                    }
                }

                // A nonzero status is reported with Integer.MIN_VALUE, but the frame still counts
                // towards the burst and the combine check still runs.
                if (setInputYuvData(image, isMainCam) != 0) {
                    Log.e(ARC_VIRTUAL_APERTURE_TAG.name, "processPictureInternal X: failed to set yuv input data");
                    mNodeCallback.onError(Integer.MIN_VALUE, mLastBundle);
                }
            } else {
                Log.i(ARC_VIRTUAL_APERTURE_TAG.name, "processPictureInternal main or sub"+isMainCam);
                // Every non-YUV frame, main or sub, becomes the template for the output image
                // infos.
                mLastMainPictureImageInfo = mLastPictureImageInfo;

                // The first non-YUV frame of a burst fixes the output size and the stride sent to
                // native.
                mRawMainCnt ++;
                if (mRawMainCnt == 1) {

                    int dynamicShotHint = (int) Optional.ofNullable(
                            resultMetadata.get(SemCaptureResult.dynamicShotHint))
                            .orElse(0);
                    Log.i(ARC_VIRTUAL_APERTURE_TAG.name, "processPictureInternal Before processFirstPicture");
                    setMainRawImageOutputSizeAndStride();
                }

                // Sends the stream type, flip mode and buffer timestamp before the raw buffer
                // itself.
                setExtraInfo(image, bundle, sshdr, isMainCam, resultMetadata);

                // Same handling as the YUV path: a nonzero status is reported, and counting and
                // the combine check continue.
                if (setInputRawData(image, isMainCam) != 0) {
                    Log.e(ARC_VIRTUAL_APERTURE_TAG.name, "processPictureInternal X: failed to set raw input data");
                    mNodeCallback.onError(Integer.MIN_VALUE, mLastBundle);
                }
            }

            // Checked after every frame, whatever its format, so a burst may end on either a raw
            // or a YUV frame.
            if (isYuvAndRawCountReachedMax()) {
                return makeVirtualAperture();
            }
        } catch (InvalidOperationException | IllegalArgumentException e) {
            CLog.error(ARC_VIRTUAL_APERTURE_TAG, "processPictureInternal X: fail - " + e);
            mNodeCallback.onError(-2147483647, mLastBundle);
        }

        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPictureInternal X");
        return null;
    }

    // Takes the crop region the capability reports for the current pixel mode as the active array.
    // A null from getCropRegion throws NullPointerException, which the caller's catch clause does
    // not cover.
    private void setActiveArraySize(CaptureMetadata resultMetadata) {
        Integer sshdr = mCamCapability.isFeature15Supported() ? SemCaptureResult.getMetadataValue(resultMetadata,
                SemCaptureResult.pixelMode) : Integer.valueOf(0);
        Rect sensorInfoActiveArraySize = mCamCapability.getCropRegion(sshdr);
        mSensorInfoActiveArraySize = Objects.requireNonNull(sensorInfoActiveArraySize);
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setActiveArraySize: SensorInfoActiveArraySize " + mSensorInfoActiveArraySize.toString());
        nativeCall(NATIVE_COMMAND_SET_ACTIVE_ARRAY, mSensorInfoActiveArraySize);
    }

    // A missing AF mode is only logged and no command is sent.
    private void setAfMode(CaptureMetadata resultMetadata) {
        Integer afMode = SemCaptureResult.getMetadataValue(resultMetadata, CaptureResult.CONTROL_AF_MODE);
        if (afMode != null) {
            CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPicture - af mode is " + afMode);
            nativeCall(NATIVE_COMMAND_SET_AF_MODE, (int) afMode);
        } else {
            CLog.error(ARC_VIRTUAL_APERTURE_TAG, "processPicture - af mode is null");
        }
    }

    // Only logical multi-cameras supply calibration data, and it is copied into a new direct
    // buffer on every burst.
    private void setCalibrationData() {
        byte[] calData = null;
        if (mCamCapability.isLogicalMultiCamera()) {
            // calibration data is read from the characteristics once and cached
            Capability capability = mCamCapability.capability;
            // The cached value lives on the Capability object, so later calls with the same
            // Capability skip the characteristics lookup.
            if (capability.calibrationData == null) {
                capability.calibrationData = SemCameraCharacteristics.getKeyValue(capability.characteristics,
                        SemCameraCharacteristics.dualCalibration);
            }
            calData = capability.calibrationData;
        }

        // Nothing is sent for a camera that is not a logical multi-camera, or when its
        // characteristics hold no value.
        if (calData != null) {
            ByteBuffer calBuffer = ByteBuffer.allocateDirect(calData.length);
            calBuffer.put(calData);
            CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "set Calibration data E");
            nativeCall(NATIVE_COMMAND_SET_CALIBRATION_DATA, DirectBuffer.wrap(calBuffer));
            CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "set Calibration data X");
        }
    }

    // Stores the capture date and time in the bundle as boot epoch milliseconds plus the sensor
    // timestamp converted from nanoseconds. The bundle must not be null, since Optional.of rejects
    // null. For example, a boot epoch of 1,000,000,000,000 ms and a timestamp of 5,250,000,000 ns
    // give 1,000,000,005,250 ms and the sub-second text 250.
    private void setCaptureDateTime(ImageInfo imageInfo, ExtraBundle bundle) {
        long timestamp = (long) Optional.ofNullable(
                SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, CaptureResult.SENSOR_TIMESTAMP))
                .orElse(0L);

        // Without BOOT_TIMESTAMP, the wall-clock time at boot is estimated as the current time
        // minus elapsedRealtime. That fallback is computed on every call because orElse evaluates
        // eagerly.
        long epochMillis = (long) Optional.of(bundle)
                .map(b -> b.get(ExtraBundle.BOOT_TIMESTAMP))
                .orElse(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        long millis = epochMillis + TimeUnit.MILLISECONDS.convert(timestamp, TimeUnit.NANOSECONDS);
        // Locale.UK fixes digits and month formatting regardless of the device locale;
        // SimpleDateFormat uses the default time zone.
        String dateTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date(millis));
        // Gives the milliseconds within the second, zero-padded to three digits.
        String subSec = String.format(Locale.UK, "%03d",
                millis % TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));
        ImageUtils.CaptureDateTime meta = new ImageUtils.CaptureDateTime(dateTime, subSec);

        bundle.put(ExtraBundle.CAPTURE_DATE_TIME, meta);
    }

    // Builds mExtraInfo for this frame and sends it with the main flag and the virtual aperture
    // f-number, which is null when the result lacks that key.
    private void setCaptureMetadataInfo(boolean isMain, StrideInfo strideInfo, CaptureMetadata resultMetadata) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setCaptureMetadataInfo E");
        Float f_number = SemCaptureResult.getMetadataValue(resultMetadata,
                SemCaptureResult.virtualAperture);
        getExtraInfo(resultMetadata, isMain);

        nativeCall(NATIVE_COMMAND_SET_CAPTURE_METADATA_INFO, mExtraInfo, isMain, f_number);
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setCaptureMetadataInfo X");
    }

    // Prefers the vendor crop region and falls back to SCALER_CROP_REGION; if both are missing,
    // null is sent.
    private void setCropRegionInfo(CaptureMetadata resultMetadata) {
        Rect cropRegion = Optional.ofNullable(SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.cropRegion))
                .orElse(SemCaptureResult.getMetadataValue(resultMetadata, CaptureResult.SCALER_CROP_REGION));
        nativeCall(NATIVE_COMMAND_SET_CROP_INFO, cropRegion);
    }

    // Sends, in order, the stream type when sshdr is non-null, the flip mode and the buffer
    // timestamp. Sub-camera frames use the sub stream timestamp and fall back to the image's own
    // timestamp.
    private void setExtraInfo(ImageBuffer image, ExtraBundle bundle, Integer sshdr,
                                  boolean isMain, CaptureMetadata resultMetadata) {
        Optional.ofNullable(sshdr).ifPresent(new VirtualApertureConsumer(this, 3));
        setFlipMode(resultMetadata);
        long timestamp = image.info.timestamp;
        if (!isMain) {
            CaptureResult.Key<Long> key = SemCaptureResult.subStreamTimestamp;
            timestamp = (long) Optional.ofNullable(SemCaptureResult.getMetadataValue(resultMetadata, key))
                    .orElse(timestamp);
            CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setBokehExtraInfo - CONTROL_SUB_STREAM_TIMESTAMP : "
                    + SemCaptureResult.getMetadataValue(resultMetadata, key));
        }
        nativeCall(NATIVE_COMMAND_SET_BUFFER_TIMESTAMP, timestamp);
    }

    // A missing flip mode is sent as 0.
    private void setFlipMode(CaptureMetadata resultMetadata) {
        Integer flipMode = (int)Optional.ofNullable(
                SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.flipMode)
        ).orElse(0);
        nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
    }

    // Converts the first AF region from active-array coordinates into the current picture's
    // coordinates, using the stored active array and the frame's crop region, then sends it with
    // the picture size. Without AF regions, an all-zero Rect is converted and sent.
    private void setFocusInfo(CaptureMetadata resultMetadata) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setFocusInfo E");
        MeteringRectangle[] afRegion = SemCaptureResult.getMetadataValue(resultMetadata,
                CaptureResult.CONTROL_AF_REGIONS);
        Rect cropRegion = SemCaptureResult.getMetadataValue(resultMetadata,
                CaptureResult.SCALER_CROP_REGION);
        Rect rectAfROI = new Rect();

        if (afRegion != null) {
            // MeteringRectangle stores an origin and a size, so right and bottom are the origin
            // plus the extent: x 100 and width 200 give left 100 and right 300.
            rectAfROI.left = afRegion[0].getX();
            rectAfROI.top = afRegion[0].getY();
            rectAfROI.right = afRegion[0].getX() + afRegion[0].getWidth();
            rectAfROI.bottom = afRegion[0].getY() + afRegion[0].getHeight();
        }
        CalculationUtils.convertRectActiveArrayBaseToImageBase(rectAfROI, mLastPictureImageInfo.size,
                mSensorInfoActiveArraySize, cropRegion);
        nativeCall(NATIVE_COMMAND_SET_FOCUS_INFO, rectAfROI, mLastPictureImageInfo.size);
    }

    // Wraps the raw frame with mLastPictureImageInfo and sends it with the current mExtraInfo. It
    // returns the native status, and processPictureInternal accepts only 0.
    private int setInputRawData(ImageBuffer image, boolean isMain) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setInputRawData E");
        BufferInfo bufferInfo = new BufferInfo(image, mLastPictureImageInfo);
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setInputRawData X");
        return nativeCall(NATIVE_COMMAND_SET_BUFFER_INFO, bufferInfo, mExtraInfo, isMain);
    }

    // Uses the image's own info; inside processPictureInternal this is the same object as
    // mLastPictureImageInfo.
    private int setInputYuvData(ImageBuffer image, boolean isMain) {
        BufferInfo buf = new BufferInfo(image, image.info);
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setInputYuvData extraYuvImage" +
                " pictureSize " + image.info.size +
                " " + buf.strideInfo() +
                " " + buf.strideInfo().getHeightSlice() +
                " " + buf.strideInfo().getRowStride()
        );
        return nativeCall(NATIVE_COMMAND_SET_INPUT_DATA_YUV, buf, isMain);
    }

    // Sends the bundle's DNG linear compression mode as its integer value, or DEFAULT when the
    // bundle has none. It reads mLastBundle, so the bundle has to be stored first.
    private void setLinearCompressionMode() {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setLinearCompressionMode E");
        PrivateMetadata.DngLinearCompressionMode compressMode =
                Optional.ofNullable(mLastBundle.get(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE))
                        .orElse(PrivateMetadata.DngLinearCompressionMode.DEFAULT);

        nativeCall(NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE, compressMode.value);
        Log.i(ARC_VIRTUAL_APERTURE_TAG.name, "setLinearCompressionMode X");
    }

    // The output size comes from the bundle's OUTPUT_PICTURE_SIZE, else the input frame size. The
    // stride comes from the raw frame stored in mLastMainPictureImageInfo just before this call.
    private void setMainRawImageOutputSizeAndStride() {
        Size outputPictureSize = Optional.ofNullable(
                mLastBundle.get(ExtraBundle.OUTPUT_PICTURE_SIZE))
                .orElse(mLastPictureImageInfo.size);
        mOutputPictureSize = outputPictureSize;
        nativeCall(NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE,
                mOutputPictureSize, mLastMainPictureImageInfo.getStrideInfo());
    }

    // Parses flat groups of seven ints (category, score, left, top, right, bottom, id) and keeps
    // categories 10 and 8. It converts their rectangles into picture coordinates and sends them
    // marshaled as pet detections with version 0.
    private void setObjectDetectionInfo(CaptureMetadata resultMetadata, Rect reqSensorActiveArraySize,
                                        final Size reqBinningSize) {
        CLog.debug(getNodeTag(), "setObjectDetectionInfo E");
        int[] objectDetectionInfo = SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.objectDetectionInfo);
        List<ObjectDetectionInfo> objectDetectionInfos = Collections.emptyList();
        // Accepts only lengths divisible by seven: 14 ints give two entries, while 15 ints are
        // ignored. An empty array passes the check but yields no entries, so nothing is sent.
        if (objectDetectionInfo != null && objectDetectionInfo.length % 7 <= 0) {
            List<ObjectDetectionInfo> infos = new ArrayList<>();
            final int offset = 7;
            // start steps by seven, and the divisibility check keeps start + 6 inside the array.
            for (int start = 0; start < objectDetectionInfo.length; start += offset) {
                int category = objectDetectionInfo[start];
                int confidenceScore = objectDetectionInfo[start + 1];
                Rect detectedRect = new Rect(objectDetectionInfo[start + 2], objectDetectionInfo[start + 3],
                        objectDetectionInfo[start + 4], objectDetectionInfo[start + 5]);
                int id = objectDetectionInfo[start + 6];
                infos.add(new ObjectDetectionInfo(category, confidenceScore, id, detectedRect));
            }
            objectDetectionInfos = Collections.unmodifiableList(infos);
        }
        if (!objectDetectionInfos.isEmpty()) {
            // The conversion uses the vendor crop region, otherwise whatever
            // VirtualApertureMetadataSupplier returns; orElseGet calls the supplier only when the
            // vendor value is missing.
            final Rect activeCropRegion = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.cropRegion)).orElseGet(new VirtualApertureMetadataSupplier(resultMetadata, 0));
            List<PetDetectionInfo> petDetectionInfoList = new ArrayList<>();
            for (ObjectDetectionInfo info : objectDetectionInfos) {
                // only categories 10 and 8 are forwarded as pet detections
                if (info.category != 10 && info.category != 8) {
                    continue;
                }
                Rect petActiveCropRect = info.detectedRect;
                // No return value is used here; the same Rect object is then stored in the new
                // PetDetectionInfo.
                CalculationUtils.convertRectActiveArrayBaseToImageBase(petActiveCropRect,
                        reqBinningSize, reqSensorActiveArraySize, activeCropRegion);
                petDetectionInfoList.add(new PetDetectionInfo(info.id, info.category,
                        info.confidenceScore, petActiveCropRect));
            }
            PetDetectionInfo[] detectionInfos = petDetectionInfoList.toArray(new PetDetectionInfo[0]);
            int[] marshaledObjectDetectionInfo = MarshalUtils.marshalPetDetectionInfos(0, detectionInfos);
            // A null marshal result is only logged. If no entry has category 10 or 8, an empty
            // array is still passed to the marshaller.
            if (marshaledObjectDetectionInfo != null) {
                CLog.Tag tag = getNodeTag();
                CLog.debug(tag, "ObjectDetectionInfo Data : " + Arrays.toString(marshaledObjectDetectionInfo) +
                        " ObjectDetectionInfo Size : " + marshaledObjectDetectionInfo.length);
                nativeCall(NATIVE_COMMAND_SET_OBJECT_DETECTION_INFO, new Object[] {marshaledObjectDetectionInfo});
            } else {
                CLog.debug(getNodeTag(), "marshaledObjectDetectionInfo is null");
            }
        }
        CLog.debug(getNodeTag(), "setObjectDetectionInfo X");
    }

    // The OIS hall version from the camera characteristics is always sent and defaults to 0; the
    // hall samples are sent only when the result has them.
    private void setOisHallInfo(CaptureMetadata resultMetadata) {
        long[] oisHallInfo = SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.oisHallInfo);
        int oisHallVersion = (int) Optional.ofNullable(
                SemCameraCharacteristics.getKeyValue(mCamCapability.characteristics,
                        SemCameraCharacteristics.oisHallInfoVersion)).orElse(0);
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setOisInfo : " + oisHallInfo + " oisHallVersion : "
                + SemCameraCharacteristics.getKeyValue(mCamCapability.characteristics,
                SemCameraCharacteristics.oisHallInfoVersion));
        nativeCall(NATIVE_COMMAND_SET_OIS_HALL_VERSION, oisHallVersion);
        if (oisHallInfo != null)
            nativeCall(NATIVE_COMMAND_SET_OIS_HALL_INFO, new Object[] {oisHallInfo});
    }

    // An over-heat level in the bundle takes precedence over the result's hint; with neither, 0 is
    // sent.
    private void setOverHeatLevel(CaptureMetadata resultMetadata, ExtraBundle bundle) {
        Integer overHeatHint = bundle.get(ExtraBundle.OVER_HEAT_LEVEL);
        if (overHeatHint == null) {
            overHeatHint = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(resultMetadata,
                            SemCaptureResult.overHeatHint)).orElse(0);
        }
        CLog.debugFormat(ARC_VIRTUAL_APERTURE_TAG, "setOverHeatLevel: overHeatHint = 0x%X", overHeatHint);
        nativeCall(NATIVE_COMMAND_SET_OVER_HEAT_LEVEL, overHeatHint);
    }

    // Decodes the pet detection array, where element 0 is the version and only version 0 is
    // accepted. Length 1 means no detections, and any other length must be 1 plus a multiple of
    // seven, otherwise the result is kept empty. Entries are converted into picture coordinates
    // and re-marshaled with the same version; an unknown version or an empty result sends nothing.
    private void setPetDetectionInfo(CaptureMetadata resultMetadata, final Rect reqSensorActiveArraySize,
                                     final Size reqBinningSize) {
        CLog.debug(getNodeTag(), "setPetDetectionInfo E");
        int[] petDetectionInfo = SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.petDetectionInfo);
        PetInfo petInfo = null;
        if (petDetectionInfo != null) {
            if (petDetectionInfo.length < 1) {
                CLog.error(MarshalUtils.TAG, "unmarshalPetDetectionInfo failed - array length is zero");
            } else {
                int version = petDetectionInfo[0];
                if (version != 0) {
                    CLog.errorFormat(MarshalUtils.TAG, "unmarshalPetDetectionInfo failed - unknown version(%d)", version);
                } else if (petDetectionInfo.length == 1) {
                    petInfo = new PetInfo(version, new PetDetectionInfo[0]);
                } else if ((petDetectionInfo.length - 1) % 7 != 0) {
                    CLog.errorFormat(MarshalUtils.TAG,
                            "unmarshalPetDetectionInfo failed - array length(%d) is invalid for version(%d)",
                            petDetectionInfo.length, version);
                    petInfo = new PetInfo(version, new PetDetectionInfo[0]);
                } else {
                    // each entry: id, category, score, left, top, right, bottom
                    List<PetDetectionInfo> unmarshaledList = new ArrayList<>();
                    // Example: 15 ints give (15 - 1) / 7 = 2 entries, and entry 1 has base 7 and
                    // reads elements 8 to 14.
                    int count = (petDetectionInfo.length - 1) / 7;
                    for (int index = 0; index < count; index++) {
                        int base = index * 7;
                        // Offsets are shifted by one past the version element, so with base =
                        // index * 7 the fields sit at base + 1 to base + 7.
                        Rect detectedRect = new Rect(petDetectionInfo[base + 4], petDetectionInfo[base + 5],
                                petDetectionInfo[base + 6], petDetectionInfo[base + 7]);
                        unmarshaledList.add(index, new PetDetectionInfo(petDetectionInfo[base + 1],
                                petDetectionInfo[base + 2], petDetectionInfo[base + 3], detectedRect));
                    }
                    petInfo = new PetInfo(version, unmarshaledList.toArray(new PetDetectionInfo[0]));
                }
            }
        }
        if (petInfo != null && petInfo.detections.length > 0) {
            List<PetDetectionInfo> petDetectionInfoList = new ArrayList<>();
            // Unlike setObjectDetectionInfo, this method tries the standard SCALER_CROP_REGION
            // first.
            final Rect activeCropRegion = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(resultMetadata, CaptureResult.SCALER_CROP_REGION)).orElseGet(new VirtualApertureMetadataSupplier(resultMetadata, 1));
            for (int index = 0; index < petInfo.detections.length; ++index) {
                Rect petActiveCropRect = petInfo.detections[index].detectedRect;
                CalculationUtils.convertRectActiveArrayBaseToImageBase(petActiveCropRect,
                        reqBinningSize, reqSensorActiveArraySize, activeCropRegion);
                // Rebuilt from the same fields, with the rectangle object that went through the
                // conversion.
                petDetectionInfoList.add(index, new PetDetectionInfo(petInfo.detections[index].id,
                        petInfo.detections[index].category, petInfo.detections[index].score,
                        petInfo.detections[index].detectedRect));
            }
            PetDetectionInfo[] detectionInfos = petDetectionInfoList.toArray(new PetDetectionInfo[0]);
            int[] marshaledPetDetectionInfo = MarshalUtils.marshalPetDetectionInfos(petInfo.version, detectionInfos);
            if (marshaledPetDetectionInfo != null) {
                nativeCall(NATIVE_COMMAND_SET_PET_DETECTION_INFO, new Object[] {marshaledPetDetectionInfo});
            } else {
                CLog.debug(getNodeTag(), "marshaledPetDetectionInfo is null");
            }
        }
        CLog.debug(getNodeTag(), "setPetDetectionInfo X");
    }

    // Sends the upper bits of the dynamic shot hint, or of 0 when the hint is absent, together
    // with the base class's maximum main and sub input counts.
    private void setShotMode(CaptureMetadata resultMetadata) {
        int dynamicShotHint = (int) Optional.ofNullable(
                SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.dynamicShotHint))
                .orElse(0);
        int dsMode = DynamicShotUtils.getUpperBits(dynamicShotHint);
        CLog.debugFormat(ARC_VIRTUAL_APERTURE_TAG, "setShotMode: dsMode = 0x%X, main cnt = %d, sub cnt = %d",
                dsMode, mMaxMainInputCount, mMaxSubInputCount);
        nativeCall(NATIVE_COMMAND_SET_SHOT_MODE, dsMode, new int[] {mMaxMainInputCount, mMaxSubInputCount});
    }

    // Sent only when the result carries special scene AE data; otherwise a log line records the
    // null.
    private void setSpecialSceneAeInfo(CaptureMetadata resultMetadata) {
        CLog.debug(getNodeTag(), "specialSceneAeInfo E");
        int[] specialSceneAeInfo = SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.specialSceneAe);
        if (specialSceneAeInfo != null)
            nativeCall(NATIVE_COMMAND_SET_SPECIAL_SCENE_AE_INFO, new Object[] {specialSceneAeInfo});
        else
            CLog.debug(getNodeTag(), "specialSceneAeInfo : " + specialSceneAeInfo);
    }

    // Missing reflector info becomes five zeros, whose mode element 0 matches VR_OFF. Element 4 is
    // looked up in VRMode only for logging, so 0x9 logs VR_ON_INTENSITY_AUTO(9); the whole array
    // is sent either way.
    private void setVirtualReflectorInfo(CaptureMetadata resultMetadata) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setVirtualReflectorInfo E");
        int[] reflectorInfo = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.virtualReflectorInfo))
                .orElse(new int[] {0, 0, 0, 0, 0});
        int vrModeInt = reflectorInfo[4];
        VRMode findMode = null;

        for (VRMode vrMode : VRMode.values()) {
            if (vrMode.value == vrModeInt) {
                findMode = vrMode;
                break;
            }
        }

        if (findMode != null) {
            StringBuilder sb = new StringBuilder("setVirtualReflectorInfo: Intensity = ")
                    .append(reflectorInfo[0])
                    .append(", H_DIR = ")
                    .append(reflectorInfo[1])
                    .append(", V_DIR = ")
                    .append(reflectorInfo[2])
                    .append(", Color = ")
                    .append(reflectorInfo[3])
                    .append(", Mode = ")
                    .append(findMode.name())
                    .append("(").append(findMode.value).append(")");

            CLog.debug(ARC_VIRTUAL_APERTURE_TAG, sb.toString());
        }
        nativeCall(NATIVE_COMMAND_VIRTUAL_REFLECTOR_INFO, new Object[] {reflectorInfo});
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setVirtualReflectorInfo X");
    }

    // Releases the direct buffers this node holds and resets the frame counters before the base
    // class tears down.
    @Override
    public void deinitialize() {
        if (mOutputRawFrame != null) {
            mOutputRawFrame.release();
            mOutputRawFrame = null;
        }

        if (mMainImageBuffer != null) {
            mMainImageBuffer.release();
            mMainImageBuffer = null;
        }

        resetCurrentInputCount();
        super.deinitialize();
    }

    // Sends the brightness value first, then queries the EV list with the other three arguments
    // and returns the native frame request info unchanged.
    @Override
    public VirtualApertureFrameRequestInfo getEVList(float exposureValue,
                                                     float bright,
                                                     int sensor,
                                                     int brightnessValue) {
        CLog.Tag virtualApertureNodeTag = ARC_VIRTUAL_APERTURE_TAG;
        CLog.debug(virtualApertureNodeTag, "getEVList- " +
                "apertureValue: "           + exposureValue + " " +
                "exposureTime "                + bright + " " +
                "sensorSensitivity "           + sensor);
        nativeCall(NATIVE_COMMAND_SET_BRIGHTNESS_VALUE, brightnessValue);
        return nativeCall(NATIVE_COMMAND_GET_EV_LIST, exposureValue, bright, sensor);
    }

    // Converts the native float array into a map keyed by aperture value. For example, {2, 1.4,
    // 100, 800, 2.0, 50, 400} maps 1.4 to (100, 800) and 2.0 to (50, 400). Bounds are cast to
    // long, which drops fractions, and a repeated aperture overwrites the earlier entry.
    @Override
    public Map<Float, Pair<Long, Long>> getVirtualApertureSensitivityRange() {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "getVirtualApertureSensitivityRange");
        float[] arr = nativeCall(NATIVE_COMMAND_GET_VIRTUAL_APERTURE_SENSITIVITY_RANGE);
        Map<Float, Pair<Long, Long>> result = new HashMap<>();
        // arr[0] holds the entry count, followed by (aperture, min, max) triples
        for (int index = 0; index < arr[0]; ++index) {
            result.put(arr[index * 3 + 1],
                    new Pair<>((long) arr[index * 3 + 2], (long) arr[index * 3 + 3]));
        }
        return result;
    }

    // Combines the burst: it stamps the capture date, resets the counters, runs the native process
    // command and wraps the resulting buffer with an info derived from the last raw frame. The
    // output raw frame and DNG extra metadata posted by the native callbacks are added to
    // mLastBundle when present. A null native result reports INVALID_ARGUMENT and returns null.
    @Override
    public ImageBuffer makeVirtualAperture() {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "[processPicture] makeVirtualAperture E");
        setCaptureDateTime(mLastPictureImageInfo, mLastBundle);
        // Reset before the native call, so the next frame starts a new burst even if processing
        // fails.
        resetCurrentInputCount();

        DirectBuffer buffer = nativeCall(NATIVE_COMMAND_PROCESS_VIRTUAL_APERTURE);
        if (buffer == null) {
            Log.e(ARC_VIRTUAL_APERTURE_TAG.name, "processPicture X: failed to make Virtual Aperture picture");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, mLastBundle);
            return null;
        }

        ImageBuffer result = ImageBuffer.duplicateOf(buffer,
                ImageInfo.copyAndModify(mLastMainPictureImageInfo, new VirtualApertureConsumer(this, 0))
        );

        ImageInfo outputRawFrameInfo = ImageInfo.copyAndModify(mLastMainPictureImageInfo, new VirtualApertureConsumer(this, 1));

        mOutputPictureSize = null;
        if (mOutputRawFrame != null) {
            mOutputRawFrame.rewind();
        }
        Optional.ofNullable(mOutputRawFrame)
                .ifPresent(frame -> mLastBundle.put(ExtraBundle.OUTPUT_RAW_IMAGE, ImageBuffer.duplicateOf(frame,
                        outputRawFrameInfo)));

        Optional.ofNullable(mDngExtraMetadata)
                .ifPresent(new VirtualApertureConsumer(this, 2));

        Log.i(ARC_VIRTUAL_APERTURE_TAG.name, "[processPicture] makeVirtualAperture X");
        return result;
    }

    // Resets the counters, initializes the native library and throws InvalidOperationException if
    // it reports failure. The camera id is sent only after a successful init, and the base class
    // runs last.
    @Override
    public void onInitialized(Map<NativeNode.Command<?>, Object[]> map) {
        resetCurrentInputCount();
        boolean result = nativeCall(NATIVE_COMMAND_INIT);
        if (!result) {
            throw new InvalidOperationException("onInitialized fail - init lib fail");
        }
        setCameraId(mCameraId);
        super.onInitialized(map);
    }

    // HEIC, JPEG, recovery and RGBA images are returned unchanged; only raw and YUV frames enter
    // the burst.
    @Override
    public ImageBuffer processPictureHeic(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    // Raw frames share processPictureInternal with YUV frames, and the format check there routes
    // them.
    @Override
    public ImageBuffer processPictureRaw(ImageBuffer image, ExtraBundle bundle) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPictureRaw E: currentCount = " + getCurrentInputCount());
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPictureRaw X");
        return processPictureInternal(image, bundle);
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer image, ExtraBundle bundle) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPictureYuv E: currentCount = " + getCurrentInputCount());
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "processPictureYuv X");
        return processPictureInternal(image, bundle);
    }

    // Replaces the capability and sends init again. The physical ids and the native camera id are
    // updated only when the numeric camera id has changed. The init result is not checked here,
    // unlike in onInitialized.
    @Override
    public void reconfigure(MultiFrameNodeBase.MultiFrameInitParam param) {
        CLog.debugFormat(ARC_VIRTUAL_APERTURE_TAG, "reconfigure - %s", param);
        mCamCapability = param.camCapability;
        mPetDetectionInfoAvailable = mCamCapability.isFeature76Supported();
        resetCurrentInputCount();
        int newId = Integer.parseInt(mCamCapability.getCameraId());
        if (mCameraId != newId) {
            mCameraId = newId;
            setCameraId(mCameraId);
            if (mCamCapability.getLensFacing() == CameraCharacteristics.LENS_FACING_BACK) {
                mMainPhysicalId = mCamCapability.getModelName();
                Set<String> physicalCameraIds = mCamCapability.getPhysicalCameraIds();
                for (String id : physicalCameraIds) {
                    if (!Objects.equals(id, mMainPhysicalId)) {
                        mSubPhysicalId = id;
                        break;
                    }
                }
            } else {
                mMainPhysicalId = String.valueOf(mCameraId);
            }
        }
        nativeCall(NATIVE_COMMAND_INIT);
    }

    // Clears this node's raw and YUV counters and then the base class count, so
    // isYuvAndRawCountReachedMax and getCurrentInputCount restart together.
    @Override
    public void resetCurrentInputCount() {
        mRawMainCnt = 0;
        mYuvFrameCount = 0;
        super.resetCurrentInputCount();
    }


    // Forwards the numeric id to native; onInitialized and reconfigure call it.
    @Override
    public void setCameraId(int cameraId) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setCameraId " + cameraId);
        nativeCall(NATIVE_COMMAND_SET_CAMERA_ID, cameraId);
    }

    @Override
    public void setDefaultExposureSettings(int[] requiredValue, long[] exposure) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setDefaultExposureSettings");
        nativeCall(NATIVE_COMMAND_SET_DEFAULT_EXPOSURE_SETTINGS, requiredValue, exposure);
    }

    // Converts each face's bounds from active-array to picture coordinates and sends them with the
    // face scores. With no face array or no SCALER_CROP_REGION it returns without a native call;
    // an empty face array still sends two empty arrays.
    public void setFaceInfo(CaptureMetadata metadata) {
        CLog.debug(ARC_VIRTUAL_APERTURE_TAG, "setFaceInfo E");
        Face[] faceArray = SemCaptureResult.getMetadataValue(metadata,
                CaptureResult.STATISTICS_FACES);
        if (faceArray == null) {
            Log.w(ARC_VIRTUAL_APERTURE_TAG.name, "[processPicture] setFaceInfo: faces is null");
            return;
        }

        Rect[] convertRectFace = new Rect[faceArray.length];
        Log.i(ARC_VIRTUAL_APERTURE_TAG.name, "[processPicture] setFaceInfo: face num=" + faceArray.length);
        int[] confidence = new int[faceArray.length];
        Rect cropRegion = SemCaptureResult.getMetadataValue(metadata,
                CaptureResult.SCALER_CROP_REGION);
        if (cropRegion == null) {
            CLog.error(getNodeTag(), "cropRegion is null");
            return;
        }
        for (int index = 0; index < faceArray.length; index++) {
            convertRectFace[index] = faceArray[index].getBounds();
            confidence[index] = faceArray[index].getScore();
            CalculationUtils.convertRectActiveArrayBaseToImageBase(convertRectFace[index],
                    mLastPictureImageInfo.size, mSensorInfoActiveArraySize, cropRegion);
        }
        CLog.debug(getNodeTag(), "setFaceInfo: face num = " + faceArray.length);
        nativeCall(NATIVE_COMMAND_SET_FACE_INFO, convertRectFace, confidence);
    }

    // Static helpers take the node explicitly. This one applies the stored output size, a stride
    // built from that size, format code 35 and the posted debug info to an ImageInfo.
    static void applyImageInfo(ArcVirtualApertureNode node, ImageInfo info) {
        info.setSize(node.mOutputPictureSize);
        info.setFormatCode(35);
        info.appendExtraDebugInfo(node.mDebugInfo);
        info.setStrideInfo(new StrideInfo(node.mOutputPictureSize));
    }

    // Same as applyImageInfo but with format code 41 and without the debug info.
    static void applyRawImageInfo(ArcVirtualApertureNode node, ImageInfo info) {
        info.setSize(node.mOutputPictureSize);
        info.setFormatCode(41);
        info.setStrideInfo(new StrideInfo(node.mOutputPictureSize));
    }

    // Puts the posted DNG extra metadata into the current bundle.
    static void applyByteData(ArcVirtualApertureNode node, byte[] metadata) {
        node.mLastBundle.put(ExtraBundle.DNG_EXTRA_METADATA, metadata);
    }

    // Sends the integer as the sensor stream type.
    static void applyIntegerParameter(ArcVirtualApertureNode node, Integer v) {
        node.nativeCall(NATIVE_COMMAND_SET_SENSOR_STREAM_TYPE, v);
    }

    // Logs the tone map length and sends the array as the single argument of the global tone map
    // command.
    static void applyDoubleValues(ArcVirtualApertureNode node, double[] map) {
        CLog.debugFormat(node.getNodeTag(), "setGlobalToneMap: globalToneMap size = %d", map.length);
        node.nativeCall(NATIVE_COMMAND_SET_GLOBAL_TONE_MAP, new Object[] {map});
    }

    // Returns the standard crop region of a result, which may be null.
    static Rect getPrimaryMetadata(CaptureMetadata resultMetadata) {
        return SemCaptureResult.getMetadataValue(resultMetadata, CaptureResult.SCALER_CROP_REGION);
    }

    // Returns the vendor crop region of a result, which may be null.
    static Rect getSecondaryMetadata(CaptureMetadata resultMetadata) {
        return SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.cropRegion);
    }

    // A missing tone map is only logged and nothing is sent.
    public void setGlobalToneMap(CaptureMetadata resultMetadata) {
        final double[] globalToneMap = SemCaptureResult.getMetadataValue(resultMetadata, SemCaptureResult.globalToneMap);
        Optional.ofNullable(globalToneMap).ifPresentOrElse(new VirtualApertureConsumer(this, 4), () -> {
            CLog.debug(getNodeTag(), "setGlobalToneMap: globalToneMap is NULL");
        });
    }

    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult result) {
        mLatestCaptureResult = result;
    }

    // Ignores reprocessingType and always accepts both main and sub camera frames.
    @Override
    public void setSupportedCamType(int reprocessingType) {
        mSupportedCamType.clear();
        mSupportedCamType.add(ImageInfo.CameraUsage.MAIN_CAM);
        mSupportedCamType.add(ImageInfo.CameraUsage.SUB_CAM);
    }
}
