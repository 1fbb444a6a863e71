package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureFailure;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.FrameInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * The Pro mode's photo maker: the device encodes the picture of the first compressed stream, and
 * the maker hands it with its shutter, thumbnail and errors to the app's callbacks.
 */
public class ExpertRawPhotoMaker extends ProcessingPhotoMakerBase {
    private static final CLog.Tag EXPERT_RAW_PHOTO_TAG = new CLog.Tag(ExpertRawPhotoMaker.class.getSimpleName());

    /**
     * The private settings, by the ids ExpertRawPrivateKeyExecutor uses: linear compression, HDR
     * mode, save option, raw frame quality, low light fusion, rear selfie, palm interval, device
     * orientation and palm mode.
     */
    private static final MakerPrivateKey<?>[] PRIVATE_KEYS = {MakerPrivateKey.dngLinearCompressionMode,
            MakerPrivateKey.mfrpHdrMode, MakerPrivateKey.proImageFormatSaveOption,
            MakerPrivateKey.dngRawFrameCompressionQuality, MakerPrivateKey.isLowLightFusionEnabled,
            MakerPrivateKey.isRearSelfie, MakerPrivateKey.palmDetectionInterval, MakerPrivateKey.deviceOrientation,
            MakerPrivateKey.palmDetectionMode};
    /**
     * ExpertRawConsumer's ids for the same settings.
     */
    private static final int[] SETTER_IDS = {3, 5, 6, 4, 7, 8, 2, 0, 1};
    /**
     * The settings by ExpertRawSupplier's ids: linear compression, HDR mode, save option and low
     * light fusion.
     */
    protected static final MakerPrivateKey<?>[] GETTER_KEYS = {MakerPrivateKey.dngLinearCompressionMode,
            MakerPrivateKey.mfrpHdrMode, MakerPrivateKey.proImageFormatSaveOption, MakerPrivateKey.isLowLightFusionEnabled};

    protected PrivateMetadata.DngLinearCompressionMode mLinearCompressionMode = PrivateMetadata.DngLinearCompressionMode.DEFAULT;
    protected Integer mHDRMode = 0;
    protected Integer mProExpertSaveOption = 0;
    /**
     * The save option that keeps the JPEG only, and the one that keeps the DNG only.
     */
    protected static final int SAVE_OPTION_JPEG = 2;
    protected static final int SAVE_OPTION_RAW = 1;
    protected Integer mRawFrameCompressionQuality = 100;
    protected Boolean mIsLowLightFusionEnabled = false;
    protected Boolean mRearSelfie = false;
    protected Integer mPalmInterval = 0;
    protected Integer mDeviceOrientation = 0;
    protected Boolean mPalmMode = false;
    /**
     * The processing mode the device is asked for, in the upper half of the dynamic shot hint.
     */
    protected int mMfrpProcessingMode;
    /**
     * The EV of each frame of a shot, and its sensor pixel mode, as the device is asked for them.
     */
    protected byte[] mEvList = new byte[15];
    protected byte[] mSensorPixelModeList = new byte[15];
    /**
     * Whether the camera's high resolution raw streams are AI fusion ones.
     */
    protected boolean mNeedAiFusionHighRes;
    protected int mMfrpShotMode;
    protected int mZslRequestCount;
    /**
     * The MFRP engine that plans the frames of a shot.
     */
    protected MfrpNodeBase mMpiMfrpNode;
    /**
     * The codec and DNG nodes of a Labs maker's node chain (see initializeLabsNodes).
     */
    protected ImageCodecNodeBase mImageCodecNode;
    protected DngManageNode mDngManageNode;
    private final MultiFrameNodeBase.MultiFrameNodeCallback mMfrpNodeCallback = new MultiFrameNodeBase.MultiFrameNodeCallback() {
        @Override
        public void onAborted(ExtraBundle extraBundle) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(int errorCode, ExtraBundle extraBundle) {
            throw new InvalidOperationException("error occurred in MfrpNode");
        }

        @Override
        public void onProgress(int progress, ExtraBundle extraBundle) {
        }
    };

