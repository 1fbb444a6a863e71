/*
 * Builds multi-frame virtual-aperture captures on top of the expert RAW maker, using a virtual
 * aperture node to plan the frames. Each preview result refreshes cached exposure, sensitivity,
 * brightness and aperture values and is forwarded to the node while it is activated. updateEvList
 * asks the node for a frame plan from those cached values, then stores the EV bytes, capture type
 * and ZSL buffer count. takeProcessingPictureInternal reads that stored state to build one request
 * per frame: the first carries COMP, the rest RAW, and one extra YUV request. The capture is then
 * submitted as a single sequence. Private-key maps extend the superclass maps with DNG compression
 * and save-option handlers.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.container.FrameInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureMetaInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DeviceFeatureUtilsInterface;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Camera state flows one way: onPreviewResult caches values, updateEvList turns them into the EV
 * list and frame plan, and a capture request consumes both.
 */
public class VirtualReflectorPhotoMaker extends ExpertRawPhotoMaker {

    private static final CLog.Tag VIRTUAL_REFLECTOR_PHOTO_TAG
            = new CLog.Tag(VirtualReflectorPhotoMaker.class.getSimpleName());

    /**
     * updateEvList rejects a frame plan from the node with fewer entries than this.
     */
    private static final int MIN_EV_LIST_SIZE = 2;
    /**
     * Number of leading mEvList slots skipped when separate COMP capture is supported, so that the
     * first frame's slot keeps the zero written by the fill.
     */
    private static final int EV_LIST_EXTRA_FRAME_COUNT = 1;

    private VirtualApertureNodeBase mVirtualApertureNode;

    /**
     * These internal values, together with mBrightnessValue and mApertureValue, are the inputs to
     * the node's getEVList call in updateEvList.
     */
    private long mExposureTimeInternal;
    private int mSensitivityInternal;

    private int mBrightnessValue;

    private float mApertureValue;
    /**
     * Standard sensor exposure, sensitivity and the aperture are packed into the
     * VirtualApertureMetaInfo set on each sequence.
     */
    private long mExpsoureTime;
    private int mSensitivity;

    /**
     * Capture type and ZSL buffer count come from the last updateEvList call; they decide the
     * internal frame count and which request carries the YUV output.
     */
    private int mVaCaptureType = 0;
    private int mZslBufferCount = 0;
    /**
     * Number of frames for the current capture, taken from the shot index bits of dsCondition.
     */
    private int dsPicCnt;

    @Override
    public void initializeMaker(CamCapability camCapability) {
        super.initializeMaker(camCapability);
        CLog.e(getMakerTag(), "initializeMaker E");

        // The node is created and initialized under the picture-process lock, the same lock
        // releaseMaker holds while tearing it down.
        mPictureProcessLock.lock();
        try {
            MultiFrameNodeBase.MultiFrameInitParam mfpNodeInitParam =
                    new MultiFrameNodeBase.MultiFrameInitParam(camCapability);
            // The node reports completion, progress, errors and aborts through
            // mVirtualReflectorNodeBaseCallback.
            mVirtualApertureNode = (VirtualApertureNodeBase) NodeFactory.createNode(
                    VirtualApertureNodeBase.class, mfpNodeInitParam, mVirtualReflectorNodeBaseCallback);

            mVirtualApertureNode.initialize(true);
        } finally {
            mPictureProcessLock.unlock();
        }

        CLog.e(getMakerTag(), "initializeMaker X");
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        CLog.e(getMakerTag(), "releaseMaker");
        mPictureProcessLock.lock();
        try {
            if (mVirtualApertureNode != null) {
                mVirtualApertureNode.release();
                // Nulling the node lets onPreviewResult skip forwarding after release, because its
                // Optional chain stops on null.
                mVirtualApertureNode = null;
            }
        } finally {
            mPictureProcessLock.unlock();
        }

        // The node is released before the superclass tears down its own state.
        super.releaseMaker(camCapability);
    }

