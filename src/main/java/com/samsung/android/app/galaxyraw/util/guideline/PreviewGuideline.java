/*
 * Enumerates the preview guideline kinds, each with a fixed string tag, plus a nested enum naming
 * the four sides of a preview.
 */
package com.samsung.android.app.galaxyraw.util.guideline;

public enum PreviewGuideline {
    NORMAL("normal"),
    WIDE("wide"),
    SQUARE("square"),
    FULL("full"),
    CINEMA("cinema"),
    PORTRAIT_WIDE("portrait-wide");

    private final String mTag;

    PreviewGuideline(String s) {
        mTag = s;
    }

    public String getTag() {
        return mTag;
    }

    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

}
