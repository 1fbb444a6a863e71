/*
 * Lays out the frame editor on phones by rewriting five params: the three ConstraintLayout
 * containers and the LinearLayout params of the cancel and done buttons. Portrait stacks the
 * views: reference text at the top, then edit options directly above a full-width cancel/done bar
 * at the bottom. Landscape uses optionGuideline to split the screen. The edit options sit between
 * the parent start and the guideline, and cancel/done sits at the top, ending at the guideline.
 * Every param is cleared first and written back at the end, so each call builds the layout from
 * scratch.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater;

import app.databinding.MultiExposureEditImageBinding;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.stream.Stream;

public class PhoneImageEditLayoutUpdater extends AbstractImageEditLayoutUpdater {
    /**
     * Passed as a method reference to clear the three container params.
     */
    public static void resetPhoneLayoutParams(ConstraintLayout.LayoutParams layoutParams) {
        clearParamsConstraints(layoutParams);
    }

    private static void clearParamsConstraints(ConstraintLayout.LayoutParams layoutParams) {
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
    }

    public PhoneImageEditLayoutUpdater(Context context, MultiExposureEditImageBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateFrameEditorLayout(LayoutState layoutState) {
        ConstraintLayout.LayoutParams optionParam = (ConstraintLayout.LayoutParams) mViewBinding.cancelDoneContainer.getLayoutParams();
        ConstraintLayout.LayoutParams referenceTextParam = (ConstraintLayout.LayoutParams) mViewBinding.referenceTextContainer.getLayoutParams();
        ConstraintLayout.LayoutParams editoptionParam = (ConstraintLayout.LayoutParams) mViewBinding.editOptionContainer.getLayoutParams();
        // Cast to LinearLayout params, so the buttons' parent must be a LinearLayout.
        LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) mViewBinding.cancelButton.getLayoutParams();
        LinearLayout.LayoutParams doneParam = (LinearLayout.LayoutParams) mViewBinding.doneButton.getLayoutParams();
        Stream.of(optionParam, referenceTextParam, editoptionParam)
                .forEach(PhoneImageEditLayoutUpdater::resetPhoneLayoutParams);
        // The button margins are cleared too. Portrait sets a start margin on cancel and landscape
        // sets one on done, so without this clear both buttons would end up with a margin after a
        // rotation.
        Stream.of(cancelParam, doneParam).forEach(LayoutUtil::clearMargins);
        LayoutUtil.connectVerticalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.UNSET);

        int buttonPadding = mContext.getResources().getDimensionPixelSize(2131166524);
        if (FoldUtil.isPortrait(mContext)) {
            referenceTextParam.width = (int) mContext.getResources().getDimension(2131166576);
            referenceTextParam.height = (int) mContext.getResources().getDimension(2131166569);
            referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166573);
            LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);

            // In portrait the edit options hang above cancel/done through bottomToTop and
            // bottomMargin, instead of following the reference text.
            editoptionParam.bottomMargin = (int) mContext.getResources().getDimension(2131166540);
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            editoptionParam.bottomToTop = mViewBinding.cancelDoneContainer.getId();
            // Portrait uses one fixed background whatever the reduce-transparency setting is.
            mViewBinding.editOptionContainer.setBackgroundResource(2131233450);

            LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(optionParam, ConstraintLayout.LayoutParams.UNSET,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // MATCH_CONSTRAINT stretches the bar between the two parent anchors set just above.
            optionParam.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            optionParam.height = (int) mContext.getResources().getDimension(2131166520);
            optionParam.bottomMargin = (int) mContext.getResources().getDimension(2131166519);

            cancelParam.width = (int) mContext.getResources().getDimension(2131166532);
            doneParam.width = (int) mContext.getResources().getDimension(2131166534);
            cancelParam.setMarginStart((int) mContext.getResources().getDimension(2131166530));

            // Portrait buttons get vertical padding only. Landscape pads all four sides.
            mViewBinding.cancelButton.setPadding(0, buttonPadding, 0, buttonPadding);
            mViewBinding.doneButton.setPadding(0, buttonPadding, 0, buttonPadding);
        } else {
            // The guideline position comes from a fraction resource, and the edit options and
            // cancel/done are both placed against it.
            mViewBinding.optionGuideline.setGuidelinePercent(mContext.getResources().getFraction(2131296333, 1, 1));
            referenceTextParam.width = (int) mContext.getResources().getDimension(2131166577);
            referenceTextParam.height = (int) mContext.getResources().getDimension(2131166570);
            referenceTextParam.setMarginStart((int) mContext.getResources().getDimension(2131166571));
            referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166575);
            // The reference text is anchored at the start side only. Its start margin therefore
            // sets the distance from the parent edge.
            LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);

            editoptionParam.topMargin = (int) mContext.getResources().getDimension(2131166539);
            editoptionParam.setMarginEnd((int) mContext.getResources().getDimension(2131166538));
            // The edit options fill the span between the parent start and the guideline, inset
            // from the guideline by the end margin set just above.
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    mViewBinding.optionGuideline.getId());
            editoptionParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            int editorOptionBackground = Util.isReduceTransparencyOn(mContext) ? 2131233449 : 2131233448;
            mViewBinding.editOptionContainer.setBackgroundResource(editorOptionBackground);

            // Cancel/done ends at the guideline. Its fixed width, topMargin and end margin set its
            // exact place.
            LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.UNSET,
                    mViewBinding.optionGuideline.getId());
            LayoutUtil.connectVerticalChain(optionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.UNSET);
            optionParam.topMargin = (int) mContext.getResources().getDimension(2131166522);
            optionParam.width = (int) mContext.getResources().getDimension(2131166527);
            optionParam.height = (int) mContext.getResources().getDimension(2131166521);
            optionParam.setMarginEnd((int) mContext.getResources().getDimension(2131166523));

            cancelParam.width = (int) mContext.getResources().getDimension(2131166532);
            doneParam.width = (int) mContext.getResources().getDimension(2131166534);
            doneParam.setMarginStart((int) mContext.getResources().getDimension(2131166533));

            mViewBinding.cancelButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            mViewBinding.doneButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        }
        // All five params are written back, including the two button params that were changed in
        // place.
        mViewBinding.cancelDoneContainer.setLayoutParams(optionParam);
        mViewBinding.editOptionContainer.setLayoutParams(editoptionParam);
        mViewBinding.referenceTextContainer.setLayoutParams(referenceTextParam);
        mViewBinding.cancelButton.setLayoutParams(cancelParam);
        mViewBinding.doneButton.setLayoutParams(doneParam);
    }
}
