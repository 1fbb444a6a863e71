/*
 * Holds the image of a post-process request for an ImageBuffer pipeline in pooled memory or in a
 * file until a node chain reads it. One constructor takes an in-memory request. It either copies
 * the pixels into a buffer rented from the memory pool or writes them to a temp file, and records
 * the choice as a SavingType. The other constructor takes a file-backed request and points at the
 * source file directly. getData serves the image according to that SavingType, loading file data
 * lazily into a file-pool buffer. releaseData or forceReleaseData return rented buffers and delete
 * temp files, and they share the mIsDataReleased flag with getData and restore, all synchronized
 * on the instance.
 */
package com.samsung.android.app.galaxyraw.core2.processor.request;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.FileCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.PostProcessTempImageData;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DirectBufferPool;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageFile;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.JsonUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

/**
 * Instances come only from asPostProcessRequest or asPostProcessFileRequest, and the SavingType
 * fixed at construction decides how every later data call behaves.
 */
public class PostProcessRequest extends ProcessRequestImpl<ImageBuffer> {
    private static final CLog.Tag TAG = new CLog.Tag("PostProcessRequest");

    private final NodeChain.Key<ImageBuffer, ImageBuffer> mNodeChainKey;
    /**
     * NONE marks an error request, MEMORY means mRentBuffer holds the pixels, FILE means
     * mTempImageFilePath does, and SKIP means getData fabricates a 1x1 image.
     */
    private final SavingType mSavingType;
    /**
     * Null for file-backed requests, which never reach MEMORY mode.
     */
    private final DirectBufferPool mMemoryBufferPool;
    private final DirectBufferPool mFileBufferPool;
    private final ImageInfo mImageInfo;
    /**
     * Byte count of the stored image, used both to rent pool buffers and to size file reads; 0 for
     * error requests.
     */
    private final int mDataSize;
    /**
     * Memory-pool buffer that this request returns to mMemoryBufferPool on release; it is null
     * whenever the memory pool was skipped or returned nothing.
     */
    private final DirectBuffer mRentBuffer;
    /**
     * Cached image view handed out by getData: built once in MEMORY mode, built lazily from the
     * file in FILE mode, and cleared on release.
     */
    private ImageBuffer mRentImageBuffer;
    /**
     * The temp file or, for file-backed requests, the source file itself; null when no file backs
     * the data.
     */
    private final Path mTempImageFilePath;
    private final Path mCacheDirPath;
    /**
     * File-pool buffer rented on the first FILE load; null until then and again after release.
     */
    private DirectBuffer mFileTempRentBuffer;
    /**
     * Set by either release method so later getData calls return null, and cleared by restore.
     */
    private boolean mIsDataReleased;
    private final boolean mIsPendingRequestDsMode;
    /**
     * When true, releaseData leaves the file on disk; forceReleaseData deletes it and its JSON
     * sidecar regardless.
     */
    private final boolean mRemainTempImageFile;

