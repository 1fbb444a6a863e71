/*
 * Describes a temporary image held for post-processing: format, size, row stride, height slice,
 * timestamps, physical camera id, crop region, capture time and which camera usage it came from.
 * It is built through the nested Builder, whose create runs a Consumer and requires capture
 * metadata. During construction, the node chain configuration is walked. For each node class, the
 * capture result keys it needs are collected, and those present in the capture metadata are copied
 * into a CaptureResultMetaData. That map is marked @Exclude, the annotation documented as keeping
 * a field out of serialization, so it exists only on the instance built in memory.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.TypeObject;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadataProvider;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeatureUtil;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.CaptureResultMetaData;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.JsonUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public class PostProcessTempImageData implements JsonUtils.JsonData {

    @SerializedName("jsonVersion")
    @Since(1)
    private final double jsonVersion;

    @SerializedName("imageFormat")
    @Since(1)
    private final int imageFormat;

    @SerializedName("imageSize")
    @Since(1)
    private final Size imageSize;

    @SerializedName("rowStride")
    @Since(1)
    private final int rowStride;

    @SerializedName("heightSlice")
    @Since(1)
    private final int heightSlice;

    @SerializedName("timeStamp")
    @Since(1)
    private final long timeStamp;

    @SerializedName("physicalId")
    @Since(1)
    private final String physicalId;

    @SerializedName("scalerCropRegion")
    @Since(1)
    private final Rect scalerCropRegion;

    @SerializedName("captureTime")
    @Since(1)
    private final long captureTime;

    @Exclude
    @SerializedName("CaptureResultMetaData")
    @Since(1)
    private final CaptureResultMetaData captureResultMetaData;

    /**
     * Package-private and not final, unlike the other fields.
     */
    @SerializedName("imageComesFrom")
    @Since(1)
    ImageInfo.CameraUsage imageComesFrom;

    /**
     * Every field except captureResultMetaData is copied directly; that map is derived from
     * builder.captureMetadata and builder.nodeChainConfiguration, so nodeChainConfiguration must
     * be set too.
     */
    private PostProcessTempImageData(Builder builder) {
        jsonVersion = builder.jsonVersion;
        imageFormat = builder.imageFormat;
        imageSize = builder.imageSize;
        rowStride = builder.rowStride;
        heightSlice = builder.heightSlice;
        timeStamp = builder.timeStamp;
        physicalId = builder.physicalId;
        scalerCropRegion = builder.scalerCropRegion;
        captureTime = builder.captureTime;
        captureResultMetaData = createCaptureResultMetaData(builder);
        imageComesFrom = builder.imageComesFrom;
    }

    /**
     * Stores the value with its runtime class, e.g. a boxed Integer is recorded with
     * Integer.class; value must be non-null, which the caller guarantees through Optional.
     */
    private static void putCaptureResult(CaptureResultMetaData captureResultMetaData, CaptureResult.Key key, Object value) {
        captureResultMetaData.put(key, new TypeObject(value.getClass(), value));
    }

    /**
     * The result holds only keys that some node in the chain requires and that have a value in the
     * metadata.
     */
    private CaptureResultMetaData createCaptureResultMetaData(Builder builder) {
        CaptureMetadata captureMetadata = builder.captureMetadata;
        List<Class<? extends Node>> nodeClassList = builder.nodeChainConfiguration.getNodeClassList();
        CaptureResultMetaData captureResultMetaData = new CaptureResultMetaData();

        for (Class nodeClass : nodeClassList) {
            // If no target class is mapped (null), the node class itself is used to look up
            // required keys.
            nodeClass = Objects.requireNonNullElse(NodeFeatureUtil.getTargetNodeClass(nodeClass), nodeClass);

            // A key required by several nodes is fetched and put once for each of those nodes.
            for (CaptureMetadataKey captureMetadataKey : RequiredCaptureMetadataProvider.getRequiredKeys(nodeClass)) {
                CaptureResult.Key<?> key = captureMetadataKey.captureKey;
                // Keys whose lookup returns null are skipped, so a missing value leaves no entry
                // instead of a null one.
                Optional.ofNullable(SemCaptureResult.get(captureMetadata, key))
                        .ifPresent(value -> putCaptureResult(captureResultMetaData, key, value));
            }
        }

        return captureResultMetaData;
    }

    public CaptureResultMetaData getCaptureResultMetaData() {
        return captureResultMetaData;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public int getHeightSlice() {
        return heightSlice;
    }

    public ImageInfo.CameraUsage getImageComesFrom() {
        return imageComesFrom;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public Size getImageSize() {
        return imageSize;
    }

    public String getPhysicalId() {
        return physicalId;
    }

    public int getRowStride() {
        return rowStride;
    }

    public Rect getScalerCropRegion() {
        return scalerCropRegion;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public double getVersion() {
        return jsonVersion;
    }

    /**
     * scalerCropRegion and captureTime are not included in this text.
     */
    @Override
    public String toString() {
        return "PostProcessTempImageData {" +
                "jsonVersion=" + jsonVersion +
                ", imageFormat=" + imageFormat +
                ", imageSize=" + imageSize +
                ", rowStride=" + rowStride +
                ", heightSlice=" + heightSlice +
                ", timeStamp=" + timeStamp +
                ", physicalId=" + physicalId +
                ", captureResultMetaData=" + captureResultMetaData +
                ", imageComesFrom=" + imageComesFrom +
                '}';
    }

    public static class Builder {
        public final double jsonVersion;

        public int imageFormat;

        public Size imageSize;

        public int rowStride;

        public int heightSlice;

        public long timeStamp;

        public String physicalId;

        public Rect scalerCropRegion;

        public long captureTime;

        public ImageInfo.CameraUsage imageComesFrom;

        /**
         * Used only to build captureResultMetaData; the built object keeps no reference to it.
         */
        public NodeChainConfiguration nodeChainConfiguration;

        /**
         * Source for the capture result values; only read during construction and not stored.
         */
        public CaptureMetadata captureMetadata;

        public Builder(double jsonVersion) {
            this.jsonVersion = jsonVersion;
        }

        /**
         * The Consumer runs before captureMetadata is checked, so it must set that field;
         * nodeChainConfiguration is not checked here but is read in the constructor.
         */
        public PostProcessTempImageData create(Consumer<Builder> consumer) {
            consumer.accept(this);

            ConditionChecker.checkNotNullWithMessage(captureMetadata, "captureMetadata");

            return new PostProcessTempImageData(this);
        }
    }
}
