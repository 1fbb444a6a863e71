/*
 * Wraps an incoming image process request and copies its image out of the source buffer, into
 * either a rented memory buffer or a temp file under the cache directory. The constructor picks a
 * SavingType that the other methods switch on. NONE covers error requests and failed temp-file
 * writes. SKIP is used when the memory pool's callback flags an incomplete super night merge.
 * MEMORY is used when a buffer was rented, and FILE otherwise. getData reads the copy back
 * according to that type, and releaseData returns pooled buffers and deletes the temp file once;
 * finalize also calls it. Padded YUV is repacked into packed NV21, and other padded formats are
 * rejected.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PublicMetadata;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DirectBufferPool;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class PostProcessRequest extends ProcessRequestImpl<ImageBuffer> {

    private static final CLog.Tag TAG = new CLog.Tag(PostProcessRequest.class.getSimpleName());

    private static final String TEMP_FILE_DIRECTORY_NAME = "post_process_temp";
    /**
     * Filled with the shared index modulo 1000000, so index 1000005 gives
     * pp_request_temp_data_5.tmp.
     */
    private static final String TEMP_FILE_NAME = "pp_request_temp_data_%d.tmp";

    private final SavingType mSavingType;
    private final NodeChain.Key<ImageBuffer, ImageBuffer> mNodeChainKey;
    private final DirectBufferPool mMemoryBufferPool;
    private final DirectBufferPool mFileBufferPool;
    private final DirectBuffer mRentBuffer;
    private final Path mTempFilePath;

    /**
     * Shared by every instance; getAndIncrement hands concurrent constructors distinct indices.
     */
    private static final AtomicInteger TEMP_FILE_INDEX = new AtomicInteger();

    private final ImageInfo mImageInfo;
    /**
     * Byte size fixed in the constructor; both the memory rent and the buffer used to read the
     * temp file back are requested at this size.
     */
    private final int mDataSize;

    /**
     * Set only by releaseData; once true, getData returns null and further releases do nothing.
     */
    private boolean mIsDataReleased;

    /**
     * Obtained on the first FILE read, then reused by later reads until releaseData returns it.
     */
    private DirectBuffer mFileTempRentBuffer;

    /**
     * The parameter order differs from the private constructor's, so arguments are reordered when
     * passed on.
     */
    public static PostProcessRequest asPostProcessRequest(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
            ProcessRequest<ImageBuffer> processRequest,
            DirectBufferPool memoryBufferPool,
            DirectBufferPool fileBufferPool,
            File cacheDir) {
        return new PostProcessRequest(
                processRequest,
                nodeChainKey,
                memoryBufferPool,
                fileBufferPool,
                cacheDir);
    }

    /**
     * Deletes the whole temp directory under cacheDir, covering files left by any request; a null
     * cacheDir does nothing.
     */
    public static void removeProcessTempFiles(File cacheDir) {
        if (cacheDir == null) {
            return;
        }

        FileUtils.deleteDirectory(cacheDir.toPath().resolve(TEMP_FILE_DIRECTORY_NAME), true);
    }

    private PostProcessRequest(
            ProcessRequest<ImageBuffer> processRequest,
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
            DirectBufferPool memoryBufferPool,
            DirectBufferPool fileBufferPool,
            File cacheDir) {
        // After this, mData, mBundle and mUsage refer to the source request's values, which
        // getErrorMsg and the copy below rely on.
        super(processRequest.getProcessType(), processRequest.getMode(), processRequest.getExtraInfo(),
                processRequest.getResultFormat(), processRequest.getUsage(), processRequest.getError(),
                processRequest.getErrorReason(), processRequest.getData(), processRequest.getExtraBundle(),
                processRequest.getCamCapability(), processRequest.getSequenceId(),
                processRequest.getCurrentProcessCount(), processRequest.getTotalProcessCount());

        mNodeChainKey = nodeChainKey;
        mMemoryBufferPool = memoryBufferPool;
        mFileBufferPool = fileBufferPool;

        // Every final field must be assigned on each return path, so the error path fills them all
        // with null or 0.
        String errMsg = getErrorMsg();
        if (errMsg != null) {
            PLog.e(TAG, "create error request : %s, sequenceId %d, processCount %d/%d",
                    errMsg, mSequenceId, mCurrentProcessCount, mTotalProcessCount);
            mSavingType = SavingType.NONE;
            mImageInfo = null;
            mDataSize = 0;
            mRentBuffer = null;
            mTempFilePath = null;
            return;
        }

        // The stride changes made further down go to this new ImageInfo rather than straight to
        // the source's getImageInfo result.
        ImageInfo imageInfo = new ImageInfo(mData.getImageInfo());
        mImageInfo = imageInfo;

        // A valid image region only counts when the capability enables its priority feature.
        boolean hasValidImgRegion = checkValidImgRegion(processRequest);
        // Padded YUV without a valid region will be repacked, so it is sized as packed NV21;
        // everything else is sized from its stride info, padding included.
        if ((imageInfo.getFormat() == ImageFormat.YUV_420_888) && !hasValidImgRegion) {
            mDataSize = ImageUtils.getNV21BufferSize(imageInfo.getSize());
        } else {
            mDataSize = ImageUtils.getBufferSize(
                    imageInfo.getSize(), imageInfo.getFormat(), imageInfo.getStrideInfo());
        }

        ExtraBundle extraBundle = processRequest.getExtraBundle();

        // Keep the data in a rented memory buffer if one is available.
        DirectBuffer rentBuffer = memoryBufferPool.getBuffer(
                mDataSize,
                v -> {
                    // If the pool passes 2 to this callback, a super night DS request past its
                    // first process count whose mode supports incomplete merge is marked with
                    // PROCESS_FAIL_INFO 2.
                    if (v != null && v.equals(2)) {
                        if ((PublicMetadata.isSuperNightDsMode(processRequest.getMode()))
                                && processRequest.getCurrentProcessCount() > 1
                                && NodeController.isSupportIncompleteMerge(processRequest.getMode())
                                && extraBundle != null) {
                            extraBundle.put(ExtraBundle.PROCESS_FAIL_INFO, 2);
                        }
                    }
                });
        mRentBuffer = rentBuffer;
        // The check comes after getBuffer so a mark set by the callback, or one already in the
        // bundle, makes this a SKIP request. The rented buffer is then handed back because no
        // image data is kept.
        if (extraBundle != null && extraBundle.get(ExtraBundle.PROCESS_FAIL_INFO) != null &&
                extraBundle.get(ExtraBundle.PROCESS_FAIL_INFO).equals(2)) {
            if (rentBuffer != null) {
                memoryBufferPool.returnBuffer(rentBuffer);
            }
            mSavingType = SavingType.SKIP;
            mTempFilePath = null;
            return;
        } else if (rentBuffer != null) {
            mSavingType = SavingType.MEMORY;
            // The buffer is rewound before and after writing, so the copy starts at position 0 and
            // readers also start at 0.
            rentBuffer.rewind();
            // save data to buffer.
            if (!imageInfo.getStrideInfo().isPackedFormat() && !hasValidImgRegion) {
                if (imageInfo.getFormat() == ImageFormat.YUV_420_888) {
                    ImageUtils.convertNV21ToPackedNV21(mData, ImageBuffer.wrap(rentBuffer, null));
                } else {
                    throw new InvalidOperationException(String.format(
                            Locale.UK, "padded image format(%d) is not supported in PostProcessRequest",
                            imageInfo.getFormat()));
                }
                // After repacking, the stride info is reset to packed for the image size, so
                // getData wraps the data with a matching layout.
                imageInfo.setStrideInfo(new StrideInfo(mImageInfo.getSize()));
            } else {
                rentBuffer.put(mData);
            }
            rentBuffer.rewind();
            mTempFilePath = null;
            return;
        }

        // No memory buffer available, so write the data to a temp file.
        if (imageInfo.getStrideInfo().isPackedFormat() || hasValidImgRegion) {
            // Packed data, or data with a valid region, is written unchanged.
            mTempFilePath = saveToTempFile(
                    cacheDir.toPath().resolve(TEMP_FILE_DIRECTORY_NAME), mData);
        } else {
            if (imageInfo.getFormat() != ImageFormat.YUV_420_888) {
                throw new InvalidOperationException(String.format(
                        Locale.UK, "padded image format(%d) is not supported in PostProcessRequest",
                        imageInfo.getFormat()));
            }
            // Padded YUV is first packed into a scratch buffer, which is released once it has been
            // written to the file.
            ImageBuffer packedBuffer = ImageBuffer.allocate(mDataSize, null);
            ImageUtils.convertNV21ToPackedNV21(mData, packedBuffer);
            mTempFilePath = saveToTempFile(
                    cacheDir.toPath().resolve(TEMP_FILE_DIRECTORY_NAME), packedBuffer);
            imageInfo.setStrideInfo(new StrideInfo(mImageInfo.getSize()));

            packedBuffer.release();
        }
        // saveToTempFile returns null on any failure, which turns the request into a NONE error
        // request while mImageInfo stays set.
        if (mTempFilePath != null) {
            mSavingType = SavingType.FILE;
        } else {
            PLog.e(TAG, "create error request : can't create tempFile");
            mSavingType = SavingType.NONE;
        }
    }

    /**
     * Checks run in order and the first failure wins; null means the request can be stored. A
     * request also needs a result file in its bundle.
     */
    private String getErrorMsg() {
        if (ProcessRequest.Usage.ERROR == mUsage) {
            return "error usage";
        }

        if (mData == null) {
            return "data is null";
        }

        if (mBundle.get(ExtraBundle.MULTI_PICTURE_DATA_RESULT_FILE) == null) {
            return "result file is null";
        }

        return null;
    }

    private boolean checkValidImgRegion(ProcessRequest<ImageBuffer> processRequest) {
        if (!processRequest.getCamCapability().getSamsungFeatureValidImageRegionPriority()) {
            return false;
        }

        return hasValidImgRegion();
    }

    /**
     * True only when the capture result holds a valid region whose size differs from the image. A
     * 4000x3000 image with a 4000x2250 region gives true, while a region of 4000x3000 gives false.
     */
    private boolean hasValidImgRegion() {
        if (mImageInfo == null) {
            return false;
        }

        Rect validImgRegion = SemCaptureResult.get(mImageInfo.getCaptureResult(),
                SemCaptureResult.SCALER_VALID_IMAGE_REGION);
        if (mImageInfo.getSize() == null || ImageUtils.isInvalidRect(validImgRegion)) {
            return false;
        } else if (validImgRegion.width() == mImageInfo.getSize().getWidth()
                && validImgRegion.height() == mImageInfo.getSize().getHeight()) {
            return false;
        }

        PLog.i(TAG, "hasValidImgRegion : size=" + mImageInfo.getSize()
                + ", validImgRegion=" + validImgRegion);
        return true;
    }

    /**
     * A fallback for requests that are never released explicitly; releaseData's flag makes a
     * second call harmless.
     */
    @Override
    protected void finalize() {
        releaseData();
    }

    public NodeChain.Key<ImageBuffer, ImageBuffer> getNodeChainKey() {
        return mNodeChainKey;
    }

    public ImageInfo getImageInfo() {
        return mImageInfo;
    }

    public SavingType getSavingType() {
        return mSavingType;
    }

    /**
     * NONE comes from either the early error path or a temp file that could not be written.
     */
    public boolean isErrorRequest() {
        return SavingType.NONE == mSavingType;
    }

    public File getResultFile() {
        return mBundle.get(ExtraBundle.MULTI_PICTURE_DATA_RESULT_FILE);
    }

    @Override
    public synchronized ImageBuffer getData() {
        if (mIsDataReleased) {
            return null;
        }

        switch (mSavingType) {
            case MEMORY:
                // Each call wraps the same rented buffer.
                return ImageBuffer.wrap(mRentBuffer, mImageInfo);
            case FILE:
                // The temp file is read again on every call.
                return loadFromTempFile();
            case SKIP:
                // SKIP has no stored data, so it returns a newly allocated 1x1 placeholder in the
                // original format.
                ImageInfo imageInfo = new ImageInfo();
                Size size = new Size(1, 1);
                imageInfo.setSize(size);
                imageInfo.setFormat(mImageInfo.getFormat());
                imageInfo.setStrideInfo(new StrideInfo(size));
                PLog.i(TAG, "getData - skip : " + imageInfo);
                return ImageBuffer.allocate(ImageUtils.getBufferSize(size, mImageInfo.getFormat(),
                        imageInfo.getStrideInfo()), imageInfo);
        }

        // Reached for NONE.
        return null;
    }

    /**
     * SKIP and NONE hold nothing here, since SKIP already returned its buffer in the constructor;
     * they are only marked as released.
     */
    public synchronized void releaseData() {
        if (mIsDataReleased) {
            return;
        }

        switch (mSavingType) {
            case MEMORY:
                mMemoryBufferPool.returnBuffer(mRentBuffer);
                break;
            case FILE:
                if (null != mFileTempRentBuffer) {
                    mFileBufferPool.returnBuffer(mFileTempRentBuffer);
                    mFileTempRentBuffer = null;
                }
                // Deletion errors are only logged, so the released flag is still set.
                deleteTempFile(mTempFilePath);
        }

        mIsDataReleased = true;
    }

    private void deleteTempFile(Path filePath) {
        try {
            Files.delete(filePath);
        } catch (Exception e) {
            PLog.w(TAG, "deleteTempFile is failed : " + e);
        }
    }

    /**
     * A failed directory creation is only logged; the file creation after it then fails and null
     * is returned. A failed write also returns null. The buffer is rewound before the write so it
     * starts at 0, and rewound after it so it is left at 0.
     */
    private Path saveToTempFile(Path tempFileDirectoryPath, DirectBuffer imageData) {
        if (!Files.exists(tempFileDirectoryPath)) {
            try {
                FileUtils.createDirectories(tempFileDirectoryPath);
            } catch (Exception e) {
                PLog.e(TAG, "saveToTempFile - createDirectories is failed : " + e);
            }
        }

        Path tmpFilePath = null;
        try {
            // regeneratePathIfExistsAndCreate takes the indexed name and the permission string
            // rwxrwxrwx.
            tmpFilePath = FileUtils.regeneratePathIfExistsAndCreate(tempFileDirectoryPath.resolve(
                    String.format(Locale.UK, TEMP_FILE_NAME, (TEMP_FILE_INDEX.getAndIncrement() % 1000000))),
                    "rwxrwxrwx");
        } catch (Exception e) {
            PLog.e(TAG, "saveToTempFile - regeneratePathIfExistsAndCreate is failed : " + e);
        }

        if (tmpFilePath != null) {
            try {
                imageData.rewind();
                imageData.get(tmpFilePath.toFile());
                imageData.rewind();
                PLog.i(TAG, "saveToTempFile : " + tmpFilePath);
            } catch (Exception e) {
                PLog.e(TAG, "saveToTempFile is failed : " + e);
                return null;
            }
        } else {
            PLog.e(TAG, "saveToTempFile is failed : can't create tempFile");
        }

        return tmpFilePath;
    }

    /**
     * Tries the file pool first and falls back to a direct allocation of mDataSize. A read failure
     * returns null, which getData passes on.
     */
    private ImageBuffer loadFromTempFile() {
        if (mFileTempRentBuffer == null) {
            mFileTempRentBuffer = mFileBufferPool.getBuffer(mDataSize, null);
        }
        if (mFileTempRentBuffer == null) {
            mFileTempRentBuffer = DirectBuffer.allocate(mDataSize);
        }

        try {
            mFileTempRentBuffer.rewind();
            mFileTempRentBuffer.put(mTempFilePath.toFile());
            mFileTempRentBuffer.rewind();
        } catch (Exception e) {
            CLog.e(TAG, "loadFromFile is failed : " + e);
            return null;
        }
        CLog.i(TAG, "loadFromTempFile : " + mTempFilePath);

        return ImageBuffer.wrap(mFileTempRentBuffer, mImageInfo);
    }

    /**
     * Where the request's image data lives, as chosen by the constructor.
     */
    enum SavingType {
        NONE,
        MEMORY,
        FILE,
        SKIP,
    }
}