    public ExpertRawPhotoMaker(Context context, Handler handler) {
        super(context, handler);

        mCamDevicePictureCallback = new CamDevice.PictureCallback() {
            @Override
            public void onCaptureAvailable(int sequenceId, Long exposureTimeNs) {
                CallbackHelper.PictureCallbackHelper.notifyCaptureAvailable(getMakerTag(), mPictureCallback, sequenceId,
                        exposureTimeNs, mCamDevice);
            }

            @Override
            public void onShutter(int sequenceId, Long timeStamp) {
                CallbackHelper.PictureCallbackHelper.notifyShutter(getMakerTag(), mPictureCallback, sequenceId, timeStamp,
                        mCamDevice);
            }

            @Override
            public void onPictureTaken(ImageBuffer imageBuffer, ExtraBundle extraBundle, CamCapability submitCapability,
                    boolean isLast) {
                // A frame that arrives while picture processing is disabled is reported as an error.
                if (!mPictureProcessLock.tryLockIfFlagged()) {
                    CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, 0, mCamDevice);
                    return;
                }
                try {
                    CallbackHelper.PictureCallbackHelper.notifyPictureTaken(getMakerTag(), mPictureCallback, imageBuffer,
                            extraBundle, mCamDevice);
                } finally {
                    mPictureProcessLock.unlock();
                }
            }

            @Override
            public void onPictureSequenceCompleted(int sequenceId, long elapsed) {
                CLog.infoFormat(getMakerTag(), "onPictureSequenceCompleted - sequenceId %d", sequenceId);
            }

            @Override
            public void onError(CaptureFailure failure) {
                CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, failure.getReason(),
                        mCamDevice);
            }
        };
    }

    @Override
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        if (mSupportedPrivateKeyExecutorMap == null) {
            mSupportedPrivateKeyExecutorMap = putKeys(new HashMap<>(), PRIVATE_KEYS, i -> new ExpertRawPrivateKeyExecutor(this, i));
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            mMakerPrivateKeySetterExecutionMap = putKeys(new HashMap<>(), PRIVATE_KEYS, i -> new ExpertRawConsumer(this, SETTER_IDS[i]));
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            mMakerPrivateKeyGetterExecutionMap = putKeys(new HashMap<>(), GETTER_KEYS, i -> new ExpertRawSupplier(this, i));
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    /**
     * Puts each of the keys into a private key map with the handler made of its index.
     */
    protected static <T> HashMap<MakerPrivateKey<?>, T> putKeys(HashMap<MakerPrivateKey<?>, T> map, MakerPrivateKey<?>[] keys,
            IntFunction<T> handler) {
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], handler.apply(i));
        }
        return map;
    }

    static void applyLinearCompressionModeFromExecutor(ExpertRawPhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void applyLinearCompressionMode(ExpertRawPhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void applyHdrMode(ExpertRawPhotoMaker maker, Object value) {
        maker.mHDRMode = (Integer) value;
    }

    static void applyHdrModeFromSetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mHDRMode = (Integer) value;
    }

    static void applyProExpertSaveOption(ExpertRawPhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static void setProExpertSaveOptionValue(ExpertRawPhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static void applyRawFrameCompressionQuality(ExpertRawPhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    static void applyRawFrameCompressionQualitySetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    static void applyLowLightFusionEnabled(ExpertRawPhotoMaker maker, Object value) {
        maker.mIsLowLightFusionEnabled = (Boolean) value;
    }

    static void applyLowLightFusionEnabledSetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mIsLowLightFusionEnabled = (Boolean) value;
    }

    static void applyRearSelfie(ExpertRawPhotoMaker maker, Object value) {
        maker.mRearSelfie = (Boolean) value;
    }

    static void applyRearSelfieSetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mRearSelfie = (Boolean) value;
    }

    static void applyPalmInterval(ExpertRawPhotoMaker maker, Object value) {
        maker.mPalmInterval = (Integer) value;
    }

    static void applyPalmIntervalSetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mPalmInterval = (Integer) value;
    }

    static void applyDeviceOrientation(ExpertRawPhotoMaker maker, Object value) {
        maker.mDeviceOrientation = (Integer) value;
    }

    static void applyDeviceOrientationSetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mDeviceOrientation = (Integer) value;
    }

    static void applyPalmModeFlag(ExpertRawPhotoMaker maker, Object value) {
        maker.mPalmMode = (Boolean) value;
    }

    static void applyPalmModeFlagForSetter(ExpertRawPhotoMaker maker, Object value) {
        maker.mPalmMode = (Boolean) value;
    }

    static Object getLinearCompressionValue(ExpertRawPhotoMaker maker) {
        return maker.mLinearCompressionMode;
    }

    static Object getHdrModeValue(ExpertRawPhotoMaker maker) {
        return maker.mHDRMode;
    }

    static Object getProExpertSaveOptionValue(ExpertRawPhotoMaker maker) {
        return maker.mProExpertSaveOption;
    }

    static Object getLowLightFusionEnabled(ExpertRawPhotoMaker maker) {
        return maker.mIsLowLightFusionEnabled;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return EXPERT_RAW_PHOTO_TAG;
    }

    @Override
    public int getMakerShootingMode() {
        return 38;
    }

    /**
     * A shot's sequence carries the save option and the raw format of its pictures (the sensor's
     * own, 0), which its saving and recovery data record, the merge its MFRP node makes (the
     * standard one, 1, from frames that are all raw), and the formats its DNG node gives (the save
     * option's: 0 RAW and JPEG, 1 RAW, 2 JPEG; with JPEG only, its node chain has no DNG node).
     */
    @Override
    public void initializeSequence(ProcessRequest.Sequence<?> sequence) {
        super.initializeSequence(sequence);
        sequence.set(ExtraBundle.PRO_EXPERT_SAVE_OPTION, mProExpertSaveOption);
        sequence.set(ExtraBundle.RAW_DATA_FORMAT, 0);
        sequence.set(ExtraBundle.MFRP_OUTPUT_FORMAT, 1);
        sequence.set(ExtraBundle.IS_HYBRID_CAPTURE, false);
        sequence.set(ExtraBundle.CAPTURE_FORMAT, mProExpertSaveOption);
        sequence.set(ExtraBundle.DNG_OUTPUT_OPTION, mProExpertSaveOption);
    }

    @Override
    protected void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        mNeedAiFusionHighRes = camCapability.featureCapability.isSupported(80);
        if (deviceConfiguration.picCbImgSizeConfig != null) {
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP,
                    new PictureStreamInfo(ImgFormat.fromCode(mPictureEncodeFormat), deviceConfiguration.picCbImgSizeConfig, 2));
        }
        prepareRawPicStreamConfig(camCapability, deviceConfiguration);
    }

    @Override
    public void initializeMaker(CamCapability camCapability) {
        CLog.info(getMakerTag(), "initializeMaker");
        super.initializeMaker(camCapability);
        mMpiMfrpNode = (MfrpNodeBase) NodeFactory.createNode(MfrpNodeBase.class,
                new MfrpNodeBase.MfrpInitParam(camCapability, mContext, mMfrpProcessingMode), mMfrpNodeCallback);
        mMpiMfrpNode.initialize(true);
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        CLog.info(getMakerTag(), "releaseMaker");
        if (mMpiMfrpNode != null) {
            mMpiMfrpNode.release();
            mMpiMfrpNode = null;
        }
        super.releaseMaker(camCapability);
    }

    /**
     * A Labs maker's node chain, made under the picture lock: the labs node's picture goes to the
     * codec, and the encoded picture to the output callback, which packs its DNG with the DNG node.
     * The codec's errors go to the maker's error handler, its thumbnail to the app's thumbnail
     * callback.
     */
    protected <C extends DngManageNode.NodeCallback & Node.OutputPort.PortDataCallback> void initializeLabsNodes(
            Supplier<Node> labsNodeFactory, Runnable codecErrorHandler, C outputCallback) {
        mPictureProcessLock.lock();
        try {
            Node labsNode = labsNodeFactory.get();
            labsNode.initialize(true);
            mImageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class,
                    new ImageCodecNodeBase.ImageCodecNodeCallback() {
                        @Override
                        public void onError(int errorCode) {
                            codecErrorHandler.run();
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onThumbnail(ImageBuffer imageBuffer) {
                            CallbackHelper.ThumbnailCallbackHelper.notifyThumbnailTaken(getMakerTag(), mThumbnailCallback,
                                    imageBuffer, mCamDevice);
                        }
                    });
            mImageCodecNode.initialize(true);
            mDngManageNode = new DngManageNode(outputCallback);
            mDngManageNode.initialize(true);
            Node.connectPort(labsNode.OUTPUTPORT_PICTURE, mImageCodecNode.INPUTPORT_PICTURE);
            Node.setOutputPortDataCallback(mImageCodecNode.OUTPUTPORT_PICTURE, outputCallback);
        } finally {
            mPictureProcessLock.unlock();
        }
    }

    /**
     * Releases a Labs maker's node chain under the picture lock; clearLabsNode lets go of the labs
     * node.
     */
    protected void releaseLabsNodes(Node labsNode, Runnable clearLabsNode) {
        mPictureProcessLock.lock();
        try {
            for (Node node : new Node[] {labsNode, mImageCodecNode, mDngManageNode}) {
                Optional.ofNullable(node).ifPresent(Node::release);
            }
            clearLabsNode.run();
            mImageCodecNode = null;
            mDngManageNode = null;
        } finally {
            mPictureProcessLock.unlock();
        }
    }

    int getZslRequestCount(FrameInfo[] frameInfoList) {
        return (int) Arrays.stream(frameInfoList).filter(frameInfo -> frameInfo.inputMode() == FrameInfo.FRAME_INFO_INPUT_MODE_ZSL).count();
    }

    /**
     * Plans the frames of a shot into mEvList and returns their count; the Pro shot is one frame
     * at the exposure set.
     */
    public int updateEvList() {
        Arrays.fill(mEvList, (byte) 0);
        return 1;
    }

    @Override
    public synchronized int takeProcessingPicture(DynamicShotInfo dynamicShotInfo, WatermarkInfoGenerator watermarkInfoGenerator) {
        DynamicShotInfo shotInfo = new DynamicShotInfo(dynamicShotInfo);
        shotInfo.dsCondition |= updateEvList();
        return super.takeProcessingPicture(shotInfo, watermarkInfoGenerator);
    }

    @Override
    public synchronized int takePostProcessingPicture(DynamicShotInfo dynamicShotInfo, File resultFile,
            WatermarkInfoGenerator watermarkInfoGenerator) {
        DynamicShotInfo shotInfo = new DynamicShotInfo(dynamicShotInfo);
        shotInfo.dsCondition |= updateEvList();
        return super.takePostProcessingPicture(shotInfo, resultFile, watermarkInfoGenerator);
    }

    /**
     * Whether a shot is a single frame; this maker's shot always is.
     */
    public boolean isSingleFrameCondition() {
        return true;
    }

    public int updateProcessingMode() {
        return mMfrpProcessingMode;
    }

    @Override
    public synchronized int takePicture(DynamicShotInfo dynamicShotInfo, WatermarkInfoGenerator watermarkInfoGenerator,
            int requestType) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "takePicture - dynamicShotInfo %s", dynamicShotInfo);
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP, true);
        optionBuilder.thumb = mCamDeviceThumbnailCallback != null && mThumbnailCallback != null;
        // The processing mode goes in the upper half of the hint and the frame count in the lower.
        if (isSingleFrameCondition()) {
            optionBuilder.putOption(SemCaptureRequest.DYNAMIC_SHOT_HINT, updateProcessingMode() << 16 | 1);
        }
        try {
            return mCamDevice.takePicture(optionBuilder.build());
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("takePicture fail", e);
        }
    }
}
