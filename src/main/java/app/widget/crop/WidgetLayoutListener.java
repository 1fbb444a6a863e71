/*
 * Applies the widget template to the crop views once the container has been laid out. It sizes the
 * crop image view and the background view to the computed template size, gives the background the
 * template size type, shape and an orientation flag, and then redraws it. It then rotates the
 * source bitmap, scales it so that it covers the template size, and sets the result as the crop
 * image. Start and end times are logged around the bitmap work.
 */
package app.widget.crop;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import app.cropper.CropImageView;
import app.cropper.CropImageInfo;

import app.cropper.CropUtil;

import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetShape;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetSize;

import com.samsung.android.app.galaxyraw.cropper.view.WidgetBackgroundView;
import com.samsung.android.app.galaxyraw.cropper.view.WidgetImageView;

public final class WidgetLayoutListener implements View.OnLayoutChangeListener {
    public final WidgetCropController controller;

    public WidgetLayoutListener(WidgetCropController widgetController2) {
        this.controller = widgetController2;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // An all-zero layout is skipped, and the listener stays attached for the next pass.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            StringBuilder stringBuilder = new StringBuilder("updateCropImageView : ");
            stringBuilder.append("ignore");
            Log.i("WidgetController", stringBuilder.toString());
            return;
        }
        WidgetCropController widgetController2 = this.controller;
        // Removing the listener first makes the rest of this method run only once per attachment.
        widgetController2.container.removeOnLayoutChangeListener(this);
        SizeF computeTemplateSize = widgetController2.computeTemplateSize();
        WidgetImageView widgetImageView = (WidgetImageView) widgetController2.cropView;
        widgetImageView.getClass();
        StringBuilder sizeMessage = new StringBuilder();
        sizeMessage.append("updateCropTemplateLayoutSize : ");
        sizeMessage.append(computeTemplateSize);
        Log.i("WidgetImageView", sizeMessage.toString());
        widgetImageView.cropSize = computeTemplateSize;
        WidgetSize templateType = widgetController2.templateType;
        WidgetShape templateShape = widgetController2.templateShape;
        WidgetBackgroundView widgetBackgroundView = widgetController2.backgroundView;
        widgetBackgroundView.getClass();
        StringBuilder typeMessage = new StringBuilder("setTemplateType");
        typeMessage.append(templateType);
        Log.i("WidgetCropTemplateView", typeMessage.toString());
        widgetBackgroundView.cropSize = computeTemplateSize;
        boolean z = true;
        // The compact flag is true only in portrait, the same orientation test that
        // computeTemplateSize uses.
        if (widgetBackgroundView.getResources().getConfiguration().orientation != 1) {
            z = false;
        }
        widgetBackgroundView.compact = z;
        widgetBackgroundView.sizeType = templateType;
        widgetBackgroundView.shapeType = templateShape;
        widgetBackgroundView.invalidate();
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder stringBuilder2 = new StringBuilder("updateCropRootLayout : Start[");
        stringBuilder2.append(currentTimeMillis);
        stringBuilder2.append("]");
        Log.i("WidgetController", stringBuilder2.toString());
        // Recomputes the template size and truncates each side to whole pixels. For example, 400.7
        // × 200.2 becomes 400 × 200.
        Size size = new Size((int) widgetController2.computeTemplateSize().getWidth(), (int) widgetController2.computeTemplateSize().getHeight());
        CropImageView cropImageView = widgetController2.cropView;
        cropImageView.getClass();
        StringBuilder drawMessage = new StringBuilder("drawBitmap : layout width = ");
        drawMessage.append(size.getWidth());
        drawMessage.append(" height = ");
        drawMessage.append(size.getHeight());
        drawMessage.append("\nbitmap width = ");
        drawMessage.append(cropImageView.imageInfo.bitmap.getWidth());
        drawMessage.append(" height = ");
        drawMessage.append(cropImageView.imageInfo.bitmap.getHeight());
        Log.i("CropImageView", drawMessage.toString());
        Bitmap rotated = cropImageView.rotatedBitmap;
        // The first pass rotates the original bitmap by the image's orientation. Later passes pass
        // the already rotated bitmap with angle 0.
        if (rotated == null) {
            CropImageInfo imageInfo = cropImageView.imageInfo;
            cropImageView.rotatedBitmap = CropUtil.rotateBitmap(imageInfo.bitmap, imageInfo.orientation);
        } else {
            cropImageView.rotatedBitmap = CropUtil.rotateBitmap(rotated, 0);
        }
        // Keeps the stored orientation in 0 to 359 for any value of -360 or more. For example, -90
        // becomes 270.
        cropImageView.rotatedOrientation = (cropImageView.rotatedOrientation + 360) % 360;
        int width = cropImageView.rotatedBitmap.getWidth();
        int height = cropImageView.rotatedBitmap.getHeight();
        // Taking the larger ratio makes the bitmap cover both sides of the layout. For example, a
        // 400 × 200 layout with an 800 × 800 bitmap gives max(0.5, 0.25) = 0.5, so the bitmap
        // becomes 400 × 400.
        float max = Math.max(((float) size.getWidth()) / width, ((float) size.getHeight()) / height);
        cropImageView.scale = max;
        Bitmap bitmap = cropImageView.rotatedBitmap;
        if (max != 1.0f) {
            int width2 = bitmap.getWidth();
            int height2 = bitmap.getHeight();
            int i9 = (int) (((float) width2) * max);
            int i10 = (int) (((float) height2) * max);
            // Large reductions go through an intermediate size of twice the target.
            if (width2 > 2 * i9 && height2 > 2 * i10) {
                // For example, a 2000 × 2000 bitmap at scale 0.2 has a target of 400 × 400.
                // Because 2000 > 800, it goes through 800 × 800 first. The source is copied as
                // mutable ARGB_8888 before this first scale.
                bitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), i9 * 2, i10 * 2, true), i9, i10, true);
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, i9, i10, true);
            }
        }
        cropImageView.resizedBitmap = bitmap;
        // The minimum crop size is set before the resized bitmap is shown.
        cropImageView.setMinCropSizeByType(cropImageView.polygon);
        cropImageView.setImageBitmap(cropImageView.resizedBitmap);
        long currentTimeMillis2 = System.currentTimeMillis();
        StringBuilder stringBuilder3 = new StringBuilder("updateCropRootLayout : End[");
        stringBuilder3.append(currentTimeMillis2);
        stringBuilder3.append("] [");
        stringBuilder3.append(currentTimeMillis2 - currentTimeMillis);
        stringBuilder3.append("]");
        Log.i("WidgetController", stringBuilder3.toString());
    }
}
