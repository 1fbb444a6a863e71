/*
 * Enumerates the base screen guidelines, each bound to a fixed string tag that getTag returns.
 */
package com.samsung.android.app.galaxyraw.util.guideline;

public enum BaseGuideline {
    QUICK_SETTING("quick-setting"),
    TOP("top"),
    BOTTOM("bottom"),
    SHUTTER_AREA("shutter-area");

    private final String mTag;

    BaseGuideline(String s) {
        mTag = s;
    }

    public String getTag() {
        return mTag;
    }
}
