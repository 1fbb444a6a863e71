/*
 * Builds expert raw still captures from a multi-frame pipeline. It sets up the picture, raw and
 * preview-callback streams, turns the current exposure settings into a frame plan for each shot,
 * and submits one capture sequence per shot to the camera device. A shot enters through
 * takePostProcessingPicture, which gets the MFRP node's frame plan in updateEvList.
 * takeProcessingPictureInternal then picks the raw picture type in updateProcessingMode, packs the
 * dynamic-shot condition and builds the request list. Shot state such as mMfrpProcessingMode,
 * mArcMfrpShotMode, mZslRequestCount, mRawRequestCount, mRawPicType and mEvList is written by the
 * earlier steps and read by the later ones, so the steps must run in that order. initializeMaker
 * must run before the getter key map is first built and before a shot, since both use the nodes it
 * creates.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.util.Rational;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.capability.ScalerCapability;
import com.samsung.android.app.galaxyraw.core2.container.ArcMfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode;
import com.samsung.android.app.galaxyraw.core2.container.FrameInfo;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.palm.ArcPalmNode;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DeviceFeatureUtilsInterface;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ExpertRawShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Private settings arrive through three lazily built key maps and are kept in fields.
 * initializeSequence copies them onto each capture sequence, so a change takes effect from the
 * next shot.
 */
public class ArcHighResExpertRawPhotoMaker extends ProcessingPhotoMakerBase implements DeviceFeatureUtilsInterface {
    /**
     * Pixel-count limit for the main picture. An area above it marks the session as high-res
     * single: 12240x8160 = 99,878,400 is above it, while 8000x6000 = 48,000,000 is not.
     */
    protected static final long HIGHRES_SINGLE_THRESHOLD = 50000000L;
    protected static final int HIGH_EXPOSURE_CAPTURE_REQUESTS = 1;
    /**
     * Size of mEvList. updateEvList writes one byte per non-ZSL frame, shifted by one slot when
     * extra info is a separate comp.
     */
    private static final int MAX_EV_LIST_SIZE = 15;
    /**
     * Exposure time in nanoseconds (0.25 s). Above it, a manual-AE or burst shot is taken as one
     * long exposure with a single raw request.
     */
    protected static final long SINGLE_FRAME_CAPTURE_EXPOSURE_TIME_THRESHOLD_NANOS = 250000000L;
    private static final CLog.Tag ARC_HIGH_RES_EXPERT_RAW_PHOTO_TAG = new CLog.Tag("ArcHighResExpertRawPhotoMaker");
    protected MakerUtils.BgNodeChainExecutor mExpertRawBgNodeChainExecutor;
    protected ArcMfrpNodeBase mArcMfrpNode;
    /**
     * Shot mode reported by the MFRP node's frame plan. Its ZSL property decides the frame info,
     * and its code becomes the processing mode of the shot.
     */
    private int mArcMfrpShotMode;
    protected ArcPalmNode mArcPalmNode;
    /**
     * Set by prepareRawPicStreamConfig from the main picture area. It selects processing mode 5 or
     * 4 for each shot and decides the value returned by getDsCondition.
     */
    private boolean mIsHighResSingle;
    protected boolean mIsExtraInfoSeparateComp;
    protected Integer mProExpertSaveOption = 0;
    protected boolean mIsLowLightFusionEnabled = false;
    protected Boolean mIsRearSelfie = false;
    /**
     * mCamDevice is read once into a local, so the null check and the forwarded device are the
     * same object. Nothing is reported while no device is attached or no palm callback is
     * registered.
     */
    protected final ArcPalmNode.NodeCallback mPalmNodeCallback = new ArcPalmNode.NodeCallback() {
        @Override
        public void onPalmRect(Long palmType, Rect rect) {
            CamDevice camDevice = ArcHighResExpertRawPhotoMaker.this.mCamDevice;
            if (camDevice != null) {
                Optional.ofNullable(ArcHighResExpertRawPhotoMaker.this.mMakerCallbackManager.getPalmDetectionEventCallback()).ifPresent(callback -> callback.onPalmDetection(palmType, rect, camDevice));
            }
        }
    };
    /**
     * Completion, abort and progress are ignored. An error from the MFRP node becomes an
     * InvalidOperationException thrown on the thread that delivers the callback.
     */
    protected final MultiFrameNodeBase.MultiFrameNodeCallback mArcMfrpNodeCallback = new MultiFrameNodeBase.MultiFrameNodeCallback() {
        public void onCompleted() {
        }

        public void onAborted(ExtraBundle extraBundle) {
        }

        @Override
        public void onError(int code, ExtraBundle extraBundle) {
            throw new InvalidOperationException("error occurred in MfrpNode");
        }

        @Override
        public void onProgress(int frameCount, ExtraBundle extraBundle) {
        }
    };
    /**
     * Number of frames in the current frame plan whose input mode is ZSL. These frames get no EV
     * slot and are subtracted when frame info is filled.
     */
    private int mZslRequestCount;
    protected Integer mRawFrameCompressionQuality;
    protected Integer mHDRMode;
    /**
     * Reused for every shot and zeroed at the start of updateEvList. Slots not written for the
     * current plan stay 0 when the array is sent as the EV list option.
     */
    protected byte[] mEvList = new byte[MAX_EV_LIST_SIZE];
    protected PrivateMetadata.DngLinearCompressionMode mLinearCompressionMode = PrivateMetadata.DngLinearCompressionMode.DEFAULT;
    /**
     * Starts at 4 but is overwritten per shot: takePostProcessingPicture sets 5 or 4, then the
     * MFRP node's frame plan may replace it.
     */
    protected int mMfrpProcessingMode = 4;
    /**
     * Raw capture requests to send in the current shot: 1 for a long exposure, otherwise the frame
     * count of the plan.
     */
    private int mRawRequestCount;
    /**
     * Picture type the raw requests target. It stays unchanged when the processing mode is not 1,
     * 4 or 5.
     */
    private PictureDataInfo.PicType mRawPicType;

