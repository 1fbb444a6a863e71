/*
 * Tracks a multi-image processing sequence and issues one request per image or error. The Sequence
 * computes its total, process and draft counts once, from the process type and dynamic-shot
 * values, and keeps a shared ExtraBundle that the constructor fills with the result format, size,
 * process type, maker keys and file names. Each nextRequest advances the counters under the
 * sequence's lock. The first one also reads the image's capture metadata to settle the result size
 * and crop region and to build the node chain configuration. Every request gets a snapshot of the
 * counters and its own copy of the bundle entries. An errorRequest marks the whole sequence
 * failed, and after that no more requests are issued.
 */
package com.samsung.android.app.galaxyraw.core2.processor.request;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotExtraInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.maker.MakerPictureStreamConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.util.DraftImageCountCalculator;
import com.samsung.android.app.galaxyraw.core2.util.BufferBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.SequenceCountCalculator;

import java.io.File;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.Set;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * One processing request. It holds the values it was given at creation: the sequence id, the
 * process and draft counts, the result format, the dynamic-shot values, the data, the capability,
 * the node chain configuration and the bundle. All fields are final except the usage, which
 * discardErrorUsage can move from ERROR to DISCARDED_ERROR.
 */
public class ProcessRequestImpl<Data_T> implements ProcessRequest<Data_T> {
    /**
     * Mutable state of one processing sequence, shared by every request it issues. Counters, error
     * fields and the bundle are read and changed under this object's own monitor. Values fixed in
     * the constructor are read without locking.
     */
    public static class Sequence<Data_T> implements ProcessRequest.Sequence<Data_T> {

        private static final CLog.Tag TAG = new CLog.Tag("Sequence");
        /**
         * Id source shared by all sequences in the process. getAndIncrement hands out 0, 1, 2 and
         * so on, so each new sequence gets a distinct id until the int wraps.
         */
        private static final AtomicInteger sPpSequenceId = new AtomicInteger(0);
        /**
         * Number of collect calls so far, compared with the expected count in
         * isCollectionCompleted.
         */
        private int mCollectedCount;
        /**
         * Number of RESOURCE_IMAGE requests issued so far. Each request copies it as its current
         * process count.
         */
        private int mCurrentProcessCount;
        /**
         * Slots used by nextRequest and errorRequest together. The sequence is done once this
         * reaches mTotalSequenceCount.
         */
        private int mCurrentSequenceCount;
        private int mError;
        private String mErrorReason;
        /**
         * Set by the first errorRequest. After that, nextRequest and errorRequest both return
         * null.
         */
        private boolean mIsErrorSequence;
        /**
         * Built on the first nextRequest from that image's metadata and reused by every later
         * request. Error requests carry null instead.
         */
        private NodeChainConfiguration mNodeChainConfiguration;
        private final Context mContext;
        /**
         * Tracks, for each camera usage and format, how many draft images are expected and how
         * many have arrived.
         */
        private final DraftImageCountCalculator.DraftCount mDraftCount;
        /**
         * Upper bits of dsCondition. The first request compares this with the capture result's
         * dynamicShotHint.
         */
        private final int mDsMode;
        private final DynamicShotInfo mDynamicShotInfo;
        private final ExtraBundle mExtraBundle;
        private final int mId;
        private final boolean mNeedDepth;
        private final ProcessType mProcessType;
        private final int mResultFormat;
        /**
         * Not final, because the first nextRequest may replace it with a high-resolution size
         * taken from capture metadata.
         */
        private Size mResultSize;
        private final int mTotalProcessCount;
        private final int mTotalSequenceCount;
        /**
         * The sequence's own concurrent copy of the caller's map. The same map object is put in
         * the bundle, so a change made through either is seen by both.
         */
        private final ConcurrentHashMap<MakerPrivateKey<?>, Object> mMakerPrivateKeys;
        private final MakerPictureStreamConfiguration mMakerPicStreamConfig;

