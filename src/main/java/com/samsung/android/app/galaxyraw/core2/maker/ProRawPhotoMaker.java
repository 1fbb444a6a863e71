/*
 * Runs one camera capture mode that turns a processed multi-frame shot into a JPEG plus a DNG raw
 * file. Preview frames go to the YUV preview callback. A processing request is built from the
 * first byte of the merge node's EV list and sent as a list of capture requests. Its YUV result
 * carries a merged raw frame, which is stored in a per-shot RawData holder, while the YUV image
 * goes to the JPEG node. The encoded JPEG is handed to the picture callback and also fills the
 * holder, which then packs the DNG through DngManageNode for the raw picture callback. mRawData is
 * shared by every callback and is cleared on error, stop, release or successful packing, so late
 * stages see null and skip packing.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.PublicMetadata;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.SessionConfig;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MpiMfrpNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.jpeg.JpegNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

class ProRawPhotoMaker extends ProcessingPhotoMakerBase {
    /**
     * Log tag shared by every callback in this maker and by getMakerTag.
     */
    private static final CLog.Tag PRO_RAW_PHOTO_TAG = new CLog.Tag(ProRawPhotoMaker.class.getSimpleName());

    /**
     * Nodes created in initializeMaker and set to null in releaseMaker, so they are null before
     * the maker is initialized and after it is released.
     */
    private MpiMfrpNode mMpiMfrpNode;
    /**
     * State of the shot in flight: a new holder per processing request. Setting it to null makes
     * later stages skip DNG packing.
     */
    private RawData mRawData;
    private DngManageNode mDngManageNode;
    private JpegNodeBase mJpegNode;
    /**
     * Size of the RAW_SENSOR picture stream, chosen in connectCamDevice; while it is null,
     * createFirstPicCbConfig configures no raw stream.
     */
    private Size mRawPictureSize;

    /**
     * Nullable private setting, read and written through the private-setting maps and copied into
     * each process sequence; it stays null until a caller sets it.
     */
    private Boolean mNonLinearCompression;

    /**
     * DNG packing failure: reports error code 0 to the picture callback and drops the holder for
     * this shot.
     */
    private final DngManageNode.NodeCallback mDngNodeCallback = () -> {
        CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback, 0,
                mCamDevice);
        mRawData = null;
    };

    /**
     * Receives the packed DNG from the DNG node and forwards it to the raw picture callback;
     * clearing mRawData afterwards ends the shot.
     */
    private final Node.OutputPort.PortDataCallback<ImageBuffer> mDngPacking = (imageBuffer, extraBundle) -> {
        CLog.i(PRO_RAW_PHOTO_TAG, "onDataReceived : mDngPacking %s", imageBuffer);
        // With no raw callback registered the DNG is dropped, and mRawData is left as it is.
        if (mRawPictureCallback == null) {
            CLog.e(PRO_RAW_PHOTO_TAG, "onDataReceived - RawPictureCallback is null");
            return;
        }

        CallbackHelper.RawPictureCallbackHelper.onPictureTaken(PRO_RAW_PHOTO_TAG, mRawPictureCallback, imageBuffer,
                extraBundle, mCamDevice);
        mRawData = null;
    };

    /**
     * Callbacks from the JPEG encoder that turns the processed YUV picture into the compressed
     * image.
     */
    private final JpegNodeBase.NodeCallback mJpegNodeCallback = new JpegNodeBase.NodeCallback() {
        @Override
        public void onError(int errorCode) {
            CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback,
                    0, mCamDevice);
            mRawData = null;
        }

        @Override
        public void onProgress(int progressValue) {
            // Maps encoder progress onto the top of the picture progress range by integer
            // division: 0 reports 90, 55 reports 95, 100 reports 100.
            CallbackHelper.PictureCallbackHelper.onProgress(PRO_RAW_PHOTO_TAG, mPictureCallback, progressValue / 10 + 90, mCamDevice);
        }

        @Override
        public void onThumbnail(DirectBuffer thumbnailData, int pictureFormat, Size picSize) {
            // Wraps the raw thumbnail bytes with a stride derived from the thumbnail size alone
            // before passing them on.
            CallbackHelper.ThumbnailCallbackHelper.onThumbnailTaken(PRO_RAW_PHOTO_TAG, mThumbnailCallback,
                    ImageBuffer.wrap(thumbnailData, new ImageInfo(picSize, pictureFormat,
                            new StrideInfo(picSize))), mCamDevice);
        }
    };

    /**
     * Errors from the multi-frame merge node cancel DNG packing the same way as the other error
     * paths.
     */
    private final MpiMfrpNode.NodeCallback mMpiMfrpCallback = new MpiMfrpNode.NodeCallback() {
        // Merge progress is received but not reported to the caller.
        @Override
        public void onProgress(ExtraBundle extraBundle, int mode) {
        }

        @Override
        public void onError(ExtraBundle extraBundle) {
            CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback,
                    0, mCamDevice);
            mRawData = null;
        }
    };

    /**
     * Output of the JPEG node: the encoded image serves both as the user's JPEG and as the image
     * stored inside the DNG.
     */
    private final Node.OutputPort.PortDataCallback<ImageBuffer> mEncodeResultCallback = (imageBuffer, extraBundle) -> {
        CLog.v(PRO_RAW_PHOTO_TAG, "onDataReceived : mEncodeJpeg " + imageBuffer);

        // The JPEG is stored, then packing is tried; dngCreate reports an error if the raw frame
        // or date/time has not arrived.
        if (mRawData != null) {
            mRawData.setJpegData(imageBuffer);
            mRawData.dngCreate();
        }

        // The JPEG is delivered whether or not a DNG could be packed, including after a stop or
        // error has cleared mRawData.
        sendPictureData(PRO_RAW_PHOTO_TAG, mPictureCallback, imageBuffer, extraBundle);
    };

    /**
     * Sets the stream formats (YUV preview, JPEG compressed, RAW_SENSOR raw, YUV thumbnail) and
     * installs the device callbacks that drive the capture pipeline.
     */
    public ProRawPhotoMaker(Handler callbackHandler, Context context) {
        super(callbackHandler, context);

        // preview callback config
        mMainPreviewCbImageFormat = ImageFormat.YUV_420_888;

        // first picture callback config
        mFirstCompPicCbImageFormat = ImageFormat.JPEG;
        mFirstRawPicCbImageFormat = ImageFormat.RAW_SENSOR;

        // thumbnail callback config
        mThumbnailCbImageFormat = ImageFormat.YUV_420_888;

        // Preview frames are passed straight to the client. A frame is dropped when the preview
        // lock cannot be taken because processing is disabled, for example while nodes are being
        // built or released.
        mCamDeviceMainPreviewCallback = (mainImage, camCapability) -> {
            if (!mPreviewProcessLock.lockIfFlagEnabled()) {
                return;
            }
            try {
                CallbackHelper.PreviewCallbackHelper.onPreviewFrame(PRO_RAW_PHOTO_TAG, mMainPreviewCallback, mainImage, mCamDevice);
            } finally {
                mPreviewProcessLock.unlock();
            }
        };

        // Device picture events. Every failure path clears mRawData so that a half-filled holder
        // is never packed.
        mCamDevicePictureCallback = new CamDevice.PictureCallback() {
            @Override
            public void onError(CaptureFailure failure) {
                CLog.i(PRO_RAW_PHOTO_TAG, "PictureCallback onError %d", failure.getReason());

                // Unlike the node errors, which report 0, this passes the device's own failure
                // reason as the error code.
                CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback, failure.getReason(),
                        mCamDevice);
                mRawData = null;
            }

            @Override
            public void onPictureSequenceCompleted(int captureSequenceId, long frameNumber) {
                CLog.i(PRO_RAW_PHOTO_TAG, "PictureCallback onPictureSequenceCompleted - sequenceId %d, frameNumber %d",
                        captureSequenceId, frameNumber);
            }

            @Override
            public void onPictureTaken(ImageBuffer pictureData, ExtraBundle extraBundle, CamCapability camCapability,
                                       boolean hasThumbnailImage) {
                CLog.i(PRO_RAW_PHOTO_TAG, "PictureCallback onPictureTaken - pictureData %s, hasThumbnailImage %b",
                        pictureData, hasThumbnailImage);
                // When picture processing is disabled the picture is not processed; the client
                // gets error 0 and the shot's raw state is dropped.
                if (!mPictureProcessLock.lockIfFlagEnabled()) {
                    CLog.e(PRO_RAW_PHOTO_TAG, "PictureCallback onPictureTaken fail - pictureProcess is not enabled");
                    CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback,
                            0, mCamDevice);
                    mRawData = null;
                    return;
                }
                try {
                    ImageInfo pictureImageInfo = pictureData.getImageInfo();
                    int pictureFormat = pictureImageInfo.getFormat();

                    // The branch is chosen by the format of the delivered picture: a JPEG is a
                    // finished compressed image, while a YUV picture is the processed result that
                    // still needs encoding and raw packing.
                    switch (pictureFormat) {
                        case ImageFormat.JPEG:
                            // Thumbnail first, then the full JPEG, so the client sees the preview
                            // image before the picture.
                            sendJpegThumbnail(pictureData);

                            CallbackHelper.PictureCallbackHelper.onPictureTaken(PRO_RAW_PHOTO_TAG, mPictureCallback,
                                    pictureData, extraBundle, mCamDevice);
                            break;
                        case ImageFormat.YUV_420_888:
                            // The YUV image info carries the capture result that is later used to
                            // load the DNG metadata.
                            TotalCaptureResult captureResult = pictureImageInfo.getCaptureResult();

                            DirectBuffer mergedRawFrame = extraBundle.get(ExtraBundle.MFRP_DATA_MERGED_RAW_FRAME);
                            DirectBuffer toneMap = extraBundle.get(ExtraBundle.MFRP_DATA_TONE_MAP);
                            DirectBuffer semanticMap = extraBundle.get(ExtraBundle.MFRP_DATA_SEMANTIC_MAP);
                            Size picSize = extraBundle.get(ExtraBundle.INFO_RESULT_CAPTURE_SIZE);

                            // The merged raw frame travels in the extra bundle of the YUV picture.
                            // Without it the JPEG is still encoded, but dngCreate later fails with
                            // "RawBuffer has not filled".
                            if (mergedRawFrame != null) {
                                if (mRawData != null) {
                                    // Date/time is stored before the raw frame, so the pack check
                                    // inside setDateTime does not fire here; on a fresh holder
                                    // packing waits for the JPEG result in mEncodeResultCallback.
                                    String datetime = ImageUtils.getExifDateTime(pictureData);
                                    mRawData.setDateTime(datetime);
                                    mRawData.setRawData(mergedRawFrame, picSize, captureResult);
                                }
                            } else {
                                CLog.e(PRO_RAW_PHOTO_TAG,
                                        "PictureCallback onPictureTaken - failed to receive required data for dng packing");
                            }

                            // The compression setup must be set before the picture is pushed,
                            // because pushing the input port starts encoding.
                            mJpegNode.setCompressConfiguration(new JpegNodeBase.CompressConfiguration(camCapability,
                                    pictureImageInfo));

                            Node.set(mJpegNode.INPUTPORT_PICTURE, pictureData, extraBundle);
                            break;
                        // Raw or other formats reaching this callback are only logged; the client
                        // gets no error for them.
                        default:
                            CLog.e(PRO_RAW_PHOTO_TAG, "PictureCallback onPictureTaken fail - unsupported pictureFormat "
                                    + pictureImageInfo.getFormat());
                            break;
                    }
                } finally {
                    mPictureProcessLock.unlock();
                }
            }

            @Override
            public void onShutter(Long timestamp) {
                CallbackHelper.PictureCallbackHelper.onShutter(PRO_RAW_PHOTO_TAG, mPictureCallback, timestamp, mCamDevice);
            }
        };
    }

    /**
     * Only the main YUV preview callback is configured; the second preview slot is null.
     */
    @Override
    protected SessionConfig.PreviewCbConfigCollector createPreviewCbConfig(CamCapability camCapability) {
        return new SessionConfig.PreviewCbConfigCollector(
                new SessionConfig.ImageCbConfig(mMainPreviewCbImageFormat, mMainPreviewCbSize, mMainPreviewCbOption),
                null);
    }

    @Override
    protected SessionConfig.PicCbConfigCollector createFirstPicCbConfig() {
        // The compressed slot is always present, the middle slot is null, and the raw slot exists
        // only once connectCamDevice has chosen a raw size.
        return new SessionConfig.PicCbConfigCollector(
                new SessionConfig.ImageCbConfig(mFirstCompPicCbImageFormat, mFirstCompPicCbImgSizeConfig.getSize(),
                        mFirstCompPicCbOption),
                null,
                mRawPictureSize != null ? new SessionConfig.ImageCbConfig(mFirstRawPicCbImageFormat, mRawPictureSize,
                mFirstRawPicCbOption) : null);
    }

    /**
     * This mode configures no depth, second or third picture callback streams.
     */
    @Override
    protected SessionConfig.DepthCbConfigCollector createDepthCbConfig() {
        return null;
    }

    @Override
    protected SessionConfig.PicCbConfigCollector createSecondPicCbConfig() {
        return null;
    }

    @Override
    protected SessionConfig.PicCbConfigCollector createThirdPicCbConfig() {
        return null;
    }

    /**
     * Picks the raw stream size, then connects through the base class.
     */
    @Override
    public synchronized void connectCamDevice(CamDevice camDevice,
                                              DeviceConfiguration deviceConfiguration, MakerInterface.StateCallback deviceCallback,
                                              Handler callbackHandler) throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG, "connectCamDevice - %s, %s, %s", camDevice, deviceConfiguration,
                Integer.toHexString(System.identityHashCode(deviceCallback)));

        // init raw picture size
        CamCapability camCapability = camDevice.getCamCapability();
        // Devices limited to the maximum raw size use the first listed raw size, so that list must
        // not be empty.
        if (camCapability.getSamsungFeatureMaxRawSizeOnly()) {
            mRawPictureSize = camCapability.getRawPictureSizes().get(0);
        } else {
            // Otherwise the raw size comes from the device's JPEG sizes for the configured stream
            // type, matched to the ratio of the first picture size.
            mRawPictureSize = ImageUtils.getMaximumSizeInRatio(
                    deviceConfiguration.getFirstPicCbImgSizeConfig().getSize(),
                    camCapability.getSamsungScalerAvailableJpegPictureSizes(deviceConfiguration.getParameters()
                            .getStreamType().getValue()));
        }

        // mRawPictureSize is assigned before the base connect runs, and createFirstPicCbConfig
        // reads it to decide whether a raw stream exists.
        super.connectCamDevice(camDevice, deviceConfiguration, deviceCallback, callbackHandler);
    }

    @Override
    protected void onPreviewResult(CaptureResult result, CamCapability camCapability) {
        // Repeating results are passed on only while the merge node exists and is activated;
        // before initializeMaker or after releaseMaker they are ignored.
        Optional.ofNullable(mMpiMfrpNode)
                .filter(Node::isActivated)
                .ifPresent(mpiMfrpNode -> mpiMfrpNode.setLatestRepeatingCaptureResult(result));
    }

    @Override
    protected HashMap<MakerPrivateKey<?>, Callable<Object>> getPrivateSettingExecutionMapToGet() {
        // Built once on first use by extending the base class map; later calls return the same
        // map.
        if (mPrivateSettingExecutionMapToGet == null) {
            mPrivateSettingExecutionMapToGet = super.getPrivateSettingExecutionMapToGet();

            // The getter returns the stored Boolean, which may be null if the setting was never
            // set.
            mPrivateSettingExecutionMapToGet.put(MakerPrivateKey.ENABLE_NON_LINEAR_COMPRESSION,
                    () -> mNonLinearCompression);
        }

        return mPrivateSettingExecutionMapToGet;
    }

    @Override
    protected HashMap<MakerPrivateKey<?>, Consumer<Object>> getPrivateSettingExecutionMapToSet() {
        if (mPrivateSettingExecutionMapToSet == null) {
            mPrivateSettingExecutionMapToSet = super.getPrivateSettingExecutionMapToSet();

            // The cast throws ClassCastException for a non-Boolean value; null is accepted and
            // stored.
            mPrivateSettingExecutionMapToSet.put(MakerPrivateKey.ENABLE_NON_LINEAR_COMPRESSION,
                    o -> mNonLinearCompression = (Boolean) o);
        }

        return mPrivateSettingExecutionMapToSet;
    }

    /* operation methods */

    @Override
    public synchronized int stopBurstPictureRepeating() throws CamAccessException {
        // Requires a connected session before delegating to the shared base implementation.
        CLog.v(PRO_RAW_PHOTO_TAG, "stopBurstPictureRepeating");
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        return super.stopBurstPictureRepeatingInternal();
    }

    /**
     * Single compressed capture with no processing sequence and no raw packing.
     */
    @Override
    public synchronized void takePicture(DynamicShotInfo dynamicShotInfo) throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG, "takePicture - dynamicShotInfo %s runningPhysicalId %s DFovStreamType %s",
                dynamicShotInfo, mRunningPhysicalId, mDFovStreamType);

        // Uses the running physical camera when one is set, otherwise the device's camera id;
        // Integer.parseInt throws NumberFormatException for a non-numeric id.
        mCapturePhysicalId = Integer.parseInt(
                Optional.ofNullable(mRunningPhysicalId).orElse(mCamDevice.getCamCapability().getCameraId()));

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        CamDeviceRequestOptions.Builder optionBuilder = CamDeviceRequestOptions.createRequestOptions();

        /* setup vendor setting */
        CamCapability camCapability = mCamDevice.getCamCapability();
        // Vendor hints are attached only when the device reports support for them; a device-info
        // field is added only with a further capability.
        if (camCapability.getSamsungFeatureDynamicShotInfoAvailable()) {
            optionBuilder.put(SemCaptureRequest.CONTROL_DYNAMIC_SHOT_HINT, dynamicShotInfo.getDsCondition());
            optionBuilder.put(SemCaptureRequest.CONTROL_DYNAMIC_SHOT_EXTRA_INFO, dynamicShotInfo.getDsExtraInfo());

            if (camCapability.getSamsungFeatureDynamicShotDeviceInfoAvailable()) {
                optionBuilder.put(SemCaptureRequest.CONTROL_DYNAMIC_SHOT_DEVICE_INFO, dynamicShotInfo.getDsDeviceInfo());
            }

            optionBuilder.put(SemCaptureRequest.CONTROL_CAPTURE_PHYSICAL_ID, mCapturePhysicalId);
            optionBuilder
                    .setPreview(PublicMetadata.getDsExtraInfoNeedPreviewTarget(dynamicShotInfo.getDsExtraInfo()));
        }

        // The picture type is derived from the shot info; the preview target set above is taken
        // from the extra-info flags.
        optionBuilder.setPictureRequestOption(getPicType(PictureDataInfo.PicFormat.COMP, dynamicShotInfo),
                PictureDataInfo.PicFormat.COMP, true);
        // A thumbnail is requested only when a thumbnail callback size has been configured.
        optionBuilder.setThumbnail(mThumbnailCbImageSize != null);

        try {
            // Device errors are rethrown as InvalidOperationException with the cause kept.
            mCamDevice.takePicture(optionBuilder.build());
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("takePicture fail", e);
        }
    }

    /**
     * Processing capture with no output file, driven by the merge node's EV list.
     */
    @Override
    public synchronized void takeProcessingRawPicture() throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG, "takeProcessingRawPicture - runningPhysicalId %s DFovStreamType %s",
                mRunningPhysicalId, mDFovStreamType);

        // Byte 0 of the EV list is read as the frame count and placed in the low bits of the shot
        // condition; for example, a value of 3 gives 0xAA0003.
        byte[] evList = mMpiMfrpNode.getEVList();
        int dsCondition = 0xAA0000 | evList[0];

        // Byte 0 is zeroed after it has been read into the condition, and the rest of the array is
        // sent with the request as the EV list.
        evList[0] = 0;

        DynamicShotInfo dynamicShotInfo = new DynamicShotInfo(
                PublicMetadata.getDsMode(dsCondition),
                dsCondition, 0, 0L);

        CLog.i(PRO_RAW_PHOTO_TAG, "takeProcessingRawPicture - dynamicShotInfo %s", dynamicShotInfo);

        try {
            checkDynamicShotInfoForProcessingPicture(dynamicShotInfo);
        } catch (IllegalArgumentException e) {
            throw new InvalidOperationException(e);
        }

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        // No output file and a non-multiframe flag are passed on, and unlike the post-processing
        // entry points there is no post-processor state check.
        takeProcessingRawPictureInternal(dynamicShotInfo, null, evList, false);

        // Set only after the request was submitted; an exception above leaves the flag unchanged.
        mIsIPPCapturing = true;
    }

    /**
     * Like takeProcessingRawPicture, but the result is written to pictureFile and the frame count
     * decides the multiframe flag.
     */
    @Override
    public synchronized void takePostProcessingRawPicture(File pictureFile) throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG, "takePostProcessingRawPicture - runningPhysicalId %s DFovStreamType %s",
                mRunningPhysicalId, mDFovStreamType);

        byte[] evList = mMpiMfrpNode.getEVList();
        // Kept before byte 0 of the EV list is zeroed, because it decides isMultiFrameCapture.
        byte numOfRawFrames = evList[0];
        int dsCondition = 0xAA0000 | evList[0];

        evList[0] = 0;

        // More than one frame marks the capture as multiframe: a count of 1 gives false and a
        // count of 4 gives true.
        Boolean isMultiFrameCapture = (numOfRawFrames > 1 ? true : false);

        DynamicShotInfo dynamicShotInfo = new DynamicShotInfo(
                PublicMetadata.getDsMode(dsCondition),
                dsCondition, 0, 0L);

        CLog.i(PRO_RAW_PHOTO_TAG, "takePostProcessingRawPicture - dynamicShotInfo %s numOfRawFrames %d",
                dynamicShotInfo, (int) numOfRawFrames);

        try {
            ConditionChecker.checkNotNull(pictureFile, "resultFile");
            checkDynamicShotInfoForProcessingPicture(dynamicShotInfo);
        } catch (IllegalArgumentException e) {
            throw new InvalidOperationException(e);
        }

        // Argument checks run before the state checks, so a null file is reported even when the
        // session is not connected.
        checkPostProcessorState();

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        takeProcessingRawPictureInternal(dynamicShotInfo, pictureFile, evList, isMultiFrameCapture);
    }

    /**
     * Shared core of the processing captures: checks that no invalid sequence is pending, builds
     * the process sequence and the RawData holder, expands the shot into one request per main
     * frame, and submits them as a single multi-picture call.
     */
    private void takeProcessingRawPictureInternal(DynamicShotInfo dynamicShotInfo, File pictureFile, byte[] evList, Boolean isMultiFrameCapture) throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG,
                "takeProcessingRawPictureInternal - dynamicShotInfo %s isPostMode %b runningPhysicalId %s DFovStreamType %s",
                dynamicShotInfo, pictureFile != null, mRunningPhysicalId, mDFovStreamType);

        // Recomputed here, so the hint sent below always carries the physical id current at
        // submission time.
        mCapturePhysicalId = Integer.parseInt(
                Optional.ofNullable(mRunningPhysicalId).orElse(mCamDevice.getCamCapability().getCameraId()));

        // The same lock guards the sequence id and sequence stored at the end, so this check and
        // that update see a consistent pair.
        synchronized (mCurrentPictureProcessLock) {
            Optional.ofNullable(mCurrentPictureProcessSequence).ifPresent(sequence -> {
                if (sequence.isInvalid()) {
                    throw new InvalidOperationException("previous sequence is not finished");
                }
            });
        }

        List<CamDeviceRequestOptions> cameraDeviceRequestOptionsList = new ArrayList<>();

        CamCapability camCapability = mCamDevice.getCamCapability();

        int dsCondition = dynamicShotInfo.getDsCondition();
        int dsExtraInfo = dynamicShotInfo.getDsExtraInfo();
        long dsDeviceInfo = dynamicShotInfo.getDsDeviceInfo();

        // Mode, frame count and flags are taken from the original condition; the increment below
        // does not change the loop count.
        int dsMode = PublicMetadata.getDsMode(dsCondition);
        int dsMainCount = PublicMetadata.getDsPicMainCount(dsCondition);
        boolean needSeparatedCompPic = PublicMetadata.getDsModeNeedSeparatedCompPicForGalaxyRaw(dsMode, dsMainCount);
        boolean needPreviewTarget = PublicMetadata.getDsExtraInfoNeedPreviewTarget(dsExtraInfo);

        // Only conditions the metadata helper accepts as processing modes may go on; others are
        // rejected before any state is changed.
        if (!PublicMetadata.isDsProcessingMode(dsCondition, dsExtraInfo)) {
            throw new InvalidOperationException("dynamicShotConditionForMultiPicture is invalid - wrong shot mode");
        }

        PictureDataInfo.PicType compressedPictureType = getPicType(PictureDataInfo.PicFormat.COMP, dynamicShotInfo);
        PictureDataInfo.PicType rawPictureType = getPicType(PictureDataInfo.PicFormat.RAW, dynamicShotInfo);

        Size compPicSize = mFirstCompPicCbImgSizeConfig.getSize();

        // The sequence carries the encode format, compressed size, output file, shot info, private
        // keys and whether a depth stream is configured.
        ProcessRequest.Sequence processSequence = new ProcessRequestImpl.Sequence<>(
                mPictureEncodeFormat, compPicSize, pictureFile, dynamicShotInfo,
                mMakerPrivateKeys, mPictureDepthCbImageSize != null);

        initializeSequence(processSequence);

        CLog.i(PRO_RAW_PHOTO_TAG, "ProcessSequence : " + processSequence);

        // Raw format, compression flag and multiframe flag ride on the sequence, and the holder
        // below uses the same RGB16 format for the DNG.
        processSequence.set(ExtraBundle.MFRP_INFO_RAW_DATA_FORMAT, DngUtils.RawDataFormat.RGB16.getValue());
        processSequence.set(ExtraBundle.MFRP_INFO_NON_LINEAR_COMPRESSION, mNonLinearCompression);
        processSequence.set(ExtraBundle.MFRP_INFO_IS_MULTIFRAME_CAPTURE, new Boolean(isMultiFrameCapture));

        // Replaces any earlier holder, so a shot still in flight loses its raw state.
        mRawData = new RawData(DngUtils.RawDataFormat.RGB16);

        // When the compressed picture is sent as a separate request, the condition is raised by
        // one: 0xAA0003 becomes 0xAA0004.
        if (processSequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS &&
                needSeparatedCompPic) {
            dsCondition = dsCondition + 1;
            CLog.i(PRO_RAW_PHOTO_TAG, "takeProcessingRawPictureInternal dsCondition increasing - 0x%X", dsCondition);
        }

        /* setup captured request config */
        CamDeviceRequestOptions.Builder optionBuilder = CamDeviceRequestOptions.createRequestOptions();
        optionBuilder.put(SemCaptureRequest.CONTROL_DYNAMIC_SHOT_HINT, dsCondition);
        optionBuilder.put(SemCaptureRequest.CONTROL_DYNAMIC_SHOT_EXTRA_INFO, dsExtraInfo);

        if (camCapability.getSamsungFeatureDynamicShotDeviceInfoAvailable()) {
            optionBuilder.put(SemCaptureRequest.CONTROL_DYNAMIC_SHOT_DEVICE_INFO, dsDeviceInfo);
        }

        optionBuilder.put(SemCaptureRequest.CONTROL_CAPTURE_PHYSICAL_ID, mCapturePhysicalId);
        optionBuilder.put(SemCaptureRequest.CONTROL_MULTI_FRAME_EV_LIST, evList);

        // One raw request per main frame. The builder keeps its vendor keys across iterations and
        // only its stream options are cleared, so every request carries the same hints and EV
        // list.
        for (int index = 0; index < dsMainCount; ++index) {
            CLog.i(PRO_RAW_PHOTO_TAG, "dynamicShot currentRequest count " + index);

            // In post-processing the first frame also asks for the compressed picture and a
            // thumbnail.
            if (processSequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS && index == 0) {
                optionBuilder.setPreview(needPreviewTarget);
                optionBuilder.setPictureRequestOption(compressedPictureType, PictureDataInfo.PicFormat.COMP, true);
                optionBuilder.setThumbnail(true);

                // With a separated compressed picture this adds its own request first: with three
                // frames the list is [comp, raw, raw, raw]. Without it, the comp options stay on
                // the builder and merge into the first raw request: [comp+raw, raw, raw].
                if (needSeparatedCompPic) {
                    cameraDeviceRequestOptionsList.add(optionBuilder.build());
                    optionBuilder.clearStreamOption();
                }
            }

            // The preview target is set again because clearStreamOption may have reset it.
            optionBuilder.setPreview(needPreviewTarget);
            optionBuilder.setPictureRequestOption(rawPictureType, PictureDataInfo.PicFormat.RAW, true);

            cameraDeviceRequestOptionsList.add(optionBuilder.build());
            optionBuilder.clearStreamOption();
        }

        try {
            // The sequence is stored only after the device accepts the requests, so a failed
            // submit leaves the previous sequence in place.
            synchronized (mCurrentPictureProcessLock) {
                mCurrentPictureSequenceId = mCamDevice.takeMultiPicture(cameraDeviceRequestOptionsList);
                mCurrentPictureProcessSequence = processSequence;
            }
        } catch (CamDeviceException e) {
            // On failure the fresh holder is dropped, so no late callback packs it.
            mRawData = null;
            throw new InvalidOperationException("takeProcessingRawPicture fail", e);
        }
    }

    /**
     * Post-processing capture of one raw frame, using a fixed condition and an all-zero EV list
     * instead of the merge node's list.
     */
    @Override
    public synchronized void takePostProcessingSingleRawPicture(File pictureFile) throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG, "takePostProcessingSingleRawPicture - runningPhysicalId %s DFovStreamType %s",
                mRunningPhysicalId, mDFovStreamType);
        // Fixed condition whose low byte is 1, the same value the EV-list path produces for a
        // single frame.
        int dsCondition = 0xAA0001;

        DynamicShotInfo dynamicShotInfo = new DynamicShotInfo(
                PublicMetadata.getDsMode(dsCondition),
                dsCondition, 0, 0L);

        CLog.i(PRO_RAW_PHOTO_TAG, "takePostProcessingSingleRawPicture - dynamicShotInfo %s",
                dynamicShotInfo);

        try {
            ConditionChecker.checkNotNull(pictureFile, "resultFile");
            checkDynamicShotInfoForProcessingPicture(dynamicShotInfo);
        } catch (IllegalArgumentException e) {
            throw new InvalidOperationException(e);
        }

        checkPostProcessorState();

        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        // A new zeroed 21-byte EV list is sent, and the capture is never marked multiframe.
        takeProcessingRawPictureInternal(dynamicShotInfo, pictureFile, new byte[21], false);
    }

    /**
     * Drops the raw state of the current shot and returns the device to repeating preview.
     */
    @Override
    public synchronized void stopTakePicture() throws CamAccessException {
        CLog.i(PRO_RAW_PHOTO_TAG, "stopTakePicture: captureState = " + mCamDevice.getCaptureState());
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        try {
            // Cleared before the preview restart, so callbacks arriving during the restart find no
            // holder.
            mRawData = null;
            mCamDevice.restartPreviewRepeating();
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("stopTakePicture fail", e);
        }
    }

    /**
     * Both locks are held while nodes are created, so preview and picture callbacks wait until
     * every node and output callback is in place.
     */
    @Override
    protected void initializeMaker() {
        super.initializeMaker();
        CLog.i(PRO_RAW_PHOTO_TAG, "initializeMaker E");

        // Preview lock first, then picture lock, the same order as in releaseMaker; code that
        // takes both should keep this order.
        mPreviewProcessLock.lock();
        try {
            mPictureProcessLock.lock();
            try {
                mMpiMfrpNode = new MpiMfrpNode(
                        new MpiMfrpNode.MfrpInitParam(mCamDevice.getCamCapability(), mContext), mMpiMfrpCallback);
                mMpiMfrpNode.initialize(true);

                mDngManageNode = new DngManageNode(mDngNodeCallback);
                mDngManageNode.initialize(true);
                Node.setOutputPortDataCallback(mDngManageNode.OUTPUTPORT_PICTURE, mDngPacking);

                // The JPEG node's output feeds mEncodeResultCallback, which in turn starts DNG
                // packing.
                mJpegNode = NodeFactory.create(JpegNodeBase.class, mJpegNodeCallback);
                mJpegNode.initialize(true, true);
                Node.setOutputPortDataCallback(mJpegNode.OUTPUTPORT_PICTURE, mEncodeResultCallback);
            } finally {
                mPictureProcessLock.unlock();
            }
        } finally {
            mPreviewProcessLock.unlock();
        }

        CLog.i(PRO_RAW_PHOTO_TAG, "initializeMaker X");
    }

    /**
     * Releases the nodes under both locks so no callback uses one while it is being released.
     */
    @Override
    protected void releaseMaker() {
        super.releaseMaker();
        CLog.i(PRO_RAW_PHOTO_TAG, "releaseMaker");

        mPreviewProcessLock.lock();
        try {
            mPictureProcessLock.lock();
            try {
                // Null checks and resets make a second release, or a release without
                // initialization, do nothing for the nodes.
                if (mDngManageNode != null) {
                    mDngManageNode.release();
                    mDngManageNode = null;
                }

                if (mJpegNode != null) {
                    mJpegNode.release();
                    mJpegNode = null;
                }

                if (mMpiMfrpNode != null) {
                    mMpiMfrpNode.release();
                    mMpiMfrpNode = null;
                }
            } finally {
                mPictureProcessLock.unlock();
            }
        } finally {
            mPreviewProcessLock.unlock();
        }
        // Cleared after the locks are freed; any later stage then skips packing.
        mRawData = null;
    }

    @Override
    protected CLog.Tag getMakerTag() {
        return PRO_RAW_PHOTO_TAG;
    }

    @Override
    public int getMakerShootingMode() {
        return 38;
    }

    /**
     * Holds the pieces of one DNG (raw frame, encoded JPEG, capture result, size, date/time) until
     * they are all present, then packs them through the DNG node.
     */
    private class RawData {
        private DirectBuffer mRawBuffer = null;
        private DirectBuffer mJpegBuffer = null;
        private DirectBuffer mToneMap = null;
        private DirectBuffer mSemanticMap = null;
        private Size mRawSize = null;
        private TotalCaptureResult mCaptureResult;
        private DngUtils.RawDataFormat mRawDataFormat = null;
        private String mDatetime = null;

        RawData(DngUtils.RawDataFormat rawDataFormat) {
            mRawDataFormat = rawDataFormat;
        }

        /**
         * Checks the raw frame, then the JPEG, then the date/time, and reports error 0 at the
         * first one missing; the capture result is not checked.
         */
        void dngCreate() {
            if (mRawBuffer == null) {
                CLog.e(PRO_RAW_PHOTO_TAG, "RawBuffer has not filled.");
                CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback, 0,
                        mCamDevice);
                return;
            }

            if (mJpegBuffer == null) {
                CLog.e(PRO_RAW_PHOTO_TAG, "JpegBuffer has not filled.");
                CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback, 0,
                        mCamDevice);
                return;
            }

            if (mDatetime == null) {
                CLog.e(PRO_RAW_PHOTO_TAG, "DateTime has not filled.");
                CallbackHelper.PictureCallbackHelper.onError(PRO_RAW_PHOTO_TAG, mPictureCallback, 0,
                        mCamDevice);
                return;
            }

            // Metadata, embedded JPEG, raw format and date/time are given to the node before the
            // raw image is pushed, since pushing the input port starts packing.
            mDngManageNode.loadDngMetadata(mCaptureResult, mCamDevice.getCamCapability(), mRawSize);
            mDngManageNode.setJpegBuffer(mJpegBuffer);
            mDngManageNode.setRawDataFormat(mRawDataFormat);
            mDngManageNode.setDateTime(mDatetime);

            // The raw bytes are wrapped as a RAW_SENSOR image with the stored size and capture
            // result, a zero timestamp and an empty stride.
            ImageBuffer imageBuffer = ImageBuffer.wrap(mRawBuffer, new ImageInfo(mRawSize, ImageFormat.RAW_SENSOR,
                    0L, mCaptureResult, StrideInfo.EMPTY_STRIDE_INFO));

            Node.set(mDngManageNode.INPUTPORT_PICTURE, imageBuffer);

            // Both stored buffers are released after the push, while the fields still refer to
            // them.
            mRawBuffer.release();
            mJpegBuffer.release();
        }

        TotalCaptureResult getCaptureResult() {
            return mCaptureResult;
        }

        /**
         * Keeps the buffer returned by DirectBuffer.copyFrom, together with the result and size
         * later used for the DNG metadata.
         */
        void setRawData(DirectBuffer data, Size picSize, TotalCaptureResult captureResult) {
            mRawBuffer = DirectBuffer.copyFrom(data);
            mCaptureResult = captureResult;
            mRawSize = picSize;
        }

        void setJpegData(DirectBuffer jpegData) {
            mJpegBuffer = DirectBuffer.copyFrom(jpegData);
        }

        void setToneMap(DirectBuffer toneMap) {
            mToneMap = DirectBuffer.copyFrom(toneMap);
        }

        void setSemanticMap(DirectBuffer semanticMap) {
            mSemanticMap = DirectBuffer.copyFrom(semanticMap);
        }

        /**
         * Setting the date/time also packs the DNG at once when the raw frame and JPEG are held.
         */
        void setDateTime(String datetime) {
            mDatetime = datetime;
            // Packs here only when the raw frame and JPEG were already stored; otherwise the later
            // setJpegData path calls dngCreate itself.
            if (mRawBuffer != null && mJpegBuffer != null) {
                dngCreate();
            }
        }
    }
}
