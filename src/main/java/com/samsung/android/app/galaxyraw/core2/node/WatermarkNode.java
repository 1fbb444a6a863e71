/*
 * Blends a watermark bitmap carried in the ExtraBundle into the picture's byte buffer in place.
 * processPicture first resolves an orientation and rotates the bitmap against it, which also fixes
 * the even-sized mWatermarkSize. It then places the mark from the alignment, the margin and that
 * orientation. Next it encodes the bitmap to NV21 while filling mAlphaOfWatermark, and passes both
 * to the native blend. Each step reads fields written by the step before, so they must run in that
 * order under the node's lock. Failures are reported through NodeCallback.onError, and the
 * format-specific process methods return their input untouched.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.camera2.CaptureResult;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.WatermarkInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;

/**
 * The JPEG_ORIENTATION key named here is the fallback source of the watermark orientation in
 * processPicture.
 */
@RequiredCaptureMetadata(keys = {CaptureMetadataKey.JPEG_ORIENTATION})
public class WatermarkNode extends Node {
    // Per-pixel alpha from 0 to 255 in watermark row-major order, rebuilt by each encode and read
    // by the native blend.
    private short[] mAlphaOfWatermark;
    // Cached picture size; the stride fields below are refreshed only when an incoming picture's
    // size differs from it.
    private Size mSrcImgSize;
    // Rotated watermark size rounded down to even values, written by getRotatedBitmap and read by
    // both the encode and the merge.
    private Size mWatermarkSize;
    private int mSrcImgHeightSlice = 0;
    private int mSrcImgRowStride = 0;

    // Both arguments must be non-null; only the callback is kept.
    public WatermarkNode(WatermarkNode.WatermarkInitParam nodeInitParam,
            WatermarkNode.NodeCallback callback) {
        super(150, WATERMARK_TAG, false);
        this.mSrcImgSize = null;
        ConditionChecker.checkNotNull(nodeInitParam, "watermarkInitParam");
        ConditionChecker.checkNotNull(callback, "callback");
        this.mNodeCallback = callback;
    }

    public void reconfigure(WatermarkNode.WatermarkInitParam initParam) {
    }

    // Synchronized so that dropping the alpha array cannot overlap a processPicture that is still
    // blending with it.
    @Override
    public synchronized void release() {
        this.mAlphaOfWatermark = null;
        super.release();
    }

