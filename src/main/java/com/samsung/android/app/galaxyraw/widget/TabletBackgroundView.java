/*
 * A rotatable constraint layout that hosts an included panel and, on tablets, positions that panel
 * and picks its background according to the screen orientation. The static apply method reads the
 * view's public layoutState, so that field must be set before the method is called. It anchors the
 * panel to the start or end guideline, sets side and bottom margins from dimension resources, and
 * chooses a left or right rounded background. A configuration change requests a fresh layout when
 * the new orientation disagrees with the view's current rotation.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.databinding.IncludedPanelBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class TabletBackgroundView extends RotatableConstraintLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * This is never assigned in this class, but applyProControlPanelBackground dereferences it at
     * once, so it must be set first.
     */
    public LayoutState layoutState;

    public final IncludedPanelBinding binding;

    public TabletBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = IncludedPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setRotatableLayout(true);
    }

    public static void applyProControlPanelBackground(TabletBackgroundView view) {
        Log.v("TabletBackgroundView", "applyProControlPanelBackgroundConstraint : LayoutType = " +
                view.layoutState.getType());

        ConstraintLayout.LayoutParams includedLayoutParams =
                (ConstraintLayout.LayoutParams) view.binding.includedView.getLayoutParams();

        int constraintHeight = view.getContext().getResources()
                .getDimensionPixelSize(R.dimen.second_subtoolbar_base_height);

        // The height is written into the existing layout params in every layout type, while the
        // constraints, margins and background below change only for TABLET.
        includedLayoutParams.height = constraintHeight;

        if (view.layoutState.getType() == LayoutState.Type.TABLET) {
            final int startMargin;
            final int endMargin;
            int marginBottom = view.getResources()
                    .getDimensionPixelSize(R.dimen.pro_control_panel_layout_margin_bottom);

            // In reverse landscape the panel is pinned to the end guideline with an end margin and
            // the right-side background; otherwise it is pinned to the start guideline. Clearing
            // the opposite side first keeps it from being constrained on both sides.
            if (FoldUtil.isLandscapeReverse(view.getContext())) {
                LayoutUtil.clearConstraint(includedLayoutParams, ConstraintSet.START);
                LayoutUtil.connectConstraint(includedLayoutParams, ConstraintSet.END,
                        view.binding.guidelineKeyScreen.guidelineEnd.getId(), ConstraintSet.END);

                endMargin = view.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.pro_control_panel_layout_margin_side);
                startMargin = 0;

                view.binding.includedView.setBackground(
                        view.getResources().getDrawable(R.drawable.pro_control_panel_background_right, null));
            } else {
                LayoutUtil.clearConstraint(includedLayoutParams, ConstraintSet.END);
                LayoutUtil.connectConstraint(includedLayoutParams, ConstraintSet.START,
                        view.binding.guidelineKeyScreen.guidelineStart.getId(), ConstraintSet.START);

                // The start margin differs between landscape and portrait; the end margin stays 0
                // because the end side is unconstrained.
                startMargin = FoldUtil.isLandscape(view.getContext())
                        ? view.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.pro_control_panel_layout_margin_side)
                        // portrait mode
                        : view.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.pro_control_panel_layout_margin_side_portrait);
                endMargin = 0;

                view.binding.includedView.setBackground(
                        view.getResources().getDrawable(R.drawable.pro_control_panel_background_left, null));
            }

            // Relative margins follow the layout direction, matching the START and END constraints
            // set above.
            includedLayoutParams.setMarginsRelative(startMargin,
                    0, endMargin, marginBottom);

            // Reassigning the params makes the new constraints and margins take effect.
            view.binding.includedView.setLayoutParams(includedLayoutParams);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A layout is requested only when the new orientation disagrees with the view's rotation,
        // for example a landscape configuration while getRotation() still reports a portrait
        // rotation.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                && FoldUtil.isPortrait(getRotation()))
                || (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && FoldUtil.isLandscape(getRotation()))) {
            requestLayout();
        }
    }
}
