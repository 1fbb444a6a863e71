/*
 * Gathers pictures into a multi-exposure merge and passes the blended result to the app's
 * multi-exposure callback. The app sets the callback and settings, and initializeMaker creates the
 * node. The start command then builds one parameter bundle for the merge. Each single or burst
 * picture the device returns goes through submitPicture and a per-picture consumer into
 * mergePicture, which sends it to the node with that bundle and counts it. The stop command blends
 * the counted pictures, and handleOutputData delivers the encoded result. mPictureProcessLock
 * guards the shared bundle and count, so commands and incoming pictures never interleave.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureFailure;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.MultiExposurePictureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackStatusNotifier;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CaptureEventNotifier;
import com.samsung.android.app.galaxyraw.core2.callbackutil.PictureDataNotifier;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.MultiExposureFilePathInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * The Labs multi-exposure maker. Between the start and the stop merge commands every picture the
 * camera takes, one a shutter press or a burst, goes to the multi-exposure node with the merge's
 * settings; at the stop the node blends them, the codec encodes the blend and the maker hands it
 * with its DNG to the app's multi-exposure callback.
 */
public class MultiExposurePhotoMaker extends ExpertRawPhotoMaker {
    /**
     * One tag for every log line of this maker and its nested callbacks; getMakerTag and accessTag
     * both return it.
     */
    private static final CLog.Tag MULTI_EXPOSURE_PHOTO_TAG = new CLog.Tag(MultiExposurePhotoMaker.class.getSimpleName());

    /**
     * The private settings, by the ids MultiExposureKeyExecutor and MultiExposureEventConsumer use:
     * blend mode, target capture count, blend file, raw frame quality, save option and linear
     * compression.
     */
    private static final MakerPrivateKey<?>[] PRIVATE_KEYS = {MakerPrivateKey.multiExposureBlendMode,
            MakerPrivateKey.multiExposureTargetCaptureCount, MakerPrivateKey.multiExposureBlendFileInfo,
            MakerPrivateKey.dngRawFrameCompressionQuality, MakerPrivateKey.proImageFormatSaveOption,
            MakerPrivateKey.dngLinearCompressionMode};

    /**
     * Holds the value until the blend-mode key sets another; it is only read when a merge starts,
     * so a change made mid-merge applies to the next one.
     */
    private PrivateMetadata.MultiExposureBlendMode mBlendMode = PrivateMetadata.MultiExposureBlendMode.ADD_FRAMES;
    /**
     * Boxed so a key value can be stored as is; like the blend mode, it is copied into the bundle
     * at each start.
     */
    private Integer mTargetCaptureCount = 1;
    /**
     * A picture the user picked to blend with; the next merge starts from it.
     */
    private MultiExposureFilePathInfo mBlendFileInfo;
    /**
     * Created in initializeMaker and set back to null in releaseMaker; submitPicture and both
     * merge commands check it for null, so they do nothing with the node after release.
     */
    private MultiExposureNodeBase mMultiExposureNode;
    /**
     * Null until setMultiExposurePictureCallback runs. Every notification here goes through
     * Optional.ofNullable or the helper, so with no callback set, progress, pictures and burst
     * status are dropped.
     */
    private MultiExposurePictureCallback mMultiExposurePictureCallback;
    /**
     * The settings of the current merge, which go with each of its pictures, and how many pictures
     * it has.
     */
    private ExtraBundle mPictureParameter = ExtraBundle.create();
    /**
     * Counts pictures handed to the node since the last start or stop. The stop blends only when
     * it is above zero; both commands reset it to 0.
     */
    private int mMergedPictureCount;
    /**
     * Keeps a reference to this maker and is passed to initializeLabsNodes as the receiver of the
     * node chain's output.
     */
    private final MultiExposureCallback mOutputCallback = new MultiExposureCallback(this);

