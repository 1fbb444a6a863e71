/*
 * Plays the transition animations drawn over the camera preview when it switches camera facing,
 * changes its layout or resumes. A request stores the animation type and passes it to the
 * presenter. A snapshot callback sets the snapshot flag and hands the bitmap on.
 * startPreviewAnimation then shows a sharp copy and a downscaled blurred copy of that bitmap and
 * animates them by the stored type. hidePreviewAnimation fades the blur away, but only once the
 * snapshot flag is set, and resetVariable clears the type and the flag when the fade ends. The
 * black-area child masks everything outside the preview rectangle and is either animated at once
 * or marked pending until the final size is known.
 */
package com.samsung.android.app.galaxyraw.layer.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.LayerPreviewBinding;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.interpolator.SineEaseOut;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut33;

public class PreviewAnimationLayerView extends FrameLayout implements PreviewAnimationLayerManager,
	PreviewAnimationLayerContract.View {
	private static final String TAG = "PreviewLayerView";
	private ValueAnimator mStartShutterAnimator;
	private ValueAnimator mBlurImageAnimator;
	private ValueAnimator mNormalImageAnimator;
	/**
	 * Set by the latest request and read by both startPreviewAnimation and hidePreviewAnimation to
	 * pick a branch; NONE means no animation is pending.
	 */
	private PreviewAnimationType mCurrentAnimationType = PreviewAnimationType.NONE;
	private LayerPreviewBinding mViewBinding;
	private PreviewAnimationLayerContract.Presenter mPresenter;
	/**
	 * startSwitchFacingAnimation maps 1 to a sign of 1 and any other value to -1, which sets the
	 * direction of the X rotation.
	 */
	private int mLastVerticalDirection = 1;
	/**
	 * True once a snapshot arrived or failed; hidePreviewAnimation returns early while it is
	 * false, and resetVariable clears it.
	 */
	private boolean mSnapShotTaken;

	public PreviewAnimationLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PreviewAnimationLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@Override
	public void initialize() {
	}

	@Override
	public void clear() {
	}

	@Override
	public void requestPreviewAnimation(PreviewAnimationType animationType) {
		Log.i(TAG, "requestPreviewAnimation: " + animationType);
		// The type is stored before the presenter is called, so a snapshot callback from that call
		// already sees it.
		this.mCurrentAnimationType = animationType;
		this.mPresenter.onPreviewAnimationRequested(animationType);
	}

	@Override
	public void preparePausedPreviewSnapshot() {
		Log.v(TAG, "onPreparePausedPreviewSnapshotRequested");
		this.mPresenter.onPreparePausedPreviewSnapshotRequested();
	}

	@Override
	public void startPreviewAnimation(Bitmap bitmap, int facing, Rect previewLayoutRect) {
		Log.i(TAG, "startPreviewAnimation: " + this.mCurrentAnimationType);
		// The original bitmap is recycled right after copying, so callers must not use it after
		// this call; the immutable ARGB_8888 copy feeds both the sharp image and the blur source.
		Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		bitmap.recycle();
		addNormalImage(bmp, previewLayoutRect);
		addBlurImage(bmp, previewLayoutRect);

		// For NONE, both images are still added, but no animator starts.
		switch (this.mCurrentAnimationType) {
			case SWITCH_FACING:
				startSwitchFacingAnimation();
				break;
			case PREVIEW_CHANGE:
			case RESUME_CAMERA:
				startPreviewChangeAnimation();
				break;
		}

	}

	@Override
	public void hidePreviewAnimation(Rect previewLayoutRect) {
		// With no snapshot there are no images to hide, so the stored type is left unchanged for a
		// later call.
		if (!this.mSnapShotTaken) {
			Log.i("PreviewLayerView",
				"Return, don't have a snapshot. Current animation type is " + this.mCurrentAnimationType);
			return;
		}

		Log.i("GalaxyRaw/CameraPerformance", "Animation - HidePreviewAnimation : Start[" + System.currentTimeMillis()
			+ "]");
		Log.i(TAG, "hidePreviewAnimation: " + this.mCurrentAnimationType);
		switch (this.mCurrentAnimationType) {
			case SWITCH_FACING:
				hideSwitchFacingBlurAnimation(previewLayoutRect);
				break;
			case PREVIEW_CHANGE:
			case RESUME_CAMERA:
				hidePreviewChangeBlurAnimation();
				// The black-area change that startAreaAnimation(previous, layout) left pending
				// runs here with the final rectangle.
				startPendingAreaAnimation(previewLayoutRect);
				break;
			case NONE:
			default:
				// NONE only clears the flag and the type.
				resetVariable();
		}

	}

	@Override
	public void cancelPreviewAnimation() {
		// Only the type and the flag are reset; running animators and visible images stay as they
		// are.
		resetVariable();
	}

	@Override
	public boolean isPreviewAnimationRequested() {
		return this.mCurrentAnimationType != PreviewAnimationType.NONE;
	}

	@Override
	public void setPresenter(PreviewAnimationLayerContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void startAreaAnimation(Rect previousPreviewRect, Rect previewLayoutRect) {
		// While the black area is GONE nothing changes. Each axis is handled on its own. For
		// example, previous top 200 and bottom 1000 with a new top of 0 and bottom of 1200 marks
		// the vertical change pending. A new top of 300 and bottom of 900 animates the strips at
		// once, and equal edges do nothing.
		if (this.mViewBinding.blackArea.getVisibility() != View.GONE) {
			// When the new layout encloses the previous preview, the black area change waits for the pending size.
			if (previousPreviewRect.top >= previewLayoutRect.top && previousPreviewRect.bottom <=
				previewLayoutRect.bottom) {
				if (previousPreviewRect.top > previewLayoutRect.top || previousPreviewRect.bottom <
					previewLayoutRect.bottom) {
					this.mViewBinding.blackArea.setPendingAnimation();
				}
			} else {
				this.mViewBinding.blackArea.startVerticalAreaAnimation(previewLayoutRect);
			}

			if (previousPreviewRect.left >= previewLayoutRect.left && previousPreviewRect.right <=
				previewLayoutRect.right) {
				if (previousPreviewRect.left > previewLayoutRect.left || previousPreviewRect.right <
					previewLayoutRect.right) {
					this.mViewBinding.blackArea.setPendingAnimation();
				}
			} else {
				this.mViewBinding.blackArea.startHorizontalAreaAnimation(previewLayoutRect);
			}
		}
	}

	@Override
	public void startAreaAnimation(Rect previewLayoutRect) {
		this.mViewBinding.blackArea.startAreaAnimation(previewLayoutRect);
	}

	@Override
	public void startPendingAreaAnimation(Rect previewRectLayout) {
		// Only a pending change is animated; otherwise the strips keep their sizes.
		if (this.mViewBinding.blackArea.isPendingAnimation()) {
			this.mViewBinding.blackArea.startAreaAnimation(previewRectLayout);
		}
	}

	@Override
	public void setPendingArea(Rect previewRectLayout) {
		if (this.mViewBinding.blackArea.isPendingAnimation()) {
			// Applies the sizes without animation and clears the pending flag.
			this.mViewBinding.blackArea.setPendingSize(previewRectLayout);
		}
	}

	@Override
	public void setVerticalDirection(int direction) {
		this.mLastVerticalDirection = direction;
	}

	@Override
	public void startShutterAnimation() {
		// Cancelling first fires the old end listener, which hides shutterBg; the new start
		// listener then shows it again at alpha 0.5 before it fades to 0 and is hidden on end.
		cancelAnimator(mStartShutterAnimator);
		this.mStartShutterAnimator = ValueAnimator.ofFloat(0.5F, 0.0F);
		this.mStartShutterAnimator.setDuration(getContext().getResources().getInteger(R.integer
			.animation_duration_shutter_alpha));
		this.mStartShutterAnimator.addUpdateListener(animation ->
			this.mViewBinding.shutterBg.setAlpha((Float) animation.getAnimatedValue()));
		this.mStartShutterAnimator.setInterpolator(new SineInOut33());
		this.mStartShutterAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				PreviewAnimationLayerView.this.mViewBinding.shutterBg.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PreviewAnimationLayerView.this.mViewBinding.shutterBg.setVisibility(View.VISIBLE);
				PreviewAnimationLayerView.this.mViewBinding.shutterBg.setAlpha(0.5F);
			}
		});
		this.mStartShutterAnimator.start();
	}

	@Override
	public void cancelAllAnimator() {
		cancelAnimator(mStartShutterAnimator);
		cancelAnimator(mBlurImageAnimator);
		cancelAnimator(mNormalImageAnimator);
	}

	@Override
	public void onPreviewSnapShotTaken(Bitmap bitmap) {
		Log.i(TAG, "onPreviewSnapShotTaken");
		// The flag is set before the presenter call, so a hide request made during or after that
		// call is not skipped.
		this.mSnapShotTaken = true;
		this.mPresenter.onPreviewSnapShotTaken(bitmap, this.mCurrentAnimationType);
	}

	@Override
	public void onPreviewSnapShotError() {
		// Setting the flag on error lets a later hidePreviewAnimation run its branch and reset the
		// type, instead of returning early.
		this.mSnapShotTaken = true;
	}

	@Override
	public void showResumeCameraAnimation() {
		this.mPresenter.onShowResumeCameraAnimationRequested();
	}

	private void initView(Context context) {
		Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
		this.mViewBinding = LayerPreviewBinding.inflate(LayoutInflater.from(context), this, true);
		Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
	}

	private void startPreviewChangeAnimation() {
		Log.v(TAG, "startPreviewChangeAnimation");
		// Listeners are removed before cancelling because cancel fires onAnimationEnd. Without
		// this, the old end listener would hide blackBg and normalImage after the new images were
		// added.
		if (this.mBlurImageAnimator != null) {
			this.mBlurImageAnimator.removeAllListeners();
		}
		cancelAnimator(mBlurImageAnimator);
		// The sharp image starts opaque and flat while the blur starts transparent. The blur then
		// fades in over it, and at the end the sharp image and blackBg are hidden, leaving only
		// the blur.
		setInitialProperty(this.mViewBinding.normalImage, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		setInitialProperty(this.mViewBinding.blurImage, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
		this.mBlurImageAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		this.mBlurImageAnimator.setInterpolator(new SineInOut33());
		this.mBlurImageAnimator.setDuration(getContext().getResources().getInteger(R.integer
			.animation_duration_ratio_blur_alpha));
		this.mBlurImageAnimator.addUpdateListener(animation -> {
			float alpha = (Float) animation.getAnimatedValue();
			this.mViewBinding.blurImage.setAlpha(alpha);
		});
		this.mBlurImageAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				PreviewAnimationLayerView.this.mViewBinding.blackBg.setVisibility(View.GONE);
				PreviewAnimationLayerView.this.mViewBinding.normalImage.setVisibility(View.GONE);
				Log.v(PreviewAnimationLayerView.TAG, "startPreviewChangeAnimation : onAnimationEnd");
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PreviewAnimationLayerView.this.mViewBinding.blackBg.setVisibility(View.VISIBLE);
			}
		});
		this.mBlurImageAnimator.start();
	}

	private void startSwitchFacingAnimation() {
		Log.v(TAG, "startSwitchFacingAnimation");
		int direction = this.mLastVerticalDirection == 1 ? 1 : -1;
		int duration = getContext().getResources().getInteger(R.integer.animation_duration_switch_camera);
		// Used as the camera distance of both images: view height times display density. For
		// example, 2000 px at density 3 gives 6000.
		float startRotation = (float) getHeight() * getContext().getResources().getDisplayMetrics().density;
		this.mViewBinding.blackBg.setVisibility(View.VISIBLE);
		cancelAnimator(mNormalImageAnimator);
		cancelAnimator(mBlurImageAnimator);
		setInitialProperty(this.mViewBinding.normalImage, startRotation, 1.0F, 1.0F, 1.0F, 0.0F);
		// The blur starts at 70% scale, invisible and rotated 90 degrees on X, ready for the
		// second half of the flip.
		setInitialProperty(this.mViewBinding.blurImage, startRotation, 0.7F, 0.7F, 0.0F, 90.0F);
		this.mNormalImageAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		this.mNormalImageAnimator.setDuration(duration);
		this.mNormalImageAnimator.setInterpolator(new SineEaseOut());
		int finalDirection = direction;
		// At progress 0.5 with direction 1, the sharp image is at scale 0.85 and alpha 0.5,
		// rotated -45 degrees. It ends at 0.7, transparent, and edge-on at -90.
		this.mNormalImageAnimator.addUpdateListener(animation -> {
			float progress = (Float) animation.getAnimatedValue();
			updateViewProperty(this.mViewBinding.normalImage, 1.0F - 0.3F * progress, 1.0F - 0.3F * progress, 1.0F
				- progress, progress * -90.0F * (float) finalDirection);
		});
		this.mNormalImageAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				PreviewAnimationLayerView.this.mViewBinding.normalImage.setVisibility(View.GONE);
				Log.v("PreviewLayerView", "startSwitchFacingAnimation : onAnimationEnd");
			}
		});
		this.mBlurImageAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		this.mBlurImageAnimator.setDuration(duration);
		this.mBlurImageAnimator.setInterpolator(new SineEaseOut());
		// The blur half waits one full duration, so it begins as the sharp half ends. It grows
		// from 0.7 to 1, fades in, and turns from 90 times the direction back to 0.
		this.mBlurImageAnimator.setStartDelay(duration);
		this.mBlurImageAnimator.addUpdateListener(animation -> {
			float progress = (Float) animation.getAnimatedValue();
			updateViewProperty(this.mViewBinding.blurImage, 0.7F + 0.3F * progress, 0.7F + 0.3F * progress, progress,
				(1.0F - progress) * 90.0F * (float) finalDirection);
		});
		this.mNormalImageAnimator.start();
		// The blur animator has no end listener, so the blur stays shown until
		// hidePreviewAnimation fades it.
		this.mBlurImageAnimator.start();
	}

	private void setInitialProperty(View view, float cameraDistance, float scaleX, float scaleY, float alpha, float
		rotationX) {
		view.setCameraDistance(cameraDistance);
		view.setScaleX(scaleX);
		view.setScaleY(scaleY);
		view.setAlpha(alpha);
		view.setRotationX(rotationX);
	}

	private void updateViewProperty(View view, float scaleX, float scaleY, float alpha, float rotationX) {
		view.setScaleX(scaleX);
		view.setScaleY(scaleY);
		view.setAlpha(alpha);
		view.setRotationX(rotationX);
	}

	private void hidePreviewChangeBlurAnimation() {
		// Cancelling here fires the end listener left by startPreviewChangeAnimation if that
		// animator is still running, which hides blackBg and normalImage before the fade-out
		// starts.
		cancelAnimator(this.mBlurImageAnimator);
		this.mBlurImageAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
		this.mBlurImageAnimator.addUpdateListener(animation ->
			this.mViewBinding.blurImage.setAlpha(((Float) animation.getAnimatedValue())));
		this.mBlurImageAnimator.setDuration(getContext().getResources().getInteger(R.integer
			.animation_duration_change_shootingmode_hide));
		this.mBlurImageAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				PreviewAnimationLayerView.this.mViewBinding.blurImage.setVisibility(View.GONE);
				PreviewAnimationLayerView.this.resetVariable();
				Log.i("GalaxyRaw/CameraPerformance", "Animation - HidePreviewAnimation : End[" + System
					.currentTimeMillis() + "]");
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// Hides the sharp image if the fade-in never reached its own end listener.
				if (PreviewAnimationLayerView.this.mViewBinding.normalImage.getVisibility() != View.GONE) {
					PreviewAnimationLayerView.this.mViewBinding.normalImage.setVisibility(View.GONE);
				}

			}
		});
		this.mBlurImageAnimator.start();
	}

	private void hideSwitchFacingBlurAnimation(Rect previewLayoutRect) {
		// Both animators from startSwitchFacingAnimation stop here; the sharp one's end listener
		// hides normalImage.
		cancelAnimator(this.mNormalImageAnimator);
		cancelAnimator(this.mBlurImageAnimator);
		this.mBlurImageAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
		this.mBlurImageAnimator.setDuration(getContext().getResources().getInteger(R.integer
			.animation_duration_change_shootingmode_hide));
		this.mBlurImageAnimator.addUpdateListener(animation ->
			this.mViewBinding.blurImage.setAlpha(((Float) animation.getAnimatedValue())));
		this.mBlurImageAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// If a PREVIEW_CHANGE was requested while this fade ran, the blur image, the type
				// and the snapshot flag stay for that request.
				if (PreviewAnimationLayerView.this.mCurrentAnimationType != PreviewAnimationType.PREVIEW_CHANGE) {
					PreviewAnimationLayerView.this.mViewBinding.blurImage.setVisibility(View.GONE);
					PreviewAnimationLayerView.this.resetVariable();
				}

				Log.i("GalaxyRaw/CameraPerformance", "Animation - HidePreviewAnimation : End[" + System
					.currentTimeMillis() + "]");
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PreviewAnimationLayerView.this.mViewBinding.blackBg.setVisibility(View.GONE);
				// The mask moves to the new preview rectangle as the blur starts to fade.
				PreviewAnimationLayerView.this.mViewBinding.blackArea.startAreaAnimation(previewLayoutRect);
			}
		});
		this.mBlurImageAnimator.start();
	}

	private void addNormalImage(Bitmap bitmap, Rect previewLayoutRect) {
		this.mViewBinding.normalImage.setImageBitmap(bitmap);
		((FrameLayout.LayoutParams) this.mViewBinding.normalImage.getLayoutParams()).topMargin = previewLayoutRect.top;
		this.mViewBinding.normalImage.requestLayout();
		this.mViewBinding.normalImage.setVisibility(View.VISIBLE);
		this.mViewBinding.normalImage.setAlpha(1.0F);
	}

	private void addBlurImage(Bitmap bitmap, Rect previewLayoutRect) {
		this.mViewBinding.blurImage.setImageBitmap(this.getBlurBitmap(bitmap, previewLayoutRect));
		((FrameLayout.LayoutParams) this.mViewBinding.blurImage.getLayoutParams()).topMargin =
			previewLayoutRect.top;
		this.mViewBinding.blurImage.requestLayout();
		this.mViewBinding.blurImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Null or unstarted animators are ignored; cancel runs any end listeners still attached.
	 */
	private void cancelAnimator(ValueAnimator animator) {
		if (animator != null && animator.isStarted()) {
			animator.cancel();
		}

	}

	private Bitmap getBlurBitmap(Bitmap bitmap, Rect previewLayoutRect) {
		int mBlurBitmapWidth = (int) getContext().getResources().getDimension(R.dimen.blur_image_width);
		// Height keeps the preview's aspect ratio and is rounded up. For example, a width of 108
		// with a 1080 x 1440 rectangle gives 108 * 1440 / 1080 = 144.
		int mBlurBitmapHeight = (int) Math.ceil(((double) mBlurBitmapWidth * (double) previewLayoutRect.height() /
			(double) previewLayoutRect.width()));
		// Scaling down before ImageUtils.blur keeps the blurred bitmap small.
		Bitmap blurBitmap = Bitmap.createScaledBitmap(bitmap, mBlurBitmapWidth, mBlurBitmapHeight, false);
		blurBitmap = ImageUtils.blur(getContext(), blurBitmap);
		return blurBitmap;
	}

	private void resetVariable() {
		// Returning the type to NONE makes isPreviewAnimationRequested false and sends later hide
		// calls to the NONE branch.
		this.mSnapShotTaken = false;
		this.mCurrentAnimationType = PreviewAnimationType.NONE;
	}
}
