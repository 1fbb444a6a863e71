/*
 * Supplies the default pixel sizes and margins for the quick-setting bar, its indicator list, lab
 * area and sub-item lists. Most getters read a fixed dimension resource through
 * Resources.getDimensionPixelSize, which returns whole pixels. The two available-width getters
 * instead scale a screen edge by the gap between the key-screen END and START guidelines. The
 * current LayoutState is held in a mutable field, so updateLayoutState can switch layouts on the
 * same instance, and subclasses read it through getLayoutState to choose other resources per
 * layout type.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator;

import android.content.Context;
import android.content.res.Resources;
import android.util.Size;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

public class AbstractQuickSettingCalculator implements QuickSettingCalculator {
    /**
     * Private, so FoldQuickSettingCalculator keeps its own copy of the same Context for
     * orientation checks.
     */
    private final Context mContext;
    protected final Resources mResources;
    /**
     * Not final: updateLayoutState replaces it, and every getter reads it fresh, so results follow
     * the latest layout.
     */
    private LayoutState mLayoutState;

    public AbstractQuickSettingCalculator(Context context, LayoutState layoutState) {
        this.mContext = context;
        this.mResources = context.getResources();
        this.mLayoutState = layoutState;
    }

    @Override
    public int getQuickSettingItemSize() {
        return this.mResources.getDimensionPixelSize(2131168650);
    }

    @Override
    public int getQuickSettingLabItemSize() {
        return this.mResources.getDimensionPixelSize(2131168695);
    }

    @Override
    public int getQuickSettingTopMargin() {
        return this.mResources.getDimensionPixelSize(2131168715);
    }

    @Override
    public int getQuickSettingAreaAvailableWidth() {
        // Worked example: with guideline fractions of 0.9 for END and 0.1 for START and a 1080
        // pixel edge, the result is (int)(0.8 × 1080) = 864, and the cast truncates toward zero.
        float f = getScreenWidth();
        return (int) ((GuidelineUtil.getKeyScreenGuideline(this.mContext, getLayoutState(), KeyScreenGuideline.END) -
                GuidelineUtil.getKeyScreenGuideline(this.mContext, getLayoutState(), KeyScreenGuideline.START)) * f);
    }

    @Override
    public int getQuickSettingLabAreaAvailableWidth() {
        // Uses the same guideline gap as the non-lab width, so the two differ only where a
        // subclass overrides one of them.
        float f = getScreenWidth();
        return (int) ((GuidelineUtil.getKeyScreenGuideline(this.mContext, getLayoutState(), KeyScreenGuideline.END) -
                GuidelineUtil.getKeyScreenGuideline(this.mContext, getLayoutState(), KeyScreenGuideline.START)) * f);
    }

    @Override
    public int getIndicatorItemSize() {
        return this.mResources.getDimensionPixelSize(2131168625);
    }

    @Override
    public int getIndicatorRightMargin() {
        return this.mResources.getDimensionPixelSize(2131168632);
    }

    @Override
    public int getIndicatorListHeight() {
        return this.mResources.getDimensionPixelSize(2131168630);
    }

    @Override
    public int getIndicatorListWidth() {
        // Zero here; FoldQuickSettingCalculator returns a real width only for the TABLET and
        // CAPTURE_VIEW_WITH_TABLET types.
        return 0;
    }

    @Override
    public int getLabButtonReplacedEndMargin() {
        return this.mResources.getDimensionPixelSize(2131168659);
    }

    @Override
    public int getLabEntryButtonSize() {
        return this.mResources.getDimensionPixelSize(2131168613);
    }

    @Override
    public int getLabEntryButtonRightMargin() {
        return this.mResources.getDimensionPixelSize(2131168686);
    }

    @Override
    public int getEntryButtonRightMargin() {
        return this.mResources.getDimensionPixelSize(2131168611);
    }

    @Override
    public int getMainListRightMargin() {
        return this.mResources.getDimensionPixelSize(2131168602);
    }

    @Override
    public int getCloseButtonItemSize() {
        // Reads the same dimension as getQuickSettingItemSize, so the close button matches a
        // normal item.
        return this.mResources.getDimensionPixelSize(2131168650);
    }

    @Override
    public int getMainListLeftOffset() {
        return this.mResources.getDimensionPixelSize(2131168730);
    }

    @Override
    public int getMainItemListWidth() {
        return this.mResources.getDimensionPixelSize(2131168732);
    }

    @Override
    public int getListWrapperSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168719);
    }

    @Override
    public int getListAreaSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168705);
    }

    @Override
    public int getLabListWrapperSideMargin() {
        // Shares its resource with getListWrapperSideMargin, and getLabListBackgroundSideMargin
        // below likewise shares the resource of getListBackgroundSideMargin.
        return this.mResources.getDimensionPixelSize(2131168719);
    }

    @Override
    public int getLabListBackgroundBottomMargin() {
        return this.mResources.getDimensionPixelSize(2131168672);
    }

    @Override
    public int getLabListAreaSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168667);
    }

    @Override
    public int getListBackgroundSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168711);
    }

    @Override
    public int getLabListBackgroundSideMargin() {
        return this.mResources.getDimensionPixelSize(2131168711);
    }

    @Override
    public int getSubItemListSidePadding() {
        return this.mResources.getDimensionPixelSize(2131168762);
    }

    /**
     * Only swaps the stored state; nothing is cached, so each later getter call uses the new type.
     */
    @Override
    public void updateLayoutState(LayoutState layoutState) {
        this.mLayoutState = layoutState;
    }

    /**
     * Gives the screen edge that both available-width getters scale by the guideline gap.
     */
    public int getScreenWidth() {
        Size screenPixels = Util.getScreenPixels(this.mContext);
        // Rotatable layout types, and any context that is not landscape, use the reported width. A
        // fixed layout in landscape uses the height, so a 2400 × 1080 reading yields 1080.
        if (this.getLayoutState().getType().isRotatableType() || !FoldUtil.isLandscape(this.mContext)) {
            return screenPixels.getWidth();
        }
        return screenPixels.getHeight();
    }

    /**
     * Subclasses read the layout type through this because the field is private.
     */
    public LayoutState getLayoutState() {
        return this.mLayoutState;
    }
}