    /**
     * Every path assigns each final field once: the early return covers error requests, and the
     * branches below pick SKIP, MEMORY or FILE, with FILE degrading to NONE when the temp file
     * can't be written.
     */
    private PostProcessRequest(ProcessRequest<ImageBuffer> source,
                               NodeChain.Key<ImageBuffer, ImageBuffer> key,
                               DirectBufferPool memoryBufferPool,
                               DirectBufferPool fileBufferPool,
                               File cacheDir) {
        super(source.getProcessType(),
                source.getDsCondition(),
                source.getDsExtraInfo(),
                source.getResultFormat(),
                source.getNodeChainConfiguration(),
                source.getUsage(),
                source.getError(),
                source.getErrorReason(),
                source.getData(),
                source.getExtraBundle(),
                source.getCamCapability(),
                source.getPpSequenceId(),
                source.getCurrentProcessCount(),
                source.getTotalProcessCount(),
                source.getCurrentDraftCount(),
                source.getTotalDraftCount());
        mNodeChainKey = key;
        mMemoryBufferPool = memoryBufferPool;
        mFileBufferPool = fileBufferPool;
        mCacheDirPath = cacheDir.toPath();
        // Pending-request mode decides both where the temp file lives and whether it outlives this
        // request.
        mIsPendingRequestDsMode = DynamicShotUtils.isPendingRequestMode(getDsMode());

        // Falls back to an empty ImageInfo when there is no data, so mImageInfo itself is never
        // null and the size check below can run.
        mImageInfo = Optional.ofNullable(mData)
                .map(buffer -> ImageInfo.copyAndModify(buffer.info, info1 -> {
                }))
                .orElse(new ImageInfo());
        String errorMsg = getErrorMsg();
        // An error from getErrorMsg, missing data or a missing size yields a NONE request that
        // rents nothing and writes no file; isErrorRequest then reports true.
        if (errorMsg != null || mData == null || mImageInfo.size == null) {
            PLog.e(TAG, "create error request : %s, ppSequenceId %d, processCount %d/%d",
                    errorMsg, mPpSequenceId, mCurrentProcessCount, mTotalProcessCount);
            mSavingType = SavingType.NONE;
            mDataSize = 0;
            mRentBuffer = null;
            mTempImageFilePath = null;
            mRemainTempImageFile = false;
            return;
        }

        // Must run before sizing, because a valid image region makes the buffer sizing and the
        // copy below keep the source stride instead of treating the data as padded.
        boolean useValidRegion = checkValidImgRegion(source);
        ExtraBundle extraBundle = source.getExtraBundle();
        mDataSize = getPostProcessBufferSize(source.getDsMode(), useValidRegion, extraBundle);
        CLog.d(TAG, "image size = %s, format = %s, buffer size = %d",
                mImageInfo.size, mImageInfo.format, mDataSize);
        // File-only and pending-request modes never touch the memory pool, leaving mRentBuffer
        // null so the FILE branch is taken; a null from the pool takes the same route. The
        // callback given to getBuffer can set INCOMPLETE_MERGE to 2 through
        // applyIncompleteMergeMode.
        if (DynamicShotMode.fromCode(source.getDsMode()).hasAllProperties(DynamicShotMode.Property.PPP_FILE_ONLY)
                || DynamicShotUtils.isPendingRequestMode(source.getDsMode())) {
            PLog.i(TAG, "use FILE because dsMode(%s) use file only", DynamicShotMode.getModeName(source.getDsMode()));
            mRentBuffer = null;
        } else {
            // get buffer from memory pool
            mRentBuffer = (DirectBuffer) mMemoryBufferPool.getBuffer(
                    mDataSize, count -> applyIncompleteMergeMode(source, extraBundle, count));
        }

        // An INCOMPLETE_MERGE value of 2, whether it came in with the bundle or was set by the
        // pool callback just above, drops the pixels and makes getData return a placeholder.
        if (Objects.equals(extraBundle.get(ExtraBundle.INCOMPLETE_MERGE), 2)) {
            mSavingType = SavingType.SKIP;
            mTempImageFilePath = null;
            mRemainTempImageFile = false;
        } else if (null != mRentBuffer) {
            // copy data to rent buffer
            mSavingType = SavingType.MEMORY;
            // Rewinds before writing so the copy starts at offset 0 of the rented buffer.
            mRentBuffer.rewind();

            // Data with a non-packed stride and no valid region is compacted: YUV_420_888 goes
            // through ImageUtils.convertNV21ToPackedNV21 and its stride info is reset to the bare
            // image size so later readers use that layout. Any other padded format is rejected
            // with InvalidOperationException.
            if (!mImageInfo.getStrideInfo().isPackedFormat() && !useValidRegion) {
                if (mImageInfo.format == ImgFormat.YUV_420_888) {
                    ImageUtils.convertNV21ToPackedNV21(mData, ImageBuffer.duplicateOf(mRentBuffer, null));
                    mImageInfo.setStrideInfo(new StrideInfo(mImageInfo.size));
                } else {
                    throw new InvalidOperationException(String.format(Locale.UK,
                            "padded image format(%s) is not supported in PostProcessRequest", mImageInfo.format));
                }
            } else {
                mRentBuffer.put(mData);
            }

            // Rewinds again so the duplicated ImageBuffer sees the data from its start rather than
            // from the end of the copy.
            mRentBuffer.rewind();
            mRentImageBuffer = ImageBuffer.duplicateOf(mRentBuffer, mImageInfo);
            mTempImageFilePath = null;
            mRemainTempImageFile = false;
        } else {
            // save temp file
            Path tempImageFilePath = getTempImageFilePath();
            // Same packed-or-padded rule as the memory branch, except that YUV data is converted
            // into a throwaway buffer of mDataSize bytes, written to disk and then released.
            if (mImageInfo.getStrideInfo().isPackedFormat() || useValidRegion) {
                mTempImageFilePath = saveTempImageToFile(tempImageFilePath, mData);
            } else if (mImageInfo.format == ImgFormat.YUV_420_888) {
                ImageBuffer paddedNV21ImgBuffer = ImageBuffer.allocate2(mDataSize, null);
                ImageUtils.convertNV21ToPackedNV21(mData, paddedNV21ImgBuffer);
                mTempImageFilePath = saveTempImageToFile(tempImageFilePath, paddedNV21ImgBuffer);
                mImageInfo.setStrideInfo(new StrideInfo(mImageInfo.size));

                paddedNV21ImgBuffer.release();
            } else {
                throw new InvalidOperationException(String.format(Locale.UK,
                        "padded image format(%s) is not supported in PostProcessRequest", mImageInfo.format));
            }

            // A null path means saveTempImageToFile failed, and the request degrades to NONE.
            if (mTempImageFilePath != null) {
                mSavingType = SavingType.FILE;
                // subpath(0, 3) compares the first three name elements, so a temp file under
                // a/b/c/... counts as inside a camera directory whose path starts with a/b/c.
                // Pending-request files there get a JSON sidecar and are kept after release, as
                // are files of abortable requests; otherwise releaseData deletes them.
                if (mIsPendingRequestDsMode && FileUtils.galaxyrawCameraDir.subpath(0, 3)
                                                                           .equals(mTempImageFilePath.subpath(0, 3))) {
                    // Must follow the assignment of mTempImageFilePath, since the sidecar name is
                    // derived from it; a write failure throws and aborts construction.
                    saveTempImageDataToFile();
                    mRemainTempImageFile = true;
                } else if (source.isAbortable()) {
                    // keep the temp file for abortable requests
                    mRemainTempImageFile = true;
                } else {
                    mRemainTempImageFile = false;
                }
            } else {
                PLog.e(TAG, "create error request : can't create tempFile");
                mSavingType = SavingType.NONE;
                mRemainTempImageFile = false;
            }
        }
    }