    @Override
    public void initializeSequence(ProcessRequest.Sequence<?> sequence) {
        super.initializeSequence(sequence);
        sequence.set(ExtraBundle.CAM_CAPABILITY, mCamDevice.getCapability());
        // The first COMP picture size is required; requireNonNull throws if the stream config has
        // no size for it.
        sequence.set(ExtraBundle.PICTURE_SIZE, Objects.requireNonNull(mMakerPicStreamConfig.getSize(
                CamDeviceRequestOptions.PictureRequestType.FIRST_COMP)));
        // The sequence is marked with a picture count of 1, unlike dsPicCnt, which counts the
        // capture requests.
        sequence.set(ExtraBundle.DS_CAPTURE_PIC_COUNT, 1);
        sequence.set(ExtraBundle.VIRTUAL_APERTURE_META_INFO,
                new VirtualApertureMetaInfo(mSensitivity, mExpsoureTime, mApertureValue));
    }

    @Override
    public void onPreviewResult(CaptureResult captureResult, CamCapability camCapability) {
        super.onPreviewResult(captureResult, camCapability);

        // Each missing key falls back to 0, or to 1.40 for the aperture, so the cached fields are
        // never left holding stale values from an earlier result.
        mExposureTimeInternal = Optional.ofNullable(SemCaptureResult.get(captureResult, SemCaptureResult.exposureTimeInternal)).orElse(0L);
        mSensitivityInternal = Optional.ofNullable(SemCaptureResult.get(captureResult, SemCaptureResult.sensitivityInternal)).orElse(0);

        mBrightnessValue = Optional.ofNullable(SemCaptureResult.get(captureResult, SemCaptureResult.brightnessValue)).orElse(0);

        mSensitivity = Optional.ofNullable(SemCaptureResult.get(captureResult, CaptureResult.SENSOR_SENSITIVITY)).orElse(0);
        mExpsoureTime = Optional.ofNullable(SemCaptureResult.get(captureResult, CaptureResult.SENSOR_EXPOSURE_TIME)).orElse(0L);
        mApertureValue =  Optional.ofNullable(SemCaptureResult.get(captureResult, SemCaptureResult.virtualAperture)).orElse(1.40f);

        // Results reach the node only while it exists and reports itself activated.
        Optional.ofNullable(mVirtualApertureNode)
                .filter(VirtualApertureNodeBase::isActivated)
                .ifPresent(node -> forwardLatestRepeatingCaptureResult(captureResult, node));
    }