    // Returns the same picture, modified in place on success, or null when the merge fails.
    @Override
    public ImageBuffer processPicture(ImageBuffer picture, ExtraBundle extraBundle) {
        synchronized (this) {
            CLog.info(WATERMARK_TAG, "processPicture E - picture %s", new Object[]{picture});
            WatermarkInfo watermarkInfo = extraBundle.get(ExtraBundle.WATERMARK_INFO);
            boolean hasBokehSefData = extraBundle.get(ExtraBundle.BOKEH_SEF_DATA) != null;
            // A missing watermark, or any bokeh SEF data, skips the node and leaves the picture
            // and its bitmap untouched.
            if (watermarkInfo == null || hasBokehSefData) {
                String skipMsg = "processPicture X - skip, watermarkInfo : " + watermarkInfo
                        + ", isBokehSefData : " + hasBokehSefData;
                Log.i(WATERMARK_TAG.name, skipMsg);
                return picture;
            } else {
                Size pictureSize = picture.info.size;
                if (pictureSize != null) {
                    CaptureResult captureResult = picture.info.getCaptureResult();
                    // An ORIENTATION_OVERRIDE in the bundle wins over the capture result; if both
                    // are missing, 0 is used.
                    Integer orientation = Optional.ofNullable(
                            extraBundle.get(ExtraBundle.ORIENTATION_OVERRIDE))
                            .orElse(SemCaptureResult.getResultValue(captureResult,
                                    CaptureResult.JPEG_ORIENTATION));
                    if (orientation == null) {
                        orientation = 0;
                        Log.e(WATERMARK_TAG.name,
                                "[ERROR] CaptureResult.JPEG_ORIENTATION is null.");
                    }
                    // A null cached size never equals a real size, so the first picture always
                    // loads the row stride and height slice.
                    if (!pictureSize.equals(this.mSrcImgSize)) {
                        this.mSrcImgSize = picture.info.size;
                        this.mSrcImgRowStride = picture.info
                                .getStrideInfo().getRowStride();
                        this.mSrcImgHeightSlice = picture.info
                                .getStrideInfo().getHeightSlice();
                    }

                    CLog.info(WATERMARK_TAG, "processPicture - watermarkOrientation=%d",
                            new Object[]{orientation});
                    // This call must come before getWatermarkPosition and getNV21, because it sets
                    // the mWatermarkSize that both use.
                    Bitmap watermark = this.getRotatedBitmap(watermarkInfo.bitmap, orientation);
                    Point watermarkPt = this.getWatermarkPosition(this.mSrcImgSize,
                            this.mWatermarkSize, watermarkInfo, orientation);
                    ByteBuffer buffer = picture.rentByteBuffer();
                    // Rewinding puts the position at 0, so the blend starts from the first byte of
                    // the buffer.
                    buffer.rewind();
                    boolean isSuccess = this.mergeWatermarkImage(getNV21(watermark),
                            watermarkPt, buffer);
                    if (isSuccess) {
                        // ORs 22 into any existing flags, or stores 22 if there are none, so bits
                        // set by other nodes survive.
                        ExtraBundle.Key ofInt = ExtraBundle.EXTRA_FLAGS;
                        Integer extraFlags = (Integer) extraBundle.get(ofInt);
                        extraBundle.put(ofInt, extraFlags != null
                                ? 22 | extraFlags : 22);
                        // The buffer is returned, and the source bitmap recycled, on both the
                        // success and the failure path.
                        picture.returnByteBuffer(buffer);
                        Bitmap bitmap = watermarkInfo.bitmap;
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                        Log.i(WATERMARK_TAG.name, "processPicture X");
                        return picture;
                    } else {
                        Log.e(WATERMARK_TAG.name,
                                "processPicture X: failed to mergeWatermarkImage");
                        picture.returnByteBuffer(buffer);
                        Bitmap bitmap = watermarkInfo.bitmap;
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        // On merge failure, the error callback fires and null is returned in place
                        // of the picture.
                        this.mNodeCallback.onError();
                        return null;
                    }
                } else {
                    // With no picture size there is nothing to place the mark against, so only the
                    // bitmap is released and the error reported.
                    Log.e(WATERMARK_TAG.name,
                            "processPicture X: failed because pictureSize is null");
                    Bitmap bitmap = watermarkInfo.bitmap;
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    this.mNodeCallback.onError();
                }

            }
        }
        // Reached only from the null-size branch, so that case returns the picture unchanged after
        // onError.
        return picture;
    }

    // Rotates the bitmap back by the orientation; for example, 90 gives a rotation of 270, and 0
    // gives (360 - 0) % 360 = 0. For a 301x150 result, mWatermarkSize becomes 300x150.
    private Bitmap getRotatedBitmap(Bitmap bitmap, int orientation) {
        int rotateDegree = (360 - orientation) % 360;
        Bitmap rotated = com.samsung.android.app.galaxyraw.util.ImageUtils.rotateBitmap(bitmap, rotateDegree);
        // NV21 needs even dimensions
        this.mWatermarkSize = new Size(
                rotated.getWidth() % 2 == 0 ? rotated.getWidth() : rotated.getWidth() - 1,
                rotated.getHeight() % 2 == 0 ? rotated.getHeight() : rotated.getHeight() - 1
        );
        return rotated;
    }

