/*
 * Provides the base popup view: a ConstraintLayout that starts invisible, handles its own touches
 * and shows or hides with alpha animations, while forwarding user intent to its presenter.
 * Placement comes from portrait biases and margins that are rotated for ±90 orientations and
 * applied as constraint biases or as translations. Hiding runs as a chain in which
 * mPopupHideAnimationRunnable starts the fade-out and the fade's end action asks the presenter to
 * hide the popup. setPresenter must be called before any touch or hide, because those paths
 * dereference mPresenter.
 */
package com.samsung.android.app.galaxyraw.layer.popup.abstraction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.adapter.ConsumerAdapter;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.Optional;

public abstract class AbstractPopupView<P extends AbstractPopupContract.Presenter> extends ConstraintLayout implements AbstractPopupContract.View<P>, View.OnTouchListener {
    protected static final int NO_TIMEOUT = 0;
    private static final String TAG = "AbstractPopupView";
    public boolean mIsReduceTransparency;
    protected Drawable mPortraitBackground;
    protected float mPortraitBottomMargin;
    protected float mPortraitEndMargin;
    protected float mPortraitStartMargin;
    protected float mPortraitTopMargin;
    protected P mPresenter;
    protected int mStyleResourceId;
    protected TypedArray mStyledAttributes;
    protected final PopupLayerManager.PopupId mPopupId;
    protected int mOrientation = 0;
    protected int mHideTimeOut = 0;
    /**
     * Both biases default to the centred 0.5; a value of exactly 1.0 switches the offset getters
     * to end or bottom anchoring.
     */
    protected float mPortraitHorizontalBias = ConstraintWidget.DEFAULT_BIAS;
    protected float mPortraitVerticalBias = ConstraintWidget.DEFAULT_BIAS;
    /**
     * When true, show calls make the view visible at once with no fade; the presenter resets it
     * after each show.
     */
    public boolean mIsRefreshByOrientation = false;
    /**
     * Starts the fade-out when run; clearHideAnimation removes it from this view's queue.
     */
    protected final Runnable mPopupHideAnimationRunnable = new AbstractPopupViewRunner(this, 1);
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsShowRequested = false;

    @Override
    public void clear() {
    }

    @Override
    public void removePopupUpdateRunnable() {
    }

    public AbstractPopupView(Context context, PopupLayerManager.PopupId popupId) {
        super(context);
        this.mPopupId = popupId;
        // Starting invisible makes the first show set alpha to 0 and fade in rather than appear
        // abruptly.
        setVisibility(View.INVISIBLE);
        setOnTouchListener(this);
    }

    public static void startPartialBlurShow(AbstractPopupView popupView, View blurView) {
        popupView.showPartialBlur(blurView);
    }

    public static void requestPopupHide(AbstractPopupView popupView) {
        popupView.onHideAnimationEnd();
    }

    private void onHideAnimationEnd() {
        this.mPresenter.onPopupHideRequested();
    }

    private void showPartialBlur(View blurView) {
        AnimationUtil.startPartialBlurShowAnimation(blurView, getAlpha(), 1.0f);
    }

    public void applyBias() {
        applyBias(this.mPortraitHorizontalBias, this.mPortraitVerticalBias);
    }

    public void applyRelativeBiasByOrientation() {
        float horizontalBias = this.mPortraitHorizontalBias;
        float verticalBias = this.mPortraitVerticalBias;
        // For example, portrait biases (0.2, 0.7) become (0.7, 0.8) at 90 and (0.3, 0.2) at -90;
        // any other orientation keeps them.
        int orientation = this.mOrientation;
        // Swap the portrait biases to match the rotated layout.
        if (orientation != -90) {
            if (orientation == 90) {
                float rotatedHorizontalBias = verticalBias;
                verticalBias = 1.0f - horizontalBias;
                horizontalBias = rotatedHorizontalBias;
            }
        } else {
            float rotatedHorizontalBias = 1.0f - verticalBias;
            verticalBias = horizontalBias;
            horizontalBias = rotatedHorizontalBias;
        }
        Log.d(TAG, "applyRelativeBiasByOrientation: " + horizontalBias + ", " + verticalBias);
        applyBias(horizontalBias, verticalBias);
    }

    public Drawable getAttributeDrawable(int attrIndex) {
        TypedValue typedValue = new TypedValue();
        // Requires mStyledAttributes to be set first; returns null when the attribute is undefined
        // instead of loading a drawable.
        if (!this.mStyledAttributes.getValue(attrIndex, typedValue)) {
            return null;
        }
        return getContext().getDrawable(typedValue.resourceId);
    }

    public TypedValue getAttributeValue(int attrIndex) {
        TypedValue typedValue = new TypedValue();
        // The found flag is ignored, so a TypedValue comes back even for an undefined attribute.
        this.mStyledAttributes.getValue(attrIndex, typedValue);
        return typedValue;
    }

    public float getHorizontalOffset(float startOffset, float endOffset) {
        // The comparison is exact, so only a bias of 1.0 anchors to the end: an end margin of 24
        // gives -24. Any other bias, even 0.99, gives the start margin plus the offset.
        if (this.mPortraitHorizontalBias != 1.0f) {
            return this.mPortraitStartMargin + startOffset;
        }
        return -(this.mPortraitEndMargin + endOffset);
    }

    public float getVerticalOffset(float topOffset, float bottomOffset) {
        // The same rule applies vertically: bias 1.0 gives the negated bottom distance, and
        // anything else gives the top margin plus the offset.
        if (this.mPortraitVerticalBias != 1.0f) {
            return this.mPortraitTopMargin + topOffset;
        }
        return -(this.mPortraitBottomMargin + bottomOffset);
    }