    @Override
    public int takeProcessingPictureInternal(DynamicShotInfo dynamicShotInfo, File postModeFile) {

        CLog.f(getMakerTag(), "takeProcessingPictureInternal - dynamicShotInfo %s isPostMode %b runningPhysicalId %s",
                dynamicShotInfo,
                postModeFile != null,
                mRunningPhysicalId);

        CamCapability camCapability = mCamDevice.getCapability();
        ArrayList<CamDeviceRequestOptions> optionList = new ArrayList<>();

        int dsCondition = dynamicShotInfo.dsCondition;
        // The shot index bits give the number of capture requests to build below.
        dsPicCnt = DynamicShotUtils.getShotIndex(dsCondition);
        long wideZoomEnable = dynamicShotInfo.dsDeviceInfo;
        // The mode in the upper bits of dsCondition, the frame count and the separate-COMP device
        // feature together decide whether a COMP-only request is sent ahead of the frame requests.
        boolean useExtraFirstCaptureRequest = DynamicShotMode.fromCode(DynamicShotUtils.getUpperBits(dsCondition))
                .isSeparatedCaptureRequired(dsPicCnt,
                        DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isSeparateCompSupported);

        CLog.Tag tag = getMakerTag();
        CLog.i(tag, "max input frame count: " + dsPicCnt);

        int[] internalFrameCountAndType={0, 0};
        Arrays.fill(internalFrameCountAndType, 0);
        // Element 0 gets the frames beyond the ZSL buffer; for example, dsPicCnt 5 with a ZSL
        // count of 2 gives 3. Element 1 stays 0.
        if (VirtualApertureFrameRequestInfo.checkCaptureType(mVaCaptureType, 1)) {
            internalFrameCountAndType[0] = dsPicCnt - mZslBufferCount;
        }

        // Sets mCapturePhysicalId, which is put into the request options below.
        setCapturePhysicalId(dynamicShotInfo, camCapability);

        PictureDataInfo.PicType defaultPictureType = PictureDataInfo.PicType.FIRST;
        Size picSize = mMakerPicStreamConfig.getSize(defaultPictureType, PictureDataInfo.PicFormat.COMP);
        Objects.requireNonNull(picSize);

        // Passing a file makes this a POST_PROCESS sequence. Without one it is processed
        // immediately.
        ProcessRequestImpl.Sequence sequence = new ProcessRequestImpl.Sequence<>(mContext,
                mPictureEncodeFormat,
                picSize,
                (postModeFile == null) ? ProcessRequest.ProcessType.IMMEDIATE_PROCESS : ProcessRequest.ProcessType.POST_PROCESS,
                postModeFile,
                dynamicShotInfo,
                mMakerPrivateKeys,
                mMakerPicStreamConfig,
                mCamDevice.getCapability(),
                false);

        initializeSequence(sequence);


        // For post-processing with the extra first request, dsCondition is incremented by one, and
        // that incremented value is what goes into DYNAMIC_SHOT_HINT below.
        if (sequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS && useExtraFirstCaptureRequest) {
            Object[] objects = new Object[1];
            objects[0] = ++dsCondition;
            CLog.Tag makerTag = getMakerTag();
            CLog.f(makerTag, "takeProcessingPictureInternal: add pic count of dsCondition to 0x%X", objects);
        }

        CamDeviceRequestOptions.Builder option = new CamDeviceRequestOptions.Builder();
        option.putOption(SemCaptureRequest.DYNAMIC_SHOT_HINT, dsCondition);
        option.putOption(SemCaptureRequest.DYNAMIC_SHOT_EXTRA_INFO, dynamicShotInfo.dsExtraInfo);
        // The int array built above is sent as the expert RAW capture mode value.
        option.putOption(SemCaptureRequest.EXPERT_RAW_CAPTURE_MODE, internalFrameCountAndType);
        if (camCapability.isFeature27Supported()) {
            option.putOption(SemCaptureRequest.DYNAMIC_SHOT_DEVICE_INFO, wideZoomEnable);
        }
        option.putOption(SemCaptureRequest.CAPTURE_PHYSICAL_ID, mCapturePhysicalId);
        // mEvList holds the bytes written by the latest updateEvList call.
        option.putOption(SemCaptureRequest.MULTI_FRAME_EV_LIST, mEvList);

        boolean manualControlDisabled = camCapability.isFeature83Supported();

        CLog.e(getMakerTag(), "Manual control for multilist captures is " +
                (manualControlDisabled ? "disabled" : "enabled"));

        CLog.e(getMakerTag(), "SensitivityInternal : " + mSensitivityInternal + " ExposureTimeInternal : " + mExposureTimeInternal + " wdrSensitivity : " + mSensitivity + " WdrExposureTime : " + mExpsoureTime);

        // The COMP picture type is set before branching. With the extra request it goes out alone;
        // without it, the builder is not reset, so the first loop request is built on top of these
        // options.
        option.updatePictureType(defaultPictureType, PictureDataInfo.PicFormat.COMP, true);
        option.thumb = mThumbnailStreamInfo != null;

        int yuvFrameIndex;

        if (useExtraFirstCaptureRequest) {
            optionList.add(option.build());
            option.reset();
            // Example: capture type 1 with ZSL count 3 gives YUV index 3 here and 2 without the
            // extra request. Any other type gives 1 here and 0 without it.
            yuvFrameIndex = getYuvRequestIndex(true);
        } else {
            yuvFrameIndex = getYuvRequestIndex(false);
        }

        // Every loop request gets RAW, and the one at yuvFrameIndex also gets UN_COMP. With
        // dsPicCnt 5 and an extra first request, indices 1 to 4 are built, so 5 requests go out in
        // total.
        for (int index = useExtraFirstCaptureRequest ? 1 : 0; index < dsPicCnt; ++index) {
            option.updatePictureType(defaultPictureType, PictureDataInfo.PicFormat.RAW, true);

            if (index == yuvFrameIndex) {
                option.updatePictureType(defaultPictureType, PictureDataInfo.PicFormat.UN_COMP, true);
                optionList.add(option.build());
                option.reset();
            } else {
                optionList.add(option.build());
                option.reset();
            }
        }

        // The request lock keeps mLatestSequence paired with the capture that was submitted. Any
        // failure is rethrown as InvalidOperationException after the lock is released.
        mTakePictureRequestLock.lock();
        try {
            mLatestSequence = sequence;
            return mCamDevice.captureSequence(
                    sequence,
                    optionList);
        } catch (Exception e) {
            throw new InvalidOperationException("takeVirtualReflectorPicture fail", e);
        } finally {
            mTakePictureRequestLock.unlock();
        }
    }

