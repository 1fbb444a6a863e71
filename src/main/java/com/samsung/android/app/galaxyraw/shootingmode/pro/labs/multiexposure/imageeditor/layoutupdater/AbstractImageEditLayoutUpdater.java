/*
 * Lays out the three containers of the multi-exposure frame editor (reference text, edit options
 * and cancel/done) by rewriting their ConstraintLayout params for the current orientation. The
 * constructor stores the binding and then calls initializeUpdater, and onInitializeUpdaterMap maps
 * the frame-editor id to updateFrameEditorLayout, so a LayoutState delivered for that id is
 * handled there. Each update reads the three params, clears them, rebuilds them in a portrait or a
 * landscape branch, and writes them back to the views. Subclasses override updateFrameEditorLayout
 * and call this version for the states they leave to it.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater;

import app.databinding.MultiExposureEditImageBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

public abstract class AbstractImageEditLayoutUpdater extends AbstractBaseLayoutUpdater {
    /**
     * Binding shared with the subclasses. It holds every view and guideline the updates
     * reposition.
     */
    protected MultiExposureEditImageBinding mViewBinding;

    /**
     * Public wrapper so the update methods can pass it as a method reference to Stream.forEach.
     */
    public static void resetLayoutParams(ConstraintLayout.LayoutParams layoutParams) {
        clearParamsConstraints(layoutParams);
    }

    /**
     * Strips every constraint and margin so each branch starts from blank params. Without this,
     * anchors from the previous orientation would stay in place. For example, the portrait
     * topToBottom on the edit options would remain next to the landscape topToTop.
     */
    private static void clearParamsConstraints(ConstraintLayout.LayoutParams layoutParams) {
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
    }

    public AbstractImageEditLayoutUpdater(Context context, MultiExposureEditImageBinding viewBinding) {
        super(context);
        this.mViewBinding = viewBinding;
        // Runs only after mViewBinding is assigned, so any updater it triggers can already reach
        // the views.
        initializeUpdater();
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> mViewUpdaterMap) {
        // The call dispatches virtually, so a subclass override of updateFrameEditorLayout is what
        // runs for this id.
        mViewUpdaterMap.put(UpdaterViewId.SHOOTING_MODE_MULTI_EXPOSURE_FRAME_EDITOR,
                i -> updateFrameEditorLayout(i));
    }

    public void updateFrameEditorLayout(LayoutState layoutState) {
        // The params are the live objects held by the views and are changed in place. The casts
        // require each container's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams optionParam = (ConstraintLayout.LayoutParams) mViewBinding.cancelDoneContainer.getLayoutParams();
        ConstraintLayout.LayoutParams referenceTextParam = (ConstraintLayout.LayoutParams) mViewBinding.referenceTextContainer.getLayoutParams();
        ConstraintLayout.LayoutParams editoptionParam = (ConstraintLayout.LayoutParams) mViewBinding.editOptionContainer.getLayoutParams();
        Stream.of(optionParam, referenceTextParam, editoptionParam).forEach(AbstractImageEditLayoutUpdater::resetLayoutParams);
        // The reference text gets the same vertical anchoring in both orientations. Only its size
        // and top margin vary by branch.
        LayoutUtil.connectVerticalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.UNSET);
        // Read once because both branches may apply it to the buttons on flip devices.
        int buttonPadding = mContext.getResources().getDimensionPixelSize(2131166524);
        // In portrait the views stack vertically: reference text, then edit options under it, then
        // cancel/done on the other vertical side of the parent. All three are centred
        // horizontally.
        if (FoldUtil.isPortrait(mContext)) {
            referenceTextParam.width = (int) mContext.getResources().getDimension(2131166576);
            referenceTextParam.height = (int) mContext.getResources().getDimension(2131166569);
            referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166573);
            LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            editoptionParam.topMargin = (int) mContext.getResources().getDimension(2131166543);
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // Ties the edit options' top to the bottom of the reference text, so the options move
            // with the text's height plus the topMargin set above.
            editoptionParam.topToBottom = mViewBinding.referenceTextContainer.getId();
            LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(optionParam, ConstraintLayout.LayoutParams.UNSET,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // A rotatable state gets a fixed width from a resource. Otherwise MATCH_CONSTRAINT (0)
            // stretches the bar between the two parent anchors set above.
            if (layoutState.isRotatableState()) {
                optionParam.width = (int) mContext.getResources().getDimension(2131166528);
            } else {
                optionParam.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            }
            optionParam.height = (int) mContext.getResources().getDimension(2131166520);
            optionParam.bottomMargin = (int) mContext.getResources().getDimension(2131166519);
            // Flip devices get vertical padding only. The horizontal padding is set to 0.
            if (FoldUtil.isDeviceTypeFlip()) {
                mViewBinding.cancelButton.setPadding(0, buttonPadding, 0, buttonPadding);
                mViewBinding.doneButton.setPadding(0, buttonPadding, 0, buttonPadding);
            }
        } else {
            LayoutUtil.connectVerticalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
            // getFraction(id, 1, 1) returns the raw fraction with no scaling, so a value of 0.75
            // would put the guideline at 75% of the parent.
            mViewBinding.optionGuideline.setGuidelinePercent(mContext.getResources().getFraction(2131296333, 1, 1));
            referenceTextParam.width = (int) mContext.getResources().getDimension(2131166577);
            referenceTextParam.height = (int) mContext.getResources().getDimension(2131166570);
            referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166575);
            LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            editoptionParam.topMargin = (int) mContext.getResources().getDimension(2131166539);
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // In landscape the edit options are pinned to the parent top instead of hanging under
            // the reference text.
            editoptionParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // Chooses between two backgrounds depending on whether the system reduce-transparency
            // setting is on.
            int editorOptionBackground = Util.isReduceTransparencyOn(mContext) ? 2131233449 : 2131233448;
            mViewBinding.editOptionContainer.setBackgroundResource(editorOptionBackground);
            // Cancel/done is attached to the guideline on one horizontal side only. Its fixed
            // width then keeps it beside the guideline.
            LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.UNSET,
                    mViewBinding.optionGuideline.getId());
            LayoutUtil.connectVerticalChain(optionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
            optionParam.topMargin = (int) mContext.getResources().getDimension(2131166522);
            optionParam.width = (int) mContext.getResources().getDimension(2131166532);
            optionParam.height = (int) mContext.getResources().getDimension(2131166521);

            if (FoldUtil.isDeviceTypeFlip()) {
                mViewBinding.cancelButton.setPadding(0, buttonPadding, 0, buttonPadding);
                mViewBinding.doneButton.setPadding(0, buttonPadding, 0, buttonPadding);
            }
        }
        // Setting the mutated params back on each view is what applies the new layout. Every
        // branch, including portrait, ends here.
        mViewBinding.cancelDoneContainer.setLayoutParams(optionParam);
        mViewBinding.editOptionContainer.setLayoutParams(editoptionParam);
        mViewBinding.referenceTextContainer.setLayoutParams(referenceTextParam);
    }
}
