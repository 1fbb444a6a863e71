/*
 * Shows one tip card (title, description, optional image and a close button) over the camera
 * preview, placing it with ConstraintLayout guidelines, a barrier and constraints chosen by layout
 * type, fold state and orientation. A presenter supplies the layout state, resolution, image,
 * margins and focal length, and it is told when the popup is shown, closed, tapped outside or
 * should be hidden. show stores the preview rectangle and calls initialize, which inflates the
 * binding, reads the title and description from a style, then sets guidelines, area anchors, tip
 * anchors, width, title gravity and image in that order. updateLayout later fits the preview
 * guidelines and size to the real preview area. onTouch hides the card when a touch lands outside
 * both the card and the region tied to the current tip type. setTipsType and
 * setTopGuidelinePercent feed initialize, so they take effect only if called before show.
 */
package com.samsung.android.app.galaxyraw.layer.popup.protips;

import app.databinding.ControlPanelBaseBinding;

import app.camera.config.CameraUiFeature;

import app.view.FeatureSupport;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

import java.util.HashMap;
import java.util.Locale;

/**
 * Fields such as mOrientation, mPresenter, mStyleResourceId, mStyledAttributes,
 * mIsReduceTransparency and mIsRefreshByOrientation are not declared here and come from
 * AbstractPopupView; this class reads them and writes mStyledAttributes, mPortraitVerticalBias and
 * mPortraitBottomMargin.
 */
