/*
 * Builds text for the UI: spans that style or color part of a string, Typeface objects at fixed
 * weights over two system font families, rough pixel sizes of a string, and a spaced-out form of
 * dialable characters for speech. Each method is static and works only from its arguments.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.HashMap;

public class TextUtil {
    private static final float DEFAULT_PADDING = 1.0f;
    private static HashMap<String, Typeface> mTypefaceHashMap = new HashMap<>();

    /**
     * Formats defaultStringId with the defaultTextId string as its argument, then styles where
     * that argument text appears in the result.
     */
    public static CharSequence getStylizedText(Context context, int style, int defaultStringId, int defaultTextId) {
        String defaultText = context.getString(defaultTextId);
        return getStylizedText(style, context.getString(defaultStringId, defaultText), defaultText);
    }

    /**
     * input must contain defaultText; the span covers its first occurrence. style is a Typeface
     * style such as Typeface.BOLD, and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text
     * inserted at either edge of the span takes the style too.
     */
    public static CharSequence getStylizedText(int style, String input, String defaultText) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(input);
        int startPos = input.indexOf(defaultText);
        ssb.setSpan(new StyleSpan(style), startPos, startPos + defaultText.length(), 18);
        return ssb;
    }

    private TextUtil() {
    }

    /**
     * Colors from position to the end of input; a position past the end returns the text
     * uncolored, and a position equal to the length adds an empty span.
     */
    public static CharSequence getColoredText(int color, String input, int position) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(input);
        if (position <= input.length()) {
            ssb.setSpan(new ForegroundColorSpan(color), position, input.length(), 18);
        }
        return ssb;
    }

    private static Typeface getNumFixedRobotoRegular() {
        return Typeface.create("sec-num-fixed", 0);
    }

    public static Typeface getRobotoBold() {
        return Typeface.create("sec-bold", 0);
    }

    public static Typeface getRobotoMedium() {
        return Typeface.create("sec-medium", 0);
    }

    public static Typeface getRobotoRegular() {
        return Typeface.create("sec", 0);
    }

    /**
     * The weighted variants rebuild a family's base Typeface at a numeric weight, non-italic: 300
     * light, 400 regular, 600 semibold, 700 bold.
     */
    public static Typeface getSecBold() {
        return Typeface.create(getRobotoRegular(), 700, false);
    }

    public static Typeface getSecLight() {
        return Typeface.create(getRobotoRegular(), 300, false);
    }

    public static Typeface getSecNumFixedBold() {
        return Typeface.create(getNumFixedRobotoRegular(), 700, false);
    }

    public static Typeface getSecNumFixedLight() {
        return Typeface.create(getNumFixedRobotoRegular(), 300, false);
    }

    public static Typeface getSecNumFixedRegular() {
        return Typeface.create(getNumFixedRobotoRegular(), 400, false);
    }

    public static Typeface getSecNumFixedSemiBold() {
        return Typeface.create(getNumFixedRobotoRegular(), 600, false);
    }

    public static Typeface getSecRegular() {
        return Typeface.create(getRobotoRegular(), 400, false);
    }

    public static Typeface getSecSemiBold() {
        return Typeface.create(getRobotoRegular(), 600, false);
    }

    public static String getSpaceWrappedText(String message) {
        return " " + message + " ";
    }

    public static String getString(Context context, int resourceId, Object... otherArgument) {
        return context.getString(resourceId, otherArgument);
    }

    @Deprecated
    public static float getStringHeight(String s, float fontSize, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        Rect rect = RectFactory.create();
        paint.getTextBounds(s, 0, s.length(), rect);
        // Takes the larger of the tight glyph bounds and the font's line spacing, plus 1 px
        // padding per side: bounds height 20 with spacing 23.4 gives 25.4.
        return (rect.height() > paint.getFontSpacing() ? rect.height() : paint.getFontSpacing()) + (DEFAULT_PADDING * 2);
    }

    public static float getStringWidth(String s, float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        // Rounds the measured width up, then adds 2: 10.3 becomes 13.
        return (float) (Math.ceil((double) paint.measureText(s)) + ((double) (((int) DEFAULT_PADDING) * 2)));
    }

    /**
     * Keeps only digits, '+', '*' and '#', each followed by a space unless it is the input's last
     * character; null gives "". Example: "*12#" becomes "* 1 2 #".
     */
    public static String getTtsOneDigitNumber(String emCode) {
        if (emCode == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int size = emCode.length();
        for (int i = 0; i < size; i++) {
            char ch = emCode.charAt(i);
            if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '*' || ch == '#') {
                buffer.append(ch);
                if (i < size - 1) {
                    buffer.append(' ');
                }
            }
        }
        return buffer.toString();
    }
}