    /**
     * The blend so far is the app's preview of the merge; a failed blend comes without a picture.
     */
    private final MultiExposureNodeBase.MultiExposureNodeCallback mNodeCallback = new MultiExposureNodeBase.MultiExposureNodeCallback() {
        // A progress step for the long-exposure index given. The YUV blend is packed, and info is
        // built from its size and capture result. With a null buffer the app still hears of the
        // step, with null data and info.
        @Override
        public void onBlendedYuv(ExtraBundle bundle, ImageBuffer yuvBuffer, int longExposureIndex) {
            Optional.ofNullable(mMultiExposurePictureCallback).ifPresent(callback -> callback.onProgress(longExposureIndex,
                    yuvBuffer == null ? null : CallbackHelper.convertToPacked(yuvBuffer),
                    yuvBuffer == null ? null : getPictureDataInfo(ImgFormat.YUV_420_888, yuvBuffer), mCamDevice));
        }

        // Turns a node failure into the error callback with code 0.
        @Override
        public void onError(ExtraBundle bundle) {
            handleError(MultiExposurePhotoMaker.this);
        }
    };

    /**
     * Assigned after super, so these replace any picture callbacks the superclass constructor set,
     * and device pictures of both kinds go through submitPicture instead.
     */
    public MultiExposurePhotoMaker(Context context, Handler handler) {
        super(context, handler);
        mCamDevicePictureCallback = new NodeBufferCallback(this);
        mCamDeviceBurstPictureCallback = new NodeBufferListener(this);
    }