        public Sequence(final Context context, final int resultFormat, final Size resultSize,
                final ProcessType processType, final File postModeFile,
                final DynamicShotInfo dynamicShotInfo,
                final Map<MakerPrivateKey<?>, Object> makerPrivateKeys,
                final MakerPictureStreamConfiguration makerPicStreamConfig,
                final CamCapability camCapability, final boolean needDepth) {
            // This check runs before any field is assigned, so a missing dynamicShotInfo fails
            // construction at once.
            ConditionChecker.checkNotNullWithMessage(dynamicShotInfo, "dynamicShotInfo");

            mContext = context;
            mProcessType = processType;
            // POST_PROCESS needs a post-mode file because its name becomes the bundle's file base
            // name below. Other process types may pass null and then get no file entries.
            if (processType == ProcessType.POST_PROCESS && postModeFile == null) {
                throw new InvalidOperationException(
                        "ProcessType is POST_PROCESS, but postModeFile is null");
            }

            final int dsCondition = dynamicShotInfo.dsCondition;
            final int dsExtraInfo = dynamicShotInfo.dsExtraInfo;
            // Same upper-bits derivation as the outer constructor, so the sequence and its
            // requests report the same mode.
            mDsMode = DynamicShotUtils.getUpperBits(dsCondition);
            mDynamicShotInfo = dynamicShotInfo;
            mResultFormat = resultFormat;
            mResultSize = resultSize;

            // The draft counts and the sequence counts below come from the same process type,
            // dsCondition and extra info. The totals stay fixed for the life of the sequence.
            mDraftCount = DraftImageCountCalculator.calculate(
                    processType, dsCondition, dsExtraInfo, camCapability);

            final SequenceCountCalculator.SequenceCountData sequenceCount =
                    SequenceCountCalculator.calculate(processType, dsCondition, dsExtraInfo);
            CLog.debug(TAG, "Sequence: %s", sequenceCount);
            mTotalProcessCount = sequenceCount.totalProcessCount;
            mTotalSequenceCount = sequenceCount.totalSequenceCount;

            mExtraBundle = ExtraBundle.create();

            mId = getNextPpSequenceId();
            // ConcurrentHashMap rejects null keys and values, so a null entry in makerPrivateKeys
            // throws NullPointerException here.
            mMakerPrivateKeys = new ConcurrentHashMap<>(makerPrivateKeys);
            mMakerPicStreamConfig = makerPicStreamConfig;
            mExtraBundle.put(ExtraBundle.MAKER_PRIVATE_KEYS, mMakerPrivateKeys);

            if (postModeFile != null) {
                mExtraBundle.put(ExtraBundle.POST_MODE_FILE, postModeFile);
                // Appending the sequence id keeps base names distinct when several sequences start
                // from the same post-mode file.
                final String baseName = FileUtils.stripExtension(postModeFile.getName()) + '_' + mId;
                mExtraBundle.put(ExtraBundle.FILE_BASE_NAME, baseName);
            }

            mExtraBundle.put(ExtraBundle.TOTAL_PROCESS_COUNT, mTotalProcessCount);
            mExtraBundle.put(ExtraBundle.RESULT_FORMAT, mResultFormat);
            mExtraBundle.put(ExtraBundle.RESULT_SIZE, mResultSize);
            mExtraBundle.put(ExtraBundle.PROCESS_TYPE, mProcessType.getTypeId());
            // Wall-clock time minus the time since boot gives the wall-clock time at boot. For
            // example, 1,000,000 ms now and 400,000 ms since boot store 600,000.
            mExtraBundle.put(
                    ExtraBundle.BOOT_TIMESTAMP, System.currentTimeMillis() - SystemClock.elapsedRealtime());

            mNeedDepth = needDepth;
        }

        @Override
        public int getTotalProcessCount() {
            return mTotalProcessCount;
        }

        @Override
        public int getTotalSequenceCount() {
            return mTotalSequenceCount;
        }

        @Override
        public synchronized Sequence<Data_T> collect() {
            ++mCollectedCount;
            return this;
        }

