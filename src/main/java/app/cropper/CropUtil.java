package app.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Geometry and bitmap helpers of the crop screens.
 */
public final class CropUtil {
    public static final int DEFAULT_ORIENTATION = 0;
    /** Half the width of the band around an edge that grabs it. */
    private static final float EDGE_HALF_WIDTH = 50.0f;

    private CropUtil() {
    }

    /** The orientation MediaStore holds for the image, or DEFAULT_ORIENTATION when it has none. */
    public static int getOrientation(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            // A provider without the column leaves the default.
        }
        return DEFAULT_ORIENTATION;
    }

    /** The bitmap turned clockwise by the given degrees; 0 returns it unchanged. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Paint createPaint(Context context) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /** Draws the crop frame: a rounded rect of cropSize centred in the view above the bottom margin. */
    public static void drawFrame(Canvas canvas, Paint paint, SizeF viewSize, SizeF cropSize, float radius, float bottomMargin) {
        float left = (viewSize.getWidth() - cropSize.getWidth()) / 2.0f;
        float top = (viewSize.getHeight() - bottomMargin - cropSize.getHeight()) / 2.0f;
        canvas.drawRoundRect(new RectF(left, top, left + cropSize.getWidth(), top + cropSize.getHeight()), radius, radius, paint);
    }

    public static ArrayList<PointF> copy(List<PointF> points) {
        ArrayList<PointF> copy = new ArrayList<>();
        for (PointF point : points) {
            copy.add(new PointF(point.x, point.y));
        }
        return copy;
    }

    /** Moves every point into the bitmap's bounds. */
    public static void validateBounds(Size size, List<PointF> points) {
        for (PointF point : points) {
            point.x = Math.max(0, Math.min(size.getWidth(), point.x));
            point.y = Math.max(0, Math.min(size.getHeight(), point.y));
        }
    }

    /** Orders the points clockwise around their centre, starting from the top-left one. */
    public static void sortPoints(List<PointF> points) {
        if (points.isEmpty()) {
            return;
        }
        float cx = 0;
        float cy = 0;
        for (PointF point : points) {
            cx += point.x;
            cy += point.y;
        }
        final float centerX = cx / points.size();
        final float centerY = cy / points.size();
        // Angles from -pi (left) through -pi/2 (top) clockwise in screen coordinates.
        points.sort(Comparator.comparingDouble(p -> {
            double angle = Math.atan2(p.y - centerY, p.x - centerX);
            return angle <= -Math.PI ? angle + 2 * Math.PI : angle;
        }));
    }

    /** Drops each point that repeats the one before it. */
    public static void fixPoints(List<PointF> points) {
        for (int i = points.size() - 1; i > 0 && points.size() > 1; i--) {
            if (points.get(i).equals(points.get(i - 1).x, points.get(i - 1).y)) {
                points.remove(i);
            }
        }
    }

    /** Whether (x, y) lies inside the polygon (even-odd rule). */
    public static boolean contains(List<PointF> points, float x, float y) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF a = points.get(i);
            PointF b = points.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The two points at EDGE_HALF_WIDTH from the given one along a line of the given slope. */
    public static PointF[] perpendicularPoints(float slope, PointF point) {
        if (Float.isInfinite(slope) || Float.isNaN(slope)) {
            return new PointF[]{new PointF(point.x, point.y - EDGE_HALF_WIDTH), new PointF(point.x, point.y + EDGE_HALF_WIDTH)};
        }
        float dx = (float) (EDGE_HALF_WIDTH / Math.sqrt(1 + slope * slope));
        return new PointF[]{new PointF(point.x - dx, point.y - slope * dx), new PointF(point.x + dx, point.y + slope * dx)};
    }
}