    /**
     * True only when the camera supports feature 53 and the image carries a valid region that
     * differs from its full size.
     */
    private boolean checkValidImgRegion(ProcessRequest<ImageBuffer> source) {
        FeatureCapability featureCapability = source.getCamCapability().featureCapability;
        // the support flag is looked up once and cached
        if (featureCapability.validImgRegionSupported == null) {
            // The flag is stored on the capability object itself, so any later request holding the
            // same object skips the lookup.
            featureCapability.validImgRegionSupported = featureCapability.isSupported(53);
        }
        if (!featureCapability.validImgRegionSupported) {
            return false;
        }
        return hasValidImgRegion();
    }

    /**
     * Captures image geometry and capture metadata for saveTempImageDataToFile to serialize into
     * the JSON sidecar. The crop region prefers the vendor cropRegion key and falls back to the
     * standard SCALER_CROP_REGION, and captureTime is 0 when the metadata has no SENSOR_TIMESTAMP.
     */
    private PostProcessTempImageData createTempImageData() {
        return new PostProcessTempImageData.Builder(1.0)
                .create(builder -> {
                    ImageInfo info = getImageInfo();
                    StrideInfo imageStride = info.getStrideInfo();
                    builder.imageFormat = info.format.formatCode;
                    builder.imageSize = info.size;
                    builder.rowStride = imageStride.getRowStride();
                    builder.heightSlice = imageStride.getHeightSlice();
                    builder.timeStamp = info.timestamp;
                    builder.physicalId = info.physicalId;
                    builder.scalerCropRegion = Optional
                            .ofNullable(SemCaptureResult.getMetadataValue(info.captureMetadata, SemCaptureResult.cropRegion))
                            .orElse(SemCaptureResult.getMetadataValue(info.captureMetadata, CaptureResult.SCALER_CROP_REGION));
                    builder.captureTime = Optional
                            .ofNullable(SemCaptureResult.getMetadataValue(info.captureMetadata, CaptureResult.SENSOR_TIMESTAMP))
                            .orElse(0L);
                    builder.captureMetadata = info.captureMetadata;
                    builder.nodeChainConfiguration = getNodeChainConfiguration();
                    builder.imageComesFrom = info.cameraUsage;
                });
    }

