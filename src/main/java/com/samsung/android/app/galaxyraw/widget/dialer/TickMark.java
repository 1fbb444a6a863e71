/*
 * Holds one tick's geometry, icon and label paints; DialerTickView.updateLayout builds each tick
 * once. The constructor picks the icon by alignment and copies the tick and label dimensions from
 * resources. Only for a non-empty label does it set up a white fill paint and a stroked outline
 * paint and measure padded text bounds. alpha and targetAlpha start fully opaque, while iconSize
 * and the margins stay null unless they are set afterwards.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public final class TickMark {
    /**
     * X offset in pixels from the first tick; DialerTickView also uses it to detect when the
     * scroll position reaches this tick.
     */
    public final int position;
    public final String label;
    public final Drawable icon;
    public final boolean major;
    public final int width;
    public final int height;
    public final int labelGap;
    public final int labelHeight;
    /**
     * Width of the label slot; half of it on each side of position forms the reach window in
     * DialerTickView.setScrollPosition.
     */
    public final int labelWidth;
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    /**
     * The measured label text bounds, grown by half the stroke plus padding; they stay as
     * RectFactory created them when the label is empty.
     */
    public final Rect textBounds;
    /**
     * Current and target opacity, from 0 to 255.
     */
    public int alpha;
    public int targetAlpha;
    public Size iconSize;
    public Integer startMargin;
    public Integer endMargin;

    public TickMark(@NonNull Context context, @DrawableRes int icon, int position, @NonNull String label, boolean major, @NonNull TickSize size, @NonNull DialerAlignment align) {
        this.textBounds = RectFactory.create();
        this.alpha = 255;
        this.targetAlpha = 255;
        this.iconSize = null;
        this.startMargin = null;
        this.endMargin = null;
        // A resource of 0 means no custom icon, so the default line drawable for the alignment is
        // used.
        if (align != DialerAlignment.BOTTOM) {
            this.icon = context.getDrawable(icon == 0 ? R.drawable.ic_indicator_line_side : icon);
        } else {
            this.icon = context.getDrawable(icon == 0 ? R.drawable.ic_indicator_line_bottom : icon);
        }

        this.width = size.width;
        this.labelWidth = context.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_view_tick_mark_label_width);
        this.labelHeight = context.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_view_tick_mark_label_height);
        this.height = size.height;
        this.labelGap = context.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_view_tick_mark_label_gap);
        this.position = position;
        this.label = label;
        this.major = major;
        // An empty label leaves both paints unconfigured and the bounds unmeasured.
        if (!label.isEmpty()) {
            float textSize = context.getResources().getDimension(R.dimen.quick_menu_dialer_view_tick_mark_label_text_size);
            this.fillPaint.setAntiAlias(true);
            this.fillPaint.setLetterSpacing(0.0F);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // -1 is opaque white as an ARGB color int.
            this.fillPaint.setColor(-1);
            this.fillPaint.setTextSize(textSize);
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setLetterSpacing(0.0F);
            this.strokePaint.setColor(context.getColor(R.color.dialer_view_tick_mark_label_stroke));
            this.strokePaint.setTextSize(textSize);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth((float)context.getResources().getInteger(R.integer.quick_menu_dialer_view_tick_mark_label_stroke_width));
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.fillPaint.getTextBounds(label, 0, label.length(), this.textBounds);
            // For example, a stroke width of 4 gives 2 here. With a minimum height of 40 and text
            // 24 high, the gap is 8, so the bounds grow 10 pixels up and down to 44. Text taller
            // than the minimum gets no gap, only the stroke margin.
            int marginOffset = (int)(this.strokePaint.getStrokeWidth() / 2.0F);
            int defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.quick_menu_dialer_view_tick_mark_label_min_height);
            int verticalGap = Math.max((defaultHeight - this.textBounds.height()) / 2, 0);
            // Grow the text bounds by half the stroke and pad them up to the minimum label height
            this.textBounds.set(this.textBounds.left, this.textBounds.top - (marginOffset + verticalGap), this.textBounds.right, this.textBounds.bottom + (marginOffset + verticalGap));
        }

    }
}
