package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.AstroPictureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CaptureEventNotifier;
import com.samsung.android.app.galaxyraw.core2.container.AstroPortraitFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The Labs astro maker: its astro node plans the RAW frames of a shot of the set duration, the
 * maker takes them and hands each to the node, and the node's merged picture, encoded by the codec
 * node, and its raw frame, packed by the DNG node, go with the shutter, progress and errors to the
 * app's astro callback, as the save option keeps them. An astro portrait
 * shot gives the app the node's portrait (its intermediate YUV) instead; a calibration shot gives
 * it one uncompressed frame for the star guide.
 */
public class AstroPhotoMaker extends ExpertRawPhotoMaker {
    private static final CLog.Tag ASTRO_PHOTO_TAG = new CLog.Tag(AstroPhotoMaker.class.getSimpleName());

    /**
     * The settings AstroPhotoConsumer takes, by its ids: linear compression, raw frame quality,
     * save option, device orientation, palm interval and palm mode.
     */
    private static final MakerPrivateKey<?>[] SETTER_KEYS = {MakerPrivateKey.dngLinearCompressionMode,
            MakerPrivateKey.dngRawFrameCompressionQuality, MakerPrivateKey.proImageFormatSaveOption,
            MakerPrivateKey.deviceOrientation, MakerPrivateKey.palmDetectionInterval, MakerPrivateKey.palmDetectionMode};

    private AstroPhotoNodeBase mAstroPhotoNode;
    private AstroPictureCallback mAstroPictureCallback;
    /**
     * The bundle of the shot in progress; every frame of the shot and the merged picture carry it.
     */
    private ExtraBundle mExtraBundle = ExtraBundle.create();
    /**
     * The shot's duration in seconds, which the node plans its frames for.
     */
    private Integer mAstroCaptureDuration = 0;
    private Boolean mAstroCaptureIsPortrait = false;
    private DynamicShotInfo mCaptureParameters;

    private final AstroPhotoNodeBase.AstroPhotoNodeCallback mAstroPhotoNodeCallback = new AstroPhotoNodeBase.AstroPhotoNodeCallback() {
        @Override
        public void onAstroPortraitCompleted(ExtraBundle extraBundle, ImageBuffer imageBuffer) {
            if (imageBuffer == null) {
                onNodeError(AstroPhotoMaker.this);
                return;
            }
            Optional.ofNullable(mAstroPictureCallback).ifPresent(callback -> callback.onAstroPortraitCompleted(
                    CallbackHelper.copyBuffer(imageBuffer), pictureDataInfoOf(imageBuffer), mCamDevice));
        }

        @Override
        public void onAstroStatus(Integer status, Integer value) {
            Optional.ofNullable(mAstroPictureCallback).ifPresent(callback -> callback.onAstroStatus(status, value, mCamDevice));
        }

        @Override
        public void onError(ExtraBundle extraBundle) {
            onNodeError(AstroPhotoMaker.this);
        }

        @Override
        public void onProgress(ExtraBundle extraBundle, int progress) {
            Optional.ofNullable(mAstroPictureCallback).ifPresent(callback -> callback.onProgress(progress, mCamDevice));
        }
    };

