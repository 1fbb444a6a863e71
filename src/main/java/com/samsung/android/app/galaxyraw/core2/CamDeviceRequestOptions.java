/*
 * Holds one fixed set of capture-request settings (option key/value pairs, a preview flag, a set
 * of picture request types and a thumbnail flag) and turns it into a camera2
 * CaptureRequest.Builder. The nested Builder collects these settings under its lock, and build()
 * takes a snapshot of them. buildRequest passes a target list and a numerically sorted id set to
 * collector objects for the preview surfaces and request types. It adds the thumbnail reader
 * surface, asks SemCaptureRequest for a builder for that id set and attaches every collected
 * target. backupOptions writes the options onto such a builder and returns the values they
 * replaced, while applyTargets runs removers over the preview surfaces and request types and
 * removes the thumbnail surface. toString and listToString render the settings for logging, and
 * PictureRequestType maps picture type and format pairs to image reader types.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import app.camera.adapter.ConsumerAdapter;
import camera.callbacks.DeferredCall;
import app.camera.config.RequestDumper;

import com.samsung.android.app.galaxyraw.core2.container.ImageReaderType;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class CamDeviceRequestOptions {
    public static final CLog.Tag LOG_TAG = new CLog.Tag("CamDeviceRequestOptions");

    /**
     * Option values keyed by CaptureRequest.Key; when made by Builder.build() this is a read-only
     * copy in insertion order, so toString and backupOptions walk keys in the order they were put.
     */
    public final Map options;
    public final boolean prev;
    public final EnumSet requestTypes;
    /**
     * When true, the thumbnail reader surface is one extra target, and getTargetCount counts it.
     */
    public final boolean thumb;

    public CamDeviceRequestOptions(Map map, boolean prev, EnumSet enumSet, boolean thumb) {
        this.options = map;
        this.prev = prev;
        this.requestTypes = enumSet;
        this.thumb = thumb;
    }

    /**
     * One target per request type plus one for the thumbnail, e.g. two types with thumb set gives
     * 3; preview surfaces are not counted.
     */
    public final int getTargetCount() {
        int size = this.requestTypes.size();
        return this.thumb ? size + 1 : size;
    }

    public final Pair buildRequest(Map map, String str, ArrayList outputConfigs, Surface surface, Surface surface2, Surface surface3, ConcurrentHashMap concurrentHashMap, BlockingImageReader blockingImageReader, BlockingImageReader extraReader) throws CamDeviceException {
        ArrayList targets = new ArrayList();
        // Ids are kept ordered by StringUtils.NumComparator, and ids that compare equal are stored
        // once.
        TreeSet treeSet = new TreeSet(new StringUtils.NumComparator());
        if (this.prev) {
            Optional.ofNullable(surface).ifPresent(new SurfaceCollector(targets, outputConfigs, treeSet, 1));
            Optional.ofNullable(surface2).ifPresent(new SurfaceCollector(targets, outputConfigs, treeSet, 2));
            Optional.ofNullable(surface3).ifPresent(new SurfaceCollector(targets, outputConfigs, treeSet, 3));
        }
        // Any exception while handling the request types is reported as NO_PICTURE_IMAGE_READER,
        // and the caught exception is not attached to it.
        try {
            this.requestTypes.forEach(new ActionDispatcher(concurrentHashMap, targets, outputConfigs, treeSet, 0));
        } catch (Exception e) {
            throw new CamDeviceException(CamDeviceException.Type.NO_PICTURE_IMAGE_READER);
        }
        // A null thumbnail reader, or any other failure in this block, becomes
        // NO_THUMBNAIL_IMAGE_READER.
        try {
            if (this.thumb) {
                targets.add(blockingImageReader.imageReader.getSurface());
                // The thumbnail surface is added as a target regardless, but its id joins the set
                // only if some output configuration holds that exact surface.
                String findPictureId = findPictureId(outputConfigs, blockingImageReader.imageReader.getSurface());
                Optional.ofNullable(findPictureId).ifPresent(new ConsumerAdapter(treeSet, 7));
            }
        } catch (Exception e) {
            throw new CamDeviceException(CamDeviceException.Type.NO_THUMBNAIL_IMAGE_READER);
        }
        // An empty id set is passed and returned as null rather than as an empty set; a null
        // builder from SemCaptureRequest ends in NO_REQUEST_BUILDER.
        CaptureRequest.Builder builder = SemCaptureRequest.getBuilderForPair(map, new Pair(str, treeSet.isEmpty() ? null : treeSet));
        if (builder != null) {
            Iterator it = targets.iterator();
            while (it.hasNext()) {
                builder.addTarget((Surface) it.next());
            }
            return new Pair(builder, treeSet.isEmpty() ? null : treeSet);
        }
        throw new CamDeviceException(CamDeviceException.Type.NO_REQUEST_BUILDER);
    }

    /**
     * Follows buildRequest's order on an existing builder (preview surfaces only when prev is set,
     * then request types, then the thumbnail surface through removeTarget) and uses the same
     * exception types.
     */
    public final void applyTargets(CaptureRequest.Builder builder, Surface surface, Surface surface2, Surface surface3, Map map, BlockingImageReader blockingImageReader, BlockingImageReader extraReader) throws CamDeviceException {
        if (this.prev) {
            Optional ofNullable = Optional.ofNullable(surface);
            // Throws NullPointerException for a null builder before any remover is created; this
            // check runs only on the prev path.
            Objects.requireNonNull(builder);
            ofNullable.ifPresent(new SurfaceRemover(builder, 0));
            Optional.ofNullable(surface2).ifPresent(new SurfaceRemover(builder, 0));
            Optional.ofNullable(surface3).ifPresent(new SurfaceRemover(builder, 0));
        }
        try {
            this.requestTypes.forEach(new DeferredCall(2, map, builder));
        } catch (Exception e) {
            throw new CamDeviceException(CamDeviceException.Type.NO_PICTURE_IMAGE_READER);
        }
        try {
            if (this.thumb) {
                builder.removeTarget(blockingImageReader.imageReader.getSurface());
            }
        } catch (Exception e) {
            throw new CamDeviceException(CamDeviceException.Type.NO_THUMBNAIL_IMAGE_READER);
        }
    }

    // Saves the builder's current value for each option key, then writes the option's value.
    public final LinkedHashMap backupOptions(Pair pair) {
        // pair must hold a CaptureRequest.Builder first and a Set second, such as the Pair
        // buildRequest returns, whose second may be null; each key is read before it is written,
        // so the map keeps the earlier value.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.options.entrySet()) {
            Object readKeyValue = SemCaptureRequest.readKeyValue((CaptureRequest.Builder) pair.first, (CaptureRequest.Key) entry.getKey());
            CLog.log(LOG_TAG, "backup oldOption key : " + entry.getKey() + " value : " + readKeyValue);
            linkedHashMap.put((CaptureRequest.Key) entry.getKey(), readKeyValue);
            SemCaptureRequest.writeKeyValue((CaptureRequest.Builder) pair.first, (Set) pair.second, (CaptureRequest.Key) entry.getKey(), entry.getValue());
        }
        return linkedHashMap;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Map map = this.options;
        if (map.isEmpty()) {
            sb.append("empty");
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Only the last dot-separated part of the key name is shown, e.g.
                // android.control.aeMode prints as aeMode.
                String[] split = ((CaptureRequest.Key) entry.getKey()).getName().split("\\.");
                Locale locale = Locale.UK;
                sb.append("(" + split[split.length - 1] + " : " + StringUtils.objectToString(entry.getValue()) + "), ");
            }
            // Removes the trailing comma and space after the last entry, so two options render as
            // (aeMode : x), (afMode : y).
            sb.delete(sb.length() - 2, sb.length());
        }
        if (this.prev) {
            sb.append(", PREV");
        }
        RequestDumper requestDumper = new RequestDumper(sb, 1);
        this.requestTypes.forEach(requestDumper);
        if (this.thumb) {
            sb.append(", THUMB");
        }
        return sb.toString();
    }

    /**
     * Linear scan of pairs of OutputConfiguration and id; returns the id of the first
     * configuration whose surface equals the given one, else null, which is also the result for an
     * empty list.
     */
    public static String findPictureId(List list, Surface surface) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (Objects.equals(((OutputConfiguration) pair.first).getSurface(), surface)) {
                return (String) pair.second;
            }
        }
        return null;
    }

    public static String listToString(ArrayList arrayList) {
        CLog.e(LOG_TAG, "requestOptionsListToString E");
        StringBuilder sb = new StringBuilder();
        // Options, prev and thumb come from the first element only; an empty list throws
        // IndexOutOfBoundsException here.
        CamDeviceRequestOptions camDeviceRequestOptions = (CamDeviceRequestOptions) arrayList.get(0);
        if (camDeviceRequestOptions.options.isEmpty()) {
            sb.append("empty");
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) camDeviceRequestOptions.options.entrySet()) {
                String[] split = ((CaptureRequest.Key) entry.getKey()).getName().split("\\.");
                Locale locale = Locale.UK;
                sb.append("(" + split[split.length - 1] + " : " + StringUtils.objectToString(entry.getValue()) + "), ");
            }
            sb.delete(sb.length() - 2, sb.length());
        }
        if (camDeviceRequestOptions.prev) {
            sb.append(", PREV");
        }
        HashMap hashMap = new HashMap();
        // Each element's request types are passed with a 1-based position, e.g. the second element
        // passes 2.
        for (int i = 0; i < arrayList.size(); i++) {
            ((CamDeviceRequestOptions) arrayList.get(i)).requestTypes.forEach(new DeferredCall(3, hashMap, Integer.valueOf(i + 1)));
        }
        if (camDeviceRequestOptions.thumb) {
            // THUMB always maps to a list holding 1.
            hashMap.put("THUMB", new ArrayList(List.of(1)));
        }
        // HashMap iteration order is unspecified, so the order of the appended ", key : [...]"
        // parts can vary between runs.
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            Locale locale2 = Locale.UK;
            sb.append(String.format(locale2, ", %s : %s", entry2.getKey(), ((List) entry2.getValue()).toString()));
        }
        Log.i(LOG_TAG.name, "requestOptionsListToString X");
        return sb.toString();
    }

    /**
     * Mutable collector for the settings whose methods are synchronized; later changes do not
     * reach instances already built.
     */
    public static class Builder {
        public boolean prev = false;
        public final LinkedHashMap options = new LinkedHashMap();
        public final EnumSet requestTypes = EnumSet.noneOf(PictureRequestType.class);
        public boolean thumb = false;

        public final synchronized CamDeviceRequestOptions build() {
            // Copies options into a new LinkedHashMap wrapped read-only and clones the EnumSet, so
            // insertion order is kept and the result shares no state with this builder.
            return new CamDeviceRequestOptions(Collections.unmodifiableMap(new LinkedHashMap(this.options)), this.prev, this.requestTypes.clone(), this.thumb);
        }

        /**
         * Clears prev, the request types and thumb but keeps options, so values put before a reset
         * carry into the next build.
         */
        public final synchronized void reset() {
            this.prev = false;
            this.requestTypes.clear();
            this.thumb = false;
        }

        public final synchronized void putOption(CaptureRequest.Key key, Object obj) {
            this.options.put(key, obj);
        }

        /**
         * findAny takes any constant that PictureRequestMatcher accepts for this type and format;
         * if none matches, it logs and leaves the set unchanged, and repeated adds or removes have
         * no extra effect because requestTypes is a set.
         */
        public final void updatePictureType(PictureDataInfo.PicType picType, PictureDataInfo.PicFormat picFormat, boolean enabled) {
            PictureRequestType pictureRequestType = (PictureRequestType) Arrays.stream(PictureRequestType.class.getEnumConstants()).filter(new PictureRequestMatcher(picType, picFormat)).findAny().orElse((Object) null);
            if (pictureRequestType == null) {
                CLog.d(CamDeviceRequestOptions.LOG_TAG, "No pictureRequestType for picType: %s, picFormat: %s", picType, picFormat);
            } else if (enabled) {
                this.requestTypes.add(pictureRequestType);
            } else {
                this.requestTypes.remove(pictureRequestType);
            }
        }
    }

    /**
     * Each constant ties a picture type and format to an image reader type; the table has 11
     * entries, with no COMP entry for THIRD, FOURTH or FIFTH, and FIFTH has only RAW.
     */
    public enum PictureRequestType {
        FIRST_COMP(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP, ImageReaderType.FIRST_COMPRESSED_PICTURE),
        FIRST_UN_COMP(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.UN_COMP, ImageReaderType.FIRST_UNCOMPRESSED_PICTURE),
        FIRST_RAW(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.RAW, ImageReaderType.FIRST_RAW_PICTURE),
        SECOND_COMP(PictureDataInfo.PicType.SECOND, PictureDataInfo.PicFormat.COMP, ImageReaderType.SECOND_COMPRESSED_PICTURE),
        SECOND_UN_COMP(PictureDataInfo.PicType.SECOND, PictureDataInfo.PicFormat.UN_COMP, ImageReaderType.SECOND_UNCOMPRESSED_PICTURE),
        SECOND_RAW(PictureDataInfo.PicType.SECOND, PictureDataInfo.PicFormat.RAW, ImageReaderType.SECOND_RAW_PICTURE),
        THIRD_UN_COMP(PictureDataInfo.PicType.THIRD, PictureDataInfo.PicFormat.UN_COMP, ImageReaderType.THIRD_UNCOMPRESSED_PICTURE),
        THIRD_RAW(PictureDataInfo.PicType.THIRD, PictureDataInfo.PicFormat.RAW, ImageReaderType.THIRD_RAW_PICTURE),
        FOURTH_UN_COMP(PictureDataInfo.PicType.FOURTH, PictureDataInfo.PicFormat.UN_COMP, ImageReaderType.FOURTH_UNCOMPRESSED_PICTURE),
        FOURTH_RAW(PictureDataInfo.PicType.FOURTH, PictureDataInfo.PicFormat.RAW, ImageReaderType.FOURTH_RAW_PICTURE),
        FIFTH_RAW(PictureDataInfo.PicType.FIFTH, PictureDataInfo.PicFormat.RAW, ImageReaderType.FIFTH_RAW_PICTURE);
        
        public final PictureDataInfo.PicFormat picFormat;
        public final PictureDataInfo.PicType picType;
        public final ImageReaderType imageReaderType;

        private PictureRequestType(PictureDataInfo.PicType picType2, PictureDataInfo.PicFormat picFormat2, ImageReaderType imageReaderType) {
            this.picType = picType2;
            this.picFormat = picFormat2;
            this.imageReaderType = imageReaderType;
        }

        /**
         * Returns the constants kept by ResourceTypeFilter(4) in declaration order, as the
         * unmodifiable list Stream.toList produces.
         */
        public static List listTypes() {
            return Arrays.stream(PictureRequestType.class.getEnumConstants()).filter(new ResourceTypeFilter(4)).toList();
        }
    }
}
