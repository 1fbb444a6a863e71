/*
 * Injects XMP into the file behind an ImageFile by running a native command. The command gets the
 * file's absolute path, a null cropped size and an image type of 0. processPicture refuses to run
 * until setXMPConfiguration has stored a configuration, and both methods are synchronized. A
 * missing configuration, a non-zero native result or an InvalidOperationException all call onError
 * and yield null. Every buffer-format override returns its input unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageFile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class XMPInjectorNode extends Node {
    /**
     * Native command id 0, taking a String path, a Size and an int, and returning an Integer
     * status.
     */
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_INJECT_XMP_FOR_HORIZONTAL_IMAGE_TO_FILE;
    /**
     * Command id 1, with the same parameter types as the horizontal command.
     */
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_INJECT_XMP_FOR_VERTICAL_IMAGE_TO_FILE;
    private static final CLog.Tag XMP_INJECTOR_TAG;
    /**
     * Null until setXMPConfiguration is called; processPicture checks only whether it has been
     * set.
     */
    private XMPInjectorNode.XMPConfiguration mXMPConfiguration;

    /**
     * The callback must be non-null; it is the only error channel of processPicture.
     */
    public XMPInjectorNode(XMPInjectorNode.NodeCallback callback) {
        super(270, XMP_INJECTOR_TAG, true);
        ConditionChecker.checkNotNull(callback, "callback");
        this.mNodeCallback = callback;
    }

    /**
     * Returns the same file after a successful injection, and null on any failure.
     */
    @Override
    public synchronized ImageFile processPicture(
            ImageFile picture,
            ExtraBundle extraBundle
    ) {
        CLog.e(XMP_INJECTOR_TAG, "processPicture E");
        if (this.mXMPConfiguration == null) {
            CLog.error(XMP_INJECTOR_TAG,
                    "processPicture X: failed because XMPConfiguration is null");
            this.mNodeCallback.onError();
            return null;
        } else {
            try {
                // arguments: file path, cropped size (none), image type
                Integer resultCode = this.nativeCall(
                        NATIVE_COMMAND_INJECT_XMP_FOR_HORIZONTAL_IMAGE_TO_FILE,
                        picture.getAbsolutePath(),
                        null, 0
                );
                // Any non-zero status counts as failure; the status is logged before the error
                // callback.
                if (resultCode != 0) {
                    CLog.d(XMP_INJECTOR_TAG, "processPicture X: failed "
                            + "NATIVE_COMMAND_INJECT_XMP_FOR_HORIZONTAL_IMAGE_TO_FILE (%d)",
                            new Object[]{resultCode});
                    this.mNodeCallback.onError();
                    return null;
                }
            } catch (InvalidOperationException e) {
                // An exception from the native call is turned into the same error callback and
                // null return.
                CLog.error(XMPInjectorNode.XMP_INJECTOR_TAG,
                        "processPicture X: fail - " + e);
                this.mNodeCallback.onError();
                return null;
            }

            CLog.e(XMP_INJECTOR_TAG, "processPicture X");
            return picture;
        }
    }

    /**
     * Must be called before processPicture, or every picture fails; a later call replaces the
     * earlier configuration.
     */
    public synchronized void setXMPConfiguration(
            XMPInjectorNode.XMPConfiguration xmpConfiguration
    ) {
        CLog.i(XMP_INJECTOR_TAG, "setXMPConfiguration - %s", new Object[]{xmpConfiguration});
        ConditionChecker.checkNotNull(xmpConfiguration, "xmpConfiguration");
        this.mXMPConfiguration = xmpConfiguration;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer picture, ExtraBundle extraBundle) {
        return picture;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer picture, ExtraBundle extraBundle) {
        return picture;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer picture, ExtraBundle extraBundle) {
        return picture;
    }

    public ImageBuffer processPictureRgba(ImageBuffer picture, ExtraBundle extraBundle) {
        return picture;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer picture, ExtraBundle extraBundle) {
        return picture;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer picture, ExtraBundle extraBundle) {
        return picture;
    }

    static {
        XMP_INJECTOR_TAG = new CLog.Tag("XMPInjectorNode");
        // The trailing braces make each command an anonymous subclass of NativeNode.Command.
        NATIVE_COMMAND_INJECT_XMP_FOR_HORIZONTAL_IMAGE_TO_FILE = new NativeNode.Command<Integer>(0,
                String.class, Size.class, int.class) {};
        NATIVE_COMMAND_INJECT_XMP_FOR_VERTICAL_IMAGE_TO_FILE = new NativeNode.Command<Integer>(1,
                String.class, Size.class, int.class) {};
    }

    private final XMPInjectorNode.NodeCallback mNodeCallback;

    public interface NodeCallback {
        void onError();
    }

    public static class XMPConfiguration {
        public XMPConfiguration() {
        }

        /**
         * Prints the class name with a null croppedSize and zero fullSize and imageType, whatever
         * the instance.
         */
        @Override
        public final String toString() {
            Locale locale = Locale.UK;
            Object[] args = new Object[4];
            Class configClass = this.getClass();
            args[0] = configClass.getName();
            args[1] = null;
            args[2] = 0;
            args[3] = 0;
            return String.format(locale,
                    "%s - croppedSize(%s), fullSize(%d), imageType(%d)", args);
        }

        /**
         * SOURCE retention means the compiler drops this annotation, so it is absent from class
         * files and from reflection.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ImageType {
        }
    }
}
