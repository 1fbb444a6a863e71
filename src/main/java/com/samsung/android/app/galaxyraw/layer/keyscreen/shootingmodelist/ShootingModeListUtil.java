/*
 * Static sizing helpers for the shooting-mode list, each reading dimension resources and choosing
 * the large variant when the layout type is TABLET. Button widths are measured with a throwaway
 * TextView in bold capitals, while heights, margins, focus padding and focused scale come from
 * resources. The log helpers print only when DEBUGGABLE is true; it is false here, so they do
 * nothing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState.Type;
import com.samsung.android.app.galaxyraw.util.TextUtil;

import java.util.Locale;

public class ShootingModeListUtil {
    /**
     * Compile-time constant that gates every log call.
     */
    private final static boolean DEBUGGABLE = false;

    private ShootingModeListUtil() {

    }

    public static int calculateButtonHeight(Context context, LayoutState layoutState) {
        // Chooses by TABLET type alone, while getTextSize also needs the layout not to be in
        // resizable mode.
        return (int) (layoutState.getType() == Type.TABLET ?
                context.getResources().getDimension(R.dimen.shooting_mode_list_button_height_large) :
                context.getResources().getDimension(R.dimen.shooting_mode_list_button_height));
    }

    /**
     * Resolves the string and delegates, so both overloads measure the same way.
     */
    public static int calculateButtonWidth(Context context, LayoutState layoutState, int textId) {
        return calculateButtonWidth(context, layoutState,
                context.getResources().getString(textId));
    }

    public static int calculateButtonWidth(Context context, LayoutState layoutState, String buttonText) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context, layoutState));
        textView.setAllCaps(true);
        // Uppercased with the default locale so the measured width matches the all-caps display.
        textView.setText(buttonText.toUpperCase(Locale.getDefault()));
        textView.setTypeface(TextUtil.getRobotoBold());
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        float maxWidth = textView.getMeasuredWidth();
        // Example: 96 px measured plus 24 px padding gives 120, truncated to int.
        return (int) (maxWidth + context.getResources().getDimension(R.dimen.shooting_mode_list_text_button_padding));
    }

    public static int getCenterItemInnerMargin(Context context, LayoutState layoutState) {
        // getDimensionPixelSize returns whole pixels, so the result needs no cast.
        return layoutState.getType() == Type.TABLET ?
                context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_center_item_inner_margin_large) :
                context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_center_item_inner_margin);
    }

    public static int getFocusItemPadding(Context context, LayoutState layoutState) {
        int focusItemPadding;
        if (layoutState.getType() == Type.TABLET) {
            // Tablet: (margin + inner margin - stroke) * 2 + stroke; for example, 8, 12 and 2 give
            // 18 * 2 + 2 = 38.
            focusItemPadding = context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_item_margin_large)
                    + context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_center_item_inner_margin_large)
                    - context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_text_button_stroke_large);
            focusItemPadding *= 2;
            focusItemPadding += context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_text_button_stroke_large);
        } else {
            // Phone: this sum is only an intermediate value, replaced on the next line.
            focusItemPadding = context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_item_margin)
                    + context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_text_button_stroke);
            // inner * 3/2 + (margin + stroke) * 1/2 in integer math, truncating each term; for
            // example, inner 10, margin 7 and stroke 2 give 15 + 4 = 19.
            focusItemPadding = context.getResources().getDimensionPixelSize(R.dimen.shooting_mode_list_center_item_inner_margin) * 3/2
                    + focusItemPadding * 1/2;
        }
        return focusItemPadding;
    }

    public static float getFocusedScale(Context context, LayoutState layoutState) {
        float fontFocusedSize, fontNormalSize;
        if (layoutState.getType() == Type.TABLET) {
            fontFocusedSize = context.getResources().getDimension(R.dimen.shooting_mode_list_focused_text_size_large);
            fontNormalSize = context.getResources().getDimension(R.dimen.shooting_mode_list_text_size_large);
        } else {
            fontFocusedSize = context.getResources().getDimension(R.dimen.shooting_mode_list_focused_text_size);
            fontNormalSize = context.getResources().getDimension(R.dimen.shooting_mode_list_text_size);
        }
        // Ratio of focused to normal text size; for example, 18 over 15 gives 1.2.
        return fontFocusedSize / fontNormalSize;
    }

    public static float getTextSize(Context context, LayoutState layoutState) {
        // The large size needs both TABLET type and non-resizable mode; otherwise the regular size
        // is used.
        return layoutState.getType() == Type.TABLET && !layoutState.isResizableMode() ?
                context.getResources().getDimension(R.dimen.shooting_mode_list_text_size_large) :
                context.getResources().getDimension(R.dimen.shooting_mode_list_text_size);
    }

    public static final void log(String msg) {
        if (DEBUGGABLE) {
            String simpleName = ShootingModeListUtil.class.getSimpleName();
            Log.d(simpleName, makeMsg(msg));
        }
    }

    public static final void log(String msg, int value) {
        if (DEBUGGABLE) {
            log(msg + value);
        }
    }

    public static final void log(String msg, String value) {
        if (DEBUGGABLE) {
            log(msg + value);
        }
    }

    private static String makeMsg(String msg) {
        // Uses the method name of the fifth frame (index 4) of the current thread's stack trace as
        // the message prefix.
        return Thread.currentThread().getStackTrace()[4].getMethodName() + ": " + msg;
    }
}
