/*
 * Sizes and places the center button views for a LayoutState, choosing between a TABLET
 * arrangement and one used for every other type. Most updates swap the same two dimensions between
 * width and height depending on that choice, so the button, the oval animation view and the stop
 * button change orientation with the layout. The container, image and stroke image stay square.
 * The pause and stop group is rebuilt on each call: TABLET stacks its images along endGuideline,
 * and other types set them side by side across startGuideline. Every change is written straight to
 * the layout params, without the visibility check or animation used by the flip variant.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater;

import app.databinding.CenterButtonViewBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class FoldCenterButtonLayoutUpdater extends AbstractCenterButtonLayoutUpdater {
    public FoldCenterButtonLayoutUpdater(Context context, CenterButtonViewBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateBurstShotText(LayoutState state) {
        // The cast assumes the text sits in a ConstraintLayout. The two branches swap which axis
        // gets UNSET as its second anchor, so the text is tied to the parent on both sides of one
        // axis and on one side of the other.
        ConstraintLayout.LayoutParams viewLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.burstShotCountText.getLayoutParams();

        if (state.getType() == LayoutState.Type.TABLET) {
            LayoutUtil.connectHorizontalChain(viewLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
            LayoutUtil.connectVerticalChain(viewLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        } else {
            LayoutUtil.connectHorizontalChain(viewLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(viewLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
        }

        // setLayoutParams is called even though the params were edited in place, so the view is
        // marked for layout with the new anchors.
        mViewBinding.burstShotCountText.setLayoutParams(viewLayoutParams);
    }

    @Override
    public void updateCenterButtonView(LayoutState state) {
        CenterButtonView centerButtonContainer = (CenterButtonView) mViewBinding.getRoot().getParent();
        // The parent is assumed to be a CenterButtonView inside a ConstraintLayout; otherwise the
        // casts throw.
        ConstraintLayout.LayoutParams containerViewLayoutParams = (ConstraintLayout.LayoutParams) centerButtonContainer.getLayoutParams();

        // TABLET takes the same two dimensions as the other branch, crossed: if they give W by H
        // otherwise, TABLET gets H by W. The non-tablet order matches
        // FlipCenterButtonLayoutUpdater.
        if (state.getType() == LayoutState.Type.TABLET) {
            int centerButtonContainerWidth = mResources.getDimensionPixelSize(2131165417);
            int centerButtonContainerHeight = mResources.getDimensionPixelSize(2131165407);

            containerViewLayoutParams.width = centerButtonContainerWidth;
            containerViewLayoutParams.height = centerButtonContainerHeight;
        } else {
            int centerButtonContainerWidth = mResources.getDimensionPixelSize(2131165407);
            int centerButtonContainerHeight = mResources.getDimensionPixelSize(2131165417);

            containerViewLayoutParams.width = centerButtonContainerWidth;
            containerViewLayoutParams.height = centerButtonContainerHeight;
        }

        centerButtonContainer.setLayoutParams(containerViewLayoutParams);
    }

    @Override
    public void updateCenterButtonContainer(LayoutState state) {
        // Unlike the flip variant, the square size is applied at once, whether or not the
        // container is visible.
        ConstraintLayout.LayoutParams centerButtonContainerLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.centerButtonLayout.getLayoutParams();
        int centerButtonContainerSize = mResources.getDimensionPixelSize(2131165422);
        centerButtonContainerLayoutParams.width = centerButtonContainerSize;
        centerButtonContainerLayoutParams.height = centerButtonContainerSize;

        mViewBinding.centerButtonLayout.setLayoutParams(centerButtonContainerLayoutParams);
    }

    @Override
    public void updateNormalCenterButton(LayoutState state) {
        // Follows the same square rule as the container, using the image's own dimension.
        int centerButtonSize = mResources.getDimensionPixelSize(2131165401);
        ConstraintLayout.LayoutParams centerButtonLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.centerButtonImage.getLayoutParams();
        centerButtonLayoutParams.width = centerButtonSize;
        centerButtonLayoutParams.height = centerButtonSize;

        mViewBinding.centerButtonImage.setLayoutParams(centerButtonLayoutParams);
    }

    @Override
    public void updateCenterButtonStrokeImage(LayoutState state) {
        ConstraintLayout.LayoutParams centerButtonStrokeLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.borderStrokeImage.getLayoutParams();

        int centerButtonStrokeWidthSize = mResources.getDimensionPixelSize(2131165405);
        centerButtonStrokeLayoutParams.width = centerButtonStrokeWidthSize;
        centerButtonStrokeLayoutParams.height = centerButtonStrokeWidthSize;
        // The drawable is set on every call, so any other image placed on this view is replaced
        // here.
        mViewBinding.borderStrokeImage.setImageResource(2131232542);

        mViewBinding.borderStrokeImage.setLayoutParams(centerButtonStrokeLayoutParams);
    }

    @Override
    public void updatePauseStopGroup(LayoutState state) {
        // The five params belong, in order, to stopButton, pauseResumeImage, pauseResumeButton,
        // stopImage and pauseStopLayout. They are changed in place in either branch and all
        // written back after it, so both branches share one write path.
        ConstraintLayout.LayoutParams centerButtonStopIVLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.stopButton.getLayoutParams();
        ConstraintLayout.LayoutParams pauseTopGroupTopLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.pauseResumeImage.getLayoutParams();
        ConstraintLayout.LayoutParams pauseTopGroupEndLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.pauseResumeButton.getLayoutParams();
        ConstraintLayout.LayoutParams pauseTopGroupBottomLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.stopImage.getLayoutParams();
        ConstraintLayout.LayoutParams pauseTopGroupStartLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.pauseStopLayout.getLayoutParams();

        // Image resources for the tablet (vertical) arrangement; replaced below otherwise.
        int pauseTopSrcId = 2131233369;
        int startBottomSrcId = 2131233373;

        // In either branch, each of the four grouped views gets one horizontal call and one
        // vertical call, so both axes receive fresh anchors whenever the state type changes.
        if (state.getType() == LayoutState.Type.TABLET) {
            LayoutUtil.connectHorizontalChain(pauseTopGroupTopLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            // pauseResumeImage and stopImage get mirrored vertical anchors around endGuideline,
            // which places them on opposite sides of it; pauseResumeButton and pauseStopLayout
            // each keep one guideline anchor.
            LayoutUtil.connectVerticalChain(pauseTopGroupTopLayoutParams, mViewBinding.endGuideline.getId(), ConstraintLayout.LayoutParams.PARENT_ID);

            LayoutUtil.connectHorizontalChain(pauseTopGroupEndLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(pauseTopGroupEndLayoutParams, mViewBinding.endGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);

            LayoutUtil.connectHorizontalChain(pauseTopGroupBottomLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(pauseTopGroupBottomLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.endGuideline.getId());

            LayoutUtil.connectHorizontalChain(pauseTopGroupStartLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(pauseTopGroupStartLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.endGuideline.getId());

            // In the stacked arrangement, each image spans the parent's width and takes a fixed
            // height.
            pauseTopGroupTopLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            pauseTopGroupTopLayoutParams.height = mResources.getDimensionPixelSize(2131165401);
            // setMarginsRelative sets start, top, end and bottom together, so the zeros also clear
            // any end or start margin left by the other branch.
            pauseTopGroupEndLayoutParams.setMarginsRelative(0, mResources.getDimensionPixelSize(2131165409), 0, 0);

            pauseTopGroupBottomLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            pauseTopGroupBottomLayoutParams.height = mResources.getDimensionPixelSize(2131165401);
            pauseTopGroupStartLayoutParams.setMarginsRelative(0, 0, 0, mResources.getDimensionPixelSize(2131165409));

            // The stop button's dimensions are crossed between the branches, as in
            // updateCenterButtonView.
            centerButtonStopIVLayoutParams.width = mResources.getDimensionPixelSize(2131165401);
            centerButtonStopIVLayoutParams.height = mResources.getDimensionPixelSize(2131165407);
        } else {
            // The side-by-side arrangement mirrors the tablet one on the other axis: the images
            // take mirrored horizontal anchors around startGuideline, span the parent's height and
            // take a fixed width.
            LayoutUtil.connectHorizontalChain(pauseTopGroupTopLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.startGuideline.getId());
            LayoutUtil.connectVerticalChain(pauseTopGroupTopLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

            LayoutUtil.connectHorizontalChain(pauseTopGroupEndLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.startGuideline.getId());
            LayoutUtil.connectVerticalChain(pauseTopGroupEndLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

            LayoutUtil.connectHorizontalChain(pauseTopGroupBottomLayoutParams, mViewBinding.startGuideline.getId(), ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(pauseTopGroupBottomLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

            LayoutUtil.connectHorizontalChain(pauseTopGroupStartLayoutParams, mViewBinding.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            LayoutUtil.connectVerticalChain(pauseTopGroupStartLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

            pauseTopGroupTopLayoutParams.width = mResources.getDimensionPixelSize(2131165401);
            pauseTopGroupTopLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            // Here the margins move to the end and start sides, and the zeroed top and bottom
            // clear the tablet margins.
            pauseTopGroupEndLayoutParams.setMarginsRelative(0, 0, mResources.getDimensionPixelSize(2131165409), 0);

            pauseTopGroupBottomLayoutParams.width = mResources.getDimensionPixelSize(2131165401);
            pauseTopGroupBottomLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            pauseTopGroupStartLayoutParams.setMarginsRelative(mResources.getDimensionPixelSize(2131165409), 0, 0, 0);
            pauseTopSrcId = 2131233368;
            startBottomSrcId = 2131233372;

            centerButtonStopIVLayoutParams.width = mResources.getDimensionPixelSize(2131165407);
            centerButtonStopIVLayoutParams.height = mResources.getDimensionPixelSize(2131165401);
        }

        // Setting the drawable in the same call as the params keeps each image's picture matched
        // to its arrangement for the state type.
        mViewBinding.pauseResumeImage.setImageResource(pauseTopSrcId);
        mViewBinding.pauseResumeImage.setLayoutParams(pauseTopGroupTopLayoutParams);

        mViewBinding.pauseResumeButton.setLayoutParams(pauseTopGroupEndLayoutParams);

        mViewBinding.stopImage.setImageResource(startBottomSrcId);
        mViewBinding.stopImage.setLayoutParams(pauseTopGroupBottomLayoutParams);

        mViewBinding.pauseStopLayout.setLayoutParams(pauseTopGroupStartLayoutParams);

        mViewBinding.stopButton.setLayoutParams(centerButtonStopIVLayoutParams);
    }

    @Override
    public void updateCenterButtonOvalAnimationView(LayoutState state) {
        ConstraintLayout.LayoutParams centerButtonLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.apertureShutterView.getLayoutParams();

        // The oval animation view follows the same crossing as updateCenterButtonView, using its
        // own pair of dimensions.
        if (state.getType() == LayoutState.Type.TABLET) {
            centerButtonLayoutParams.width = mResources.getDimensionPixelSize(2131165413);
            centerButtonLayoutParams.height = mResources.getDimensionPixelSize(2131165407);
        } else {
            centerButtonLayoutParams.width = mResources.getDimensionPixelSize(2131165407);
            centerButtonLayoutParams.height = mResources.getDimensionPixelSize(2131165413);
        }

        mViewBinding.apertureShutterView.setLayoutParams(centerButtonLayoutParams);
    }
}
