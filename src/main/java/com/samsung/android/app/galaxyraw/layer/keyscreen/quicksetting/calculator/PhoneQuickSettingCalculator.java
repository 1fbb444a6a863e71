/*
 * Plain-phone variant that keeps every base value except the two list wrapper side margins. The
 * normal wrapper uses the resource the base class reads for the list background margin, and the
 * lab wrapper uses a resource of its own.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public class PhoneQuickSettingCalculator extends AbstractQuickSettingCalculator {
    public PhoneQuickSettingCalculator(Context context, LayoutState layoutState) {
        super(context, layoutState);
    }

    @Override
    public int getListWrapperSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168711);
    }

    @Override
    public int getLabListWrapperSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168698);
    }
}
