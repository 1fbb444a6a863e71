/*
 * Holds the details needed to recover a post-processing capture: camera id, DS flags and counts,
 * the MP URI, the draft and result image file records, RAW/DNG parameters, crop region, booting
 * time and extra bundle data. Objects come only from the nested Builder. A caller builds it with a
 * JSON version, sets its public fields inside a Consumer passed to create, and create checks the
 * four required fields before copying everything across. Each field's @SerializedName gives its
 * JSON key, and @Since gives the version it first appears in, which Gson applies when configured
 * with a version. Equality and hashing look only at the MP URI and the two image file records.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData;

import android.graphics.Rect;
import android.net.Uri;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ExtraBundleData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ImageFileData;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.JsonUtils;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

/**
 * getVersion reports the version passed to the Builder, so the stored JSON carries the version it
 * was written with.
 */
public class PostProcessRecoveryJsonData implements JsonUtils.JsonData {

    @SerializedName("jsonVersion")
    @Since(1)
    private final double jsonVersion;

    @SerializedName("cameraId")
    @Since(1)
    private final String cameraId;

    /**
     * Tagged 1.3, so a Gson configured for an older version neither writes nor reads this key.
     */
    @SerializedName("dsCondition")
    @Since(1.3)
    private final int dsCondition;

    /**
     * Gson reads either "recoveryMergeMainInputCount" or the older "pendingRequestInputCount" into
     * this field, but always writes the first name.
     */
    @SerializedName(alternate = "pendingRequestInputCount", value = "recoveryMergeMainInputCount")
    @Since(1)
    private final int recoveryMergeMainInputCount;

    @SerializedName("isPendingRequestDsMode")
    @Since(1)
    private final boolean isPendingRequestDsMode;

    /**
     * The only non-final field; it is still copied from the builder and shown by toString.
     */
    @SerializedName("dsMode")
    @Since(1)
    @Deprecated
    private int dsMode;

    @SerializedName("isRecoveryMergeDsMode")
    @Since(1)
    private final boolean isRecoveryMergeDsMode;

    @SerializedName("dsExtraInfo")
    @Since(1)
    private final int dsExtraInfo;

    @SerializedName("recoveryDataId")
    @Since(1)
    private final int recoveryDataId;

    @SerializedName("secMpUri")
    @Since(1)
    private final String secMpUri;

    @SerializedName("draftImageFileData")
    @Since(1)
    private final ImageFileData draftImageFileData;

    @SerializedName("resultImageFileData")
    @Since(1)
    private final ImageFileData resultImageFileData;

    @SerializedName("neutralColorPoint")
    @Since(1)
    private final Rational[] neutralColorPoint;

    @SerializedName("noiseProfile")
    @Since(1)
    private final Pair<Double, Double>[] noiseProfile;

    @SerializedName("jpegThumbnailSize")
    @Since(1)
    private final Size jpegThumbnailSize;

    @SerializedName("rawDataFormat")
    @Since(1)
    private final int rawDataFormat;

    @SerializedName("proExpertSaveOption")
    @Since(1)
    private final int proExpertSaveOption;

    @SerializedName("linearCompressionMode")
    @Since(1)
    private final PrivateMetadata.DngLinearCompressionMode linearCompressionMode;

    @SerializedName("streamType")
    @Since(1)
    private final int streamType;

    @SerializedName("scalerCropRegion")
    @Since(1)
    private final Rect scalerCropRegion;

    /**
     * Tagged 1.1, so it is skipped when Gson is set to version 1.0.
     */
    @SerializedName("bootingTime")
    @Since(1.1)
    private final long bootingTime;

    @SerializedName("extraBundleData")
    @Since(1)
    private final ExtraBundleData extraBundleData;

    /**
     * Added in 1.3, like dsCondition, so version-gated Gson instances below 1.3 skip it.
     */
    @SerializedName("isDsModeNeedSeparatedCompCapture")
    @Since(1.3)
    private final boolean isDsModeNeedSeparatedCompCapture;

