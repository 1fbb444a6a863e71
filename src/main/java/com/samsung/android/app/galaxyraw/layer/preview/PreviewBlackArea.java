/*
 * Masks the area outside the preview rectangle with four strips (left, right, top and bottom).
 * Their widths and heights are derived from the rectangle and this view's measured size. A change
 * is animated at once, applied directly by setPendingSize, or only flagged as pending so the
 * caller decides later. The top and bottom strips are one pixel larger than the gap when they are
 * animated or first sized.
 */
package com.samsung.android.app.galaxyraw.layer.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.PreviewAnimationBlackAreaBinding;

public class PreviewBlackArea extends RelativeLayout {
	private static final String TAG = "PreviewBlackArea";
	private static final int COMPENSATION_MARGIN = 1;
	private PreviewAnimationBlackAreaBinding mViewBinding;
	/**
	 * The first vertical sizing is applied directly, so only later vertical changes animate.
	 */
	private boolean mIsFirstEntry = true;
	/**
	 * Set by setPendingAnimation and cleared by setPendingSize or startAreaAnimation(Rect).
	 */
	private boolean mIsPendingAnimation;

	public PreviewBlackArea(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PreviewBlackArea(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		this.mViewBinding = PreviewAnimationBlackAreaBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public boolean isPendingAnimation() {
		return this.mIsPendingAnimation;
	}

	public void setPendingAnimation() {
		this.mIsPendingAnimation = true;
	}

	public void setPendingSize(Rect previewLayoutRect) {
		this.mIsPendingAnimation = false;
		setWidth(this.mViewBinding.leftArea, previewLayoutRect.left);
		// The right strip fills from the rectangle's right edge to the measured width. For
		// example, 1080 - 1080 = 0. The heights here carry no extra pixel.
		setWidth(this.mViewBinding.rightArea, this.getMeasuredWidth() - previewLayoutRect.right);
		setHeight(this.mViewBinding.topArea, previewLayoutRect.top);
		setHeight(this.mViewBinding.bottomArea, this.getMeasuredHeight() - previewLayoutRect.bottom);
	}

	public void startAreaAnimation(Rect currentPreviewRect) {
		this.mIsPendingAnimation = false;
		startHorizontalAreaAnimation(currentPreviewRect);
		startVerticalAreaAnimation(currentPreviewRect);
	}

	public void startHorizontalAreaAnimation(Rect currentPreviewRect) {
		startAreaAnimation(this.mViewBinding.leftArea, this.mViewBinding.leftArea.getWidth(), currentPreviewRect.left,
			false);
		startAreaAnimation(this.mViewBinding.rightArea, this.mViewBinding.rightArea.getWidth(), this
			.getMeasuredWidth() - currentPreviewRect.right, false);
	}

	public void startVerticalAreaAnimation(Rect currentPreviewRect) {
		if (this.mIsFirstEntry) {
			// Heights are set directly on the first call. For example, measured height 2400 with
			// top 300 and bottom 1740 gives a top strip of 301 and a bottom strip of 661.
			this.mViewBinding.topArea.getLayoutParams().height = currentPreviewRect.top + 1;
			this.mViewBinding.bottomArea.getLayoutParams().height = this.getMeasuredHeight() -
				currentPreviewRect.bottom + 1;
			this.mViewBinding.topArea.requestLayout();
			this.mViewBinding.bottomArea.requestLayout();
			this.mIsFirstEntry = false;
		} else {
			// Animation starts from the laid-out height and goes to the gap plus one pixel.
			startAreaAnimation(this.mViewBinding.topArea, this.mViewBinding.topArea.getHeight(), currentPreviewRect.top
				+ 1, true);
			startAreaAnimation(this.mViewBinding.bottomArea, this.mViewBinding.bottomArea.getHeight(), this
				.getMeasuredHeight() - currentPreviewRect.bottom + 1, true);
		}

	}

	private void setWidth(View view, int width) {
		// Layout is requested only when the value actually changes.
		if (view.getLayoutParams().width != width) {
			view.getLayoutParams().width = width;
			view.requestLayout();
		}

	}

	private void setHeight(View view, int height) {
		if (view.getLayoutParams().height != height) {
			view.getLayoutParams().height = height;
			view.requestLayout();
		}

	}

	private void startAreaAnimation(View view, int beforeSize, int afterSize, boolean isVertical) {
		// Equal sizes start nothing. A growing strip decelerates and a shrinking one accelerates.
		// Each frame writes the animated int into the height or width and requests layout.
		if (beforeSize != afterSize) {
			Log.i(TAG, "startAreaAnimation");
			ValueAnimator valueAnimator = ValueAnimator.ofInt(beforeSize, afterSize);
			valueAnimator.setInterpolator(beforeSize < afterSize ? new DecelerateInterpolator() : new
				AccelerateInterpolator());
			valueAnimator.setDuration(getResources().getInteger(R.integer.animation_duration_black_rect));
			valueAnimator.addUpdateListener(animation -> {
				if (isVertical) {
					view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
				} else {
					view.getLayoutParams().width = (Integer) animation.getAnimatedValue();
				}

				view.requestLayout();
			});
			valueAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					Log.i(TAG, "startAreaAnimation : onAnimationEnd");
				}

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					Log.i(TAG, "startAreaAnimation : onAnimationStart");
				}
			});
			valueAnimator.start();
		}
	}
}
