/*
 * Masks the screen outside a preview rectangle with four child views and passes matching
 * rectangles to an overlay view. bottomArea and leftArea are sized by width, rightArea and topArea
 * by height. Sizes are applied either at once by setPendingSize or by animating each side through
 * startAreaAnimation. Both paths end in the RectUpdater, which derives the open area from the
 * children's current layout params and hands it, with getOverlayRect's result, to the overlay.
 * updateLayoutState must be called before any sizing, because getOverlayRect reads the layout
 * state.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import app.databinding.BlackAreaOverlayBaseBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.BlackAreaOverlayView;

import java.util.concurrent.CopyOnWriteArrayList;

import ui.widget.RectUpdater;

public class PreviewBlackArea extends RelativeLayout {

    /**
     * One extra pixel added to every side size. getOverlayRect subtracts it back through its "- 1"
     * terms, and applyVerticalAreaLayout writes the same 1 as a literal.
     */
    private static final int COMPENSATION_MARGIN = 1;

    private static final String TAG = "PreviewBlackArea";

    private BlackAreaOverlayBaseBinding mViewBinding;

    private LayoutState mLayoutState;

    /**
     * Set by setPendingAnimation and cleared whenever sizes are applied, whether directly or by
     * starting an area animation.
     */
    private boolean mIsPendingAnimation;

    /**
     * Holds only animators that have started and not yet ended. Copy-on-write lets setPendingSize
     * iterate and cancel them while each cancelled animator's end callback removes it from the
     * list.
     */
    private CopyOnWriteArrayList<ValueAnimator> mAreaAnimList = new CopyOnWriteArrayList<>();

    public PreviewBlackArea(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PreviewBlackArea(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private final RectUpdater mOverlayViewUpdater = new RectUpdater() {

        @Override
        public void updateHorizontal(Rect oldArea, Rect newArea) {
            // The open horizontal span runs from bottomArea's right edge to leftArea's left edge,
            // taken from their current layout widths, so frames during an animation use the
            // animated widths. Top and bottom come from the requested area. Example: widths 101
            // and 51 in a 1080-wide view give left 101 and right 1029.
            Rect newAreaHorizontal = new Rect(
                    mViewBinding.bottomArea.getLayoutParams().width,
                    newArea.top,
                    getMeasuredWidth() - mViewBinding.leftArea.getLayoutParams().width,
                    newArea.bottom);

            BlackAreaOverlayView overlayView = mViewBinding.overlay;
            Rect overlayRect = getOverlayRect();

            overlayView.setOverlayRectPortrait(overlayRect, newAreaHorizontal);
        }

        @Override
        public void updateVertical(Rect oldArea, Rect newArea) {
            // Mirrors updateHorizontal on the vertical axis: top is rightArea's height and bottom
            // is the measured height minus topArea's height. Left and right come from the
            // requested area.
            Rect newAreaVertical = new Rect(
                    newArea.left,
                    mViewBinding.rightArea.getLayoutParams().height,
                    newArea.right,
                    getMeasuredHeight() - mViewBinding.topArea.getLayoutParams().height);

            BlackAreaOverlayView overlayView = mViewBinding.overlay;
            Rect overlayRect = getOverlayRect();

            overlayView.setOverlayRectLandscape(overlayRect, newAreaVertical);
        }
    };

    private Rect getOverlayRect() {
        Rect overlayRect;

        // Only the CAPTURE_VIEW and FLEX_VERTICAL types get a non-empty rectangle. In portrait it
        // spans from the left edge to bottomArea's width less the compensation pixel, so a width
        // of 101 gives a right edge of 100.
        if (mLayoutState.getType() == LayoutState.Type.CAPTURE_VIEW
                || mLayoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
            if (FoldUtil.isPortrait(getContext())) {
                overlayRect = new Rect(0, 0, mViewBinding.bottomArea.getLayoutParams().width - 1,
                        getMeasuredHeight());
            } else if (mLayoutState.getType() == LayoutState.Type.CAPTURE_VIEW) {
                if (FoldUtil.isLandscapeForward(getContext())) {
                    overlayRect = new Rect(0, 0, getMeasuredWidth(),
                            mViewBinding.rightArea.getLayoutParams().height - 1);
                } else {
                    // In landscape that is not forward, this is a strip along the bottom, as tall
                    // as topArea less one pixel. Example: a measured height of 2000 and a topArea
                    // height of 201 put the top at 1800.
                    overlayRect = new Rect(0,
                            getMeasuredHeight() - (mViewBinding.topArea.getLayoutParams().height
                                    - 1), getMeasuredWidth(),
                            getMeasuredHeight());
                }
            } else {
                // FLEX_VERTICAL in landscape covers half the view: the left half when
                // landscape-forward, the right half otherwise.
                if (FoldUtil.isLandscapeForward(getContext())) {
                    overlayRect = new Rect(0, 0, getMeasuredWidth() / 2, getMeasuredHeight());
                } else {
                    overlayRect = new Rect(getMeasuredWidth() / 2, 0, getMeasuredWidth(),
                            getMeasuredHeight());
                }
            }
        } else {
            overlayRect = new Rect(0, 0, 0, 0);
        }
        return overlayRect;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mViewBinding = BlackAreaOverlayBaseBinding.inflate(inflater, this, true);
    }

    private void applyVerticalAreaLayout(Rect verticalAreaRect) {
        // Writes both heights without the unchanged-value check that setHeight performs, so both
        // children always request layout.
        mViewBinding.rightArea.getLayoutParams().height = verticalAreaRect.top + 1;
        mViewBinding.topArea.getLayoutParams().height = getMeasuredHeight() - verticalAreaRect.bottom + 1;
        mViewBinding.rightArea.requestLayout();
        mViewBinding.topArea.requestLayout();
    }

    public void initVerticalArea(Rect verticalRect) {
        Runnable r = () -> applyVerticalAreaLayout(verticalRect);

        // Not measured yet: apply after the next layout pass
        if (FoldUtil.isFoldableDevice() && getMeasuredHeight() == 0) {
            post(r);
        } else {
            r.run();
        }
    }

    private void setHeight(View view, int height) {
        // Writes the value and requests layout only when the height actually changes, so repeated
        // identical sizes cause no extra layout pass.
        if (view.getLayoutParams().height != height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    private void setWidth(View view, int width) {
        if (view.getLayoutParams().width != width) {
            view.getLayoutParams().width = width;
            view.requestLayout();
        }
    }

    private static void cancelAnimation(ValueAnimator anim) {
        anim.cancel();
    }

    public boolean isPendingAnimation() {
        return mIsPendingAnimation;
    }

    public void setPendingAnimation() {
        mIsPendingAnimation = true;
    }

    public void setPendingSize(Rect rect) {
        Size screenPixels = Util.getScreenPixels(getContext());
        int max;
        int min;
        // On foldables, the current orientation decides which screen dimension counts as the short
        // axis. Elsewhere min and max are simply the smaller and larger dimension, so a 1080x2340
        // screen gives min 1080 and max 2340 in either orientation.
        if (FoldUtil.isFoldableDevice()) {
            int width = screenPixels.getWidth();
            int height = screenPixels.getHeight();
            if (FoldUtil.isPortrait(getContext())) {
                min = width;
                max = height;
            } else {
                min = height;
                max = width;
            }
        } else {
            min = Math.min(screenPixels.getWidth(), screenPixels.getHeight());
            max = Math.max(screenPixels.getWidth(), screenPixels.getHeight());
        }

        // Running area animations are cancelled first so that none of their later frames overwrite
        // the sizes set below.
        if (mAreaAnimList.size() > 0) {
            mAreaAnimList.forEach(PreviewBlackArea::cancelAnimation);
        }

        mIsPendingAnimation = false;

        // bottomArea and leftArea take the gaps on either side of rect along the short axis;
        // rightArea and topArea take the gaps along the long axis. Example: min 1080 and
        // rect.right 1000 give leftArea a width of 81.
        setWidth(mViewBinding.bottomArea, rect.left + COMPENSATION_MARGIN);
        setWidth(mViewBinding.leftArea, min - rect.right + COMPENSATION_MARGIN);
        setHeight(mViewBinding.rightArea, rect.top + COMPENSATION_MARGIN);
        setHeight(mViewBinding.topArea, max - rect.bottom + COMPENSATION_MARGIN);

        // Runs after the sizes are written, because both updaters read the children's new layout
        // params.
        mOverlayViewUpdater.updateHorizontal(getOverlayRect(), rect);
        mOverlayViewUpdater.updateVertical(getOverlayRect(), rect);
    }

    public void clearOverlayView() {
        BlackAreaOverlayView overlayView = mViewBinding.overlay;
        overlayView.topRect.set(0, 0, 0, 0);
        overlayView.bottomRect.set(0, 0, 0, 0);
        overlayView.leftRect.set(0, 0, 0, 0);
        overlayView.rightRect.set(0, 0, 0, 0);
        overlayView.invalidate();
    }

    public void startHorizontalAreaAnimation(Rect bounds) {
        View view = mViewBinding.bottomArea;
        // Starts from the view's current laid-out width and targets the gap measured against this
        // view's own width, unlike setPendingSize, which measures against the screen's short side.
        startAreaAnimation(view, view.getWidth(), bounds.left + COMPENSATION_MARGIN, false,
                bounds);
        View view2 = mViewBinding.leftArea;
        startAreaAnimation(view2, view2.getWidth(),
                getMeasuredWidth() - bounds.right + COMPENSATION_MARGIN, false,
                bounds);
    }

    public void startVerticalAreaAnimation(Rect bounds) {
        View view = mViewBinding.rightArea;
        startAreaAnimation(view, view.getHeight(), bounds.top + COMPENSATION_MARGIN, true,
                bounds);
        View view2 = mViewBinding.topArea;
        startAreaAnimation(view2, view2.getHeight(),
                getMeasuredHeight() - bounds.bottom + COMPENSATION_MARGIN, true,
                bounds);
    }

    public void startAreaAnimation(Rect area) {
        // Sides already at their target skip animating and only refresh the overlay.
        mIsPendingAnimation = false;
        startHorizontalAreaAnimation(area);
        startVerticalAreaAnimation(area);
    }

    private void startAreaAnimation(View view, int startSize, int targetSize, boolean isVertical,
            Rect newArea) {
        // Equal sizes need no animator, but the overlay is still updated so that it matches
        // newArea.
        if (startSize == targetSize) {
            if (isVertical) {
                mOverlayViewUpdater.updateVertical(getOverlayRect(), newArea);
            } else {
                mOverlayViewUpdater.updateHorizontal(getOverlayRect(), newArea);
            }
        } else {
            Log.i(TAG, "startAreaAnimation");
            ValueAnimator animator = ValueAnimator.ofInt(startSize, targetSize);
            // Growing sides decelerate and shrinking sides accelerate.
            animator.setInterpolator(
                    startSize < targetSize ? new DecelerateInterpolator()
                            : new AccelerateInterpolator());
            animator.setDuration(
                    getResources().getInteger(2131427349));
            // Each frame writes the animated size into the layout param before updating the
            // overlay, since the updaters read those params; requestLayout then applies the size.
            animator.addUpdateListener(animation -> {
                if (isVertical) {
                    view.getLayoutParams().height = (int) animation.getAnimatedValue();
                    mOverlayViewUpdater.updateVertical(getOverlayRect(), newArea);
                } else {
                    view.getLayoutParams().width = (int) animation.getAnimatedValue();
                    mOverlayViewUpdater.updateHorizontal(getOverlayRect(), newArea);
                }
                view.requestLayout();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mAreaAnimList.contains(animator)) {
                        mAreaAnimList.remove(animator);
                    }
                    Log.i(TAG, "startAreaAnimation : onAnimationEnd");
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Registered only once the animator reports its start, so setPendingSize
                    // cancels only animators already running.
                    mAreaAnimList.add(animator);
                    Log.i(TAG, "startAreaAnimation : onAnimationStart");
                }
            });
            animator.start();
        }
    }

    public void updateLayoutState(
            LayoutState layoutState) {
        // Read by getOverlayRect on every overlay update, so it must be set before any sizing or
        // animation call.
        mLayoutState = layoutState;
    }
}