    @Override
    public void finalize() {
        // Goes through releaseData, so files marked to remain stay on disk on this path too.
        releaseData();
    }

    /**
     * Checks run in order and only the first failure is reported: ERROR usage, then null data,
     * then a missing RESULT_FILE, which getTempImageFilePath needs for the file name.
     */
    private String getErrorMsg() {
        String errorMsg = null;
        if (ProcessRequest.Usage.ERROR == mUsage) {
            errorMsg = "error usage";
        } else if (mData == null) {
            errorMsg = "data is null";
        } else if (mBundle.get(ExtraBundle.RESULT_FILE) == null) {
            errorMsg = "result file is null";
        }
        return errorMsg;
    }

    public static PostProcessRequest asPostProcessRequest(NodeChain.Key<ImageBuffer, ImageBuffer> key,
                                                          ProcessRequest<ImageBuffer> postRequest,
                                                          DirectBufferPool memoryBufferPool,
                                                          DirectBufferPool fileBufferPool,
                                                          File cacheDir) {
        return new PostProcessRequest(postRequest, key, memoryBufferPool, fileBufferPool, cacheDir);
    }

    /**
     * Dispatches on the enum ordinal, so reordering the ImgFormat constants changes which formats
     * land in each case. Ordinal 17 uses the source stride only with a valid region and the bare
     * size otherwise. Ordinals 11, 12 and 14 always use the stride, except that dsMode 180 sizes a
     * RAW_SENSOR buffer from the bundle's IMAGE_SIZE. Any other format throws out of the
     * constructor.
     */
    private int getPostProcessBufferSize(int dsMode, boolean useValidRegion, ExtraBundle extraBundle) {
        ImgFormat format = mImageInfo.format;
        switch (format.ordinal()) {
            case 17 -> {
                return format.computeSize(mImageInfo.size,
                        useValidRegion ? mImageInfo.getStrideInfo() : null);
            }
            case 11, 12, 14 -> {
                if (dsMode == 180) {
                    Size size = extraBundle.get(ExtraBundle.IMAGE_SIZE);
                    return ImgFormat.RAW_SENSOR.computeSize(size, null);
                }
                return mImageInfo.format.computeSize(mImageInfo.size, mImageInfo.getStrideInfo());
            }
            default -> throw new IllegalArgumentException("not supported post process buffer format: " + mImageInfo.format);
        }
    }

    /**
     * Names the file after the result file, passed through FileUtils.stripExtension, plus a
     * zero-based process index. For example, with getCurrentProcessCount() at 3 the name ends in
     * "_input_2.tmp". Pending-request mode places it under the camera directory, other modes under
     * post_process_temp in the cache directory, both inside TEMP_DIR_NAME.
     */
    private Path getTempImageFilePath() {
        String tempFileName = String.format(Locale.UK, "%s_input_%d.tmp",
                FileUtils.stripExtension(getExtraBundle().get(ExtraBundle.RESULT_FILE).getName()), getCurrentProcessCount() - 1);
        PLog.i(TAG, "getTempImageFilePath - tempFileName = " + tempFileName);

        String tempDirName = getExtraBundle().get(ExtraBundle.TEMP_DIR_NAME);
        return mIsPendingRequestDsMode
                ? FileUtils.galaxyrawCameraDir.resolve(tempDirName).resolve(tempFileName)
                : mCacheDirPath.resolve("post_process_temp").resolve(tempDirName).resolve(tempFileName);
    }

