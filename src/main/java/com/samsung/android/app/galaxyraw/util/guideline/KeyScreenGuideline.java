/*
 * Enumerates key-screen guidelines with string tags. getGuideLine swaps BUTTON_START and
 * BUTTON_END when isNeedToSwapKeyScreenGuideline returns true, and otherwise returns the constant
 * itself.
 */
package com.samsung.android.app.galaxyraw.util.guideline;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public enum KeyScreenGuideline {
    START("start"),
    END("end"),
    MIDDLE("middle"),
    BOTTOM_BACKGROUND("bottom-bg"),
    BUTTON_START("button-start"),
    BUTTON_END("button-end");

    private final String mTag;

    KeyScreenGuideline(String s) {
        mTag = s;
    }

    public String getTag() {
        return mTag;
    }

    public KeyScreenGuideline getGuideLine(Context context, LayoutState.Type type) {
        if (isNeedToSwapKeyScreenGuideline(context, type)) {
            // For example, BUTTON_START on a non-multi-fold tablet in reverse landscape resolves
            // to BUTTON_END.
            if (equals(BUTTON_START)) {
                return BUTTON_END;
            } else if (equals(BUTTON_END)) {
                return BUTTON_START;
            }
        }
        return this;
    }

    /**
     * True only when all of these hold: the constant is one of the two button constants, the
     * layout type is TABLET, FoldUtil does not report the device as multi-fold, and FoldUtil
     * reports reverse landscape.
     */
    public boolean isNeedToSwapKeyScreenGuideline(Context context, LayoutState.Type type) {
        if (equals(BUTTON_START) || equals(BUTTON_END)) {
            if (LayoutState.Type.TABLET == type && !FoldUtil.isDeviceTypeMultiFold()) {
                return FoldUtil.isLandscapeReverse(context);
            }
        }
        return false;
    }

}
