/*
 * Places the exposure monitor list and tips button for a flip layout by rewriting their
 * ConstraintLayout params on each LayoutState update. Each method reads the view's current params,
 * reconnects it to guidelines or anchors from the binding, and sets the params back on the view.
 * The slider hook is overridden empty and the background hook keeps the base no-op, so neither
 * changes layout here.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater;

import databinding.ExposureMonitorBinding;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.function.Supplier;

public class FlipExposureMonitorMenuLayoutUpdater extends AbstractExposureMonitorMenuLayoutUpdater {
    private Supplier<Integer> mTopMarginSupplier;

    public FlipExposureMonitorMenuLayoutUpdater(Context context, ExposureMonitorBinding viewBinding, Supplier<Integer> supplier) {
        super(context, viewBinding);
        this.mTopMarginSupplier = supplier;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.AbstractExposureMonitorMenuLayoutUpdater
    public void updateExposureMonitorList(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.exposureMonitorList.getLayoutParams();
        // Only constraints are cleared, so margins already on the list are kept; its width is also
        // left as it was.
        LayoutUtil.clearAllConstraints(layoutParams);
        layoutParams.height = this.mResources.getDimensionPixelSize(2131168111);
        LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.startGuideline.getId(), this.mViewBinding.guidelines.endGuideline.getId());
        LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.listAnchor.getId(), 4);
        // In FLEX_HORIZONTAL, the same side that was just tied to the list anchor is tied to the
        // flex guideline instead.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.guidelines.flexGuideline.getId(), 4);
        }
        this.mViewBinding.exposureMonitorList.setLayoutParams(layoutParams);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.AbstractExposureMonitorMenuLayoutUpdater
    public void updateExposureMonitorTipsButton(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.exposureMonitorTipsButton.getLayoutParams();
        // Margins are cleared first so that any margin not set below ends up zero.
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.connectConstraint(layoutParams, 6, 0, 6);
        layoutParams.setMarginStart(this.mResources.getDimensionPixelSize(2131168487));
        // The button ties to the flex guideline in FLEX_HORIZONTAL and to the list anchor
        // otherwise, matching where the list attaches.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.guidelines.flexGuideline.getId(), 3);
        } else {
            LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.listAnchor.getId(), 3);
        }
        // The slider's visibility must already be updated before this runs, or
        // the margin follows the previous state.
        layoutParams.bottomMargin = this.mViewBinding.zebraPatternSlider.getVisibility() == View.VISIBLE ? (int) this.mResources.getDimension(2131168080) : 0;
        // With the slider visible, the gap is the slider dimension truncated to int; with the
        // slider hidden or gone, the gap is 0.
        this.mViewBinding.exposureMonitorTipsButton.setLayoutParams(layoutParams);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.AbstractExposureMonitorMenuLayoutUpdater
    public void updateZebraPatternSlider(LayoutState layoutState) {
    }
}
