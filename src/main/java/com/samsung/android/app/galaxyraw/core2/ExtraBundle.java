/*
 * A typed, thread-shared store of per-picture values, held in one ConcurrentHashMap keyed by Key
 * instances. A value can be stored as itself or parked in a file as a SingleUseFile. The first get
 * of a parked key reads the file back into its buffer, deletes the file and swaps the map entry
 * for the buffer, so later gets return the buffer directly. put, remove and release delete the
 * files of any parked entries they drop. Some key constants are the same instance under a second
 * name, so both names read and write one entry.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureMetaInfo;
import com.samsung.android.app.galaxyraw.core2.container.WatermarkInfo;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.FilterFileData;
import com.samsung.android.app.galaxyraw.core2.util.BufferBase;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/* Typed values that travel with a picture from the maker through the nodes to saving. */
public class ExtraBundle {
    /**
     * Each constant is its own Key instance, and Key keeps Object identity equality, so an entry
     * is found by the instance and not by its name. A new Key built with the same name string
     * would reach a different entry. The type parameter only serves the compile-time checks of put
     * and the unchecked cast in get; nothing checks stored values against it at run time.
     */
    public static final Key<Integer> ARC_MFRP_SHOT_MODE = new Key<>("ARC_MFRP_SHOT_MODE");
    public static final Key<Object> ASTRO_CAPTURE_INFO = new Key<>("ASTRO_CAPTURE_INFO");
    public static final Key<Object> ASTRO_PROCESS_INFO = new Key<>("ASTRO_PROCESS_INFO");
    public static final Key<Object> BOKEH_SEF_DATA = new Key<>("BOKEH_SEF_DATA");
    public static final Key<Long> BOOT_TIME = new Key<>("BOOT_TIME");
    public static final Key<Long> BOOT_TIMESTAMP = new Key<>("BOOT_TIMESTAMP");
    public static final Key<Long> BOOT_TIME_MILLIS = new Key<>("BOOT_TIME_MILLIS");
    public static final Key<Object> CAMERA_CAPABILITY = new Key<>("CAMERA_CAPABILITY");
    public static final Key<Object> CAM_CAPABILITY = new Key<>("CAM_CAPABILITY");
    public static final Key<ImageUtils.CaptureDateTime> CAPTURE_DATE_TIME = new Key<>("CAPTURE_DATE_TIME");
    public static final Key<Integer> CAPTURE_FORMAT = new Key<>("CAPTURE_FORMAT");
    public static final Key<Integer> CAPTURE_LEFT = new Key<>("CAPTURE_LEFT");
    public static final Key<Object> CAPTURE_PARAMETERS = new Key<>("CAPTURE_PARAMETERS");
    public static final Key<Integer> CAPTURE_TYPE = new Key<>("CAPTURE_TYPE");
    public static final Key<String> COMPANION_FOLDER_PATH = new Key<>("COMPANION_FOLDER_PATH");
    public static final Key<Object> COMPRESSION_TYPE = new Key<>("COMPRESSION_TYPE");
    public static final Key<Rect> CROP_REGION = new Key<>("CROP_REGION");
    /**
     * DNG_IMAGE_BUFFER below is this same instance, so a value put under either name is read back
     * under both.
     */
    public static final Key<ImageBuffer> DNG_BUFFER = new Key<>("DNG_BUFFER");
    public static final Key<Object> DNG_COMPRESSION_TYPE = new Key<>("DNG_COMPRESSION_TYPE");
    public static final Key<Object> DNG_EXTRA_METADATA = new Key<>("DNG_EXTRA_METADATA");
    /* The DNG the DNG node made, which saving writes beside the JPEG. */
    public static final Key<ImageBuffer> DNG_IMAGE_BUFFER = DNG_BUFFER;
    public static final Key<PrivateMetadata.DngLinearCompressionMode> DNG_LINEAR_COMPRESSION_MODE = new Key<>("DNG_LINEAR_COMPRESSION_MODE");
    public static final Key<Integer> DNG_OUTPUT_OPTION = new Key<>("DNG_OUTPUT_OPTION");
    public static final Key<Integer> DS_CAPTURE_PIC_COUNT = new Key<>("DS_CAPTURE_PIC_COUNT");
    public static final Key<Integer> DUAL_CAMERA_MODE = new Key<>("DUAL_CAMERA_MODE");
    public static final Key<Integer> ENCODE_FORMAT = new Key<>("ENCODE_FORMAT");
    public static final Key<Float> EV_COMPENSATION = new Key<>("EV_COMPENSATION");
    public static final Key<Float> EXPOSURE_COMPENSATION_VALUE = new Key<>("EXPOSURE_COMPENSATION_VALUE");
    public static final Key<Boolean> EXTRA_APPLIED_SELFIE_CORRECTION = new Key<>("EXTRA_APPLIED_SELFIE_CORRECTION");
    public static final Key<Boolean> EXTRA_APPLIED_UW_DISTORTION = new Key<>("EXTRA_APPLIED_UW_DISTORTION");
    public static final Key<Boolean> EXTRA_APPLIED_WIDE_DISTORTION = new Key<>("EXTRA_APPLIED_WIDE_DISTORTION");
    public static final Key<Integer> EXTRA_BLUR_DATA_TYPE = new Key<>("EXTRA_BLUR_DATA_TYPE");
    public static final Key<byte[]> EXTRA_CODEC_EXTRA_DATA = new Key<>("EXTRA_CODEC_EXTRA_DATA");
    public static final Key<Integer> EXTRA_EFFECT_TYPE = new Key<>("EXTRA_EFFECT_TYPE");
    public static final Key<Integer> EXTRA_FLAGS = new Key<>("EXTRA_FLAGS");
    public static final Key<ImageBuffer> EXTRA_IMAGE_BUFFER = new Key<>("EXTRA_IMAGE_BUFFER");
    public static final Key<Boolean> EXTRA_KEEP_ORIGIN_IMAGE = new Key<>("EXTRA_KEEP_ORIGIN_IMAGE");
    public static final Key<Boolean> EXTRA_PROCESSING_ENABLED = new Key<>("EXTRA_PROCESSING_ENABLED");
    public static final Key<Integer> EXTRA_PROCESS_TYPE = new Key<>("EXTRA_PROCESS_TYPE");
    public static final Key<ImageBuffer> EXTRA_STEREO_DEPTH_MAP = new Key<>("EXTRA_STEREO_DEPTH_MAP");
    public static final Key<STEREO_DEVICE_TYPE> EXTRA_STEREO_DEVICE_TYPE = new Key<>("EXTRA_STEREO_DEVICE_TYPE");
    public static final Key<STEREO_MAIN_CAMERA_VIEW> EXTRA_STEREO_MAIN_CAMERA_VIEW = new Key<>("EXTRA_STEREO_MAIN_CAMERA_VIEW");
    public static final Key<ImageBuffer> EXTRA_STEREO_MAIN_RECTIFIED_IMG = new Key<>("EXTRA_STEREO_MAIN_RECTIFIED_IMG");
    public static final Key<ImageBuffer> EXTRA_STEREO_SUB_RECTIFIED_IMG = new Key<>("EXTRA_STEREO_SUB_RECTIFIED_IMG");
    public static final Key<Integer> EXTRA_SUB_CAPTURE_EV = new Key<>("EXTRA_SUB_CAPTURE_EV");
    public static final Key<ImageBuffer> EXTRA_SUB_CAPTURE_IMG = new Key<>("EXTRA_SUB_CAPTURE_IMG");
    public static final Key<Boolean> EXTRA_USE_LEGACY_BAYER_CROP = new Key<>("EXTRA_USE_LEGACY_BAYER_CROP");
    public static final Key<String> FILE_BASE_NAME = new Key<>("FILE_BASE_NAME");
    public static final Key<Object> FILTER_EFFECT = new Key<>("FILTER_EFFECT");
    public static final Key<FilterFileData> FILTER_FILE_DATA = new Key<>("FILTER_FILE_DATA");
    public static final Key<Boolean> FLASH_FIRED = new Key<>("FLASH_FIRED");
    public static final Key<Object> GPPM_TASK_MODE = new Key<>("GPPM_TASK_MODE");
    public static final Key<Object> GPS_DATA = new Key<>("GPS_DATA");
    public static final Key<Integer> HDR_MODE = new Key<>("HDR_MODE");
    public static final Key<Boolean> HYBRID_CAPTURE = new Key<>("HYBRID_CAPTURE");
    public static final Key<Boolean> HYBRID_CAPTURE_SUPPORTED = new Key<>("HYBRID_CAPTURE_SUPPORTED");
    public static final Key<Integer> IMAGE_FORMAT = new Key<>("IMAGE_FORMAT");
    public static final Key<Size> IMAGE_SIZE = new Key<>("IMAGE_SIZE");
    public static final Key<Boolean> IMAGE_VIEWING = new Key<>("IMAGE_VIEWING");
    public static final Key<Integer> INCOMPLETE_MERGE = new Key<>("INCOMPLETE_MERGE");
    public static final Key<Object> INFO_CAMCAPABILITY = new Key<>("INFO_CAMCAPABILITY");
    public static final Key<Integer> INFO_CAPTURE_TYPE = new Key<>("INFO_CAPTURE_TYPE");
    public static final Key<Size> INFO_RESULT_CAPTURE_SIZE = new Key<>("INFO_RESULT_CAPTURE_SIZE");
    public static final Key<Integer> INPUT_NUMBER = new Key<>("INPUT_NUMBER");
    public static final Key<Boolean> IS_HYBRID_CAPTURE = new Key<>("IS_HYBRID_CAPTURE");
    public static final Key<Boolean> IS_HYBRID_CAPTURE_AVAILABLE = new Key<>("IS_HYBRID_CAPTURE_AVAILABLE");
    public static final Key<Boolean> IS_IMAGE_BEING_VIEWED = new Key<>("IS_IMAGE_BEING_VIEWED");
    public static final Key<Boolean> IS_REAR_SELFIE = new Key<>("IS_REAR_SELFIE");
    public static final Key<Boolean> IS_USER_VIEWED = new Key<>("IS_USER_VIEWED");
    public static final Key<Boolean> KEEP_ORIGIN_IMAGE = new Key<>("KEEP_ORIGIN_IMAGE");
    public static final Key<Boolean> KEEP_ORIGIN_JPEG_IMAGE = new Key<>("KEEP_ORIGIN_JPEG_IMAGE");
    public static final Key<Integer> KEY_ENCODE_FORMAT = new Key<>("KEY_ENCODE_FORMAT");
    public static final Key<Object> MAKER_PRIVATE_DATA = new Key<>("MAKER_PRIVATE_DATA");
    public static final Key<ConcurrentHashMap<MakerPrivateKey<?>, Object>> MAKER_PRIVATE_KEYS = new Key<>("MAKER_PRIVATE_KEYS");
    public static final Key<Float> MANUAL_EV_COMPENSATION = new Key<>("MANUAL_EV_COMPENSATION");
    public static final Key<ImageBuffer> MERGED_RAW_FRAME = new Key<>("MERGED_RAW_FRAME");
    /**
     * OUTPUT_RAW_IMAGE and RAW_BUFFER below are this same instance. A put under any of the three
     * names replaces the value the other two return.
     */
    public static final Key<ImageBuffer> MERGED_RAW_IMAGE = new Key<>("MERGED_RAW_IMAGE");
    public static final Key<Object> MFRP_COMPRESSION_TYPE = new Key<>("MFRP_COMPRESSION_TYPE");
    public static final Key<Object> MFRP_DATA_DNG_EXTRA_METADATA = new Key<>("MFRP_DATA_DNG_EXTRA_METADATA");
    public static final Key<DirectBuffer> MFRP_DATA_MERGED_RAW_FRAME = new Key<>("MFRP_DATA_MERGED_RAW_FRAME");
    public static final Key<DirectBuffer> MFRP_DATA_SEMANTIC_MAP = new Key<>("MFRP_DATA_SEMANTIC_MAP");
    public static final Key<DirectBuffer> MFRP_DATA_TONE_MAP = new Key<>("MFRP_DATA_TONE_MAP");
    public static final Key<Rect> MFRP_INFO_CROP_REGION = new Key<>("MFRP_INFO_CROP_REGION");
    public static final Key<Boolean> MFRP_INFO_IS_MULTIFRAME_CAPTURE = new Key<>("MFRP_INFO_IS_MULTIFRAME_CAPTURE");
    public static final Key<Boolean> MFRP_INFO_NON_LINEAR_COMPRESSION = new Key<>("MFRP_INFO_NON_LINEAR_COMPRESSION");
    public static final Key<Integer> MFRP_INFO_RAW_DATA_FORMAT = new Key<>("MFRP_INFO_RAW_DATA_FORMAT");
    public static final Key<Integer> MFRP_INFO_SHOT_MODE = new Key<>("MFRP_INFO_SHOT_MODE");
    public static final Key<Integer> MFRP_OUTPUT_FORMAT = new Key<>("MFRP_OUTPUT_FORMAT");
    public static final Key<Integer> MFRP_PROCESSING_MODE = new Key<>("MFRP_PROCESSING_MODE");
    public static final Key<Integer> MFRP_SHOT_MODE = new Key<>("MFRP_SHOT_MODE");
    public static final Key<PrivateMetadata.MultiExposureBlendMode> MULTI_EXPOSURE_BLEND_MODE = new Key<>("MULTI_EXPOSURE_BLEND_MODE");
    public static final Key<Integer> MULTI_EXPOSURE_COUNT = new Key<>("MULTI_EXPOSURE_COUNT");
    public static final Key<Integer> MULTI_EXPOSURE_FLAG = new Key<>("MULTI_EXPOSURE_FLAG");
    public static final Key<ImageBuffer> MULTI_EXPOSURE_IMAGE_BUFFER = new Key<>("MULTI_EXPOSURE_IMAGE_BUFFER");
    public static final Key<File> MULTI_PICTURE_DATA_RESULT_FILE = new Key<>("MULTI_PICTURE_DATA_RESULT_FILE");
    public static final Key<Integer> ORIENTATION_OVERRIDE = new Key<>("ORIENTATION_OVERRIDE");
    public static final Key<File> ORIGINAL_FILE = new Key<>("ORIGINAL_FILE");
    public static final Key<ImageBuffer> ORIGINAL_IMAGE_BUFFER = new Key<>("ORIGINAL_IMAGE_BUFFER");
    public static final Key<String> ORIGINAL_PATH = new Key<>("ORIGINAL_PATH");
    public static final Key<Size> OUTPUT_PICTURE_SIZE = new Key<>("OUTPUT_PICTURE_SIZE");
    public static final Key<ImageBuffer> OUTPUT_RAW_FRAME = new Key<>("OUTPUT_RAW_FRAME");
    /* The virtual aperture node's raw picture, which the DNG node makes its DNG from (RAW_BUFFER). */
    public static final Key<ImageBuffer> OUTPUT_RAW_IMAGE = MERGED_RAW_IMAGE;
    public static final Key<Integer> OVERHEAT_HINT = new Key<>("OVERHEAT_HINT");
    public static final Key<Integer> OVER_HEAT_HINT = new Key<>("OVER_HEAT_HINT");
    public static final Key<Integer> OVER_HEAT_LEVEL = new Key<>("OVER_HEAT_LEVEL");
    public static final Key<Integer> PICTURE_COUNT = new Key<>("PICTURE_COUNT");
    public static final Key<Integer> PICTURE_FORMAT = new Key<>("PICTURE_FORMAT");
    public static final Key<Size> PICTURE_SIZE = new Key<>("PICTURE_SIZE");
    public static final Key<Set<PictureStreamInfo>> PICTURE_STREAM_INFO_SET = new Key<>("PICTURE_STREAM_INFO_SET");
    public static final Key<File> POST_MODE_FILE = new Key<>("POST_MODE_FILE");
    public static final Key<BitSet> PREPROCESSING_OPTIONS = new Key<>("PREPROCESSING_OPTIONS");
    public static final Key<Integer> PREVIEW_SURFACE_SEQUENCE = new Key<>("PREVIEW_SURFACE_SEQUENCE");
    public static final Key<Integer> PROCESSED_IMAGE_TYPE = new Key<>("PROCESSED_IMAGE_TYPE");
    public static final Key<Integer> PROCESSED_OPTION = new Key<>("PROCESSED_OPTION");
    public static final Key<Integer> PROCESSING_FLAGS = new Key<>("PROCESSING_FLAGS");
    public static final Key<Integer> PROCESS_FAIL_INFO = new Key<>("PROCESS_FAIL_INFO");
    public static final Key<Integer> PROCESS_SEQUENCE_ID = new Key<>("PROCESS_SEQUENCE_ID");
    public static final Key<Integer> PROCESS_TYPE = new Key<>("PROCESS_TYPE");
    public static final Key<Integer> PRO_EXPERT_SAVE_OPTION = new Key<>("PRO_EXPERT_SAVE_OPTION");
    public static final Key<Integer> PRO_MODE_SAVE_OPTION = new Key<>("PRO_MODE_SAVE_OPTION");
    public static final Key<Integer> RAWFRAME_COMPRESSION_QUALITY = new Key<>("RAWFRAME_COMPRESSION_QUALITY");
    /* The raw picture the DNG node makes its DNG from: a maker's raw frame, the MFRP node's merged one or the
     * virtual aperture node's. */
    public static final Key<ImageBuffer> RAW_BUFFER = MERGED_RAW_IMAGE;
    public static final Key<Integer> RAW_DATA_FORMAT = new Key<>("RAW_DATA_FORMAT");
    public static final Key<Integer> RAW_FRAME_COMPRESSION_QUALITY = new Key<>("RAW_FRAME_COMPRESSION_QUALITY");
    public static final Key<ImageBuffer> RAW_OUTPUT_IMAGE = new Key<>("RAW_OUTPUT_IMAGE");
    public static final Key<Boolean> REAR_SELFIE = new Key<>("REAR_SELFIE");
    public static final Key<String> RECOVERY_DIR_NAME = new Key<>("RECOVERY_DIR_NAME");
    public static final Key<Integer> RECOVERY_TYPE = new Key<>("RECOVERY_TYPE");
    public static final Key<Set<Integer>> REQUEST_PICTURE_STREAM_INFO_SET = new Key<>("REQUEST_PICTURE_STREAM_INFO_SET");
    public static final Key<Size> RESULT_CAPTURE_SIZE = new Key<>("RESULT_CAPTURE_SIZE");
    public static final Key<Size> RESULT_CROPPED_CAPTURE_SIZE = new Key<>("RESULT_CROPPED_CAPTURE_SIZE");
    public static final Key<File> RESULT_FILE = new Key<>("RESULT_FILE");
    public static final Key<Integer> RESULT_FORMAT = new Key<>("RESULT_FORMAT");
    public static final Key<Integer> RESULT_IMAGE_FORMAT = new Key<>("RESULT_IMAGE_FORMAT");
    public static final Key<Integer> RESULT_IMAGE_TYPE = new Key<>("RESULT_IMAGE_TYPE");
    public static final Key<Size> RESULT_SIZE = new Key<>("RESULT_SIZE");
    public static final Key<Integer> SCENE_OPTIMIZER_MODE = new Key<>("SCENE_OPTIMIZER_MODE");
    public static final Key<ImageBuffer> SECONDARY_BUFFER = new Key<>("SECONDARY_BUFFER");
    public static final Key<Map<String, Object>> SEF_DATA_KEY = new Key<>("SEF_DATA_KEY");
    public static final Key<Integer> SEF_FILE_TYPE = new Key<>("SEF_FILE_TYPE");
    public static final Key<Boolean> SEPARATE_COMP_SUPPORTED = new Key<>("SEPARATE_COMP_SUPPORTED");
    public static final Key<Integer> SHOT_MODE = new Key<>("SHOT_MODE");
    public static final Key<Size> SINGLE_BOKEH_DUAL_PIXEL_SIZE = new Key<>("SINGLE_BOKEH_DUAL_PIXEL_SIZE");
    public static final Key<Size> SINGLE_BOKEH_PREVIEW_SIZE = new Key<>("SINGLE_BOKEH_PREVIEW_SIZE");
    public static final Key<Integer> SNAP_FORMAT = new Key<>("SNAP_FORMAT");
    public static final Key<Long> START_TIME_MILLIS = new Key<>("START_TIME_MILLIS");
    public static final Key<String> TEMP_DIR_NAME = new Key<>("TEMP_DIR_NAME");
    public static final Key<ImageBuffer> THUMBNAIL_JPEG = new Key<>("THUMBNAIL_JPEG");
    public static final Key<ImageBuffer> THUMBNAIL_JPEG_IMAGE = new Key<>("THUMBNAIL_JPEG_IMAGE");
    public static final Key<Long> TIMESTAMP = new Key<>("TIMESTAMP");
    public static final Key<Long> TIMESTAMP_OFFSET = new Key<>("TIMESTAMP_OFFSET");
    public static final Key<Integer> TOTAL_PROCESS_COUNT = new Key<>("TOTAL_PROCESS_COUNT");
    public static final Key<Boolean> USE_VALID_IMAGE_REGION = new Key<>("USE_VALID_IMAGE_REGION");
    public static final Key<Object> UW_DISTORTION_PROCESSED = new Key<>("UW_DISTORTION_PROCESSED");
    public static final Key<VirtualApertureMetaInfo> VIRTUAL_APERTURE_META_INFO = new Key<>("VIRTUAL_APERTURE_META_INFO");
    public static final Key<WatermarkInfo> WATERMARK_INFO = new Key<>("WATERMARK_INFO");
    public static final Key<Integer> ZSL_THUMBNAIL_OPTION = new Key<>("ZSL_THUMBNAIL_OPTION");