    @Override
    public int updateEvList() {
        CLog.e(getMakerTag(), "updateEvList E");
        // When separate COMP is supported, the EV bytes start one slot later so the first frame's
        // slot stays zero.
        boolean needFirstFrameWorkaround = DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isSeparateCompSupported;
        // Clearing first means slots not written below keep EV 0 from this call rather than from
        // an earlier one.
        Arrays.fill(mEvList, (byte) 0);
        VirtualApertureFrameRequestInfo frameRequestInfo = mVirtualApertureNode.getEVList(mApertureValue, mExposureTimeInternal, mSensitivityInternal, mBrightnessValue);
        FrameInfo[] multiFrameList = frameRequestInfo.getEVList();

        if (multiFrameList.length < MIN_EV_LIST_SIZE) {
            throw new IllegalArgumentException("multiFrameList from solution is invalid");
        }

        int frameCount = frameRequestInfo.getFrameCount();
        // Capture type and ZSL count are stored for the next takeProcessingPictureInternal and
        // getYuvRequestIndex calls.
        mVaCaptureType = frameRequestInfo.getCaptureType();
        mZslBufferCount = frameRequestInfo.getZslBufferCount();

        CLog.Tag makerTag = getMakerTag();
        CLog.i(makerTag, "multiFrameList properties- evList frame count: " + frameCount + ", vaCapture type "
                + mVaCaptureType + ", zsl count " + mZslBufferCount);

        // frames after the ZSL buffer are written behind the optional extra first frame
        int frameIndexOffset = needFirstFrameWorkaround ? EV_LIST_EXTRA_FRAME_COUNT : 0;
        // Frames held in the ZSL buffer get no slot. Example: ZSL 2, frameCount 6, workaround on:
        // entries 2 to 5 go to mEvList[1] to mEvList[4].
        for (int i = mZslBufferCount; i < frameCount; i++) {
            mEvList[i - mZslBufferCount + frameIndexOffset] = (byte) multiFrameList[i].ev();
        }

        CLog.e(getMakerTag(), "updateEvList X");
        // Returns the full frame count from the node, including ZSL frames that were not written
        // to mEvList.
        return frameCount;
    }

    @Override
    public int getDsCondition(CaptureResult cr) {
        // Returns a fixed value whatever the capture result holds.
        return 14548992;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return VIRTUAL_REFLECTOR_PHOTO_TAG;
    }

