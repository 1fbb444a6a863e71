/*
 * Feeds frames into Surfaces, configures a Surface's buffer queue, and reads raw buffers and
 * metadata out of camera Images, all by calling into the nativeutils-jni library. Most public
 * methods check their arguments with ConditionChecker and then call one private native method.
 * Most Surface calls pass the native integer result through throwOnError, which turns ENODEV into
 * BufferQueueAbandonedException and other negative codes into UnsupportedOperationException. The
 * Image buffer readers accept only a fixed set of format codes and throw RuntimeException for any
 * other. The library is loaded in the static initializer at the end of the class.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.media.Image;
import android.util.AndroidException;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;

public class NativeUtils {
    public static final int DATASPACE_ADOBE_RGB = 151715840;
    public static final int DATASPACE_DCI_P3 = 155844608;
    public static final int DATASPACE_DISPLAY_P3 = 143261696;
    public static final int DATASPACE_V0_JFIF = 146931712;
    /**
     * Native status code that throwOnError turns into BufferQueueAbandonedException.
     */
    private static final int ENODEV = -19;
    public static final int HAL_PIXEL_FORMAT_BGRA_8888 = 5;
    /**
     * Selects the square RGBA path in produceFrame instead of passing width, height and format
     * straight through.
     */
    public static final int HAL_PIXEL_FORMAT_BLOB = 33;
    public static final int HAL_PIXEL_FORMAT_IMPLEMENTATION_DEFINED = 34;
    public static final int HAL_PIXEL_FORMAT_RGBA_8888 = 1;
    public static final int HAL_PIXEL_FORMAT_YCbCr_420_888 = 35;
    public static final int HAL_PIXEL_FORMAT_YCrCb_420_SP = 17;
    public static final int NATIVE_WINDOW_SCALING_MODE_SCALE_TO_WINDOW = 1;
    private static final int NO_ERROR = 0;
    private static final boolean USE_BLOB_FORMAT_OVERRIDE = true;
    /**
     * Set before the static block at the end of the class runs, because static initializers
     * execute in textual order.
     */
    private static final DynamicLibraryLoader LIBRARY_LOADER = new DynamicLibraryLoader("nativeutils-jni");
    private static final CLog.Tag TAG = new CLog.Tag("NativeUtils");

    /**
     * Thrown by throwOnError only for ENODEV, with no message.
     */
    public static class BufferQueueAbandonedException extends AndroidException {
    }

    private static native int nativeConnectSurface(Surface surface);

    private static native int nativeConvertFlexibleToNV21(ByteBuffer[] planes, ByteBuffer targetBuffer, int width,
            int height, int[] rowStrides, int[] pixelStrides);

    private static native Surface nativeCreatePrivateSurface(Surface surface);

    private static native int nativeDetectSurfaceDimens(Surface surface, int[] dimens);

    private static native int nativeDirectBufferProduceFrame(Surface surface, DirectBuffer buffer, int width, int height,
            int format);

    private static native int nativeDisconnectSurface(Surface surface);

    private static native ByteBuffer nativeGetBufferFromImage(Image image);

    private static native int nativeGetDataSpaceFromImage(Image image);

    private static native int nativeGetJpegFooterSize();

    private static native int nativeGetJpegSize(Image image);

    private static native long nativeGetNativeContext(Image image);

    private static native int nativeGetNativeUtilVersion();

    private static native int nativeProduceFrameWithNV21(Surface surface, long timestamp, int width, int height);

    private static native int nativeProduceFrameWithNV21FromBuffer(Surface surface, DirectBuffer buffer, int width,
            int height, int rowStride, int heightSlice);

    private static native int nativeProduceFrameWithYuv420(Surface surface, Image image);

    private static native int nativePutByteBufferFromImage(Image image, ByteBuffer buffer);

    private static native int nativePutByteBufferFromSurface(Surface surface, ByteBuffer buffer);

    private static native int nativeSetDataSpaceToSurface(Surface surface, int dataSpace);

    private static native int nativeSetDequeueTimeout(Surface surface, long timeoutNs);

    private static native int nativeSetNextTimestamp(Surface surface, long nextTimestamp);

    private static native int nativeSetScalingMode(Surface surface, int mode);

    private static native int nativeSetSurfaceDimens(Surface surface, int width, int height);

    private static native int nativeSetSurfaceFormat(Surface surface, int format, boolean notSetSchemeAndTransform);

    private static native int nativeSetSurfaceMirror(Surface surface, int mirrorMode, int orientation,
            int displayOrientation);

    private static native int nativeSetSurfaceOrientation(Surface surface, int orientation, int displayOrientation);

    /**
     * In the BLOB case the surface's format and size are changed as side effects and are not
     * restored afterwards. Any other format is produced at the given width, height and format.
     */
    public static void produceFrame(Surface surface, DirectBuffer buffer, int width, int height,
            int format) throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        ConditionChecker.checkNotNull(buffer);
        ConditionChecker.checkPositive(width, "width");
        ConditionChecker.checkPositive(height, "height");

        // data length plus JPEG footer, aligned to 4 bytes
        int alignedLength = (buffer.remaining() + nativeGetJpegFooterSize() + 3) & -4;
        if (format == HAL_PIXEL_FORMAT_BLOB) {
            // blob data is pushed through a square RGBA surface large enough to hold it
            setSurfaceFormat(surface, HAL_PIXEL_FORMAT_RGBA_8888);

            // Taking the ceiling of the square root makes the side squared at least alignedLength.
            // For example, an aligned length of 10004 gives a root of about 100.02, so the side is
            // 101.
            int surfaceSideLength = (int) Math.ceil(Math.sqrt(alignedLength));
            // Adding 15 and masking with -16 rounds up to a multiple of 16: 101 becomes 112, while
            // 32 stays 32.
            int alignedSideLength = (surfaceSideLength + 15) & -16;
            setSurfaceDimens(surface, alignedSideLength, alignedSideLength);
            // The caller's width and height are only checked for being positive here; the computed
            // side is used for both dimensions.
            throwOnError(nativeDirectBufferProduceFrame(surface, buffer, alignedSideLength, alignedSideLength,
                    HAL_PIXEL_FORMAT_BLOB));
            return;
        }
        throwOnError(nativeDirectBufferProduceFrame(surface, buffer, width, height, format));
    }

    /**
     * No pixel buffer is passed; only the timestamp and the dimensions reach native code.
     */
    public static void produceFrameWithNV21(Surface surface, long timestamp, int width, int height)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        ConditionChecker.checkPositive(width, "width");
        ConditionChecker.checkPositive(height, "height");
        throwOnError(nativeProduceFrameWithNV21(surface, timestamp, width, height));
    }

    /**
     * Buffer variant: rowStride and heightSlice must be positive along with width and height
     * before native code is called.
     */
    public static void produceFrameWithNV21(Surface surface, DirectBuffer buffer, int width, int height,
            int rowStride, int heightSlice) throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        ConditionChecker.checkNotNull(buffer);
        ConditionChecker.checkPositive(width, "width");
        ConditionChecker.checkPositive(height, "height");
        ConditionChecker.checkPositive(rowStride, "row_stride");
        ConditionChecker.checkPositive(heightSlice, "height_slice");
        throwOnError(nativeProduceFrameWithNV21FromBuffer(surface, buffer, width, height, rowStride, heightSlice));
    }

    public static void produceFrameWithYuv420(Surface surface, Image yuvImage)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeProduceFrameWithYuv420(surface, yuvImage));
    }

    /**
     * Accepts 35 (HAL_PIXEL_FORMAT_YCbCr_420_888) and five other literal format codes. Any nonzero
     * native result becomes a RuntimeException here rather than going through throwOnError, so
     * ENODEV is not told apart from other failures.
     */
    public static void putByteBufferFromImage(Image image, ByteBuffer buffer) {
        ConditionChecker.checkNotNull(image);
        ConditionChecker.checkNotNull(buffer);

        switch (image.getFormat()) {
            case 32:
            case 256:
            case HAL_PIXEL_FORMAT_YCbCr_420_888:
            case 37:
            case 38:
            case 1144402265:
                if (nativePutByteBufferFromImage(image, buffer) != 0) {
                    throw new RuntimeException("putByteBufferFromImage failed. buffer size problem?");
                }
                return;
            default:
                throw new RuntimeException("putByteBufferFromImage - Can only support YUV_420_888 or JPEG or RAW");
        }
    }

    /**
     * Like putByteBufferFromImage, any nonzero native result is a RuntimeException, and
     * BufferQueueAbandonedException is never thrown.
     */
    public static void putByteBufferFromSurface(Surface surface, ByteBuffer buffer) {
        ConditionChecker.checkNotNull(surface);
        ConditionChecker.checkNotNull(buffer);

        if (nativePutByteBufferFromSurface(surface, buffer) != 0) {
            throw new RuntimeException("putBufferFromSurface failed. buffer size problem?");
        }
    }

    public static void setDataSpaceToSurface(Surface surface, int dataSpace)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetDataSpaceToSurface(surface, dataSpace));
    }

    public static void setDequeueTimeout(Surface surface, long timeoutNs)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetDequeueTimeout(surface, timeoutNs));
    }

    public static void setNextTimestamp(Surface surface, long nextTimestamp) throws
            BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetNextTimestamp(surface, nextTimestamp));
    }

    public static void setScalingMode(Surface surface, int mode) throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetScalingMode(surface, mode));
    }

    public static void setSurfaceDimens(Surface surface, int width, int height)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        ConditionChecker.checkPositive(width, "width");
        ConditionChecker.checkPositive(height, "height");
        throwOnError(nativeSetSurfaceDimens(surface, width, height));
    }

    /**
     * This two-argument form passes false for notSetSchemeAndTransform.
     */
    public static void setSurfaceFormat(Surface surface, int format)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetSurfaceFormat(surface, format, false));
    }

    public static void setSurfaceFormat(Surface surface, int format, boolean notSetSchemeAndTransform)
            throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetSurfaceFormat(surface, format, notSetSchemeAndTransform));
    }

    /**
     * Any negative mirror result, ENODEV included, leads to the orientation call, whose own errors
     * are then thrown. A positive mirror result is ignored.
     */
    public static void setSurfaceMirror(Surface surface, int mirrorMode, int orientation, int displayOrientation) throws
            BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        int result = nativeSetSurfaceMirror(surface, mirrorMode, orientation, displayOrientation);

        // fall back to orientation only when mirroring is not supported
        if (result < 0) {
            setSurfaceOrientation(surface, orientation, displayOrientation);
        }
    }

    public static void setSurfaceOrientation(Surface surface, int orientation, int displayOrientation) throws
            BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeSetSurfaceOrientation(surface, orientation, displayOrientation));
    }

    /**
     * Returns zero and positive codes unchanged. Minus 19 throws BufferQueueAbandonedException,
     * and any other negative code throws UnsupportedOperationException with the code in its
     * message. For example, -22 throws "Unknown error -22", while 5 returns 5. Every caller in
     * this class discards the returned value.
     */
    private static int throwOnError(int errorNumber) throws BufferQueueAbandonedException {
        if (errorNumber == ENODEV) {
            throw new BufferQueueAbandonedException();
        } else if (errorNumber != 0) {
            if (errorNumber < 0) {
                throw new UnsupportedOperationException(
                        "Unknown error " + errorNumber);
            }
            return errorNumber;
        } else {
            return 0;
        }
    }

    public static void connectSurface(Surface surface) throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeConnectSurface(surface));
    }

    /**
     * Gathers each plane's buffer, row stride and pixel stride, and hands them with the image size
     * to native code, which writes NV21 into targetBuffer.
     */
    public static void convertFlexibleToNV21(Image yuvImage, ByteBuffer targetBuffer) {
        ConditionChecker.checkNotNull(yuvImage);
        ConditionChecker.checkNotNull(targetBuffer);

        if (yuvImage.getFormat() != HAL_PIXEL_FORMAT_YCbCr_420_888) {
            throw new AssertionError("Image format should be 420_888.");
        }
        // NV21 takes 1.5 bytes per pixel, so 4000 by 3000 gives 18,000,000. The check uses
        // capacity, not remaining, so the buffer's current position plays no part.
        int size = (yuvImage.getWidth() * yuvImage.getHeight() * 3) / 2;
        if (size > targetBuffer.capacity()) {
            throw new AssertionError("target buffer is too small.");
        }

        // The arrays hold three entries, for the Y, U and V planes. The loop fills as many entries
        // as the image reports planes.
        ByteBuffer[] planes = new ByteBuffer[3];
        int[] rowStrides = new int[3];
        int[] pixelStrides = new int[3];
        for (int i = 0; i < yuvImage.getPlanes().length; i++) {
            planes[i] = yuvImage.getPlanes()[i].getBuffer();
            rowStrides[i] = yuvImage.getPlanes()[i].getRowStride();
            pixelStrides[i] = yuvImage.getPlanes()[i].getPixelStride();
        }

        nativeConvertFlexibleToNV21(planes, targetBuffer, yuvImage.getWidth(), yuvImage.getHeight(),
                rowStrides, pixelStrides);
    }

    /**
     * Logs the native library version first. Then it either returns the Surface built by native
     * code or throws RuntimeException when native code returns null.
     */
    public static Surface createPrivateSurface(Surface surface) {
        ConditionChecker.checkNotNull(surface);
        CLog.info(TAG, "NativeUtils version is " + getNativeUtilVersion());
        Surface retSurface = nativeCreatePrivateSurface(surface);
        if (retSurface != null) {
            return retSurface;
        }

        throw new RuntimeException("Fail to create surface.");
    }

    public static void disConnectSurface(Surface surface) throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        throwOnError(nativeDisconnectSurface(surface));
    }

    /**
     * Accepts the same format codes as putByteBufferFromImage and returns the native ByteBuffer as
     * is.
     */
    public static ByteBuffer getByteBufferFromImage(Image image) {
        ConditionChecker.checkNotNull(image);
        switch (image.getFormat()) {
            case 32:
            case 256:
            case HAL_PIXEL_FORMAT_YCbCr_420_888:
            case 37:
            case 38:
            case 1144402265:
                return nativeGetBufferFromImage(image);
            default:
                throw new RuntimeException("getByteBufferfromImage - not support image format "
                        + image.getFormat());
        }
    }

    public static int getDataSpaceFromImage(Image image) {
        ConditionChecker.checkNotNull(image);
        return nativeGetDataSpaceFromImage(image);
    }

    /**
     * Accepts the same format set as getByteBufferFromImage, but wraps the native buffer with
     * DirectBuffer.wrap.
     */
    public static DirectBuffer getDirectBufferfromImage(Image image) {
        ConditionChecker.checkNotNull(image);
        switch (image.getFormat()) {
            case 32:
            case 256:
            case HAL_PIXEL_FORMAT_YCbCr_420_888:
            case 37:
            case 38:
            case 1144402265:
                return DirectBuffer.wrap(nativeGetBufferFromImage(image));
            default:
                throw new RuntimeException("getDirectBufferfromImage - not support image format "
                        + image.getFormat());
        }
    }

    public static int getJpegSizefromImage(Image image) {
        ConditionChecker.checkNotNull(image);
        return nativeGetJpegSize(image);
    }

    public static long getNativeContext(Image image) {
        ConditionChecker.checkNotNull(image);
        return nativeGetNativeContext(image);
    }

    public static int getNativeUtilVersion() {
        return nativeGetNativeUtilVersion();
    }

    /**
     * Native code fills dimens, which is read as width at index 0 and height at index 1. An error
     * code goes through throwOnError before the Size is built.
     */
    public static Size getSurfaceSize(Surface surface) throws BufferQueueAbandonedException {
        ConditionChecker.checkNotNull(surface);
        int[] dimens = new int[2];
        throwOnError(nativeDetectSurfaceDimens(surface, dimens));
        return new Size(dimens[0], dimens[1]);
    }

    static {
        // Runs during class initialization, before any static method of this class executes, so
        // load() is attempted before any native method here is reached.
        LIBRARY_LOADER.load();
    }
}
