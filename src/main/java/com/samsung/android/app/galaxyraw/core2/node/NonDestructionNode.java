/*
 * Keeps an untouched copy of each captured photo so that it can be edited later without losing the
 * original. processPicture holds the node's lock while it pulls the original buffer from the extra
 * bundle. It then picks, by format ordinal, which buffer to write under a hidden per-user or
 * per-SD-card directory, and hands the saved path to processNonDestruction. That step builds a key
 * from the SHA-256 of the path plus the buffer capacity, records the key, path and size through a
 * content provider, and stores a JSON description and the key as SEF data in the bundle for later
 * nodes. On every path that gets past the two null checks, the original buffer entry is removed
 * from the bundle.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.SemSystemProperties;
import android.util.Log;
import android.util.Size;

import com.google.common.hash.Hashing;
import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.util.SDCardStorageVolManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.SemWrapper;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.json.JSONObject;

public class NonDestructionNode extends Node {
    /**
     * This is the only error code the node reports, and it is sent through mNodeCallback only when
     * the picture has no size.
     */
    private static final int ERROR_UNKNOWN = 0;
    private static final CLog.Tag NON_DESTRUCTION_TAG = new CLog.Tag("NonDestructionNode");
    /**
     * Saved copies go to this base plus a user ID, such as ".../photoeditor/0" for user 0, or to
     * this base plus "secondary/" and the volume UUID when the target is an SD card.
     */
    private static final String HIDDEN_FILE_DIRECTORY = FileUtils.baseDir + "/photoeditor/";
    private static final Uri NON_DESTRUCTION_URI = Uri.parse("content://secmedia/nondestruction");
    private final NodeCallback mNodeCallback;
    private final String mSepVersion;
    private final Context mContext;

    public interface NodeCallback {
        void onError(int errorCode);
    }

    public NonDestructionNode(NodeCallback callback, Context context) {
        super(340, NON_DESTRUCTION_TAG, false);
        this.mNodeCallback = callback;
        this.mContext = context;
        // Read once at construction and copied into every SEF JSON value this node writes.
        this.mSepVersion = SemSystemProperties.get("ro.build.version.sep");
    }

    /**
     * Builds a JSON object with the keys originalPath, isNotReEdit (always true) and sepVersion.
     * Any exception is logged and yields an empty string, so the SEF data entry becomes an empty
     * byte array and the capture is not aborted.
     */
    private String getSefValue(String originalPath) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("originalPath", originalPath);
            jsonObject.put("isNotReEdit", true);
            jsonObject.put("sepVersion", mSepVersion);
            return Optional.of(jsonObject.toString()).orElse("");
        } catch (Exception e) {
            CLog.error(NON_DESTRUCTION_TAG, "getEffectValue is failed : " + e.toString());
            return "";
        }
    }

    /**
     * Inserts one row of hash key, path and size through the content provider. A null result URI
     * or any exception is only logged and the caller is not told, so the bundle still receives the
     * SEF data when the row is missing.
     */
    private void insertToDB(String hash, String path, long imageSize) {
        ContentValues args = new ContentValues();
        args.put("hash", hash);
        args.put("path", path);
        args.put("_size", Long.valueOf(imageSize));
        try {
            CLog.Tag tag = NON_DESTRUCTION_TAG;
            CLog.debug(tag, "insertToDB : start");
            Uri uri = this.mContext.getContentResolver().insert(NON_DESTRUCTION_URI, args);
            if (uri == null) {
                CLog.warning(tag, "insertToDB is failed : result uri is null");
            }
            CLog.debug(tag, "insertToDB : end (" + uri + ")");
        } catch (Exception e) {
            CLog.error(NON_DESTRUCTION_TAG, "insertToDB is failed : " + e);
        }
    }

    private void processNonDestruction(ImageBuffer imageBuffer, ExtraBundle extraBundle, String userPath) {
        int size = imageBuffer.capacity();
        // Guava's SHA-256 of the saved path, as lowercase hex. The capacity is appended, so a
        // 4,000,000-byte buffer gives a key of the form "<64 hex chars>/4000000".
        String hash = Hashing.sha256().hashString(userPath, StandardCharsets.UTF_8).toString();
        String hashKey = hash + "/" + size;
        CLog.debug(NON_DESTRUCTION_TAG, "processNonDestruction - hashKey : " + hashKey);
        // The database row is written before the bundle is updated, and both use the same key and
        // size.
        insertToDB(hashKey, userPath, (long) size);
        putSefDataToExtraBundle(extraBundle, hashKey, userPath);
        extraBundle.put(ExtraBundle.ORIGINAL_PATH, userPath);
    }

    private void putSefDataToExtraBundle(ExtraBundle extraBundle, String hashKey, String userPath) {
        ExtraBundle.Key key = ExtraBundle.SEF_DATA_KEY;
        Map newMap = new HashMap();
        // putIfAbsent returns the map already stored, or null after storing newMap. orElse(newMap)
        // therefore always yields the map now held in the bundle, so these entries merge with SEF
        // data that other nodes have already added instead of replacing it.
        Object storedMap = Optional.ofNullable(extraBundle.values.putIfAbsent(key, newMap)).orElse(newMap);
        Map<SefNode.SefNodeParam, byte[]> sefDataMap = (Map) storedMap;
        byte[] sefValue = getSefValue(userPath).getBytes(Charset.defaultCharset());
        byte[] hashNonDestruction = hashKey.getBytes(Charset.defaultCharset());
        // Overwrites any earlier non-destruction entries in that shared map.
        sefDataMap.put(SefNode.SefNodeParam.NON_DESTRUCTION_DATA, sefValue);
        sefDataMap.put(SefNode.SefNodeParam.NON_DESTRUCTION_HASH, hashNonDestruction);
    }

    private String saveOriginalFile(ImageBuffer imageBuffer, ExtraBundle extraBundle, ImgFormat format) {
        // The default target is the per-user hidden folder on internal storage.
        String path = HIDDEN_FILE_DIRECTORY + SemWrapper.getMyUserId();
        File file = extraBundle.get(ExtraBundle.ORIGINAL_FILE);
        // Switches to the SD-card folder only when an original file is set, that file lies on
        // SD-card storage and the volume info has been loaded. Otherwise the internal folder is
        // kept.
        if (!(file == null || !SDCardStorageVolManager.getInstance().isSDCardStoragePath(this.mContext, file.toPath()) || !SDCardStorageVolManager.getInstance().isSdCardStorageVolumeInfoLoaded())) {
            path = HIDDEN_FILE_DIRECTORY + "secondary/" + SDCardStorageVolManager.getInstance().getSdCardStorageVolumeFsUuid();
        }
        StringBuilder name = new StringBuilder();
        // A random UUID with its hyphens stripped gives a 32-character hex file name.
        name.append(UUID.randomUUID().toString().replace("-", ""));
        // Any format other than JPEG gets the ".heic" extension.
        name.append(format == ImgFormat.JPEG ? ".jpg" : ".heic");
        FileUtils.saveBufferToFile(imageBuffer, FileUtils.prepareFile(new File(path, name.toString()), true), false);
        // The returned path is rebuilt from the directory and the name, and this string is what
        // gets hashed and stored.
        return path + "/" + name;
    }

    public void reconfigure(CamCapability camCapability) {
    }

    /**
     * The per-format hooks pass the buffer through unchanged. All of this node's work happens in
     * processPicture.
     */
    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPicture(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        synchronized (this) {
            CLog.Tag tag = NON_DESTRUCTION_TAG;
            CLog.debug(tag, "processPicture E");
            ImgFormat format = imageBuffer.info.format;
            final Size pictureSize = imageBuffer.info.size;
            // A missing size is the only case reported to the callback, and the null return passes
            // no buffer onward.
            if (pictureSize == null) {
                Log.e(tag.name, "processPicture X: failed because pictureSize is null");
                this.mNodeCallback.onError(ERROR_UNKNOWN);
                return null;
            }
            ImageBuffer originalImageBuffer = extraBundle.get(ExtraBundle.ORIGINAL_IMAGE_BUFFER);
            // Without an original buffer nothing is saved, and the processed image passes through
            // unchanged with no callback.
            if (originalImageBuffer == null) {
                Log.w(tag.name, "processPicture X : fail - extra image buffer(original iamge) is null");
                return imageBuffer;
            }
            int ordinal = format.ordinal();
            if (ordinal != 6) {
                // For ordinals 9 and 17, the bundled original buffer is saved in its own format
                // and the processed image is returned as it is.
                if (ordinal == 9 || ordinal == 17) {
                    processNonDestruction(originalImageBuffer, extraBundle, saveOriginalFile(originalImageBuffer, extraBundle, originalImageBuffer.info.format));
                    extraBundle.remove(ExtraBundle.ORIGINAL_IMAGE_BUFFER);
                    Log.i(tag.name, "processPicture X");
                    return imageBuffer;
                } else if (ordinal != 22) {
                    Log.e(tag.name, "processPicture fail - unsupported format = " + format);
                    extraBundle.remove(ExtraBundle.ORIGINAL_IMAGE_BUFFER);
                    Log.i(tag.name, "processPicture X");
                    return imageBuffer;
                }
            }
            // For ordinals 6 and 22, the incoming buffer itself is saved. The bundled original is
            // then relabelled with format code 35, rewound so it reads from the start, and
            // returned in place of the incoming buffer.
            processNonDestruction(imageBuffer, extraBundle, saveOriginalFile(imageBuffer, extraBundle, format));
            originalImageBuffer.info.setFormatCode(35);
            originalImageBuffer.rewind();
            imageBuffer = originalImageBuffer;
            extraBundle.remove(ExtraBundle.ORIGINAL_IMAGE_BUFFER);
            Log.i(tag.name, "processPicture X");
            return imageBuffer;
        }
    }
}