    /**
     * Copies the builder field by field, with proModeSaveOption landing in proExpertSaveOption.
     * Arrays and objects are assigned by reference, so changing the builder's neutralColorPoint or
     * noiseProfile array after create also changes this object.
     */
    private PostProcessRecoveryJsonData(Builder builder) {
        jsonVersion = builder.jsonVersion;
        cameraId = builder.cameraId;
        dsMode = builder.dsMode;
        dsCondition = builder.dsCondition;
        isRecoveryMergeDsMode = builder.isRecoveryMergeDsMode;
        isPendingRequestDsMode = builder.isPendingRequestDsMode;
        recoveryMergeMainInputCount = builder.recoveryMergeMainInputCount;
        dsExtraInfo = builder.dsExtraInfo;
        recoveryDataId = builder.recoveryDataId;
        secMpUri = builder.secMpUri;
        draftImageFileData = builder.draftImageFileData;
        resultImageFileData = builder.resultImageFileData;
        neutralColorPoint = builder.neutralColorPoint;
        noiseProfile = builder.noiseProfile;
        jpegThumbnailSize = builder.jpegThumbnailSize;
        rawDataFormat = builder.rawDataFormat;
        proExpertSaveOption = builder.proModeSaveOption;
        linearCompressionMode = builder.linearCompressionMode;
        streamType = builder.streamType;
        scalerCropRegion = builder.scalerCropRegion;
        bootingTime = builder.bootingTime;
        extraBundleData = builder.extraBundleData;
        isDsModeNeedSeparatedCompCapture = builder.isDsModeNeedSeparatedCompCapture;
    }

    /**
     * Two records with the same MP URI and image file records are equal even if camera id, DS
     * values or RAW parameters differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PostProcessRecoveryJsonData)) {
            return false;
        }

        PostProcessRecoveryJsonData that = (PostProcessRecoveryJsonData) obj;
        return Objects.equals(secMpUri, that.secMpUri) && Objects.equals(draftImageFileData, that.draftImageFileData) && Objects.equals(resultImageFileData, that.resultImageFileData);
    }

    public long getBootingTime() {
        return bootingTime;
    }

    public String getCameraId() {
        return cameraId;
    }

    public ImageFileData getDraftImageFileData() {
        return draftImageFileData;
    }

    public int getDsCondition() {
        return dsCondition;
    }

    public int getDsExtraInfo() {
        return dsExtraInfo;
    }

    @Deprecated
    public int getDsMode() {
        return dsMode;
    }

    public ExtraBundleData getExtraBundleData() {
        return extraBundleData;
    }

    public PrivateMetadata.DngLinearCompressionMode getLinearCompressionMode() {
        return linearCompressionMode;
    }

    public int getProExpertSaveOption() {
        return proExpertSaveOption;
    }

    public int getRawDataFormat() {
        return rawDataFormat;
    }

    public int getRecoveryDataId() {
        return recoveryDataId;
    }

    public int getRecoveryMergeMainInputCount() {
        return recoveryMergeMainInputCount;
    }

    public ImageFileData getResultImageFileData() {
        return resultImageFileData;
    }

    public Size getResultJpegThumbnailSize() {
        return jpegThumbnailSize;
    }

    public Pair<Double, Double>[] getResultNoiseProfile() {
        return noiseProfile;
    }

    public Rational[] getResultneutralColorPoint() {
        return neutralColorPoint;
    }

    public Rect getScalerCropRegion() {
        return scalerCropRegion;
    }

    /**
     * Parses the stored string on each call; create ensures it is non-null for built instances.
     */
    public Uri getSecMpUri() {
        return Uri.parse(secMpUri);
    }

    public int getStreamType() {
        return streamType;
    }

    @Override
    public double getVersion() {
        return jsonVersion;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal records hash alike.
        return Objects.hash(secMpUri, draftImageFileData, resultImageFileData);
    }

    public boolean isDsModeNeedSeparatedCompCapture() {
        return isDsModeNeedSeparatedCompCapture;
    }

