/*
 * Chooses among three layouts on fold devices. A PHONE state, or portrait on a device that is not
 * multi-fold, goes to the base class. A multi-fold device in any other case is handled by three
 * helpers, each of which reads, clears, rebuilds and writes back one view's params. The
 * edit-options helper also rotates that container in portrait. The remaining case, a device that
 * is not multi-fold in landscape, is built inline. There a FLEX_VERTICAL state puts the edit
 * options under a cancel/done bar hung from optionTopAnchor, and other states pin the options to
 * the top of the parent.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater;

import app.databinding.MultiExposureEditImageBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.stream.Stream;

public class FoldImageEditLayoutUpdater extends AbstractImageEditLayoutUpdater {
    public static void resetFoldLayoutParams(ConstraintLayout.LayoutParams layoutParams) {
        clearParamsConstraints(layoutParams);
    }

    private static void clearParamsConstraints(ConstraintLayout.LayoutParams layoutParams) {
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
    }

    public FoldImageEditLayoutUpdater(Context context, MultiExposureEditImageBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateFrameEditorLayout(LayoutState layoutState) {
        // Read once because it is used both in the routing test and in the branch below.
        boolean isMultiFold = FoldUtil.isDeviceTypeMultiFold();
        // Worked cases: a PHONE state always goes to the base class. A device that is not
        // multi-fold in portrait also goes to the base class, whatever its type. A multi-fold
        // device in portrait with a non-PHONE state falls through to the helpers.
        if (layoutState.getType() == LayoutState.Type.PHONE ||
                (!isMultiFold && FoldUtil.isPortrait(mContext))) {
            super.updateFrameEditorLayout(layoutState);
        } else {
            // Each helper anchors only to the parent and writes back only its own view, so the
            // three calls can run in any order.
            if (isMultiFold) {
                updateReferenceAreaTextLayout();
                updateEditOptionLayout();
                updateCancelDoneLayout();
            } else {
                ConstraintLayout.LayoutParams optionParam = (ConstraintLayout.LayoutParams) mViewBinding.cancelDoneContainer.getLayoutParams();
                ConstraintLayout.LayoutParams referenceTextParam = (ConstraintLayout.LayoutParams) mViewBinding.referenceTextContainer.getLayoutParams();
                ConstraintLayout.LayoutParams editoptionParam = (ConstraintLayout.LayoutParams) mViewBinding.editOptionContainer.getLayoutParams();
                // All three params are cleared first, so anchors from a previous layout or from
                // the helpers do not survive.
                Stream.of(optionParam, referenceTextParam, editoptionParam).forEach(FoldImageEditLayoutUpdater::resetFoldLayoutParams);
                LayoutUtil.connectVerticalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.UNSET);
                // FLEX_VERTICAL stacks the views: reference text at the top, cancel/done hung from
                // optionTopAnchor, then the edit options below cancel/done.
                if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
                    referenceTextParam.width = (int) mContext.getResources().getDimension(2131166577);
                    referenceTextParam.height = (int) mContext.getResources().getDimension(2131166569);
                    referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166574);
                    LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.PARENT_ID);
                    editoptionParam.topMargin = (int) mContext.getResources().getDimension(2131166547);
                    LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.PARENT_ID);
                    // The edit options' top follows cancel/done, so moving optionTopAnchor moves
                    // both of them.
                    editoptionParam.topToBottom = mViewBinding.cancelDoneContainer.getId();

                    LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectVerticalChain(optionParam, mViewBinding.optionTopAnchor.getId(),
                            ConstraintLayout.LayoutParams.UNSET);
                    optionParam.width = (int) mContext.getResources().getDimension(2131166529);
                } else {
                    referenceTextParam.width = (int) mContext.getResources().getDimension(2131166576);
                    referenceTextParam.height = (int) mContext.getResources().getDimension(2131166570);
                    referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166573);
                    LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.PARENT_ID);
                    editoptionParam.topMargin = (int) mContext.getResources().getDimension(2131166539);
                    LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.PARENT_ID);
                    editoptionParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    int editorOptionBackground = Util.isReduceTransparencyOn(mContext) ? 2131233449 : 2131233448;
                    mViewBinding.editOptionContainer.setBackgroundResource(editorOptionBackground);
                    LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.UNSET,
                            ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectVerticalChain(optionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.UNSET);
                    // Both branches use the same width resource for cancel/done. Only its
                    // anchoring differs.
                    optionParam.width = (int) mContext.getResources().getDimension(2131166529);
                }
                // The height is shared by both branches, so it is set once after them.
                optionParam.height = (int) mContext.getResources().getDimension(2131166521);


                mViewBinding.cancelDoneContainer.setLayoutParams(optionParam);
                mViewBinding.editOptionContainer.setLayoutParams(editoptionParam);
                mViewBinding.referenceTextContainer.setLayoutParams(referenceTextParam);
            }
        }
    }

    /**
     * Centres the reference text horizontally and anchors it vertically to the parent. It uses the
     * same size and margin resources as the base portrait layout.
     */
    private void updateReferenceAreaTextLayout() {
        ConstraintLayout.LayoutParams referenceTextParam = (ConstraintLayout.LayoutParams) mViewBinding.referenceTextContainer.getLayoutParams();
        LayoutUtil.clearAllConstraints(referenceTextParam);
        LayoutUtil.clearMargins(referenceTextParam);
        LayoutUtil.connectHorizontalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(referenceTextParam, ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.UNSET);
        referenceTextParam.width = (int) mContext.getResources().getDimension(2131166576);
        referenceTextParam.height = (int) mContext.getResources().getDimension(2131166569);
        referenceTextParam.topMargin = (int) mContext.getResources().getDimension(2131166573);
        mViewBinding.referenceTextContainer.setLayoutParams(referenceTextParam);
    }

    /**
     * Places the edit options and sets the rotation of the container and two of its children. Both
     * orientations assign every rotation, so switching back to landscape resets a rotation set
     * earlier.
     */
    private void updateEditOptionLayout() {
        ConstraintLayout.LayoutParams editoptionParam = (ConstraintLayout.LayoutParams) mViewBinding.editOptionContainer.getLayoutParams();
        LayoutUtil.clearAllConstraints(editoptionParam);
        LayoutUtil.clearMargins(editoptionParam);
        int rotation;
        int containerRotation;
        // Rotation turns the view about its centre, so its visible end edge sits height/2 from the
        // centre instead of width/2. Example: with height 100, width 300 and a resource of 20 px,
        // the end margin is 50 + 20 - 150 = -80.
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectVerticalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.UNSET,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // the container is turned sideways, so its end margin is offset by half the size difference
            editoptionParam.setMarginEnd((int) (editoptionParam.height / 2f + mContext.getResources().getDimension(2131166538) - editoptionParam.width / 2f));
            rotation = -90;
            containerRotation = 90;
        } else {
            // In landscape nothing is rotated. The container is centred horizontally and anchored
            // at the bottom with a resource margin.
            containerRotation = rotation = 0;
            LayoutUtil.connectHorizontalChain(editoptionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(editoptionParam, ConstraintLayout.LayoutParams.UNSET,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            editoptionParam.bottomMargin = (int) mContext.getResources().getDimension(2131166540);
        }
        // children are counter-rotated so they stay upright inside the rotated container
        mViewBinding.editOptionContainer.findViewById(2131362397).setRotation(rotation);
        mViewBinding.editOptionContainer.findViewById(2131363075).setRotation(rotation);
        // Turns the whole container a quarter turn in portrait. The children's opposite rotation
        // set above cancels it for them.
        mViewBinding.editOptionContainer.setRotation(containerRotation);
        mViewBinding.editOptionContainer.setLayoutParams(editoptionParam);
    }

    /**
     * Spans the full parent width at the bottom, with a fixed height and bottom margin from
     * resources.
     */
    private void updateCancelDoneLayout() {
        ConstraintLayout.LayoutParams optionParam = (ConstraintLayout.LayoutParams) mViewBinding.cancelDoneContainer.getLayoutParams();
        LayoutUtil.clearAllConstraints(optionParam);
        LayoutUtil.clearMargins(optionParam);
        LayoutUtil.connectHorizontalChain(optionParam, ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(optionParam, ConstraintLayout.LayoutParams.UNSET,
                ConstraintLayout.LayoutParams.PARENT_ID);
        optionParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        optionParam.bottomMargin = (int) mContext.getResources().getDimension(2131166519);
        optionParam.height = (int) mContext.getResources().getDimension(2131166520);
        mViewBinding.cancelDoneContainer.setLayoutParams(optionParam);
    }
}