        private Size calculateResultCaptureSize(
                Size pictureSize, final CamCapability capability, final CaptureMetadata result) {
            final Rect activeArray;
            final Rect cropRegion;

            final Integer grDetectFov =
                    (capability.isFeature15Supported())
                            ? SemCaptureResult.getMetadataValue(
                            result, SemCaptureResult.pixelMode)
                            : null;

            final Rect activeArrayRect = capability.getCropRegion(grDetectFov);
            final Rect zoomSdk = SemCaptureResult.getMetadataValue(
                    result, SemCaptureResult.cropRegion);
            final Rect fwVendorSemaphoreCropRegion = SemCaptureResult.getMetadataValue(
                    result, CaptureResult.SCALER_CROP_REGION);

            cropRegion = Optional.ofNullable(zoomSdk).orElse(fwVendorSemaphoreCropRegion);
            activeArray = activeArrayRect;

            if (activeArray == null) {
                CLog.error(CalculationUtils.LOG_TAG, "getScaledPictureSizeWithRatio: [Error] activeArray is null.");
            } else if (cropRegion == null) {
                CLog.error(CalculationUtils.LOG_TAG, "getScaledPictureSizeWithRatio: [Error] cropRegion is null.");
            } else if (cropRegion.width() > activeArray.width() || cropRegion.height() > activeArray.height()) {
                CLog.warning(CalculationUtils.LOG_TAG, "getScaledPictureSizeWithRatio: [Error] cropRegion size(%s) is bigger than active array size(%s).", cropRegion, activeArray);
            } else {
                float scaledPictureWidth = (float) pictureSize.getWidth() * cropRegion.width() / activeArray.width();
                int newWidth = Math.round(scaledPictureWidth);
                newWidth = (newWidth & 0x01) == 1 ? newWidth - 1 : newWidth;

                float scaledPictureHeight = (float) pictureSize.getHeight() * cropRegion.height() / activeArray.height();
                int newHeight = Math.round(scaledPictureHeight);
                newHeight = (newHeight & 0x01) == 1 ? newHeight - 1 : newHeight;

                CLog.debug(CalculationUtils.LOG_TAG, "getScaledPictureSizeWithRatio: activeArray: %s, cropRegion: %s, pictureSize: %s, scaledPictureSize: %s", activeArray, cropRegion, pictureSize, new Size(newWidth, newHeight));

                if (!pictureSize.equals(new Size(newWidth, newHeight))) {
                    CLog.info(CalculationUtils.LOG_TAG, "getScaledPictureSizeWithRatio: minimumPictureSizes is null or empty.");
                    pictureSize = new Size(newWidth, newHeight);
                }
            }
            return pictureSize;
        }

        /**
         * Only the first call builds the configuration; later calls return early. The data must be
         * an ImageBuffer with capture metadata, or the cast fails or requireNonNull throws
         * NullPointerException.
         */
        private void createNodeChainConfiguration(Data_T data, ExtraBundle extraBundle, CamCapability camCapability) {
            if (mNodeChainConfiguration != null) {
                return;
            }

            CaptureMetadata captureMetadata = ((ImageBuffer) data).info.captureMetadata;
            Objects.requireNonNull(captureMetadata);
            // Extra info comes from this image's metadata, with 0 when the key is absent, not from
            // the constructor's DynamicShotInfo. verifyDsModeAndExtraInfo only logs when the two
            // differ.
            final int dsExtraInfo = Optional
                    .ofNullable(captureMetadata.get(SemCaptureResult.dynamicShotExtraInfo))
                    .orElse(0);

            // Receives the live sequence bundle, not a copy. Entries set on the sequence later are
            // therefore visible to whatever the configuration keeps of it.
            mNodeChainConfiguration = new NodeChainConfiguration(
                    mDsMode,
                    dsExtraInfo,
                    captureMetadata,
                    camCapability,
                    extraBundle);
        }

        @Override
        public synchronized ProcessRequest<Data_T> errorRequest(int code, String reason) {
            if (!isError() && !isDone()){
                mIsErrorSequence = true;
                mError = code;
                mErrorReason = reason;
                // The error uses up a sequence slot like a normal request, so it also moves the
                // count toward isDone.
                mCurrentSequenceCount++;
                CLog.warning(TAG,
                        "errorRequest - ppSequenceId %d, usage %s," +
                                " currentSequenceCount %d, totalSequenceCount %d, errorReason %s",
                        mId, ProcessRequest.Usage.ERROR, mCurrentSequenceCount, mTotalSequenceCount,
                        mErrorReason);
                // The error request has no node chain configuration, data or capability, so its
                // isAbortable is false. Unlike nextRequest requests, it shares the live sequence
                // bundle instead of a copy.
                return new ProcessRequestImpl<>(
                        mProcessType,
                        mDynamicShotInfo.dsCondition,
                        mDynamicShotInfo.dsExtraInfo,
                        mResultFormat,
                        null,
                        ProcessRequest.Usage.ERROR,
                        code,
                        reason,
                        null,
                        mExtraBundle,
                        null,
                        mId,
                        mCurrentProcessCount,
                        mTotalProcessCount,
                        mDraftCount.getCurrentDraftCount(),
                        mDraftCount.getTotalDraftCount());
            }
            return null;
        }

