/*
 * Chooses the calculator variant for the running device. Fold devices are checked first, then
 * flip, and every other device gets the phone variant; the Context and LayoutState go straight to
 * the chosen constructor.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public final class QuickSettingCalculatorFactory {
    /**
     * Private constructor: the class offers only the static create method.
     */
    private QuickSettingCalculatorFactory() {
    }

    public static QuickSettingCalculator create(Context context, LayoutState layoutState) {
        // Checked before flip, so a device for which both checks return true gets the fold
        // variant.
        if (FoldUtil.isDeviceTypeFold()) {
            return new FoldQuickSettingCalculator(context, layoutState);
        }
        if (FoldUtil.isDeviceTypeFlip()) {
            return new FlipQuickSettingCalculator(context, layoutState);
        }
        return new PhoneQuickSettingCalculator(context, layoutState);
    }
}
