/*
 * Draws a rounded-rectangle border whose stroke color is a three-stop linear gradient built from
 * color resources. onBoundsChange insets the stroke rectangle and builds a new gradient shader for
 * each bounds size. draw then strokes that rectangle with the shared paint, which also receives
 * alpha and color filter changes.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.samsung.android.app.galaxyraw.R;

public final class GradientBorderDrawable extends Drawable {
    public final RectF bounds = new RectF();
    public final float borderWidth;
    public final float cornerRadius;
    public final int[] gradientColors;
    public final Paint paint;

    public GradientBorderDrawable(Context context, float borderWidth, float cornerRadius) {
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.gradientColors = new int[]{
                ContextCompat.getColor(context, R.color.gradient_border_color_1),
                ContextCompat.getColor(context, R.color.gradient_border_color_2),
                ContextCompat.getColor(context, R.color.gradient_border_color_3)
        };
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(borderWidth);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.paint);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
        // Strokes are centered on the path, so insetting by half the width keeps the whole stroke
        // inside the bounds; a 4 px border on 0..100 puts its path at 2..98.
        float halfBorderWidth = this.borderWidth / 2.0f;
        this.bounds.inset(halfBorderWidth, halfBorderWidth);
        // The axis passes through the center at -69 degrees and spans half the diagonal each way;
        // for 100x100, length is about 70.7 and the axis runs from about (24.7, 116.0) to (75.3,
        // -16.0).
        double angle = Math.toRadians(-69.0);
        // Calculate the gradient direction based on the bounds
        float cx = rect.width() / 2.0f;
        float cy = rect.height() / 2.0f;
        float length = (float) (Math.sqrt(Math.pow(rect.width(), 2) + Math.pow(rect.height(), 2)) / 2.0);
        float x0 = cx - (float) (Math.cos(angle) * length);
        float y0 = cy - (float) (Math.sin(angle) * length);
        float x1 = cx + (float) (Math.cos(angle) * length);
        float y1 = cy + (float) (Math.sin(angle) * length);
        
        // With null positions the three colors are spaced evenly along the axis, and CLAMP holds
        // the end colors past either end.
        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, gradientColors, null, Shader.TileMode.CLAMP);
        this.paint.setShader(gradient);
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
