/*
 * Handles the result of a PixelCopy of the preview and passes the bitmap to the preview animation
 * layer, rotating it first in desktop mode, or reports an error. A result of 3 gets one retry of
 * captureFrame on the surface manager's handler after 100 ms, with pendingFlag limiting it to a
 * single retry.
 */
package app.preview;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;


public final class SnapshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

   public final Bitmap snapshotBitmap;
   public final PreviewSurfaceManager surfaceManager;

   public SnapshotCopyListener(PreviewSurfaceManager gx, Bitmap bitmap) {
      this.surfaceManager = gx;
      this.snapshotBitmap = bitmap;
   }

   @Override
   public void onPixelCopyFinished(int copyResult) {
      PreviewSurfaceManager gx = this.surfaceManager;
      GalaxyRaw galaxyRaw = gx.galaxyRaw;
      Bitmap bitmapToUse;
      // 0 is PixelCopy.SUCCESS and 3 is PixelCopy.ERROR_SOURCE_NO_DATA.
      if (copyResult == 0) {
        if (!Util.isDexDesktopMode(galaxyRaw.getApplicationContext())) {
          bitmapToUse = this.snapshotBitmap;
        } else {
          int rotation = galaxyRaw.getPreviewManager().getResizablePreviewOrientation();
          // Rotates by the desktop preview orientation without mirroring.
          bitmapToUse = ImageUtils.rotateAndMirror(this.snapshotBitmap, rotation, false);
        }
        galaxyRaw.getLayerManager().getPreviewAnimationLayerManager().onPreviewSnapShotTaken(bitmapToUse);
      } else if (!gx.pendingFlag && copyResult == 3) {
        // Retry the copy once after a short delay
        gx.pendingFlag = true;
        // The handler exists only between startSurfaceManager and stopSurfaceManager. Returning
        // here delays the engine notification until the retry finishes.
        gx.handler.postDelayed(gx::captureFrame, 100L);
        return;
      } else {
         galaxyRaw.getLayerManager().getPreviewAnimationLayerManager().onPreviewSnapShotError();
      }

      // Clearing the flag allows the next capture its own retry.
      gx.pendingFlag = false;
      gx.engine.notifyTakePreviewSnapShot();
   }
}