    public ArcHighResExpertRawPhotoMaker(Context context, Handler handler) {
        super(context, handler);
        this.mMainPreviewCbImageFormat = 35;
    }

    /**
     * Counts frames whose input mode is ZSL; an empty list gives 0.
     */
    private int getZslRequestCount(FrameInfo[] frameInfoList) {
        return (int) Arrays.stream(frameInfoList).filter(frameInfo -> frameInfo.inputMode() == FrameInfo.FRAME_INFO_INPUT_MODE_ZSL).count();
    }

    private boolean isHighResSingle(Size pictureSize) {
        return ((long) (pictureSize.getWidth() * pictureSize.getHeight())) > HIGHRES_SINGLE_THRESHOLD;
    }

    /**
     * Zeroes the EV list, then asks the MFRP node for a frame plan built from the HDR mode,
     * processing mode, low-light flag, capture camera and exposure time (0 when unset). It stores
     * the plan's mode, shot mode, ZSL count and raw request count. For example, 5 frames of which
     * 2 are ZSL, with separate comp on, give mRawRequestCount 5 and fill slots 1 to 3 from frames
     * 2 to 4, leaving slot 0 at 0. A long exposure sends one raw request and leaves every EV slot
     * at 0.
     */
    private int updateEvList(boolean isLongExposureShot) {
        Arrays.fill(mEvList, (byte) 0);
        long exposureTime = ((Long) Optional.ofNullable((Long) getPublicSetting(MakerPublicKey.EXPOSURE_TIME)).orElse(0L)).longValue();
        ArcMfrpFrameRequestInfo arcMfrpFrameRequestInfo = mArcMfrpNode.getFrameRequestInfo(mHDRMode, mMfrpProcessingMode, mIsLowLightFusionEnabled, mCapturePhysicalId, exposureTime);
        CLog.debug(ARC_HIGH_RES_EXPERT_RAW_PHOTO_TAG, arcMfrpFrameRequestInfo.toString());
        mMfrpProcessingMode = arcMfrpFrameRequestInfo.getmArcMfrpProcessingMode();
        mArcMfrpShotMode = arcMfrpFrameRequestInfo.getArcMfrpShotMode();
        int separateCompValue = mIsExtraInfoSeparateComp ? 1 : 0;
        mZslRequestCount = getZslRequestCount(arcMfrpFrameRequestInfo.getFrameInfoList());
        if (isLongExposureShot) {
            mRawRequestCount = 1;
        } else {
            mRawRequestCount = arcMfrpFrameRequestInfo.getFrameInfoList().length;
            // EVs of the non-ZSL frames, shifted by one slot when the extra info is a separate comp
            for (int index = mZslRequestCount; index < arcMfrpFrameRequestInfo.getFrameInfoList().length; index++) {
                mEvList[(index + separateCompValue) - mZslRequestCount] = (byte) arcMfrpFrameRequestInfo.getFrameInfoList()[index].ev();
            }
        }
        return mRawRequestCount;
    }

