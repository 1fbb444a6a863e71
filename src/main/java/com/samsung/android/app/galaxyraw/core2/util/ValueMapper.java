/*
 * Implements one Function whose conversion is fixed by the kind given at construction, and the
 * input must be of the type that branch casts to. Branches extract sizes, timestamps and
 * extra-bundle fields and convert nanoseconds to milliseconds. Others build SEFInterface.SefParam
 * entries, each holding a name, a byte payload and a numeric code, for capture metadata such as
 * shooting mode, white balance and virtual-aperture exposure.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.FilterInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureMetaInfo;

import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class ValueMapper implements Function {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) t;
                // Returns a new empty list on every call, whatever the input.
                return new LinkedList<>();
            case 1:
                Size size = (Size) t;
                int width = size.getWidth();
                // Pixel area, e.g. a 4x3 size gives 12.
                return size.getHeight() * width;
            case 2:
                ExtraBundle extras = (ExtraBundle) t;
                return extras.get(ExtraBundle.TIMESTAMP);
            case 3:
                return ((Size) t).toString();
            case 4:
                return ImageUtils.readExtraBundle((ExtraBundle) t);
            case 5:
                JpegUtils.ExternalJpegMetadata externalJpegMetadata = (JpegUtils.ExternalJpegMetadata) t;
                // Cases 5 through 8 each throw NullPointerException for a null input and otherwise
                // return 0.
                Objects.requireNonNull(externalJpegMetadata);
                return 0;
            case 6:
                JpegUtils.ExternalJpegMetadata externalJpegMetadata2 = (JpegUtils.ExternalJpegMetadata) t;
                Objects.requireNonNull(externalJpegMetadata2);
                return 0;
            case 7:
                JpegUtils.ExternalJpegMetadata externalJpegMetadata3 = (JpegUtils.ExternalJpegMetadata) t;
                Objects.requireNonNull(externalJpegMetadata3);
                return 0;
            case 8:
                JpegUtils.ExternalJpegMetadata externalJpegMetadata4 = (JpegUtils.ExternalJpegMetadata) t;
                Objects.requireNonNull(externalJpegMetadata4);
                return 0;
            case 9:
                return Long.valueOf(
                        TimeUnit.MILLISECONDS.convert(((Long) t).longValue(), TimeUnit.NANOSECONDS));
            case 10:
                ExtraBundle extras2 = (ExtraBundle) t;
                return extras2.get(ExtraBundle.TIMESTAMP);
            case 11:
                String value = (String) t;
                // The payload bytes depend on the platform's default charset.
                return new SEFInterface.SefParam("MCC_Data", value.getBytes(Charset.defaultCharset()), 2721);
            case 12:
                FilterInfo filterInfo = (FilterInfo) t;
                return new SEFInterface.SefParam("Copy_Available_Edit_Info", "camera".getBytes(Charset.defaultCharset()), 2978);
            case 13:
                Integer camera2ApiVersion = (Integer) t;
                String value2 = "Front_Cam_Selfie_Info";
                byte[] bytes = value2.getBytes(Charset.defaultCharset());
                return new SEFInterface.SefParam(value2, bytes, 2320);
            case 14:
                Integer direction = (Integer) t;
                return new SEFInterface.SefParam("Pro_Mode_Info", "Pro_Mode_Info".getBytes(Charset.defaultCharset()), 2544);
            case 15:
                VirtualApertureMetaInfo virtualApertureMetaInfo = (VirtualApertureMetaInfo) t;
                float aperture = virtualApertureMetaInfo.getAperture();
                int sensitivity = virtualApertureMetaInfo.getSensitivity();
                long exposureTime = virtualApertureMetaInfo.getExposureTime();
                Long nanosPerSecond = 1000000000L;
                double scale = Math.pow(10.0, 2.0);
                // shutter speed as numerator / denominator
                int[] shutterSpeed = new int[2];
                // An exposure of one second or longer is written in hundredths: 1.5 s
                // (1,500,000,000 ns) divided by 10,000,000 with HALF_UP gives 150, so 150/100.
                if (exposureTime >= 1000000000L) {
                    shutterSpeed[0] = CalculationUtils.divideWithRounding(exposureTime, 1000000000L / scale, RoundingMode.HALF_UP).intValue();
                    shutterSpeed[1] = (int) scale;
                } else {
                    shutterSpeed[0] = 1;
                    // A shorter exposure becomes a unit fraction: 8,000,000 ns gives 1,000,000,000
                    // / 8,000,000 = 125, so 1/125.
                    shutterSpeed[1] = CalculationUtils.divideWithRounding(nanosPerSecond, exposureTime, RoundingMode.HALF_UP).intValue();
                }
                // Locale.US keeps the aperture's decimal point a dot, giving text such as
                // "F=1.8,ISO=100,SS=1/125".
                String exposureInfo = String.format(Locale.US, "F=%1$.1f,ISO=%2$d,SS=%3$d/%4$d", Float.valueOf(aperture),
                        Integer.valueOf(sensitivity), Integer.valueOf(shutterSpeed[0]), Integer.valueOf(shutterSpeed[1]));
                CLog.info(SEFInterface.TAG, "virtualApertureMetaInfo: ".concat(exposureInfo));
                return new SEFInterface.SefParam("VirtualAperture_Exposure_Info", exposureInfo.getBytes(Charset.defaultCharset()), 3601);
            case 16:
                Integer displayP3 = (Integer) t;
                return new SEFInterface.SefParam("Color_Display_P3", new byte[]{12, 6, 6}, 3265);
            case 17:
                long[] sceneInfo = (long[]) t;
                // Only the second element is read, so the array needs at least two entries.
                return new SEFInterface.SefParam("Camera_Scene_Info", String.valueOf(sceneInfo[1]).getBytes(Charset.defaultCharset()), 3329);
            case 18:
                Integer halShootingMode = (Integer) t;
                // A HAL shooting mode missing from idMapping falls back to shot mode 101.
                Integer sefShotMode = Optional.ofNullable((Integer) SEFInterface.idMapping.get(halShootingMode)).orElse(101);
                byte[] shotModeBytes = String.valueOf(sefShotMode.intValue()).getBytes(Charset.defaultCharset());
                // The log resolves the HAL value through ShootingMode, so an unknown code shows as
                // NONE.
                Object[] logArgs = {ShootingMode.fromValue(halShootingMode.intValue()), sefShotMode};
                CLog.infoFormat(SEFInterface.TAG, "makeShootingModeInfoSefParam: shootingMode(%s) -> sefShotMode(%d)", logArgs);
                return new SEFInterface.SefParam("Camera_Capture_Mode_Info", shotModeBytes, 3169);
            case 19:
                Integer colorTemperature = (Integer) t;
                CLog.info(SEFInterface.TAG, "makeWhiteBalanceInfoSefParam: colorTemperature = " + colorTemperature);
                // Appends a Kelvin suffix to the temperature, e.g. 5500 becomes "5500K".
                return new SEFInterface.SefParam("Pro_White_Balance_Info", String.valueOf(colorTemperature).concat("K").getBytes(Charset.defaultCharset()), 3185);
            case 20:
                Integer imageformat = (Integer) t;
                return Integer.toString(imageformat.intValue());
            default:
                // Every kind above 20 reads the filter info entry from the map;
                // ConcurrentHashMap.get returns null when the key is absent.
                return (FilterInfo) ((ConcurrentHashMap) t).get(MakerPrivateKey.filterInfo);
        }
    }
}
