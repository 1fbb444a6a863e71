/*
 * Sets up a raw-only capture for the software ND filter mode and drives the filter node through
 * each shot. Private settings reach the maker through lazily built executor, setter and getter
 * maps, whose helper objects get an index and call the static apply, accept and supply methods.
 * takeSwNdFilterPicture resets the per-shot options and the node under mPictureProcessLock, then
 * asks the device for one raw request per frame. Device frames come back through
 * SwNdFilterMultiPictureCallback, node progress and errors through mNodeCallback, and results
 * reach the app through onPictureOutput and onPictureOutputError. initializeMaker creates the node
 * after the superclass setup, and releaseMaker drops it before the superclass teardown.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.SwNdFilterPictureCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackStatusNotifier;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SwNdFilterDefaultExposureSettings;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The Labs ND filter maker: one shot takes as many raw frames as the dynamic shot hint tells, the
 * software ND filter node merges them into one long exposure, the codec encodes it and the maker
 * hands it with its DNG to the app's ND filter callback.
 */
public class SwNdFilterPhotoMaker extends ExpertRawPhotoMaker {
    /**
     * Returned by both getMakerTag and getLogTag, so this maker's logs and callback notifications
     * share one tag.
     */
    private static final CLog.Tag SW_ND_FILTER_PHOTO_TAG = new CLog.Tag(SwNdFilterPhotoMaker.class.getSimpleName());

    /**
     * The private settings, by the ids SwNdFilterExecutor and SwNdFilterConsumer use: default
     * exposure settings, save option, linear compression, ND value, raw frame quality and device
     * orientation; the consumer takes the first five.
     */
    private static final MakerPrivateKey<?>[] PRIVATE_KEYS = {MakerPrivateKey.swNdFilterDefaultExposureSettings,
            MakerPrivateKey.proImageFormatSaveOption, MakerPrivateKey.dngLinearCompressionMode,
            MakerPrivateKey.swNdFilterNdValue, MakerPrivateKey.dngRawFrameCompressionQuality,
            MakerPrivateKey.deviceOrientation};
    /**
     * The setter map takes only the first five entries of PRIVATE_KEYS, so deviceOrientation has
     * an executor but no setter. This count must stay in step with the array order.
     */
    private static final int SETTER_COUNT = 5;

    /**
     * Stays 0 until a swNdFilterNdValue setting arrives; supplyFilterLevel reads it back.
     */
    private Integer mNdValue = 0;
    /**
     * Created in initializeMaker and set back to null by releaseMaker; the null checks in
     * takeSwNdFilterPicture and stopTakePicture cover the time outside that span.
     */
    private SwNdFilterNodeBase mSwNdFilterNode;
    private SwNdFilterPictureCallback mSwNdFilterPictureCallback;
    /**
     * The settings of the current shot, which go with each of its frames.
     */
    private ExtraBundle mInputPictureOption = ExtraBundle.create();
    /**
     * Receives the codec's output; it is built once for this maker and passed to
     * initializeLabsNodes.
     */
    private final SwNdFilterCallback mOutputCallback = new SwNdFilterCallback(this);

    /**
     * Node errors reach the ND filter callback as error code 0 through onPictureOutputError.
     */
    private final SwNdFilterNodeBase.SwNdFilterNodeCallback mNodeCallback = new SwNdFilterNodeBase.SwNdFilterNodeCallback() {
        @Override
        public void onError(ExtraBundle extraBundle) {
            onPictureOutputError(SwNdFilterPhotoMaker.this);
        }

        @Override
        public void onProgress(ExtraBundle extraBundle, int progress) {
            // Code 9 goes to SwNdFilterPictureCallback.onProgress.
            Optional.ofNullable(mSwNdFilterPictureCallback).ifPresent(new CallbackStatusNotifier(progress, 9, mCamDevice));
        }
    };

