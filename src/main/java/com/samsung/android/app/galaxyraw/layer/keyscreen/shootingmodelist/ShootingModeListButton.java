/*
 * A text button for one shooting mode that sizes itself from its label: width is the bold,
 * all-caps text width plus fixed padding, and height depends on the layout state. It also holds
 * the CommandId the list reads back when it selects items. Both setLayoutState and setTextId write
 * width and height into the existing layout params, so the params must already exist, and
 * setTextId uses whatever layout state was set before it.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;

import java.util.Locale;

public class ShootingModeListButton extends StrokedTextButton {
    private CommandId mCommandId;
    private LayoutState mLayoutState;

    public ShootingModeListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShootingModeListButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean requestAccessibilityFocus() {
        // Always returns false and requests nothing.
        return false;
    }

    /**
     * Measures only the bold typeface, so it can give a smaller width than the adapter's
     * getChildWidth, which takes the larger of regular and bold.
     */
    private int calculateButtonSize(CharSequence buttonText) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShootingModeListUtil.getTextSize(getContext(), mLayoutState));
        textView.setAllCaps(true);
        textView.setText(buttonText);
        textView.setTypeface(TextUtil.getRobotoBold());
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int buttonWidth = textView.getMeasuredWidth();
        // Example: 96 px of text plus 24 px padding gives 120; the sum is truncated to int.
        return (int) (buttonWidth + getResources().getDimension(R.dimen.shooting_mode_list_text_button_padding));
    }

    public int getButtonSize() {
        return calculateButtonSize(getText());
    }

    public CommandId getCommandId() {
        return mCommandId;
    }

    public void setCommandId(CommandId commandId) {
        mCommandId = commandId;
    }

    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
        // With no text yet, only the layout state is stored, and sizing waits for setTextId.
        if (getText() != null) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ShootingModeListUtil.getTextSize(getContext(), mLayoutState));
            getLayoutParams().width = calculateButtonSize(getText());
            getLayoutParams().height = ShootingModeListUtil.calculateButtonHeight(getContext(), mLayoutState);
        }
    }

    public void setTextId(int textId) {
        setText(textId);
        // The string is uppercased with the default locale before measuring, so the width matches
        // the all-caps display.
        getLayoutParams().width = calculateButtonSize(getContext().getResources().getString(textId).toUpperCase(Locale.getDefault()));
        getLayoutParams().height = ShootingModeListUtil.calculateButtonHeight(getContext(), mLayoutState);
    }
}
