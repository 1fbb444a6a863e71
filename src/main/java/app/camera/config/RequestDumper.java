/*
 * Appends one described value to the StringBuilder given at construction, and mode chooses the
 * object's expected type, its label and how it is rendered. Most modes write a leading comma and
 * space before a name = value pair, while modes 0 and 2 write none. A comma-separated dump
 * therefore reads correctly only when one of those two comes first on the shared builder. Passing
 * an object of the wrong type for the mode throws ClassCastException at the cast.
 */
package app.camera.config;

import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PreviewCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.SurfaceData;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Locale;
import java.util.function.Consumer;

public final class RequestDumper implements Consumer {
    public final int mode;
    public final StringBuilder builder;

    /**
     * The builder is held by reference, so every append lands in the caller's StringBuilder.
     */
    public RequestDumper(StringBuilder sb, int mode) {
        this.mode = mode;
        this.builder = sb;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // mode selects which field description is appended
        switch (this.mode) {
            case 0:
                // Appends the string as is, with no label or separator, and a null string appends
                // the text null.
                this.builder.append((String) obj);
                return;
            case 1:
                CamDeviceRequestOptions.PictureRequestType pictureRequestType = (CamDeviceRequestOptions.PictureRequestType) obj;
                CLog.Tag tag = CamDeviceRequestOptions.LOG_TAG;
                Locale locale = Locale.UK;
                // Only the separator precedes the value here, and no field name is written.
                this.builder.append(", " + pictureRequestType);
                return;
            case 2:
                Object[] objArr = {(SurfaceData) obj};
                Locale locale2 = Locale.UK;
                // This is the one labelled entry without a leading comma, so it is meant to open
                // the list; %s renders a null value as null.
                this.builder.append(String.format(locale2, "mainPreviewSurfaceData = %s", objArr));
                return;
            case 3:
                Object[] objArr2 = {(Surface) obj};
                Locale locale3 = Locale.UK;
                // Each surface is rendered through %s, which uses its toString, or as null when
                // absent.
                this.builder.append(String.format(locale3, ", firstExtraPreviewSurface = %s", objArr2));
                return;
            case 4:
                Object[] objArr3 = {(Surface) obj};
                Locale locale4 = Locale.UK;
                this.builder.append(String.format(locale4, ", secondExtraPreviewSurface = %s", objArr3));
                return;
            case 5:
                Object[] objArr4 = {(Surface) obj};
                Locale locale5 = Locale.UK;
                this.builder.append(String.format(locale5, ", mirrorPreviewSurface = %s", objArr4));
                return;
            case 6:
                Object[] objArr5 = {(Surface) obj};
                Locale locale6 = Locale.UK;
                this.builder.append(String.format(locale6, ", depthSurface = %s", objArr5));
                return;
            case 7:
                Object[] objArr6 = {(Surface) obj};
                Locale locale7 = Locale.UK;
                this.builder.append(String.format(locale7, ", metadataSurface = %s", objArr6));
                return;
            case 8:
                Object[] objArr7 = {(PreviewCbImgSizeConfig) obj};
                Locale locale8 = Locale.UK;
                this.builder.append(String.format(locale8, ", mainPreviewCbImgSizeConfig = %s", objArr7));
                return;
            case 9:
                Object[] objArr8 = {(PreviewCbImgSizeConfig) obj};
                Locale locale9 = Locale.UK;
                this.builder.append(String.format(locale9, ", subPreviewCbImgSizeConfig = %s", objArr8));
                return;
            case 10:
                Object[] objArr9 = {(PicCbImgSizeConfig) obj};
                Locale locale10 = Locale.UK;
                this.builder.append(String.format(locale10, ", firstPicCbImgSizeConfig = %s", objArr9));
                return;
            case 11:
                Object[] objArr10 = {(PicCbImgSizeConfig) obj};
                Locale locale11 = Locale.UK;
                this.builder.append(String.format(locale11, ", secondPicCbImgSizeConfig = %s", objArr10));
                return;
            case 12:
                DeviceConfiguration.Parameters parameters = (DeviceConfiguration.Parameters) obj;
                Locale locale12 = Locale.UK;
                // Writes the identity hash in hex instead of the object's contents, so dumps show
                // whether they refer to the same Parameters instance; for example, an identity
                // hash of 255 is written as ff.
                this.builder.append(", parameters = " + Integer.toHexString(System.identityHashCode(parameters)));
                return;
            case 13:
                Size size = (Size) obj;
                Locale locale13 = Locale.UK;
                // Size renders as width x height, for example 1920x1080.
                this.builder.append(", mainPreviewSurfaceSize = " + size);
                return;
            case 14:
                Class cls = (Class) obj;
                Locale locale14 = Locale.UK;
                // Class.toString prefixes the name with class or interface, followed by the fully
                // qualified name.
                this.builder.append(", mainPreviewSurfaceSource = " + cls);
                return;
            case 15:
                Object[] objArr11 = {(Surface) obj};
                Locale locale15 = Locale.UK;
                this.builder.append(String.format(locale15, ", firstRecorderSurface = %s", objArr11));
                return;
            case 16:
                Object[] objArr12 = {(Surface) obj};
                Locale locale16 = Locale.UK;
                this.builder.append(String.format(locale16, ", secondRecorderSurface = %s", objArr12));
                return;
            default:
                // Every mode above 16, and any negative mode, lands here. The value must be an
                // Integer, and the builder itself is passed so the helper appends its text
                // directly.
                SavingInfoContainer.appendSefFileType(this.builder, (Integer) obj);
                return;
        }
    }
}
