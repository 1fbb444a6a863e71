/*
 * Builds high-resolution expert RAW captures as a photo maker subclass. Stream setup runs the
 * parent first, then the first, second, raw and thumbnail pictures; the raw candidates are bounded
 * by the first compressed picture size and are mapped in order onto the listed request types. A
 * capture starts in takePostProcessingPicture, which picks the physical camera and calls
 * updateEvList to fetch per-frame EV values and sensor pixel modes from the MFRP node and to
 * record the shot mode. It then calls takeProcessingPictureInternal, which turns the shot mode,
 * the frame count and the per-frame pixel modes into a list of request options and submits them as
 * one capture sequence. The EV and pixel-mode arrays, the shot mode and the ZSL request count are
 * fields shared between these calls, so updateEvList must run before the requests are built.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import static com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions.PictureRequestType.FIRST_COMP;
import static com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions.PictureRequestType.FIRST_UN_COMP;
import static com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions.PictureRequestType.SECOND_COMP;
import static com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions.PictureRequestType.SECOND_UN_COMP;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_24MP_FALLBACK;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_24MP_HIGH_RES_FIRST;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_24MP_ZSL_AEB;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_24MP_ZSL_AEB_SHORT_REF;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_24MP_ZSL_FALLBACK;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_LONG_EXPOSURE;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_LOW_LIGHT;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_SUN;
import static com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode.Property.MFRP_CAPTURE_TYPE_ZSL;
import static com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo.PicFormat.COMP;
import static com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo.PicFormat.RAW;
import static com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo.PicFormat.UN_COMP;
import static com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo.PicType.FIRST;
import static com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo.PicType.SECOND;
import static com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest.ProcessType.POST_PROCESS;
import static com.samsung.android.app.galaxyraw.core2.util.ImgFormat.JPEG;
import static com.samsung.android.app.galaxyraw.core2.util.ImgFormat.YUV_420_888;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer.SecStreamConfig;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions.PictureRequestType;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata.DngLinearCompressionMode;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.capability.ScalerCapability;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.container.ExpertRawShotMode;
import com.samsung.android.app.galaxyraw.core2.container.MfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest.ProcessType;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DeviceFeatureUtilsInterface;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ExpertRawShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The constructor, initializeMaker and each post-processing capture reset the MFRP processing mode
 * from the AI fusion high-res flag, and the per-frame lists hold at most MAX_EV_LIST_SIZE entries.
 */
public class HighResExpertRawPhotoMaker extends ExpertRawPhotoMaker {
    private static final CLog.Tag HIGH_RES_EXPERT_RAW_PHOTO_TAG =
            new CLog.Tag("HighResExpertRawPhotoMaker");

    /**
     * This is the fixed capacity of the EV and sensor pixel mode arrays; a frame list whose length
     * plus the frame offset exceeds 15 makes updateEvList throw ArrayIndexOutOfBoundsException.
     */
    private static final int MAX_EV_LIST_SIZE = 15;

    public HighResExpertRawPhotoMaker(final Context context,
                                      final Handler cameraEventHandler) {
        super(context, cameraEventHandler);
        // Both arrays are allocated once here and then cleared in place, not reallocated, by each
        // updateEvList call.
        mEvList = new byte[MAX_EV_LIST_SIZE];
        mSensorPixelModeList = new byte[MAX_EV_LIST_SIZE];
        // The value is 2 when AI fusion high-res is needed and 3 otherwise.
        mMfrpProcessingMode = mNeedAiFusionHighRes ? 2 : 3;
        mLinearCompressionMode = DngLinearCompressionMode.LINEAR_14BIT;
    }

