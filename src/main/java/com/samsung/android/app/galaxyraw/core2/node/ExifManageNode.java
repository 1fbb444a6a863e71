/*
 * Pipeline node that handles the JPEG stage through a configuration set by setExifConfiguration
 * and passes every other picture format through unchanged. In the JPEG path every call reports
 * onError and returns null; the two branches differ only in which reason they log. The native
 * write commands and the write type constants are declared but not used by the code here.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExifManageNode extends Node {
    /** WRITE TYPE */
    public final static int WRITE_EXIF_TYPE = 100;
    public final static int WRITE_MAKER_NOTE_TYPE = 101;

    private static final CLog.Tag EXIF_MANAGE_TAG = new CLog.Tag("ExifManageNode");

    /**
     * Native command whose argument types are a DirectBuffer, an Integer and JPEG metadata.
     */
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_WRITE_EXIF =
            new NativeNode.Command<DirectBuffer>(1, DirectBuffer.class, Integer.class, JpegUtils.JpegMetadata.class) {
            };

    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_WRITE_MAKER_NOTE =
            new NativeNode.Command<DirectBuffer>(2, DirectBuffer.class, Integer.class, JpegUtils.JpegMetadata.class) {
            };

    public interface NodeCallback {
        void onError();
    }

    private final NodeCallback mNodeCallback;

    /**
     * Set through setExifConfiguration; it is null until that method is called.
     */
    private ExifConfiguration mExifConfiguration;

    public static class ExifConfiguration {
    }

    @Retention(RetentionPolicy.SOURCE)
    public static @interface TYPE {
    }

    public ExifManageNode(NodeCallback callback) {
        super(240, EXIF_MANAGE_TAG, true);

        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mNodeCallback = callback;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public synchronized ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle extraBundle) {
        CLog.info(EXIF_MANAGE_TAG, "processPicture E");

        // Without a configuration the failure is reported and null is returned.
        if (mExifConfiguration == null) {
            CLog.error(EXIF_MANAGE_TAG, "processPicture X: failed because exifConfiguration is null");
            mNodeCallback.onError();
            return null;
        }

        // Reached whenever a configuration exists, and again reports failure and returns null.
        CLog.error(EXIF_MANAGE_TAG, "processPicture X: failed because jpegMetadata is null");
        mNodeCallback.onError();
        return null;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    public synchronized void setExifConfiguration(ExifConfiguration exifConfiguration) {
        // Rejects null, so after a successful call mExifConfiguration stays non-null.
        ConditionChecker.checkNotNullWithMessage(exifConfiguration, "exifConfiguration");

        mExifConfiguration = exifConfiguration;
    }
}