public class ProTipsView extends AbstractPopupView<ProTipsContract.Presenter>
        implements ProTipsContract.View {
    /**
     * Tests a point against the screen region tied to one tip type; the instances live in
     * mTouchInVisibleRectMap, keyed by type.
     */
    public interface TouchInVisibleRect {
        boolean isTouchInVisibleRect(int x, int y);
    }

    private ControlPanelBaseBinding mViewBinding;
    /**
     * Stays -1 until setTipsType runs. No map entry exists for -1, so isTipsHideRequired then
     * hides on any touch outside the card.
     */
    private int mType = -1;
    /**
     * Pixel value compared with the preview rectangle's height in getStartLineGetId to choose the
     * anchor guideline for type 1.
     */
    private int mBottomGuideLine;
    private String mTitle;
    private String mDescription;
    /**
     * Fraction of the parent used for the top guideline. In the -90 orientation updateGuideline
     * mirrors it as 1 minus this value for the bottom guideline.
     */
    private float mTopGuidelinePercent;
    /**
     * Replaced by the caller's rectangle in show. isSquareRatio reports false while either side is
     * zero.
     */
    private Rect mPreviewRect = RectFactory.create();
    /**
     * Stays null until setLensButtonVisibleRect runs, and the type 1 touch test returns false
     * while it is null. Any touch outside the card then hides a type 1 tip.
     */
    private Rect mLensButtonVisibleRect;
    /**
     * Set by setPortraitWidePreviewState. It picks the barrier reference, the anchors and the
     * maximum size in several update methods.
     */
    private boolean mIsPortraitWidePreviewState = false;

    /**
     * Built during field initialization, before the constructor body runs. The method references
     * read mViewBinding only when they are invoked, so the binding being null at this point is not
     * touched. Types 2 and 3 share the exposure monitor test.
     */
    private final HashMap<Integer, TouchInVisibleRect> mTouchInVisibleRectMap = initTouchInVisibleRectMap();
    private final int TIPS_IMAGE_VISIBILITY;

    /**
     * Sets the inherited portrait vertical bias to 1.0. Inflation and all layout work wait until
     * initialize.
     */
    public ProTipsView(Context context, PopupLayerManager.PopupId id) {
        super(context, id);
        TIPS_IMAGE_VISIBILITY = -1;
        mPortraitVerticalBias = 1.0f;
    }

    /**
     * Computes a pixel width only for CAPTURE_VIEW or portrait FLEX_VERTICAL. Every other layout
     * returns 0, which ConstraintLayout treats as MATCH_CONSTRAINT. Example: a screen 1000 px wide
     * with END 0.9 and START 0.1 gives 800, minus both margins.
     */
    private int getHorizontalExpandedControlPanelWidth(LayoutState layoutState, int controlPanelLeftMargin, int controlPanelRightMargin) {
        if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW || (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isPortrait(getContext()))) {
            float priviewWidth = Util.getScreenPixels(getContext()).getWidth();
            float controlPanelTotalWidth = priviewWidth * (GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.END) - GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.START)); // Total control panel width
            return ((int) controlPanelTotalWidth) - (controlPanelLeftMargin + controlPanelRightMargin);
        } else {
            return 0;
        }
    }

    /**
     * Chooses the view whose end the tip's start attaches to in the non-foldable -90 layout. Types
     * other than 1, and square previews, use the manual option area. Otherwise, a preview height
     * of 1500 against mBottomGuideLine 1600 picks the top guideline, and any height of 1600 or
     * more picks the shutter area guideline.
     */
    private int getStartLineGetId() {
        if (mType != 1) {
            return mViewBinding.manualOptionArea.getId();
        } else {
            if (isSquareRatio()) {
                return mViewBinding.manualOptionArea.getId();
            } else if (mPreviewRect.height() < mBottomGuideLine) {
                return mViewBinding.topGuideline.getId();
            } else {
                return mViewBinding.shutterAreaGuideline.getId();
            }
        }
    }

    /**
     * Fades out only when the view is currently VISIBLE, so repeated taps during or after hiding
     * do nothing. Visibility itself is not changed here.
     */
    private void hide() {
        int visibility = getVisibility();
        if (visibility != View.VISIBLE) {
            return;
        }
        // ViewPropertyAnimator starts on its own on the next frame. The presenter learns of the
        // hide only after alpha reaches 0, through the end action.
        animate().alpha(0)
                .setDuration(getResources().getInteger(2131427407))
                .withEndAction(this::notifyPopupHideRequested);
    }

    /**
     * INVISIBLE keeps the card from showing before its constraints are set. removeAllViews drops
     * any earlier inflation, so a repeated show does not stack a second layout, and attaching to
     * this view makes the binding root its child.
     */
    private void inflateLayout() {
        setVisibility(View.INVISIBLE);
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mViewBinding = ControlPanelBaseBinding.inflate(inflater, this, true);
    }

    private HashMap<Integer, TouchInVisibleRect> initTouchInVisibleRectMap() {
        HashMap<Integer, TouchInVisibleRect> tipsRectMap = new HashMap<>();
        tipsRectMap.put(0, this::isTouchInTheManualOptionArea);
        tipsRectMap.put(1, this::isTouchInTheLensButtonVisibleRect);
        tipsRectMap.put(2, this::isTouchInTheExposureMonitorArea);
        tipsRectMap.put(3, this::isTouchInTheExposureMonitorArea);
        return tipsRectMap;
    }

    /**
     * A zero-sized rectangle counts as non-square, so an unset preview takes the non-square
     * branches.
     */
    private boolean isSquareRatio() {
        return mPreviewRect.height() != 0
                && mPreviewRect.width() != 0
                && mPreviewRect.height() == mPreviewRect.width();
    }

    /**
     * Only type 1 outside orientation 0 can shrink, and it does so when mTopGuidelinePercent is
     * above the TOP_GUIDE_LINE feature value. Example: a feature value of 0.10 and a percent of
     * 0.12 give the small width, while 0.10 does not.
     */
    private boolean isTipsNeedSmallSize() {
        if (mType != 1) {
            return false;
        }
        if (mOrientation == 0) {
            return false;
        } else {
            return !(mTopGuidelinePercent <= FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
        }
    }

    /**
     * Uses the monitor's visible bounds in global coordinates and creates a fresh rectangle on
     * each call, so no state carries between touches.
     */
    boolean isTouchInTheExposureMonitorArea(int x, int y) {
        Rect exposureMonitorViewRect = RectFactory.create();
        mViewBinding.exposureMonitor.getGlobalVisibleRect(exposureMonitorViewRect);

        return exposureMonitorViewRect.contains(x, y);
    }

    /**
     * Uses the rectangle exactly as handed to setLensButtonVisibleRect. Nothing here recomputes it
     * when the layout changes.
     */
    boolean isTouchInTheLensButtonVisibleRect(int x, int y) {
        if (mLensButtonVisibleRect == null) {
            return false;
        }

        return mLensButtonVisibleRect.contains(x, y);
    }

    boolean isTouchInTheManualOptionArea(int x, int y) {
        Rect manualOptionRect = RectFactory.create();
        mViewBinding.manualOptionArea.getGlobalVisibleRect(manualOptionRect);

        return manualOptionRect.contains(x, y);
    }

    /**
     * The card's visible bounds serve two purposes: touches inside never hide it, and onTouch
     * consumes events only inside it.
     */
    private boolean isTouchInTheTips(int x, int y) {
        Rect tipsRect = RectFactory.create();
        mViewBinding.tipsContainer.getGlobalVisibleRect(tipsRect);
        return tipsRect.contains(x, y);
    }

    /**
     * Runs as the end action of the fade in hide.
     */
    private void notifyPopupHideRequested() {
        mPresenter.onPopupHideRequested();
    }

    /**
     * Reads the title, the description and the portrait bottom margin from indices 25, 4 and 15 of
     * the Popup styleable of the inherited style resource. The dimension is converted with the
     * display metrics. recycle must come last, because the typed array must not be read after it
     * is recycled.
     */
    private void loadStyleFromResource() {
        mStyledAttributes = getContext().obtainStyledAttributes(mStyleResourceId, R.styleable.Popup);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        mTitle = (String) getAttributeValue(25).string;
        mDescription = (String) getAttributeValue(4).string;
        mPortraitBottomMargin = getAttributeValue(15).getDimension(dm);

        mStyledAttributes.recycle();
    }

    /**
     * Scrolling is switched on only when updateSize has set a finite maximum height; an unbounded
     * height means the text never needs to scroll.
     */
    private void setScrollableDescription() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.descriptionText.getLayoutParams();
        int horizontalMarginFold = getResources().getDimensionPixelSize(2131168497);
        if (mViewBinding.tipsContainer.getMaxHeight() < Integer.MAX_VALUE) {
            mViewBinding.descriptionText.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mViewBinding.descriptionText.setMovementMethod(new ScrollingMovementMethod());
            // One-shot listener that runs on the description's next layout, so it can see the
            // container's final bounds.
            mViewBinding.descriptionText.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing itself first stops the height change below from firing this
                    // listener again.
                    mViewBinding.descriptionText.removeOnLayoutChangeListener(this);
                    // Inner height of the card above its bottom padding. Example: container top
                    // 100, bottom 600 and padding 20 give 480.
                    int layoutHeight = mViewBinding.tipsContainer.getBottom() - mViewBinding.tipsContainer.getTop() - mViewBinding.tipsContainer.getPaddingBottom();
                    // With the text at top 80 and bottom 400 its height is 320, not 480, so it is
                    // resized to 480 - 80 = 400 and reaches the padding.
                    if ((bottom - top) != layoutHeight) {
                        int newTipsHeight = layoutHeight - top;
                        // Posted so the new height is applied after the current layout pass rather
                        // than during its callback.
                        mViewBinding.descriptionText.post(() -> {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.descriptionText.getLayoutParams();
                            params.height = newTipsHeight;
                            mViewBinding.descriptionText.setLayoutParams(params);
                        });
                    }
                }
            });
        }
        // The horizontal margins apply whether or not scrolling was enabled.
        layoutParams.setMarginsRelative(horizontalMarginFold, 0, horizontalMarginFold, 0);
        mViewBinding.descriptionText.setLayoutParams(layoutParams);
    }

    /**
     * Rotatable layout types first get their own placement of the control areas. Orientation 0
     * then stops, while every other orientation re-anchors the three areas along the rotated axis,
     * after any rotatable placement.
     */
    private void updateAreaLocation() {
        final LayoutState layoutState = mPresenter.getLayoutState();

        if (layoutState.getType().isRotatableType()) {
            updateRotatableTypeAreaLocation(layoutState);
        }

        if (mOrientation == 0) {
            return;
        }

        // Only -90 takes the mirrored anchors; 90 and any other non-zero value take the plain
        // ones.
        boolean reverseLandscapeCase = mOrientation == -90;

        ConstraintLayout.LayoutParams manualIsoContainerParams = (ConstraintLayout.LayoutParams) mViewBinding.manualOptionArea.getLayoutParams();
        // In -90 the areas chain outward from the top guideline. Manual option area first, then EV
        // metering after it, with the exposure monitor after the shutter guideline; otherwise each
        // sits before its anchor.
        manualIsoContainerParams.startToEnd = reverseLandscapeCase ? mViewBinding.topGuideline.getId() : ConstraintLayout.LayoutParams.UNSET;
        manualIsoContainerParams.endToStart = reverseLandscapeCase ? ConstraintLayout.LayoutParams.UNSET : mViewBinding.bottomGuideline.getId();
        mViewBinding.manualOptionArea.setLayoutParams(manualIsoContainerParams);

        ConstraintLayout.LayoutParams manualIsoParams = (ConstraintLayout.LayoutParams) mViewBinding.evMeteringArea.getLayoutParams();
        manualIsoParams.startToEnd = (reverseLandscapeCase ? mViewBinding.manualOptionArea.getId() : ConstraintLayout.LayoutParams.UNSET);
        manualIsoParams.endToStart = (reverseLandscapeCase ? ConstraintLayout.LayoutParams.UNSET : mViewBinding.manualOptionArea.getId());
        mViewBinding.evMeteringArea.setLayoutParams(manualIsoParams);

        ConstraintLayout.LayoutParams exposureMonitorParams = (ConstraintLayout.LayoutParams) mViewBinding.exposureMonitor.getLayoutParams();
        exposureMonitorParams.startToEnd = reverseLandscapeCase ? mViewBinding.shutterAreaGuideline.getId() : ConstraintLayout.LayoutParams.UNSET;
        exposureMonitorParams.endToStart = reverseLandscapeCase ? ConstraintLayout.LayoutParams.UNSET : mViewBinding.shutterAreaGuideline.getId();
        mViewBinding.exposureMonitor.setLayoutParams(exposureMonitorParams);
    }

    /**
     * Default percents are top = mTopGuidelinePercent and bottom = BOTTOM_GUIDE_LINE. In -90 they
     * mirror: with top 0.10, bottom 0.85 and shutter 0.90 the result is top 0.15, bottom 0.90 and
     * shutter 0.10.
     */
    private void updateGuideline() {
        boolean isLandscapeReverse = mOrientation == -90;
        float shutterAreaPercent = FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE);
        float topPercent = isLandscapeReverse ? 1 - FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE) : mTopGuidelinePercent;
        float bottomPercent = isLandscapeReverse ? 1 - mTopGuidelinePercent : FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE);

        // Reverse landscape mirrors the shutter area guideline
        if (isLandscapeReverse) {
            shutterAreaPercent = 1 - shutterAreaPercent;
        }

        LayoutState layoutState = mPresenter.getLayoutState();

        // Foldables replace the bottom feature value with the BOTTOM_BACKGROUND key-screen
        // guideline. It comes from the current layout state when that type is rotatable and from
        // the PHONE layout otherwise, and it is mirrored the same way in -90.
        if (FoldUtil.isFoldableDevice()) {
            final float bottomPadding;

            if (layoutState.getType().isRotatableType()) {
                bottomPadding = GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND);
            } else {
                bottomPadding = GuidelineUtil.getKeyScreenGuideline(getContext(), LayoutState.Type.PHONE, false, KeyScreenGuideline.BOTTOM_BACKGROUND);
            }

            // tipsPercent of bottomPadding for each orientation
            topPercent = isLandscapeReverse ? 1 - bottomPadding : mTopGuidelinePercent;
            bottomPercent = isLandscapeReverse ? 1 - mTopGuidelinePercent : bottomPadding;
        }

        mViewBinding.topGuideline.setGuidelinePercent(topPercent);
        mViewBinding.bottomGuideline.setGuidelinePercent(bottomPercent);
        mViewBinding.shutterAreaGuideline.setGuidelinePercent(shutterAreaPercent);

        //set tips guide line for top layout
        if (layoutState.getType().isRotatableType()) {
            if (layoutState.getType().isTabletLayoutSupported()) {
                mViewBinding.tipsBarrier.setReferencedIds(new int[]{mViewBinding.keyScreenGuideline.bottomGuideline.getId()});
            } else if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mOrientation)) {
                mViewBinding.tipsBarrier.setReferencedIds(new int[]{mViewBinding.previewGuideline.guidelineBottom.getId()});
            } else {
                // The gap guideline's offset comes from one of two dimensions, chosen by whether
                // the type is 0. It is set before the barrier references it.
                GuidelineUtil.setGuidelineBegin(mViewBinding.controlPanelGapGuideline, getResources().getDimensionPixelSize(mType == 0 ? 2131167846 : 2131167843));
                mViewBinding.tipsBarrier.setReferencedIds(new int[]{mViewBinding.previewGuideline.guidelineBottom.getId(), mViewBinding.controlPanelGapGuideline.getId()});
            }
        } else if (layoutState.getType() == LayoutState.Type.PHONE && FoldUtil.isPortrait(mOrientation)) {
            if (mIsPortraitWidePreviewState) {
                // In the portrait wide preview state the barrier follows the bottom area instead
                // of the preview's bottom edge.
                mViewBinding.tipsBarrier.setReferencedIds(new int[]{mViewBinding.bottomArea.getId()});
            } else {
                mViewBinding.tipsBarrier.setReferencedIds(new int[]{mViewBinding.previewGuideline.guidelineBottom.getId()});
            }
        }


    }

    /**
     * The presenter returns -1 when there is no image. INVISIBLE, unlike GONE, keeps the image's
     * space in the layout.
     */
    private void updateImageForLabs() {
        int drawable = mPresenter.getDrawableImageToDraw();
        if (drawable == -1) {
            mViewBinding.tipsImage.setVisibility(View.INVISIBLE);
            return;
        } else {
            mViewBinding.tipsImage.setVisibility(View.VISIBLE);
        }
        mViewBinding.tipsImage.setImageResource(drawable);
    }

    /**
     * Places the card for orientation 90. On foldables with FLEX_HORIZONTAL and the preview on
     * top, it is centered between the preview start and end guidelines with its bottom at the
     * preview's bottom guideline. Otherwise it sits between the preview start guideline and the
     * bottom area, with its vertical chain tied to 0, which equals PARENT_ID.
     */
    private void updateLandscapeTipsLocation() {
        ConstraintLayout.LayoutParams tipsParams = (ConstraintLayout.LayoutParams) mViewBinding.tipsContainer.getLayoutParams();
        if (FoldUtil.isFoldableDevice()) {
            int verticalMarginFold = getResources().getDimensionPixelSize(2131168471);
            int horizontalMarginFold = 0;
            LayoutState layoutState = mPresenter.getLayoutState();
            if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
                if (layoutState.isPreviewPositionTop()) {
                    LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                    LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuideline.guidelineBottom.getId());
                } else {
                    horizontalMarginFold = getResources().getDimensionPixelSize(2131167851);
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.START, mViewBinding.previewGuideline.guidelineStart.getId(), ConstraintLayout.LayoutParams.START);
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.END, mViewBinding.bottomArea.getId(), ConstraintLayout.LayoutParams.START);
                    LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, 0);
                }
            } else {
                // In the wide preview state the card's start follows the preview end guideline
                // with an extra symmetric margin. Otherwise the start is cleared, so only the end
                // anchor to the bottom area holds.
                if (mIsPortraitWidePreviewState) {
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.START, mViewBinding.previewGuideline.guidelineEnd.getId(), ConstraintLayout.LayoutParams.START);
                    horizontalMarginFold = getResources().getDimensionPixelSize(2131167854);
                } else {
                    LayoutUtil.clearConstraint(tipsParams, ConstraintLayout.LayoutParams.START);
                }

                LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.END, mViewBinding.bottomArea.getId(), ConstraintLayout.LayoutParams.START);
                if (mPresenter.getResolution().getAspectRatio() == AspectRatio.RATIO_1x1 || mPresenter.getResolution().getAspectRatio() == AspectRatio.RATIO_4x3) {
                    // For 1:1 and 4:3 the anchors set just above are discarded, and the card is
                    // centered on the preview guidelines instead.
                    LayoutUtil.clearAllConstraints(tipsParams);
                    LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                }
                // Runs after the ratio check so the vertical anchor survives clearAllConstraints
                // in that branch.
                LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, 0);
            }
            // Horizontal margins are symmetric; the bottom gets the foldable vertical margin.
            tipsParams.setMarginsRelative(horizontalMarginFold, 0, horizontalMarginFold, verticalMarginFold);
        } else {
            // Non-foldables span the card between the top and bottom guidelines, pinned to the
            // parent's bottom, with a bottom margin the presenter picks for the current type.
            tipsParams.startToEnd = mViewBinding.topGuideline.getId();
            tipsParams.endToStart = mViewBinding.bottomGuideline.getId();
            tipsParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            tipsParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            tipsParams.topMargin = 0;
            tipsParams.bottomMargin = (int) getResources().getDimension(mPresenter.getTipsBottomMargin(mType));
            if (mType == 2 && !isSquareRatio()) {
                // Type 2 on a non-square preview gets a negative end margin, which lets the card
                // extend past the bottom guideline.
                tipsParams.setMarginEnd((int) -getResources().getDimension(2131168080));
            } else {
                tipsParams.setMarginEnd(0);
            }
        }
        mViewBinding.tipsContainer.setLayoutParams(tipsParams);
    }

    /**
     * Places the card for orientation 0. On foldables, FLEX_HORIZONTAL hangs it from the preview's
     * bottom guideline when the preview is on top, or stands it on the bottom area's top. Other
     * foldable layouts anchor its bottom to tipsBarrier, which updateGuideline pointed at the
     * preview bottom or the bottom area.
     */
    private void updatePortraitTipsLocation() {
        ConstraintLayout.LayoutParams tipsParams = (ConstraintLayout.LayoutParams) mViewBinding.tipsContainer.getLayoutParams();
        if (FoldUtil.isFoldableDevice()) {
            LayoutState layoutState = mPresenter.getLayoutState();
            if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
                if (layoutState.isPreviewPositionTop()) {
                    LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuideline.guidelineBottom.getId());
                } else {
                    LayoutUtil.clearConstraint(tipsParams, ConstraintLayout.LayoutParams.TOP);
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.bottomArea.getId(), ConstraintLayout.LayoutParams.TOP);
                }
            } else {
                LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.tipsBarrier.getId());
            }
            tipsParams.setMarginsRelative(0, 0, 0, getResources().getDimensionPixelSize(2131168474));
        } else {
            // Non-foldable type 6 sits above the shutter area guideline; every other type sits
            // above the bottom guideline.
            if (mType == 6) {
                tipsParams.bottomToTop = mViewBinding.shutterAreaGuideline.getId();
            } else {
                tipsParams.bottomToTop = mViewBinding.bottomGuideline.getId();
            }
            // The margin accumulates: a base value, plus one extra dimension for type 3 on a
            // non-square preview, or another extra for type 6.
            tipsParams.bottomMargin = getResources().getDimensionPixelSize(2131168474);
            if (mType == 3 && !isSquareRatio()) {
                tipsParams.bottomMargin += getResources().getDimensionPixelSize(2131168080);
            }
            if (mType == 6) {
                tipsParams.bottomMargin += getContext().getResources().getDimensionPixelSize(2131166207);
            }
        }
        mViewBinding.tipsContainer.setLayoutParams(tipsParams);
    }

    /**
     * Copies the preview rectangle into the four preview guidelines for the current orientation.
     * In 0 the edges map directly to begin offsets. Example for -90 with left 0, top 200, right
     * 1080 and bottom 1640: start is 1640 from the end, top begins at 0, end is 200 from the end
     * and bottom begins at 1080.
     */
    private void updatePreviewGuideline(Rect previewArea) {
        switch (mOrientation) {
            case 0:
                mViewBinding.previewGuideline.guidelineStart.setGuidelineBegin(previewArea.left);
                mViewBinding.previewGuideline.guidelineTop.setGuidelineBegin(previewArea.top);
                mViewBinding.previewGuideline.guidelineEnd.setGuidelineBegin(previewArea.right);
                mViewBinding.previewGuideline.guidelineBottom.setGuidelineBegin(previewArea.bottom);
                break;
            case -90:
                mViewBinding.previewGuideline.guidelineStart.setGuidelineEnd(previewArea.bottom);
                mViewBinding.previewGuideline.guidelineTop.setGuidelineBegin(previewArea.left);
                mViewBinding.previewGuideline.guidelineEnd.setGuidelineEnd(previewArea.top);
                mViewBinding.previewGuideline.guidelineBottom.setGuidelineBegin(previewArea.right);
                break;
            case 90:
                mViewBinding.previewGuideline.guidelineStart.setGuidelineBegin(previewArea.top);
                mViewBinding.previewGuideline.guidelineTop.setGuidelineEnd(previewArea.right);
                mViewBinding.previewGuideline.guidelineEnd.setGuidelineBegin(previewArea.bottom);
                mViewBinding.previewGuideline.guidelineBottom.setGuidelineEnd(previewArea.left);
                break;
            // Any other orientation leaves the preview guidelines where they were.
            default:
        }
    }

    /**
     * Mirror of the orientation 90 placement for -90. Every start or end anchor on the bottom area
     * and the preview guidelines is swapped, and with the preview on top the card hangs from the
     * preview's top guideline.
     */
    private void updateReverseLandscapeTipsLocation() {
        ConstraintLayout.LayoutParams tipsParams = (ConstraintLayout.LayoutParams) mViewBinding.tipsContainer.getLayoutParams();
        if (FoldUtil.isFoldableDevice()) {
            LayoutState layoutState = mPresenter.getLayoutState();
            int verticalMarginFold = getResources().getDimensionPixelSize(2131168471);
            int horizontalMarginFold = 0;
            if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
                if (layoutState.isPreviewPositionTop()) {
                    LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                    LayoutUtil.connectVerticalChain(tipsParams, mViewBinding.previewGuideline.guidelineTop.getId(), ConstraintLayout.LayoutParams.UNSET);
                } else {
                    horizontalMarginFold = getResources().getDimensionPixelSize(2131167851);
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.START, mViewBinding.bottomArea.getId(), ConstraintLayout.LayoutParams.END);
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.END, mViewBinding.previewGuideline.guidelineEnd.getId(), ConstraintLayout.LayoutParams.END);
                    LayoutUtil.connectVerticalChain(tipsParams, 0, ConstraintLayout.LayoutParams.UNSET);
                }
            } else {
                if (mIsPortraitWidePreviewState) {
                    LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.END, mViewBinding.previewGuideline.guidelineStart.getId(), ConstraintLayout.LayoutParams.END);
                    horizontalMarginFold = getResources().getDimensionPixelSize(2131167854);
                } else {
                    LayoutUtil.clearConstraint(tipsParams, ConstraintLayout.LayoutParams.END);
                }
                LayoutUtil.connectConstraint(tipsParams, ConstraintLayout.LayoutParams.START, mViewBinding.bottomArea.getId(), ConstraintLayout.LayoutParams.END);

                AspectRatio aspectRatio = mPresenter.getResolution().getAspectRatio();
                if (aspectRatio == AspectRatio.RATIO_1x1 || aspectRatio == AspectRatio.RATIO_4x3) {
                    LayoutUtil.clearAllConstraints(tipsParams);
                    LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                }
                LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, 0);
            }
            tipsParams.setMarginsRelative(horizontalMarginFold, 0, horizontalMarginFold, verticalMarginFold);
        } else {
            // Non-foldables start the card after the view chosen by getStartLineGetId, end it at
            // the bottom guideline, and pin it to the parent's top with a fixed top margin.
            tipsParams.startToEnd = getStartLineGetId();
            tipsParams.endToStart = mViewBinding.bottomGuideline.getId();
            tipsParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            tipsParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            tipsParams.topMargin = (int) getResources().getDimension(2131168475);
            tipsParams.bottomMargin = 0;
            // Type 2 on a non-square preview gets a negative start margin, the mirror of the end
            // margin used in orientation 90.
            if (mType == 2 && !isSquareRatio()) {
                tipsParams.setMarginStart((int) -getResources().getDimension(2131168080));
            } else {
                tipsParams.setMarginStart(0);
            }
        }
        mViewBinding.tipsContainer.setLayoutParams(tipsParams);
    }

    /**
     * Positions the manual option and EV metering areas for rotatable layouts. TABLET uses fixed
     * sizes and places EV metering beside the manual area on the side given by the reverse
     * landscape check. Other types span the key-screen guidelines, use the computed expanded width
     * and move up by the area height through a negative top margin. These orientation checks read
     * the context, while most other methods read mOrientation.
     */
    private void updateRotatableTypeAreaLocation(LayoutState layoutState) {
        ConstraintLayout.LayoutParams manualIsoLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.manualOptionArea.getLayoutParams();
        ConstraintLayout.LayoutParams evMeteringLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.evMeteringArea.getLayoutParams();
        // EV metering constraints are cleared so each branch starts from nothing; the manual
        // option area's params are not cleared here.
        LayoutUtil.clearAllConstraints(evMeteringLayoutParams);

        int startMargin = 0;
        int topMargin = 0;
        int endMargin = 0;
        int bottomMargin = 0;
        int manualIsoLayoutParamsWidth;
        int manualIsoLayoutHeight;

        if (layoutState.getType() == LayoutState.Type.TABLET) {
            if (FoldUtil.isLandscapeReverse(getContext())) {
                LayoutUtil.connectHorizontalChain(manualIsoLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectConstraint(evMeteringLayoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.manualOptionArea.getId(), ConstraintLayout.LayoutParams.START);
                endMargin = getResources().getDimensionPixelSize(2131168346);
            } else {
                LayoutUtil.connectHorizontalChain(manualIsoLayoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                LayoutUtil.connectConstraint(evMeteringLayoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.manualOptionArea.getId(), ConstraintLayout.LayoutParams.END);
                startMargin = getResources().getDimensionPixelSize(2131168346);
            }

            manualIsoLayoutParamsWidth = getResources().getDimensionPixelSize(2131168364);
            manualIsoLayoutHeight = getResources().getDimensionPixelSize(2131168344);
            if (FoldUtil.isPortrait(getContext())) {
                // Portrait tablets pin both areas to the parent's bottom with the tablet bottom
                // margin. Landscape tablets center both vertically on the parent.
                LayoutUtil.connectVerticalChain(manualIsoLayoutParams, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(evMeteringLayoutParams, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
                int tabletHeightMargin = getResources().getDimensionPixelSize(2131168345);
                bottomMargin = tabletHeightMargin;
            } else {
                LayoutUtil.connectVerticalChain(manualIsoLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(evMeteringLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            }
        } else {
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(getContext())) {
                LayoutUtil.connectHorizontalChain(evMeteringLayoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                if (layoutState.isPreviewPositionTop()) {
                    // With the preview on top in landscape FLEX_VERTICAL, the manual area spans
                    // from its top anchor to the parent's bottom. Its height is set to 0 below so
                    // that span defines its height.
                    LayoutUtil.connectVerticalChain(manualIsoLayoutParams, mViewBinding.manualOptionTopAnchor.getId(), ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectHorizontalChain(manualIsoLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.keyScreenGuideline.startGuideline.getId());
                } else {
                    LayoutUtil.connectConstraint(manualIsoLayoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.previewGuideline.guidelineBottom.getId(), ConstraintLayout.LayoutParams.TOP);
                    LayoutUtil.connectHorizontalChain(manualIsoLayoutParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                }
            } else {
                LayoutUtil.connectHorizontalChain(manualIsoLayoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectConstraint(evMeteringLayoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.manualOptionArea.getId(), ConstraintLayout.LayoutParams.TOP);
                LayoutUtil.connectHorizontalChain(evMeteringLayoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
            }

            manualIsoLayoutParamsWidth = getHorizontalExpandedControlPanelWidth(layoutState, 0, 0);
            manualIsoLayoutHeight = getResources().getDimensionPixelSize(2131168343);
            // The negative top margin equals the area height, shifting the area up by its own
            // height, except in the preview-on-top FLEX_VERTICAL landscape case.
            topMargin = (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(getContext()) && layoutState.isPreviewPositionTop()) ? (0) : -getResources().getDimensionPixelSize(2131168343);
        }

        if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext())) {
            // Only landscape CAPTURE_VIEW caps the width of both areas; every other layout clears
            // the cap.
            manualIsoLayoutParams.matchConstraintMaxWidth = getResources().getDimensionPixelSize(2131168350);
            evMeteringLayoutParams.matchConstraintMaxWidth = getResources().getDimensionPixelSize(2131168350);
        } else {
            manualIsoLayoutParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET;
            evMeteringLayoutParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET;
        }

        manualIsoLayoutParams.width = manualIsoLayoutParamsWidth;
        manualIsoLayoutParams.height = (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(getContext()) && layoutState.isPreviewPositionTop()) ? (0) : manualIsoLayoutHeight;
        manualIsoLayoutParams.setMarginsRelative(startMargin, topMargin, endMargin, bottomMargin);
        mViewBinding.manualOptionArea.setLayoutParams(manualIsoLayoutParams);

        // EV metering copies the manual area's width and fixed height but keeps only the bottom
        // margin.
        evMeteringLayoutParams.width = manualIsoLayoutParamsWidth;
        evMeteringLayoutParams.height = manualIsoLayoutHeight;
        evMeteringLayoutParams.setMarginsRelative(0, 0, 0, bottomMargin);
        mViewBinding.evMeteringArea.setLayoutParams(evMeteringLayoutParams);
    }


    /**
     * Anchors the card for rotatable layouts. TABLET centers it on the key-screen guidelines above
     * their bottom guideline. CAPTURE_VIEW_WITH_TABLET hangs it below the preview's top guideline.
     * Landscape FLEX_VERTICAL centers it on the parent above the key-screen bottom with side
     * margins, and every other type centers it on the preview above tipsBarrier. A non-rotatable
     * type keeps its anchors and only has its margins reset to zero.
     */
    private void updateRotatableTypeTipsLocation(LayoutState layoutState) {
        ConstraintLayout.LayoutParams tipsParams = (ConstraintLayout.LayoutParams) mViewBinding.tipsContainer.getLayoutParams();
        int startMargin = 0;
        int topMargin = 0;
        int endMargin = 0;
        int bottomMargin = 0;
        if (layoutState.getType().isRotatableType()) {
            if (layoutState.getType() == LayoutState.Type.TABLET) {
                LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                bottomMargin = getResources().getDimensionPixelSize(2131167840);
            } else if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
                LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                LayoutUtil.connectVerticalChain(tipsParams, mViewBinding.previewGuideline.guidelineTop.getId(), ConstraintLayout.LayoutParams.UNSET);
                topMargin = getResources().getDimensionPixelSize(2131167855);
            } else if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mOrientation)) {
                LayoutUtil.connectHorizontalChain(tipsParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                bottomMargin = getResources().getDimensionPixelSize(2131167839);
                startMargin = getResources().getDimensionPixelSize(2131167853);
                endMargin = startMargin;
            } else {
                LayoutUtil.connectHorizontalChain(tipsParams, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                LayoutUtil.connectVerticalChain(tipsParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.tipsBarrier.getId());
                bottomMargin = getResources().getDimensionPixelSize(2131167838);
            }
        }
        mViewBinding.tipsContainer.setLayoutParams(tipsParams);
        tipsParams.setMarginsRelative(startMargin, topMargin, endMargin, bottomMargin);
    }

    /**
     * Chooses the card's width and maximum height. The chosen width goes into the layout width,
     * while setMaxWidth is left unbounded, and 0 means the width follows the constraints. Example:
     * a portrait non-wide preview 1440 px tall with a 24 px margin gives a maximum height of 1440
     * - 48 = 1392. Branches that keep Integer.MAX_VALUE leave setScrollableDescription without
     * scrolling.
     */
    private void updateSize(LayoutState layoutState, Rect previewArea) {
        ConstraintLayout.LayoutParams tipsParams = (ConstraintLayout.LayoutParams) mViewBinding.tipsContainer.getLayoutParams();

        int maxWidth;
        int maxHeight = Integer.MAX_VALUE;

        if (layoutState.getType().isRotatableType()) {
            if (layoutState.getType().isTabletLayoutSupported()) {
                maxWidth = getResources().getDimensionPixelSize(2131167858);
            } else if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mOrientation)) {
                maxWidth = getResources().getDimensionPixelSize(2131167857);
            } else {
                maxWidth = getResources().getDimensionPixelSize(2131167856);
            }
        } else if (FoldUtil.isDeviceTypeFold()) {
            maxWidth = getResources().getDimensionPixelSize(2131167857);
        } else if (FoldUtil.isLandscape(mOrientation)) {
            if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
                if (layoutState.isPreviewPositionTop()) {
                    // In landscape the preview's height runs along the card's width, so the wide
                    // state subtracts twice a margin from it, and the maximum height comes from
                    // the preview's width.
                    maxWidth = mIsPortraitWidePreviewState ? previewArea.height() - getResources().getDimensionPixelSize(2131167852) * 2 : getResources().getDimensionPixelSize(2131167857);
                    maxHeight = previewArea.width() - getResources().getDimensionPixelSize(2131168471) * 2;
                } else {
                    int width = Util.getScreenPixels(getContext()).getHeight() - getResources().getDimensionPixelSize(2131168471) * 2;
                    // The width follows the constraints, and the height is capped at the screen
                    // height minus twice the vertical margin.
                    maxWidth = 0;
                    maxHeight = width;
                }
            } else {
                if (mIsPortraitWidePreviewState) {
                    maxHeight = previewArea.width() - getResources().getDimensionPixelSize(2131168471) * 2;
                    maxWidth = 0;
                } else {
                    maxWidth = getResources().getDimensionPixelSize(2131167857);
                    maxHeight = Integer.MAX_VALUE;
                }
            }
        } else {
            maxWidth = getResources().getDimensionPixelSize(2131167857);

            if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
                if (layoutState.isPreviewPositionTop()) {
                    int height = previewArea.height();
                    maxHeight = height - getResources().getDimensionPixelSize(2131168474) * 2;
                } else {
                    maxHeight = getResources().getDimensionPixelSize(2131167847);
                }
            } else {
                if (mIsPortraitWidePreviewState) {
                    maxHeight = getResources().getDimensionPixelSize(2131167848);
                } else {
                    maxHeight = previewArea.height() - getResources().getDimensionPixelSize(2131168474) * 2;
                }
            }
        }
        tipsParams.width = maxWidth;
        // A previous maximum width is lifted so only the layout width limits the card.
        mViewBinding.tipsContainer.setMaxWidth(Integer.MAX_VALUE);
        mViewBinding.tipsContainer.setMaxHeight(maxHeight);
        mViewBinding.tipsContainer.setLayoutParams(tipsParams);
    }

    /**
     * Picks one of two background drawables depending on the reduce-transparency flag.
     */
    private void updateTipsBackground() {
        if (mIsReduceTransparency) {
            mViewBinding.tipsContainer.setBackgroundResource(2131233669);
        } else {
            mViewBinding.tipsContainer.setBackgroundResource(2131233667);
        }
    }

    /**
     * Type 1 appends the presenter's 35 mm focal length directly to the style title, with no
     * separator added here. Every other type shows the title as is.
     */
    private void updateTipsContents() {
        if (mType == 1) {
            String lensInfo = mTitle + mPresenter.getLensFocalLengthIn35mm();
            mViewBinding.titleText.setText(lensInfo);
        } else {
            mViewBinding.titleText.setText(mTitle);
        }
        mViewBinding.descriptionText.setText(mDescription);
        // Accessibility focus moves to the description. When a screen reader is on, the
        // description is also passed to VoiceAssistantManager.speakTtsSkipPrevious.
        mViewBinding.descriptionText.requestAccessibilityFocus();
        if (VoiceAssistantManager.isScreenReaderEnabled(getContext())) {
            VoiceAssistantManager.speakTtsSkipPrevious(getContext(), mDescription);
        }
    }

    /**
     * Rotatable layouts ignore the orientation. Other layouts dispatch on -90, 0 and 90, and any
     * other value leaves the card's anchors unchanged.
     */
    private void updateTipsLocation() {
        final LayoutState layoutState = mPresenter.getLayoutState();

        if (layoutState.getType().isRotatableType()) {
            updateRotatableTypeTipsLocation(layoutState);
        } else {
            switch (mOrientation) {
                case -90:
                    updateReverseLandscapeTipsLocation();
                    break;
                case 0:
                    updatePortraitTipsLocation();
                    break;
                case 90:
                    updateLandscapeTipsLocation();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Left-to-right locales keep only vertical centering. Right-to-left locales add the absolute
     * RIGHT flag so the title aligns right.
     */
    private void updateTipsTitleAlign() {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            mViewBinding.titleText.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            mViewBinding.titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    /**
     * Chooses between two width dimensions through isTipsNeedSmallSize. updateSize also writes
     * this same layout width, so whichever of the two runs last decides the width.
     */
    private void updateTipsWidth() {
        float width = isTipsNeedSmallSize() ? getResources().getDimension(2131168478) : getResources().getDimension(2131168479);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.tipsContainer.getLayoutParams();
        lp.width = (int) width;
        mViewBinding.tipsContainer.setLayoutParams(lp);
    }


    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public String getTitle() {
        // Returns the displayed text, so for type 1 the result includes the appended focal length.
        return mViewBinding.titleText.getText().toString();
    }

    /**
     * inflateLayout must run first because every later step uses mViewBinding. The style must load
     * before updateTipsContents reads the title, and the guidelines and barrier must be set before
     * the area and tip anchors that refer to them.
     */
    @Override
    public void initialize() {
        inflateLayout();
        loadStyleFromResource();
        updateTipsContents();
        updateGuideline();
        updateAreaLocation();
        updateTipsLocation();
        updateTipsWidth();
        updateTipsTitleAlign();
        updateImageForLabs();

        // A close tap first asks the presenter for its log and click handling, then fades the
        // card, and the hide request reaches the presenter after the fade.
        mViewBinding.closeButton.setOnClickListener(view -> {
            mPresenter.sendSALogBasedOnCurrentTips();
            mPresenter.onCloseButtonClick();
            hide();
        });

        // The card's partial blur uses a corner radius taken from a dimension resource.
        AnimationUtil.PartialBlurInfo info = new AnimationUtil.PartialBlurInfo(getContext());
        info.setBackgroundCornerRadius(getContext().getResources().getDimension(2131168470));
        AnimationUtil.enablePartialBlur(getContext(), mViewBinding.tipsContainer, info);
    }

    @Override
    public boolean isTipsHideRequired(int x, int y) {
        // Touches inside the card never hide it.
        if (isTouchInTheTips(x, y)) {    // If Popup is displayed, popup region click should be ignored
            return false;
        }
        // Mapped types, 0 to 3, hide only when the point misses their region. Any other type,
        // including -1, hides on every touch outside the card.
        if (mTouchInVisibleRectMap.containsKey(mType)) {
            return !mTouchInVisibleRectMap.get(mType).isTouchInVisibleRect(x, y);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Coordinates are truncated to whole pixels before the rectangle tests.
        int x = (int) e.getX();
        int y = (int) e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN can hide the card, and the presenter hears of the outside tap
                // before the fade starts.
                if (isTipsHideRequired(x, y)) {
                    mPresenter.onTapOutside();
                    hide();
                }
                // Returning false for points outside the card leaves the event unconsumed for
                // other handlers. ACTION_MOVE and other actions always return false.
                return (isTouchInTheTips(x, y));
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                return (isTouchInTheTips(x, y));
        }

        return false;
    }

    @Override
    public void setBottomGuideline(int guideline) {
        // Read later by getStartLineGetId for type 1 in the non-foldable -90 placement.
        mBottomGuideLine = guideline;
    }

    @Override
    public void setLensButtonVisibleRect(Rect lensButtonRect) {
        // Stored as given and read only at touch time, so it can be updated while the card is
        // showing.
        mLensButtonVisibleRect = lensButtonRect;
    }

    @Override
    public void setPortraitWidePreviewState(boolean isWideMode) {
        mIsPortraitWidePreviewState = isWideMode;
    }

    @Override
    public void setTipsType(int type) {
        // Takes effect at the next initialize; it chooses the touch region, title, anchors,
        // margins and width.
        mType = type;
    }

    @Override
    public void setTopGuidelinePercent(float topGuidelinePercent) {
        // Read by updateGuideline and isTipsNeedSmallSize during initialize.
        mTopGuidelinePercent = topGuidelinePercent;
    }

    @Override
    public void show(Rect previewRect) {
        // The caller's rectangle is stored as the field, and isSquareRatio and getStartLineGetId
        // read it during initialize.
        mPreviewRect = previewRect;
        initialize();
        // The presenter is told the popup is shown, along with whether this show is an orientation
        // refresh.
        mPresenter.onPopupShown(mIsRefreshByOrientation);

        // Foldables make the view visible at alpha 0 without starting an animation here.
        // Non-foldables set the background and start the show animation right away.
        if (FoldUtil.isFoldableDevice()) {
            setAlpha(0);
            setVisibility(View.VISIBLE);
        } else {
            updateTipsBackground();
            startShowAnimation(mViewBinding.tipsContainer, null);
        }
    }

    /**
     * Waits for the card's next layout so the preview-area check sees final bounds, then removes
     * the listener so it runs only once per call.
     */
    @Override
    public void updateBackground(PreviewAreaInfo previewAreaInfo) {
        mViewBinding.tipsContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mViewBinding.tipsContainer.removeOnLayoutChangeListener(this);
                AnimationUtil.PartialBlurInfo info = new AnimationUtil.PartialBlurInfo(getContext());
                boolean containsInPreviewArea = previewAreaInfo.containsInArea(mViewBinding.tipsContainer);
                info.setBackgroundCornerRadius(getContext().getResources().getDimension(2131168470));
                // Inside the preview the card uses the normal or reduced-transparency background.
                // Outside it, the card gets a third background plus an explicit blur color.
                if (containsInPreviewArea) {
                    mViewBinding.tipsContainer.setBackgroundResource(mIsReduceTransparency ? 2131233669 : 2131233667);
                } else {
                    mViewBinding.tipsContainer.setBackgroundResource(2131233668);
                    info.setBackgroundColor(getContext().getColor(2131100947));
                }
                // The blur is skipped only when reduce transparency is on and the card lies inside
                // the preview.
                if (!mIsReduceTransparency || !containsInPreviewArea) {
                    AnimationUtil.enablePartialBlur(getContext(), mViewBinding.tipsContainer, info);
                }
                // On an orientation refresh the animation's end restores this view's alpha to 1,
                // lifting the alpha 0 set in show on foldables.
                Runnable restoreAlphaAfterAnimation = mIsRefreshByOrientation ? () -> ProTipsView.this.setAlpha(1.0f) : null;
                startShowAnimation(mViewBinding.tipsContainer, restoreAlphaAfterAnimation);
            }
        });
    }

    @Override
    public void updateBottomArea(int bottomAreaSize) {
        ConstraintLayout.LayoutParams bottomAreaParams = (ConstraintLayout.LayoutParams) mViewBinding.bottomArea.getLayoutParams();

        // Portrait sizes the bottom area by height above the bottom guideline. Landscape sizes it
        // by width, starting at the top guideline in reverse landscape and ending at the bottom
        // guideline otherwise.
        if (FoldUtil.isPortrait(mOrientation)) {
            LayoutUtil.connectVerticalChain(bottomAreaParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuideline.getId());
            bottomAreaParams.height = bottomAreaSize;
        } else {
            if (FoldUtil.isLandscapeReverse(mOrientation)) {
                LayoutUtil.connectHorizontalChain(bottomAreaParams, mViewBinding.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            } else {
                LayoutUtil.connectHorizontalChain(bottomAreaParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuideline.getId());
            }
            bottomAreaParams.width = bottomAreaSize;
        }
        mViewBinding.bottomArea.setLayoutParams(bottomAreaParams);
    }

    @Override
    public void updateLayout(LayoutState layoutState, Rect previewArea) {
        // Key-screen guidelines come first, then the preview guidelines and the size that depend
        // on them.
        GuidelineUtil.updateKeyScreenGuideline(getContext(), mViewBinding.keyScreenGuideline, layoutState);
        updatePreviewGuideline(previewArea);
        updateSize(layoutState, previewArea);
        // setScrollableDescription reads the maximum height that updateSize just set, so it must
        // follow it.
        if (FoldUtil.isFoldableDevice()) {
            setScrollableDescription();
        }
    }
}