        @Override
        public synchronized <T extends BufferBase> boolean setBufferAsSingleUseFile(final ExtraBundle.Key<T> key, final T buffer) {
            return mExtraBundle.setBufferAsSingleUseFile(key, buffer);
        }

        @Override
        public synchronized <T extends BufferBase> boolean setBufferAsSingleUseFile(ExtraBundle.Key<T> key, T buffer, Path filePath) {
            return mExtraBundle.setBufferAsSingleUseFile(key, buffer, filePath);
        }

        @Override
        public synchronized <T> T get(final ExtraBundle.Key<T> key) {
            return mExtraBundle.get(key);
        }

        @Override
        public synchronized int getCurrentProcessCount() {
            return mCurrentProcessCount;
        }

        @Override
        public synchronized int getCurrentSequenceCount() {
            return mCurrentSequenceCount;
        }

        @Override
        public int getDsExtraInfo() {
            return mDynamicShotInfo.dsExtraInfo;
        }

        @Override
        public int getDsMode() {
            return mDsMode;
        }

        @Override
        public DynamicShotInfo getDynamicShotInfo() {
            return mDynamicShotInfo;
        }

        @Override
        public synchronized int getError() {
            return mError;
        }

        @Override
        public synchronized String getErrorReason() {
            return mErrorReason;
        }

        @Override
        public synchronized int getId() {
            return mId;
        }

        @Override
        public ProcessType getProcessType() {
            return mProcessType;
        }

        @Override
        public int getResultFormat() {
            return mResultFormat;
        }

        @Override
        public synchronized Size getResultSize() {
            return mResultSize;
        }

        /**
         * Returns the high-resolution size from metadata when the policy bit is set and that size
         * is present. Otherwise it returns the size passed in unchanged.
         */
        private Size getResultCaptureSize(
                Size pictureSize, final CamCapability capability, final CaptureMetadata result) {
            final int dsMode = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(result, SemCaptureResult.shootingMode))
                    .orElse(0);

            long miscPolicy = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(result, SemCaptureResult.specialImageQualityPolicy))
                    .orElse(0L);

            // Policy bit 0x4 selects the high-resolution result size when one is reported
            if ((miscPolicy & 4L) != 0) {
                final Size highresResultSize = SemCaptureResult.getMetadataValue(result,
                        SemCaptureResult.highresResultSize);

                CLog.debug(TAG, "getResultCaptureSize - specialImageQualityPolicy: %d highresResultSize: %s baseResultSize: %s",
                        miscPolicy, highresResultSize, pictureSize);

                if (highresResultSize != null) {
                    CLog.info(TAG, "getResultCaptureSize - highresResultSize: " + highresResultSize);
                    return highresResultSize;
                }
            }

