/*
 * Bottom overlay exposing delete and share layouts that slides in and out vertically.
 * setViewVisibility is the entry point: it compares the request with the current state and calls
 * showView or hideView, each either animated or immediate. mIsHiding covers the time during a hide
 * animation when the view is still VISIBLE, and an optional listener is told about visibility
 * changes.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

import app.databinding.TwoLinearBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.appcompat.animation.SeslAnimationUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;


public class ListBottomOverlayView extends ConstraintLayout {
    private static final Interpolator SINE_IN_OUT_90 = SeslAnimationUtils.SINE_IN_OUT_90;
    private static final String TAG = "ListBottomOverlayView";
    private OnVisibilityChangeListener mOnVisibilityChangeListener;
    /**
     * True only while an animated hide runs; it is cleared when that animation ends, by an
     * immediate hide, or by any show.
     */
    private boolean mIsHiding;
    private final TwoLinearBinding mViewBinding;

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean z);
    }

    private void hideView(boolean z) {
        if (z) {
            hideViewWithAnimation();
        } else {
            hideViewWithoutAnimation();
        }
    }

    private void hideViewWithAnimation() {
        mIsHiding = true;
        // The view stays VISIBLE while it slides for 300 ms to an offset from a dimension
        // resource; only the end action sets GONE and puts the translation back to 0, so the next
        // show starts from rest.
        animate().translationY((float) getResources().getDimensionPixelSize(2131165569)).setDuration(300).setInterpolator(SINE_IN_OUT_90).withEndAction(this::onHideAnimationEnd).withLayer();
    }

    private void hideViewWithoutAnimation() {
        // Cancels any running slide first, so nothing moves after the view is gone.
        animate().cancel();
        mIsHiding = false;
        setTranslationY(0.0f);
        setVisibility(View.GONE);
    }

    void onHideAnimationEnd() {
        mIsHiding = false;
        setTranslationY(0.0f);
        setVisibility(View.GONE);
    }

    void onShowAnimationStart() {
        setVisibility(View.VISIBLE);
    }

    private void showView(boolean z) {
        mIsHiding = false;
        if (z) {
            showViewWithAnimation();
        } else {
            showViewWithoutAnimation();
        }
    }

    private void showViewWithAnimation() {
        // Any running animation is cancelled, and the view is placed at the offset before sliding
        // back to 0 over 400 ms; it becomes VISIBLE only when the animation starts.
        animate().cancel();
        setTranslationY((float) getResources().getDimensionPixelSize(2131165569));
        animate().translationY(0.0f).setDuration(400).setInterpolator(SINE_IN_OUT_90).withStartAction(this::onShowAnimationStart).withLayer();
    }

    private void showViewWithoutAnimation() {
        animate().cancel();
        setTranslationY(0.0f);
        setVisibility(View.VISIBLE);
    }

    public ListBottomOverlayView(Context context) {
        this(context, null);
    }

    public ListBottomOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mViewBinding = (TwoLinearBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_capture_view_list_bottom_overlay_view, this, true, DataBindingUtil.getDefaultComponent());
    }

    public View getDeleteLayout() {
        return this.mViewBinding.leftLayout;
    }

    public View getShareLayout() {
        return this.mViewBinding.rightLayout;
    }

    public void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        OnVisibilityChangeListener onVisibilityChangeListener = this.mOnVisibilityChangeListener;
        // The callback also runs for ancestor changes, but only when the reported value equals
        // this view's own visibility, and it receives true for VISIBLE. An ancestor going GONE
        // while this view is VISIBLE is therefore not reported.
        if (onVisibilityChangeListener != null && i == getVisibility()) {
            onVisibilityChangeListener.onVisibilityChanged(i == 0);
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    public void setViewVisibility(boolean z, boolean z2) {
        // Nothing happens when the view is already in the requested state. During a hide animation
        // the view is still VISIBLE, but a show request then still runs and replaces the hide.
        if (z != (getVisibility() == View.VISIBLE) || (z && mIsHiding)) {
            if (z) {
                showView(z2);
            } else {
                hideView(z2);
            }
        }
    }
}