    @Override
    public int getMakerShootingMode() {
        return 53;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, MakerBase.PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        // The map is built once, on first call, from the superclass map and then reused.
        if (mSupportedPrivateKeyExecutorMap == null) {
            /* private key for supported settings */
            mSupportedPrivateKeyExecutorMap = super.getSupportedPrivateKeyExecutorMap();
            mSupportedPrivateKeyExecutorMap.put(
                    MakerPrivateKey.dngLinearCompressionMode,
                    this::storeLinearCompressionMode);
            mSupportedPrivateKeyExecutorMap.put(
                    MakerPrivateKey.dngRawFrameCompressionQuality,
                    this::storeRawFrameCompressionQuality);
            mSupportedPrivateKeyExecutorMap.put(
                    MakerPrivateKey.proImageFormatSaveOption,
                    this::storeProExpertSaveOption);
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            /* getter for make private key */
            mMakerPrivateKeyGetterExecutionMap = super.getMakerPrivateKeyGetterExecutionMap();
            mMakerPrivateKeyGetterExecutionMap.put(
                    MakerPrivateKey.dngLinearCompressionMode,
                            this::readLinearCompressionMode);
            mMakerPrivateKeyGetterExecutionMap.put(
                    MakerPrivateKey.proImageFormatSaveOption,
                            this::readProExpertSaveOption);
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            /* setter for make private key */
            mMakerPrivateKeySetterExecutionMap = super.getMakerPrivateKeySetterExecutionMap();
            mMakerPrivateKeySetterExecutionMap.put(
                    MakerPrivateKey.dngLinearCompressionMode,
                    this::writeLinearCompressionMode);
            mMakerPrivateKeySetterExecutionMap.put(
                    MakerPrivateKey.dngRawFrameCompressionQuality,
                    this::writeRawFrameCompressionQuality);
            mMakerPrivateKeySetterExecutionMap.put(
                    MakerPrivateKey.proImageFormatSaveOption,
                    this::writeProExpertSaveOption);
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    private Object readLinearCompressionMode() {
        return mLinearCompressionMode.value;
    }

    private Object readProExpertSaveOption() {
        return mProExpertSaveOption;
    }

    private void writeRawFrameCompressionQuality(Object arg) {
        mRawFrameCompressionQuality = (Integer) arg;
    }

    private void writeLinearCompressionMode(Object arg) {
        mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) arg;
    }

    private void writeProExpertSaveOption(Object arg) {
        mProExpertSaveOption = (Integer) arg;
    }


    private void storeLinearCompressionMode(Object arg) {
        mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) arg;
    }

    private void storeRawFrameCompressionQuality(Object arg) {
        mRawFrameCompressionQuality = (Integer) arg;
    }

    private void storeProExpertSaveOption(Object arg) {
        mProExpertSaveOption = (Integer) arg;
    }

    /**
     * With capture type 1 the YUV request sits right after the ZSL frames. Otherwise it is the
     * second request. Without the extra first request every index shifts down by one.
     */
    private int getYuvRequestIndex(boolean isExtraFirstCaptureRequest) {
        int requestIndex = mVaCaptureType == 1 ? mZslBufferCount : 1;
        if (!isExtraFirstCaptureRequest) {
            return requestIndex - 1;
        }
        return requestIndex;
    }

    /**
     * Hands the latest preview result to the node; onPreviewResult calls this only for an
     * activated node.
     */
    private static void forwardLatestRepeatingCaptureResult(CaptureResult captureResult,
            VirtualApertureNodeBase virtualApertureNode) {

        virtualApertureNode.setLatestRepeatingCaptureResult(captureResult);
    }


    public VirtualReflectorPhotoMaker(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Completion, progress and abort are ignored.
     */
    private final MultiFrameNodeBase.MultiFrameNodeCallback mVirtualReflectorNodeBaseCallback =
            new MultiFrameNodeBase.MultiFrameNodeCallback() {
                public void onCompleted() {
                    // DO NOTHING
                }

                @Override
                public void onProgress(int progress, ExtraBundle extraBundle) {
                    // DO NOTHING
                }

                @Override
                public void onError(int errorCode, ExtraBundle extraBundle) {
                    // Any error reported by the node is turned into an InvalidOperationException
                    // thrown from this callback.
                    throw new InvalidOperationException("error occurred in MfrpNode");
                }

                public void onAborted(ExtraBundle extraBundle) {
                    // DO NOTHING
                }

            };

}