    // Builds the alignment's table of points for all four orientations, then picks the top-left
    // point of the mark for this orientation. The watermark size passed in is the rotated one, so
    // its width and height already reflect the rotation.
    private Point getWatermarkPosition(Size pictureSize,
            Size watermarkSize,
            WatermarkInfo watermarkInfo,
            int watermarkOrientation) {
        CLog.info(WATERMARK_TAG,
                "getWatermarkPosition: pictureSize=%dx%d, watermarkSize=%dx%d, imageOrientation=%d",
                new Object[]{pictureSize.getWidth(), pictureSize.getHeight(),
                        watermarkSize.getWidth(), watermarkSize.getHeight(), watermarkOrientation});

        WatermarkNode.WatermarkAlignment alignment;
        WatermarkInfo.Margin margin = watermarkInfo.margin;
        // Ordinals 0 and 1 both give the left layout. Left fills its table in its constructor,
        // while center and right fill theirs here. In every case all four orientations have a
        // point.
        switch (watermarkInfo.alignment.ordinal()) {
            case 1:
                alignment = new AlignmentLeft(pictureSize, watermarkSize, margin);
                break;
            case 2:
                alignment = new AlignmentCenter(pictureSize, watermarkSize, margin);
                alignment.positions.put(ImageOrientation.DEGREE_0,
                        new Point(alignment.centerX, alignment.bottom));
                alignment.positions.put(ImageOrientation.DEGREE_90,
                        new Point(alignment.right, alignment.centerY));
                alignment.positions.put(ImageOrientation.DEGREE_180,
                        new Point(alignment.centerX, alignment.top));
                alignment.positions.put(ImageOrientation.DEGREE_270,
                        new Point(alignment.left, alignment.centerY));
                break;
            case 3:
                alignment = new AlignmentRight(pictureSize, watermarkSize, margin);
                alignment.positions.put(ImageOrientation.DEGREE_0,
                        new Point(alignment.right, alignment.bottom));
                alignment.positions.put(ImageOrientation.DEGREE_90,
                        new Point(alignment.right, alignment.top));
                alignment.positions.put(ImageOrientation.DEGREE_180,
                        new Point(alignment.left, alignment.top));
                alignment.positions.put(ImageOrientation.DEGREE_270,
                        new Point(alignment.left, alignment.bottom));
                break;
            case 0:
            default:
                alignment = new AlignmentLeft(pictureSize, watermarkSize, margin);
        }

        // Unknown orientations fall back to 0 degrees
        WatermarkNode.ImageOrientation orientation = (WatermarkNode.ImageOrientation)
                Arrays.stream(WatermarkNode.ImageOrientation.values())
                        .filter(new OrientationPredicate(watermarkOrientation, 0))
                        .findAny().orElse(WatermarkNode.ImageOrientation.DEGREE_0);
        // Never null: every alignment holds all four orientations, and the lookup falls back to
        // DEGREE_0.
        Point watermarkPosition = (Point) alignment.positions.get(orientation);
        CLog.info(WATERMARK_TAG,
                "getWatermarkPosition: margin=(%d,%d), watermarkPos=(%d,%d)",
                new Object[]{margin.side, margin.bottom, watermarkPosition.x, watermarkPosition.y});
        return watermarkPosition;
    }

    // getPixels reads only the even-sized top-left region, so an odd last row or column of the
    // bitmap is dropped. The alpha array is replaced on every call.
    private byte[] getNV21(Bitmap bitmap) {
        int inWidth = this.mWatermarkSize.getWidth();
        int inHeight = this.mWatermarkSize.getHeight();
        CLog.e(WATERMARK_TAG,
                "getNV21 inputWidth = " + inWidth + "  inputHeight = " + inHeight);
        int[] argb = new int[inWidth * inHeight];
        this.mAlphaOfWatermark = new short[inWidth * inHeight];
        bitmap.getPixels(argb, 0, inWidth, 0, 0, inWidth, inHeight);
        // The Y plane takes width*height bytes, followed by interleaved chroma, as the encoder
        // writes it.
        byte[] yuv = new byte[ImageUtils.getNV21BufferSize(inWidth, inHeight)];
        this.encodeYUV420SP(yuv, argb, inWidth, inHeight);
        return yuv;
    }