    /**
     * Built on first call and cached in the field. putKeys adds an entry for each of the six
     * private keys, made from its id i, to the superclass's executors. Later calls return the same
     * map.
     */
    @Override
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        if (mSupportedPrivateKeyExecutorMap == null) {
            mSupportedPrivateKeyExecutorMap = putKeys(super.getSupportedPrivateKeyExecutorMap(), PRIVATE_KEYS,
                    i -> new MultiExposureKeyExecutor(this, i));
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    /**
     * Same lazy scheme as the executor map. The six private keys get setters made from their ids,
     * so the fields below change when the app sets a key.
     */
    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            mMakerPrivateKeySetterExecutionMap = putKeys(super.getMakerPrivateKeySetterExecutionMap(), PRIVATE_KEYS,
                    i -> new MultiExposureEventConsumer(this, i));
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    /**
     * Adds getters for only four keys. Blend file and raw frame quality have no getter added here,
     * so reading them falls back to whatever the superclass map holds.
     */
    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            mMakerPrivateKeyGetterExecutionMap = super.getMakerPrivateKeyGetterExecutionMap();
            // MultiExposureValueSupplier: 0 linear compression, 1 save option, 2 blend mode, 3 target count.
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.dngLinearCompressionMode, new MultiExposureValueSupplier(this, 0));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.proImageFormatSaveOption, new MultiExposureValueSupplier(this, 1));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.multiExposureBlendMode, new MultiExposureValueSupplier(this, 2));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.multiExposureTargetCaptureCount, new MultiExposureValueSupplier(this, 3));
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    /**
     * Each static writer below casts the untyped value to the field's type. A value of another
     * type throws ClassCastException, and none of them checks range or null.
     */
    static void applyModeKey(MultiExposurePhotoMaker maker, Object value) {
        maker.mBlendMode = (PrivateMetadata.MultiExposureBlendMode) value;
    }

    /**
     * A null here reaches the bundle as a null count at the next start.
     */
    static void applyCountKey(MultiExposurePhotoMaker maker, Object value) {
        maker.mTargetCaptureCount = (Integer) value;
    }

    /**
     * Stored until the next start command hands it to the node and clears it.
     */
    static void applyBlendKey(MultiExposurePhotoMaker maker, Object value) {
        maker.mBlendFileInfo = (MultiExposureFilePathInfo) value;
    }

    /**
     * Feeds RAWFRAME_COMPRESSION_QUALITY at the next start.
     */
    static void applyLevelKey(MultiExposurePhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    /**
     * The save option also decides at request time whether a raw frame is captured at all.
     */
    static void applyStateKey(MultiExposurePhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    /**
     * Copied into the bundle as DNG_LINEAR_COMPRESSION_MODE when a merge starts.
     */
    static void applyValueKey(MultiExposurePhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    /**
     * Writes the same field as applyModeKey; whichever runs last wins.
     */
    static void handleResult(MultiExposurePhotoMaker maker, Object value) {
        maker.mBlendMode = (PrivateMetadata.MultiExposureBlendMode) value;
    }

    /**
     * Writes the same field as applyCountKey.
     */
    static void handleStatus(MultiExposurePhotoMaker maker, Object value) {
        maker.mTargetCaptureCount = (Integer) value;
    }

    /**
     * Writes the same field as applyBlendKey.
     */
    static void handleEvent(MultiExposurePhotoMaker maker, Object value) {
        maker.mBlendFileInfo = (MultiExposureFilePathInfo) value;
    }

    /**
     * Writes the same field as applyLevelKey.
     */
    static void handleInfo(MultiExposurePhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    /**
     * Writes the same field as applyStateKey.
     */
    static void handleData(MultiExposurePhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    /**
     * Writes the same field as applyValueKey.
     */
    static void handleUpdate(MultiExposurePhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    /**
     * Returns the linear compression mode, the value the comment above gives index 0.
     */
    static Object provideSettingValue(MultiExposurePhotoMaker maker) {
        return maker.mLinearCompressionMode;
    }

    /**
     * Returns the save option, the value for index 1.
     */
    static Object provideStateValue(MultiExposurePhotoMaker maker) {
        return maker.mProExpertSaveOption;
    }

    /**
     * Returns the blend mode, the value for index 2.
     */
    static Object provideConfigValue(MultiExposurePhotoMaker maker) {
        return maker.mBlendMode;
    }

    /**
     * Returns the boxed target count, the value for index 3.
     */
    static Object provideIntValue(MultiExposurePhotoMaker maker) {
        return maker.mTargetCaptureCount;
    }

    /**
     * Lets the static nested callbacks log under the maker's tag.
     */
    static CLog.Tag accessTag() {
        return MULTI_EXPOSURE_PHOTO_TAG;
    }

    /**
     * Gives the nested callbacks the current wrapped callback, read at each event, so a callback
     * set later is still used.
     */
    static MultiExposurePictureCallback accessPictureCallback(MultiExposurePhotoMaker maker) {
        return maker.mMultiExposurePictureCallback;
    }

    /**
     * The encoded blend goes to the app as the JPEG, and its raw frame packed with it as the DNG,
     * as the save option keeps them.
     */
    static void handleOutputData(MultiExposurePhotoMaker maker, ImageBuffer picture, ExtraBundle extraBundle) {
        // For example, save option JPEG sends only the JPEG, RAW sends only the DNG, and any other
        // option sends both.
        CLog.info(MULTI_EXPOSURE_PHOTO_TAG, "handleOutputData - " + picture);
        // The JPEG goes as picture type 1 and as a copy, so the app's data does not share the
        // node's buffer.
        if (maker.mProExpertSaveOption != SAVE_OPTION_RAW) {
            Optional.ofNullable(maker.mMultiExposurePictureCallback).ifPresent(new PictureDataNotifier(1,
                    CallbackHelper.copyBuffer(picture), getPictureDataInfo(ImgFormat.JPEG, picture), maker.mCamDevice));
        }
        // The raw frame travels in the bundle; with none there, no DNG can be made even when the
        // save option asks for one.
        ImageBuffer rawPicture = extraBundle.get(ExtraBundle.MULTI_EXPOSURE_IMAGE_BUFFER);
        if (maker.mProExpertSaveOption == SAVE_OPTION_JPEG || rawPicture == null) {
            return;
        }
        // Put under RAW_BUFFER so the DNG node gets the raw frame beside the encoded picture
        // passed as input.
        extraBundle.put(ExtraBundle.RAW_BUFFER, rawPicture);
        // Node.set returns the DNG node's output. A null result means no DNG, and nothing is sent.
        ImageBuffer dngPicture = (ImageBuffer) Node.set(maker.mDngManageNode.INPUTPORT_PICTURE, picture, extraBundle);
        if (dngPicture != null) {
            // The DNG goes as picture type 2, a copy described as RAW_SENSOR.
            Optional.ofNullable(maker.mMultiExposurePictureCallback).ifPresent(new PictureDataNotifier(2,
                    CallbackHelper.copyBuffer(dngPicture), getPictureDataInfo(ImgFormat.RAW_SENSOR, dngPicture),
                    maker.mCamDevice));
        }
    }

    /**
     * Code 0 for every error reported this way; device capture failures pass their own reason
     * instead.
     */
    static void handleError(MultiExposurePhotoMaker maker) {
        CallbackHelper.MultiExposurePictureCallbackHelper.notifyError(MULTI_EXPOSURE_PHOTO_TAG,
                maker.mMultiExposurePictureCallback, 0, maker.mCamDevice);
    }

    /**
     * Uses the buffer's own size and capture result, so a caller must not pass a null buffer.
     */
    private static PictureDataInfo getPictureDataInfo(ImgFormat format, ImageBuffer picture) {
        return new PictureDataInfo(new PictureDataInfo.Builder(format, picture.info.size, picture.info.getCaptureResult()));
    }

    /**
     * The device's capture-available event has no counterpart in the multi-exposure callback.
     */
    void sendCaptureAvailableFromHAL(int sequenceId, Long exposureTimeNs) {
        // Only logs; nothing reaches the app for this event.
        CLog.infoFormat(getMakerTag(), "onCaptureAvailable - sequenceId %d, exposureTime %d", sequenceId, exposureTimeNs);
    }

    /**
     * A single or a burst picture, taken only while picture processing is enabled: a YUV one
     * configures the encoder first, a raw one is passed on as is; the callback's consumer made of
     * the format's index (0 YUV, 1 raw) hands it to the node.
     */
    void submitPicture(ImageBuffer imageBuffer, CamCapability camCapability, IntFunction<Consumer> nodeConsumer) {
        // The lock is taken only if picture processing is flagged on. On failure the app gets an
        // error and the method returns before the try, so the finally never unlocks a lock it does
        // not hold.
        if (!mPictureProcessLock.tryLockIfFlagged()) {
            CLog.e(MULTI_EXPOSURE_PHOTO_TAG, "PictureCallback onPictureTaken fail - pictureProcess is not enabled");
            handleError(this);
            return;
        }
        try {
            // The consumer index follows the format: 0 for YUV, 1 for raw.
            ImageInfo imageInfo = imageBuffer.info;
            switch (imageInfo.format) {
                case YUV_420_888:
                    // The encoder is set from this picture's info before the node sees it, so the
                    // blend is later encoded at this picture's size and format.
                    mImageCodecNode.setCodecConfiguration(new CodecConfiguration(
                            new CodecConfiguration.EncodeBuilder(mPictureEncodeFormat, camCapability, imageInfo)));
                    // A null node, or one the predicate rejects, skips the picture with no error callback.
                    Optional.ofNullable(mMultiExposureNode).filter(Node::isActivated).ifPresent(nodeConsumer.apply(0));
                    break;
                case RAW_SENSOR:
                    // Raw pictures skip the encoder setup and go to the node under index 1.
                    Optional.ofNullable(mMultiExposureNode).filter(Node::isActivated).ifPresent(nodeConsumer.apply(1));
                    break;
                // Any other format is only logged; the app gets no error callback, and the finally
                // still releases the lock.
                default:
                    CLog.e(MULTI_EXPOSURE_PHOTO_TAG, "PictureCallback onPictureTaken fail - unsupported pictureFormat"
                            + imageInfo.format);
                    break;
            }
        } finally {
            // Releases the lock taken at the top, also when the consumer throws.
            mPictureProcessLock.unlock();
        }
    }

    /**
     * Each picture goes with the same bundle object the last start built. Because the start
     * replaces the bundle rather than clearing it, pictures already sent keep their merge's
     * settings.
     */
    void mergePicture(ImageBuffer picture, MultiExposureNodeBase multiExposureNode) {
        Node.set(multiExposureNode.INPUTPORT_PICTURE, picture, mPictureParameter);
        // The count only grows here, so the stop's check sees every picture passed on since the
        // start.
        mMergedPictureCount++;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return MULTI_EXPOSURE_PHOTO_TAG;
    }

    /**
     * Each picture is taken uncompressed for the blend and raw for the DNG, both of the picture
     * size.
     */
    @Override
    protected void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // With no picture size set, no stream is added, and the start later reads the uncompressed
        // size from an empty config.
        if (deviceConfiguration.picCbImgSizeConfig != null) {
            // The uncompressed YUV stream feeds the blend.
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_UN_COMP,
                    new PictureStreamInfo(ImgFormat.YUV_420_888, deviceConfiguration.picCbImgSizeConfig, 2));
            // The raw stream gives the frame the DNG is built from.
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_RAW,
                    new PictureStreamInfo(ImgFormat.RAW_SENSOR, deviceConfiguration.picCbImgSizeConfig, 2));
        }
    }

    /**
     * The blend goes from the multi-exposure node to the codec, and the encoded picture back to the
     * maker.
     */
    @Override
    public void initializeMaker(CamCapability camCapability) {
        // The superclass sets up first. Then the first lambda creates the node with mNodeCallback,
        // the second reports a failure through the error callback, and the output goes to
        // mOutputCallback.
        super.initializeMaker(camCapability);
        initializeLabsNodes(() -> mMultiExposureNode = (MultiExposureNodeBase) NodeFactory.createNode(MultiExposureNodeBase.class,
                new MultiFrameNodeBase.MultiFrameInitParam(camCapability), mNodeCallback), () -> handleError(this), mOutputCallback);
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        // The labs node is released before the superclass, and its lambda nulls the field so later
        // commands skip the node.
        releaseLabsNodes(mMultiExposureNode, () -> mMultiExposureNode = null);
        super.releaseMaker(camCapability);
    }

    @Override
    public void setMultiExposurePictureCallback(MultiExposurePictureCallback callback, Handler eventHandler) {
        // Wraps the callback so events reach the app on the given handler, or on the maker's event
        // handler when the handler is null.
        mMultiExposurePictureCallback = MultiExposurePictureCallbackForwarder.wrap(callback,
                Optional.ofNullable(eventHandler).orElse(getEventHandler()));
    }

    @Override
    public List<MakerPrivateCommand> getAvailableMakerPrivateCommandsInternal() {
        // Only these two commands are listed, though other ids still reach the superclass through
        // the switch default.
        return List.of(MakerPrivateCommand.startMultiExposureMerge, MakerPrivateCommand.stopMultiExposureMerge);
    }

    /**
     * The start readies a merge with the current settings, and a picture picked to blend with; the
     * stop blends the merge's pictures into the result.
     */
    @Override
    public int setPrivateCommandInternal(MakerPrivateCommand commandCode) {
        CLog.info(getMakerTag(), "setPrivateCommandInternal - " + commandCode);
        // A blocking lock, unlike submitPicture's try. A command waits for any picture being
        // handed over and stops new ones while the bundle and count change.
        mPictureProcessLock.lock();
        try {
            switch (commandCode.commandId) {
                case REQUEST_START_MULTI_EXPOSURE_MERGE:
                    // A new bundle for each merge, so settings changed after this start do not
                    // reach pictures of this merge.
                    mPictureParameter = ExtraBundle.create();
                    // Reads the open device's capability, so the device must be set before a
                    // start.
                    mPictureParameter.put(ExtraBundle.CAM_CAPABILITY, mCamDevice.getCapability());
                    mPictureParameter.put(ExtraBundle.OUTPUT_PICTURE_SIZE,
                            mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_UN_COMP));
                    mPictureParameter.put(ExtraBundle.MULTI_EXPOSURE_BLEND_MODE, mBlendMode);
                    mPictureParameter.put(ExtraBundle.MULTI_EXPOSURE_COUNT, mTargetCaptureCount);
                    // Flag 1 tells the node this merge blends with a picked file, 0 that it starts
                    // empty.
                    mPictureParameter.put(ExtraBundle.MULTI_EXPOSURE_FLAG, mBlendFileInfo == null ? 0 : 1);
                    mPictureParameter.put(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE, mLinearCompressionMode);
                    mPictureParameter.put(ExtraBundle.RAWFRAME_COMPRESSION_QUALITY, mRawFrameCompressionQuality);
                    // The picked file is used once, then cleared. If the node is null, the file
                    // stays and the next start uses it.
                    if (mBlendFileInfo != null && mMultiExposureNode != null) {
                        mMultiExposureNode.setBlendingFileInfo(mBlendFileInfo, mPictureParameter);
                        mBlendFileInfo = null;
                    }
                    // For example, start, three pictures and then stop make the count 3 and one
                    // blend. A second stop sees 0 and does nothing.
                    mMergedPictureCount = 0;
                    return 0;
                case REQUEST_STOP_MULTI_EXPOSURE_MERGE:
                    // A stop with no merged pictures, or after release, makes no blend, and no
                    // picture or error is sent.
                    if (mMergedPictureCount > 0 && mMultiExposureNode != null) {
                        mMultiExposureNode.makeMultiExposure();
                    }
                    mMergedPictureCount = 0;
                    return 0;
                default:
                    // Other commands go to the superclass while this lock is still held.
                    return super.setPrivateCommandInternal(commandCode);
            }
        } finally {
            mPictureProcessLock.unlock();
        }
    }

    @Override
    public synchronized void takeMultiExposurePicture() throws CamAccessException {
        CLog.info(getMakerTag(), "takeMultiExposurePicture");
        callCamDevice("takeMultiExposurePicture", () -> mCamDevice.takePicture(buildPictureRequestOptions()));
    }

    @Override
    public synchronized int startMultiExposureBurstPictureRepeating() throws CamAccessException {
        CLog.info(getMakerTag(), "startMultiExposureBurstPictureRepeating");
        // Returns whatever the device call gives through callCamDevice.
        return callCamDevice("startMultiExposureBurstPictureRepeating",
                () -> mCamDevice.startBurstPictureRepeating(buildPictureRequestOptions()));
    }

    /**
     * A picture saved as JPEG only is taken without its raw frame.
     */
    private CamDeviceRequestOptions buildPictureRequestOptions() {
        // Asks for the first picture uncompressed in every case, and raw unless the save option is
        // JPEG.
        CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.UN_COMP, true);
        // For example, JPEG gives no raw frame, so handleOutputData finds none and sends no DNG.
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.RAW,
                mProExpertSaveOption != SAVE_OPTION_JPEG);
        return optionBuilder.build();
    }

    /**
     * Single-shot device callback; it passes each picture to submitPicture with a consumer that
     * refers back to this callback.
     */
    static class NodeBufferCallback implements CamDevice.PictureCallback {
        final MultiExposurePhotoMaker maker;

        NodeBufferCallback(MultiExposurePhotoMaker maker) {
            this.maker = maker;
        }

        // Entry points for the consumer that hands the picture to the multi-exposure node
        public static void handleNodeBuffer(NodeBufferCallback callback, ImageBuffer pictureData,
            MultiExposureNodeBase multiExposureNodeBase) {
            callback.maker.mergePicture(pictureData, multiExposureNodeBase);
        }

        public static void processNodeBuffer(NodeBufferCallback callback, ImageBuffer pictureData,
            MultiExposureNodeBase multiExposureNodeBase) {
            callback.maker.mergePicture(pictureData, multiExposureNodeBase);
        }

        @Override
        public void onCaptureAvailable(int i, Long l) {
            this.maker.sendCaptureAvailableFromHAL(i, l);
        }

        @Override
        public void onError(CaptureFailure captureFailure) {
            CLog.i(MultiExposurePhotoMaker.accessTag(), "PictureCallback onError %d", new Object[] {
                captureFailure.getReason() });
            CallbackHelper.MultiExposurePictureCallbackHelper.notifyError(MultiExposurePhotoMaker.accessTag(),
                MultiExposurePhotoMaker.accessPictureCallback(this.maker), captureFailure.getReason(),
                this.maker.mCamDevice);
        }

        @Override
        public void onPictureSequenceCompleted(int i, long j) {
            CLog.i(MultiExposurePhotoMaker.accessTag(),
                "PictureCallback onPictureSequenceCompleted - sequenceId %d, frameNumber %d",
                new Object[] { Integer.valueOf(i), Long.valueOf(j) });
        }

        @Override
        public void onPictureTaken(ImageBuffer imageBuffer, ExtraBundle extraBundle, CamCapability camCapability,
            boolean z) {
            CLog.i(MultiExposurePhotoMaker.accessTag(),
                "PictureCallback onPictureTaken - pictureData %s, hasThumbnailImage %b",
                new Object[] { imageBuffer, Boolean.valueOf(z) });
            this.maker.submitPicture(imageBuffer, camCapability, i -> new MultiExposurePictureBufferConsumer(this, imageBuffer, i));
        }

        @Override
        public void onShutter(int i, Long l) {
            CLog.Tag tag = MultiExposurePhotoMaker.accessTag();
            MultiExposurePictureCallback callback = MultiExposurePhotoMaker.accessPictureCallback(this.maker);
            CamDevice camDevice = this.maker.mCamDevice;
            CLog.i(tag,
                "MultiExposurePictureCallbackHelper onShutter - multiExposurePictureCallback(%s), camDevice %s",
                new Object[] {
                    Integer.toHexString(System.identityHashCode(callback)),
                    camDevice });
            Optional.ofNullable(callback)
                .ifPresent(new CaptureEventNotifier(i, l, camDevice, 2));
        }
    }

    /**
     * Burst device callback; pictures take the same submitPicture path, with a burst consumer.
     */
    static class NodeBufferListener implements CamDevice.BurstPictureCallback {
        final MultiExposurePhotoMaker maker;

        NodeBufferListener(MultiExposurePhotoMaker maker) {
            this.maker = maker;
        }

        // Entry points for the consumer that hands the burst picture to the multi-exposure node
        public static void handleNodeBuffer(NodeBufferListener callback, ImageBuffer imageBuffer,
            MultiExposureNodeBase multiExposureNodeBase) {
            callback.maker.mergePicture(imageBuffer, multiExposureNodeBase);
        }

        public static void processNodeBuffer(NodeBufferListener callback, ImageBuffer imageBuffer,
            MultiExposureNodeBase multiExposureNodeBase) {
            callback.maker.mergePicture(imageBuffer, multiExposureNodeBase);
        }

        @Override
        public void onBurstPictureTaken(ImageBuffer imageBuffer, CamCapability camCapability, boolean z) {
            CLog.i(MultiExposurePhotoMaker.accessTag(),
                "BurstPictureCallback onBurstPictureTaken - pictureData %s, hasThumbnailImage %b",
                new Object[] { imageBuffer, Boolean.valueOf(z) });
            this.maker.submitPicture(imageBuffer, camCapability, i -> new MultiExposureBurstBufferConsumer(this, imageBuffer, i));
        }

        /**
         * The app's callback hears of the burst's start (status 2) and its end (status 3); a null
         * callback skips it, and the log prints 0 for its identity hash.
         */
        private void notifyBurstStatus(int sequenceId, String event, int status) {
            MultiExposurePictureCallback callback = MultiExposurePhotoMaker.accessPictureCallback(this.maker);
            CamDevice camDevice = this.maker.mCamDevice;
            CLog.i(MultiExposurePhotoMaker.accessTag(), "MultiExposurePictureCallbackHelper onMultiExposureBurstPicture" + event
                + " - multiExposurePictureCallback(%s), sequenceId %d camDevice %s",
                new Object[] { Integer.toHexString(System.identityHashCode(callback)), Integer.valueOf(sequenceId), camDevice });
            Optional.ofNullable(callback)
                .ifPresent(new CallbackStatusNotifier(sequenceId, status, camDevice));
        }

        @Override
        public void onBurstRequestApplied(int i) {
            CLog.i(MultiExposurePhotoMaker.accessTag(), "BurstPictureCallback onBurstRequestApplied - sequenceId %d",
                new Object[] { Integer.valueOf(i) });
            notifyBurstStatus(i, "Started", 2);
        }

        @Override
        public void onBurstRequestError(CaptureFailure captureFailure) {
            CLog.w(MultiExposurePhotoMaker.accessTag(), "BurstPictureCallback onBurstRequestError - sequenceId %d",
                new Object[] { Integer.valueOf(captureFailure.getSequenceId()) });
            CallbackHelper.MultiExposurePictureCallbackHelper
                .notifyError(MultiExposurePhotoMaker.accessTag(),
                    MultiExposurePhotoMaker.accessPictureCallback(this.maker), 0,
                    this.maker.mCamDevice);
        }

        @Override
        public void onBurstRequestRemoved(int i) {
            CLog.i(MultiExposurePhotoMaker.accessTag(), "BurstPictureCallback onBurstRequestRemoved - sequenceId %d",
                new Object[] { Integer.valueOf(i) });
            notifyBurstStatus(i, "Completed", 3);
        }
    }
}
