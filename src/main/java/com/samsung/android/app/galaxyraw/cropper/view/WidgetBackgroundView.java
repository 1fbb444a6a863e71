/*
 * Draws the backdrop behind the widget crop area: a solid fill over the whole view, then a mark
 * for the crop region chosen by the ordinal of sizeType. Ordinal 0 draws a circle. Ordinals 1 and
 * 3, and ordinal 2 with the SIMPLE shape, go to CropUtil.drawFrame with a dimension picked by
 * compact. Ordinal 2 with any other shape draws a tinted shape drawable. cropSize sets the
 * region's size, and compact decides whether a bottom margin lifts the region above the view's
 * centre.
 */
package com.samsung.android.app.galaxyraw.cropper.view;

import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetShape;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetSize;

import app.cropper.CropUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SizeF;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;


public class WidgetBackgroundView extends AppCompatImageView {
    public final Paint backgroundPaint;
    /**
     * Size of the crop region, centred horizontally; zero on both axes until a caller sets it.
     */
    public SizeF cropSize = new SizeF(0.0f, 0.0f);
    public final Paint iconPaint;
    /**
     * When true the bottom margin is zero and each branch uses its compact dimension.
     */
    public boolean compact = true;
    public WidgetSize sizeType = WidgetSize.MEDIUM;
    public WidgetShape shapeType = WidgetShape.IRREGULAR_1;

    public WidgetBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.iconPaint = CropUtil.createPaint(getContext());
        Context context2 = getContext();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context2, 2131100001));
        paint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint;
        paint.setColor(ContextCompat.getColor(getContext(), 2131101570));
    }

    /**
     * Returns 0 in compact mode, otherwise a dimension resource. Taking it off the view height
     * before halving moves the region's centre up by half the margin: height 1000 with margin 100
     * puts the centre at 450.
     */
    private float getBottomMargin() {
        float dimension;
        if (this.compact) {
            dimension = 0.0f;
        } else {
            dimension = getResources().getDimension(2131170227);
        }
        return dimension;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int dimenId;
        super.onDraw(canvas);
        StringBuilder sb = new StringBuilder("onDraw");
        sb.append(this.sizeType);
        Log.i("WidgetCropTemplateView", sb.toString());
        Paint paint = this.backgroundPaint;
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(new Rect(0, 0, width, height), paint);
        // Chooses the drawing by the ordinal of sizeType; ordinals above 3 stop after the
        // background fill.
        int ordinal = this.sizeType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        return;
                    }
                    if (this.compact) {
                        dimenId = 2131170332;
                    } else {
                        dimenId = 2131170333;
                    }
                    CropUtil.drawFrame(canvas, this.iconPaint, new SizeF(getWidth(), getHeight()), this.cropSize, getResources().getDimension(dimenId), getBottomMargin());
                    return;
                } else if (this.shapeType == WidgetShape.SIMPLE) {
                    if (this.compact) {
                        dimenId = 2131170339;
                    } else {
                        dimenId = 2131170340;
                    }
                    CropUtil.drawFrame(canvas, this.iconPaint, new SizeF(getWidth(), getHeight()), this.cropSize, getResources().getDimension(dimenId), getBottomMargin());
                    return;
                } else {
                    // Non-SIMPLE shapes at ordinal 2: the drawable is chosen by shapeType's
                    // ordinal 1 to 4, and an ordinal above 4 throws IncompatibleClassChangeError.
                    Context context = getContext();
                    Paint paint2 = this.iconPaint;
                    SizeF sizeF = new SizeF(getWidth(), getHeight());
                    SizeF sizeF2 = this.cropSize;
                    float bottomMargin = getBottomMargin();
                    int ordinal2 = this.shapeType.ordinal();
                    int drawableId;
                    if (ordinal2 != 0) {
                        if (ordinal2 == 1) {
                            drawableId = 2131234280;
                        } else if (ordinal2 == 2) {
                            drawableId = 2131234281;
                        } else if (ordinal2 == 3) {
                            drawableId = 2131234282;
                        } else if (ordinal2 == 4) {
                            drawableId = 2131234283;
                        } else {
                            throw new IncompatibleClassChangeError();
                        }
                    } else {
                        drawableId = 0;
                    }
                    // Top-left corner that centres the crop region, with the bottom margin taken
                    // off the height first: a 1080-wide view and an 800-wide crop give x = 140.
                    float width2 = (sizeF.getWidth() - sizeF2.getWidth()) / 2.0f;
                    float height2 = ((sizeF.getHeight() - sizeF2.getHeight()) - bottomMargin) / 2.0f;
                    // SRC_IN keeps the drawable's alpha but replaces its colour with the tint, so
                    // the shape is drawn as a flat silhouette. The filter stays set on the shared
                    // iconPaint for later draws.
                    paint2.setColorFilter(new PorterDuffColorFilter(context.getColor(2131101565), PorterDuff.Mode.SRC_IN));
                    int width3 = (int) sizeF2.getWidth();
                    int height3 = (int) sizeF2.getHeight();
                    Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
                    Canvas canvas2 = new Canvas();
                    // Rasterises the drawable at the crop size; ARGB_8888 keeps the transparency
                    // around the shape. A crop size under 1 pixel on either axis makes
                    // createBitmap throw.
                    Bitmap createBitmap = Bitmap.createBitmap(width3, height3, Bitmap.Config.ARGB_8888);
                    canvas2.setBitmap(createBitmap);
                    drawable.setBounds(0, 0, width3, height3);
                    drawable.draw(canvas2);
                    int width4 = (int) sizeF2.getWidth();
                    int height4 = (int) sizeF2.getHeight();
                    int width5 = createBitmap.getWidth();
                    int height5 = createBitmap.getHeight();
                    // Aspect-fill scale, where the larger ratio covers the target. The bitmap was
                    // made at crop size, so both ratios are 1 here: 800x600 into 800x600 gives
                    // scale 1, offset 0 and a rect over the whole bitmap.
                    float max = Math.max(((float) width4) / ((float) width5), ((float) height4) / ((float) height5));
                    float f = width5 * max;
                    float f2 = height5 * max;
                    float f3 = (width4 - f) / 2.0f;
                    float f4 = (height4 - f2) / 2.0f;
                    RectF rectF = new RectF(f3, f4, f + f3, f2 + f4);
                    Bitmap createBitmap2 = Bitmap.createBitmap(width4, height4, createBitmap.getConfig());
                    new Canvas(createBitmap2).drawBitmap(createBitmap, (Rect) null, rectF, (Paint) null);
                    canvas.drawBitmap(createBitmap2, width2, height2, paint2);
                    return;
                }
            } else if (this.compact) {
                dimenId = 2131170346;
            } else {
                dimenId = 2131170347;
            }
            CropUtil.drawFrame(canvas, this.iconPaint, new SizeF(getWidth(), getHeight()), this.cropSize, getResources().getDimension(dimenId), getBottomMargin());
            return;
        }
        // Ordinal 0 draws a circle whose diameter is the crop width, centred like the other
        // regions. It goes to an offscreen full-view bitmap first, so iconPaint applies again when
        // that bitmap is composited onto the canvas.
        float width6 = this.cropSize.getWidth() / 2.0f;
        Paint paint3 = this.iconPaint;
        Bitmap createBitmap3 = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap3).drawCircle(getWidth() / 2.0f, (getHeight() - getBottomMargin()) / 2.0f, width6, paint3);
        canvas.drawBitmap(createBitmap3, 0.0f, 0.0f, paint3);
    }
}