    private final ImageCodecNodeBase.ImageCodecNodeCallback mImageCodecNodeCallback = new ImageCodecNodeBase.ImageCodecNodeCallback() {
        @Override
        public void onError(int errorCode) {
            onNodeError(AstroPhotoMaker.this);
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onThumbnail(ImageBuffer imageBuffer) {
        }
    };

    /**
     * The multi-picture callback is the class AstroMultiPictureCallback, so this class keeps to the two
     * anonymous classes above, which javac names $1 and $2.
     */
    public AstroPhotoMaker(Context context, Handler handler) {
        super(context, handler);
        mCamDeviceMultiPictureCallback = new AstroMultiPictureCallback(this);
    }

    static CLog.Tag getTag() {
        return ASTRO_PHOTO_TAG;
    }

    static AstroPictureCallback getAstroPictureCallback(AstroPhotoMaker maker) {
        return maker.mAstroPictureCallback;
    }

    static AstroPhotoNodeBase getAstroPhotoNode(AstroPhotoMaker maker) {
        return maker.mAstroPhotoNode;
    }

    static ImageCodecNodeBase getImageCodecNode(AstroPhotoMaker maker) {
        return maker.mImageCodecNode;
    }

    static ExtraBundle getExtraBundle(AstroPhotoMaker maker) {
        return maker.mExtraBundle;
    }

    static Object getAstroCaptureInfo(AstroPhotoMaker maker) {
        return maker.mAstroCaptureDuration;
    }

    static Object getAstroProcessInfo(AstroPhotoMaker maker) {
        return maker.mAstroCaptureIsPortrait;
    }

    static Object getCaptureParameters(AstroPhotoMaker maker) {
        return maker.mCaptureParameters;
    }

    static Object supplyAstroSetting(AstroPhotoMaker maker) {
        return maker.mAstroCaptureDuration;
    }

    static Object supplyAstroOption(AstroPhotoMaker maker) {
        return maker.mAstroCaptureIsPortrait;
    }

    /**
     * The node's merged picture is encoded and handed to the app as the JPEG, and the node's output raw
     * frame packed with it as the DNG, as the save option keeps them.
     */
    static void onNodeDataReceived(AstroPhotoMaker maker, ImageBuffer picture, ExtraBundle extraBundle) {
        CLog.infoFormat(getTag(), "onNodeDataReceived - picture %s", picture);
        ImageBuffer encoded = maker.mImageCodecNode.processPicture(picture, extraBundle);
        if (maker.mProExpertSaveOption != SAVE_OPTION_RAW) {
            CallbackHelper.AstroPictureCallbackHelper.notifyPictureTaken(getTag(), maker.mAstroPictureCallback, encoded,
                    extraBundle, maker.mCamDevice);
        }
        ImageBuffer rawPicture = extraBundle.get(ExtraBundle.OUTPUT_RAW_FRAME);
        if (maker.mProExpertSaveOption != SAVE_OPTION_JPEG && rawPicture != null) {
            extraBundle.put(ExtraBundle.RAW_BUFFER, rawPicture);
            CallbackHelper.AstroPictureCallbackHelper.notifyRawPictureTaken(getTag(), maker.mAstroPictureCallback,
                    (ImageBuffer) Node.set(maker.mDngManageNode.INPUTPORT_PICTURE, encoded, extraBundle), extraBundle,
                    maker.mCamDevice);
        }
    }

    static void onCalibrationPictureTaken(AstroPhotoMaker maker, ImageBuffer picture) {
        Optional.ofNullable(maker.mAstroPictureCallback).ifPresent(callback -> callback.onCalibrationPictureTaken(
                CallbackHelper.copyBuffer(picture), pictureDataInfoOf(picture), maker.mCamDevice));
    }

    private static PictureDataInfo pictureDataInfoOf(ImageBuffer picture) {
        return new PictureDataInfo(new PictureDataInfo.Builder(picture.info.format, picture.info.size,
                picture.info.getCaptureResult()));
    }

    static void onNodeError(AstroPhotoMaker maker) {
        CallbackHelper.AstroPictureCallbackHelper.notifyError(getTag(), maker.mAstroPictureCallback, maker.mCamDevice);
    }

    static void applyCaptureResultToNode(CaptureResult captureResult, AstroPhotoNodeBase astroPhotoNode) {
        astroPhotoNode.setLatestRepeatingCaptureResult(captureResult);
    }

    void sendCaptureAvailable(int sequenceId, Long frameNumber) {
        Optional.ofNullable(mAstroPictureCallback).ifPresent(new CaptureEventNotifier(sequenceId, frameNumber, mCamDevice, 0));
    }

    @Override
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        if (mSupportedPrivateKeyExecutorMap == null) {
            mSupportedPrivateKeyExecutorMap = super.getSupportedPrivateKeyExecutorMap();
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.astroCaptureDuration, this::storeAstroCaptureDuration);
            mSupportedPrivateKeyExecutorMap.put(MakerPrivateKey.astroCaptureIsPortrait, this::storeAstroCaptureIsPortrait);
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            mMakerPrivateKeySetterExecutionMap = putKeys(new HashMap<>(), SETTER_KEYS, i -> new AstroPhotoConsumer(this, i));
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            mMakerPrivateKeyGetterExecutionMap = new HashMap<>();
            // AstroSupplier: 0 duration, 1 the durations the node offers, 2 portrait.
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.astroCaptureDuration, new AstroSupplier(this, 0));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.astroCaptureTotalDurations, new AstroSupplier(this, 1));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.astroCaptureIsPortrait, new AstroSupplier(this, 2));
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    private void storeAstroCaptureDuration(Object value) {
        mAstroCaptureDuration = (Integer) value;
    }

    private void storeAstroCaptureIsPortrait(Object value) {
        mAstroCaptureIsPortrait = (Boolean) value;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return ASTRO_PHOTO_TAG;
    }

    @Override
    public int[] getCaptureDurationsList() {
        return mAstroPhotoNode.getCaptureDurationsList(mAstroCaptureIsPortrait);
    }

    /**
     * Besides the compressed stream, the frames come from a RAW stream of the largest RAW size, and
     * the calibration frame from an uncompressed stream of the picture's size.
     */
    @Override
    protected void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        super.preparePictureStreamConfig(camCapability, deviceConfiguration);
        List<?> rawSizes = camCapability.getAvailableSizes();
        if (!rawSizes.isEmpty()) {
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_RAW, new PictureStreamInfo(
                    ImgFormat.RAW_SENSOR, (Size) rawSizes.get(0), SensorPixelMode.MODE_DEFAULT, null, 2, false));
        }
        Optional.ofNullable(deviceConfiguration.picCbImgSizeConfig).ifPresent(config -> mMakerPicStreamConfig.put(
                CamDeviceRequestOptions.PictureRequestType.FIRST_UN_COMP, new PictureStreamInfo(ImgFormat.YUV_420_888, config, 2)));
    }

    @Override
    public void initializeMaker(CamCapability camCapability) {
        super.initializeMaker(camCapability);
        mPictureProcessLock.lock();
        try {
            mAstroPhotoNode = (AstroPhotoNodeBase) NodeFactory.createNode(AstroPhotoNodeBase.class,
                    new MultiFrameNodeBase.MultiFrameInitParam(camCapability), mAstroPhotoNodeCallback);
            AstroPhotoCallback outputCallback = new AstroPhotoCallback(this);
            Node.setOutputPortDataCallback(mAstroPhotoNode.OUTPUTPORT_PICTURE, outputCallback);
            mAstroPhotoNode.initialize(true);
            mImageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class, mImageCodecNodeCallback);
            mImageCodecNode.initialize(true, false);
            mDngManageNode = new DngManageNode(outputCallback);
            mDngManageNode.initialize(true);
        } finally {
            mPictureProcessLock.unlock();
        }
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        releaseLabsNodes(mAstroPhotoNode, () -> mAstroPhotoNode = null);
        super.releaseMaker(camCapability);
    }

    @Override
    public void onPreviewResult(CaptureResult captureResult, CamCapability camCapability) {
        super.onPreviewResult(captureResult, camCapability);
        Optional.ofNullable(mAstroPhotoNode).filter(AstroPhotoNodeBase::isActivated)
                .ifPresent(node -> applyCaptureResultToNode(captureResult, node));
    }

    @Override
    public void setAstroPictureCallback(AstroPictureCallback callback, Handler eventHandler) {
        mAstroPictureCallback = AstroPictureCallbackForwarder.wrap(callback, Optional.ofNullable(eventHandler).orElse(getEventHandler()));
    }

    /**
     * One RAW request for each exposure time the node plans for the set duration; the shot's bundle
     * tells the node how many frames make its picture.
     */
    @Override
    public synchronized void takeAstroPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "takeAstroPicture - dynamicShotInfo %s, duration %d", dynamicShotInfo, mAstroCaptureDuration);
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        takeRawFrames(dynamicShotInfo, mAstroPhotoNode.getEVList(mAstroCaptureDuration), null);
    }

    /**
     * One RAW request for each frame the node plans for the set duration, at its exposure time and
     * sensitivity; once it has them all, the node gives the portrait (see onAstroPortraitCompleted).
     */
    @Override
    public synchronized void takeAstroPotraitPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "takeAstroPotraitPicture - dynamicShotInfo %s, duration %d", dynamicShotInfo, mAstroCaptureDuration);
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        // No movement of the sky is reported to the node.
        AstroPortraitFrameRequestInfo frameRequestInfo = mAstroPhotoNode.getPortraitEVList(mAstroCaptureDuration, 0f);
        takeRawFrames(dynamicShotInfo, Arrays.copyOf(frameRequestInfo.getEtList(), frameRequestInfo.getPortraitFrameCount()),
                frameRequestInfo.getIsoList());
    }

    /**
     * One uncompressed frame, at the calibration exposure the app has set, for the star guide.
     */
    @Override
    public synchronized void takeAstroCalibrationPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "takeAstroCalibrationPicture - dynamicShotInfo %s", dynamicShotInfo);
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.UN_COMP, true);
        try {
            mCamDevice.takeMultiPicture(new ArrayList<>(List.of(optionBuilder.build())));
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("takeAstroCalibrationPicture fail", e);
        }
    }

    /**
     * The shot's bundle tells the node how many frames make its picture; a frame without a
     * sensitivity keeps the one set.
     */
    private void takeRawFrames(DynamicShotInfo dynamicShotInfo, long[] exposureTimes, int[] sensitivities)
            throws CamAccessException {
        mCaptureParameters = dynamicShotInfo;
        mExtraBundle = ExtraBundle.create();
        mExtraBundle.put(ExtraBundle.TOTAL_PROCESS_COUNT, exposureTimes.length);
        mExtraBundle.put(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE, mLinearCompressionMode);
        mAstroPhotoNode.prepareProcessCapture(dynamicShotInfo.dsCondition);
        ArrayList<CamDeviceRequestOptions> optionList = new ArrayList<>();
        for (int i = 0; i < exposureTimes.length; i++) {
            CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
            optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.RAW, true);
            optionBuilder.putOption(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTimes[i]);
            if (sensitivities != null && i < sensitivities.length) {
                optionBuilder.putOption(CaptureRequest.SENSOR_SENSITIVITY, sensitivities[i]);
            }
            optionList.add(optionBuilder.build());
        }
        try {
            mCamDevice.takeMultiPicture(optionList);
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("take astro frames fail", e);
        }
    }

    /**
     * The frames taken so far are dropped with the node's shot.
     */
    @Override
    public synchronized void stopTakePicture() throws CamAccessException {
        Optional.ofNullable(mAstroPhotoNode).ifPresent(AstroPhotoNodeBase::cancelMakeAstroPhoto);
        super.stopTakePicture();
    }
}
