/*
 * Flip-device variant of the defaults that overrides four list offsets and margins: three reuse
 * the same dimension resources the base class reads, and the list area side margin becomes zero.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public class FlipQuickSettingCalculator extends AbstractQuickSettingCalculator {
    public FlipQuickSettingCalculator(Context context, LayoutState layoutState) {
        super(context, layoutState);
    }

    @Override
    public int getMainListLeftOffset() {
        return this.mResources.getDimensionPixelSize(2131168730);
    }

    @Override
    public int getListWrapperSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168719);
    }

    @Override
    public int getListAreaSideMargin() {
        // Zero for every layout type, where the base class reads a resource.
        return 0;
    }

    @Override
    public int getListBackgroundSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168711);
    }
}
