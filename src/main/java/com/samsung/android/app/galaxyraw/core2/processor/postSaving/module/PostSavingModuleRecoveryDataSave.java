/*
 * Gathers capture metadata, draft and result file descriptions, and extra-bundle data into a
 * PostProcessRecoveryJsonData record and writes it as JSON. The file is named after the result
 * file and the sequence id. While the record is built, filter files are copied and the watermark
 * bitmap is written into a temporary directory named by TEMP_DIR_NAME, and the record refers to
 * those files. The written path is stored back in the container, and PostSavingModuleRemoveTemp
 * deletes it later together with that directory. Copy or write failures are rethrown as
 * InvalidOperationException.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.camera2.CaptureResult;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.WatermarkInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.PostProcessRecoveryJsonData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ExtraBundleData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.FilterFileData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ImageFileData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.SingleBokehData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.WatermarkData;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.JsonUtils;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class PostSavingModuleRecoveryDataSave extends PostSavingModule {

    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleRecoveryDataSave.class.getSimpleName());

    @Override
    public String getName() {
        return PostSavingModuleRecoveryDataSave.class.getSimpleName();
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        // Uses the inherited extra container when it is set.
        if (mExtraSavingInfoContainer != null) {
            savingInfoContainer = mExtraSavingInfoContainer;
        }
        PostProcessRecoveryJsonData recoveryData = createRecoveryData(savingInfoContainer);
        saveRecoveryDataToFile(savingInfoContainer, recoveryData);
    }

    /**
     * Reads the dynamic-shot hint and extra info from the capture metadata first, defaulting each
     * to 0 when absent. It then fills a version 1.3 record inside the builder callback.
     */
    private PostProcessRecoveryJsonData createRecoveryData(final SavingInfoContainer container) {
        PLog.i(TAG, "createRecoveryData");
        final ImageInfo imageInfo = container.getImageBuffer().info;
        final CaptureMetadata captureMetadata = imageInfo.captureMetadata;
        final ExtraBundle extraBundle = container.getExtraBundle();
        final String cameraId = imageInfo.cameraId;

        final int dsCondition = (int) Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotHint)).orElse(0);
        // dsMode is the upper bits of the hint as extracted by DynamicShotUtils. It decides both
        // isPendingRequestDsMode and isRecoveryMergeDsMode below.
        final int dsMode = DynamicShotUtils.getUpperBits(dsCondition);
        final int dsExtraInfo = (int) Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotExtraInfo)).orElse(0);

        return new PostProcessRecoveryJsonData.Builder(1.3).create(recoveryData -> {
            /** initialization data start**/
            recoveryData.cameraId = cameraId;
            recoveryData.dsCondition = dsCondition;
            recoveryData.dsMode = dsMode;
            recoveryData.dsExtraInfo = dsExtraInfo;
            /** initialization data end **/

            recoveryData.recoveryDataId = container.getPpSequenceId();
            // A secMp Uri is required here, because a null Uri makes toString throw and aborts the
            // record.
            recoveryData.secMpUri = container.getSecMpUri().toString();

            recoveryData.draftImageFileData = createDraftImageFileData(container);
            recoveryData.resultImageFileData = createResultImageFileData(container);

            recoveryData.neutralColorPoint = captureMetadata.get(CaptureResult.SENSOR_NEUTRAL_COLOR_POINT);
            recoveryData.noiseProfile = captureMetadata.get(CaptureResult.SENSOR_NOISE_PROFILE);
            recoveryData.jpegThumbnailSize = captureMetadata.get(CaptureResult.JPEG_THUMBNAIL_SIZE);
            recoveryData.rawDataFormat = container.getExtraBundle().get(ExtraBundle.RAW_DATA_FORMAT);
            recoveryData.proModeSaveOption = container.getExtraBundle().get(ExtraBundle.PRO_EXPERT_SAVE_OPTION);
            recoveryData.linearCompressionMode = container.getExtraBundle().get(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE);

            // streamType is the vendor stream type, or 0 when absent.
            recoveryData.streamType = (int) Optional.ofNullable(captureMetadata.get(SemCaptureResult.streamType)).orElse(0);
            // The vendor crop region is preferred; the standard SCALER_CROP_REGION is used only
            // when the vendor key is absent.
            recoveryData.scalerCropRegion = Optional.ofNullable(captureMetadata
                    .get(SemCaptureResult.cropRegion)).orElse(captureMetadata.get(CaptureResult.SCALER_CROP_REGION));

            recoveryData.isPendingRequestDsMode = DynamicShotUtils.isPendingRequestMode(dsMode);
            recoveryData.bootingTime = extraBundle.get(ExtraBundle.BOOT_TIMESTAMP);

            recoveryData.extraBundleData = new ExtraBundleData(extraBundle);
            // These helpers fill extraBundleData and may create files in the temp directory. An
            // exception from any of them leaves the builder, so no recovery file is written.
            saveFilterFileDataToFile(recoveryData.extraBundleData, container);
            saveWatermarkBitmapToFile(recoveryData.extraBundleData, container);
            saveSingleBokehData(recoveryData.extraBundleData, container);
            // This uses the same test as isPendingRequestDsMode, so the merge flag is set exactly
            // when the pending flag is true.
            if (DynamicShotUtils.isPendingRequestMode(dsMode)) {
                recoveryData.isRecoveryMergeDsMode = true;
            }
        });
    }

    /**
     * Describes the draft by the in-memory buffer's format code and size, paired with the real
     * draft file path.
     */
    private ImageFileData createDraftImageFileData(SavingInfoContainer container) {
        CLog.e(TAG, "createDraftImageFileData E");
        ImageInfo imageInfo = container.getImageBuffer().info;
        Size size = imageInfo.size;
        int format = imageInfo.format.formatCode;
        ImageFileData draftImageFileData = new ImageFileData(format, size, container.getRealDraftImageFilePath().toString());
        CLog.e(TAG, "createDraftImageFileData X");
        return draftImageFileData;
    }

    /**
     * Describes the result by the RESULT_SIZE and RESULT_FORMAT bundle entries. RESULT_FORMAT must
     * be present, because casting a missing value to int throws.
     */
    private ImageFileData createResultImageFileData(SavingInfoContainer container) {
        CLog.e(TAG, "createResultImageFileData E");
        final ExtraBundle extraBundle = container.getExtraBundle();
        Size size = extraBundle.get(ExtraBundle.RESULT_SIZE);
        int format = (int) extraBundle.get(ExtraBundle.RESULT_FORMAT);
        ImageFileData resultImageFileData = new ImageFileData(format, size, container.getResultFile().toPath().toString());
        CLog.e(TAG, "createResultImageFileData X");
        return resultImageFileData;
    }

    /**
     * Copies every listed filter file into the temp directory and records the filter data only
     * after all copies succeed. Missing or invalid filter data returns early without creating the
     * directory.
     */
    private void saveFilterFileDataToFile(ExtraBundleData saveExtraBundle, SavingInfoContainer savingInfoContainer) {
        final ExtraBundle extraBundle = savingInfoContainer.getExtraBundle();
        final FilterFileData filterFileData = extraBundle.get(ExtraBundle.FILTER_FILE_DATA);
        if (filterFileData == null || !filterFileData.isValid()) {
            return;
        }

        Path tempFileStoragePath = createTempFileDirectory(extraBundle);
        final List<File> filterFileList = filterFileData.getFilterFileList();

        PLog.i(TAG, "saveFilterFileDataToFile E");
        try {
            for(final File fromFile : filterFileList) {
                FileUtils.copyFile(fromFile, tempFileStoragePath);
            }
            saveExtraBundle.setFilterFileData(filterFileData);
        } catch(Exception e) {
            PLog.e(TAG, "saveFilterFileDataToFile is failed : " + e);
            // Rethrowing makes the whole recovery save fail, so no record is written that points
            // at missing copies.
            throw new InvalidOperationException("saveFilterFileDataToFile is failed : " + e);
        }
        PLog.i(TAG, "saveFilterFileDataToFile X - filterFileListSize: " + filterFileList.size());
    }

    /**
     * Writes the watermark bitmap as a lossless PNG named watermark.png in the temp directory. The
     * file is pre-created with owner and group read-write permissions, and its path is then
     * recorded with the WatermarkInfo.
     */
    private void saveWatermarkBitmapToFile(ExtraBundleData saveExtraBundle, SavingInfoContainer savingInfoContainer) {
        final ExtraBundle extraBundle = savingInfoContainer.getExtraBundle();
        if (!isNeedWatermarkData(extraBundle)) {
            return ;
        }
        Path tempFileStoragePath = createTempFileDirectory(extraBundle);
        final WatermarkInfo watermarkInfo = extraBundle.get(ExtraBundle.WATERMARK_INFO);

        String watermarkPngBitmapSavePath = "watermark.png";
        Path watermarkBitmapFilePath = tempFileStoragePath.resolve(watermarkPngBitmapSavePath);
        PLog.i(TAG, "saveWatermarkBitmapToFile E");
        try {
            FileUtils.createEmptyFile(watermarkBitmapFilePath, "rw-rw----");
            Bitmap bitmap = watermarkInfo.bitmap;
            try (OutputStream fop = Files.newOutputStream(watermarkBitmapFilePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fop);
            }
            saveExtraBundle.setWatermarkData(new WatermarkData(watermarkBitmapFilePath, watermarkInfo));
        } catch (Exception e) {
            PLog.e(TAG, "saveWatermarkBitmapToFile is failed : " + e);
            throw new InvalidOperationException("saveWatermarkBitmapToFile is failed : " + e);
        }
        PLog.i(TAG, "saveWatermarkBitmapToFile X");
    }

    /**
     * Uses the draft image info when it is set, and otherwise the buffer's own info. The
     * dual-pixel source size and preview target size are recorded only when the bokeh flag bit is
     * set in the extra info.
     */
    private void saveSingleBokehData(ExtraBundleData saveExtraBundle, SavingInfoContainer savingInfoContainer) {
        // IDLE's runComplete (no earlier draft) runs this module before any draft info is set.
        final ImageInfo draftImageInfo = Optional.ofNullable(savingInfoContainer.getDraftImageInfo())
                .orElse(savingInfoContainer.getImageBuffer().info);
        final CaptureMetadata captureMetadata = draftImageInfo.captureMetadata;
        final int dsExtraInfo = (int) Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotExtraInfo)).orElse(0);
        // bokeh sub mode flag
        if ((dsExtraInfo & 0x20000) == 0) {
            return ;
        }
        PLog.i(TAG, "saveSingleBokehData E");
        final ExtraBundle extraBundle = savingInfoContainer.getExtraBundle();
        Size sourceSize = extraBundle.get(ExtraBundle.SINGLE_BOKEH_DUAL_PIXEL_SIZE);
        // Once the flag is set, both sizes are required; a missing one throws NullPointerException
        // out of the builder.
        Objects.requireNonNull(sourceSize);
        Size targetSize = extraBundle.get(ExtraBundle.SINGLE_BOKEH_PREVIEW_SIZE);
        Objects.requireNonNull(targetSize);
        saveExtraBundle.setSingleBokehData(new SingleBokehData(sourceSize, targetSize));
        PLog.i(TAG, "saveSingleBokehData X");
    }

    /**
     * True only when MAKER_PRIVATE_KEYS maps enableWatermark to true, WATERMARK_INFO is present,
     * and its bitmap is not recycled. A missing key map is treated as empty, so the result is then
     * false.
     */
    private boolean isNeedWatermarkData(ExtraBundle extraBundle) {
        boolean isEnableWatermark = (Boolean) Optional.ofNullable(Optional.ofNullable(extraBundle.get(ExtraBundle.MAKER_PRIVATE_KEYS))
                .orElse(new ConcurrentHashMap<MakerPrivateKey<?>, Object>())
                .get(MakerPrivateKey.enableWatermark))
                .orElse(false);
        boolean isExistWatermark = extraBundle.get(ExtraBundle.WATERMARK_INFO) != null;
        boolean isValidWatermark = false;
        if (isExistWatermark) {
            WatermarkInfo watermarkInfo = extraBundle.get(ExtraBundle.WATERMARK_INFO);
            isValidWatermark = !watermarkInfo.bitmap.isRecycled();
        }
        boolean isNeedWatermarkData = isEnableWatermark && isExistWatermark && isValidWatermark;
        return isNeedWatermarkData;
    }

    /**
     * Resolves TEMP_DIR_NAME under galaxyrawCameraDir and creates it when absent. A creation
     * failure is only logged, so the later copy or write into it is what fails.
     */
    private static Path createTempFileDirectory(ExtraBundle extraBundle) {
        String temporaryDirectoryName = extraBundle.get(ExtraBundle.TEMP_DIR_NAME);
        Path tempFileStoragePath = FileUtils.galaxyrawCameraDir.resolve(temporaryDirectoryName);
        try {
            if (Files.notExists(tempFileStoragePath)) {
                FileUtils.createDirectories(tempFileStoragePath);
            }
        } catch (Exception e) {
            PLog.e(TAG, "createTempFileDirectory is failed : " + e);
        }
        return tempFileStoragePath;
    }

    private void saveRecoveryDataToFile(SavingInfoContainer savingInfoContainer, PostProcessRecoveryJsonData saveRecoveryData) {
        String resultFileName = FileUtils.stripExtension(savingInfoContainer.getResultFile().getName());
        // A result named "IMG_1.jpg" with sequence id 7 gives "IMG_1_7". Locale.UK keeps the
        // digits in ASCII form.
        final String postProcessRecoveryFileName = String.format(Locale.UK, "%s_%d", resultFileName, savingInfoContainer.getPpSequenceId());
        Path recoveryDataFilePath;
        Context context = savingInfoContainer.getContext();
        try {
            // If the camera package is not installed, the lookup throws NameNotFoundException,
            // which is rethrown unchecked, so nothing is written.
            ApplicationInfo camSwAppInfo = context.getPackageManager()
                    .getApplicationInfo("com.sec.android.app.camera", PackageManager.GET_META_DATA);

            boolean isUnProtectedPath = true;
            // The policy value loses its first character and the rest is parsed as a number. A
            // value of 1.0 or more selects galaxyrawCameraDir.
            if (camSwAppInfo != null
                    && camSwAppInfo.metaData.getString("ppp_file_path_policy") != null
                    && Double.valueOf(camSwAppInfo.metaData.getString("ppp_file_path_policy")
                    .substring(1)) >= 1.0) {
                CLog.e(FileUtils.logTag, "ppp_file_path_policy is supported");
                isUnProtectedPath = false;
            } else {
                CLog.e(FileUtils.logTag, "ppp_file_path_policy is not supported");
            }

            // Without a supported policy, the file goes to galaxyrawDir.
            if (isUnProtectedPath) {
                recoveryDataFilePath = FileUtils.galaxyrawDir.resolve(postProcessRecoveryFileName + ".json");
            } else {
                recoveryDataFilePath = FileUtils.galaxyrawCameraDir.resolve(postProcessRecoveryFileName + ".json");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        String savePostProcessRecoveryData = JsonUtils.toJsonString(saveRecoveryData);
        PLog.i(TAG, "saveRecoveryDataToFile E");
        try {
            // The file is created first with group read-write permissions. It is then written with
            // WRITE alone, which fills the empty file from its start.
            FileUtils.createEmptyFile(recoveryDataFilePath, "rw-rw----");
            Files.write(recoveryDataFilePath, savePostProcessRecoveryData.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.WRITE);
        } catch (Exception e) {
            PLog.e(TAG, "saveRecoveryDataToFile is failed : " + e);
            // A partly written file is removed so that no truncated JSON remains.
            FileUtils.deleteFiles(recoveryDataFilePath);
            throw new InvalidOperationException("can't create or write using recoveryDataFilePath");
        }
        PLog.i(TAG, "saveRecoveryDataToFile X");
        // The path is set only after a successful write; PostSavingModuleRemoveTemp deletes it
        // later.
        savingInfoContainer.setRecoveryDataFilePath(recoveryDataFilePath);
    }
}