    public boolean isPendingRequestDsMode() {
        return isPendingRequestDsMode;
    }

    public boolean isRecoveryMergeDsMode() {
        return isRecoveryMergeDsMode;
    }

    /**
     * Checks short-circuit in order: URI present, then result file, then draft file; the draft is
     * consulted only when the first two pass.
     */
    public boolean isValid() {
        return secMpUri != null
                && resultImageFileData.isValid()
                && draftImageFileData.isValid();
    }

    /**
     * Arrays are printed element by element via Arrays.toString; scalerCropRegion, bootingTime and
     * extraBundleData are not included.
     */
    @Override
    public String toString() {
        return "PostProcessRecoveryJsonData {" +
                "jsonVersion=" + jsonVersion +
                ", cameraId=" + cameraId +
                ", dsCondition=" + dsCondition +
                ", dsMode=" + dsMode +
                ", isPendingRequest=" + isPendingRequestDsMode +
                ", recoveryMergeMainInputCount=" + recoveryMergeMainInputCount +
                ", recoveryMergeDsMode=" + isRecoveryMergeDsMode +
                ", dsExtraInfo=" + dsExtraInfo +
                ", recoveryDataId=" + recoveryDataId +
                ", secMpUri=" + secMpUri +
                ", draftImageFileData=" + draftImageFileData +
                ", resultImageFileData=" + resultImageFileData +
                ", neutralColorPoint=" + Arrays.toString(neutralColorPoint) +
                ", noiseProfile=" + Arrays.toString(noiseProfile) +
                ", jpegThumbnailSize=" + jpegThumbnailSize +
                ", rawDataFormat=" + rawDataFormat +
                ", proExpertSaveOption=" + proExpertSaveOption +
                ", linearCompressionMode=" + linearCompressionMode +
                ", streamType=" + streamType +
                ", isDsModeNeedSeparatedCompCapture=" + isDsModeNeedSeparatedCompCapture +
                '}';
    }

    /**
     * All fields are public and mutable so the Consumer given to create can set them directly;
     * unset fields keep Java defaults (null, 0, false).
     */
    public static class Builder {
        /**
         * Fixed at construction and the only field the Consumer cannot change.
         */
        public final double jsonVersion;

        public String cameraId;
        public int dsMode;

        public int dsCondition;

        public boolean isRecoveryMergeDsMode;
        public boolean isPendingRequestDsMode;
        public int recoveryMergeMainInputCount;
        public int dsExtraInfo;
        public int recoveryDataId;

        public String secMpUri;
        public Rect scalerCropRegion;
        public long bootingTime;

        public ImageFileData draftImageFileData;
        public ImageFileData resultImageFileData;

        public Rational[] neutralColorPoint;
        public Pair<Double, Double>[] noiseProfile;

        public Size jpegThumbnailSize;
        public int rawDataFormat;
        /**
         * Named differently from the data class; it becomes proExpertSaveOption.
         */
        public int proModeSaveOption;
        public PrivateMetadata.DngLinearCompressionMode linearCompressionMode;
        public int streamType;

        public ExtraBundleData extraBundleData;

        public boolean isDsModeNeedSeparatedCompCapture;

        public Builder(double jsonVersion) {
            this.jsonVersion = jsonVersion;
        }

        /**
         * Runs the Consumer on this builder first, so its assignments are what get checked.
         * cameraId, secMpUri and both image file records go to ConditionChecker with their names
         * as messages. Calling create again reuses values left by earlier calls and yields a new
         * object.
         */
        public PostProcessRecoveryJsonData create(Consumer<Builder> consumer) {
            consumer.accept(this);

            ConditionChecker.checkNotNullWithMessage(cameraId, "cameraId");
            ConditionChecker.checkNotNullWithMessage(secMpUri, "secMpUri");
            ConditionChecker.checkNotNullWithMessage(draftImageFileData, "draftImageFileData");
            ConditionChecker.checkNotNullWithMessage(resultImageFileData, "resultImageFileData");

            return new PostProcessRecoveryJsonData(this);
        }
    }
}