    /**
     * Example: a 4000x3000 image with a 3840x2880 region returns true, while a region of exactly
     * 4000x3000, or one ImageUtils.isInvalidRect rejects, returns false.
     */
    private boolean hasValidImgRegion() {
        if (mImageInfo == null || mImageInfo.size == null) {
            return false;
        }

        Rect validImgRegion = SemCaptureResult
                .getResultValue(mImageInfo.getCaptureResult(), SemCaptureResult.validImageRegion);
        if (ImageUtils.isInvalidRect(validImgRegion)) {
            return false;
        }

        if (validImgRegion.width() == mImageInfo.size.getWidth()
                && validImgRegion.height() == mImageInfo.size.getHeight()) {
            return false;
        }

        PLog.i(TAG, "hasValidImgRegion : size=" + mImageInfo.size
                + ", validImgRegion=" + validImgRegion);
        return true;
    }

    /**
     * Runs as the memory pool's callback with the pool-supplied count. It marks the bundle for
     * SKIP only when that count is 2, the mode has the SUPER_NIGHT property, this is not the first
     * process pass and the mode supports incomplete merge.
     */
    private static void applyIncompleteMergeMode(ProcessRequest request, ExtraBundle bundle, Integer count) {
        if (Objects.equals(count, 2) && DynamicShotMode
                .fromCode(request.getDsMode())
                .hasAllProperties(DynamicShotMode.Property.SUPER_NIGHT)
                && request.getCurrentProcessCount() > 1
                && NodeChainKeyContainer.isSupportIncompleteMerge(request.getDsMode())) {
            bundle.put(ExtraBundle.INCOMPLETE_MERGE, 2);
        }
    }

    public static PostProcessRequest asPostProcessFileRequest(NodeChain.Key<ImageBuffer, ImageBuffer> key,
                                                              ProcessRequest<ImageFile> postRequest,
                                                              DirectBufferPool fileBufferPool) {
        return new PostProcessRequest(postRequest, key, fileBufferPool);
    }

    /**
     * Wraps a request whose data is already a file: nothing is copied, no memory pool is used and
     * no temp file is written, so the only SavingTypes are NONE and FILE.
     */
    private PostProcessRequest(ProcessRequest<ImageFile> source,
                               NodeChain.Key<ImageBuffer, ImageBuffer> key,
                               DirectBufferPool fileBufferPool) {
        super(source.getProcessType(),
                source.getDsCondition(),
                source.getDsExtraInfo(),
                source.getResultFormat(),
                source.getNodeChainConfiguration(),
                source.getUsage(),
                source.getError(),
                source.getErrorReason(),
                null,
                source.getExtraBundle(),
                source.getCamCapability(),
                source.getPpSequenceId(),
                source.getCurrentProcessCount(),
                source.getTotalProcessCount(),
                source.getCurrentDraftCount(),
                source.getTotalDraftCount());
        mNodeChainKey = key;
        mFileBufferPool = fileBufferPool;
        mIsPendingRequestDsMode = DynamicShotUtils.isPendingRequestMode(getDsMode());

        mImageInfo = Optional.ofNullable(source.getData())
                .map(file -> ImageInfo.copyAndModify(file.info, info1 -> {
                }))
                .orElse(new ImageInfo());
        mMemoryBufferPool = null;
        mCacheDirPath = null;
        mRentBuffer = null;
        if (mImageInfo.size == null || source.getData() == null) {
            PLog.e(TAG, "create error request : ppSequenceId %d, processCount %d/%d",
                    mPpSequenceId, mCurrentProcessCount, mTotalProcessCount);
            mSavingType = SavingType.NONE;
            mDataSize = 0;
            mTempImageFilePath = null;
            mRemainTempImageFile = false;
        } else {
            if (mImageInfo.format == ImgFormat.JPEG
                    || mImageInfo.format == ImgFormat.HEIC) {
                // Compressed formats are read back at the file's own byte length; other formats
                // use the computed raw size without a valid region.
                mDataSize = (int) source.getData().length();
            } else {
                mDataSize = getPostProcessBufferSize(source.getDsMode(), false, getExtraBundle());
            }

            // use the source file directly
            mSavingType = SavingType.FILE;
            // mTempImageFilePath points at the caller's file, so releaseData deletes that file
            // unless it is a draft resource image or lies under the camera directory prefix
            // compared with subpath(0, 3).
            mTempImageFilePath = source.getData().toPath();
            mRemainTempImageFile = Objects.equals(source.getUsage(), ProcessRequest.Usage.DRAFT_RESOURCE_IMAGE)
                    || FileUtils.galaxyrawCameraDir.subpath(0, 3).equals(mTempImageFilePath.subpath(0, 3));
        }
    }

