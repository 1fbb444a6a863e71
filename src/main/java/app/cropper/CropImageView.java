/*
 * Shows an image with a crop polygon whose points are in the pixel space of resizedBitmap, and
 * converts crop regions between that space and the original bitmap. Original pixels become resized
 * pixels by multiplying by scale and then applying imageInfo.orientation.
 * setInitialPolygonPoint(Rect) applies both steps, and getOriginalCropRect undoes them. The
 * list-based setInitialPolygonPoint moves points lying outside the image onto its edges. Both
 * setters pass their points through CropUtil and store them on polygon. imageInfo, resizedBitmap,
 * scale and polygon are public fields read without null checks, so they must be set before these
 * conversions run.
 */
package app.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.samsung.android.media.SemBitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Image view holding a crop polygon over a resized bitmap.
 */
abstract public class CropImageView extends AppCompatImageView {
  public final PointF tempPoint;
  public boolean isResizing;
  public boolean isMoving;
  /**
   * Filled in onLayout with the view's bounds in its parent's coordinates.
   */
  public final Rect viewRect;
  public boolean isDrawing;
  public Handle handler;
  /**
   * Coordinate space of every polygon point; its width and height bound the crop area and feed the
   * rotation formulas.
   */
  public Bitmap resizedBitmap;
  public Bitmap rotatedBitmap;
  public int rotatedOrientation;
  /**
   * Factor from original-bitmap pixels to resizedBitmap pixels. setInitialPolygonPoint(Rect)
   * multiplies by it, while getOriginalCropRect and getOriginalMinCropSize divide by it.
   */
  public float scale;
  public Polygon polygon;
  public CropImageInfo imageInfo;

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Paint strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(context.getResources().getDimension(2131165476));
    strokePaint.setColor(ContextCompat.getColor(context, 2131101565));
    Paint fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(ContextCompat.getColor(context, 2131100001));
    fillPaint.setStyle(Paint.Style.FILL);
    tempPoint = new PointF();
    handler = null;
    viewRect = new Rect();
    isDrawing = false;
  }

  /**
   * Decodes path and returns a bitmap about ratio times the file's size. With downsample, a
   * bounds-only pass picks a power-of-two inSampleSize, and a Matrix applies the leftover factor,
   * so the decode stays near the target size. Example: ratio 0.1 on a 4000-pixel-high image.
   * Samples 1, 2 and 4 still satisfy 2000/s >= 400, but 8 does not, so inSampleSize is 8. The
   * leftover factor is 0.1 × 8 = 0.8, so 500 decoded rows scale to 400.
   */
  public static Bitmap loadBitmap(String path, float ratio, boolean downsample) {
    long startTime = System.currentTimeMillis();
    Log.i("CropImageView", "getBitmapFromInternalCache : Start[" + startTime + "]");
    BitmapFactory.Options options = null;
    if (downsample) {
      BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
      boundsOptions.inJustDecodeBounds = true;
      SemBitmapFactory.decodeFile(path, boundsOptions);
      boundsOptions.inJustDecodeBounds = false;
      int height = boundsOptions.outHeight;
      int width = boundsOptions.outWidth;
      int sampleSize = 1;

      // Doubles the sample while half of each dimension divided by it still reaches the target. A
      // ratio above 0.5 therefore stops at 1.
      while (true) {
        float sample = sampleSize;
        if (!((float) (height / 2) / sample >= (float) boundsOptions.outHeight * ratio)
            || !((float) (width / 2) / sample >= (float) boundsOptions.outWidth * ratio)) {
          boundsOptions.inSampleSize = sampleSize;
          boundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
          options = boundsOptions;
          break;
        }

        sampleSize *= 2;
      }
    }

    // Without downsample, options is null and the full image is decoded.
    Bitmap bitmap = SemBitmapFactory.decodeFile(path, options);
    float bitmapRatio = ratio;
    if (bitmap != null) {
      Log.d("CropImageView", "setOriginalImageInfo: Successfully SemBitmapFactory decoded.");
      if (options != null) {
        bitmapRatio = ratio * options.inSampleSize;
      }
    } else {
      // This fallback ignores any sample size, so bitmapRatio stays equal to ratio and the
      // full-size result is scaled by ratio alone.
      bitmap = BitmapFactory.decodeFile(path);
    }

    // A ratio of exactly 1 skips the Matrix pass and returns the decoded bitmap itself.
    if (bitmap != null && bitmapRatio != 1.0F) {
      Matrix matrix = new Matrix();
      matrix.postScale(bitmapRatio, bitmapRatio);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    long endTime = System.currentTimeMillis();
    Log.i("CropImageView", "getBitmapFromInternalCache : End[" + endTime + "] [" + (endTime - startTime) + "]");
    return bitmap;
  }

  /**
   * Reads only the header of the content at uri to get its width and height without decoding
   * pixels. A null stream or a caught exception is only logged. The Size is then built from
   * options fields that no decode has filled, so in that case it does not describe the image.
   */
  public static Size getBitmapSize(ContentResolver resolver, Uri uri) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    try (InputStream stream = resolver.openInputStream(uri)) {
      if (stream != null) {
        BitmapFactory.decodeStream(stream, null, options);
      } else {
        Log.w("CropImageView", "getBitmapSize - inputStream is null");
      }
    } catch (FileNotFoundException e) {
      Log.w("CropImageView", "getBitmapSize - FileNotFoundException");
    } catch (IOException e) {
      Log.w("CropImageView", "getBitmapSize - IOException");
    } catch (IllegalStateException e) {
      Log.w("CropImageView", "getBitmapSize - IllegalStateException");
    }

    return new Size(options.outWidth, options.outHeight);
  }

  public Bitmap getOriginalBitmap() {
    return imageInfo.bitmap;
  }

  /**
   * Takes the integer bounding box of the polygon, undoes the orientation using the resized
   * bitmap's size, divides by scale, and limits right and bottom to the original bitmap. Example
   * with orientation 90, resized width 100 and scale 0.5: the box (60,10,80,30) maps to
   * (10,20,30,40) and then to (20,40,60,80) in original pixels.
   */
  public Rect getOriginalCropRect() {
    int left = Integer.MAX_VALUE;
    int right = Integer.MIN_VALUE;
    int bottom = Integer.MIN_VALUE;
    int top = Integer.MAX_VALUE;

    // Math.min of an int and a float yields a float, so the cast truncates each coordinate; for
    // example, 12.9 becomes 12.
    for (PointF point : (ArrayList<PointF>) polygon.points) {
      left = (int) Math.min(left, point.x);
      top = (int) Math.min(top, point.y);
      right = (int) Math.max(right, point.x);
      bottom = (int) Math.max(bottom, point.y);
    }

    Rect rect = new Rect(left, top, right, bottom);
    int orientation = imageInfo.orientation;
    int width = resizedBitmap.getWidth();
    int height = resizedBitmap.getHeight();
    // Map the rectangle back from the rotated bitmap's coordinates
    if (orientation == 90) {
      rect = new Rect(rect.top, width - rect.right, rect.bottom, width - rect.left);
    } else if (orientation == 180) {
      rect = new Rect(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top);
    } else if (orientation == 270) {
      rect = new Rect(height - rect.bottom, rect.left, height - rect.top, rect.right);
    }
    float currentScale = scale;
    int originalWidth = imageInfo.bitmap.getWidth();
    int originalHeight = imageInfo.bitmap.getHeight();
    // Rounding back to original pixels can push right or bottom past the original bitmap, so only
    // those two are then capped by its size.
    rect.left = Math.round((float) rect.left / currentScale);
    rect.top = Math.round((float) rect.top / currentScale);
    rect.right = Math.round((float) rect.right / currentScale);
    rect.bottom = Math.round((float) rect.bottom / currentScale);
    rect.right = Math.min(originalWidth, rect.right);
    rect.bottom = Math.min(originalHeight, rect.bottom);
    return new Rect(rect);
  }

  public CropImageInfo getOriginalImageInfo() {
    return imageInfo;
  }

  public int getOriginalImageOrientation() {
    return imageInfo.orientation;
  }

  public String getOriginalImagePath() {
    return imageInfo.path;
  }

  public Uri getOriginalImageUri() {
    return imageInfo.uri;
  }

  /**
   * Example: minCropSize 50 at scale 0.25 gives 200 original pixels.
   */
  public int getOriginalMinCropSize() {
    return Math.round((float) polygon.minCropSize / scale);
  }

  public float getOriginalTargetRatio() {
    return imageInfo.targetRatio;
  }

  /**
   * Returns the polygon's own list, so the caller's changes reach the polygon.
   */
  public ArrayList<PointF> getPolygonPointList() {
    return polygon.points;
  }

  public Bitmap getResizedBitmap() {
    return resizedBitmap;
  }

  public Bitmap getRotatedBitmap() {
    return rotatedBitmap;
  }

  public int getRotatedImageOrientation() {
    return rotatedOrientation;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Runs on every layout pass, which also announces a string resource for accessibility each
    // time.
    viewRect.set(getLeft(), getTop(), getRight(), getBottom());
    announceForAccessibility(getResources().getString(2131952078));
  }

  /**
   * Builds the polygon from a point list in resizedBitmap coordinates that may include virtual
   * points outside the image. A null list, or one whose points all equal the first, yields the
   * four corners of the resized bitmap. Otherwise each virtual point is replaced by the point or
   * points where its outline meets the image edge, and the remaining points are appended after
   * them. The polygon must already be set, since the result is written into it.
   */
  public void setInitialPolygonPoint(ArrayList<PointF> pointList) {
    ArrayList<PointF> realPoints;
    if (pointList != null && !pointList.stream().allMatch(point -> point.equals(pointList.get(0).x, pointList.get(0).y))) {
      RectF imageRect = new RectF(0.0F, 0.0F, (float) resizedBitmap.getWidth(),
          (float) resizedBitmap.getHeight());
      // Points lying outside the image rect (with a 5px tolerance) are virtual handles
      ArrayList<Integer> virtualIds = new ArrayList<>();
      int index = 0;
      for (int id = 0; id < pointList.size(); id++) {
        PointF point = pointList.get(id);
        float left = imageRect.left;
        float top = imageRect.top;
        float right = imageRect.right;
        float bottom = imageRect.bottom;
        // imageRect starts at 0,0, so adding left and top does not shift the point. For example, x
        // = -3 counts as inside, while x = -10 marks the point virtual.
        float x = point.x + left;
        if (left <= x + 5.0F && x - 5.0F <= right) {
          float y = point.y + top;
          if (top <= y + 5.0F && y - 5.0F <= bottom) {
            continue;
          }
        }
        virtualIds.add(Integer.valueOf(id));
      }
      Log.i("HandleHelper", "getVirtualHandleIdList : " + virtualIds.toString());
      realPoints = new ArrayList<>();
      for (Integer virtualId : virtualIds) {
        int id = virtualId;
        ArrayList<PointF> converted = new ArrayList<>();
        // Neighbours wrap around the list: for id 0 the previous point is the last one, and for
        // the last id the next point is the first.
        PointF previous = pointList.get((pointList.size() + (id - 1)) % pointList.size());
        PointF current = pointList.get(id);
        PointF next = pointList.get((id + 1) % pointList.size());
        float x = current.x;
        float left = imageRect.left;
        // 1..8 run clockwise from the top-left corner; 0 means inside the image rect
        int direction;
        if (x <= left) {
          float y = current.y;
          if (y <= imageRect.top) {
            direction = 1;
          } else if (y >= imageRect.bottom) {
            direction = 7;
          } else {
            direction = 8;
          }
        } else if (left < x && x < imageRect.right) {
          float y = current.y;
          if (y <= imageRect.top) {
            direction = 2;
          } else if (y >= imageRect.bottom) {
            direction = 6;
          } else {
            direction = 0;
          }
        } else if (x >= imageRect.right) {
          float y = current.y;
          if (y <= imageRect.top) {
            direction = 3;
          } else if (y >= imageRect.bottom) {
            direction = 5;
          } else {
            direction = 4;
          }
        } else {
          direction = 0;
        }
        // Direction 0 is only logged and contributes no points.
        if (direction == 0) {
          Log.w("CropImageUtil",
              "convertVirtualPointToRealPointList : the point is not outside the image rect, return.");
          converted = null;
        } else {
          float y = current.y;
          // Slopes of the lines to each neighbour; an edge point is found where such a line
          // crosses the edge the point lies beyond.
          float previousSlope = (y - previous.y) / (x - previous.x);
          float nextSlope = (y - next.y) / (x - next.x);
          switch (direction - 1) {
            case 0:
            case 2:
            case 4:
            // Corner regions: the point is pulled onto the nearest image corner, which changes the
            // caller's PointF in place.
            case 6: {
              float currentX = current.x;
              float rectLeft = imageRect.left;
              if (currentX <= rectLeft) {
                current.x = rectLeft;
              } else {
                float rectRight = imageRect.right;
                if (currentX >= rectRight) {
                  current.x = rectRight;
                }
              }
              float currentY = current.y;
              float rectTop = imageRect.top;
              if (currentY <= rectTop) {
                current.y = rectTop;
              } else {
                float rectBottom = imageRect.bottom;
                if (currentY >= rectBottom) {
                  current.y = rectBottom;
                }
              }
              converted.add(current);
              break;
            }
            // Beyond the top edge, the lines to the previous and next points each cross y = top at
            // x = (top - y) / slope + x. Example: current (50,-20), previous (0,0) and next
            // (100,20) give slopes -0.4 and 0.8, which produce (0,0) and (75,0).
            case 1: {
              float top = imageRect.top;
              converted.add(new PointF((top - current.y) / previousSlope + current.x, top));
              float nextTop = imageRect.top;
              converted.add(new PointF((nextTop - current.y) / nextSlope + current.x, nextTop));
              break;
            }
            // The right edge uses y = (right - x) * slope + y; the bottom and left cases mirror
            // the top and right ones.
            case 3: {
              float right = imageRect.right;
              converted.add(new PointF(right, (right - current.x) * previousSlope + current.y));
              float nextRight = imageRect.right;
              converted.add(new PointF(nextRight, (nextRight - current.x) * nextSlope + current.y));
              break;
            }
            case 5: {
              float bottom = imageRect.bottom;
              converted.add(new PointF((bottom - current.y) / previousSlope + current.x, bottom));
              float nextBottom = imageRect.bottom;
              converted.add(new PointF((nextBottom - current.y) / nextSlope + current.x, nextBottom));
              break;
            }
            case 7: {
              float rectLeft = imageRect.left;
              converted.add(new PointF(rectLeft, (rectLeft - current.x) * previousSlope + current.y));
              float nextLeft = imageRect.left;
              converted.add(new PointF(nextLeft, (nextLeft - current.x) * nextSlope + current.y));
              break;
            }
            default:
              break;
          }
        }
        // converted is null only when the direction was 0.
        if (converted != null) {
          realPoints.addAll(converted);
        }
      }
      // Inside points come after all converted ones, so the list order differs from the input
      // before CropUtil.sortPoints runs.
      for (; index < pointList.size(); index++) {
        if (!virtualIds.contains(index)) {
          // Inside points are copied, while corner-clamped virtual points keep the caller's
          // objects.
          realPoints.add(new PointF(pointList.get(index).x, pointList.get(index).y));
        }
      }
      Log.i("CropImageUtil",
          "getPointListWithRealPoint : created point list by virtual point = " + realPoints.toString());
    } else {
      Bitmap bitmap = resizedBitmap;
      realPoints = new ArrayList<>(Arrays.asList(
          new PointF[]{new PointF(0.0F, 0.0F), new PointF((float) bitmap.getWidth(), 0.0F),
              new PointF((float) bitmap.getWidth(), (float) bitmap.getHeight()),
              new PointF(0.0F, (float) bitmap.getHeight())}));
    }

    // Both setters run this same CropUtil pass against the resized bitmap's size before the points
    // replace polygon.points.
    CropUtil.validateBounds(new Size(resizedBitmap.getWidth(), resizedBitmap.getHeight()),
        realPoints);
    CropUtil.sortPoints(realPoints);
    CropUtil.fixPoints(realPoints);
    Log.i("CropImageView", "setInitialPolygonPoint : created polygon point list = " + realPoints);
    Polygon currentPolygon = polygon;
    currentPolygon.points = CropUtil.copy(realPoints);
    invalidate();
  }

  /**
   * Takes a crop rectangle in original-bitmap pixels, or null for the whole resized bitmap. The
   * rectangle is scaled by scale, written back into the caller's Rect, clamped at zero on left and
   * top, and rotated by imageInfo.orientation. For example, with orientation 90 and width 100, the
   * scaled (10,20,30,40) becomes (60,10,80,30), the inverse of getOriginalCropRect's mapping.
   */
  public void setInitialPolygonPoint(Rect rect) {
    Rect cropRect;
    if (rect == null) {
      cropRect = new Rect(0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight());
    } else {
      float currentScale = scale;
      rect.left = Math.round((float) rect.left * currentScale);
      rect.top = Math.round((float) rect.top * currentScale);
      rect.right = Math.round((float) rect.right * currentScale);
      rect.bottom = Math.round((float) rect.bottom * currentScale);
      rect.left = Math.max(0, rect.left);
      rect.top = Math.max(0, rect.top);
      cropRect = new Rect(rect);
      int orientation = imageInfo.orientation;
      int width = resizedBitmap.getWidth();
      int height = resizedBitmap.getHeight();
      // Map the rectangle into the rotated bitmap's coordinates
      if (orientation == 90) {
        cropRect = new Rect(width - cropRect.bottom, cropRect.left, width - cropRect.top, cropRect.right);
      } else if (orientation == 180) {
        cropRect = new Rect(width - cropRect.right, height - cropRect.bottom, width - cropRect.left,
            height - cropRect.top);
      } else if (orientation == 270) {
        cropRect = new Rect(cropRect.top, height - cropRect.right, cropRect.bottom, height - cropRect.left);
      }
    }

    // Corners are listed clockwise from the top-left.
    ArrayList<PointF> points = new ArrayList<>();
    points.add(new PointF(cropRect.left, cropRect.top));
    points.add(new PointF(cropRect.right, cropRect.top));
    points.add(new PointF(cropRect.right, cropRect.bottom));
    points.add(new PointF(cropRect.left, cropRect.bottom));
    CropUtil.validateBounds(new Size(resizedBitmap.getWidth(), resizedBitmap.getHeight()),
        points);
    CropUtil.sortPoints(points);
    CropUtil.fixPoints(points);
    Polygon currentPolygon = polygon;
    currentPolygon.points = CropUtil.copy(points);
    invalidate();
  }

  /**
   * The value is in resized pixels; getOriginalMinCropSize converts it back to original pixels.
   */
  public void setMinCropSize(int minCropSize) {
    polygon.minCropSize = minCropSize;
  }

  public abstract void setMinCropSizeByType(Polygon polygon);

  public void setPolygon(Polygon polygon) {
    this.polygon = polygon;
    invalidate();
  }

  /**
   * Only swaps the field; it neither redraws nor rebuilds the polygon, whose points keep the
   * previous coordinates.
   */
  public void setResizedBitmap(Bitmap bitmap) {
    resizedBitmap = bitmap;
  }
}