    // offset of the first raw frame in the per-frame lists
    private int getFrameRequestIndex() {
        // Returns 1 when separate comp capture is supported or the shot mode has the 24MP
        // high-res-first property, otherwise 0. updateEvList writes both arrays at this offset and
        // takeProcessingPictureInternal reads them at it, so both must see the same shot mode.
        return DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isSeparateCompSupported ||
               ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_24MP_HIGH_RES_FIRST) ? 1 : 0;
    }

    // shot types that use the low res sensor pixel mode
    private boolean isLowResHighExposure() {
        // Low light, sun or long exposure makes updateEvList store pixel mode 0 for a single-frame
        // shot, which takeProcessingPictureInternal turns into a SECOND RAW request.
        return ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_LOW_LIGHT) ||
               ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_SUN) ||
               ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_LONG_EXPOSURE);
    }

    @Override
    public int getMakerShootingMode() {
        return 40;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return HIGH_RES_EXPERT_RAW_PHOTO_TAG;
    }

    @Override
    public void initializeMaker(final CamCapability camCapability) {
        // The mode is reset before super.initializeMaker, so the value matching the current AI
        // fusion flag is in place when the parent runs.
        mMfrpProcessingMode = mNeedAiFusionHighRes ? 2 : 3;
        super.initializeMaker(camCapability);
    }

    @Override
    public int getDsCondition(final CaptureResult captureResult) {
        // The value is chosen only by the AI fusion flag; captureResult is not consulted.
        return mNeedAiFusionHighRes ? 11272192 : 11206656;
    }

    @Override
    public void preparePictureStreamConfig(final CamCapability caps,
                                           final DeviceConfiguration deviceConfiguration) {
        // Order matters here: prepareRawPicStreamConfig reads the FIRST_COMP size that
        // prepareFirstPicStreamConfig stores.
        super.preparePictureStreamConfig(caps, deviceConfiguration);
        prepareFirstPicStreamConfig(caps, deviceConfiguration);
        prepareSecondPicStreamConfig(caps, deviceConfiguration);
        prepareRawPicStreamConfig(caps, deviceConfiguration);
        prepareThumbnailStreamConfig(caps, deviceConfiguration);
    }

    @Override
    public void prepareRawPicStreamConfig(final CamCapability camCapability,
                                          @SuppressWarnings("unused") final DeviceConfiguration deviceConfiguration) {
        // FIRST_COMP must already be configured; when the device configuration has no picture
        // size, requireNonNull throws here.
        final Size forwardSize = mMakerPicStreamConfig.getSize(PictureRequestType.FIRST_COMP);
        Objects.requireNonNull(forwardSize);
        final FeatureCapability featureCapability = camCapability.featureCapability;
        // capability values are resolved on first use
        if (featureCapability.aiFusionHighresRawStreamConfigSupported == null) {
            featureCapability.aiFusionHighresRawStreamConfigSupported =
                    featureCapability.isSupported(80);
        }
        final List<SecStreamConfig> allRawStreamConfigs;
        if (featureCapability.aiFusionHighresRawStreamConfigSupported) {
            final ScalerCapability scalerCapability = camCapability.scalerCapability;
            if (scalerCapability.aiFusionHighresRawStreamConfigs == null) {
                final int[] rawStreamConfigs = SemCameraCharacteristics.getKeyValue(
                        scalerCapability.characteristics,
                        SemCameraCharacteristics.availableAiFusionHighresRawStreamConfigurations);
                // A missing vendor key is cached as an empty list, so no raw stream is configured
                // and the key is not read again.
                if (rawStreamConfigs != null) {
                    scalerCapability.aiFusionHighresRawStreamConfigs = SecStreamConfig.parseConfigs(rawStreamConfigs);
                } else {
                    scalerCapability.aiFusionHighresRawStreamConfigs = Collections.emptyList();
                }
            }
            allRawStreamConfigs = scalerCapability.aiFusionHighresRawStreamConfigs;
        } else {
            // Without AI fusion, distinct RAW10 configs are sorted and kept only when their pixel
            // area does not exceed the first compressed picture. For example, with a 4000x3000
            // forward size (12,000,000 pixels), a 4080x3060 config (12,484,800 pixels) is dropped.
            allRawStreamConfigs = camCapability.getSecStreamConfigs().stream()
                    .distinct().sorted()
                    .filter(config -> config.formatCode == ImageFormat.RAW10)
                    .filter(config -> config.size.getWidth() * config.size.getHeight()
                            <= forwardSize.getWidth() * forwardSize.getHeight())
                    .collect(Collectors.toList());
        }

        setRawPicStreamConfig(camCapability, allRawStreamConfigs);
    }

    @Override
    public void prepareFirstPicStreamConfig(@SuppressWarnings("unused") final CamCapability camCapability,
                                            final DeviceConfiguration deviceConfiguration) {
        final PicCbImgSizeConfig size = deviceConfiguration.picCbImgSizeConfig;
        if (size != null) {
            // A width of 16000 or more selects usage 2050 instead of 2 for the JPEG stream.
            mMakerPicStreamConfig.put(FIRST_COMP,
                    new PictureStreamInfo(JPEG, size,
                            size.size.getWidth() >= 16000 ? 2050 : 2));

            // takeProcessingPictureInternal checks the same hybrid-capture flag before requesting
            // FIRST UN_COMP.
            if (DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isHybridCaptureSupported) {
                mMakerPicStreamConfig.put(FIRST_UN_COMP,
                        new PictureStreamInfo(YUV_420_888, size, 2));
            }
        }
    }

    @Override
    public void prepareSecondPicStreamConfig(final CamCapability caps,
                                             final DeviceConfiguration deviceConfiguration) {
        PicCbImgSizeConfig secondPicCbImgSizeConfig = deviceConfiguration.secondPicCbImgSizeConfig;
        CLog.logf(getMakerTag(), "secondPicCbImgSizeConfig: %s", secondPicCbImgSizeConfig);

        // Without a second picture size, neither SECOND stream is configured.
        if (secondPicCbImgSizeConfig != null) {
            mMakerPicStreamConfig.put(SECOND_COMP,
                    new PictureStreamInfo(JPEG, secondPicCbImgSizeConfig, 2));

            if (DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isHybridCaptureSupported) {
                mMakerPicStreamConfig.put(SECOND_UN_COMP,
                        new PictureStreamInfo(YUV_420_888, secondPicCbImgSizeConfig, 514));
            }
        }
    }

    @Override
    public void setRawPicStreamConfig(final CamCapability camCapability,
                                      final List<SecStreamConfig> allRawStreamConfig) {
        // Configs are assigned to request types by position: the i-th config feeds the i-th listed
        // type.
        final List<PictureRequestType> listedTypes = PictureRequestType.listTypes();

        // Surplus configs or types are left out, and an empty config list configures nothing.
        final int requiredConfigCount = Math.min(listedTypes.size(), allRawStreamConfig.size());

        for (int i = 0; i < requiredConfigCount; i++) {
            final SecStreamConfig config = allRawStreamConfig.get(i);
            // every stream but the first carries its device id in the upper bits
            final int usageFlags = i != 0 ?
                                   2 | config.deviceId << 16 :
                                   2;
            mMakerPicStreamConfig.put(listedTypes.get(i),
                    new PictureStreamInfo(config, usageFlags, false));
        }
    }

    @Override
    public synchronized int takePostProcessingPicture(DynamicShotInfo dynamicShotInfo, File savedFile,
                                                      WatermarkInfoGenerator watermarkInfoGenerator) {
        CLog.logf(getMakerTag(),
                "takePostProcessingPicture - runningPhysicalId %s DFovStreamType %s watermarkInfo %s",
                this.mRunningPhysicalId, mDFovStreamType, watermarkInfoGenerator);
        // The mode is reset here as well, so each capture starts from the value matching the
        // current AI fusion flag.
        mMfrpProcessingMode = mNeedAiFusionHighRes ? 2 : 3;
        // The id is set before updateEvList, which passes it to the MFRP node. It falls back to
        // the capability's camera id when no physical camera is running, and parseInt throws
        // NumberFormatException on a non-numeric id.
        mCapturePhysicalId = Integer.parseInt(
                Optional.ofNullable(mRunningPhysicalId).orElse(mCamDevice.getCapability().getCameraId()));
        // The flags are merged into a new DynamicShotInfo built from the argument, not into the
        // argument itself.
        final DynamicShotInfo shotInfo = new DynamicShotInfo(dynamicShotInfo);
        // updateEvList returns the frame count (1 for a single-frame shot), which is ORed into
        // dsCondition; takeProcessingPictureInternal takes frameCount from it through
        // DynamicShotUtils.getShotIndex. Because it runs before validation, the arrays and shot
        // mode are refreshed even when the checks below throw.
        shotInfo.dsCondition |= updateEvList();
        CLog.logf(getMakerTag(), "takePostProcessingPicture - dynamicShotInfo %s", shotInfo);

        try {
            ConditionChecker.checkNotNullWithMessage(savedFile, "resultFile");
            ProcessingPhotoMakerBase.checkDynamicShotInfoForProcessingPicture(shotInfo);
        } catch (IllegalArgumentException e) {
            // Argument errors are rethrown as InvalidOperationException, keeping the message and
            // the cause.
            throw new InvalidOperationException(e.getMessage(), (Throwable) e);
        }

        // These state checks throw before the compression mode is changed, so nothing needs
        // restoring if they fail.
        ProcessingPhotoMakerBase.checkPostProcessorState();
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);

        // The low-light mode switches compression to DEFAULT for this capture only. The mode set
        // before it (LINEAR_14BIT from the constructor, or the DNG compression setting) comes back
        // once the capture is taken.
        final DngLinearCompressionMode compressionMode = mLinearCompressionMode;
        if (ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_LOW_LIGHT)) {
            mLinearCompressionMode = DngLinearCompressionMode.DEFAULT;
        }
        // The finally block also restores the mode when takeProcessingPictureInternal throws.
        try {
            return takeProcessingPictureInternal(shotInfo, savedFile);
        } finally {
            mLinearCompressionMode = compressionMode;
        }
    }

    @Override
    public int takeProcessingPictureInternal(DynamicShotInfo dynamicShotInfo, File resultFile) {
        CLog.logf(getMakerTag(),
                "takeProcessingPictureInternal - dynamicShotInfo %s isPostMode %b runningPhysicalId %s",
                dynamicShotInfo, resultFile != null, mRunningPhysicalId);

        synchronized (mPictureProcessLock) {
            // This check holds mPictureProcessLock, while mLatestSequence is replaced later under
            // mTakePictureRequestLock.
            if (mLatestSequence != null && mLatestSequence.isInvalid()) {
                throw new InvalidOperationException("previous sequence is not finished");
            }
        }
        final CamCapability camCapability = mCamDevice.getCapability();
        final ArrayList<CamDeviceRequestOptions> captureRequestList = new ArrayList<>();
        // The mode comes from the shot mode recorded by the preceding updateEvList.
        final int processingMode = updateProcessingMode();
        dynamicShotInfo.processingMode = processingMode;
        int frameCount = DynamicShotUtils.getShotIndex(dynamicShotInfo.dsCondition);
        // dsCondition is rebuilt with the processing mode from bit 16 up and the frame count below
        // it; for example, mode 2 and 5 frames give 0x20005.
        int dsCondition = processingMode << 16 | frameCount;
        // The value is stored before the separate-capture increment below, so the sequence keeps
        // the unincremented value while the request hint gets the increment.
        dynamicShotInfo.dsCondition = dsCondition;
        int dsExtraInfo = dynamicShotInfo.dsExtraInfo;
        long dsDeviceInfo = dynamicShotInfo.dsDeviceInfo;

        int shotMode = DynamicShotUtils.getUpperBits(dsCondition);
        int[] expertRawCaptureType = new int[2];
        Arrays.fill(expertRawCaptureType, 0);

        if (ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_ZSL)) {
            // For ZSL shots, slot 0 holds the frames after the ZSL ones, using the count set by
            // updateEvList; for example, 8 frames with 3 ZSL give 5. Slot 1 stays 0 unless the
            // short-reference AEB property is set.
            expertRawCaptureType[0] = frameCount - mZslRequestCount;
            if (ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_24MP_ZSL_AEB_SHORT_REF)) {
                expertRawCaptureType[1] = 1; // AEB_REF_FRAME_ID_SHORT_SIDE
            }
        }

        // The decision uses the shot mode and frame count together with device support for
        // separate comp capture.
        boolean needSeparatedCompCapture =
                DynamicShotMode.fromCode(shotMode).isSeparatedCaptureRequired(frameCount,
                        DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isSeparateCompSupported);
        // Bit 0 of dsExtraInfo adds the preview stream as a target to each request built here.
        boolean needPreviewTarget = (dsExtraInfo & 1) != 0;

        CLog.logf(getMakerTag(),
                "takeProcessingPictureInternal - needSeparatedCompCapture %b, needPreviewTarget %b",
                needSeparatedCompCapture, needPreviewTarget);

        if (!DynamicShotUtils.hasUnsupportedFlags(dsCondition, dsExtraInfo)) {
            throw new InvalidOperationException("dynamicShotConditionForMultiPicture is invalid - wrong shot mode");
        }

        // A non-null resultFile means post processing; takePostProcessingPicture has already
        // rejected a null file.
        final ProcessType processType =
                resultFile != null ? ProcessType.POST_PROCESS : ProcessType.IMMEDIATE_PROCESS;
        final Size firstPictureSize = mMakerPicStreamConfig.getSize(FIRST, COMP);
        Objects.requireNonNull(firstPictureSize);
        final ProcessRequestImpl.Sequence<ImageBuffer> sequence =
                new ProcessRequestImpl.Sequence<>(mContext, mPictureEncodeFormat,
                        firstPictureSize,
                        processType, resultFile, dynamicShotInfo, mMakerPrivateKeys,
                        mMakerPicStreamConfig, mCamDevice.getCapability(), false);

        initializeSequence(sequence);

        if (sequence.getProcessType() == POST_PROCESS && needSeparatedCompCapture) {
            // One extra picture is counted for the separate compressed request, so 0x20005 becomes
            // 0x20006.
            dsCondition += 1;
            CLog.logf(getMakerTag(), "takeProcessingPictureInternal: add pic count of dsCondition to 0x%X",
                    dsCondition);
        }

        CamDeviceRequestOptions.Builder requestOptionsBuilder =
                new CamDeviceRequestOptions.Builder();

        requestOptionsBuilder.putOption(SemCaptureRequest.DYNAMIC_SHOT_HINT, dsCondition);
        requestOptionsBuilder.putOption(SemCaptureRequest.DYNAMIC_SHOT_EXTRA_INFO, dsExtraInfo);
        requestOptionsBuilder.putOption(SemCaptureRequest.EXPERT_RAW_CAPTURE_MODE, expertRawCaptureType);
        if (ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_ZSL)) {
            requestOptionsBuilder.putOption(SemCaptureRequest.AEB_STATUS,
                    ExpertRawShotUtils.hasProperty(mMfrpShotMode, MFRP_CAPTURE_TYPE_24MP_ZSL_AEB) ? 1 : 0);
        }

        if (camCapability.isFeature27Supported()) {
            requestOptionsBuilder.putOption(SemCaptureRequest.DYNAMIC_SHOT_DEVICE_INFO, dsDeviceInfo);
        }

        requestOptionsBuilder.putOption(SemCaptureRequest.CAPTURE_PHYSICAL_ID, mCapturePhysicalId);

        // set EV per frame list as vendor tag
        requestOptionsBuilder.putOption(SemCaptureRequest.MULTI_FRAME_EV_LIST, mEvList);

        if (sequence.getProcessType() == POST_PROCESS) {
            requestOptionsBuilder.prev = needPreviewTarget;
            requestOptionsBuilder.putOption(SemCaptureRequest.MAIN_PICTURE_SIZE,
                    mMakerPicStreamConfig.getSize(PictureRequestType.FIRST_COMP));
            requestOptionsBuilder.updatePictureType(FIRST, COMP, true);
            if (DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.isHybridCaptureSupported) {
                requestOptionsBuilder.updatePictureType(FIRST, UN_COMP, true);
            }
            requestOptionsBuilder.thumb = mThumbnailStreamInfo != null;
            // With separation, the compressed picture is its own request and the builder is reset;
            // otherwise these settings stay on the builder and go into the first raw request.
            if (needSeparatedCompCapture) {
                captureRequestList.add(requestOptionsBuilder.build());
                requestOptionsBuilder.reset();
            }
        }

        // This is the same offset updateEvList used, so frame i reads the pixel mode stored for
        // it.
        int offset = getFrameRequestIndex();

        // one raw request per frame
        for (int i = 0; i < frameCount; i++) {
            requestOptionsBuilder.prev = needPreviewTarget;
            // Pixel mode 0 requests the SECOND RAW stream, and any other value requests the FIRST
            // RAW stream.
            requestOptionsBuilder.updatePictureType(mSensorPixelModeList[i + offset] == 0 ? SECOND : FIRST, RAW, true);
            captureRequestList.add(requestOptionsBuilder.build());
            requestOptionsBuilder.reset();
        }

        // The lock covers both publishing mLatestSequence and submitting the requests, so the
        // recorded sequence is the one submitted with this list.
        mTakePictureRequestLock.lock();

        try {
            mLatestSequence = sequence;
            // The result of captureSequence is returned; any exception is wrapped in
            // InvalidOperationException, and the finally block always releases the lock.
            return mCamDevice.captureSequence(sequence, captureRequestList);
        } catch (Exception e) {
            throw new InvalidOperationException("takeProcessingPictureInternal fail", e);
        } finally {
            mTakePictureRequestLock.unlock();
        }
    }

    @Override
    public int updateProcessingMode() {
        if (ExpertRawShotUtils.hasProperty(mMfrpProcessingMode, MFRP_CAPTURE_TYPE_LOW_LIGHT) &&
            (!mNeedAiFusionHighRes || ExpertRawShotUtils.hasProperty(mMfrpProcessingMode,
                                                                     MFRP_CAPTURE_TYPE_24MP_FALLBACK))) {
            mMfrpProcessingMode = 1;
        }

        if (ExpertRawShotUtils.hasProperty(mMfrpProcessingMode, MFRP_CAPTURE_TYPE_24MP_ZSL_FALLBACK)) {
            mMfrpProcessingMode = 1;
        }

        if (ExpertRawShotUtils.hasProperty(mMfrpProcessingMode, MFRP_CAPTURE_TYPE_ZSL)) {
            mMfrpProcessingMode = 2;
        }

        mMfrpProcessingMode = mNeedAiFusionHighRes ? 2 : 3;

        // The returned code comes from the processing type of mMfrpShotMode, not from
        // mMfrpProcessingMode, so it follows the shot mode recorded by the last updateEvList.
        return ExpertRawShotMode.fromValue(mMfrpShotMode).processingType.code;
    }

    @Override
    public int updateEvList() {
        // Both arrays are cleared first, so entries from a longer previous shot do not carry into
        // this one.
        Arrays.fill(mEvList, (byte) 0);
        Arrays.fill(mSensorPixelModeList, (byte) 0);
        // A missing exposure setting is passed to the node as 0.
        long exposureTime = (long) Optional.ofNullable(getPublicSetting(MakerPublicKey.sensorExposureTime)).orElse(0L);

        MfrpFrameRequestInfo frameRequestInfo =
                mMpiMfrpNode.getFrameRequestInfo(mHDRMode, mIsLowLightFusionEnabled, mCapturePhysicalId,
                        exposureTime);

        CLog.log(getMakerTag(), frameRequestInfo.toString());

        // The shot mode is recorded before getFrameRequestIndex and isLowResHighExposure run
        // below, since both read it.
        mMfrpShotMode = frameRequestInfo.getMfrpShotMode();

        // Single-frame shots fill only the slot at the offset and report one frame;
        // mZslRequestCount keeps its previous value on this path.
        if (isSingleFrameCondition()) {
            if (isLowResHighExposure()) {
                mSensorPixelModeList[getFrameRequestIndex()] = 0;
            } else {
                mSensorPixelModeList[getFrameRequestIndex()] = 1;
            }
            return 1;
        }

        int evListIndex = 0;
        int listOffset = getFrameRequestIndex();
        mZslRequestCount = getZslRequestCount(frameRequestInfo.getFrameInfoList());

        // Pixel modes are stored for every frame, ZSL frames included; for example, 4 frames at
        // offset 1 fill slots 1 to 4.
        for (int i = 0; i < frameRequestInfo.getFrameInfoList().length; i++) {
            mSensorPixelModeList[i + listOffset] = (byte) frameRequestInfo.getFrameInfoList()[i].sensorPixelMode();
        }

        // EV values skip the leading ZSL frames but start at the same offset; for example, 4
        // frames with 1 ZSL frame at offset 1 write frames 1 to 3 into slots 1 to 3.
        for (int i = mZslRequestCount; i < frameRequestInfo.getFrameInfoList().length; i++) {
            mEvList[evListIndex + listOffset] = (byte) frameRequestInfo.getFrameInfoList()[i].ev();
            evListIndex++;
        }

        // The full frame count, ZSL frames included, is returned and becomes the number of raw
        // requests built later.
        return frameRequestInfo.getFrameInfoList().length;
    }
}