    public void initButtonBackGround(final PreviewAreaInfo previewAreaInfo) {
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override // android.view.View.OnLayoutChangeListener
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the background update runs once, on the
                // first layout pass when the size is known.
                AbstractPopupView.this.removeOnLayoutChangeListener(this);
                AbstractPopupView.this.updateButtonBackground(previewAreaInfo);
            }
        });
    }

    @Override
    public boolean isShowRequested() {
        return this.mIsShowRequested;
    }

    @Override
    public void onPreviewTouch(MotionEvent motionEvent) {
        // Raw screen coordinates are passed; if the presenter doesn't claim the touch, the popup
        // is asked to hide.
        if (!this.mPresenter.onPreviewTouchRequested((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            this.mPresenter.onPopupHideRequested();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // ACTION_DOWN is consumed so that the following ACTION_UP is delivered here; ACTION_UP
        // lets the presenter decide, and other actions go unhandled.
        if (action != 0) {
            if (action != 1) {
                return false;
            }
            return this.mPresenter.onEmptyAreaTouchUp();
        }
        return true;
    }

    @Override
    public void setIsPopupRefreshingByOrientation(boolean refreshing) {
        this.mIsRefreshByOrientation = refreshing;
    }

    @Override
    public void setIsShowRequested(boolean showRequested) {
        this.mIsShowRequested = showRequested;
    }

    @Override
    public void setOrientation(int orientation) {
        Log.i(TAG, "setOrientation: " + orientation);
        this.mOrientation = orientation;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setReduceTransparency(boolean reduceTransparency) {
        this.mIsReduceTransparency = reduceTransparency;
    }

    @Override
    public void setStyleResource(int styleResourceId) {
        this.mStyleResourceId = styleResourceId;
    }

    public void setTranslation(boolean byOrientation) {
        float horizontalOffset;
        float verticalOffset;
        if (byOrientation) {
            int orientation = this.mOrientation;
            // Rotating by -90 maps x to the negated vertical offset and y to the horizontal one,
            // and 90 does the reverse. For example, offsets (16, 40) become (-40, 16) at -90 and
            // (40, -16) at 90.
            if (orientation == -90) {
                horizontalOffset = -getVerticalOffset(0.0f, 0.0f);
                verticalOffset = getHorizontalOffset(0.0f, 0.0f);
            } else if (orientation != 90) {
                horizontalOffset = getHorizontalOffset(0.0f, 0.0f);
                verticalOffset = getVerticalOffset(0.0f, 0.0f);
            } else {
                horizontalOffset = getVerticalOffset(0.0f, 0.0f);
                verticalOffset = -getHorizontalOffset(0.0f, 0.0f);
            }
        } else {
            horizontalOffset = getHorizontalOffset(0.0f, 0.0f);
            verticalOffset = getVerticalOffset(0.0f, 0.0f);
        }
        setTranslationX(horizontalOffset);
        setTranslationY(verticalOffset);
    }

    public void startHideAnimation() {
        // The end action runs AbstractPopupViewRunner kind 0, which asks the presenter to hide the
        // popup once alpha reaches 0. The duration comes from an integer resource.
        animate().alpha(0.0f).setDuration(getResources().getInteger(2131427384)).withEndAction(new AbstractPopupViewRunner(this, 0));
    }

    public void startShowAnimation(Runnable runnable, int startDelay) {
        // An orientation refresh skips the fade and runs the callback synchronously.
        if (this.mIsRefreshByOrientation) {
            setVisibility(View.VISIBLE);
            Optional.ofNullable(runnable).ifPresent(Runnable::run);
            return;
        }
        // Alpha is reset only when the view is hidden, so a view that is already visible fades
        // from its current alpha instead of flashing to 0.
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0.0f);
            setVisibility(View.VISIBLE);
        }
        ViewPropertyAnimator animator = animate().alpha(1.0f).setStartDelay(startDelay).setDuration(getResources().getInteger(2131427384));
        Optional.ofNullable(runnable).ifPresent(new ConsumerAdapter(animator, 24));
    }

    public void startShowAnimation(Runnable runnable) {
        startShowAnimation(null, runnable);
    }

    public void startShowAnimation(View view, Runnable runnable) {
        if (this.mIsRefreshByOrientation) {
            setVisibility(View.VISIBLE);
            Optional.ofNullable(runnable).ifPresent(Runnable::run);
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0.0f);
            setVisibility(View.VISIBLE);
        }
        // On foldable devices, a pending hide and any running fade are cancelled before showing,
        // so a queued hide can't follow this show.
        if (FoldUtil.isFoldableDevice()) {
            clearHideAnimation();
        }
        // Zero duration sets alpha to 1 on the next animation frame rather than fading it in.
        ViewPropertyAnimator duration = animate().alpha(1.0f).setDuration(0L);
        Optional.ofNullable(runnable).ifPresent(new ConsumerAdapter(duration, 24));
        Optional.ofNullable(view).ifPresent(new ConsumerAdapter(this, 25));
    }

    @Override
    public void clearHideAnimation() {
        // Drops both the queued hide runnable and the current ViewPropertyAnimator; a cancelled
        // fade-out doesn't run its end action, so no hide request follows.
        removeCallbacks(this.mPopupHideAnimationRunnable);
        animate().cancel();
    }

    private void applyBias(float horizontalBias, float verticalBias) {
        // Needs layout params from a ConstraintLayout parent; setLayoutParams then requests a new
        // layout that uses the biases.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.horizontalBias = horizontalBias;
        layoutParams.verticalBias = verticalBias;
        setLayoutParams(layoutParams);
    }
}
