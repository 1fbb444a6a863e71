/*
 * Provides one shortcut entry in a zoom list: a RelativeLayout that inflates its own content and
 * holds an integer zoom value for whoever reads it back. Selecting it switches the label's colour
 * and text style. updateBackground picks the outline drawable from the selected state, the
 * highlight flag, the reduce-transparency setting and whether the device is foldable.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.databinding.ButtonPairBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class ZoomShortcutButton extends RelativeLayout {
    private int mValue;
    private ButtonPairBinding mViewBinding;

    public ZoomShortcutButton(Context context) {
        super(context);
        init(context);
    }

    public ZoomShortcutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomShortcutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes this layout the parent of the binding's views, so
        // each constructor ends with the child views in place.
        mViewBinding = ButtonPairBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * True on any non-foldable device, or when highlighting is requested, so unselected buttons
     * only get a background on foldables without highlight.
     */
    private boolean isBackgroundNotRequired(boolean highlight) {
        return !FoldUtil.isFoldableDevice() || highlight;
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        if (isSelected) {
            mViewBinding.confirmButton.setTextColor(getResources().getColor(R.color.black_button_selected_text_colour, null));
            mViewBinding.confirmButton.setTextAppearance(R.style.ZoomShortcutListText);
        } else {
            mViewBinding.confirmButton.setTextColor(getResources().getColor(R.color.black_button_unselected_text_colour, null));
            mViewBinding.confirmButton.setTextAppearance(R.style.ZoomShortcutListSubText);
        }
    }

    public void setText(String text) {
        mViewBinding.confirmButton.setText(text);
    }

    /**
     * Holds the zoom value set by the list adapter, kept apart from the displayed text so readers
     * get the raw number.
     */
    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public void updateBackground(boolean highlightBackground) {
        if (isSelected()) {
            // A selected button always gets an outline: the highlight outline if requested,
            // otherwise the normal or reduce-transparency outline depending on that system
            // setting.
            mViewBinding.confirmButton.setBackground(AppCompatResources.getDrawable(getContext(), highlightBackground ? R.drawable.zoom_popup_highlight_selected_button_outline :
                    Util.isReduceTransparencyOn(getContext()) ? R.drawable.pic_zoom_popup_selected_button_outline_enabled_reduce_transparency : R.drawable.pic_zoom_popup_selected_button_outline));
        } else {
            mViewBinding.confirmButton.setBackground(isBackgroundNotRequired(highlightBackground) ? null : AppCompatResources.getDrawable(getContext(),
                    Util.isReduceTransparencyOn(getContext()) ? R.drawable.bg_zoom_popup_reduce_transparency : R.drawable.pic_zoom_popup_selected_button_outline));
        }
    }
}