    public SwNdFilterPhotoMaker(Context context, Handler handler) {
        super(context, handler);
        // Runs after super(), so it replaces any multi-picture callback that the superclass
        // constructors set.
        mCamDeviceMultiPictureCallback = new SwNdFilterMultiPictureCallback(this);
    }

    @Override
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        // Built on the first call from the superclass map plus one SwNdFilterExecutor per
        // PRIVATE_KEYS entry, each made with the index the factory receives. Later calls return
        // the cached map.
        if (mSupportedPrivateKeyExecutorMap == null) {
            mSupportedPrivateKeyExecutorMap = putKeys(super.getSupportedPrivateKeyExecutorMap(), PRIVATE_KEYS,
                    i -> new SwNdFilterExecutor(this, i));
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            // Cached in the same way as the executor map, but it covers only the first
            // SETTER_COUNT keys.
            mMakerPrivateKeySetterExecutionMap = putKeys(super.getMakerPrivateKeySetterExecutionMap(),
                    Arrays.copyOf(PRIVATE_KEYS, SETTER_COUNT), i -> new SwNdFilterConsumer(this, i));
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            // The map returned by the superclass is extended and then cached. swNdFilterEtRange
            // appears only here, as a read-only value.
            mMakerPrivateKeyGetterExecutionMap = super.getMakerPrivateKeyGetterExecutionMap();
            // SwNdFilterSupplier: 0 exposure time range, 1 save option, 2 linear compression, 3 ND value.
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.swNdFilterEtRange, new SwNdFilterSupplier(this, 0));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.proImageFormatSaveOption, new SwNdFilterSupplier(this, 1));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.dngLinearCompressionMode, new SwNdFilterSupplier(this, 2));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.swNdFilterNdValue, new SwNdFilterSupplier(this, 3));
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    /**
     * The filter node plans its frames from the default ISO, exposure times and EV values.
     */
    static void applyFilterSetting(SwNdFilterPhotoMaker maker, Object value) {
        // Throws ClassCastException for a value of another type, and NullPointerException while
        // the node has not been created.
        SwNdFilterDefaultExposureSettings settings = (SwNdFilterDefaultExposureSettings) value;
        maker.mSwNdFilterNode.setDefaultExposureSettings(settings.sensitivities, settings.exposureTimes,
                settings.apertureValues);
    }

    /**
     * Each setter casts the value to its field's type, so a value of the wrong type throws
     * ClassCastException.
     */
    static void applyFilterOption(SwNdFilterPhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static void applyFilterMode(SwNdFilterPhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void applyFilterLevel(SwNdFilterPhotoMaker maker, Object value) {
        maker.mNdValue = (Integer) value;
    }

    static void applyFilterState(SwNdFilterPhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    static void applyFilterParameter(SwNdFilterPhotoMaker maker, Object value) {
        maker.mDeviceOrientation = (Integer) value;
    }

    /**
     * The accept variants used by the setter map do the same as the matching apply variants; there
     * is none for device orientation.
     */
    static void acceptFilterSetting(SwNdFilterPhotoMaker maker, Object value) {
        applyFilterSetting(maker, value);
    }

    static void acceptFilterOption(SwNdFilterPhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static void acceptFilterMode(SwNdFilterPhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void acceptFilterLevel(SwNdFilterPhotoMaker maker, Object value) {
        maker.mNdValue = (Integer) value;
    }

    static void acceptFilterState(SwNdFilterPhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    /**
     * Needs the node, which is null before initializeMaker and after releaseMaker.
     */
    static Object supplyFilterSetting(SwNdFilterPhotoMaker maker) {
        return maker.mSwNdFilterNode.getSwNdFilterExposureTimeRange();
    }

    static Object supplyFilterOption(SwNdFilterPhotoMaker maker) {
        return maker.mProExpertSaveOption;
    }

    static Object supplyFilterMode(SwNdFilterPhotoMaker maker) {
        return maker.mLinearCompressionMode;
    }

    static Object supplyFilterLevel(SwNdFilterPhotoMaker maker) {
        return maker.mNdValue;
    }

    static CLog.Tag getLogTag() {
        return SW_ND_FILTER_PHOTO_TAG;
    }

    /**
     * These accessors give the helper callback and executor classes access to a maker's private
     * state.
     */
    static SwNdFilterPictureCallback getSwNdFilterPictureCallback(SwNdFilterPhotoMaker maker) {
        return maker.mSwNdFilterPictureCallback;
    }

    static ImageCodecNodeBase getImageCodecNode(SwNdFilterPhotoMaker maker) {
        return maker.mImageCodecNode;
    }

    static SwNdFilterNodeBase getSwNdFilterNode(SwNdFilterPhotoMaker maker) {
        return maker.mSwNdFilterNode;
    }

    static ExtraBundle getInputPictureOption(SwNdFilterPhotoMaker maker) {
        return maker.mInputPictureOption;
    }

    /**
     * A new shot: the node counts its frames from the first again.
     */
    static void setNodeValue(int dsCondition, SwNdFilterNodeBase swNdFilterNode) {
        swNdFilterNode.prepareProcessCapture(dsCondition);
    }

    /**
     * The encoded merge goes to the app as the JPEG, and the merged raw frame packed with it as the
     * DNG, as the save option keeps them.
     */
    static void onPictureOutput(SwNdFilterPhotoMaker maker, ImageBuffer picture, ExtraBundle extraBundle) {
        CLog.info(SW_ND_FILTER_PHOTO_TAG, "onPictureOutput - " + picture);
        // Save option cases: SAVE_OPTION_RAW skips the JPEG, SAVE_OPTION_JPEG skips the DNG, and
        // any other value sends both. The DNG also needs RAW_OUTPUT_IMAGE in the bundle.
        if (maker.mProExpertSaveOption != SAVE_OPTION_RAW) {
            Optional.ofNullable(maker.mSwNdFilterPictureCallback).ifPresent(callback -> callback.onPictureTaken(
                    CallbackHelper.copyBuffer(picture), new PictureDataInfo(new PictureDataInfo.Builder(ImgFormat.JPEG,
                            picture.info.size, picture.info.getCaptureResult())), maker.mCamDevice));
        }
        ImageBuffer rawPicture = extraBundle.get(ExtraBundle.RAW_OUTPUT_IMAGE);
        if (maker.mProExpertSaveOption != SAVE_OPTION_JPEG && rawPicture != null) {
            // The raw merge is stored under RAW_BUFFER before the DNG node runs, so the packing
            // step finds it in the same bundle, which then goes to the app with the DNG.
            extraBundle.put(ExtraBundle.RAW_BUFFER, rawPicture);
            CallbackHelper.SwNdFilterPictureCallbackHelper.notifyRawPictureTaken(SW_ND_FILTER_PHOTO_TAG,
                    maker.mSwNdFilterPictureCallback,
                    (ImageBuffer) Node.set(maker.mDngManageNode.INPUTPORT_PICTURE, picture, extraBundle), extraBundle,
                    maker.mCamDevice);
        }
    }

    static void onPictureOutputError(SwNdFilterPhotoMaker maker) {
        // Every error reported this way carries code 0.
        CallbackHelper.SwNdFilterPictureCallbackHelper.notifyError(SW_ND_FILTER_PHOTO_TAG,
                maker.mSwNdFilterPictureCallback, 0, maker.mCamDevice);
    }

    @Override
    public CLog.Tag getMakerTag() {
        return SW_ND_FILTER_PHOTO_TAG;
    }

    /**
     * The filter merges raw frames of the picture size.
     */
    @Override
    protected void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Only a FIRST_RAW stream is configured, with no compressed or preview callback stream,
        // and nothing at all without a picture size config.
        if (deviceConfiguration.picCbImgSizeConfig != null) {
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_RAW,
                    new PictureStreamInfo(ImgFormat.RAW_SENSOR, deviceConfiguration.picCbImgSizeConfig, 2));
        }
    }

    /**
     * The merge goes from the filter node to the codec, and the encoded picture back to the maker.
     */
    @Override
    public void initializeMaker(CamCapability camCapability) {
        // The superclass setup runs first. If node creation fails, the second action reports the
        // error to the ND filter callback.
        super.initializeMaker(camCapability);
        initializeLabsNodes(() -> mSwNdFilterNode = (SwNdFilterNodeBase) NodeFactory.createNode(SwNdFilterNodeBase.class,
                new MultiFrameNodeBase.MultiFrameInitParam(camCapability), mNodeCallback), () -> onPictureOutputError(this), mOutputCallback);
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        // The node is released before the superclass teardown, the reverse of the order in
        // initializeMaker.
        releaseLabsNodes(mSwNdFilterNode, () -> mSwNdFilterNode = null);
        super.releaseMaker(camCapability);
    }

    @Override
    public void setSwNdFilterPictureCallback(SwNdFilterPictureCallback callback, Handler eventHandler) {
        // A null eventHandler falls back to this maker's own event handler.
        mSwNdFilterPictureCallback = SwNdFilterPictureCallbackForwarder.wrap(callback,
                Optional.ofNullable(eventHandler).orElse(getEventHandler()));
    }

    @Override
    public synchronized void takeSwNdFilterPicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "takeSwNdFilterPicture - dynamicShotInfo %s", dynamicShotInfo);
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        // The frame count is the shot index of dsCondition. It is both the node's
        // TOTAL_PROCESS_COUNT and the number of requests sent; a count of 0 sends an empty request
        // list.
        int frameCount = DynamicShotUtils.getShotIndex(dynamicShotInfo.dsCondition);
        mPictureProcessLock.lock();
        try {
            // A fresh bundle per shot, so no values carry over from the previous shot; the
            // compression mode and quality are taken as they stand when the shot starts.
            mInputPictureOption = ExtraBundle.create();
            mInputPictureOption.put(ExtraBundle.CAM_CAPABILITY, mCamDevice.getCapability());
            mInputPictureOption.put(ExtraBundle.TOTAL_PROCESS_COUNT, frameCount);
            mInputPictureOption.put(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE, mLinearCompressionMode);
            mInputPictureOption.put(ExtraBundle.RAWFRAME_COMPRESSION_QUALITY, mRawFrameCompressionQuality);
            // Without a node the shot is still captured, but no node is prepared for it.
            Optional.ofNullable(mSwNdFilterNode).ifPresent(node -> setNodeValue(dynamicShotInfo.dsCondition, node));
        } finally {
            mPictureProcessLock.unlock();
        }
        // Every frame gets the same options: the hint and a FIRST RAW picture, with no compressed
        // picture.
        CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
        optionBuilder.putOption(SemCaptureRequest.DYNAMIC_SHOT_HINT, dynamicShotInfo.dsCondition);
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.RAW, true);
        ArrayList<CamDeviceRequestOptions> optionList = new ArrayList<>();
        for (int i = 0; i < frameCount; i++) {
            optionList.add(optionBuilder.build());
        }
        try {
            // Only a CamDeviceException is wrapped. The session state was checked before the lock,
            // so a disconnected session throws before any state changes.
            mCamDevice.takeMultiPicture(optionList);
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("takeSwNdFilterPicture fail", e);
        }
    }

    /**
     * A stopped shot drops the frames the node has merged so far.
     */
    @Override
    public synchronized void stopTakePicture() throws CamAccessException {
        // The node is cancelled before the superclass stops the capture.
        Optional.ofNullable(mSwNdFilterNode).ifPresent(SwNdFilterNodeBase::cancelMakeSwNdFilterPicture);
        super.stopTakePicture();
    }
}
