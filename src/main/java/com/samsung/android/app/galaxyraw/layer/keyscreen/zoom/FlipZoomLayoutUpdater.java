/*
 * Lays out the zoom controls by overriding four of the base updater's hooks: lens button, middle
 * area, slider and zoom text. The other four keep the base class's no-op bodies. Each override
 * reads a view's current ConstraintLayout.LayoutParams, clears its constraints and usually its
 * margins through LayoutUtil, then reconnects and sizes it before writing the params back with
 * setLayoutParams. Clearing first means each pass rebuilds the placement instead of adding to what
 * an earlier LayoutState left. Only the shortcut layout's result depends on the LayoutState
 * argument.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.databinding.ZoomLayoutBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.function.Supplier;

public class FlipZoomLayoutUpdater extends AbstractZoomLayoutUpdater {
    /**
     * layoutState is ignored here. The area is chained horizontally with 0, ConstraintLayout's
     * parent id, at both ends, and is hung from the key screen top guideline.
     */
    private void applyMiddleArea(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.middleArea.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.guidelineKeyScreen.topGuideline.getId(), 4);
        layoutParams.height = this.mResources.getDimensionPixelSize(2131167689);
        // -2 is WRAP_CONTENT, so the width follows the area's content, while the height is a fixed
        // resource size.
        layoutParams.width = -2;
        this.mViewBinding.middleArea.setLayoutParams(layoutParams);
    }

    /**
     * The shortcut layout spans the full width (-1, MATCH_PARENT) at a fixed resource height.
     * Because clearMargins runs first, every state gets a zero top margin unless the check below
     * adds one.
     */
    private void applyShortcutLayout(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.shortcutLayout.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.guidelineKeyScreen.topGuideline.getId(), 4);
        layoutParams.width = -1;
        layoutParams.height = this.mResources.getDimensionPixelSize(2131170420);
        // For example, FLEX_HORIZONTAL with the preview at the top keeps a zero top margin. The
        // same type with the preview elsewhere gets the resource margin. Any other type also keeps
        // zero.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop()) {
            layoutParams.topMargin = this.mResources.getDimensionPixelSize(2131167712);
        }
        this.mViewBinding.shortcutLayout.setLayoutParams(layoutParams);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.AbstractZoomLayoutUpdater
    public void updateLensButton(LayoutState layoutState) {
        // Both the outer lens button layout and the group inside it lose their constraints and
        // margins and are chained on both axes with 0 at each end. Only the outer layout's size is
        // reset to wrap content; the group keeps whatever width and height it already had.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.lensButtonLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.mViewBinding.lensButtonGroup.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams2);
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearMargins(layoutParams2);
        layoutParams.width = -2;
        layoutParams.height = -2;
        LayoutUtil.connectVerticalChain(layoutParams, 0, 0);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        LayoutUtil.connectVerticalChain(layoutParams2, 0, 0);
        LayoutUtil.connectHorizontalChain(layoutParams2, 0, 0);
        this.mViewBinding.lensButtonGroup.setLayoutParams(layoutParams2);
        this.mViewBinding.lensButtonLayout.setLayoutParams(layoutParams);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.AbstractZoomLayoutUpdater
    public void updateMiddleArea(LayoutState layoutState) {
        // The two helpers touch different views and do not read each other's params, so their
        // order does not change the result.
        applyMiddleArea(layoutState);
        applyShortcutLayout(layoutState);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.AbstractZoomLayoutUpdater
    public void updateSlider(LayoutState layoutState) {
        // Four views are handled: the outer slider layout, the scroll view, the slider image and
        // the background.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.sliderLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.mViewBinding.sliderScrollView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.mViewBinding.sliderImage.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) this.mViewBinding.sliderBackground.getLayoutParams();
        // Only the outer layout's margins are fully cleared. The image gets its start and end
        // margins zeroed and its top and bottom margins overwritten below. The scroll view and
        // background keep their margins.
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams2);
        LayoutUtil.clearAllConstraints(layoutParams3);
        LayoutUtil.clearAllConstraints(layoutParams4);
        layoutParams.width = -1;
        // The outer layout is full width (-1) at a fixed resource height. It is chained vertically
        // from the slider top anchor and chained horizontally with 0 at both ends.
        layoutParams.height = this.mResources.getDimensionPixelSize(2131167689);
        LayoutUtil.connectVerticalChain(layoutParams, this.mViewBinding.sliderTopAnchor.getId(), -1);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        layoutParams.topMargin = this.mResources.getDimensionPixelSize(2131167775);
        layoutParams2.width = -1;
        layoutParams2.height = -1;
        this.mViewBinding.sliderScrollView.setLayoutParams(layoutParams2);
        // Translation, rotation, background and fading edge are reset here, and the same resets
        // are applied to the image and background below. Offsets or rotation left by another
        // layout therefore do not carry over.
        this.mViewBinding.sliderScrollView.setTranslationX(0.0f);
        this.mViewBinding.sliderScrollView.setTranslationY(0.0f);
        this.mViewBinding.sliderScrollView.setBackground(null);
        this.mViewBinding.sliderScrollView.setRotation(0.0f);
        this.mViewBinding.sliderScrollView.setHorizontalFadingEdgeEnabled(false);
        this.mViewBinding.sliderScrollView.setFadingEdgeLength(0);
        // Start and end margins are zeroed one by one instead of through clearMargins. The top and
        // bottom margins are set to resource values just after.
        layoutParams3.setMarginStart(0);
        layoutParams3.setMarginEnd(0);
        layoutParams3.height = -1;
        LayoutUtil.connectHorizontalChain(layoutParams3, 0, 0);
        LayoutUtil.connectVerticalChain(layoutParams3, -1, 0);
        layoutParams3.bottomMargin = this.mResources.getDimensionPixelSize(2131167754);
        layoutParams3.topMargin = this.mResources.getDimensionPixelSize(2131167664);
        this.mViewBinding.sliderImage.setLayoutParams(layoutParams3);
        this.mViewBinding.sliderImage.setTranslationX(0.0f);
        this.mViewBinding.sliderImage.setTranslationY(0.0f);
        this.mViewBinding.sliderImage.setRotation(0.0f);
        this.mViewBinding.sliderImage.setImageResource(2131232744);
        layoutParams4.width = -1;
        layoutParams4.height = -1;
        this.mViewBinding.sliderBackground.setBackground(null);
        this.mViewBinding.sliderBackground.setTranslationX(0.0f);
        this.mViewBinding.sliderBackground.setTranslationY(0.0f);
        this.mViewBinding.sliderBackground.setRotation(0.0f);
        this.mViewBinding.sliderBackground.setLayoutParams(layoutParams4);
        this.mViewBinding.sliderLayout.setLayoutParams(layoutParams);
        this.mViewBinding.sliderImage.setLayoutParams(layoutParams3);
        this.mViewBinding.sliderScrollView.setLayoutParams(layoutParams2);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.AbstractZoomLayoutUpdater
    public void updateZoomText(LayoutState layoutState) {
        // Margins are not cleared here, unlike for the other views, so any margin set earlier on
        // the zoom text stays in place.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.zoomText.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.zoomTextAnchor.getId(), 3);
        layoutParams.height = this.mResources.getDimensionPixelSize(2131170456);
        // A bias of 1.0 places the text at the bottom end of its vertical constraints whenever it
        // has room to move.
        layoutParams.verticalBias = 1.0f;
        this.mViewBinding.zoomText.setLayoutParams(layoutParams);
        // Invalidating and then requesting layout makes the text redraw as well as re-measure with
        // the new params.
        this.mViewBinding.zoomText.invalidate();
        this.mViewBinding.zoomText.requestLayout();
    }

    /**
     * Everything is passed to the base constructor. This class adds no fields, so nothing here
     * depends on the order of construction.
     */
    public FlipZoomLayoutUpdater(Context context, ZoomLayoutBinding zoomLayoutBinding, Supplier<ZoomManager.ZoomPositionType> supplier, Supplier<RecyclerView.Adapter> supplier2) {
        super(context, zoomLayoutBinding, supplier, supplier2);
    }
}
