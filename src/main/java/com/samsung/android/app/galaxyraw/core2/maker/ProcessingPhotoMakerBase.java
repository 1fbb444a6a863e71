/*
 * Turns a processing or post-processing shot into one capture sequence, sends every captured frame
 * to the shared picture processor manager, and relays processor and device events to the app's
 * picture callback. takeProcessingPicture and takePostProcessingPicture check the input and state.
 * takeProcessingPictureInternal then builds a ProcessRequestImpl.Sequence from this maker's
 * private settings and stream configs, and hands it to the device with one request option per
 * frame. The device's multi-picture callback feeds processPicture, which turns frames into process
 * requests. The immediate and post-process callbacks come back through the processor manager, but
 * only once initializeMaker has registered them.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureFailure;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessResult;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessorManagerInterface;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the makers whose pictures are processed: a shot is a sequence of frames that the device
 * captures for a ProcessRequest sequence; each frame goes to the picture processors, which process
 * it at once (the result comes back as the processing picture) or after the shot (the result is
 * saved to the file the shot was taken for).
 */
public abstract class ProcessingPhotoMakerBase extends PhotoMakerBase {
    /**
     * The private settings set on this maker, which each sequence takes a copy of.
     */
    protected final ConcurrentHashMap<MakerPrivateKey<?>, Object> mMakerPrivateKeys = new ConcurrentHashMap<>();
    /**
     * The sequence of the latest shot handed to the device. It is set together with
     * captureSequence while mTakePictureRequestLock is held, so it matches the last capture
     * started.
     */
    protected ProcessRequestImpl.Sequence<?> mLatestSequence;
    /**
     * Both stream preparation methods here set this to null. While it is null, every request built
     * in takeProcessingPictureInternal has thumb false.
     */
    protected PictureStreamInfo mThumbnailStreamInfo;

