/*
 * Static helpers for the camera app's image handling. They decode images from files, byte arrays,
 * URIs and resources, convert YUV frames to RGB and blur bitmaps through RenderScript, and rotate,
 * mirror, crop, scale, mask and round bitmaps. They also build save directories and time-based
 * file names, and write encoded data to files, content URIs and media store rows. Most file
 * decoders first read bounds only, pick an inSampleSize with calculateInSampleSize,
 * computeSampleSize or getSampleSize, and then decode for real. Rotation and mirroring funnel into
 * rotateAndMirror, getRotatedBitmap or local Matrix rotations. The class keeps only static final
 * fields and a private constructor, so every call is independent of the others.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.ContentResolver;
import com.samsung.android.compat.Sem;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Size;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.graphics.spr.SemPathRenderingDrawable;
import com.sec.android.app.TraceWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ImageUtils {
    /**
     * Multiplier passed as exceedRequired when getVideoThumbnail resizes an embedded picture:
     * sources larger than twice the target on both axes are first reduced to twice the target.
     */
    private static final int THUMBNAIL_IMAGE_SCALE_FACTOR = 2;

    protected static final String TAG = "ImageUtils";

    /**
     * Relative path of the app's own folder under the storage root, built from the same strings as
     * DCIM_PATH and GALAXY_RAW_FOLDER_NAME.
     */
    public static final String CAMERA_PATH = "DCIM/Expert RAW";
    public static final String DCIM_PATH = "DCIM/";
    public static final String GALAXY_RAW_FOLDER_NAME = "Expert RAW";
    public static final String HIGHLIGHT_VIDEO_METADATA_FILE_PATH = "/data/media/0/DCIM/.metadata";
    public static final String HIGHLIGHT_VIDEO_METADATA_PATH = "/data/media/0/DCIM/.metadata/HighLight.meta";
    public static final String EXTERNAL_STORAGE_DIR = "/storage/emulated/0";
    public static final String MIME_TYPE_RAW = "image/x-adobe-dng";
    public static final String GALLERY_BURST_SAVED_IMAGE_POSTFIX = "_saved";

    public static final Uri DB_SEC_MEDIA_URI = Uri.parse("content://secmedia/media");
    public static final Uri DB_MEDIA_URI = Uri.parse("content://media/external/file");

    /**
     * Evaluated once when the class is loaded, so it reflects whatever Util.getRootDirectoryPath
     * returns at that moment and is not refreshed afterwards.
     */
    public static final String PPP_PATH = Util.getRootDirectoryPath() + "/galaxyraw";

    public static final String DB_SEC_MEDIA_AUTHORITY = "secmedia";
    public static final String DB_SEF_TYPE = "sef_file_type";
    public static final String DB_BURST_GROUP_ID = "burst_group_id";
    public static final String PICTURE_GROUP_TYPE = "group_type";
    /**
     * Values stored in the PICTURE_GROUP_TYPE column to tell the three kinds of grouped pictures
     * apart.
     */
    public static final int PICTURE_GROUP_TYPE_BURST = 1;
    public static final int PICTURE_GROUP_TYPE_SIMILAR_PHOTO = 2;
    public static final int PICTURE_GROUP_TYPE_SINGLE_TAKE_PHOTO = 3;

    public static final String DB_MEDIA_RECORDING_MODE = "recording_mode";
    public static final String DB_MEDIA_MIME_TYPE = "mime_type";
    public static final String DB_MEDIA_DURATION = "duration";
    public static final String DB_MEDIA_ID = "media_id";
    public static final String DB_DATE_TIME = "datetime";
    public static final String DB_DATE_TIME_MODIFIED = "date_modified";
    public static final String DB_MEDIA_WIDTH = "width";
    public static final String DB_MEDIA_HEIGHT = "height";
    public static final String DB_MEDIA_ORIENTATION = "orientation";
    public static final String DB_BEST_IMAGE = "best_image";
    public static final String DB_GROUP_ID = "group_id";
    public static final String DB_SAVE_OPTION = "save_option";
    public static final String DB_IS_CLOUD = "is_cloud";
    public static final String DB_CLOUD_THUMB_PATH = "cloud_thumb_path";
    public static final String DB_CLOUD_SERVER_PATH = "cloud_server_path";

    /**
     * Groups the three extra media-store column names that describe grouped pictures, so callers
     * can pass them as one projection or key list.
     */
    public static final String[] DB_SEC_MP_KEY_ARRAY = new String[] {
            DB_SEF_TYPE,
            DB_BURST_GROUP_ID,
            PICTURE_GROUP_TYPE
    };

    /**
     * Converts one YUV frame to an ARGB_8888 bitmap of the given size. The input allocation is a
     * flat U8 array sized to the whole byte buffer, and the intrinsic fills a width × height RGBA
     * allocation. The result is copied into the bitmap before any RenderScript object is
     * destroyed, so the returned bitmap stays valid after cleanup. The width and height must match
     * the frame the bytes describe.
     */
    public static Bitmap convertYuvToRGB(Context context, byte[] data, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.RGBA_8888(rs));
        Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
        Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        Type yuv = yuvType.create();
        Type rgb = rgbaType.create();
        Allocation input = Allocation.createTyped(rs, yuv, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, rgb, Allocation.USAGE_SCRIPT);
        input.copyFrom(data);
        yuvToRgbIntrinsic.setInput(input);
        yuvToRgbIntrinsic.forEach(output);
        output.copyTo(bitmap);
        rs.destroy();
        yuv.destroy();
        rgb.destroy();
        yuvToRgbIntrinsic.destroy();
        input.destroy();
        output.destroy();
        return bitmap;
    }

    /**
     * Formats the capture time with the pattern yyyyMMdd_HHmmss in the device's default time zone,
     * so two captures within the same second get the same name. The overloads with a count or
     * index add a suffix to tell them apart.
     */
    public static String createFileName(long timeInMillis) {
        return DateFormat.format("yyyyMMdd_HHmmss", timeInMillis).toString();
    }

    /**
     * Path-rendering drawables already hold a rendered bitmap, which is copied with
     * Bitmap.createBitmap. Any other resource is decoded directly from its raw resource data.
     */
    public static Bitmap getBitmap(Resources res, int resId) {
        Bitmap bitmap;
        Drawable drawable = res.getDrawable(resId, null);
        if (drawable instanceof SemPathRenderingDrawable) {
            SemPathRenderingDrawable svgDrawable = (SemPathRenderingDrawable) drawable;
            bitmap = Bitmap.createBitmap(svgDrawable.getBitmap());
        } else {
            bitmap = BitmapFactory.decodeResource(res, resId);
        }
        return bitmap;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. A drawable with no
     * intrinsic size reports -1, and Bitmap.createBitmap then throws IllegalArgumentException, so
     * only drawables with a fixed size suit this overload.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId, null);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales to the desired size and then rotates by orientation. When the source exceeds desired
     * × exceedRequired on both axes, it is first scaled to that intermediate size, so the final
     * downscale never spans a very large ratio. Example: 4000x3000 to 400x300 with exceedRequired
     * 2 goes 4000x3000 → 800x600 → 400x300. A 4000x500 source skips the intermediate step because
     * its height is under 600.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight, int orientation,
            int exceedRequired) {
        // The source is copied first, so the caller's bitmap is never the one being scaled.
        Bitmap buffBitmap = bitmap.copy(Config.ARGB_8888, true);
        int calibrateWidth = desiredWidth * exceedRequired;
        if (bitmap.getWidth() > calibrateWidth) {
            int calibrateHeight = desiredHeight * exceedRequired;
            if (bitmap.getHeight() > calibrateHeight) {
                buffBitmap = Bitmap.createScaledBitmap(buffBitmap, calibrateWidth, calibrateHeight, true);
            }
        }
        // This final scale runs in every case and can upscale a source smaller than the target.
        buffBitmap = Bitmap.createScaledBitmap(buffBitmap, desiredWidth, desiredHeight, true);

        Matrix matrix = new Matrix();
        // Rotation is applied after scaling, so for 90 or 270 degrees the returned bitmap has
        // width and height swapped relative to the desired size.
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(buffBitmap, 0, 0, buffBitmap.getWidth(), buffBitmap.getHeight(), matrix, true);
    }

    /**
     * Prefers the picture embedded in the video container, decoded and rotated by orientation.
     * Without one it falls back to the frame at time 0, which is returned without rotation. The
     * path wins when non-null; otherwise the file descriptor is used. Runtime failures are logged
     * and yield null.
     */
    public static Bitmap getVideoThumbnail(String videoPath, FileDescriptor filedescriptor, int orientation) {
        Bitmap bitmap = null;
        TraceWrapper.traceBegin("getVideoThumbnail");
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (videoPath != null) {
                retriever.setDataSource(videoPath);
            } else {
                retriever.setDataSource(filedescriptor);
            }
            byte[] thumbnail = retriever.getEmbeddedPicture();
            if (thumbnail != null) {
                bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
            }
            if (bitmap != null) {
                bitmap = ImageUtils.getRotatedBitmap(bitmap, orientation);
            } else {
                bitmap = retriever.getFrameAtTime(0);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "getVideoThumbnail failed");
        } catch (IOException e) {
            // MediaMetadataRetriever.close can throw IOException when try-with-resources releases
            // it; any bitmap produced before that is still returned.
            Log.e(TAG, "getVideoThumbnail retriever.release failed");
        }
        // Reached on every path because both exception types are caught above, so each traceBegin
        // is always paired with this traceEnd.
        TraceWrapper.traceEnd();
        return bitmap;
    }

    /**
     * Decodes at full resolution (sample size 1) and then rotates without mirroring. A decode
     * failure or out-of-memory case gives null, which rotateAndMirror passes through.
     */
    public static Bitmap loadBitmap(String path, int orientation) {
        return rotateAndMirror(makeBitmap(path, 1), orientation, false);
    }

    /**
     * Two-pass decode: the first pass fills only outWidth/outHeight, and the second decodes with
     * the power-of-two sample size from calculateInSampleSize. The result is at least the desired
     * size on each axis, not exactly it. A rotation of 0 returns the decoded bitmap unchanged,
     * while other angles produce a rotated copy.
     */
    public static Bitmap makeBitmap(String path, int desiredWidth, int desiredHeight, int rotation) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Must be computed after the bounds pass and before inJustDecodeBounds is cleared,
            // because calculateInSampleSize reads the outWidth/outHeight that pass produced.
            options.inSampleSize = calculateInSampleSize(options, desiredWidth, desiredHeight);
            options.inDither = false;
            options.inPreferredConfig = Config.ARGB_8888;
            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            if (rotation == 0) {
                return bitmap;
            }

            Matrix matrix = MatrixFactory.create();
            // Bitmaps whose config passes isSupportedConfig are first copied as immutable
            // ARGB_8888 before the rotated bitmap is created from them.
            if (isSupportedConfig(bitmap)) {
                bitmap = bitmap.copy(Config.ARGB_8888, false);
            }
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "makeBitmap failed : got oom exception");
            return null;
        }
    }

    /**
     * Wraps the path in a File and defers to makeDirectory(File).
     */
    public static boolean makeDirectory(String dir) {
        File f = new File(dir);
        return makeDirectory(f);
    }

    /**
     * Rotates by degree and then center-crops any axis more than twice its desired length down to
     * exactly that length. Example: desiredWidth 300 and a rotated width of 700 gives 700 > 600,
     * so the crop starts at x = (700 - 300) / 2 = 200 and is 300 wide. An axis at or under twice
     * the desired length is left as is. A degree of 0 returns the input untouched, even if it is
     * oversized.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight, int degree) {
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Log.v(TAG,
                    "rotateBitmap-->degree= " + degree + ",bitmap.getWidth()= " + bitmap.getWidth()
                            + ",bitmap.getHeight()= " + bitmap.getHeight());
            Log.v(TAG, "rotateBitmap-->desiredHeight= " + desiredHeight
                    + ",(bitmap.getHeight() - desiredHeight) / 2= " + (bitmap.getHeight() - desiredHeight) / 2);
            // Width is cropped before height, so the height check below sees the already
            // width-cropped bitmap; both crops keep the other axis at full length.
            if (bitmap.getWidth() > desiredWidth * 2) {
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - desiredWidth) / 2, 0, desiredWidth,
                        bitmap.getHeight());
            }
            if (bitmap.getHeight() > desiredHeight * 2) {
                bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - desiredHeight) / 2,
                        bitmap.getWidth(), desiredHeight);
            }
        }
        return bitmap;
    }

    /**
     * The suffix is the plain decimal count after an underscore, for example yyyyMMdd_HHmmss_3.
     */
    public static String createFileName(long timeInMillis, int count) {
        String filename = DateFormat.format("yyyyMMdd_HHmmss", timeInMillis).toString();
        return filename + "_" + count;
    }

    /**
     * mkdirs also creates missing parent directories. The method returns true when the path
     * already exists or was created, and false only when creation fails.
     */
    public static boolean makeDirectory(File f) {
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Log.w(TAG, "Failed to create directory");
                return false;
            }
        }
        return true;
    }

    /**
     * Same as the counted overload but appends a caller-supplied string, which may be any text.
     */
    public static String createFileName(long timeInMillis, String index) {
        String filename = DateFormat.format("yyyyMMdd_HHmmss", timeInMillis).toString();
        return filename + "_" + index;
    }

    /**
     * Decodes with a power-of-two sample size so each side stays at least the desired size, then
     * rotates by rotation without mirroring.
     */
    public static Bitmap loadBitmap(String path, int desiredWidth, int desiredHeight, int rotation) {
        return rotateAndMirror(makeBitmap(path, desiredWidth, desiredHeight), rotation, false);
    }

    /**
     * Context-based twin of getBitmap(Resources, int): path-rendering drawables are copied from
     * their bitmap, and everything else is decoded from the context's resources.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap;
        Drawable drawable = context.getResources().getDrawable(resId, null);
        if (drawable instanceof SemPathRenderingDrawable) {
            SemPathRenderingDrawable svgDrawable = (SemPathRenderingDrawable) drawable;
            bitmap = Bitmap.createBitmap(svgDrawable.getBitmap());
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * Renders the drawable into an exact width × height ARGB_8888 canvas, stretching it to fill
     * it. Loading through AppCompatResources also resolves drawables that plain
     * Resources.getDrawable may not inflate on every platform level, such as vector resources.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableId, int width, int height) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Same two-step scaling as the orientation overload, but the final transform is the caller's
     * matrix, so any mix of rotation, mirroring or scaling can be applied. The output bounds
     * follow the matrix, not necessarily desiredWidth × desiredHeight.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight, Matrix matrix,
            int exceedRequired) {
        Bitmap buffBitmap = bitmap.copy(Config.ARGB_8888, true);
        int calibrateWidth = desiredWidth * exceedRequired;
        if (bitmap.getWidth() > calibrateWidth) {
            int calibrateHeight = desiredHeight * exceedRequired;
            if (bitmap.getHeight() > calibrateHeight) {
                buffBitmap = Bitmap.createScaledBitmap(buffBitmap, calibrateWidth, calibrateHeight, true);
            }
        }
        buffBitmap = Bitmap.createScaledBitmap(buffBitmap, desiredWidth, desiredHeight, true);

        return Bitmap.createBitmap(buffBitmap, 0, 0, buffBitmap.getWidth(), buffBitmap.getHeight(), matrix, true);
    }

    /**
     * Sized version of the video thumbnail: an embedded picture goes through getResizedBitmap with
     * THUMBNAIL_IMAGE_SCALE_FACTOR and orientation. Otherwise the size is first passed to
     * Sem.semSetVideoSize and then frame 0 is taken unrotated. Exceptions are logged and yield
     * null, with the trace section always closed.
     */
    public static Bitmap getVideoThumbnail(String videoPath, FileDescriptor filedescriptor, int desiredWidth,
            int desiredHeight, int orientation) {
        Bitmap bitmap = null;
        TraceWrapper.traceBegin("getVideoThumbnail");
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (videoPath != null) {
                retriever.setDataSource(videoPath);
            } else {
                retriever.setDataSource(filedescriptor);
            }
            byte[] thumbnail = retriever.getEmbeddedPicture();
            if (thumbnail != null) {
                bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
            }
            if (bitmap != null) {
                bitmap = ImageUtils.getResizedBitmap(bitmap, desiredWidth, desiredHeight, orientation,
                        THUMBNAIL_IMAGE_SCALE_FACTOR);
            } else {
                // Must come before getFrameAtTime, because only the extraction that follows it can
                // use the requested size.
                Sem.semSetVideoSize(retriever, desiredWidth, desiredHeight, false, false);
                bitmap = retriever.getFrameAtTime(0);
            }
        } catch (IOException e) {
            Log.e(TAG, "getVideoThumbnail retriever.release failed");
        } catch (RuntimeException e) {
            Log.e(TAG, "getVideoThumbnail failed : " + e);
        }
        TraceWrapper.traceEnd();
        return bitmap;
    }

    /**
     * Single-pass decode with a fixed sample size and no bounds check. BitmapFactory treats an
     * inSampleSize of 1 or less as full resolution, and an unreadable file yields null.
     */
    public static Bitmap makeBitmap(String path, int inSampleSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            options.inDither = false;
            options.inPreferredConfig = Config.ARGB_8888;
            options.inPreferQualityOverSpeed = false;
            // A 16 KiB scratch buffer is supplied for the decoder's temporary storage, so it
            // doesn't have to allocate its own.
            options.inTempStorage = new byte[16 * 1024];

            Bitmap b = BitmapFactory.decodeFile(path, options);
            return b;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "makeBitmap failed : got oom exception");
            return null;
        }
    }

    /**
     * Rotates about the bitmap centre. A zero angle or a null bitmap is returned unchanged. If the
     * rotated copy cannot be allocated, the OutOfMemoryError is swallowed and the original bitmap
     * is returned, so callers may get an unrotated result.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (degree != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                if (bitmap != b2) {
                    bitmap = b2;
                }
            } catch (OutOfMemoryError ex) {
            }
        }
        return bitmap;
    }

    /**
     * Rotates and then center-crops an axis more than twice its desired length to exactly that
     * length, like the public overload. The rotated bitmap is kept in a local, so the width check
     * and the first crop read from it rather than from the caller's bitmap. A degree of 0 returns
     * the input unchanged.
     */
    private static Bitmap rotateBitmap(String path, Bitmap bitmap, int desiredWidth, int desiredHeight, int degree) {
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Log.d(TAG,
                    "rotateBitmap-->degree= " + degree + ",bitmap.getWidth()= " + tmp.getWidth()
                            + ",bitmap.getHeight()= " + tmp.getHeight());
            Log.d(TAG, "rotateBitmap-->desiredHeight= " + desiredHeight
                    + ",(bitmap.getHeight() - desiredHeight) / 2= " + (tmp.getHeight() - desiredHeight) / 2);
            if (tmp.getWidth() > desiredWidth * 2) {
                bitmap = Bitmap.createBitmap(tmp, (tmp.getWidth() - desiredWidth) / 2, 0, desiredWidth,
                        tmp.getHeight());
            } else {
                bitmap = tmp;
            }
            if (bitmap.getHeight() > desiredHeight * 2) {
                bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - desiredHeight) / 2, bitmap.getWidth(),
                        desiredHeight);
            }

        }
        return bitmap;
    }

    /**
     * Two RenderScript passes share one context. The first converts YUV to RGBA at source size
     * into bitmap, and the second resizes that bitmap bicubically to destWidth × destHeight.
     * Finally rotateAndMirror applies orientation and optional horizontal mirroring. The context
     * is destroyed only after the second pass because both passes use it.
     */
    public static Bitmap convertYuvToRGB(Context context, byte[] data, int srcWidth, int srcHeight, int destWidth,
            int destHeight, int orientation, boolean isMirror) {
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Config.ARGB_8888);
        Bitmap scaledBitmap = Bitmap.createBitmap(destWidth, destHeight, Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.RGBA_8888(rs));

        Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
        Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(srcWidth).setY(srcHeight);

        Type yuv = yuvType.create();
        Type rgb = rgbaType.create();

        Allocation input = Allocation.createTyped(rs, yuv, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, rgb, Allocation.USAGE_SCRIPT);

        input.copyFrom(data);

        yuvToRgbIntrinsic.setInput(input);
        yuvToRgbIntrinsic.forEach(output);

        output.copyTo(bitmap);

        // The first pass's types, allocations and intrinsic are released here. The rgb and
        // allocation variables are then reassigned for the resize pass, so the later destroy calls
        // release only the second set.
        yuv.destroy();
        rgb.destroy();
        yuvToRgbIntrinsic.destroy();
        input.destroy();
        output.destroy();

        ScriptIntrinsicResize resizeIntrinsic = ScriptIntrinsicResize.create(rs);

        // The RGBA type is rebuilt because the previous one was destroyed above. It must have the
        // same srcWidth × srcHeight as bitmap, or copyFrom(bitmap) below would not match the
        // allocation.
        rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(srcWidth).setY(srcHeight);
        Type.Builder resizeType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(destWidth).setY(destHeight);

        rgb = rgbaType.create();
        Type resize = resizeType.create();

        input = Allocation.createTyped(rs, rgb, Allocation.USAGE_SCRIPT);
        output = Allocation.createTyped(rs, resize, Allocation.USAGE_SCRIPT);

        input.copyFrom(bitmap);

        resizeIntrinsic.setInput(input);
        resizeIntrinsic.forEach_bicubic(output);

        output.copyTo(scaledBitmap);

        rs.destroy();
        rgb.destroy();
        resize.destroy();
        resizeIntrinsic.destroy();
        input.destroy();
        output.destroy();

        return rotateAndMirror(scaledBitmap, orientation, isMirror);
    }

    /**
     * Two-pass decode without rotation: read the bounds, choose a power-of-two sample size with
     * calculateInSampleSize, then decode as ARGB_8888. Returns null on out-of-memory or when the
     * file cannot be decoded.
     */
    public static Bitmap makeBitmap(String path, int desiredWidth, int desiredHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(options, desiredWidth, desiredHeight);
            options.inDither = false;
            options.inPreferredConfig = Config.ARGB_8888;
            options.inJustDecodeBounds = false;
            Bitmap b = BitmapFactory.decodeFile(path, options);
            return b;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "makeBitmap failed : got oom exception");
            return null;
        }
    }

    /**
     * Decodes encoded image bytes under a pixel budget. The second argument is passed to
     * computeSampleSize as maxNumOfPixels, with no minimum side length (-1). The bounds pass sets
     * outWidth/outHeight to -1 when the data cannot be decoded, and that case, or a cancelled
     * decode, returns null before the full decode.
     */
    public static Bitmap makeBitmap(byte[] data, int width) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.mCancel || options.outWidth == -1
                    || options.outHeight == -1) {
                return null;
            }
            options.inSampleSize = computeSampleSize(options, -1, width);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Config.ARGB_8888;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "makeBitmap failed : got oom exception");
            return null;
        }
    }

    /**
     * Path-only convenience: passes a null descriptor, so the retriever always reads from
     * videoPath.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int desiredWidth, int desiredHeight, int orientation) {
        return getVideoThumbnail(videoPath, null, desiredWidth, desiredHeight, orientation);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private ImageUtils() {
    }

    /**
     * Returns a new bitmap holding a Gaussian blur of the original; the original is not modified.
     * RGB_565 input is first copied to ARGB_8888 because the intrinsic is created for 4-byte U8_4
     * pixels, and a 2-byte input allocation would not match it.
     */
    public static Bitmap blur(Context context, Bitmap original) {
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        Allocation input;

        if (original.getConfig() == Bitmap.Config.RGB_565) {
            input = Allocation.createFromBitmap(rs, original.copy(Config.ARGB_8888, false));
        } else {
            input = Allocation.createFromBitmap(rs, original);
        }
        // The output allocation copies the input's type, so its size and element match the bitmap
        // created above, and copyTo can fill that bitmap directly.
        Allocation out = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur blurIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // ScriptIntrinsicBlur accepts radii up to 25, so this value sits just inside the strongest
        // blur it allows.
        float radius = 24.9f;
        blurIntrinsic.setRadius(radius);
        blurIntrinsic.setInput(input);
        blurIntrinsic.forEach(out);
        out.copyTo(bitmap);

        rs.destroy();

        return bitmap;
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it stay at least the
     * requested size, and stops as soon as one would drop below. Example: 4000x3000 with a request
     * of 1000x750 gives halves of 2000x1500. At 1, 1500 > 750, so the size becomes 2. At 2, 1000 >
     * 1000 and 750 > 750 are both false, so the result is 2 and the decode is 2000x1500. An image
     * already within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int inSampleSize = 1;

        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns an unrounded sample size. lowerBound is the smallest factor that keeps the pixel
     * count within maxNumOfPixels, and upperBound is the largest that keeps both sides at least
     * minSideLength. A negative argument disables its limit, with 128 as the upper default. If the
     * two limits conflict, the pixel budget wins. Example: 4000x3000, minSide -1, maxPixels
     * 1,000,000 gives ceil(sqrt(12)) = 4.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels < 0) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength < 0) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels < 0) && (minSideLength < 0)) {
            return 1;
        } else if (minSideLength < 0) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Rounds the initial size up to a power of two when it is 8 or less, and otherwise up to the
     * next multiple of 8. Examples: 3 becomes 4, 8 stays 8, and 10 becomes (10 + 7) / 8 * 8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Compresses at quality 100 into memory and returns the encoded bytes. PNG ignores the quality
     * value, while lossy formats use their highest setting.
     */
    public static byte[] convertBitmapToByteArray(Bitmap src, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(format, 100, out);
        byte[] array = out.toByteArray();
        return array;
    }

    /**
     * Decodes the whole file and rotates it by the angle ExifUtil reads from its EXIF data. An
     * IOException while opening the EXIF data is rethrown unchecked, so callers see a
     * RuntimeException, not a null.
     */
    public static Bitmap createBitmap(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            Bitmap src = BitmapFactory.decodeFile(path);
            Matrix m = new Matrix();

            int orientation = ExifUtil.getOrientation(exif);
            m.postRotate(orientation);

            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);

        } catch (IOException error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * The orientation is read from the JPEG bytes before decoding, because the decoded bitmap
     * carries no EXIF tags. makeBitmap limits the pixel count, and null from a failed decode
     * passes through rotateAndMirror unchanged.
     */
    public static Bitmap createCaptureBitmap(byte[] jpegData) {
        int orientation = ExifUtil.getExifOrientation(jpegData);
        Bitmap bitmap = makeBitmap(jpegData, 51200);
        return rotateAndMirror(bitmap, orientation, false);
    }

    /**
     * Fills a new width × height ARGB_8888 bitmap with the color resource resolved without a
     * theme.
     */
    public static Bitmap createEmptyBitmapWithColor(Context context, int width, int height, int resource) {
        Bitmap output = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(context.getResources().getColor(resource, null));
        return output;
    }

    /**
     * The scaled size is truncated toward zero: a 101-pixel side at scale 0.5 becomes 50. A scale
     * that brings a side below 1 makes createScaledBitmap throw.
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, float scale) {
        int scaledWidth = (int) ((float) bitmap.getWidth() * scale);
        int scaledHeight = (int) ((float) bitmap.getHeight() * scale);

        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * Passing the bitmap's own size makes the scale 1 and the offset 0, so the result is a
     * same-sized copy in the source's config.
     */
    public static Bitmap cropCenter(Bitmap bitmap) {
        return scaleCenterCrop(bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Renders the package's launcher icon into a desiredWidth × desiredHeight bitmap. The finally
     * block swaps in the system default app icon whenever no drawable was obtained, including when
     * the package is missing or the package manager is null. As a result, a bitmap is returned on
     * those failures too.
     */
    public static Bitmap getApplicationIcon(Context context, String packageName, int desiredWidth, int desiredHeight) {
        Bitmap bitmap = null;
        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = null;
        try {
            if (packageManager != null) {
                ApplicationInfo activityInfo = packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
                drawable = packageManager.getApplicationIcon(activityInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getApplicationIcon failed : NameNotFound");
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "getApplicationIcon failed : Resources NotFoundException");
        } finally {
            if (drawable == null) {
                Log.v(TAG, "getApplicationIcon : default app icon");
                drawable = Resources.getSystem().getDrawable(android.R.mipmap.sym_def_app_icon);
            }
        }

        if (drawable != null) {
            bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
                    Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Any drawable type works here, not only vector ones: the drawable is stretched into the exact
     * width × height canvas.
     */
    public static Bitmap getBitmapFromSVG(Resources res, int width, int height, int drawableId) {
        Bitmap bitmap;
        Drawable drawable;
        drawable = res.getDrawable(drawableId, null);
        bitmap = Bitmap.createBitmap(width, height,
                Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads only the image header through the resolver, so no pixel memory is allocated. If the
     * stream is null or decoding fails, the returned Size holds whatever outWidth/outHeight the
     * options hold at that point, not a real image size.
     */
    public static Size getBitmapSize(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try (InputStream inputStream = resolver.openInputStream(uri)) {
            if (inputStream != null) {
                BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                Log.w(TAG, "getBitmapSize : inputStream is null");
            }

        } catch (IOException e) {
            Log.w(TAG, "getBitmapSize : failed to decodeStream. IOException.");
        }

        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Cuts the largest centered square from the bitmap, and returns a square input as the same
     * instance. Example: 1001x600 gives x = round(401 / 2f) = round(200.5) = 201 and a 600x600
     * square.
     */
    public static Bitmap getCenterCroppedBitmap(Bitmap originalBitmap) {
        if (originalBitmap.getWidth() == originalBitmap.getHeight()) {
            return originalBitmap;
        }
        int x = 0;
        int y = 0;
        int size;

        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            x = Math.round((originalBitmap.getWidth() - originalBitmap.getHeight()) / 2f);
            size = originalBitmap.getHeight();
        } else {
            y = Math.round((originalBitmap.getHeight() - originalBitmap.getWidth()) / 2f);
            size = originalBitmap.getWidth();
        }

        return Bitmap.createBitmap(
                originalBitmap,
                x,
                y,
                size,
                size
        );
    }

    /**
     * Type 1 selects the removable SD card root; any other value uses the primary external storage
     * root.
     */
    public static String getCoverCameraImageSavingDir(int type) {
        if (type == 1) {
            return StorageUtils.getExternalSDStoragePath() + "/DCIM/CoverCamera";
        }
        return StorageUtils.getExternalStoragePath() + "/DCIM/CoverCamera";
    }

    /**
     * Crops a region from a resource image. The rectangle must lie inside the decoded or rendered
     * bitmap, or createBitmap throws IllegalArgumentException. Path-rendering drawables are
     * cropped from their own bitmap rather than decoded from the resource.
     */
    public static Bitmap getCropBitmap(Resources res, int resId, int startX, int startY, int width, int height) {
        Drawable drawable = res.getDrawable(resId, null);
        Bitmap bitmap;
        if (drawable instanceof SemPathRenderingDrawable) {
            SemPathRenderingDrawable svgDrawable = (SemPathRenderingDrawable) drawable;
            bitmap = Bitmap.createBitmap(svgDrawable.getBitmap(), startX, startY, width, height);
        } else {
            Bitmap iBitmap = BitmapFactory.decodeResource(res, resId);
            bitmap = Bitmap.createBitmap(iBitmap, startX, startY, width, height);
        }
        return bitmap;
    }

    /**
     * Type 1 resolves under the SD card and every other type under primary storage, and both end
     * in DCIM plus the app folder name.
     */
    public static String getDefaultImageSavingDir(int type) {
        if (type == 1) {
            return StorageUtils.getExternalSDStoragePath() + "/" + DCIM_PATH + GALAXY_RAW_FOLDER_NAME;
        }
        return StorageUtils.getExternalStoragePath() + "/" + DCIM_PATH + GALAXY_RAW_FOLDER_NAME;
    }

    /**
     * Builds <storage root>/Android/data/com.sec.android.app.camera/<dir>, with type 1 choosing
     * the SD card root as in the other directory helpers.
     */
    public static String getHiddenSavingDir(int type, String dir) {
        String savingDir;
        if (type == 1) {
            savingDir = StorageUtils.getExternalSDStoragePath();
        } else {
            savingDir = StorageUtils.getExternalStoragePath();
        }
        savingDir += "/Android/data/" + "com.sec.android.app.camera";
        return savingDir + "/" + dir;
    }

    /**
     * Decodes the file and always re-encodes it as PNG, whatever its original format, so the bytes
     * are not the file's own contents. A missing file returns null.
     */
    public static byte[] getImageByteArray(String path) {
        File imageFile = new File(path);
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            return imageBytes;
        } else {
            return null;
        }
    }

    /**
     * Returns a media-store style rotation angle converted from the EXIF orientation tag. Every
     * failure to open the stream or parse EXIF is logged and returns 0, so callers cannot tell an
     * unrotated image from an unreadable one. A missing tag is passed on as ORIENTATION_UNDEFINED
     * for ExifUtil to map.
     */
    public static int getImageOrientation(ContentResolver contentResolver, Uri imageUri) {
        try (InputStream inputStream = contentResolver.openInputStream(imageUri)) {
            if (inputStream == null) {
                Log.e(TAG, "getImageOrientation : Exif inputStream is null, return.");
                return 0;
            }
            ExifInterface exif;
            try {
                exif = new ExifInterface(inputStream);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "getImageOrientation : FileNotFoundException, return.");
                return 0;
            } catch (IOException e) {
                Log.e(TAG, "getImageOrientation : IOException, return.");
                return 0;
            }
            return ExifUtil.convertExifOrientationToMediaOrientation(
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getImageOrientation : inputStream FileNotFoundException, return.");
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "getImageOrientation : inputStream IOException, return.");
            return 0;
        }
    }

    /**
     * A directory recorded by WidgetInfoUpdater takes priority; a null or empty value falls back
     * to the default Expert RAW folder for the storage type.
     */
    public static String getImageSavingDir(int type) {
        String path = WidgetInfoUpdater.getCurrentWidgetImageSavingDirectory(type);
        if ((TextUtils.isEmpty(path))) {
            return getDefaultImageSavingDir(type);
        } else {
            return path;
        }
    }

    /**
     * Converts a preview YUV buffer to RGB, then rotates and scales it to the destination
     * rectangle. Reading capacity() bytes requires the buffer to be positioned at 0 with its limit
     * at capacity; otherwise get throws BufferUnderflowException. The rotation depends on the
     * display's landscape direction, and a fold device on its main screen uses its own angles.
     * Portrait always uses 90.
     */
    public static Bitmap getLabsOverlayBitmap(CameraContext cameraContext, ByteBuffer buffer, PictureDataInfo info,
            Rect destRect) {
        byte[] dataArray = new byte[buffer.capacity()];
        buffer.get(dataArray);
        Bitmap bitmap = ImageUtils.convertYuvToRGB(cameraContext.getContext(), dataArray,
                info.size.getWidth(), info.size.getHeight());
        int orientation;
        if (FoldUtil.isLandscapeReverse(cameraContext.getContext())) {
            orientation = (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()) ? 270 : -180;
        } else if (FoldUtil.isLandscapeForward(cameraContext.getContext())) {
            orientation = (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()) ? -90 : 0;
        } else {
            //portrait
            orientation = 90;
        }
        // The intermediate-size threshold is three times the target here, instead of the thumbnail
        // factor of 2.
        return ImageUtils.getResizedBitmap(bitmap, destRect.width(), destRect.height(),
                orientation, 3);
    }

    /**
     * The source is scaled and center-cropped to the mask size, then drawn with SRC_IN, so source
     * pixels survive only where the mask has alpha and take on the mask's transparency.
     */
    public static Bitmap getMaskedBitmap(Bitmap srcBitmap, Bitmap maskBitmap) {
        Bitmap resultBitmap = Bitmap.createBitmap(
                maskBitmap,
                0,
                0,
                maskBitmap.getWidth(),
                maskBitmap.getHeight()
        );
        Bitmap scaledSrcBitmap = scaleCenterCrop(srcBitmap, maskBitmap.getWidth(), maskBitmap.getHeight());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(scaledSrcBitmap, 0f, 0f, paint);

        return resultBitmap;
    }

    /**
     * Looks up the DATA column for a content URI and returns null when the query finds no row. The
     * bare external media collection URI is skipped without a query, and the Cursor is closed by
     * try-with-resources.
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        String path = null;
        if (!contentUri.toString().equalsIgnoreCase("content://media/external")) {
            try (Cursor cursor = context.getContentResolver().query(contentUri, new String[] {MediaStore.Images.Media.DATA},
                    null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(column_index);
                }
            }
        }

        return path;
    }

    /**
     * Returns null, after logging, when the package is not installed, so callers must check before
     * using the result.
     */
    public static Resources getResources(Context context, String packageName) {
        try {
            return context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.e(TAG, "Failed to obtain resources for " + packageName);
            return null;
        }
    }

    /**
     * Builds the matrix for a rotation by degrees, optionally mirrored horizontally first. In the
     * mirror path the angle is normalised with (degrees + 360) % 360, so -90 becomes 270 and 450
     * becomes 90. Any result other than 0/90/180/270, such as 45 or -400, throws
     * IllegalArgumentException. The translation after the flip uses the width for 0/180 and the
     * height for 90/270. Without mirroring, the raw angle is used with no check.
     */
    public static Matrix getRotateAndMirrorMatrix(int mediaWidth, int mediaHeight, int degrees, boolean isMirror) {
        Matrix matrix = new Matrix();
        if (degrees == 0 && !isMirror) {
            return matrix;
        }
        if (isMirror) {
            matrix.postScale(-1, 1);
            degrees = (degrees + 360) % 360;
            switch (degrees) {
                case 0:
                    matrix.postTranslate(mediaWidth, 0);
                    break;
                case 90:
                    matrix.postTranslate(mediaHeight, 0);
                    break;
                case 180:
                    matrix.postTranslate(mediaWidth, 0);
                    break;
                case 270:
                    matrix.postTranslate(mediaHeight, 0);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid degrees=" + degrees);
            }
        }
        if (degrees != 0) {
            // Rotation pivots on the media centre, after any mirror flip, so the flip happens in
            // the unrotated frame.
            matrix.postRotate(degrees, mediaWidth / 2f,
                    mediaHeight / 2f);
        }
        return matrix;
    }

    /**
     * Rotates about the origin using a matrix from MatrixFactory. Bitmap.createBitmap places the
     * rotated bounds back at the origin, so 90 or 270 degrees swap width and height.
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = MatrixFactory.create();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws an opaque rounded rectangle first and then the bitmap with SRC_IN, so only pixels
     * inside the rounded shape keep the bitmap's colors and the corners stay transparent.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius) {
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundedBitmap;
    }

    /**
     * Paints the bitmap through a shader into a rounded rectangle inset by strokeWidth on every
     * side, leaving that margin transparent. The corner radius is the shorter side divided by
     * angle; for example, 200x100 with angle 4 gives 25.
     */
    public static Bitmap getRoundedBitmapUsingBitmapShader(Bitmap bitmap, float angle, int strokeWidth) {
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float shortLength = Math.min(bitmap.getWidth(), bitmap.getHeight()) / angle;
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(strokeWidth, strokeWidth, bitmap.getWidth() - strokeWidth, bitmap.getHeight() - strokeWidth);
        canvas.drawRoundRect(rectF, shortLength, shortLength, paint);
        return roundedBitmap;
    }

    /**
     * Picks the larger of the rounded per-axis ratios. Example: 4000x3000 requested at 1000x1000
     * gives round(3.0) = 3 and round(4.0) = 4, so 4. The result is not a power of two and can be 0
     * for small images, which BitmapFactory treats as 1.
     */
    public static int getSampleSize(int originalWidth, int originalHeight, int requiredWidth, int requiredHeight) {
        int heightScale = Math.round((float) originalHeight / (float) requiredHeight);
        int widthScale = Math.round((float) originalWidth / (float) requiredWidth);

        return Math.max(heightScale, widthScale);
    }

    /**
     * Hidden DCIM subfolder on primary external storage, used as a temporary location for JPEG
     * data.
     */
    public static String getTempJpegPath() {
        return Environment.getExternalStorageDirectory().toString() + "/" + DCIM_PATH
                + ".tempjpeg";
    }

    /**
     * When the preview is taller than the 960x540 resolution's height, the size is rebuilt at that
     * height with width = height × aspectRatio, truncated. Otherwise the preview size is returned
     * as given, with aspectRatio unused.
     */
    public static Size getThumbnailSize(int previewWidth, int previewHeight, float aspectRatio) {
        final Resolution UNDER_FOLD_THUMBNAIL_RESOLUTION = Resolution.RESOLUTION_960X540;

        if (previewHeight > UNDER_FOLD_THUMBNAIL_RESOLUTION.getHeight()) {
            int calibratedWidth = (int) (UNDER_FOLD_THUMBNAIL_RESOLUTION.getHeight() * aspectRatio);
            int calibratedHeight = UNDER_FOLD_THUMBNAIL_RESOLUTION.getHeight();
            return SizeFactory.create(calibratedWidth, calibratedHeight);
        }

        return SizeFactory.create(previewWidth, previewHeight);
    }

    /**
     * setTint changes the passed drawable itself, so the tint stays on it after this call. The
     * output uses the drawable's intrinsic size.
     */
    public static Bitmap getTintBitmap(Drawable drawable, int color) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        drawable.setTint(color);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * The long side of the decode target is 256. The short side is 256 × min(the desired aspect
     * ratio, the screen's long axis / 256), truncated. Example: desired 400x200 on a 2400-pixel
     * screen gives min(2.0, 9.375) × 256 = 512, so width 512 and height 256. makeBitmap then
     * decodes so each side is at least that size and rotates by orientation.
     */
    public static Bitmap getWidgetThumbnailBitmapFromFile(Context context, String path, int desiredWidth,
            int desiredHeight, int orientation) {
        int bitmapMax = 256;
        int bitmapMin = (int) (Math.min((float) Math.max(desiredWidth, desiredHeight) /
                Math.min(desiredWidth, desiredHeight),
                (float) Util.getScreenPixelLongAxis(context) / (float) bitmapMax) * (float) bitmapMax);

        int bitmapWidth = desiredWidth < desiredHeight ? bitmapMax : bitmapMin;
        int bitmapHeight = desiredWidth < desiredHeight ? bitmapMin : bitmapMax;

        return ImageUtils.makeBitmap(path, bitmapWidth, bitmapHeight, orientation);
    }

    /**
     * A null config returns false. Only ALPHA_8, ARGB_4444, RGB_565 and ARGB_8888 return true; any
     * other config, such as HARDWARE or RGBA_F16, returns false.
     */
    public static boolean isSupportedConfig(Bitmap bitmap) {
        Config config = bitmap.getConfig();

        if (config == null) {
            return false;
        }

        switch (config) {
            case ALPHA_8:
            case ARGB_4444:
            case RGB_565:
            case ARGB_8888:
                return true;
            default:
                return false;
        }
    }

    /**
     * Decodes an image at exactly desiredWidth × desiredHeight. The bounds pass and the density
     * fields decide the sample size, and inScaled is turned off when density scaling would only
     * enlarge the image. After decoding, the bitmap is rotated and center-cropped, and finally
     * stretched to the exact size. The result is tagged with inTargetDensity.
     */
    public static Bitmap loadBitmapToDesiredDimension(String path, int desiredWidth, int desiredHeight,
                                                     int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int bitmapWidth = 0;
        int bitmapHeight = 0;

        // The density-scaled size is computed only when both densities are non-zero and differ.
        // Example: 1000 px at inDensity 320 and target 480 gives 1500. Otherwise both values stay
        // 0, so scaledSizeExceedsLimits is false.
        if (options.inTargetDensity != options.inDensity && options.inTargetDensity != 0 &&
                options.inDensity != 0) {
            float density = (float) options.inTargetDensity / options.inDensity;
            bitmapWidth = (int) ((float) options.outWidth * density);
            bitmapHeight = (int) ((float) options.outHeight * density);
        }

        boolean isDensitySame = options.inDensity == options.inTargetDensity;
        boolean isDecreasingDensity = options.inDensity > options.inTargetDensity;
        boolean isIncreasingDensity = options.inDensity < options.inTargetDensity;

        boolean sizeExceedsLimits = options.outWidth > desiredWidth || options.outHeight > desiredHeight;
        boolean scaledSizeExceedsLimits = bitmapWidth > desiredWidth || bitmapHeight > desiredHeight;

        // The four cases, first match wins. Shrinking density samples by the scaled size. Growing
        // density samples by the file size with density scaling turned off. Growing density whose
        // file size fits still turns scaling off when scaling would overflow. Equal densities
        // sample by the file size. Any other case decodes at full size.
        if (isDecreasingDensity && scaledSizeExceedsLimits) {
            options.inSampleSize = getSampleSize(bitmapWidth, bitmapHeight, desiredWidth, desiredHeight);
        } else if (isIncreasingDensity && sizeExceedsLimits) {
            options.inScaled = false;
            options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, desiredWidth, desiredHeight);
        } else if (isIncreasingDensity && scaledSizeExceedsLimits) {
            options.inScaled = false;
        } else if (isDensitySame && sizeExceedsLimits) {
            options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, desiredWidth, desiredHeight);
        }

        options.inDither = true;
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = true;
        options.inPreferredConfig = Config.ARGB_8888;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        if (bitmap == null) {
            Log.d(TAG, "loadBitmapToDesiredDimension() failed to decode image stream");
            return bitmap;

        } else {
            bitmap = rotateBitmap(path, bitmap, desiredWidth, desiredHeight, orientation);

            // The final stretch guarantees the exact requested dimensions even when sampling or
            // cropping left other sizes, so the aspect ratio may change.
            if (bitmap.getWidth() != desiredWidth || bitmap.getHeight() != desiredHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
            }
            bitmap.setDensity(options.inTargetDensity);
            return bitmap;
        }
    }

    /**
     * The canvas takes the larger width and the larger height of the two. Both bitmaps are drawn
     * at the top-left corner, bitmap2 on top of bitmap1, and any area neither covers stays
     * transparent.
     */
    public static Bitmap overlapBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        int width = Math.max(bitmap1.getWidth(), bitmap2.getWidth());
        int height = Math.max(bitmap1.getHeight(), bitmap2.getHeight());

        Bitmap overlappedBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

        Canvas canvas = new Canvas(overlappedBitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, 0, 0, null);

        return overlappedBitmap;
    }

    /**
     * Null-safe: a null bitmap returns null. The matrix comes from getRotateAndMirrorMatrix, so
     * with mirroring an angle other than a multiple of 90 throws. Bitmap.createBitmap may return
     * the same instance for an identity matrix, which the reference check handles.
     */
    public static Bitmap rotateAndMirror(Bitmap b, int degrees, boolean mirror) {
        if (b != null) {
            Matrix m = ImageUtils.getRotateAndMirrorMatrix(b.getWidth(), b.getHeight(), degrees, mirror);
            try {
                Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                if (b != b2) {
                    b = b2;
                }
            } catch (OutOfMemoryError ex) {
                // We have no memory to rotate. Return the original bitmap.
            }
        }
        return b;
    }

    /**
     * Scales by the larger of the two axis ratios so the source covers the target, then centers
     * it, letting the overflow fall outside the canvas. Example: 400x300 into 200x200 gives scale
     * max(0.5, 0.667) = 0.667, a drawn size of about 267x200, and left ≈ -33, top 0. A source with
     * a null config makes the target bitmap creation fail.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float xScale = (float) width / sourceWidth;
        float yScale = (float) height / sourceHeight;
        float scale = Math.max(xScale, yScale);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(width, height, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);
        return dest;
    }

    /**
     * Records the final byte size and sets DATE_MODIFIED to the current time in seconds, the unit
     * that media store column uses. Nothing is written when either the resolver or the URI is
     * null.
     */
    public static void updatePostSavingFile(ContentResolver contentResolver, Uri uri, long fileSize) {
        Log.v(TAG, "updatePostSavingFile");
        long currentTime = Util.getCurrentTimeInMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.SIZE, fileSize);
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, currentTime / 1000);
        if (contentResolver != null && uri != null) {
            contentResolver.update(uri, values, null, null);
        }
    }

    /**
     * Writes to fileDirectory/fileName, creating or truncating the file through the stream. It
     * returns true only when compressing and closing completed without an IOException, so the
     * compress call's own boolean result does not affect success.
     */
    public static boolean writeBitmapToFile(String fileDirectory, String fileName, Bitmap bitmap, Bitmap.CompressFormat format) {
        boolean success = false;
        File tempFile = new File(fileDirectory + "/" + fileName);
        try {
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                if (!tempFile.createNewFile()) {
                    Log.i(TAG, "writeBitmapToFile : save file already exist. skip create new file.");
                }
                bitmap.compress(format, 100, out);
            }
            success = true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "writeBitmapToFile : FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "writeBitmapToFile : IOException");
        }
        return success;
    }

    /**
     * clear() resets the position to 0 and the limit to capacity, so the whole buffer is written,
     * whatever the caller's position or limit were.
     */
    public static boolean writeImage(String fileDirectory, String fileName, long mCreationDate, ByteBuffer data) {
        File file = new File(fileDirectory, fileName);
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.getChannel().write(data.clear());
        } catch (IOException e) {
            Log.e(TAG, "writeImage : failed to write");
            return false;
        }
        // Runs after try-with-resources has closed the stream, so the modified time is set once
        // all of this method's writes have finished.
        file.setLastModified(mCreationDate);
        return true;
    }

    /**
     * Opens the URI in write mode and writes the buffer from position 0 up to its current limit,
     * because rewind keeps the limit. Open failures and write errors return false after logging.
     */
    public static boolean writeImageToUri(ContentResolver contentResolver, Uri uri, ByteBuffer byteBuffer) {
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w", null);) {
            if (parcelFileDescriptor == null) {
                Log.e(TAG, "Failed to write image, file descriptor is null.");
            } else {
                new FileOutputStream(parcelFileDescriptor.getFileDescriptor()).getChannel().write(byteBuffer.rewind());
            }

        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to write image, FileNotFoundException.");
            return false;
        } catch (IOException e) {
            Log.e(TAG, "Failed to write image, IOException.");
            return false;
        }

        return true;
    }
}
