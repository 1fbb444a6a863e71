/*
 * Immutable record describing one crop source: the decoded bitmap, its path and uri, its
 * orientation, and the crop settings round, target ratio and freeform, all fixed at construction.
 */
package app.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 图像信息。
 *
 */
public final class CropImageInfo {
  public final Bitmap bitmap;
  public final String path;
  /**
   * CropImageView checks this against 90, 180 and 270 when mapping crop rectangles.
   */
  public final int orientation;
  public final Uri uri;
  public final boolean isRound;
  public final float targetRatio;
  public final boolean isFreeform;

  public CropImageInfo(Bitmap bitmap, String path, int orientation, Uri uri, boolean isRound,
      float targetRatio, boolean isFreeform) {
    this.bitmap = bitmap;
    this.path = path;
    this.orientation = orientation;
    this.uri = uri;
    this.isRound = isRound;
    this.targetRatio = targetRatio;
    this.isFreeform = isFreeform;
  }
}