            return pictureSize;
        }

        /**
         * Public and static, so drawing an id here without building a sequence also uses up a
         * number from the shared counter.
         */
        public static int getNextPpSequenceId() {
            return sPpSequenceId.getAndIncrement();
        }

        @Override
        public synchronized boolean isCollectionCompleted() {
            // Depth adds one expected collect. For example, totalSequenceCount 3 with needDepth
            // needs 4 collect calls, and without depth it needs 3.
            return mCollectedCount >= mTotalSequenceCount + (mNeedDepth? 1 : 0);
        }

        @Override
        public synchronized boolean isDone() {
            // With a total of 0 the sequence is done from the start, so nextRequest returns null
            // on its first call.
            return (mCurrentSequenceCount >= mTotalSequenceCount);
        }

        @Override
        public synchronized boolean isError() {
            return mIsErrorSequence;
        }

        @Override
        public synchronized boolean isInvalid() {
            // True only while the sequence is still running: not all slots are used and no error
            // has been recorded.
            return !isDone() && !isError();
        }

        @Override
        public synchronized boolean isNeededForProcessDraft(ImageInfo.CameraUsage cameraUsage, ImgFormat format) {
            // True while at least one more draft of this camera usage and format is still
            // expected.
            return (mDraftCount.getRemainingDraftCount(cameraUsage, format) > 0);
        }

        @Override
        public synchronized boolean isNeededForProcessResource(
                ImageInfo imageInfo) {
            // Asks the draft count whether drafts of this image's camera usage and format are used
            // as resource input.
            return mDraftCount.isDraftUsedForResource(imageInfo.cameraUsage, imageInfo.format);
        }

        @Override
        public boolean needDepth() {
            return mNeedDepth;
        }

        /**
         * Only logs on a mismatch. The sequence keeps the mode and extra info from its
         * constructor.
         */
        private void verifyDsModeAndExtraInfo(final CaptureMetadata result) {
            final int dsHint = DynamicShotUtils.getUpperBits(
                    SemCaptureResult.getMetadataValue(result, SemCaptureResult.dynamicShotHint));
            if (mDsMode != dsHint) {
                CLog.warning(TAG, "DsMode is different from that of captureResult's. [%s != %s]",
                        DynamicShotMode.getModeName(mDsMode),
                        DynamicShotMode.getModeName(dsHint));
            }
            final int dsExtra = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(result, SemCaptureResult.dynamicShotExtraInfo))
                    .orElse(0);
            final int dsExtraInfo = getDsExtraInfo();
            if (dsExtraInfo != dsExtra) {
                CLog.warning(TAG, "DsExtraInfo is different from that of captureResult. [%s != %s]",
                        DynamicShotExtraInfo.fromFlags(dsExtraInfo),
                        DynamicShotExtraInfo.fromFlags(dsExtra).toString());
            }
        }

        @Override
        public synchronized ProcessRequest<Data_T> nextRequest(final ProcessRequest.Usage usage,
                /*nullable*/final Data_T data, final CamCapability cam) {
            if (isError()) {
                CLog.error(TAG, "can't get nextRequest, sequence got error");
                return null;
            }
            if (isDone()) {
                CLog.error(TAG, "can't get nextRequest, already sequence is done");
                return null;
            }

            // Example: with a total of 3, the third call raises the count to 3 and still returns a
            // request; the fourth call returns null.
            ++mCurrentSequenceCount;
            if (usage == ProcessRequest.Usage.RESOURCE_IMAGE) {
                mCurrentProcessCount++;
            } else if (usage == ProcessRequest.Usage.DRAFT_IMAGE) {
                // Despite the nullable marker, DRAFT_IMAGE needs data that is an ImageBuffer,
                // because its info selects which draft count to raise.
                ImageInfo imageInfo = ((ImageBuffer) data).info;
                mDraftCount.increaseDraftCount(imageInfo.cameraUsage, imageInfo.format);
            }

            // Setup for the first request, run only once. Whatever the usage, it needs ImageBuffer
            // data that has capture metadata.
            if (mCurrentSequenceCount == 1) {
                CaptureMetadata captureMetadata = ((ImageBuffer) data).info.captureMetadata;
                Objects.requireNonNull(captureMetadata);
                verifyDsModeAndExtraInfo(captureMetadata);

                BitSet preprocessing_enabled = new BitSet(ExtraBundle.PREPROCESSING_OPTION.values().length);

                // A changed size is stored in both the field and the bundle, so getResultSize and
                // the bundle copies of later requests agree.
                Size resultSize = getResultCaptureSize(mResultSize, cam, captureMetadata);

                int dsMode = Optional.ofNullable(captureMetadata.get(SemCaptureResult.shootingMode)).orElse(0);

                // Overwrite resultSize if changed
                if (!resultSize.equals(mResultSize)) {
                    CLog.info(TAG, "first nextRequest: resultSize is changed from " + mResultSize + " to " +resultSize);
                    mResultSize = resultSize;
                    mExtraBundle.put(ExtraBundle.RESULT_SIZE, resultSize);
                }

                // Prefers the vendor crop region and falls back to SCALER_CROP_REGION. The stored
                // crop is null when neither is present.
                Rect crop = Optional.ofNullable(captureMetadata.get(SemCaptureResult.cropRegion))
                        .orElse(captureMetadata.get(CaptureResult.SCALER_CROP_REGION));
                mExtraBundle.put(ExtraBundle.CROP_REGION, crop);
                CLog.info(TAG, "first nextRequest:  crop region: " + crop);
                mExtraBundle.put(ExtraBundle.CAM_CAPABILITY, cam);

                // Runs after the capability and crop are put in the bundle, so the configuration
                // gets a bundle that already holds them.
                createNodeChainConfiguration(data, mExtraBundle, cam);
            }


            CLog.debug(TAG, "nextRequest - ppSequenceId %d, usage %s, currentProcessCount %d," +
                            " totalProcessCount %d, currentSequenceCount %d, totalSequenceCount %d",
                    mId, usage, mCurrentProcessCount, mTotalProcessCount, mCurrentSequenceCount,
                    mTotalSequenceCount);

            // Each request gets its own copy of the bundle entries as they are now. A later set or
            // remove on the sequence does not change requests already issued, though the stored
            // value objects are still shared.
            ExtraBundle bundle = new ExtraBundle();
            bundle.values.putAll(mExtraBundle.values);
            return new ProcessRequestImpl<Data_T>(
                    mProcessType,
                    mDynamicShotInfo.dsCondition,
                    mDynamicShotInfo.dsExtraInfo,
                    mResultFormat,
                    mNodeChainConfiguration,
                    usage,
                    null,
                    null,
                    data,
                    bundle,
                    cam,
                    mId,
                    mCurrentProcessCount,
                    mTotalProcessCount,
                    mDraftCount.getCurrentDraftCount(),
                    mDraftCount.getTotalDraftCount());
        }

        @Override
        public synchronized void remove(final ExtraBundle.Key key) {
            // Affects the sequence bundle and later requests only. Requests already issued keep
            // their own copied entries.
            mExtraBundle.remove(key);
        }

        @Override
        public synchronized <T> T set(final ExtraBundle.Key<T> key, final T value) {
            // Returns the value that the bundle's put reports for this key. Only requests created
            // after this call see the new value.
            return mExtraBundle.put(key, value);
        }

        @Override
        public synchronized void setRequestPictureStreamInfoSet(
                final List<CamDeviceRequestOptions> options) {
            // Maps each distinct request type to its picture stream and drops the types without
            // one. Empty options give an empty set. The result is unmodifiable.
            mExtraBundle.put(ExtraBundle.PICTURE_STREAM_INFO_SET,
                    options.stream()
                            .flatMap(option -> ((Set<CamDeviceRequestOptions.PictureRequestType>) option.requestTypes).stream())
                            .distinct()
                            .map(mMakerPicStreamConfig::get)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toUnmodifiableSet()));
        }

        @Override
        public String toString() {
            // Locale.UK keeps number formatting the same whatever the device locale. The mode and
            // extra info print in hexadecimal.
            return String.format(Locale.UK,
                    "ppSequenceId %d, mode 0x%X, extraInfo 0x%X, resultFormat %d, resultSize %s," +
                            " totalProcessCount %d, totalSequenceCount %d, processType %s," +
                            " needDepth %b, isErrorSequence %b, error %d, errorReason %s",
                    mId, mDsMode, mDynamicShotInfo.dsExtraInfo, mResultFormat, mResultSize,
                    mTotalProcessCount, mTotalSequenceCount, mProcessType,
                    mNeedDepth, mIsErrorSequence, mError, mErrorReason);
        }
    }

    protected final ProcessType mProcessType;
    protected final int mDsCondition;
    private final int mDsMode;
    protected final int mDsExtraInfo;
    protected final int mResultFormat;
    protected final NodeChainConfiguration mNodeChainConfiguration;
    /**
     * Not final, because discardErrorUsage can change it.
     */
    protected Usage mUsage;
    /**
     * Boxed so normal requests can carry null. Only errorRequest supplies a code.
     */
    protected final Integer mError;
    protected final String mErrorReason;
    /**
     * For nextRequest requests this is a snapshot copy; for error requests it is the live sequence
     * bundle.
     */
    protected final ExtraBundle mBundle;
    protected final CamCapability mCamCapability;
    protected final Data_T mData;
    protected final int mPpSequenceId;
    /**
     * Values at the moment the request was created. For example, the second resource image of five
     * has current 2 and total 5.
     */
    protected final int mCurrentProcessCount;
    protected final int mTotalProcessCount;
    protected final int mCurrentDraftCount;
    protected final int mTotalDraftCount;
    protected final boolean mIsAbortable;


    public ProcessRequestImpl(final ProcessType processType,
            final int dsCondition,
            final int dsExtraInfo,
            final int resultFormat,
            final NodeChainConfiguration nodeChainConfiguration,
            final Usage usage,
            final Integer error,
            final String errorReason,
            /*nullable*/final Data_T data,
            final ExtraBundle extraBundle,
            final CamCapability camCapability,
            final int ppSequenceId,
            final int currentProcessCount,
            final int totalProcessCount,
            final int currentDraftCount,
            final int totalDraftCount) {
        mProcessType = processType;
        mDsCondition = dsCondition;
        // Derived the same way as in Sequence, so a request reports the same mode as its sequence.
        mDsMode = DynamicShotUtils.getUpperBits(dsCondition);
        mDsExtraInfo = dsExtraInfo;
        mResultFormat = resultFormat;
        mNodeChainConfiguration = nodeChainConfiguration;
        mUsage = usage;
        mError = error;
        mErrorReason = errorReason;
        mData = data;
        mBundle = extraBundle;
        mCamCapability = camCapability;
        mPpSequenceId = ppSequenceId;
        mCurrentProcessCount = currentProcessCount;
        mTotalProcessCount = totalProcessCount;
        mCurrentDraftCount = currentDraftCount;
        mTotalDraftCount = totalDraftCount;
        // Worked out once from the node chain configuration, and false when there is none, as for
        // error requests.
        mIsAbortable = Optional.ofNullable(nodeChainConfiguration)
                .map(NodeChainConfiguration::isAbortable)
                .orElse(false);
    }

    /**
     * Copies another request. The data is duplicated with ImageBuffer.copy2, while the bundle,
     * configuration and capability are the same objects. The cast to Data_T is unchecked, so this
     * suits requests whose data type is ImageBuffer.
     */
    public ProcessRequestImpl(ProcessRequest<ImageBuffer> request) {
        this(request.getProcessType(),
                request.getDsCondition(),
                request.getDsExtraInfo(),
                request.getResultFormat(),
                request.getNodeChainConfiguration(),
                request.getUsage(),
                request.getError(),
                request.getErrorReason(),
                (Data_T) ImageBuffer.copy2(request.getData()),
                request.getExtraBundle(),
                request.getCamCapability(),
                request.getPpSequenceId(),
                request.getCurrentProcessCount(),
                request.getTotalProcessCount(),
                request.getCurrentDraftCount(),
                request.getTotalDraftCount());
    }

    @Override
    public void discardErrorUsage() {
        // Changes only ERROR. Any other usage stays as it is, and a second call has no further
        // effect.
        if (Usage.ERROR == mUsage) {
            mUsage = Usage.DISCARDED_ERROR;
        }
    }

    @Override
    public CamCapability getCamCapability() {
        return mCamCapability;
    }

    @Override
    public int getCurrentDraftCount() {
        return mCurrentDraftCount;
    }

    @Override
    public int getCurrentProcessCount() {
        return mCurrentProcessCount;
    }

    @Override
    public Data_T getData() {
        return mData;
    }

    @Override
    public int getDsCondition() {
        return mDsCondition;
    }

    @Override
    public int getDsExtraInfo() {
        return mDsExtraInfo;
    }

    @Override
    public int getDsMode() {
        return mDsMode;
    }

    @Override
    public Integer getError() {
        return mError;
    }

    @Override
    public String getErrorReason() {
        return mErrorReason;
    }

    @Override
    public NodeChainConfiguration getNodeChainConfiguration() {
        return mNodeChainConfiguration;
    }

    @Override
    public ExtraBundle getExtraBundle() {
        return mBundle;
    }

    @Override
    public int getPpSequenceId() {
        return mPpSequenceId;
    }

    @Override
    public ProcessType getProcessType() {
        return mProcessType;
    }

    @Override
    public int getResultFormat() {
        return mResultFormat;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getTotalDraftCount() {
        return mTotalDraftCount;
    }

    @Override
    public int getTotalProcessCount() {
        return mTotalProcessCount;
    }

    @Override
    public Usage getUsage() {
        return mUsage;
    }

    @Override
    public boolean isAbortable() {
        return mIsAbortable;
    }

    @Override
    public void restore() {
    }

    @Override
    public String toString() {
        // Prints the snapshot counts as current over total, for example 2/5, together with the
        // mode in hexadecimal.
        return String.format(Locale.UK,
                "ProcessRequestImpl - ppSequenceId %d, mode 0x%X, extraInfo 0x%X, resultFormat %d, current/totalProcessCount %d/%d, processType %s, usage %s, errorReason %s",
                mPpSequenceId, mDsMode, mDsExtraInfo, mResultFormat, mCurrentProcessCount,
                mTotalProcessCount, mProcessType, mUsage, mErrorReason);
    }
}
