/*
 * Base constraint-layout view for a labs panel: it shows, hides, animates, styles and places a lab
 * menu view and a lab toast view, which subclasses supply through getLabMenuView and
 * getLabToastView. A presenter given through setPresenter supplies layout state, the preview rect
 * and whether the view sits in the panel area. The view tells that presenter when the toast's
 * visibility changes and when menu show or hide runs, so setPresenter must come before any method
 * that reads mPresenter. onOrientationChanged stores the orientation that later picks animation
 * pivots. Two one-shot flags decide whether the next toast show or hide is animated or instant.
 * The phone, fold and flip layout methods rebuild the toast's constraint params from scratch for
 * the given layout type and orientation.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction;

import app.databinding.GuidelinePreviewBinding;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

/**
 * Generic over the presenter type, so subclasses work with their own presenter contract without
 * casts. It also receives orientation events as a LayerManager view orientation listener.
 */
public abstract class AbstractLabsView<P extends AbstractLabsContract.Presenter>
        extends ConstraintLayout
        implements AbstractLabsContract.View<P>, LayerManager.ViewOrientationEventListener {
    private static final String TAG = "AbstractLabsView";
    /**
     * Orientation in degrees, as last passed to onOrientationChanged. The animation code treats 90
     * and -90 as the sideways cases, and anything else, including the initial 0 and 180, as the
     * upright case.
     */
    protected int mOrientation;
    /**
     * Null until setPresenter runs. Background, toast-visibility and animation code dereference it
     * without checks.
     */
    protected P mPresenter;
    /**
     * True from the start of hideLabMenuWithAnimation until its AnimationSet ends.
     * hideLabView(false) hides the menu without touching it.
     */
    protected boolean mIsHideAnimationRunning = false;
    /**
     * One-shot switch, armed by onLabToastButtonClicked and cleared when
     * applyLabToastHideAnimation starts. While false, hiding the toast just sets it INVISIBLE.
     */
    protected boolean mIsHideToastAnimationNeeded = false;
    /**
     * One-shot switch, armed through setShowToastAnimationNeeded and cleared inside
     * applyLabToastShowAnimation. While false, showing the toast just sets it VISIBLE.
     */
    protected boolean mIsShowToastAnimationNeeded = false;
    /**
     * Keyed by view id. enableDisableView skips any view whose id is a key here, together with its
     * whole subtree, so their enabled state and alpha stay as they are.
     */
    protected SparseArray<View> mRestrictAlphaViewsArray = new SparseArray<>();

    /**
     * Standard View constructors: fields are set by their initializers, and the presenter arrives
     * later through setPresenter.
     */
    public AbstractLabsView(Context context) {
        super(context);
    }

    public AbstractLabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractLabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Swaps the menu's blur for a solid drawable. With reduce transparency on, one fixed resource
     * is used; otherwise the presenter's panel-area answer picks one of two. It runs when the menu
     * show animation starts, and updateBackground sets the final background when the scale ends.
     */
    private void disablePartialBlur(View view) {
        AnimationUtil.disablePartialBlur(view);
        if (Util.isReduceTransparencyOn(getContext())) {
            view.setBackgroundResource(2131233458);
        } else {
            view.setBackgroundResource(mPresenter.isLocatedPanelArea() ?
                    2131233460 : 2131233459);
        }
    }

    /**
     * Update preview guideline with its preview rect
     *
     * @param previewRect         preview rect.
     * @param guidelineLayoutBinding guideline_layout
     */
    private void updatePreviewGuidelineWithRect(
            Rect previewRect,
            GuidelinePreviewBinding guidelineLayoutBinding) {
        // Passes an explicit preview rect, with the presenter's current layout state, to
        // GuidelineUtil.
        GuidelineUtil.updatePreviewGuideline(
                getContext(),
                guidelineLayoutBinding,
                previewRect,
                mPresenter.getLayoutState()
        );
    }

    /**
     * Update guideline when rotating the device
     *
     * @param guidelineLayoutBinding guideline_layout
     */
    private void updatePreviewGuidelineOnOrientation(GuidelinePreviewBinding guidelineLayoutBinding) {
        // Same as updatePreviewGuidelineWithRect, but the rect is read back from the presenter,
        // since an orientation change carries no new rect.
        GuidelineUtil.updatePreviewGuideline(
                getContext(),
                guidelineLayoutBinding,
                mPresenter.getPreviewRect(),
                mPresenter.getLayoutState()
        );
    }

    @Override
    public abstract ViewVisibilityEventManager.ViewId getLabMenuViewId();

    @Override
    public abstract ExclusiveViewId getExclusiveViewId();

    public abstract View getLabMenuView();

    public abstract View getLabToastView();

    @Override
    public boolean isLabPreviewTouchNeeded() {
        // Default: this view asks for no preview touches, and onPreviewTouch below likewise
        // consumes none.
        return false;
    }

    @Override
    public boolean isHideAnimationRunning() {
        return mIsHideAnimationRunning;
    }

    @Override
    public boolean isVisible() {
        // Answered by isLabViewVisible rather than by this layout's own getVisibility.
        return isLabViewVisible();
    }

    @Override
    public void initialize() {
        // Do nothing.
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        // The orientation is stored first so that later animations pick their pivots from it. If
        // there is no guideline binding, the Optional skips the guideline update and only the
        // background is refreshed. Passing !isLocatedPanelArea gives the blurred background when
        // the view is outside the panel area.
        mOrientation = newOrientation;
        Optional.ofNullable(getGuidelinePreviewBinding())
                .ifPresent(guidelinePreviewBinding ->
                        updatePreviewGuidelineOnOrientation(guidelinePreviewBinding));
        updateBackground(!mPresenter.isLocatedPanelArea());
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLabsToastMessageText(SpannableString description) {
        // Does nothing if the subclass has no toast view. The R.id.lab_toast_message child is
        // assumed to exist inside it.
        View labToastView = getLabToastView();
        if (labToastView == null) {
            return;
        }
        TextView msgTextView = labToastView.findViewById(R.id.lab_toast_message);
        msgTextView.setText(description);
        // UNSPECIFIED used as a whole spec means size 0 with no limit, so both views measure to
        // the size their new text wants. This updates getMeasuredWidth/Height before placement
        // code reads them, and updateLabToastContainerForFold does read them.
        msgTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        labToastView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void setLabToastMessagePadding(String description) {
        // Chooses horizontal padding from the text length; top and bottom always get the same
        // extra padding. Each dimension is cast to int, which truncates: 12.7px becomes 12.
        View msgContainerView = getLabToastView().findViewById(R.id.message_container);
        int sidePadding = (int) getResources().getDimension(2131166647);
        int leftSidePadding = (int) getResources().getDimension(2131166633);
        int rightSidePadding = (int) getResources().getDimension(2131166634);
        int extraPadding = (int) getResources().getDimension(2131166648);
        // Counts chars of the string, so the 17 threshold is a character count. An 18-char text
        // gets the same side padding on both sides; a 17-char text gets separate left and right
        // values.
        int noOfWords = description.length();
        if (noOfWords > 17) {
            msgContainerView.setPadding(
                    sidePadding,
                    extraPadding,
                    sidePadding,
                    extraPadding);
        } else {
            msgContainerView.setPadding(
                    leftSidePadding,
                    extraPadding,
                    rightSidePadding,
                    extraPadding);
        }
    }

    @Override
    public void setLabsToastMessage(boolean animationNeeded) {
        // The flag must be set before showLabsToastMessage(true), because that call reads it to
        // choose between an animated show and an instant one. The text is then requested from the
        // presenter, and placement is handled last, once the text is in.
        setShowToastAnimationNeeded(animationNeeded);
        showLabsToastMessage(true);
        mPresenter.setLabsToastMessageText();
        handleLabsToastMessagePosition();
    }

    @Override
    public boolean handleVolumeKeyPressed(int keyCode) {
        // Default: the volume key is not handled here.
        return false;
    }

    @Override
    public boolean handleFloatingSliderWithVolumeKey(int keyCode, int keyAction) {
        // Unlike handleVolumeKeyPressed, this default returns true for every key code and action.
        return true;
    }

    /**
     * The astro, multi-exposure and ND filter queries below all report false, and the matching
     * setters and position handler do nothing in this base class.
     */
    @Override
    public boolean isAstroShutterEnabled() {
        return false;
    }

    @Override
    public boolean isMultiExposureImageEditorVisible() {
        return false;
    }

    @Override
    public boolean isNDFilterViewVisible() {
        return false;
    }

    @Override
    public void setAstroBrightnessToastVisibility(boolean visible) {
        // do nothing.
    }

    @Override
    public void handleAstroBrightnessToastPosition() {
        // do nothing.
    }

    @Override
    public boolean isAstroBrightnessToastVisible() {
        return false;
    }

    @Override
    public boolean isAstroProcessingAnimationRunning() {
        return false;
    }

    @Override
    public boolean isAstroShutterButtonVisible() {
        return false;
    }

    @Override
    public void setSkyGuideButtonVisibility(boolean visibility) {
        // Do nothing.
    }

    @Override
    public void setLabsToastMessageVisibility(int visibility) {
        // Any value other than VISIBLE, including GONE, takes the hide path, and that path ends in
        // INVISIBLE, not GONE.
        showLabsToastMessage(visibility == View.VISIBLE);
    }

    @Override
    public void onLabToastButtonClicked() {
        // Arms the hide animation, so the next showLabsToastMessage(false) fades and scales the
        // toast out instead of hiding it at once. Then the presenter is asked to show the lab view
        // animated and to close its quick-setting sub list and restriction toast.
        mIsHideToastAnimationNeeded = true;
        mPresenter.showLabView(true);
        mPresenter.hideQuickSettingIndicatorSubList();
        mPresenter.hideUdcRestrictionToast();
    }

    @Override
    public void setShowToastAnimationNeeded(boolean needed) {
        mIsShowToastAnimationNeeded = needed;
    }

    @Override
    public void cancelLabToastAnimation() {
        Log.i(TAG, "cancelLabToastAnimation");
        View labToastContainerView = getLabToastView();
        if (labToastContainerView == null) {
            return;
        }

        // Only an animation that is attached and has already started is cancelled. An attached
        // animation that has not started yet is left alone, and so is a view with no animation.
        if ((labToastContainerView.getAnimation() != null)
                && labToastContainerView.getAnimation().hasStarted()) {
            labToastContainerView.getAnimation().cancel();
        }
    }

    @Override
    public void updateLabsMenuPhoneLayout() {
        // Do nothing.
    }

    @Override
    public void updateLabsToastBackground() {
        // Does nothing if there is no toast view. With reduce transparency on, a fixed solid
        // drawable is set; otherwise partial blur is applied with a corner radius taken from a
        // dimension resource.
        View labToastView = getLabToastView();
        if (labToastView == null) {
            return;
        }
        if (Util.isReduceTransparencyOn(getContext())) {
            labToastView.setBackgroundResource(2131233463);
        } else {
            AnimationUtil.enablePartialBlur(getContext(), labToastView, getResources().getDimension(
                    2131166476));
        }
    }

    /**
     * Updates lab menu background.
     *
     * @param usePanelBackground enables partial blur if it is true.
     */
    @Override
    public void updateBackground(boolean usePanelBackground) {
        View labMenuView = getLabMenuView();
        if (labMenuView == null) {
            return;
        }
        // Reduce transparency overrides the argument: the same solid drawable is used whichever
        // value is passed.
        if (Util.isReduceTransparencyOn(getContext())) {
            labMenuView.setBackgroundResource(2131233458);
        } else if (usePanelBackground) {
            enablePartialBlur(labMenuView);
        } else {
            // Here usePanelBackground is false, and the presenter's panel-area answer picks one of
            // two solid drawables.
            labMenuView.setBackgroundResource(mPresenter.isLocatedPanelArea() ?
                    2131233460 : 2131233459);
        }
    }

    @Override
    public void showLabsToastMessage(boolean showMsg) {
        View labToastView = getLabToastView();
        if (labToastView == null) {
            return;
        }
        // The presenter hears about the change before it is applied, and on both the instant and
        // the animated paths. On the animated hide, the view stays visible until the fade's end
        // listener runs.
        mPresenter.onLabToastVisibilityChanged(showMsg);
        if (!showMsg) {
            if (!mIsHideToastAnimationNeeded) {
                labToastView.setVisibility(View.INVISIBLE);
            } else {
                applyLabToastHideAnimation();
            }
        } else {
            if (!mIsShowToastAnimationNeeded) {
                labToastView.setVisibility(View.VISIBLE);
            } else {
                applyLabToastShowAnimation();
            }
        }
    }

    /**
     * Start animation for lab toast.
     */
    public void applyLabToastShowAnimation() {
        View labToastContainerView = getLabToastView();
        if (labToastContainerView == null) {
            return;
        }
        // The view becomes VISIBLE before the animation starts, and the flag is cleared, so later
        // shows are instant unless the flag is armed again.
        labToastContainerView.setVisibility(View.VISIBLE);
        mIsShowToastAnimationNeeded = false;
        Animation toastAnimation = null;
        // The pivots are pixel offsets inside the view. Sideways on a foldable whose layout is not
        // PHONE, the y pivot is a float resource; in every other case the toast grows from its
        // centre. Example: a 300x80 toast grows from 0 to full size about (150, 40). Before first
        // layout, getWidth and getHeight are 0, so the pivot falls to the top-left corner.
        if (mOrientation == 90 || mOrientation == -90) {
            float yPivot;
            if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().getType() !=
                    LayoutState.Type.PHONE) {
                yPivot = getResources().getFloat(2131166441);
                toastAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, (float) labToastContainerView.getWidth() / 2, yPivot);
            } else {
                yPivot = (float) labToastContainerView.getHeight() / 2;
                toastAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, (float) labToastContainerView.getWidth() / 2, yPivot);
            }
        } else {
            float yPivot = (float) labToastContainerView.getHeight() / 2;
            toastAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, (float) labToastContainerView.getWidth() / 2, yPivot);
        }
        // Duration and start offset come from integer resources. The interpolator is a cubic curve
        // with control points (0.33, 0) and (0, 1), so the scale rises quickly and settles gently.
        toastAnimation.setDuration(getResources().getInteger(2131427515));
        toastAnimation.setInterpolator(new PathInterpolator(0.33f, 0f, 0f, 1f));
        toastAnimation.setStartOffset(getResources().getInteger(2131427667));
        labToastContainerView.startAnimation(toastAnimation);
    }

    /**
     * Start animation for lab toast to hide.
     */
    public void applyLabToastHideAnimation() {
        View labToastContainerView = getLabToastView();
        if (labToastContainerView == null) {
            return;
        }
        // Built with false, so the AnimationSet does not share one interpolator: the scale and the
        // fade each keep their own curve and duration.
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        Animation scaleAnimation = null;
        // Cleared at the start, so each arming animates only one hide.
        mIsHideToastAnimationNeeded = false;
        // The toast grows while it fades, about its horizontal centre and 1px from its top.
        // Sideways it widens to 1.2x and heightens to 1.3x; otherwise both axes reach 1.3x.
        if (mOrientation == 90 || mOrientation == -90) {
            float xPivot = (float) labToastContainerView.getWidth() / 2;
            scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.3f, xPivot, 1f);
        } else {
            float xPivot = (float) labToastContainerView.getWidth() / 2;
            scaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, xPivot, 1f);
        }
        // The end listener sits on the alpha animation, not on the set, so the toast becomes
        // INVISIBLE when the fade finishes, whatever the scale's own duration.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                labToastContainerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing.
            }
        });
        scaleAnimation.setInterpolator(new PathInterpolator(0.17f, 0f, 0.83f, 1f));
        alphaAnimation.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
        scaleAnimation.setDuration(getResources().getInteger(2131427508));
        alphaAnimation.setDuration(getResources().getInteger(2131427514));
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        labToastContainerView.startAnimation(animationSet);
    }

    /**
     * Public and callable on its own, so it checks reduce transparency itself even though
     * updateBackground checks it first. Corner radius and colour come from resources and are
     * handed to AnimationUtil in a PartialBlurInfo.
     */
    public void enablePartialBlur(View view) {
        if (Util.isReduceTransparencyOn(getContext())) {
            return;
        }

        final AnimationUtil.PartialBlurInfo partialBlurInfo = new AnimationUtil.PartialBlurInfo(getContext());
        partialBlurInfo.setBackgroundCornerRadius(getResources().getDimension(2131166373));
        partialBlurInfo.setBackgroundColor(getContext().getColor(2131100188));

        AnimationUtil.enablePartialBlur(getContext(), view, partialBlurInfo);
    }

    /**
     * Enables or disables the view and its children, skipping views whose alpha is restricted.
     */
    public void enableDisableView(View view, boolean enabled) {
        // The restricted-id check runs before the recursion, so a restricted group shields every
        // child, even children that are not registered themselves.
        if (mRestrictAlphaViewsArray.contains(view.getId())) {
            return;
        }
        // Groups change only their enabled state, while leaves also get alpha 0.45 when disabled
        // and 1 when enabled. Example: a disabled row holding an icon and a label keeps alpha 1 on
        // the row but dims both children, so dimming is never applied twice to nested groups.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                enableDisableView(group.getChildAt(i), enabled);
            }
            view.setEnabled(enabled);
        } else {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.45f);
        }
    }

    /**
     * Plays a fade-in together with a scale from zero. The fade waits for a start offset from a
     * resource, and the two use separate curves and durations.
     */
    public void showLabMenuWithAnimation() {
        View labMenuView = getLabMenuView();
        if (labMenuView == null) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        Animation scaleAnimation = null;
        // At 90 the menu grows from its left edge, at -90 from its right edge, both at mid-height.
        // On a foldable whose layout is not PHONE, both cases pivot at the horizontal centre with
        // a resource y instead. Upright it grows from the bottom centre: for a 400x600 menu the
        // pivot is (200, 600).
        if (mOrientation == 90) {
            float xPivot = labMenuView.getLeft();
            float yPivot = (float) labMenuView.getHeight() / 2;
            if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().getType() !=
                    LayoutState.Type.PHONE) {
                xPivot = (float) labMenuView.getWidth() / 2;
                yPivot = getResources().getFloat(2131166441);
                scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, xPivot, yPivot);
            } else {
                scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, xPivot, yPivot);
            }
        } else if (mOrientation == -90) {
            float xPivot = labMenuView.getRight();
            float yPivot = (float) labMenuView.getHeight() / 2;
            if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().getType() !=
                    LayoutState.Type.PHONE) {
                xPivot = (float) labMenuView.getWidth() / 2;
                yPivot = getResources().getFloat(2131166441);
                scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, xPivot, yPivot);
            } else {
                scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, xPivot, yPivot);
            }
        } else {
            float xPivot = (float) labMenuView.getWidth() / 2;
            float yPivot = labMenuView.getHeight();
            scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, xPivot, yPivot);
        }
        scaleAnimation.setInterpolator(new PathInterpolator(0.33f, 0f, 0f, 1f));
        alphaAnimation.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
        scaleAnimation.setDuration(getResources().getInteger(2131427508));
        alphaAnimation.setDuration(getResources().getInteger(2131427509));
        alphaAnimation.setStartOffset(getResources().getInteger(2131427507));
        // The listener is on the scale animation. At its start the menu becomes VISIBLE, its blur
        // is swapped for a solid drawable, and the presenter's start hook runs. At its end the
        // final background is put back through updateBackground.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                labMenuView.setVisibility(View.VISIBLE);
                disablePartialBlur(labMenuView);
                mPresenter.handleShowLabViewOnAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateBackground(!mPresenter.isLocatedPanelArea());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //Do Nothing.
            }
        });
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        labMenuView.startAnimation(animationSet);
    }

    public void hideLabMenuWithAnimation() {
        View labMenuView = getLabMenuView();
        if (labMenuView == null) {
            return;
        }
        // Set before the animation is built, so isHideAnimationRunning reports true for the whole
        // hide. The AnimationSet end listener clears it.
        mIsHideAnimationRunning = true;
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        Animation scaleAnimation = null;
        // xPivot and yPivot are declared under case 90 but are in scope for the whole switch
        // block, so case -90 and the default assign them without declaring them again.
        switch (mOrientation) {
            case 90:
                float xPivot;
                float yPivot;
                if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().getType() !=
                        LayoutState.Type.PHONE) {
                    xPivot = (float) labMenuView.getWidth() / 2;
                    yPivot = getResources().getFloat(2131166441);
                } else {
                    // Sideways on a phone layout, the x pivot is an offset from a float resource:
                    // from the left edge at 90 and, in the next case, back from getRight at -90.
                    // The menu shrinks toward that point at mid-height.
                    xPivot = getResources().getFloat(2131166442);
                    yPivot = (float) labMenuView.getHeight() / 2;
                }
                scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, xPivot, yPivot);
                break;
            case -90:
                if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().getType() !=
                        LayoutState.Type.PHONE) {
                    xPivot = (float) labMenuView.getWidth() / 2;
                    yPivot = labMenuView.getResources().getFloat(2131166441);
                } else {
                    xPivot = labMenuView.getRight() - getResources().getFloat(2131166442);
                    yPivot = (float) labMenuView.getHeight() / 2;
                }
                scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, xPivot, yPivot);
                break;
            case 0:
            default:
                // At 0, at 180 and at any other value, the menu shrinks toward its horizontal
                // centre, lifted by a resource offset above its bottom edge. Example: a 400x600
                // menu and a 50 offset give the pivot (200, 550).
                xPivot = (float) labMenuView.getWidth() / 2;
                yPivot = (float) labMenuView.getHeight() - getResources().getFloat(2131166441);
                scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, xPivot, yPivot);
                break;
        }
        // The scale and the fade share one duration resource, so the set's end, where the menu
        // becomes INVISIBLE and the presenter's end hook runs, matches the end of both.
        scaleAnimation.setDuration(getResources().getInteger(2131427510));
        alphaAnimation.setDuration(getResources().getInteger(2131427510));
        scaleAnimation.setInterpolator(new PathInterpolator(1f, 0f, 0.67f, 1f));
        alphaAnimation.setInterpolator(new PathInterpolator(0.17f, 0f, 0.83f, 1f));
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsHideAnimationRunning = false;
                labMenuView.setVisibility(View.INVISIBLE);
                mPresenter.handleHideLabViewOnAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing.
            }
        });
        labMenuView.startAnimation(animationSet);
    }

    @Override
    public void showLabView(boolean animated) {
        View labMenuView = getLabMenuView();
        if (labMenuView == null) {
            return;
        }
        // The instant path calls the presenter's start hook directly, as the animation listener
        // would. It leaves the menu background as it is.
        if (animated) {
            showLabMenuWithAnimation();
        } else {
            labMenuView.setVisibility(View.VISIBLE);
            mPresenter.handleShowLabViewOnAnimationStart();
        }
    }

    @Override
    public void hideLabView(boolean animated) {
        View labMenuView = getLabMenuView();
        if (labMenuView == null) {
            return;
        }
        // The instant path hides the menu and calls the presenter's end hook directly. It does not
        // set mIsHideAnimationRunning.
        if (animated) {
            hideLabMenuWithAnimation();
        } else {
            labMenuView.setVisibility(View.INVISIBLE);
            mPresenter.handleHideLabViewOnAnimationEnd();
        }
    }

    public void updateLabToastContainerForPhone(int orientation) {
        View labToastContainerView = getLabToastView();
        if (labToastContainerView == null) {
            return;
        }
        // The existing params are reused and first stripped of constraints, margins and
        // translation, so nothing from an earlier placement survives. The toast's parent must
        // contain both key-screen guidelines, which are looked up by id.
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) labToastContainerView.getLayoutParams();
        LayoutUtil.clearAllConstraints(lp);
        labToastContainerView.setTranslationX(0);
        labToastContainerView.setTranslationY(0);
        LayoutUtil.clearMargins(lp);
        View keyScreenLayout = (View) labToastContainerView.getParent();
        Guideline bottomGuideline = keyScreenLayout.findViewById(R.id.camera_key_screen_bottom_line);
        Guideline topGuideline = keyScreenLayout.findViewById(R.id.camera_key_screen_top_line);
        // Baseline placement: centred horizontally in the parent and vertically between the top
        // and bottom key-screen guidelines.
        LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
        LayoutUtil.connectVerticalChain(lp, topGuideline.getId(),
                bottomGuideline.getId());

        // Upright (0), the vertical chain is re-anchored to the bottom guideline only, with a
        // bottom margin. At 180 the baseline is kept. At -90 and 90 a start or end margin moves
        // the toast toward one side. Other values keep the baseline.
        switch (orientation) {
            case 0:
                LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET, bottomGuideline.getId());
                lp.bottomMargin = (int) getResources()
                        .getDimension(2131166642);
                break;
            case 180:
                break;
            case -90:
                lp.setMarginStart((int) getResources()
                        .getDimension(2131166643));
                break;
            case 90:
                lp.setMarginEnd((int) getResources()
                        .getDimension(2131166643));
                break;
            default:
                break;
        }
        // Rotation takes the orientation in degrees directly, so at -90 the toast turns
        // counterclockwise. The params are assigned last so that one layout request carries every
        // change.
        labToastContainerView.setRotation(orientation);
        labToastContainerView.setLayoutParams(lp);
    }

    public void updateLabToastContainerForFold(LayoutState layoutState, int orientation) {
        View labToastContainerView = getLabToastView();
        if (labToastContainerView == null) {
            return;
        }
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) labToastContainerView.getLayoutParams();
        // The params are reset as in the phone variant. Here only the PHONE branch sets rotation,
        // so the other layout types keep whatever rotation the view already has.
        LayoutUtil.clearAllConstraints(lp);
        LayoutUtil.clearMargins(lp);
        labToastContainerView.setTranslationX(0);
        labToastContainerView.setTranslationY(0);
        View keyScreenLayout = (View) labToastContainerView.getParent();
        int width = labToastContainerView.getMeasuredWidth();
        int height = labToastContainerView.getMeasuredHeight();
        Guideline bottomGuideline = keyScreenLayout.findViewById(R.id.camera_key_screen_bottom_line);
        Guideline topGuideline = keyScreenLayout.findViewById(R.id.camera_key_screen_top_line);
        float bottomMargin = getResources().getDimension(2131166642);

        switch (layoutState.getType()) {
            case PHONE:
                // Same scheme as updateLabToastContainerForPhone, but with a different side-margin
                // resource. Any orientation other than 0 and -90, including 180, gets the end
                // margin.
                if (orientation == 0) {
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET, bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    lp.bottomMargin = (int) getResources()
                            .getDimension(2131166642);
                } else if (orientation == -90) {
                    LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    lp.setMarginStart((int) getResources()
                            .getDimension(2131166641));
                } else {
                    LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    lp.setMarginEnd((int) getResources()
                            .getDimension(2131166641));
                }

                labToastContainerView.setRotation(orientation);
                break;
            case TABLET:
                // Every orientation gives the same result here: centred horizontally in the
                // parent, with the bottom tied to the key-screen start guideline. The bottom
                // margin is the larger or smaller resource depending on whether the presenter
                // reports that the lab view needs translation.
                if (orientation == 0) {
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET,
                            getGuidelineKeyScreenBinding().startGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    if (mPresenter.isLabViewTranslationNeeded()) {
                        lp.bottomMargin = (int) getResources().getDimension(2131166493);
                    } else {
                        lp.bottomMargin = (int) getResources().getDimension(2131166492);
                    }
                } else if (orientation == -90) {
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET,
                            getGuidelineKeyScreenBinding().startGuideline.getId());
                    if (mPresenter.isLabViewTranslationNeeded()) {
                        lp.bottomMargin = (int) getResources().getDimension(2131166493);
                    } else {
                        lp.bottomMargin = (int) getResources().getDimension(2131166492);
                    }
                } else {
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET,
                            getGuidelineKeyScreenBinding().startGuideline.getId());
                    if (mPresenter.isLabViewTranslationNeeded()) {
                        lp.bottomMargin = (int) getResources().getDimension(2131166493);
                    } else {
                        lp.bottomMargin = (int) getResources().getDimension(2131166492);
                    }
                }
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                // Needs the preview guideline binding to be non-null in this layout type.
                // Horizontally the toast spans from the preview's top guideline to its end
                // guideline. Its bottom is tied to the key-screen start guideline when upright and
                // to the preview's start guideline otherwise.
                GuidelinePreviewBinding guidelineLayout = getGuidelinePreviewBinding();
                LayoutUtil.connectHorizontalChain(lp, guidelineLayout.guidelineTop.getId(),
                        guidelineLayout.guidelineEnd.getId());
                if (orientation == 0) {
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET,
                            getGuidelineKeyScreenBinding().startGuideline.getId());
                } else {
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET,
                            guidelineLayout.guidelineStart.getId());
                }
                lp.bottomMargin = (int) (mPresenter.isLabViewTranslationNeeded() ?  getResources()
                        .getDimension(2131166493) : getResources()
                        .getDimension(2131166492));
                break;
            case CAPTURE_VIEW:
                LayoutUtil.connectHorizontalChain(lp, getGuidelineKeyScreenBinding().startGuideline.getId(),
                        getGuidelineKeyScreenBinding().endGuideline.getId());
                LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET, bottomGuideline.getId());
                // The bottom margin grows only when translation is needed and the device is in
                // landscape. Translation alone keeps the default margin.
                if (mPresenter.isLabViewTranslationNeeded() && FoldUtil.isLandscape(getContext())) {
                    lp.bottomMargin = (int) getResources()
                            .getDimension(2131166636);
                } else {
                    lp.bottomMargin = (int) getResources()
                            .getDimension(2131166635);
                }

                break;

            case FLEX_VERTICAL:
                if (orientation == 0) {
                    LayoutUtil.connectHorizontalChain(lp, getGuidelineKeyScreenBinding().startGuideline.getId(),
                            getGuidelineKeyScreenBinding().endGuideline.getId());
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET, bottomGuideline.getId());
                    lp.bottomMargin = (int) getResources()
                            .getDimension(2131166635);
                } else {
                    // When the toast is not upright, it hangs from a top anchor. With the preview
                    // on top, it sits under the top guideline with a margin from
                    // getDimensionPixelSize, which rounds. Otherwise it uses an int cast, which
                    // truncates: 12.6px gives 13 in the first case and 12 in the second.
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(lp, getGuidelineKeyScreenBinding().topGuideline.getId(),
                                getGuidelineKeyScreenBinding().endGuideline.getId());
                        LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                        lp.topMargin = getResources()
                                .getDimensionPixelSize(2131166495);
                    } else {
                        LayoutUtil.connectHorizontalChain(lp, getGuidelineKeyScreenBinding().startGuideline.getId(),
                                getGuidelineKeyScreenBinding().endGuideline.getId());
                        LayoutUtil.connectVerticalChain(lp, getGuidelineKeyScreenBinding().startGuideline.getId(),
                                ConstraintLayout.LayoutParams.UNSET);
                        lp.topMargin = (int) getResources()
                                .getDimension(2131166638);
                    }

                }
                break;

            // Any other type, such as FLEX_HORIZONTAL, keeps the params as reset above.
            default:
                break;
        }
        labToastContainerView.setLayoutParams(lp);
    }

    public void updateLabToastContainerForFlip(LayoutState layoutState, int orientation) {
        View labToastContainerView = getLabToastView();
        if (labToastContainerView == null) {
            return;
        }
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) labToastContainerView.getLayoutParams();
        LayoutUtil.clearAllConstraints(lp);
        LayoutUtil.clearMargins(lp);
        labToastContainerView.setTranslationX(0);
        labToastContainerView.setTranslationY(0);

        View keyScreenLayout = (View) labToastContainerView.getParent();
        // Reads the current laid-out size, not the measured size, so the values depend on the last
        // layout pass. The flip layout also uses the centre key guideline.
        int width = labToastContainerView.getWidth();
        int height = labToastContainerView.getHeight();
        Guideline bottomGuideline = keyScreenLayout.findViewById(R.id.camera_key_screen_bottom_line);
        Guideline topGuideline = keyScreenLayout.findViewById(R.id.camera_key_screen_top_line);
        Guideline centerGuideline = keyScreenLayout.findViewById(R.id.guideline_key);
        int padding = layoutState.getType() ==
                LayoutState.Type.FLEX_HORIZONTAL ? (int) getResources()
                .getDimension(2131166639) : (int) getResources()
                .getDimension(2131166640);
        // A w×h view turned by 90° about its centre covers only h across, so its visible side edge
        // sits (w−h)/2 inside its laid-out edge. Subtracting the padding leaves the visible edge
        // that far from the anchor. Example: 300x80 with padding 20 gives 110 − 20 = 90.
        float translationX = (float) (width - height) / 2 - padding;

        switch (layoutState.getType()) {
            case FLEX_HORIZONTAL:
                if (!layoutState.isPreviewPositionTop()) {
                    // With the preview not on top, a pixel-size resource is added to the shift.
                    translationX = translationX + getResources()
                            .getDimensionPixelSize(2131166376);
                }
                if (orientation == 0) {
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET,
                            centerGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    if (mPresenter.isLabViewTranslationNeeded() && !layoutState.isPreviewPositionTop()) {
                        lp.bottomMargin = (int) getResources().getDimension(2131166644);
                    } else {
                        lp.bottomMargin = (int) getResources()
                                .getDimension(2131166642);
                    }
                } else if (orientation == -90) {
                    // The literal 0 equals ConstraintSet.PARENT_ID, so at -90 the toast's end is
                    // pinned to the parent's end and a positive translation moves its visible edge
                    // out toward that side. At 90 its start is pinned and the shift is negated.
                    LayoutUtil.connectHorizontalChain(lp, ConstraintLayout.LayoutParams.UNSET, 0);
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(lp, 0, centerGuideline.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), centerGuideline.getId());
                    }
                    labToastContainerView.setTranslationX(translationX);
                } else {
                    LayoutUtil.connectHorizontalChain(lp, 0, ConstraintLayout.LayoutParams.UNSET);
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(lp, 0, centerGuideline.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), centerGuideline.getId());
                    }
                    labToastContainerView.setTranslationX(-translationX);
                }
                break;
            case PHONE:
                if (orientation == 0) {
                    // Same as the phone variant, including its margin resource.
                    LayoutUtil.connectVerticalChain(lp, ConstraintLayout.LayoutParams.UNSET, bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    lp.bottomMargin = (int) getResources()
                            .getDimension(2131166642);
                } else if (orientation == -90) {
                    LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    lp.setMarginStart((int) getResources()
                            .getDimension(2131166643));
                } else {
                    LayoutUtil.connectVerticalChain(lp, topGuideline.getId(), bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    lp.setMarginEnd((int) getResources()
                            .getDimension(2131166643));
                }
                break;
            default:
                break;
        }
        // Unlike the fold variant, rotation and params are applied for every layout type,
        // including the default one.
        labToastContainerView.setRotation(orientation);
        labToastContainerView.setLayoutParams(lp);
    }

    @Override
    public void updatePreviewGuideLine(PreviewTransitionManager.TransitionState state, Rect rect, Rect rect1) {
        // If there is no preview guideline binding, nothing happens. Otherwise the guidelines
        // follow the given rect with the presenter's current layout state.
        Optional.ofNullable(getGuidelinePreviewBinding())
                .ifPresent(guidelineLayoutBinding -> updatePreviewGuidelineWithRect(rect,
                        guidelineLayoutBinding));
    }

    @Override
    public boolean onPreviewTouch(MotionEvent ev) {
        // Default: no preview touch is consumed.
        return false;
    }
}