    /**
     * Maps the processing mode and the main picture area to the raw picture type. Mode 4 with a
     * 48,000,000-pixel main picture gives FIRST, while a high-res one gives SECOND; mode 1 moves
     * each case one type further, and mode 5 always uses FIRST. Modes 1 and 4 throw
     * NullPointerException when there is no FIRST COMP size. The returned code comes from the shot
     * mode stored by updateEvList, so that method must run first.
     */
    private int updateProcessingMode() {
        switch (mMfrpProcessingMode) {
            case 1:
                Size resultMainPictureSize = mMakerPicStreamConfig.getSize(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP);
                Objects.requireNonNull(resultMainPictureSize);
                if (isHighResSingle(resultMainPictureSize)) {
                    mRawPicType = PictureDataInfo.PicType.THIRD;
                    break;
                } else {
                    mRawPicType = PictureDataInfo.PicType.SECOND;
                    break;
                }
            case 4:
                Size resultMainPictureSize2 = mMakerPicStreamConfig.getSize(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP);
                Objects.requireNonNull(resultMainPictureSize2);
                if (isHighResSingle(resultMainPictureSize2)) {
                    mRawPicType = PictureDataInfo.PicType.SECOND;
                    break;
                } else {
                    mRawPicType = PictureDataInfo.PicType.FIRST;
                    break;
                }
            case 5:
                mRawPicType = PictureDataInfo.PicType.FIRST;
                break;
            default:
                break;
        }
        return ExpertRawShotMode.fromValue(mArcMfrpShotMode).shotModeInfo.code;
    }

