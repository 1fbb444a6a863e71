/*
 * Routes one value into a JpegUtils.JpegMetadata record, with the type fixed at construction
 * choosing which field is set and which class the value must be. Several cases log the value. Some
 * cases store derived numbers: aperture and focal length pass through
 * CalculationUtils.toPercentage and are truncated to int, brightness is rescaled by 100/256, and
 * raw bytes are copied. The ExternalJpegMetadata cases use the argument only for a null check and
 * then update the record itself.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Size;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.function.Consumer;

public final class JpegMetadataLoader implements Consumer {
    public final int type;
    public final JpegUtils.JpegMetadata metadata;

    public JpegMetadataLoader(JpegUtils.JpegMetadata jpegMetadata, int type) {
        this.type = type;
        this.metadata = jpegMetadata;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        JpegUtils.JpegMetadata jpegMetadata = this.metadata;
        // The type selects both the target field and the argument's class: Integer for 0, 5, 8, 9,
        // 15 and 17; byte[] for 1 to 4 and 10; Size for 6 and 7; ExternalJpegMetadata for 11, 13
        // and 14; Float for 12 and the default; String for 16. A mismatched argument throws
        // ClassCastException.
        switch (this.type) {
            case 0: {
                Integer value = (Integer) obj;
                CLog.Tag tag = JpegUtils.TAG;
                JpegUtils.JpegMetadata.setIntegerValue(jpegMetadata, value);
                return;
            }
            case 1: {
                byte[] data = (byte[]) obj;
                CLog.Tag tag = JpegUtils.TAG;
                JpegUtils.JpegMetadata.setFirstByteArray(jpegMetadata, data);
                return;
            }
            case 2: {
                byte[] data = (byte[]) obj;
                CLog.Tag tag = JpegUtils.TAG;
                JpegUtils.JpegMetadata.setSecondByteArray(jpegMetadata, data);
                return;
            }
            case 3: {
                byte[] data = (byte[]) obj;
                CLog.Tag tag = JpegUtils.TAG;
                JpegUtils.JpegMetadata.setThirdByteArray(jpegMetadata, data);
                return;
            }
            case 4: {
                byte[] data = (byte[]) obj;
                CLog.Tag tag = JpegUtils.TAG;
                JpegUtils.JpegMetadata.setFourthByteArray(jpegMetadata, data);
                return;
            }
            case 5: {
                Integer value = (Integer) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: sensorSensitivity = " + value);
                JpegUtils.JpegMetadata.setSensorSensitivity(jpegMetadata, value);
                return;
            }
            case 6: {
                Size size = (Size) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: jpegSize = " + size);
                // Width and height are stored as separate fields, and a null Size throws
                // NullPointerException before either is set.
                JpegUtils.JpegMetadata.setJpegWidth(jpegMetadata, size.getWidth());
                JpegUtils.JpegMetadata.setJpegHeight(jpegMetadata, size.getHeight());
                return;
            }
            case 7: {
                Size size = (Size) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: jpegThumbSize = " + size);
                JpegUtils.JpegMetadata.setJpegThumbWidth(jpegMetadata, size.getWidth());
                JpegUtils.JpegMetadata.setJpegThumbHeight(jpegMetadata, size.getHeight());
                return;
            }
            case 8: {
                Integer value = (Integer) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: sceneCaptureType = " + value);
                JpegUtils.JpegMetadata.setSceneCaptureType(jpegMetadata, value);
                return;
            }
            case 9: {
                Integer value = (Integer) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: jpegOrientation = " + value);
                JpegUtils.JpegMetadata.setJpegOrientation(jpegMetadata, value);
                return;
            }
            case 10: {
                byte[] data = (byte[]) obj;
                CLog.Tag tag = JpegUtils.TAG;
                // A fresh array of the same length is stored and then filled from the argument, so
                // the caller's array itself is never stored. An empty argument stores an empty
                // array, and a null one throws NullPointerException.
                JpegUtils.JpegMetadata.setRawData(jpegMetadata, new byte[data.length]);
                System.arraycopy(data, 0, JpegUtils.JpegMetadata.getRawData(jpegMetadata), 0, data.length);
                return;
            }
            case 11: {
                JpegUtils.ExternalJpegMetadata externalMetadata = (JpegUtils.ExternalJpegMetadata) obj;
                CLog.Tag tag = JpegUtils.TAG;
                // getClass() is called only so a null argument throws NullPointerException, and
                // its result is not used.
                externalMetadata.getClass();
                // Orientation is reset to 0 whatever the argument holds.
                JpegUtils.JpegMetadata.setJpegOrientation(jpegMetadata, 0);
                return;
            }
            case 12: {
                Float f = (Float) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: lensAperture = " + f);
                BigDecimal percentage = CalculationUtils.toPercentage((double) f.floatValue());
                Objects.requireNonNull(percentage);
                // BigDecimal.intValue drops any fractional part, so the stored value is the
                // truncated toPercentage result.
                JpegUtils.JpegMetadata.setLensAperture(jpegMetadata, percentage.intValue());
                // APEX aperture value: 2 * log2(f-number)
                BigDecimal apexPercentage = CalculationUtils.toPercentage((Math.log((double) f.floatValue()) * 2.0d) / Math.log(2.0d));
                // For f = 2.0 the APEX value is 2 × log2(2) = 2.0, and for f = 1.8 it is about
                // 1.70. It then goes through toPercentage and is truncated to int, like the lens
                // aperture above.
                Objects.requireNonNull(apexPercentage);
                JpegUtils.JpegMetadata.setApertureValue(jpegMetadata, apexPercentage.intValue());
                return;
            }
            case 13: {
                JpegUtils.ExternalJpegMetadata externalMetadata = (JpegUtils.ExternalJpegMetadata) obj;
                CLog.Tag tag = JpegUtils.TAG;
                externalMetadata.getClass();
                // markExternal here and updateForExternal in case 14 act on the record alone, with
                // the argument serving only the null check.
                JpegUtils.JpegMetadata.markExternal(jpegMetadata);
                return;
            }
            case 14: {
                JpegUtils.ExternalJpegMetadata externalMetadata = (JpegUtils.ExternalJpegMetadata) obj;
                CLog.Tag tag = JpegUtils.TAG;
                externalMetadata.getClass();
                JpegUtils.JpegMetadata.updateForExternal(jpegMetadata);
                return;
            }
            case 15: {
                Integer value = (Integer) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: whiteBalanceMode = " + value);
                JpegUtils.JpegMetadata.setWhiteBalanceMode(jpegMetadata, value);
                return;
            }
            case 16: {
                String uniqueId = (String) obj;
                CLog.Tag tag = JpegUtils.TAG;
                String message = androidx.compose.ui.input.pointer.a_2.k("loadJpegMetadata: jpeg image unique id = ", uniqueId);
                CLog.e(tag, message);
                JpegUtils.JpegMetadata.setUniqueId(jpegMetadata, uniqueId);
                return;
            }
            case 17: {
                Integer value = (Integer) obj;
                CLog.Tag tag = JpegUtils.TAG;
                // Integer division truncates toward zero: 512 stores 200, 300 stores 117 (30000 /
                // 256 = 117.19) and -300 stores -117. value * 100 overflows int once the magnitude
                // passes about 21.4 million, and a null Integer throws on unboxing.
                JpegUtils.JpegMetadata.setBrightnessValue(jpegMetadata, (value.intValue() * 100) / 256);
                // The log reads the stored field back, so it shows the rescaled value rather than
                // the raw input.
                CLog.e(tag, "loadJpegMetadata: brightnessValue = " + JpegUtils.JpegMetadata.getBrightnessValue(jpegMetadata));
                return;
            }
            // Every type outside 0 to 17 lands here and treats the argument as a focal length.
            default: {
                Float f = (Float) obj;
                CLog.Tag tag = JpegUtils.TAG;
                CLog.e(tag, "loadJpegMetadata: lensFocalLength = " + f);
                BigDecimal percentage = CalculationUtils.toPercentage((double) f.floatValue());
                Objects.requireNonNull(percentage);
                // Only the truncated toPercentage result is stored, with no second derived value
                // as in case 12.
                JpegUtils.JpegMetadata.setLensFocalLength(jpegMetadata, percentage.intValue());
                return;
            }
        }
    }
}
