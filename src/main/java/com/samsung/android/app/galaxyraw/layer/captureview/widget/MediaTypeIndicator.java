/*
 * TextView styled as a rounded secondary-button badge that shows either a media-type icon with an
 * optional count, or the raw-preview label with no icon. A flag records whether one of the two
 * update methods ran since the last reset, and callers read it through isMediaTypeEnabled. The
 * text-change hook adds the gap between icon and text only while there is text, so an icon with no
 * count sits centred in its padding.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;

import java.util.Locale;

public class MediaTypeIndicator extends TextView {
    private boolean mIsMediaTypeEnabled = false;
    /**
     * Fixed height of the icon in pixels. The width is scaled from this to keep the drawable's
     * aspect ratio.
     */
    private final int mCompoundDrawableHeight = getResources().getDimensionPixelSize(R.dimen.media_type_text_compound_drawable_height);
    private final int mCompoundDrawablePadding = getResources().getDimensionPixelSize(R.dimen.media_type_text_compound_drawable_padding);

    public MediaTypeIndicator(Context context) {
        this(context, null);
    }

    public MediaTypeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentDescription(null);

        // The text appearance is applied first because it carries its own color and size. The
        // explicit color and pixel size set after it override those values.
        setTextAppearance(R.style.CaptureViewTheme_TextAppearance_SECTitleMedium);
        setTextColor(getContext().getColor(R.color.capture_secondary_button_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.media_type_text_size));
        setGravity(Gravity.CENTER_VERTICAL);

        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.media_type_text_horizontal_padding);
        setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);
        setBackgroundResource(R.drawable.gallery_ic_bg_secondary_button);
    }

    public boolean isMediaTypeEnabled() {
        return mIsMediaTypeEnabled;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The padding only changes when the text length changes. For example, going from "" to "3"
        // sets the gap, and going back to "" removes it. A same-length change such as "3" to "4"
        // keeps the gap that is already correct.
        if (lengthBefore != lengthAfter) {
            setCompoundDrawablePadding((lengthAfter > 0) ? mCompoundDrawablePadding : 0);
        }
    }

    public void resetMediaType() {
        mIsMediaTypeEnabled = false;
        setCompoundDrawablesRelative(null, null, null, null);
        setText("");
    }

    public void updateMediaType(Drawable mediaTypeDrawable, int count) {
        mIsMediaTypeEnabled = true;

        // Width = intrinsicWidth × target height / intrinsicHeight, rounded. For example, a 48×24
        // drawable with a 36 px height gives 48×36/24 = 72, so its bounds become 72×36.
        int width = Math.round((float) (mediaTypeDrawable.getIntrinsicWidth() * mCompoundDrawableHeight) / mediaTypeDrawable.getIntrinsicHeight());
        mediaTypeDrawable.setBounds(0, 0, width, mCompoundDrawableHeight);

        setCompoundDrawablesRelative(mediaTypeDrawable, null, null, null);
        // A count of 1 or less shows the icon alone. Larger counts are formatted with the default
        // locale, so its digits are used.
        setText((count > 1) ? String.format(Locale.getDefault(), "%d", count) : "");
    }

    public void updateRawMediaType() {
        mIsMediaTypeEnabled = true;
        setCompoundDrawablesRelative(null, null, null, null);
        setText(getResources().getString(R.string.capture_raw_preview_text));
    }
}
