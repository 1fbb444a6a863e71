/*
 * Stroked text button whose width comes from its text: a throwaway TextView, styled with the
 * preset horizontal padding, a bold typeface and text 2px larger than the mode size, is measured
 * and its width used.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;

public class PresetListButton extends StrokedTextButton {
    /**
     * Pixel text size, set through setModeTextSize; it stays 0 until then, so an earlier
     * measurement uses 2px text.
     */
    protected float mTextSize;

    public PresetListButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public PresetListButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int calculateButtonSize(CharSequence charSequence) {
        TextView textView = new TextView(getContext());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so a 30px mode size is measured at 32px.
        textView.setTextSize(0, this.mTextSize + 2.0f);
        textView.setText(charSequence);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.pro_layer_preset_text_padding_horizontal), 0, getResources().getDimensionPixelSize(R.dimen.pro_layer_preset_text_padding_horizontal), 0);
        textView.setTypeface(TextUtil.getSecBold());
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the width is the text's desired
        // width plus padding, not limited by any parent.
        textView.measure(0, 0);
        return textView.getMeasuredWidth();
    }

    public int getButtonSize() {
        return calculateButtonSize(getText());
    }

    /**
     * Always returns false, declining accessibility focus requests made through this method.
     */
    public boolean semRequestAccessibilityFocus() {
        return false;
    }

    public void setModeTextSize(Float f) {
        this.mTextSize = f.floatValue();
    }

    public void setNewText(String str) {
        setText(str);
        // Writes into the existing layout params, so the view must already have params or this
        // throws a NullPointerException.
        getLayoutParams().width = calculateButtonSize(str);
    }
}