    @Override
    public int getDsCondition(CaptureResult result) {
        return mIsHighResSingle ? 11403264 : 11337728;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        // Built once, on the first call, on top of the parent's map. The method references bind
        // mArcPalmNode at that moment, so calling this before initializeMaker has created the node
        // throws NullPointerException.
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            mMakerPrivateKeyGetterExecutionMap = super.getMakerPrivateKeyGetterExecutionMap();
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.PALM_DEVICE_ORIENTATION, mArcPalmNode::getDeviceOrientation);
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.PALM_DETECTION_ENABLED, mArcPalmNode::isEnabled);
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.PALM_DETECTION_INTERVAL, mArcPalmNode::getInterval);
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.PALM_DETECTION_MODE, mArcPalmNode::getMode);
            // The compression mode is returned as its value field, not as the enum. The HDR mode
            // and save option are null until they are set.
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.DNG_LINEAR_COMPRESSION_MODE, () -> mLinearCompressionMode.value);
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.HDR_MODE, () -> mHDRMode);
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.PRO_EXPERT_SAVE_OPTION, () -> mProExpertSaveOption);
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.LOW_LIGHT_FUSION_ENABLED, () -> mIsLowLightFusionEnabled);
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        // Built once on top of the parent's map. Unlike the getter references, these lambdas read
        // mArcPalmNode only when a value is set.
        if (mMakerPrivateKeySetterExecutionMap == null) {
            mMakerPrivateKeySetterExecutionMap = super.getMakerPrivateKeySetterExecutionMap();
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.PALM_DEVICE_ORIENTATION, value -> mArcPalmNode.setDeviceOrientation((Integer) value));
            // Enabling maps to palm mode 2 and disabling to 0; a null value throws when it is
            // unboxed.
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.PALM_DETECTION_ENABLED, value -> mArcPalmNode.setMode((Boolean) value ? 2 : 0));
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.PALM_DETECTION_INTERVAL, value -> mArcPalmNode.setInterval((Long) value));
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.DNG_LINEAR_COMPRESSION_MODE, value -> mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value);
            // Only stored here; initializeSequence copies it onto the next sequence.
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.RAW_FRAME_COMPRESSION_QUALITY, value -> mRawFrameCompressionQuality = (Integer) value);
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.HDR_MODE, value -> mHDRMode = (Integer) value);
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.PRO_EXPERT_SAVE_OPTION, value -> mProExpertSaveOption = (Integer) value);
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.LOW_LIGHT_FUSION_ENABLED, value -> mIsLowLightFusionEnabled = (Boolean) value);
            mMakerPrivateKeySetterExecutionMap.put(MakerPrivateKey.REAR_SELFIE, value -> mIsRearSelfie = (Boolean) value);
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    @Override
    public int getMakerShootingMode() {
        return 50;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return ARC_HIGH_RES_EXPERT_RAW_PHOTO_TAG;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, MakerBase.PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        // Holds the same settings as the setter map and is also built once. PALM_DETECTION_MODE
        // only reads the node's mode and ignores the value.
        if (mSupportedPrivateKeyExecutorMap == null) {
            mSupportedPrivateKeyExecutorMap = super.getSupportedPrivateKeyExecutorMap();
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.PALM_DEVICE_ORIENTATION, value -> mArcPalmNode.setDeviceOrientation((Integer) value));
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.PALM_DETECTION_ENABLED, value -> mArcPalmNode.setMode((Boolean) value ? 2 : 0));
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.PALM_DETECTION_INTERVAL, value -> mArcPalmNode.setInterval((Long) value));
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.PALM_DETECTION_MODE, value -> mArcPalmNode.getMode());
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.DNG_LINEAR_COMPRESSION_MODE, value -> mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value);
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.HDR_MODE, value -> mHDRMode = (Integer) value);
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.PRO_EXPERT_SAVE_OPTION, value -> mProExpertSaveOption = (Integer) value);
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.LOW_LIGHT_FUSION_ENABLED, value -> mIsLowLightFusionEnabled = (Boolean) value);
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.RAW_FRAME_COMPRESSION_QUALITY, value -> mRawFrameCompressionQuality = (Integer) value);
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.REAR_SELFIE, value -> mIsRearSelfie = (Boolean) value);
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public void initializeMaker(CamCapability camCapability) {
        super.initializeMaker(camCapability);
        CLog.info(getMakerTag(), "initializeMaker E");
        Size previewCbSize = this.mMainPreviewCbStreamInfo.size;
        CLog.infoFormat(getMakerTag(), "mMainPreviewCbSize = ", previewCbSize);
        this.mPreviewProcessLock.lock();
        try {
            this.mPictureProcessLock.lock();
            try {
                Object[] params = {new ArcMfrpNodeBase.ArcMfrpInitParam(camCapability, this.mContext), this.mArcMfrpNodeCallback};
                this.mArcMfrpNode = (ArcMfrpNodeBase) NodeFactory.createNode(ArcMfrpNodeBase.class, params);
                this.mArcMfrpNode.initialize(true);
            } finally {
                this.mPictureProcessLock.unlock();
            }
            this.mArcPalmNode = new ArcPalmNode(previewCbSize, camCapability, this.mPalmNodeCallback);
            // The chain carries preview image buffers, produces no output and holds only the palm
            // node, on the background preview port.
            NodeChain<ImageBuffer, Void> bgNodeChain = new NodeChain<>(new NodeChain.Key<ImageBuffer, Void>(2, Node.PORT_TYPE_BACKGROUND_PREVIEW) {
            });
            bgNodeChain.addNode(this.mArcPalmNode, ArcPalmNode.class, null, Node.PORT_TYPE_BACKGROUND_PREVIEW);
            this.mExpertRawBgNodeChainExecutor = new MakerUtils.BgNodeChainExecutor(bgNodeChain, previewCbSize);
        } finally {
            this.mPreviewProcessLock.unlock();
        }
        CLog.info(getMakerTag(), "initializeMaker X");
    }

    @Override
    public void initializeSequence(ProcessRequest.Sequence<?> sequence) {
        super.initializeSequence(sequence);
        sequence.set(ExtraBundle.CAPTURE_TYPE, 1);
        sequence.set(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE, this.mLinearCompressionMode);
        sequence.set(ExtraBundle.RAW_FRAME_COMPRESSION_QUALITY, this.mRawFrameCompressionQuality);
        sequence.set(ExtraBundle.REAR_SELFIE, this.mIsRearSelfie);
        sequence.set(ExtraBundle.HDR_MODE, this.mHDRMode);
        sequence.set(ExtraBundle.PRO_EXPERT_SAVE_OPTION, this.mProExpertSaveOption);
        sequence.set(ExtraBundle.MFRP_PROCESSING_MODE, Integer.valueOf(this.mMfrpProcessingMode));
        sequence.set(ExtraBundle.EXTRA_PROCESSING_ENABLED, false);
        sequence.set(ExtraBundle.ARC_MFRP_SHOT_MODE, Integer.valueOf(this.mArcMfrpShotMode));
        sequence.set(ExtraBundle.HYBRID_CAPTURE_SUPPORTED, Boolean.valueOf(DEVICE_FEATURE_UTILS.isHybridCaptureSupported));
        sequence.set(ExtraBundle.SEPARATE_COMP_SUPPORTED, Boolean.valueOf(DEVICE_FEATURE_UTILS.isSeparateCompSupported));
        // The exposure compensation index (0 when unset) times the device's step gives the value
        // in EV; index 3 with a step of 1/3 gives 1.0. A device without a step throws
        // NullPointerException.
        int revisedAperture = ((Integer) Optional.ofNullable((Integer) getPublicSetting(MakerPublicKey.EXPOSURE_COMPENSATION)).orElse(0)).intValue();
        Rational exposureCompensationStep = mCamDevice.getCapability().controlCapability.getExposureCompensationStep();
        Objects.requireNonNull(exposureCompensationStep);
        sequence.set(ExtraBundle.EXPOSURE_COMPENSATION_VALUE, revisedAperture * exposureCompensationStep.floatValue());
    }

    @Override
    public void onPreviewResult(CaptureResult result, CamCapability camCapability) {
        super.onPreviewResult(result, camCapability);
        // Only an initialized MFRP node receives the latest repeating result; earlier results are
        // dropped.
        Optional.ofNullable(this.mArcMfrpNode).filter(ArcMfrpNodeBase::isInitialized).ifPresent(node -> node.setLatestRepeatingCaptureResult(result));
    }

    @Override
    public void prepareFirstPicStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Does nothing when the device configuration has no main picture size. That leaves no
        // FIRST COMP entry for updateProcessingMode and takeProcessingPictureInternal to read.
        if (deviceConfiguration.picCbImgSizeConfig != null) {
            // The last PictureStreamInfo argument depends on whether the width is at least 16000
            // pixels.
            this.mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP, new PictureStreamInfo(ImgFormat.JPEG, deviceConfiguration.picCbImgSizeConfig, deviceConfiguration.picCbImgSizeConfig.size.getWidth() >= 16000 ? 2050 : 2));
            ScalerCapability scaler = camCapability.scalerCapability;
            // The stream list is parsed from the characteristics on first use and cached on the
            // scaler capability. When the key is absent, an empty list is cached.
            if (scaler.secStreamConfigs == null) {
                int[] configs = (int[]) SemCameraCharacteristics.getKeyValue(scaler.characteristics, SemCameraCharacteristics.SEC_STREAM_CONFIGURATIONS);
                if (configs != null) {
                    scaler.secStreamConfigs = CamCapabilityContainer.SecStreamConfig.parseConfigs(configs);
                } else {
                    scaler.secStreamConfigs = Collections.emptyList();
                }
            }
            // Takes the first config in minimum-resolution sensor pixel mode for the uncompressed
            // first picture. If none matches, getFirst throws NoSuchElementException.
            CamCapabilityContainer.SecStreamConfig secStreamConfig = (CamCapabilityContainer.SecStreamConfig) scaler.secStreamConfigs.stream().filter(config -> config.sensorPixelMode == SensorPixelMode.MODE_MINIMUM_RESOLUTION).toList().getFirst();
            this.mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_UN_COMP, new PictureStreamInfo(ImgFormat.YUV_420_888, new PicCbImgSizeConfig(secStreamConfig.size, String.valueOf(this.mCapturePhysicalId)), 2));
        }
    }

    @Override
    public void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Runs the parent first, then the first, second, raw and thumbnail configs. The raw step
        // also records mIsHighResSingle, which later shots read.
        super.preparePictureStreamConfig(camCapability, deviceConfiguration);
        prepareFirstPicStreamConfig(camCapability, deviceConfiguration);
        prepareSecondPicStreamConfig(camCapability, deviceConfiguration);
        prepareRawPicStreamConfig(camCapability, deviceConfiguration);
        prepareThumbnailStreamConfig(camCapability, deviceConfiguration);
    }

    @Override
    public void preparePreviewCbStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Replaces the parent's handling without calling it, so only the main preview callback
        // stream is configured.
        prepareMainPreviewCbStreamConfig(deviceConfiguration);
    }

    @Override
    public void prepareRawPicStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        ArrayList<CamCapabilityContainer.SecStreamConfig> streamConfigs = new ArrayList<>();
        Collection<CamCapabilityContainer.SecStreamConfig> rawStreamConfigs = camCapability.getSecStreamConfigs();
        // Requires picCbImgSizeConfig to be set; a null one throws NullPointerException here.
        Size mainPictureSize = deviceConfiguration.picCbImgSizeConfig.size;
        this.mIsHighResSingle = isHighResSingle(mainPictureSize);
        // keep only raw configs not larger than the main picture
        streamConfigs.addAll(rawStreamConfigs.stream().distinct().sorted().filter(config -> config.size.getWidth() * config.size.getHeight() <= mainPictureSize.getWidth() * mainPictureSize.getHeight()).collect(Collectors.toList()));
        // With an 8000x6000 main picture, raw configs of 4000x3000 and 12000x9000 leave only the
        // first. Duplicates are dropped, and the rest are passed on in the configs' natural order.
        setRawPicStreamConfig(camCapability, streamConfigs);
    }

    @Override
    public void prepareSecondPicStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        CLog.infoFormat(getMakerTag(), "secondPicCbImgSizeConfig: %s", deviceConfiguration.secondPicCbImgSizeConfig);
        // Without a second picture size, no SECOND COMP stream is registered.
        if (deviceConfiguration.secondPicCbImgSizeConfig != null) {
            this.mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.SECOND_COMP, new PictureStreamInfo(ImgFormat.JPEG, deviceConfiguration.secondPicCbImgSizeConfig, 2));
        }
    }

    @Override
    public synchronized void stopTakePicture() {
        CLog.Tag tag = getMakerTag();
        StringBuilder sb = new StringBuilder("stopTakePicture: captureState = ");
        sb.append(mCamDevice.getCaptureState());
        CLog.info(tag, sb.toString());
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        try {
            mCamDevice.restartPreviewRepeating();
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("stopTakePicture fail", e);
        }
    }

    @Override
    public synchronized int takePostProcessingPicture(DynamicShotInfo dynamicShotInfo, File resultFile, WatermarkInfoGenerator watermarkInfo) {
        CLog.infoFormat(getMakerTag(), "takePostProcessingPicture - runningPhysicalId %s DFovStreamType %s watermarkInfo %s", mRunningPhysicalId, mDFovStreamType, watermarkInfo);
        // Resets the raw request count before updateEvList recomputes it for this shot.
        mRawRequestCount = 0;
        // Falls back to the capability's camera id when no physical camera is running; the id must
        // parse as an integer.
        mCapturePhysicalId = Integer.parseInt((String) Optional.ofNullable(mRunningPhysicalId).orElse(mCamDevice.getCapability().getCameraId()));
        // The starting processing mode handed to the MFRP node; its frame plan may replace it.
        mMfrpProcessingMode = mIsHighResSingle ? 5 : 4;
        // Later changes go to this new object, not to the caller's argument.
        DynamicShotInfo dynamicShotInfoMutable = new DynamicShotInfo(dynamicShotInfo);
        long exposureTime = ((Long) Optional.ofNullable((Long) getPublicSetting(MakerPublicKey.EXPOSURE_TIME)).orElse(0L)).longValue();
        int autoExposuremode = ((Integer) Optional.ofNullable((Integer) getPublicSetting(MakerPublicKey.AE_MODE)).orElse(1)).intValue();
        int burstCaptureRequest = ((Integer) Optional.ofNullable((Integer) getPublicSetting(MakerPublicKey.BURST_CAPTURE)).orElse(0)).intValue();
        // AE mode 0 with a 300,000,000 ns exposure is a long exposure. AE mode 1 without burst
        // never is, whatever the exposure.
        boolean isLongExposureShot = (0 == autoExposuremode || 1 == burstCaptureRequest) && exposureTime > SINGLE_FRAME_CAPTURE_EXPOSURE_TIME_THRESHOLD_NANOS;
        // The raw request count is ORed into the low bits of the condition, so a condition with
        // low bits 0 and a 5-frame plan ends with low bits 5.
        dynamicShotInfoMutable.dsCondition |= updateEvList(isLongExposureShot);
        CLog.infoFormat(getMakerTag(), "takePostProcessingPicture - dynamicShotInfo %s", dynamicShotInfoMutable);
        try {
            // Runs after the frame plan is fetched; argument errors are rethrown as
            // InvalidOperationException.
            ConditionChecker.checkNotNullWithMessage(resultFile, "resultFile");
            ProcessingPhotoMakerBase.checkDynamicShotInfoForProcessingPicture(dynamicShotInfoMutable);
        } catch (IllegalArgumentException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
        ProcessingPhotoMakerBase.checkPostProcessorState();
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        return takeProcessingPictureInternal(dynamicShotInfoMutable, resultFile);
    }

    @Override
    public int takeProcessingPictureInternal(DynamicShotInfo dynamicShotInfo, File resultFile) {
        CLog.infoFormat(getMakerTag(), "takeProcessingPictureInternal - dynamicShotInfo %s isPostMode %b runningPhysicalId %s", dynamicShotInfo, Boolean.valueOf(resultFile != null), mRunningPhysicalId);
        // Refuses to start while the last sequence reports itself invalid; the check runs under
        // the picture lock.
        synchronized (this.mPictureProcessLock) {
            if (this.mLatestSequence != null && this.mLatestSequence.isInvalid()) {
                throw new InvalidOperationException("previous sequence is not finished");
            }
        }
        CamDeviceRequestOptions.Builder builder;
        CamCapability cap = mCamDevice.getCapability();
        ArrayList mCamDeviceRequests = new ArrayList<>();
        // Must come before the requests are built, since it fills mRawPicType for the raw requests
        // and the processing mode packed into the condition.
        dynamicShotInfo.processingMode = updateProcessingMode();
        int shotIndex = DynamicShotUtils.getShotIndex(dynamicShotInfo.dsCondition);
        // processing mode in the upper 16 bits, picture count in the lower bits
        int dsCondition = (dynamicShotInfo.processingMode << 16) | shotIndex;
        // Processing mode 3 and shot index 5 give 0x30005; the value built before this method is
        // replaced as a whole.
        dynamicShotInfo.dsCondition = dsCondition;
        int originalDsExtraInfo = dynamicShotInfo.dsExtraInfo;
        long originalDsDeviceInfo = dynamicShotInfo.dsDeviceInfo;
        // Reads the processing mode back from the upper bits to look up its shot properties.
        int shotMode = DynamicShotUtils.getUpperBits(dsCondition);
        int[] frameInfo = new int[2];
        Arrays.fill(frameInfo, 0);
        // With ZSL capture, the first frame-info entry holds the shot index minus the ZSL frames:
        // index 5 with 2 ZSL frames gives 3. Otherwise both entries stay 0.
        if (ExpertRawShotUtils.isPropertySet(mArcMfrpShotMode, ExpertRawShotMode.Property.ARC_MFRP_CAPTURE_TYPE_ZSL)) {
            frameInfo[0] = shotIndex - mZslRequestCount;
        }
        boolean isSeparatedCompCaptureSet = DynamicShotMode.fromCode(shotMode).properties.contains(DynamicShotMode.Property.SEPARATED_COMP_CAPTURE);
        // Bit 0 of the extra info asks for the preview surface on the requests built below.
        boolean isNeedPreviewTarget = (originalDsExtraInfo & 1) != 0;
        CLog.infoFormat(getMakerTag(), "takeProcessingPictureInternal - needSeparatedCompCapture %b, needPreviewTarget %b", Boolean.valueOf(isSeparatedCompCaptureSet), Boolean.valueOf(isNeedPreviewTarget));
        if (!DynamicShotUtils.hasUnsupportedFlags(dsCondition, originalDsExtraInfo)) {
            throw new InvalidOperationException("dynamicShotConditionForMultiPicture is invalid - wrong shot mode");
        } else {
            Size mainPictureSize = this.mMakerPicStreamConfig.getSize(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP);
            Objects.requireNonNull(mainPictureSize);
            // Post processing is chosen whenever a result file is given; otherwise the sequence is
            // processed immediately.
            ProcessRequestImpl.Sequence<ImageBuffer> sequence = new ProcessRequestImpl.Sequence<>(this.mContext, this.mPictureEncodeFormat, mainPictureSize, resultFile != null ? ProcessRequest.ProcessType.POST_PROCESS : ProcessRequest.ProcessType.IMMEDIATE_PROCESS, resultFile, dynamicShotInfo, this.mMakerPrivateKeys, this.mMakerPicStreamConfig, mCamDevice.getCapability(), false);
            initializeSequence(sequence);
            // In post process with a separated comp capture, one more picture is counted in the
            // value sent to the device, so 0x30005 becomes 0x30006. dynamicShotInfo keeps the
            // earlier value.
            if (sequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS && isSeparatedCompCaptureSet) {
                dsCondition++;
                CLog.infoFormat(getMakerTag(), "takeProcessingPictureInternal: add pic count of dsCondition to 0x%X", Integer.valueOf(dsCondition));
            }
            builder = new CamDeviceRequestOptions.Builder();
            // Shot-level options are put on the builder before the first build, so they go on the
            // first request built.
            builder.putOption(SemCaptureRequest.DYNAMIC_SHOT_CONDITION, dsCondition);
            builder.putOption(SemCaptureRequest.DYNAMIC_SHOT_EXTRA_INFO, originalDsExtraInfo);
            builder.putOption(SemCaptureRequest.CAPTURE_FRAME_INFO, frameInfo);
            // Device info is sent only when the capability reports this feature.
            if (cap.isFeature27Supported()) {
                builder.putOption(SemCaptureRequest.DYNAMIC_SHOT_DEVICE_INFO, originalDsDeviceInfo);
            }
            builder.putOption(SemCaptureRequest.PHYSICAL_CAMERA_ID, this.mCapturePhysicalId);
            builder.putOption(SemCaptureRequest.EV_LIST, this.mEvList);
            // Post process adds the compressed first picture, the uncompressed one when hybrid
            // capture is supported, and the thumbnail when a thumbnail stream exists. With a
            // separated comp capture these form their own request; otherwise they join the first
            // raw request.
            if (sequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS) {
                builder.previewTarget = isNeedPreviewTarget;
                builder.putOption(SemCaptureRequest.MAIN_PICTURE_SIZE, this.mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP));
                builder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP, true);
                if (DEVICE_FEATURE_UTILS.isHybridCaptureSupported) {
                    builder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.UN_COMP, true);
                }
                builder.thumbnailTarget = this.mThumbnailStreamInfo != null;
                if (isSeparatedCompCaptureSet) {
                    mCamDeviceRequests.add(builder.build());
                    builder.reset();
                }
            }
            // Builds one request per raw frame, each targeting the raw format of mRawPicType and
            // the preview when asked. With mRawRequestCount 5 and a separated comp, the list holds
            // 6 requests.
            for (int i = 0; i < this.mRawRequestCount; i++) {
                builder.previewTarget = isNeedPreviewTarget;
                builder.updatePictureType(this.mRawPicType, PictureDataInfo.PicFormat.RAW, true);
                mCamDeviceRequests.add(builder.build());
                builder.reset();
            }
            this.mTakePictureRequestLock.lock();
            try {
                // mLatestSequence is set under the take-picture lock before submission, so the
                // next call's check reads this sequence. The device's return value goes back to
                // the caller.
                this.mLatestSequence = sequence;
                return mCamDevice.captureSequence(sequence, mCamDeviceRequests);
            } catch (CamDeviceException e2) {
                throw new InvalidOperationException("takeProcessingPictureInternal fail", e2);
            } finally {
                this.mTakePictureRequestLock.unlock();
            }
        }
    }
}
