/*
 * Fold-device variant that picks sizes and margins by the current LayoutState type and, for some
 * types, by whether the Context is portrait or landscape. Tablet-capable layouts
 * (isTabletLayoutSupported) and the TABLET and CAPTURE_VIEW_WITH_TABLET types mostly get their own
 * resources. FLEX_VERTICAL often switches by orientation, CAPTURE_VIEW has a few dedicated values,
 * and every case not listed falls back to the base implementation. The type is read fresh on each
 * call, so updateLayoutState changes results at once.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class FoldQuickSettingCalculator extends AbstractQuickSettingCalculator {
    /**
     * A separate copy because the base class's Context is private; it is used only for FoldUtil
     * orientation checks.
     */
    private final Context mContext;

    public FoldQuickSettingCalculator(Context context, LayoutState layoutState) {
        super(context, layoutState);
        this.mContext = context;
    }

    @Override
    public int getQuickSettingItemSize() {
        // Tablet-capable types use a separate item size, and getCloseButtonItemSize follows the
        // same rule so the close button keeps the item size.
        if (this.getLayoutState().getType().isTabletLayoutSupported()) {
            return this.mResources.getDimensionPixelSize(2131168652);
        }
        return super.getQuickSettingItemSize();
    }

    @Override
    public int getQuickSettingLabItemSize() {
        // The other lab item resource applies to tablet-capable types and to CAPTURE_VIEW or
        // FLEX_VERTICAL in portrait; every other case uses the base size. For FLEX_VERTICAL in
        // landscape, the not-tablet test is true, the type test is false, and !isPortrait is true,
        // so the whole condition is true and the base value is returned.
        if (!this.getLayoutState().getType().isTabletLayoutSupported() && (this.getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW && this.getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL || !FoldUtil.isPortrait(this.mContext))) {
            return super.getQuickSettingLabItemSize();
        }
        return this.mResources.getDimensionPixelSize(2131168696);
    }

    @Override
    public int getQuickSettingTopMargin() {
        // FLEX_VERTICAL picks by orientation, CAPTURE_VIEW shares the portrait FLEX_VERTICAL
        // value, and both tablet types get a top margin of zero.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isLandscape(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168717);
                }
                return this.mResources.getDimensionPixelSize(2131168716);
            }
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168716);
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return 0;
            }
            default: {
                return super.getQuickSettingTopMargin();
            }
        }
    }

    @Override
    public int getQuickSettingAreaAvailableWidth() {
        // Replaces the guideline-based width with a fixed resource for FLEX_VERTICAL in landscape
        // and for both tablet types; FLEX_VERTICAL in portrait and all other types keep the
        // computed width.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isLandscape(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168733);
                }
                return super.getQuickSettingAreaAvailableWidth();
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168782);
            }
            default: {
                return super.getQuickSettingAreaAvailableWidth();
            }
        }
    }

    @Override
    public int getQuickSettingLabAreaAvailableWidth() {
        // Unlike the non-lab width, FLEX_VERTICAL in landscape and the tablet types share a single
        // resource here.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isLandscape(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168682);
                }
                return super.getQuickSettingLabAreaAvailableWidth();
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168682);
            }
            default: {
                return super.getQuickSettingLabAreaAvailableWidth();
            }
        }
    }

    @Override
    public int getIndicatorItemSize() {
        // && binds tighter than ||, so this reads tablet-capable OR (CAPTURE_VIEW AND landscape);
        // CAPTURE_VIEW in portrait gets the base size.
        if (this.getLayoutState().getType().isTabletLayoutSupported() || this.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(this.mContext)) {
            return this.mResources.getDimensionPixelSize(2131168626);
        }
        return super.getIndicatorItemSize();
    }

    @Override
    public int getIndicatorRightMargin() {
        // There is no default label: unlisted types skip the switch and reach the base call after
        // it, as FLEX_VERTICAL in portrait does.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isLandscape(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168633);
                }
                return super.getIndicatorRightMargin();
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168634);
            }
        }
        return super.getIndicatorRightMargin();
    }

    @Override
    public int getIndicatorListHeight() {
        if (this.getLayoutState().getType().isTabletLayoutSupported()) {
            return this.mResources.getDimensionPixelSize(2131168631);
        }
        return super.getIndicatorListHeight();
    }

    @Override
    public int getIndicatorListWidth() {
        // Only the two tablet types get a nonzero width, each from its own resource; every other
        // type inherits the base zero.
        switch (this.getLayoutState().getType()) {
            case TABLET: {
                return this.mResources.getDimensionPixelSize(2131168637);
            }
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168636);
            }
        }
        return super.getIndicatorListWidth();
    }

    @Override
    public int getLabButtonReplacedEndMargin() {
        // Reuses the resource the base class reads for getLabEntryButtonRightMargin, for
        // FLEX_VERTICAL in portrait and for CAPTURE_VIEW and the tablet types; FLEX_VERTICAL in
        // landscape keeps the base end margin.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isPortrait(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168686);
                }
                return super.getLabButtonReplacedEndMargin();
            }
            case CAPTURE_VIEW:
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168686);
            }
            default: {
                return super.getLabButtonReplacedEndMargin();
            }
        }
    }

    @Override
    public int getLabEntryButtonSize() {
        if (this.getLayoutState().getType().isTabletLayoutSupported()) {
            return this.mResources.getDimensionPixelSize(2131168614);
        }
        return super.getLabEntryButtonSize();
    }

    @Override
    public int getLabEntryButtonRightMargin() {
        // FLEX_VERTICAL in landscape and the tablet types each get a distinct resource;
        // FLEX_VERTICAL in portrait keeps the base value.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isLandscape(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168687);
                }
                return super.getLabEntryButtonRightMargin();
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168689);
            }
            default: {
                return super.getLabEntryButtonRightMargin();
            }
        }
    }

    @Override
    public int getEntryButtonRightMargin() {
        // Only FLEX_VERTICAL in landscape differs; every other case returns the base margin.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                if (FoldUtil.isLandscape(this.mContext)) {
                    return this.mResources.getDimensionPixelSize(2131168612);
                }
                return super.getEntryButtonRightMargin();
            }
        }
        return super.getEntryButtonRightMargin();
    }

    @Override
    public int getMainListRightMargin() {
        if (this.getLayoutState().getType().isTabletLayoutSupported()) {
            return this.mResources.getDimensionPixelSize(2131168603);
        }
        return super.getMainListRightMargin();
    }

    @Override
    public int getCloseButtonItemSize() {
        if (this.getLayoutState().getType().isTabletLayoutSupported()) {
            return this.mResources.getDimensionPixelSize(2131168652);
        }
        // Calls super.getQuickSettingItemSize instead of the base close-button getter; both read
        // the same base resource, so the value is the same.
        return super.getQuickSettingItemSize();
    }

    @Override
    public int getMainListLeftOffset() {
        // Same resource as the base, whatever the layout type.
        return this.mResources.getDimensionPixelSize(2131168730);
    }

    @Override
    public int getMainItemListWidth() {
        // Both tablet types share one fixed list width and CAPTURE_VIEW has its own; FLEX_VERTICAL
        // and other types inherit the base width.
        switch (this.getLayoutState().getType()) {
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168735);
            }
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168734);
            }
        }
        return super.getMainItemListWidth();
    }

    @Override
    public int getListWrapperSideMargin() {
        // Only CAPTURE_VIEW changes the wrapper margin; getListBackgroundSideMargin below follows
        // the same pattern with its own resource.
        switch (this.getLayoutState().getType()) {
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168720);
            }
        }
        return super.getListWrapperSideMargin();
    }

    @Override
    public int getListAreaSideMargin() {
        // Zero for every layout type, as in the flip variant; getLabListAreaSideMargin below is
        // zero as well.
        return 0;
    }

    @Override
    public int getListBackgroundSideMargin() {
        switch (this.getLayoutState().getType()) {
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168712);
            }
        }
        return super.getListBackgroundSideMargin();
    }

    @Override
    public int getLabListWrapperSideMargin() {
        // FLEX_VERTICAL, CAPTURE_VIEW and the tablet pair each get their own wrapper margin, and
        // getLabListBackgroundSideMargin below repeats this split with a parallel set of
        // resources.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                return this.mResources.getDimensionPixelSize(2131168680);
            }
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168679);
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168681);
            }
        }
        return super.getLabListWrapperSideMargin();
    }

    @Override
    public int getLabListAreaSideMargin() {
        return 0;
    }

    @Override
    public int getLabListBackgroundSideMargin() {
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL: {
                return this.mResources.getDimensionPixelSize(2131168675);
            }
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168674);
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168676);
            }
        }
        return super.getLabListBackgroundSideMargin();
    }

    @Override
    public int getLabListBackgroundBottomMargin() {
        // FLEX_VERTICAL and CAPTURE_VIEW return the same resource as the base class, so only the
        // tablet types change the result.
        switch (this.getLayoutState().getType()) {
            case FLEX_VERTICAL:
            case CAPTURE_VIEW: {
                return this.mResources.getDimensionPixelSize(2131168672);
            }
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET: {
                return this.mResources.getDimensionPixelSize(2131168673);
            }
        }
        return super.getLabListBackgroundBottomMargin();
    }

    @Override
    public int getSubItemListSidePadding() {
        // Tablet-capable types use their own sub-item padding resource.
        if (this.getLayoutState().getType().isTabletLayoutSupported()) {
            return this.mResources.getDimensionPixelSize(2131168763);
        }
        return super.getSubItemListSidePadding();
    }
}