    /**
     * The first call rents a file-pool buffer of mDataSize bytes, or allocates one when the pool
     * yields null, fills it from the file and caches the view; later calls return the cache. On a
     * read error it returns null, and the rented buffer stays in mFileTempRentBuffer until release
     * returns it.
     */
    private ImageBuffer loadTempImageFromFile() {
        if (mRentImageBuffer == null) {
            mFileTempRentBuffer = (DirectBuffer) mFileBufferPool.getBuffer(mDataSize, null);
            if (mFileTempRentBuffer == null) {
                mFileTempRentBuffer = DirectBuffer.allocate(mDataSize);
            }

            try {
                mFileTempRentBuffer.rewind();
                mFileTempRentBuffer.put(mTempImageFilePath.toFile());
                mFileTempRentBuffer.rewind();
            } catch (Exception e) {
                CLog.w(TAG, "loadTempImageFromFile is failed : " + e);
                return null;
            }
            CLog.i(TAG, "loadTempImageFromFile : " + mTempImageFilePath);
            mRentImageBuffer = ImageBuffer.duplicateOf(mFileTempRentBuffer, mImageInfo);
        }
        return mRentImageBuffer;
    }

    /**
     * Writes the JSON sidecar beside the temp file with read and write access for owner and group
     * only. It then swaps the image metadata for a FileCaptureResult backed by that sidecar and
     * sets the info back on mData, so the source buffer carries the new metadata too.
     */
    private void saveTempImageDataToFile() {
        PLog.i(TAG, "saveTempImageDataToFile : ppSequenceId %d, processCount %d/%d", mPpSequenceId, mCurrentProcessCount, mTotalProcessCount);
        Path tempImageDataFilePath = FileUtils.withSuffixBeforeExtension(mTempImageFilePath, ".json");

        String jsonData = JsonUtils.toJsonString(createTempImageData());
        try {
            FileUtils.createEmptyFile(tempImageDataFilePath, "rw-rw----");
            Files.write(tempImageDataFilePath, jsonData.getBytes(StandardCharsets.UTF_8), StandardOpenOption.WRITE);
        } catch (Exception e) {
            PLog.e(TAG, "saveTempImageDataToFile is failed : " + e);
            throw new InvalidOperationException("can't create file using tempImageDataFilePath");
        }

        mImageInfo.captureMetadata = new CaptureMetadata(new FileCaptureResult(tempImageDataFilePath));
        mData.setInfo(mImageInfo);
    }

    /**
     * Returns the written path or null. A directory failure is only logged, and any later failure
     * surfaces as a null return. The source buffer is rewound before and after the write, so its
     * position ends at the start.
     */
    private Path saveTempImageToFile(Path tempImageFilePath, DirectBuffer sourceBuffer) {
        Path finalTempImageFilePath;
        Path createDirectories = tempImageFilePath.getParent();
        if (!Files.exists(createDirectories)) {
            try {
                FileUtils.createDirectories(createDirectories);
            } catch (Exception e) {
                PLog.e(TAG, "saveTempImageToFile - createDirectories is failed : " + e);
            }
        }

        try {
            FileUtils.createEmptyFile(tempImageFilePath, "rwxrwxrwx");
            finalTempImageFilePath = tempImageFilePath;
        } catch (Exception e) {
            PLog.e(TAG, "saveTempImageToFile - createFile is failed : " + e);
            finalTempImageFilePath = null;
        }

        if (finalTempImageFilePath != null) {
            try {
                sourceBuffer.rewind();
                sourceBuffer.get(finalTempImageFilePath.toFile());
                sourceBuffer.rewind();
                PLog.i(TAG, "saveTempImageToFile finalTempImageFilePath : " + finalTempImageFilePath);
            } catch (Exception e) {
                PLog.e(TAG, "saveTempImageToFile is failed : " + e);
                finalTempImageFilePath = null;
            }
        } else {
            PLog.e(TAG, "saveTempImageToFile is failed : can't create tempFile");
        }
        return finalTempImageFilePath;
    }

