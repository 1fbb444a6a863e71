/*
 * Adds a flip-device layout for one case: a FLEX_HORIZONTAL state while the screen is portrait.
 * Every other state goes to the base class. In that case cancel/done is hung from the
 * optionTopAnchor view and the edit options sit below cancel/done rather than below the reference
 * text. The method uses the same read, clear, rebuild and write-back steps as the base class.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater;

import app.databinding.MultiExposureEditImageBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.stream.Stream;

public class FlipImageEditorLayoutUpdater extends AbstractImageEditLayoutUpdater {
    /**
     * Clears the params the same way the base reset does. It is passed as a method reference
     * below.
     */
    public static void resetFlipLayoutParams(ConstraintLayout.LayoutParams layoutParams) {
        clearParamsConstraints(layoutParams);
    }

    private static void clearParamsConstraints(ConstraintLayout.LayoutParams layoutParams) {
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
    }

    public FlipImageEditorLayoutUpdater(Context context, MultiExposureEditImageBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateFrameEditorLayout(LayoutState layoutState) {
        int buttonPadding = mContext.getResources().getDimensionPixelSize(2131166524);
        // Both conditions must hold. A FLEX_HORIZONTAL state in landscape, or any other state in
        // portrait, takes the else branch.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && FoldUtil.isPortrait(mContext)) {
            ConstraintLayout.LayoutParams optionParam = (ConstraintLayout.LayoutParams) mViewBinding.cancelDoneContainer.getLayoutParams();
            ConstraintLayout.LayoutParams referenceTextParam = (ConstraintLayout.LayoutParams) mViewBinding.referenceTextContainer.getLayoutParams();
            ConstraintLayout.LayoutParams editoptionParam = (ConstraintLayout.LayoutParams) mViewBinding.editOptionContainer.getLayoutParams();
            // All three params are cleared before rebuilding, so no anchor left from the
            // base-class layout survives.
            Stream.of(optionParam, referenceTextParam, editoptionParam).forEach(FlipImageEditorLayoutUpdater::resetFlipLayoutParams);
            LayoutUtil.connectVerticalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);

            referenceTextParam.width = (int) mContext.getResources().getDimension(2131166576);
            referenceTextParam.height = (int) mContext.getResources().getDimension(2131166569);
            // The reference text uses the same size resources as the base portrait layout, but a
            // different top margin resource.
            referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166567);
            LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            editoptionParam.topMargin = (int) mContext.getResources().getDimension(2131166546);
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // The edit options follow cancel/done here, which is the reverse of the base portrait
            // order.
            editoptionParam.topToBottom = mViewBinding.cancelDoneContainer.getId();

            LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
            // Cancel/done hangs from the optionTopAnchor view and is attached to the parent on one
            // horizontal side only. Its fixed width and topMargin place it.
            LayoutUtil.connectVerticalChain(optionParam, mViewBinding.optionTopAnchor.getId(),
                    ConstraintLayout.LayoutParams.UNSET);
            optionParam.width = (int) mContext.getResources().getDimension(2131166532);
            optionParam.topMargin = (int) mContext.getResources().getDimension(2131166525);

            // The layout params are written back before the padding change. The two steps touch
            // different properties and do not affect each other.
            mViewBinding.cancelDoneContainer.setLayoutParams(optionParam);
            mViewBinding.editOptionContainer.setLayoutParams(editoptionParam);
            mViewBinding.referenceTextContainer.setLayoutParams(referenceTextParam);

            // Buttons get vertical padding only, and only when the device type is flip.
            if (FoldUtil.isDeviceTypeFlip()) {
                mViewBinding.cancelButton.setPadding(0, buttonPadding, 0, buttonPadding);
                mViewBinding.doneButton.setPadding(0, buttonPadding, 0, buttonPadding);
            }
        } else {
            // Any state outside the FLEX_HORIZONTAL portrait case uses the base layout unchanged.
            super.updateFrameEditorLayout(layoutState);
        }
    }
}
