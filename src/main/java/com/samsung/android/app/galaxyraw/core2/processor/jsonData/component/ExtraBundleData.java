/*
 * Turns an ExtraBundle into a Gson-serializable snapshot and back again. The constructor copies
 * values out of a bundle, failing on the two required entries and filling defaults for the rest.
 * Watermark, filter-file and single-bokeh data are not read from the bundle and arrive only
 * through their setters. restore builds a new bundle from a target bundle's values and writes each
 * saved field back over them, turning stored data classes such as WatermarkData and
 * PictureStreamData into the container types the bundle carries.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureMetaInfo;
import com.samsung.android.app.galaxyraw.core2.container.WatermarkInfo;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ExtraBundleData {

    private static final CLog.Tag TAG = new CLog.Tag("ExtraBundleData");

    @SerializedName("pictureStreamDataSet")
    private final Set<PictureStreamData> pictureStreamDataSet;

    @SerializedName("makerPrivateKeyData")
    private final MakerPrivateKeyData makerPrivateKeyData;

    @SerializedName("filterFileData")
    private FilterFileData filterFileData;
    @SerializedName("preprocessingOption")
    private final BitSet preprocessingOption;
    @SerializedName("singleBokehData")
    private SingleBokehData singleBokehData;
    @SerializedName("keepOriginJpegImage")
    private final boolean keepOriginJpegImage;
    @SerializedName("watermarkData")
    private WatermarkData watermarkData;
    @SerializedName("mfrpInfoShotMode")
    private Integer mfrpInfoShotMode;
    @SerializedName("mfrpInfoCropRegion")
    private Rect mfrpInfoCropRegion;
    @SerializedName("isHybridCaptureAvailable")
    private final boolean isHybridCaptureAvailable;

    @SerializedName("virtualApertureMetaInfo")
    private VirtualApertureMetaInfo virtualApertureMetaInfo;

    @SerializedName("sceneOptimizerMode")
    private final int sceneOptimizerMode;

    /**
     * Throws IllegalArgumentException when the picture stream set or the maker private keys are
     * absent. Every other entry read here falls back to a default, so those fields are non-null
     * after construction.
     */
    public ExtraBundleData(ExtraBundle extraBundle) {
        // Each PictureStreamInfo becomes a PictureStreamData and the result is unmodifiable;
        // elements that are equal under PictureStreamData's equals collapse into one.
        this.pictureStreamDataSet = Optional.ofNullable(extraBundle.get(ExtraBundle.PICTURE_STREAM_INFO_SET))
                .orElseThrow(ExtraBundleData::missingPictureStreamDataSet)
                .stream()
                .map(PictureStreamData::new)
                .collect(Collectors.toUnmodifiableSet());
        this.makerPrivateKeyData = Optional.ofNullable(extraBundle.get(ExtraBundle.MAKER_PRIVATE_KEYS))
                .map(MakerPrivateKeyData::new)
                .orElseThrow(ExtraBundleData::missingMakerPrivateKeys);

        // A missing entry gives a BitSet with every bit clear, sized from the number of
        // PREPROCESSING_OPTION values.
        this.preprocessingOption = Optional.ofNullable(extraBundle.get(ExtraBundle.PREPROCESSING_OPTIONS))
                .orElse(new BitSet(ExtraBundle.PREPROCESSING_OPTION.values().length));

        this.keepOriginJpegImage = Optional.ofNullable(extraBundle.get(ExtraBundle.KEEP_ORIGIN_JPEG_IMAGE))
                .orElse(false);

        // A missing scene optimizer mode is stored as -2, and restore writes that -2 back, so the
        // restored bundle always carries this key.
        this.sceneOptimizerMode = Optional.ofNullable(extraBundle.get(ExtraBundle.SCENE_OPTIMIZER_MODE))
                .orElse(-2);

        this.mfrpInfoShotMode = Optional.ofNullable(extraBundle.get(ExtraBundle.MFRP_INFO_SHOT_MODE))
                .orElse(0);

        // A missing crop region becomes an empty Rect at the origin rather than null, so restore
        // always writes a non-null region.
        this.mfrpInfoCropRegion = Optional.ofNullable(extraBundle.get(ExtraBundle.MFRP_INFO_CROP_REGION))
                .orElse(new Rect(0, 0, 0, 0));

        this.isHybridCaptureAvailable = Optional.ofNullable(extraBundle.get(ExtraBundle.IS_HYBRID_CAPTURE_AVAILABLE))
                .orElse(false);

        // Missing aperture info becomes zero sensitivity, zero exposure time and zero aperture.
        this.virtualApertureMetaInfo = Optional.ofNullable(extraBundle.get(ExtraBundle.VIRTUAL_APERTURE_META_INFO))
                .orElse(new VirtualApertureMetaInfo(0, 0L, 0.0f));
    }

    /**
     * required field
     */
    private static IllegalArgumentException missingMakerPrivateKeys() {
        return new IllegalArgumentException("makerPrivateKeys not exist");
    }

    /**
     * required field
     */
    private static IllegalArgumentException missingPictureStreamDataSet() {
        return new IllegalArgumentException("pictureStreamDataSet not exist");
    }

    public static void restoreFilterFileData(ExtraBundle extraBundle, FilterFileData filterFileData) {
        extraBundle.put(ExtraBundle.FILTER_FILE_DATA, filterFileData);
    }

    public static void restorePreprocessingOption(ExtraBundle extraBundle, BitSet preprocessingOption) {
        extraBundle.put(ExtraBundle.PREPROCESSING_OPTIONS, preprocessingOption);
    }

    /**
     * Only format, size and sensor pixel mode survive serialization. The other three constructor
     * arguments are fixed values here, so whatever the original PictureStreamInfo held in those
     * positions is not restored.
     */
    public static PictureStreamInfo toPictureStreamInfo(PictureStreamData pictureStreamData) {
        return new PictureStreamInfo(pictureStreamData.format(),
                pictureStreamData.size(),
                pictureStreamData.sensorPixelMode(),
                null,
                2,
                false);
    }

    private void restoreMakerPrivateKeys(ExtraBundle extraBundle) {
        // Falls back to an empty map when no key data is held, so the restored bundle always
        // carries MAKER_PRIVATE_KEYS.
        extraBundle.put(ExtraBundle.MAKER_PRIVATE_KEYS, Optional
                .ofNullable(makerPrivateKeyData)
                .map(MakerPrivateKeyData::getMakerPrivateKeyMap)
                .orElse(new ConcurrentHashMap<>()));
    }

    private void restorePictureStreamDataSet(ExtraBundle extraBundle) {
        // An absent set restores as an empty set rather than leaving the entry out.
        extraBundle.put(ExtraBundle.PICTURE_STREAM_INFO_SET, Optional
                .ofNullable(pictureStreamDataSet)
                .orElse(Collections.emptySet())
                .stream()
                .map(ExtraBundleData::toPictureStreamInfo)
                .collect(Collectors.toUnmodifiableSet()));
    }

    private void restoreSingleBokehInfo(final ExtraBundle extraBundle) {
        // Without bokeh data, the target's own bokeh entries, which restore has already copied in,
        // stay as they were.
        if (singleBokehData == null) {
            return;
        }
        extraBundle.put(ExtraBundle.SINGLE_BOKEH_PREVIEW_SIZE, singleBokehData.previewSize());
        extraBundle.put(ExtraBundle.SINGLE_BOKEH_DUAL_PIXEL_SIZE, singleBokehData.dualPixelSize());
        PLog.i(TAG, "restoreSingleBokehInfo - convert singleBokehData to singleBokehInfo");
    }

    private void restoreVirtualApertureMetaInfo(ExtraBundle extraBundle) {
        // The constructor always sets this field, so null can only occur on an instance not built
        // by it. The restored bundle gets a new instance made from the three getters.
        if (virtualApertureMetaInfo == null) {
            return;
        }
        int sensitivity = virtualApertureMetaInfo.getSensitivity();
        long exposureTime = virtualApertureMetaInfo.getExposureTime();
        float aperture = virtualApertureMetaInfo.getAperture();
        extraBundle.put(ExtraBundle.VIRTUAL_APERTURE_META_INFO,
                new VirtualApertureMetaInfo(sensitivity, exposureTime, aperture));
    }

    private void restoreWatermarkInfo(ExtraBundle extraBundle) {
        if (watermarkData == null) {
            return;
        }
        try {
            // Any exception thrown in this block, including one for an alignment value that
            // matches no constant, is caught and logged. WATERMARK_INFO is then left as copied
            // from the target.
            final Bitmap bitmap = FileUtils.loadBitmap(watermarkData.getWatermarkBitmapPath());
            final int alignmentValue = watermarkData.getAlignment();
            // WatermarkData stored the alignment as the enum's int value, and the first constant
            // with an equal value is chosen. A stored value that matches no constant throws, and
            // the watermark is skipped.
            final WatermarkInfo.Alignment alignment = Arrays.stream(WatermarkInfo.Alignment.values())
                    .filter(e -> e.value == alignmentValue)
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException(
                            "not exist alignment : " + alignmentValue));
            final WatermarkInfo.Margin margin = new WatermarkInfo.Margin(watermarkData.getMarginSide(),
                    watermarkData.getMarginBottom());
            PLog.i(TAG, "restoreWatermarkInfo - convert watermarkData to watermarkInfo");
            extraBundle.put(ExtraBundle.WATERMARK_INFO, new WatermarkInfo(bitmap, alignment, margin));
        } catch (Exception e) {
            PLog.e(TAG, "restoreWatermarkInfo - can not convert watermarkData to watermarkInfo : " + e);
        }
    }

    public WatermarkData getWatermarkData() {
        return watermarkData;
    }

    /**
     * The target's entries are copied first, then each saved field overwrites the same key, so
     * saved values win. Entries this object never held, such as null watermark, bokeh or filter
     * data, keep the target's values. The target bundle itself is left unchanged.
     */
    public ExtraBundle restore(final ExtraBundle target) {
        PLog.i(TAG, "restore - " + this);
        final ExtraBundle extraBundle = new ExtraBundle();
        extraBundle.values.putAll(target.values);

        restorePictureStreamDataSet(extraBundle);
        restoreMakerPrivateKeys(extraBundle);
        restoreWatermarkInfo(extraBundle);
        restoreSingleBokehInfo(extraBundle);
        restoreVirtualApertureMetaInfo(extraBundle);
        // The lambda ignores its argument and passes the field itself; both are the same non-null
        // value here.
        Optional.ofNullable(filterFileData)
                .ifPresent(fileData -> restoreFilterFileData(extraBundle, filterFileData));
        Optional.ofNullable(preprocessingOption)
                .ifPresent(prepro -> restorePreprocessingOption(extraBundle, prepro));
        extraBundle.put(ExtraBundle.KEEP_ORIGIN_JPEG_IMAGE, this.keepOriginJpegImage);
        extraBundle.put(ExtraBundle.MFRP_INFO_SHOT_MODE, this.mfrpInfoShotMode);
        extraBundle.put(ExtraBundle.MFRP_INFO_CROP_REGION, this.mfrpInfoCropRegion);
        extraBundle.put(ExtraBundle.IS_HYBRID_CAPTURE_AVAILABLE, this.isHybridCaptureAvailable);
        extraBundle.put(ExtraBundle.SCENE_OPTIMIZER_MODE, this.sceneOptimizerMode);

        return extraBundle;
    }

    public void setFilterFileData(FilterFileData filterFileData) {
        this.filterFileData = filterFileData;
    }

    public void setSingleBokehData(SingleBokehData singleBokehData) {
        this.singleBokehData = singleBokehData;
    }

    public void setWatermarkData(WatermarkData watermarkData) {
        this.watermarkData = watermarkData;
    }

    @Override
    public String toString() {
        // Prints only the key data, the watermark data and the scalar flags. The stream set,
        // filter, bokeh, preprocessing and MFRP fields are left out, so restore's log line omits
        // them.
        return "ExtraBundleData{" +
                "makerPrivateKeyData=" + makerPrivateKeyData +
                ", keepOriginJpegImage=" + keepOriginJpegImage +
                ", watermarkData=" + watermarkData +
                ", isHybridCaptureAvailable=" + isHybridCaptureAvailable +
                ", sceneOptimizerMode=" + sceneOptimizerMode +
                '}';
    }

}