    /**
     * Each entry holds either the value itself or a SingleUseFile placeholder. Reading this map
     * directly, instead of through get, returns the placeholder and not the buffer.
     * ConcurrentHashMap rejects null values, which is why put turns a null value into a removal.
     */
    public final ConcurrentHashMap<Key<?>, Object> values = new ConcurrentHashMap<>();

    /**
     * Key overrides only toString, not equals or hashCode, so two keys are equal only when they
     * are the same object.
     */
    public static final class Key<T> {
        public final String name;

        /**
         * The name also becomes the temp-file prefix in the two-argument setBufferAsSingleUseFile.
         * For example, DNG_BUFFER gets a file named DNG_BUFFER, then a generated part, then
         * ".buf".
         */
        public Key(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    public enum PREPROCESSING_OPTION {
        UW_DISTORTION_CORRECTION,
        SELFIE_CORRECTION,
        WIDE_DISTORTION_CORRECTION
    }

    public enum STEREO_DEVICE_TYPE {
        UNKNOWN,
        BAR,
        FOLD
    }

    public enum STEREO_MAIN_CAMERA_VIEW {
        UNKNOWN,
        LEFT,
        RIGHT
    }

    /* A buffer parked in a file until it is read once. */
    public static final class SingleUseFile {
        /**
         * The same buffer object is kept while its contents sit in the file. load refills and
         * returns this very object, not a new one.
         */
        private final BufferBase buffer;
        private final Path path;

        /**
         * The constructor rewinds before handing the file to the buffer, so the transfer starts at
         * position zero. Anything this throws propagates to setBufferAsSingleUseFile, which
         * catches it before the placeholder is stored.
         */
        SingleUseFile(BufferBase buffer, Path path) {
            this.buffer = buffer;
            this.path = path;
            buffer.rewind();
            buffer.get(path.toFile());
        }

        /**
         * load clears the buffer before reading the file back and rewinds afterwards, so the
         * caller gets the buffer positioned at its start. It then deletes the file, so this
         * placeholder can be loaded only once; get replaces the map entry with the returned buffer
         * right away.
         */
        BufferBase load() {
            buffer.clear();
            buffer.put(path.toFile());
            buffer.rewind();
            release();
            return buffer;
        }

        /**
         * File.delete's boolean result is ignored. Calling release again after load, or twice in a
         * row, just finds no file.
         */
        public void release() {
            path.toFile().delete();
        }
    }

    /**
     * create is the same as calling new ExtraBundle().
     */
    public static ExtraBundle create() {
        return new ExtraBundle();
    }

    /**
     * The instanceof check is a quick test without locking. Only a parked entry goes through
     * computeIfPresent, which swaps it for its loaded buffer atomically. The lambda checks again
     * because another thread may have loaded the entry since the first read, in which case v is
     * already the buffer and is returned as it is. If the key was removed in between,
     * computeIfPresent returns null. Example: after setBufferAsSingleUseFile(DNG_BUFFER, buf), the
     * first get fills buf from the file, deletes the file and stores buf; the second get returns
     * buf straight from the map.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        Object value = values.get(key);
        if (value instanceof SingleUseFile) {
            value = values.computeIfPresent(key, (k, v) -> v instanceof SingleUseFile ? ((SingleUseFile) v).load() : v);
        }
        return (T) value;
    }

    /**
     * This is the untyped form of get, for callers holding a Key<?>. Parked entries are loaded
     * here the same way.
     */
    public Object getValue(Key<?> key) {
        return get(key);
    }

    /**
     * A null value removes the key instead of storing it. When the displaced entry was parked, its
     * file is deleted, because nothing could read it anymore.
     */
    @SuppressWarnings("unchecked")
    public <T> T put(Key<T> key, T value) {
        Object old = value == null ? values.remove(key) : values.put(key, value);
        if (old instanceof SingleUseFile) {
            ((SingleUseFile) old).release();
        }
        return (T) old;
    }

    /**
     * remove drops the entry and, if it was parked, deletes its file. Removing an absent key does
     * nothing.
     */
    public void remove(Key<?> key) {
        Object value = values.remove(key);
        if (value instanceof SingleUseFile) {
            ((SingleUseFile) value).release();
        }
    }

    /**
     * This overload creates the file in the default temp directory, with the key's name as prefix
     * and ".buf" as suffix. If the file cannot be created, it returns false and leaves the map
     * unchanged.
     */
    public <T extends BufferBase> boolean setBufferAsSingleUseFile(Key<T> key, T buffer) {
        try {
            return setBufferAsSingleUseFile(key, buffer, Files.createTempFile(key.name, ".buf"));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The SingleUseFile constructor writes the buffer to the file before the map is touched, so a
     * RuntimeException while writing returns false and keeps the old entry. The old placeholder's
     * file is deleted only when its path differs: parking twice to the same path overwrites that
     * file, and deleting it would remove the data just written. A plain, non-parked old value is
     * simply replaced.
     */
    public <T extends BufferBase> boolean setBufferAsSingleUseFile(Key<T> key, T buffer, Path filePath) {
        try {
            Object old = values.put(key, new SingleUseFile(buffer, filePath));
            if (old instanceof SingleUseFile && !((SingleUseFile) old).path.equals(filePath)) {
                ((SingleUseFile) old).release();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * release deletes the file of every parked entry, then empties the map. Entries already loaded
     * back into buffers are only dropped from the map; their buffers are not touched.
     */
    public void release() {
        values.values().stream().filter(v -> v instanceof SingleUseFile).forEach(v -> ((SingleUseFile) v).release());
        values.clear();
    }
}
