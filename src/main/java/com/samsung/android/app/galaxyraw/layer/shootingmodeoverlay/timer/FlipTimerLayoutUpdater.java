/*
 * Places the timer countdown number on a flip-type layout by rewriting the vertical chain and
 * margins of the image switcher's ConstraintLayout params. updateTimerNumber picks a path from the
 * layout state. Resizable mode only scales the margin already present, FLEX_HORIZONTAL chooses by
 * preview position and aspect ratio, and every other type uses the phone rules.
 * mTimerNumberMarginScaled is shared by the resizable and normal paths, so the scale is applied
 * once per run of consecutive resizable updates.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import app.databinding.GuidelineSwitcherBindingBase;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.function.Supplier;

public class FlipTimerLayoutUpdater extends AbstractTimerLayoutUpdater {

    /**
     * Set once the resizable path has scaled the margin; each non-resizable update clears it, so
     * the next resizable update scales the freshly set margin.
     */
    private boolean mTimerNumberMarginScaled;

    public FlipTimerLayoutUpdater(Context context, GuidelineSwitcherBindingBase binding, Supplier<Resolution> resolutionSupplier) {
        super(context, binding, resolutionSupplier);
    }

    private boolean isIntervalCapturing() {
        // Interval capturing is never active for this layout.
        return false;
    }

    private void updateTimerNumberForFlexType(ConstraintLayout.LayoutParams params, boolean previewPositionTop) {
        // The preview position decides the anchor: top chains to the parent on both ends, bottom
        // chains from the progress wheel guideline.
        if (previewPositionTop) {
            updateTimerNumberForFlexTypeWithPreviewPositionTop(params);
        } else {
            updateTimerNumberForFlexTypeWithPreviewPositionBottom(params);
        }
    }

    private void updateTimerNumberForFlexTypeWithPreviewPositionBottom(ConstraintLayout.LayoutParams params) {
        // The number is chained between the progress wheel guideline and the parent, and a
        // dimension resource gives the top margin.
        LayoutUtil.connectVerticalChain(params, getProgressWheelGuideline().getId(), ConstraintLayout.LayoutParams.PARENT_ID);
        params.topMargin = mResources.getDimensionPixelSize(isIntervalCapturing()
                ? 2131169980
                : 2131169977);
    }

    private void updateTimerNumberForFlexTypeWithPreviewPositionTop(ConstraintLayout.LayoutParams params) {
        LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        // The chain is parent to parent, and the margin dimension differs only between 1:1 and
        // every other ratio.
        switch (getCurrentAspectRatio()) {
            case RATIO_1x1:
                params.topMargin = mResources.getDimensionPixelSize(isIntervalCapturing()
                        ? 2131169983
                        : 2131169982);
                break;
            default:
                params.topMargin = mResources.getDimensionPixelSize(isIntervalCapturing()
                        ? 2131169984
                        : 2131169981);
                break;
        }
    }

    private void updateTimerNumberForPhoneType(ConstraintLayout.LayoutParams params) {
        // Only 16:9 chains parent to parent with its own dimension. All other ratios chain from
        // the guideline with the same dimension as the bottom-preview flex case.
        switch (getCurrentAspectRatio()) {
            case RATIO_16x9:
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                params.topMargin = mResources.getDimensionPixelSize(2131169986);
                break;
            default:
                LayoutUtil.connectVerticalChain(params, getProgressWheelGuideline().getId(), ConstraintLayout.LayoutParams.PARENT_ID);
                params.topMargin = mResources.getDimensionPixelSize(2131169977);
                break;
        }
    }

    /**
     * Scales the top margin the params already hold, once until the next non-resizable update,
     * and leaves the chains untouched. For example, 40px becomes 30px.
     */
    private void updateTimerNumberForResizable() {
        // Reuses the params left by the last non-resizable update, so its chain survives
        // unchanged.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getTimerNumber().getLayoutParams();
        if (!mTimerNumberMarginScaled) {
            // Math.round keeps a whole pixel value: 41px times 0.75 is 30.75, which becomes 31px.
            params.topMargin = Math.round(params.topMargin * PROGRESS_SCALE_RATIO);
            mTimerNumberMarginScaled = true;
        }
        // Params are written back even when no scaling happened, so repeated resizable updates
        // reapply the same margin instead of shrinking it again.
        getTimerNumber().setLayoutParams(params);
    }

    @Override
    public void updateTimerNumber(LayoutState state) {
        if (state.isResizableMode()) {
            updateTimerNumberForResizable();
            return;
        }

        // Reset before recomputing, so a later switch into resizable mode scales the new margin
        // rather than skipping it.
        mTimerNumberMarginScaled = false;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getTimerNumber().getLayoutParams();

        // Only FLEX_HORIZONTAL takes the flex rules; PHONE and every unlisted type fall through to
        // the phone rules.
        switch (state.getType()) {
            case FLEX_HORIZONTAL:
                updateTimerNumberForFlexType(params, state.isPreviewPositionTop());
                break;
            case PHONE:
            default:
                updateTimerNumberForPhoneType(params);
                break;
        }

        // setLayoutParams applies the edited chain and margin and requests a new layout.
        getTimerNumber().setLayoutParams(params);
    }
}