    // Converts ARGB pixels to NV21 (VU order) and keeps each pixel's alpha for blending.
    private void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width,
            int height) {
        // pixelIndex walks the ARGB input and alpha output together; yIndex walks the Y plane.
        int pixelIndex = 0;
        int yIndex = 0;
        // Chroma starts right after the full-resolution Y plane.
        int uvOffset = width * height;

        for (int j = 0; j < height; ++j) {
            // Rows 2k and 2k+1 share chroma row k; the odd row merges into what the even row
            // already wrote.
            boolean uvSaturation = (j & 1) == 1;
            int uvIndex = uvOffset + (j >> 1) * width;

            // Two pixels are handled per step, so the width must be even, which mWatermarkSize
            // guarantees; an odd width would read past the row.
            for (int i = 0; i < width; i += 2) {
                int R = (argb[pixelIndex] & 16711680) >> 16;
                int G = (argb[pixelIndex] & '\uff00') >> 8;
                int B = argb[pixelIndex] & 255;
                // Fixed point with 13 fractional bits (divided by 8192). White (255,255,255) gives
                // y = 2089762 >> 13 = 255. Any gray gives u = v = 128.
                int y1 = (2449 * R + 4809 * G + 934 * B + 802) >> 13;
                // Addition binds tighter than the shift, so the whole sum is shifted. For pure
                // blue (0,0,255): u = (1044480 + 128) >> 13 = 127, plus 128 gives 255; v =
                // (-169320 + 128) >> 13 = -21, plus 128 gives 107. For 8-bit inputs, u and v stay
                // within 0 to 255.
                int u1 = (-1384 * R - 2712 * G + 4096 * B + 128 >> 13) + 128;
                int v1 = (4096 * R - 3432 * G - 664 * B + 128 >> 13) + 128;
                // The int is widened to long before the mask, so the top byte comes out as 0 to
                // 255; for example, 0x80FFFFFF gives 128.
                this.mAlphaOfWatermark[pixelIndex] = (short) ((argb[pixelIndex]
                        & 4278190080L) >>> 24);
                ++pixelIndex;
                R = (argb[pixelIndex] & 16711680) >> 16;
                G = (argb[pixelIndex] & '\uff00') >> 8;
                B = argb[pixelIndex] & 255;
                int y2 = (2449 * R + 4809 * G + 934 * B + 802) >> 13;
                int u2 = (-1384 * R - 2712 * G + 4096 * B + 128 >> 13) + 128;
                int v2 = (4096 * R - 3432 * G - 664 * B + 128 >> 13) + 128;
                this.mAlphaOfWatermark[pixelIndex] = (short) ((argb[pixelIndex]
                        & 4278190080L) >>> 24);
                ++pixelIndex;
                // Out-of-range luma is pinned to 0 or 255 before the narrowing cast.
                yuv420sp[yIndex++] = (byte) (y1 < 0 ? 0 : Math.min(y1, 255));
                yuv420sp[yIndex++] = (byte) (y2 < 0 ? 0 : Math.min(y2, 255));
                if (uvSaturation) {
                    // Reads the even row's stored value as unsigned and averages it with this
                    // pair's average. Each chroma byte thus ends as (top pair average + bottom
                    // pair average) / 2 of its 2x2 block, with V stored before U.
                    yuv420sp[uvIndex] = (byte) (((v1 + v2 >> 1) + (yuv420sp[uvIndex] & 0xFF)) >> 1);
                    uvIndex++;
                    yuv420sp[uvIndex] = (byte) (((u1 + u2 >> 1) + (yuv420sp[uvIndex] & 0xFF)) >> 1);
                    uvIndex++;
                } else {
                    // Even rows write the pair average directly, which the next odd row then
                    // blends into.
                    yuv420sp[uvIndex++] = (byte) (v1 + v2 >> 1);
                    yuv420sp[uvIndex++] = (byte) (u1 + u2 >> 1);
                }
            }
        }
    }

    // Returns false without touching the buffer if a size or the point is missing, or if the point
    // lies at or beyond the picture's right or bottom edge. Otherwise it blends in native code and
    // returns true.
    private boolean mergeWatermarkImage(byte[] nv21Image, Point watermarkPt,
            ByteBuffer buffer) {
        CLog.e(WATERMARK_TAG, "mergeWatermarkImage using ByteBuffer E");
        if (this.mWatermarkSize != null && this.mSrcImgSize != null && watermarkPt != null) {
            int wmHeight = this.mWatermarkSize.getHeight();
            int wmWidth = this.mWatermarkSize.getWidth();
            CLog.info(WATERMARK_TAG,
                    "mergeWatermarkImage : srcImgRowStride=%d, srcImgHeightSlice=%d, srcImgWidth=%d, srcImgHeight=%d",
                    new Object[]{this.mSrcImgRowStride, this.mSrcImgHeightSlice,
                            this.mSrcImgSize.getWidth(), this.mSrcImgSize.getHeight()});
            if (watermarkPt.x >= this.mSrcImgSize.getWidth()
                    || watermarkPt.y >= this.mSrcImgSize.getHeight()) {
                CLog.d(WATERMARK_TAG,
                        "mergeWatermarkImage fail: position(%d, %d) is invalid.",
                        new Object[]{watermarkPt.x, watermarkPt.y});
                return false;
            } else {
                // Argument order matters: watermark height comes before width, and picture height
                // before width. The row stride and height slice cached in processPicture describe
                // the buffer layout.
                ImageUtils.nativeBlendImage(
                        buffer, nv21Image, this.mAlphaOfWatermark,
                        wmHeight, wmWidth,
                        watermarkPt.x, watermarkPt.y,
                        this.mSrcImgRowStride, this.mSrcImgHeightSlice,
                        this.mSrcImgSize.getHeight(), this.mSrcImgSize.getWidth()
                );
                // When capture dumps are enabled, the merged buffer is written to a file whose
                // name gives the picture size.
                if (FileUtils.isCaptureDumpEnabled()) {
                    FileUtils.dumpByteBufferToFile(buffer,
                            String.format(Locale.UK, "watermarkMergedImage_%dx%d.nv21",
                                    this.mSrcImgSize.getWidth(), this.mSrcImgSize.getHeight())
                    );
                }

                CLog.e(WATERMARK_TAG, "mergeWatermarkImage using ByteBuffer X");
                return true;
            }
        } else {
            CLog.error(WATERMARK_TAG, "mergeWatermarkImage fail");
            return false;
        }
    }

    // Only the generic processPicture applies a watermark; this and the other format-specific
    // overrides pass pictures through unchanged.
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

    private static final CLog.Tag WATERMARK_TAG = new CLog.Tag("WatermarkNode");
    // Receives onError whenever processPicture gives up after deciding to apply a watermark.
    private final NodeCallback mNodeCallback;

    // Keys of the positions table; degree is the value the orientation predicate is built against.
    public enum ImageOrientation {
        DEGREE_0(0),
        DEGREE_90(90),
        DEGREE_180(180),
        DEGREE_270(270);

        public final int degree;

        ImageOrientation(int value) {
            this.degree = value;
        }
    }

    // positions maps each ImageOrientation to the top-left Point of the mark. The six coordinates
    // are cleared to even values, and the top and bottom margin both come from margin.bottom,
    // while left and right both come from margin.side.
    public abstract static class WatermarkAlignment {

        public final HashMap positions = new HashMap();
        public final int top;
        public final int centerY;
        public final int bottom;
        public final int left;
        public final int centerX;
        public final int right;

        public WatermarkAlignment(Size pictureSize, Size watermarkSize, WatermarkInfo.Margin margin) {
            int pctWidth = pictureSize.getWidth();
            int pctHeight = pictureSize.getHeight();
            int watermarkWidth = watermarkSize.getWidth();
            int watermarkHeight = watermarkSize.getHeight();
            // Example for a 4000x3000 picture, a 400x100 mark and margins of side 50 and bottom
            // 40: top 40, bottom 3000-100-40=2860, left 50, right 4000-400-50=3550, centerX
            // 2000-200=1800, centerY 1500-50=1450. The & -2 rounds down to even, so 2861 becomes
            // 2860.
            this.top = margin.bottom & -2;
            this.centerY = pctHeight / 2 - watermarkHeight / 2 & -2;
            this.bottom = pctHeight - watermarkHeight - margin.bottom & -2;
            this.left = margin.side & -2;
            this.centerX = pctWidth / 2 - watermarkWidth / 2 & -2;
            this.right = pctWidth - watermarkWidth - margin.side & -2;
        }
    }

    // Its four points are filled in getWatermarkPosition; at 0 degrees it sits centred along the
    // bottom.
    public static class AlignmentCenter extends WatermarkNode.WatermarkAlignment {
        public AlignmentCenter(Size pictureSize, Size watermarkSize, WatermarkInfo.Margin margin) {
            super(pictureSize, watermarkSize, margin);
        }
    }

    // Starts at the bottom-left at 0 degrees, and each quarter turn moves it to the next corner:
    // bottom-right, top-right, then top-left. With the sizes above, 0 degrees gives (50,2860).
    public static class AlignmentLeft extends WatermarkNode.WatermarkAlignment {
        public AlignmentLeft(Size pictureSize, Size watermarkSize, WatermarkInfo.Margin margin) {
            super(pictureSize, watermarkSize, margin);
            this.positions.put(ImageOrientation.DEGREE_0, new Point(this.left, this.bottom));
            this.positions.put(ImageOrientation.DEGREE_90, new Point(this.right, this.bottom));
            this.positions.put(ImageOrientation.DEGREE_180, new Point(this.right, this.top));
            this.positions.put(ImageOrientation.DEGREE_270, new Point(this.left, this.top));
        }
    }

    // Its four points are filled in getWatermarkPosition, starting at the bottom-right for 0
    // degrees.
    public static class AlignmentRight extends WatermarkNode.WatermarkAlignment {
        public AlignmentRight(Size pictureSize, Size watermarkSize, WatermarkInfo.Margin offset) {
            super(pictureSize, watermarkSize, offset);
        }
    }

    // Carries the capability object given to the constructor; the node does not store it.
    public static class WatermarkInitParam {
        public final CamCapability camCapability;

        public WatermarkInitParam(CamCapability camCapability) {
            this.camCapability = camCapability;
        }

        @Override
        public final String toString() {
            Locale locale = Locale.UK;
            return "WatermarkInitParam - camCapability("
                    + Integer.toHexString(System.identityHashCode(this.camCapability)) + ")";
        }
    }

    // Carries a failure signal with no details.
    public interface NodeCallback {
        void onError();
    }

}
