/*
 * Wraps an inflated shortcut button and pairs its label with an integer value that is kept but
 * never drawn. Selecting the view switches the label between a bold selected style and a regular
 * unselected one. updateBackground reads isSelected(), so it must run after setSelected for the
 * background to match.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.databinding.ActionButtonBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class FloatZoomShortcutButton extends RelativeLayout {
    private ActionButtonBinding mViewBinding;
    private int mValue;

    public FloatZoomShortcutButton(Context context) {
        super(context);
        init(context);
    }

    public FloatZoomShortcutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatZoomShortcutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // All constructors call this. Because attachToRoot is true, the layout is added under this
        // view and the binding exists before any setter runs.
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.key_screen_float_zoom_shortcut_button, this, true);
    }

    /**
     * Non-foldable devices never need a background. On a foldable, one is needed only over a light
     * area: isDarkMode false returns false, so a drawable is set.
     */
    private boolean isBackgroundNotRequired(boolean isDarkMode) {
        if (!FoldUtil.isFoldableDevice()) {
            return true;
        }
        return isDarkMode;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mViewBinding.button.setTextColor(getResources().getColor(R.color.zoom_text_color_selected, null));
            mViewBinding.button.setTextAppearance(R.style.Font_FW_Bold_Size_15);
        } else {
            mViewBinding.button.setTextColor(getResources().getColor(R.color.zoom_text_color_unselected, null));
            mViewBinding.button.setTextAppearance(R.style.Font_FW_Regular_Size_15);
        }
    }

    public void setText(String text) {
        mViewBinding.button.setText(text);
    }

    public void setValue(int value) {
        mValue = value;
    }

    public void updateBackground(boolean isDarkBackground) {
        if (isSelected()) {
            mViewBinding.button.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_shortcut_button));
        } else {
            // Unselected buttons get no drawable when none is needed. Otherwise the
            // reduce-transparency setting picks the non-transparent rect drawable over the
            // transparent one.
            mViewBinding.button.setBackground(isBackgroundNotRequired(isDarkBackground) ? null : AppCompatResources.getDrawable(getContext(), Util.isReduceTransparencyOn(getContext()) ?
                    R.drawable.shortcut_button_rect_rtl :
                    R.drawable.shortcut_button_rect_transparent_rtl));
        }
    }
}
