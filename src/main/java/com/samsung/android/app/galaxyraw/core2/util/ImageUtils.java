/*
 * Static helpers for frame buffers: their sizes and allocation (packed NV21 is width*height*3/2
 * bytes, a strided frame follows its stride info), copies from other YUV layouts into packed NV21,
 * a watermark blend over NV21, and JPEG header reads through ExifInterface on a copy of the
 * buffer. The allocate methods keep a given buffer only when its size matches exactly.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.media.ExifInterface;
import android.media.Image;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/* Image sizes, YUV packing and JPEG header reads of the camera core. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /* Capture time as EXIF writes it: "yyyy:MM:dd HH:mm:ss" and the sub-second digits. */
    public static final class CaptureDateTime {
        public final String dateTime;
        public final String subSecTime;

        public CaptureDateTime(String dateTime, String subSecTime) {
            this.dateTime = dateTime;
            this.subSecTime = subSecTime;
        }

        @Override
        public String toString() {
            return dateTime + "." + subSecTime;
        }
    }

    public static int getNV21BufferSize(int width, int height) {
        // The Y plane is full size and the VU plane holds half as many bytes: 4000x3000 gives
        // 12,000,000 + 6,000,000 = 18,000,000. width*height*3 overflows int above about 715
        // million pixels.
        return width * height * 3 / 2;
    }

    public static int getNV21BufferSize(Size size) {
        return getNV21BufferSize(size.getWidth(), size.getHeight());
    }

    public static int getNV21BufferSize(int width, int height, StrideInfo strideInfo) {
        // A null or packed stride falls back to the plain size; otherwise the padding counts. Row
        // stride 4032 and height slice 3024 give 4032*3024*3/2 = 18,289,152 bytes.
        if (strideInfo == null || strideInfo.isPackedFormat()) {
            return getNV21BufferSize(width, height);
        }
        return strideInfo.getRowStride() * strideInfo.getHeightSlice() * 3 / 2;
    }

    public static int getBufferSize(Size size, ImgFormat format, StrideInfo strideInfo) {
        return format.computeSize(size, strideInfo);
    }

    public static boolean isInvalidRect(Rect rect) {
        return rect == null || rect.isEmpty();
    }

    public static float getRatio(Size size) {
        return (float) size.getWidth() / size.getHeight();
    }

    /* Distance from the first plane's start to the last plane's: the first plane's length when they don't share an array. */
    public static long getPlaneOffset(ByteBuffer first, ByteBuffer last) {
        // When both buffers share one backing array, the result is the gap between their starts in
        // it. Direct buffers have no array and fall through to the first buffer's capacity.
        if (first.hasArray() && last.hasArray() && first.array() == last.array()) {
            return last.arrayOffset() - first.arrayOffset();
        }
        return first.capacity();
    }

    public static Size getMaximumSizeInRatio(Size ratioSize, List<Size> sizes) {
        Size best = null;
        for (Size size : sizes) {
            // A size matches when its ratio is within 0.02 of the target: against 4:3 (1.3333),
            // 1440x1080 matches and 1920x1080 (1.7778) does not. Areas are compared as long, an
            // equal area keeps the earlier size, and the result is null when nothing matches.
            if (Math.abs(getRatio(ratioSize) - getRatio(size)) < 0.02f
                    && (best == null || (long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best;
    }

    public static void applySize(Size size, ImageInfo info) {
        info.setSize(size);
        // applySize replaces the stride with one built from the size alone, while updateSize
        // leaves the old stride info in place.
        info.setStrideInfo(new StrideInfo(size));
    }

    public static void updateSize(Size size, ImageInfo info) {
        info.setSize(size);
    }

    public static Object readExtraBundle(ExtraBundle extraBundle) {
        return extraBundle.get(ExtraBundle.CAPTURE_DATE_TIME);
    }

    /* Copies a strided NV21 picture row by row into a packed one. */
    public static boolean convertNV21ToPackedNV21(ImageBuffer src, ImageBuffer dst) {
        Size size = src.info.size;
        StrideInfo stride = src.info.getStrideInfo();
        int width = size.getWidth();
        int height = size.getHeight();
        int rowStride = stride == null || stride.isPackedFormat() ? width : stride.getRowStride();
        int heightSlice = stride == null || stride.isPackedFormat() ? height : stride.getHeightSlice();
        byte[] row = new byte[width];
        src.rewind();
        dst.rewind();
        // Copies height Y rows, then height/2 VU rows, width bytes each. The VU rows start
        // heightSlice rows in, so the padding between planes is skipped: with height 3000 and
        // heightSlice 3008, loop row 3000 reads source row 3008.
        for (int y = 0; y < height + height / 2; y++) {
            int offset = y < height ? y * rowStride : (heightSlice + y - height) * rowStride;
            src.position(offset);
            src.get(row);
            dst.put(row);
        }
        src.rewind();
        dst.rewind();
        dst.info.copyFrom(src.info);
        dst.info.setStrideInfo(new StrideInfo(size));
        return true;
    }

    public static boolean convertToPacked(int formatCode, ImageBuffer src, ImageBuffer dst) {
        return convertNV21ToPackedNV21(src, dst);
    }

    /* Writes a YUV_420_888 image as packed NV21: the Y plane, then V and U interleaved. */
    public static void convertFlexibleYuv420888ToPackedNV21(Image image, ImageBuffer dst) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        dst.rewind();
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each Y byte is picked by row and pixel stride, so padded or interleaved source
                // planes still give one packed byte per pixel.
                dst.put(new byte[]{y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride())});
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        // Chroma is subsampled 2x2, and each of the height/2 by width/2 positions writes a V byte
        // and then a U byte, which is the NV21 order.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int uIndex = row * planes[1].getRowStride() + col * planes[1].getPixelStride();
                int vIndex = row * planes[2].getRowStride() + col * planes[2].getPixelStride();
                dst.put(new byte[]{v.get(vIndex), u.get(uIndex)});
            }
        }
        dst.rewind();
    }

    private static ExifInterface readExif(DirectBuffer jpeg) throws IOException {
        // The whole capacity is copied for ExifInterface, and the buffer is rewound before and
        // after, so the caller's buffer is left at position 0.
        byte[] bytes = new byte[jpeg.capacity()];
        jpeg.rewind();
        jpeg.get(bytes);
        jpeg.rewind();
        return new ExifInterface(new ByteArrayInputStream(bytes));
    }

    public static Size getSizeFromJpeg(DirectBuffer jpeg) {
        try {
            ExifInterface exif = readExif(jpeg);
            int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            // A missing or zero width or height gives null, and so does a failed read.
            return width > 0 && height > 0 ? new Size(width, height) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static String getExifDateTime(DirectBuffer jpeg) {
        try {
            return readExif(jpeg).getAttribute(ExifInterface.TAG_DATETIME);
        } catch (IOException e) {
            return null;
        }
    }

    /*
     * Blends an NV21 watermark into an NV21 picture at (x, y), each watermark pixel by its alpha
     * (0..255); one VU pair covers a 2x2 block. The part past the picture's edge is left out.
     */
    public static void nativeBlendImage(ByteBuffer picture, byte[] watermark, short[] alpha, int wmHeight, int wmWidth,
            int x, int y, int rowStride, int heightSlice, int picHeight, int picWidth) {
        // The watermark's VU plane starts after its wmWidth*wmHeight Y bytes, and the picture's
        // starts after rowStride*heightSlice bytes.
        int wmUvOffset = wmWidth * wmHeight;
        int picUvOffset = rowStride * heightSlice;
        for (int j = 0; j < wmHeight && y + j < picHeight; j++) {
            for (int i = 0; i < wmWidth && x + i < picWidth; i++) {
                int a = alpha[j * wmWidth + i];
                int p = (y + j) * rowStride + x + i;
                picture.put(p, blend(picture.get(p), watermark[j * wmWidth + i], a));
                // Chroma changes once per 2x2 block, at even watermark rows and columns, using the
                // alpha of the block's top-left pixel. The picture column is rounded down to even
                // so that pq and pq+1 land on a V and U pair.
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int wq = wmUvOffset + (j >> 1) * wmWidth + i;
                    int pq = picUvOffset + ((y + j) >> 1) * rowStride + ((x + i) & ~1);
                    picture.put(pq, blend(picture.get(pq), watermark[wq], a));
                    picture.put(pq + 1, blend(picture.get(pq + 1), watermark[wq + 1], a));
                }
            }
        }
    }

    private static byte blend(byte under, byte over, int alpha) {
        // Bytes are read as unsigned. Alpha 255 gives the watermark byte and 0 the picture byte;
        // alpha 128 with picture 200 and watermark 100 gives (200*127+100*128)/255 = 149.
        return (byte) (((under & 0xFF) * (255 - alpha) + (over & 0xFF) * alpha) / 255);
    }

    /*
     * The picture's orientation for a device orientation: the sensor's orientation plus the
     * device's for a back lens, minus it for a front lens (the front camera is mirrored).
     */
    public static int getImageOrientation(int deviceOrientation, int lensFacing, int sensorOrientation) {
        // Adding 360 keeps the front-lens result non-negative. With sensor 270 and device 90, a
        // front lens gives (270-90+360)%360 = 180 and a back lens gives (270+90)%360 = 0.
        return lensFacing == CameraCharacteristics.LENS_FACING_FRONT
                ? (sensorOrientation - deviceOrientation + 360) % 360
                : (sensorOrientation + deviceOrientation) % 360;
    }

    /* Keeps buffer when it fits a frame of info's format and stride at size, else allocates one that does. */
    public static ImageBuffer allocateImageBuffer(ImageBuffer buffer, ImageInfo info, Size size) {
        int capacity = getBufferSize(size, info.format, info.strideInfo);
        // Only an exact capacity match is reused, so a larger buffer is still replaced.
        return buffer != null && buffer.capacity() == capacity ? buffer : ImageBuffer.allocate2(capacity, info);
    }

    public static byte[] allocateByteBuffer(byte[] buffer, ImageInfo info, Size size) {
        int capacity = getBufferSize(size, info.format, info.strideInfo);
        return buffer != null && buffer.length == capacity ? buffer : new byte[capacity];
    }

    public static DirectBuffer allocateDirectBuffer(DirectBuffer buffer, ImageInfo info, Size size) {
        int capacity = getBufferSize(size, info.format, info.strideInfo);
        return buffer != null && buffer.capacity() == capacity ? buffer : DirectBuffer.allocate(capacity);
    }
}