    /**
     * Receives immediate-process results: progress and errors are forwarded unchanged, and a
     * finished picture goes on through notifyProcessingPictureTaken.
     */
    private final ProcessorManagerInterface.ImmediateProcessCallback mImmediateProcessCallback =
            new ProcessorManagerInterface.ImmediateProcessCallback() {
                @Override
                public void onProcessProgress(ProcessResult<ImageBuffer> processResult, int progress) {
                    CallbackHelper.PictureCallbackHelper.notifyProgress(getMakerTag(), mPictureCallback, progress, mCamDevice);
                }

                @Override
                public void onProcessCompleted(ProcessResult<ImageBuffer> processResult) {
                    // processResult.data() is the processed ImageBuffer;
                    // notifyProcessingPictureTaken drops it when it is null.
                    notifyProcessingPictureTaken(processResult.data());
                }

                @Override
                public void onProcessError(int errorCode) {
                    CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, errorCode, mCamDevice);
                }
            };

    /**
     * Receives post-process events keyed by ppSequenceId and forwards each to the matching
     * PictureCallback method through notifyPictureCallback, so nothing is sent while no callback
     * is set.
     */
    private final ProcessorManagerInterface.PostProcessCallback mPostProcessCallback =
            new ProcessorManagerInterface.PostProcessCallback() {
                @Override
                public void onProcessProgress(ProcessResult<ImageBuffer> result, int progress) {
                    CallbackHelper.PictureCallbackHelper.notifyProgress(getMakerTag(), mPictureCallback, progress, mCamDevice);
                }

                @Override
                public void onProcessError(int ppSequenceId) {
                    notifyPictureCallback(callback -> callback.onPostProcessingError(ppSequenceId, mCamDevice));
                }

                @Override
                public void onProcessCompleted(ProcessResult<ImageBuffer> result, File imageFile) {
                    notifyPictureCallback(callback -> callback.onPostProcessingPictureTaken(result.ppSequenceId(), imageFile, mCamDevice));
                }

                @Override
                public void onDraftPictureSaved(int ppSequenceId, Uri uri, File imageFile) {
                    notifyPictureCallback(callback -> callback.onDraftPostProcessingPictureTaken(ppSequenceId, uri, imageFile, mCamDevice));
                }

                @Override
                public void onRequestCollectionStopped(int ppSequenceId) {
                    notifyPictureCallback(callback -> callback.onPostProcessingFrameCollectionStopped(ppSequenceId, mCamDevice));
                }

                // The approval-state stop is reported to the app exactly like a plain stop.
                @Override
                public void onRequestCollectionStoppedInSequenceApprovalState(int ppSequenceId) {
                    onRequestCollectionStopped(ppSequenceId);
                }

                @Override
                public void onRequestCollectionCompleted(int ppSequenceId) {
                    notifyPictureCallback(callback -> callback.onPostProcessingFrameCollectionCompleted(ppSequenceId, mCamDevice));
                }

                @Override
                public void onRequestCollectionCompleted(int ppSequenceId, Uri uri) {
                    notifyPictureCallback(callback -> callback.onPostProcessingFrameCollectionCompleted(mCamDevice, uri, ppSequenceId));
                }

                // Approval-state completions, with or without a Uri, go to the plain completion
                // handlers, so the app sees no difference between them.
                @Override
                public void onRequestCollectionCompletedInSequenceApprovalState(int ppSequenceId) {
                    onRequestCollectionCompleted(ppSequenceId);
                }

                @Override
                public void onRequestCollectionCompletedInSequenceApprovalState(int ppSequenceId, Uri uri) {
                    onRequestCollectionCompleted(ppSequenceId, uri);
                }
            };

    public ProcessingPhotoMakerBase(Context context, Handler handler) {
        super(context, handler);

        // Assigned after super(), so it replaces whatever the superclass constructor set; a
        // subclass constructor that assigns its own replaces this one in turn.
        mCamDeviceMultiPictureCallback = new CamDevice.MultiPictureCallback() {
            @Override
            public void onShutter(int sequenceId, Long timeStamp) {
                CallbackHelper.PictureCallbackHelper.notifyShutter(getMakerTag(), mPictureCallback, sequenceId, timeStamp, mCamDevice);
            }

            @Override
            public void onPictureTaken(ProcessRequest.Sequence processSequence, ImageBuffer imageBuffer,
                    CamCapability submitCapability, boolean isLast, int processRequestId, int reserved) {
                // isLast and the request ids are not used here; processPicture reads progress
                // within the shot from the sequence's own counters.
                processPicture(processSequence, imageBuffer, submitCapability);
            }

            @Override
            public void onPictureSequenceCompleted(int sequenceId, long elapsed) {
                CLog.infoFormat(getMakerTag(), "onPictureSequenceCompleted - sequenceId %d", sequenceId);
            }

            @Override
            public void onError(ProcessRequest.Sequence processSequence, CaptureFailure failure, int sequenceIdx,
                    int processRequestId) {
                // The processors are told the sequence failed, so they end it.
                ProcessRequest<ImageBuffer> request = processSequence.errorRequest(failure.getReason(),
                        "capture failure of frame " + sequenceIdx);
                // errorRequest may return null. In that case nothing reaches the processors, but
                // the app is still told of the error with the failure reason.
                if (request != null) {
                    PictureProcessorManager.getInstance().process(request, mContext);
                }
                CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, failure.getReason(), mCamDevice);
            }

            @Override
            public void onCaptureAvailable(int sequenceId, Long exposureTimeNs) {
                CallbackHelper.PictureCallbackHelper.notifyCaptureAvailable(getMakerTag(), mPictureCallback, sequenceId,
                        exposureTimeNs, mCamDevice);
            }

            /**
             * No sequence of these makers needs depth (each is made with needDepth false).
             */
            @Override
            public void onPictureDepth(ProcessRequest.Sequence processSequence, ImageBuffer imageBuffer,
                    CamCapability submitCapability) {
                CLog.warn(getMakerTag(), "onPictureDepth - not requested");
            }
        };
        // Thumbnails pass straight to the app's thumbnail callback; with mThumbnailStreamInfo
        // null, no request built here asks for one.
        mCamDeviceThumbnailCallback = (imageBuffer, submitCapability) ->
                CallbackHelper.ThumbnailCallbackHelper.notifyThumbnailTaken(getMakerTag(), mThumbnailCallback, imageBuffer,
                        mCamDevice);
    }

    /**
     * A frame of a sequence (which the device counts as collected) becomes the sequence's next
     * process request: at once every frame, after the shot (by the post processor, which takes raw
     * frames) each raw frame; of the other pictures of a post-processed shot, the draft goes to the
     * post processor, which saves it as it is. When the device has collected all frames of a
     * post-processed shot, the shot is done for the app.
     */
    private void processPicture(ProcessRequest.Sequence<ImageBuffer> sequence, ImageBuffer imageBuffer,
            CamCapability capability) {
        // A null sequence marks a frame that arrived after its sequence was collected; such a
        // frame is logged and dropped.
        if (sequence == null) {
            CLog.warn(getMakerTag(), "processPicture - frame after its sequence was collected");
            return;
        }
        // If the lock is not taken, the frame is dropped and the app gets error code 0. Because
        // this returns before the try, the finally unlock runs only after a successful tryLock.
        if (!mPictureProcessLock.tryLockIfFlagged()) {
            CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, 0, mCamDevice);
            return;
        }
        try {
            // A non-raw frame of a post-process shot is not a processing input and is sent only
            // when the sequence wants it as the draft. Every frame of an immediate shot, and every
            // raw frame of a post-process shot, becomes a RESOURCE_IMAGE request.
            if (sequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS && !imageBuffer.info.format.isRaw()) {
                if (sequence.isNeededForProcessDraft(imageBuffer.info.cameraUsage, imageBuffer.info.format)) {
                    PictureProcessorManager.getInstance().process(
                            sequence.nextRequest(ProcessRequest.Usage.DRAFT_IMAGE, imageBuffer, capability), mContext);
                }
            } else {
                // nextRequest can return null; then nothing is processed, but the collected-frame
                // progress is still reported.
                ProcessRequest<ImageBuffer> request = sequence.nextRequest(ProcessRequest.Usage.RESOURCE_IMAGE, imageBuffer, capability);
                if (request != null) {
                    PictureProcessorManager.getInstance().process(request, mContext);
                }
                // Progress as current of total, for example 2 of 3 after the second of three
                // frames; draft-only frames skip this report.
                notifyPictureCallback(callback -> callback.onProcessingFrameCollected(sequence.getCurrentSequenceCount(),
                        sequence.getTotalSequenceCount(), mCamDevice));
            }
            // Checked after every frame, draft or not, so the completion report follows whichever
            // frame finishes collection. Immediate shots never send it.
            if (sequence.getProcessType() == ProcessRequest.ProcessType.POST_PROCESS && sequence.isCollectionCompleted()) {
                notifyPictureCallback(callback -> callback.onPostProcessingFrameCollectionCompleted(
                        sequence.getTotalSequenceCount(), mCamDevice));
            }
        } finally {
            mPictureProcessLock.unlock();
        }
    }

    /**
     * Reads mPictureCallback once and does nothing while it is null, so callers need no null check
     * of their own.
     */
    private void notifyPictureCallback(java.util.function.Consumer<PictureCallback> notification) {
        Optional.ofNullable(mPictureCallback).ifPresent(notification);
    }

    /**
     * Sends a copy of the processed picture with its format, size and capture result.
     */
    private void notifyProcessingPictureTaken(ImageBuffer picture) {
        // A missing callback or a null result produces no notification.
        if (mPictureCallback == null || picture == null) {
            return;
        }
        PictureDataInfo.Builder builder = new PictureDataInfo.Builder(picture.info.format, picture.info.size,
                picture.info.getCaptureResult());
        mPictureCallback.onProcessingPictureTaken(CallbackHelper.copyBuffer(picture), new PictureDataInfo(builder), mCamDevice);
    }

    /**
     * Rejects a null dynamicShotInfo, and a dsCondition whose shot index (the number of frames
     * requested) is not positive. Callers wrap an IllegalArgumentException from these checks in
     * InvalidOperationException.
     */
    static void checkDynamicShotInfoForProcessingPicture(DynamicShotInfo dynamicShotInfo) {
        ConditionChecker.checkNotNullWithMessage(dynamicShotInfo, "dynamicShotInfo");
        ConditionChecker.checkPositive(DynamicShotUtils.getShotIndex(dynamicShotInfo.dsCondition), "picture count of dsCondition");
    }

    /**
     * A post-processed shot needs the post processor, which the engine starts.
     */
    static void checkPostProcessorState() {
        if (!PictureProcessorManager.getInstance().isPPPInitialized()) {
            throw new InvalidOperationException("post processor is not initialized");
        }
    }

    @Override
    public boolean isPostprocessingSupported() {
        return true;
    }

    @Override
    public <T> void setPrivateSettingInternal(MakerPrivateKey<T> privateKey, T value) {
        // The value is also kept in mMakerPrivateKeys, which is passed to each new sequence.
        // ConcurrentHashMap rejects a null value with NullPointerException, and that happens after
        // super has already applied it.
        super.setPrivateSettingInternal(privateKey, value);
        mMakerPrivateKeys.put(privateKey, value);
    }

    /**
     * The immediate processor is made for this maker's camera; results of both processors come
     * back to this maker's picture callback.
     */
    @Override
    public void initializeMaker(CamCapability camCapability) {
        ProcessorManagerInterface processorManager = PictureProcessorManager.getInstance();
        // The manager is initialized before its callbacks are set, and from then on results are
        // delivered to this maker.
        processorManager.initialize(camCapability, mContext);
        processorManager.setImmediateProcessCallback(mImmediateProcessCallback);
        processorManager.setPostProcessCallback(mPostProcessCallback);
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        ProcessorManagerInterface processorManager = PictureProcessorManager.getInstance();
        // The immediate-process callback is detached before the manager is deinitialized.
        processorManager.setImmediateProcessCallback(null);
        processorManager.deinitialize();
    }

    @Override
    protected void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Only the preview callback stream is set up here; the compressed, raw and thumbnail
        // preparers are separate methods. The thumbnail info is reset so that one from a previous
        // configuration is not reused.
        mThumbnailStreamInfo = null;
        preparePreviewCbStreamConfig(camCapability, deviceConfiguration);
    }

    public void preparePreviewCbStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        prepareMainPreviewCbStreamConfig(deviceConfiguration);
    }

    /**
     * A preview callback stream of the size the app asks for, in this maker's preview callback
     * format (YUV when it sets none).
     */
    public void prepareMainPreviewCbStreamConfig(DeviceConfiguration deviceConfiguration) {
        // With no preview callback size config, both the size and the stream info become null. A
        // format code of 0 counts as unset.
        mMainPreviewCbSize = Optional.ofNullable(deviceConfiguration.previewCbImgSizeConfig).map(config -> config.size).orElse(null);
        mMainPreviewCbStreamInfo = mMainPreviewCbSize == null ? null : new PictureStreamInfo(
                mMainPreviewCbImageFormat != 0 ? ImgFormat.fromCode(mMainPreviewCbImageFormat) : ImgFormat.YUV_420_888,
                mMainPreviewCbSize, SensorPixelMode.MODE_DEFAULT, null, mMainPreviewCbOption, false);
    }

    public void prepareFirstPicStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Without a picture size config, no FIRST_COMP stream is added, and
        // takeProcessingPictureInternal, which needs its size, then throws NullPointerException.
        if (deviceConfiguration.picCbImgSizeConfig != null) {
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP,
                    new PictureStreamInfo(ImgFormat.JPEG, deviceConfiguration.picCbImgSizeConfig, 2));
        }
    }

    public void prepareSecondPicStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        if (deviceConfiguration.secondPicCbImgSizeConfig != null) {
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.SECOND_COMP,
                    new PictureStreamInfo(ImgFormat.JPEG, deviceConfiguration.secondPicCbImgSizeConfig, 2));
        }
    }

    public void prepareRawPicStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        // Every secondary stream config of the capability is treated as a raw config.
        setRawPicStreamConfig(camCapability, camCapability.getSecStreamConfigs());
    }

    /**
     * The raw stream configs go in their order to the raw picture request types, FIRST_RAW first;
     * configs beyond the raw types are left out.
     */
    public void setRawPicStreamConfig(CamCapability camCapability, List<com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer.SecStreamConfig> allRawStreamConfig) {
        // Raw types keep the order of listTypes. Example: with three raw types and one config,
        // only FIRST_RAW gets a stream; with no configs, nothing is added.
        List<CamDeviceRequestOptions.PictureRequestType> rawTypes = ((List<CamDeviceRequestOptions.PictureRequestType>)
                CamDeviceRequestOptions.PictureRequestType.listTypes()).stream()
                .filter(type -> type.picFormat == PictureDataInfo.PicFormat.RAW).toList();
        for (int i = 0; i < Math.min(rawTypes.size(), allRawStreamConfig.size()); i++) {
            mMakerPicStreamConfig.put(rawTypes.get(i), new PictureStreamInfo(allRawStreamConfig.get(i), 2, false));
        }
    }

    /**
     * The session PhotoMakerBase configures has no thumbnail stream, so no request of these
     * makers asks for a thumbnail; the app's thumbnail comes from the shot's draft picture.
     */
    public void prepareThumbnailStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        mThumbnailStreamInfo = null;
    }

    /**
     * Every sequence records when its shot started; a post-processed one is saved to the file its
     * shot was taken for, and keeps its frames in a temporary folder of its own name.
     */
    public void initializeSequence(ProcessRequest.Sequence<?> sequence) {
        // START_TIME_MILLIS is wall-clock time from System.currentTimeMillis.
        sequence.set(ExtraBundle.START_TIME_MILLIS, System.currentTimeMillis());
        // Runs only when POST_MODE_FILE is set; FILE_BASE_NAME then also serves as the temporary
        // folder name.
        Optional.ofNullable(sequence.get(ExtraBundle.POST_MODE_FILE)).ifPresent(file -> {
            sequence.set(ExtraBundle.RESULT_FILE, file);
            sequence.set(ExtraBundle.TEMP_DIR_NAME, sequence.get(ExtraBundle.FILE_BASE_NAME));
        });
    }

    @Override
    public synchronized int takeProcessingPicture(DynamicShotInfo dynamicShotInfo, WatermarkInfoGenerator watermarkInfoGenerator) {
        CLog.infoFormat(getMakerTag(), "takeProcessingPicture - dynamicShotInfo %s", dynamicShotInfo);
        try {
            // Argument errors become InvalidOperationException before the session state is
            // checked, so a bad argument is reported even while disconnected.
            checkDynamicShotInfoForProcessingPicture(dynamicShotInfo);
        } catch (IllegalArgumentException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        // The sequence gets a new DynamicShotInfo built from the caller's, and the null result
        // file selects immediate processing.
        return takeProcessingPictureInternal(new DynamicShotInfo(dynamicShotInfo), null);
    }

    @Override
    public synchronized int takePostProcessingPicture(DynamicShotInfo dynamicShotInfo, File resultFile,
            WatermarkInfoGenerator watermarkInfoGenerator) {
        CLog.infoFormat(getMakerTag(), "takePostProcessingPicture - dynamicShotInfo %s", dynamicShotInfo);
        try {
            ConditionChecker.checkNotNullWithMessage(resultFile, "resultFile");
            checkDynamicShotInfoForProcessingPicture(dynamicShotInfo);
        } catch (IllegalArgumentException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
        // Checks run in order: arguments, then the post processor, then the device session. The
        // first one that fails throws, and nothing is captured.
        checkPostProcessorState();
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        return takeProcessingPictureInternal(new DynamicShotInfo(dynamicShotInfo), resultFile);
    }

    /**
     * Captures the pictures of the shot's dsCondition as one sequence, each a first compressed
     * picture; a result file makes it a post-processed sequence, whose pictures are the first raw
     * frames its result is processed from, the first with the draft (a first compressed picture).
     */
    public int takeProcessingPictureInternal(DynamicShotInfo dynamicShotInfo, File resultFile) {
        // The FIRST_COMP stream must be configured; without it requireNonNull throws
        // NullPointerException before any capture starts.
        Size pictureSize = Objects.requireNonNull(mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP));
        ProcessRequestImpl.Sequence<ImageBuffer> sequence = new ProcessRequestImpl.Sequence<>(mContext, mPictureEncodeFormat,
                pictureSize, resultFile != null ? ProcessRequest.ProcessType.POST_PROCESS : ProcessRequest.ProcessType.IMMEDIATE_PROCESS,
                resultFile, dynamicShotInfo, mMakerPrivateKeys, mMakerPicStreamConfig, mCamDevice.getCapability(), false);
        initializeSequence(sequence);
        CamDeviceRequestOptions.Builder builder = new CamDeviceRequestOptions.Builder();
        builder.putOption(SemCaptureRequest.DYNAMIC_SHOT_HINT, dynamicShotInfo.dsCondition);
        builder.putOption(SemCaptureRequest.DYNAMIC_SHOT_EXTRA_INFO, dynamicShotInfo.dsExtraInfo);
        ArrayList<CamDeviceRequestOptions> requests = new ArrayList<>();
        // Raw frames are used only when a result file is given and a FIRST_RAW stream exists. A
        // post-process shot without FIRST_RAW captures compressed pictures only.
        boolean withRawFrames = resultFile != null && mMakerPicStreamConfig.get(CamDeviceRequestOptions.PictureRequestType.FIRST_RAW) != null;
        for (int i = 0; i < DynamicShotUtils.getShotIndex(dynamicShotInfo.dsCondition); i++) {
            // Example with a shot index of 3 and raw frames: frame 0 asks for COMP and RAW, and
            // frames 1 and 2 for RAW only. Without raw frames, all three ask for COMP only.
            builder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP, !withRawFrames || i == 0);
            builder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.RAW, withRawFrames);
            builder.thumb = mThumbnailStreamInfo != null;
            requests.add(builder.build());
            // The builder is reset after each build, so the next frame's picture types are set
            // afresh.
            builder.reset();
        }
        // The returned value is whatever captureSequence returns. A CamDeviceException becomes
        // InvalidOperationException, and the lock is released in every case.
        mTakePictureRequestLock.lock();
        try {
            mLatestSequence = sequence;
            return mCamDevice.captureSequence(sequence, requests);
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("takeProcessingPictureInternal fail", e);
        } finally {
            mTakePictureRequestLock.unlock();
        }
    }
}