    @Override
    public synchronized ImageBuffer getData() {
        if (mIsDataReleased) {
            return null;
        }

        switch (mSavingType) {
            case MEMORY -> {
                return mRentImageBuffer;
            }
            case FILE -> {
                return loadTempImageFromFile();
            }
            case SKIP -> {
                Size newSize = new Size(1, 1);
                ImageInfo info = ImageInfo.create(builder -> {
                    builder.setSize(newSize);
                    builder.format = mImageInfo.format;
                    builder.setStrideInfo(new StrideInfo(newSize));
                });
                PLog.i(TAG, "getData - skip : " + info);
                return ImageBuffer.allocate2(mImageInfo.format.computeSize(newSize, info.getStrideInfo()), info);
            }
            default -> {
                return null;
            }
        }
    }

    @Override
    public synchronized void restore() {
        mIsDataReleased = false;
    }

    /**
     * Repeat calls do nothing because of the flag. MEMORY returns mRentBuffer to its pool, and
     * FILE returns any file-pool buffer and deletes the file unless it is marked to remain. NONE
     * and SKIP only set the flag.
     */
    public synchronized void releaseData() {
        if (mIsDataReleased) {
            return;
        }

        switch (mSavingType) {
            case MEMORY -> mMemoryBufferPool.returnBuffer(mRentBuffer);
            case FILE -> {
                if (mFileTempRentBuffer != null) {
                    mFileBufferPool.returnBuffer(mFileTempRentBuffer);
                    mFileTempRentBuffer = null;
                }
                if (!mRemainTempImageFile) {
                    FileUtils.deleteFiles(mTempImageFilePath);
                }
            }
        }

        mRentImageBuffer = null;
        mIsDataReleased = true;
    }

    /**
     * Same as releaseData, except that in FILE mode it deletes the file and its JSON sidecar
     * whenever they exist, ignoring mRemainTempImageFile.
     */
    public synchronized void forceReleaseData() {
        if (mIsDataReleased) {
            return;
        }
        PLog.i(TAG, "forceReleaseData : ppSequenceId %d, processCount %d/%d", mPpSequenceId, mCurrentProcessCount, mTotalProcessCount);

        switch (mSavingType) {
            case MEMORY -> mMemoryBufferPool.returnBuffer(mRentBuffer);
            case FILE -> {
                if (mFileTempRentBuffer != null) {
                    mFileBufferPool.returnBuffer(mFileTempRentBuffer);
                    mFileTempRentBuffer = null;
                }
                if (mTempImageFilePath != null) {
                    Path tempImageDataFilePath = FileUtils.withSuffixBeforeExtension(mTempImageFilePath, ".json");
                    List.of(mTempImageFilePath, tempImageDataFilePath).stream()
                            .filter(Files::exists)
                            .forEach(FileUtils::deleteFiles);
                }
            }
        }

        mRentImageBuffer = null;
        mIsDataReleased = true;
    }

    public ImageInfo getImageInfo() {
        return mImageInfo;
    }

    public NodeChain.Key<ImageBuffer, ImageBuffer> getNodeChainKey() {
        return mNodeChainKey;
    }

    public File getResultFile() {
        return mBundle.get(ExtraBundle.RESULT_FILE);
    }

    public SavingType getSavingType() {
        return mSavingType;
    }

    /**
     * Null for MEMORY, SKIP and error requests that never got a file path.
     */
    public Path getTempImageDirectoryPath() {
        if (mTempImageFilePath == null) {
            return null;
        }
        return mTempImageFilePath.getParent();
    }

    /**
     * NONE covers both the constructor error paths and a failed temp file write.
     */
    public boolean isErrorRequest() {
        return SavingType.NONE == mSavingType;
    }

    @Override
    public long getTimestamp() {
        return mImageInfo.timestamp;
    }

    /**
     * Chosen once in the constructor and never changed afterwards.
     */
    public enum SavingType {
        NONE,
        MEMORY,
        FILE,
        SKIP
    }
}
