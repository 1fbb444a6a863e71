/*
 * Builds a list of SEF params from the capture metadata, the extra bundle, the camera capability
 * and the telephony network operator, and appends them to the image buffer through
 * SEFInterface.addDataToBuffer. Control runs runModule, then addSefInImage, then
 * writeSefToImageBuffer, then makeSefParamList. Some params are also recorded on the container as
 * SEF file type codes, which PostSavingModuleSecMpInsert later writes to the sef_file_types
 * column. If building or appending fails with an exception, the container gets the result of
 * ImageBuffer.copy2 on the source buffer instead of failing the save.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.Context;
import android.hardware.camera2.CaptureResult;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.FilterInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeature;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.ArrayUtils;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileCheckPredicate;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.SEFInterface;
import com.samsung.android.app.galaxyraw.core2.util.SEFInterface.SefParam;
import com.samsung.android.app.galaxyraw.core2.util.ValueMapper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class PostSavingModuleSefInsert extends PostSavingModule {
    private static final CLog.Tag TAG = new CLog.Tag("PostSavingModuleSefInsert");

    /**
     * Each addParamWithType helper appends the param and records its fixed file type code on the
     * container, so the list and the container's type set stay in step.
     */
    static void addParamWithType3265(List<SefParam> params, SavingInfoContainer sic, SefParam param) {
        params.add(param);
        sic.addSefFileType(3265);
    }

    static void addParamWithType3185(List<SefParam> params, SavingInfoContainer sic, SefParam param) {
        params.add(param);
        sic.addSefFileType(3185);
    }

    static void addParamWithType3169(List<SefParam> params, SavingInfoContainer sic, SefParam param) {
        params.add(param);
        sic.addSefFileType(3169);
    }

    static void addParamWithType3601(List<SefParam> params, SavingInfoContainer sic, SefParam param) {
        params.add(param);
        sic.addSefFileType(3601);
    }

    static void addParamWithType3377(List<SefParam> params, SavingInfoContainer sic, SefParam param) {
        params.add(param);
        sic.addSefFileType(3377);
    }

    /**
     * The param argument is not used, so a param handled here never reaches the list passed to
     * addDataToBuffer.
     */
    private static void addFileType2978(SavingInfoContainer sic, SefParam param) {
        sic.addSefFileType(2978);
    }

    /**
     * Params are appended in a fixed order. Each optional step contributes only when its source
     * value is non-null, passes its FileCheckPredicate if it has one, and maps to a non-null
     * SefParam. Steps that add through params::add record no file type, while the
     * SefInsertConsumer steps pass the container along with an index. The result is an
     * unmodifiable list.
     */
    private List<SefParam> makeSefParamList(SavingInfoContainer sic) {
        /* init variables */
        Context context = sic.getContext();
        ExtraBundle extraBundle = sic.getExtraBundle();
        ImageInfo imageInfo = sic.getImageBuffer().info;

        // camChar is used unconditionally below for the control modes, so the bundle is expected
        // to hold a capability; startMillisecond is unboxed to a long.
        CamCapability camChar = (CamCapability) extraBundle.get(ExtraBundle.CAM_CAPABILITY);
        long startMillisecond = extraBundle.get(ExtraBundle.START_TIME_MILLIS);
        CaptureMetadata captureMetadata = imageInfo.captureMetadata;

        ArrayList<SefParam> params = new ArrayList<>();
        SefParam param;
        // The timestamp is divided by 1_000_000 with integer division, so a start of 1000 and a
        // timestamp of 2500999999 give 1000 + 2500 = 3500, stored as the decimal text "3500" in
        // the default charset.
        long shotTime = imageInfo.timestamp;

        /*
         *  addUtcDateParam
         *  takenTime = startMillisecond + timestamp / 1_000_000L
         */
        param = new SefParam("Image_UTC_Data",
                String.valueOf(startMillisecond + (shotTime / 1_000_000L)).getBytes(Charset.defaultCharset()), 2561);
        params.add(param);

        /*
         *   addMnoInfoParam
         */
        TelephonyManager tmgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // mcc is taken as the first three characters only when the operator string is longer than
        // three; "12345" gives "123", while null, empty or exactly three-character strings leave
        // mcc null, and no param is added.
        String networkOperator = tmgr.getNetworkOperator();
        String mcc = null;
        if (networkOperator != null && networkOperator.length() > 3) {
            mcc = networkOperator.substring(0, 3);
        }
        // The mapped value is cast to SefParam and added directly, without recording a file type.
        Optional.ofNullable((SefParam) Optional.ofNullable(mcc).map(new ValueMapper(11)).orElse(null))
                .ifPresent(params::add);

        /*
         *   addUwdParam
         */
        param = makeUwdSefParam(captureMetadata, extraBundle, camChar);
        // Both the ultra-wide and the wide distortion params are named Gallery_DC_Data; each is
        // decided by its own bundle flag, so neither, one or both may be added.
        Optional.ofNullable(param).ifPresent(params::add);

        /*
         *   addWwdParam
         */
        param = makeWideDistortionSefParam(captureMetadata, extraBundle, camChar);
        Optional.ofNullable(param).ifPresent(params::add);

        // params made from the shooting mode
        Optional.ofNullable((SefParam) Optional.ofNullable(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.shootingMode))
                .filter(new FileCheckPredicate(10))
                .map(new ValueMapper(13))
                .orElse(null))
                .ifPresent(params::add);

        // The same shooting-mode value is checked again with a different predicate and mapper; the
        // two steps are independent, so zero, one or both params result.
        Optional.ofNullable((SefParam) Optional.ofNullable(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.shootingMode))
                .filter(new FileCheckPredicate(11))
                .map(new ValueMapper(14))
                .orElse(null))
                .ifPresent(params::add);

        // param made from the scene detection info
        Optional.ofNullable((SefParam) Optional.ofNullable(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.sceneDetectionInfo))
                .filter(new FileCheckPredicate(13))
                .map(new ValueMapper(17))
                .orElse(null))
                .ifPresent(params::add);

        // only when the camera lists control mode 1
        if (ArrayUtils.contains(camChar.getControlModes(), 1)) {
            // The color space param is sent through the consumer with index 1 rather than added
            // directly.
            Optional.ofNullable((SefParam) Optional.ofNullable(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.colorSpaceMode))
                    .filter(new FileCheckPredicate(12))
                    .map(new ValueMapper(16))
                    .orElse(null))
                    .ifPresent(new SefInsertConsumer(params, sic, 1));
        }

        /*
         *   color temperature param
         *   only for AWB mode 101, or AWB off with color correction mode 3
         */
        Integer awbMode = SemCaptureResult.getValue(captureMetadata, CaptureResult.CONTROL_AWB_MODE);
        // Despite its name, semAwbMode holds the color correction mode.
        Integer semAwbMode = SemCaptureResult.getValue(captureMetadata, CaptureResult.COLOR_CORRECTION_MODE);
        // && binds tighter than ||, so the param is built for AWB mode 101 whatever the correction
        // mode, or for AWB off (0) only together with correction mode 3; AWB off with correction
        // mode 1, or a null AWB mode, yields no param.
        Optional.ofNullable((Objects.equals(awbMode, 101) ||
                Objects.equals(awbMode, CaptureResult.CONTROL_AWB_MODE_OFF) && Objects.equals(semAwbMode, 3))
                ? (SefParam) Optional.ofNullable(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.colorTemperature))
                        .map(new ValueMapper(19))
                        .orElse(null)
                : null)
                .ifPresent(new SefInsertConsumer(params, sic, 2));

        // This shooting-mode step has no filter, so any non-null shooting mode reaches
        // ValueMapper(18).
        Optional.ofNullable((SefParam) Optional.ofNullable(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.shootingMode))
                .map(new ValueMapper(18))
                .orElse(null))
                .ifPresent(new SefInsertConsumer(params, sic, 3));

        // Objects.equals with the boxed 47 means a null shooting mode never enters this branch.
        if (Objects.equals(SemCaptureResult.getValue(captureMetadata, SemCaptureResult.shootingMode), 47)) {
            /*
             *   addVirtualApertureMetaInfoParam
             */
            Optional.ofNullable((SefParam) Optional.ofNullable(extraBundle.get(ExtraBundle.VIRTUAL_APERTURE_META_INFO))
                    .map(new ValueMapper(15))
                    .orElse(null))
                    .ifPresent(new SefInsertConsumer(params, sic, 0));
        }

        // the filter info is looked up, but no param is made from it
        ConcurrentHashMap makerPrivateData = (ConcurrentHashMap) extraBundle.get(ExtraBundle.MAKER_PRIVATE_DATA);
        if (makerPrivateData != null) {
            FilterInfo filterInfo = (FilterInfo) makerPrivateData.get(MakerPrivateKey.filterInfo);
        }
        Optional.ofNullable((SefParam) null)
                .ifPresent(new SefInsertConsumer(params, sic, 4));

        // only the file type is recorded for this param
        Optional.ofNullable((SefParam) Optional.ofNullable(extraBundle.get(ExtraBundle.MAKER_PRIVATE_DATA))
                .map(new ValueMapper(21))
                .filter(new FileCheckPredicate(14))
                .map(new ValueMapper(12))
                .orElse(null))
                .ifPresent(sefParam -> addFileType2978(sic, sefParam));
        // Steps that produced no param leave the list unchanged, so the returned list may hold
        // only the UTC param.
        return Collections.unmodifiableList(params);
    }


    /**
     * Returns null when the metadata is null, when the bundle has no UW_DISTORTION_PROCESSED
     * entry, when the feature array has fewer than two entries, or when the sensor name differs
     * from the feature's sensor name; otherwise it returns a Gallery_DC_Data param.
     */
    private SefParam makeUwdSefParam(CaptureMetadata captureMetadata, ExtraBundle extraBundle,
                                     CamCapability camCapa) {
        SefParam result;
        if (captureMetadata == null) {
            CLog.warn(SEFInterface.TAG, "makeUwdSefParam is failed - argument is invalid");
            result = null;
        } else {
            // Only the presence of the bundle entry is checked, not its value.
            boolean isUwdProcessed = extraBundle.get(ExtraBundle.UW_DISTORTION_PROCESSED) != null;
            CLog.debug(SEFInterface.TAG, "skipUwdSefParam : isUwDistortionProcessed = " + isUwdProcessed);
            if (isUwdProcessed) {
                String[] featureArray = SEFInterface.swlensDistortionFeatures;
                if (featureArray.length < 2) {
                    CLog.warnFormat(SEFInterface.TAG, "makeUwdSefParam is failed - featureArray is invalid : length %d", featureArray.length);
                    result = null;
                } else {
                    // The running physical ID takes precedence over the capability's camera ID.
                    String cameraId = Optional.ofNullable(captureMetadata.get(SemCaptureResult.runningPhysicalId))
                            .orElse(camCapa.getCameraId());
                    // The physical id that the capability maps to the chosen camera id must equal
                    // featureArray[1]; Objects.equals also treats two nulls as equal.
                    String sensorName = camCapa.getPhysicalIdFor(cameraId);
                    String featureId = featureArray[0];
                    String featureSensorName = featureArray[1];
                    if (!Objects.equals(sensorName, featureSensorName)) {
                        CLog.warnFormat(SEFInterface.TAG, "makeUwdSefParam is failed - sensorName(%s) does not equal to featureSensorName(%s)",
                                sensorName, featureSensorName);
                        result = null;
                    } else {
                        Float zoomRatio = captureMetadata.get(SemCaptureResult.zoomRatio);
                        // For a feature array starting {"F", "S"} and a zoom ratio of 2.0, the
                        // data is "F,S,2.0".
                        String sefData = featureId + "," + featureSensorName + "," + zoomRatio;
                        CLog.debugFormat(SEFInterface.TAG, "makeUwdSefParam : sefData %s, cameraId %s, sensorName %s", sefData, cameraId, sensorName);
                        result = new SefParam("Gallery_DC_Data",
                                sefData.getBytes(Charset.defaultCharset()), 2912);
                    }
                }
            } else {
                Log.i(SEFInterface.TAG.name, "makeUwdSefParam is skipped - no need to make sef param.");
                result = null;
            }
        }
        return result;
    }

    /**
     * Returns null for missing metadata or when bit value 2 of PROCESSED_OPTION is clear;
     * otherwise it returns a Gallery_DC_Data param carrying the feature, the field of view and the
     * zoom ratio, separated by semicolons.
     */
    private SefParam makeWideDistortionSefParam(CaptureMetadata captureMetadata, ExtraBundle extraBundle,
                                                CamCapability camCapa) {
        SefParam result;
        if (captureMetadata == null) {
            CLog.warn(SEFInterface.TAG, "makeWideDistortionSefParam is skipped - argument is invalid");
            result = null;
        } else {
            // A missing PROCESSED_OPTION counts as 0; for example 0x3 has bit 2 set and is
            // processed, while 0x1 and 0x0 are skipped.
            Integer processedOption = Optional.ofNullable(extraBundle.get(ExtraBundle.PROCESSED_OPTION))
                    .orElse(0);
            boolean isWideProcessed = (processedOption & 2) != 0;
            CLog.debugFormat(SEFInterface.TAG, "skipWideDistortionSefParam : processedOption 0x%X", processedOption);
            if (isWideProcessed) {
                // The mapped physical capture ID is used first, and the running physical ID only when
                // that ID is null.
                String groupId = (String) Optional.ofNullable(captureMetadata.get(SemCaptureResult.capturePhysicalId))
                        .map(new ValueMapper(20))
                        .orElse(captureMetadata.get(SemCaptureResult.runningPhysicalId));
                float albpFov = camCapa.getFieldOfView(groupId);
                Float corpZoom = captureMetadata.get(SemCaptureResult.zoomRatio);
                // A field of view of 80.0 and a zoom of 1.5 give WIDE_DISTORTION_FEATURE followed
                // by ";80.0;1.5".
                String sefData = NodeFeature.WIDE_DISTORTION_FEATURE + ";" + albpFov + ";" + corpZoom;
                CLog.debugFormat(SEFInterface.TAG, "makeWideDistortionSefParam : sefData %s", sefData);

                result = new SefParam("Gallery_DC_Data",
                        sefData.getBytes(Charset.defaultCharset()),
                        3297);
            } else {
                Log.i(SEFInterface.TAG.name, "makeWideDistortionSefParam is skipped - no need to make sef param.");
                result = null;
            }
        }
        return result;
    }

    /**
     * Save SEFile to Image buffer and return.
     */

    private ImageBuffer writeSefToImageBuffer(SavingInfoContainer sic, ImageBuffer src) {
        ImageBuffer ret = null;
        try {
            // Any Exception from the metadata lookups or from the append is caught, and the
            // fallback is ImageBuffer.copy2(src), so the caller always receives a buffer from this
            // method.
            List<SefParam> params = makeSefParamList(sic);
            ret = SEFInterface.addDataToBuffer(src, params);
        } catch (Exception e) {
            PLog.e(TAG, "writeSefToImageBuffer failed(%s), so return copied imageBuffer", e.toString());
            ret = ImageBuffer.copy2(src);
        }

        return ret;
    }


    public ImageBuffer addSefInImage(SavingInfoContainer sic) {
        ImageBuffer ib = sic.getImageBuffer();
        ImageBuffer ret;
        ImgFormat imgFormat = ib.info.format;
        // All three supported formats take the same path; the switch only rejects other formats.
        switch (imgFormat) {
            case JPEG:
            case HEIC : {
                ret = writeSefToImageBuffer(sic, ib);
                break;
            }
            case FLEX_RGB_888: {
                ret = writeSefToImageBuffer(sic, ib);
                break;
            }
            default:
                // AssertionError is an Error thrown outside writeSefToImageBuffer's catch, so it
                // propagates out of runModule.
                throw new AssertionError("not supported image format - " + imgFormat);
        }
        return ret;
    }

    @Override
    public void runModule(SavingInfoContainer sic) {
        // The skip flag is read from the container passed in, before any extra container replaces
        // it.
        if (sic.isSkipSefInsert()) {
            PLog.i(TAG, "isSkipSefInsert true. so skip sef insert.");
            return;
        }
        sic = mExtraSavingInfoContainer == null ? sic : mExtraSavingInfoContainer;
        ImageBuffer result = addSefInImage(sic);
        // The new buffer replaces the one on the container, so later modules such as the
        // validation check read the buffer with SEF data appended.
        sic.setImageBuffer(result);
    }

    @Override
    public String getName() {
        return "PostSavingModuleSefInsert";
    }
}
